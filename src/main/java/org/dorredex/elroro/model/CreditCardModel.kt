/*
 * Mutable holder for the details of a payment card.
 */
package org.dorredex.elroro.model

/**
 * Every field except nameOnCard is nullable and defaults to null, while nameOnCard defaults to an
 * empty string.
 */
data class CreditCardModel(var cardNumber: String? = null,
                           var cardLast4 : String? = null,
                           var cardType: String? = null, 
                           var expireMonth: Int? = null, 
                           var expireYear: Int? = null, 
                           var zipCode: String? = null,
                           var nameOnCard: String = "")
