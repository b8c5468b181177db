/*
 * Holds a service key and discount; equality compares only isEnabled.
 */
package org.dorredex.elroro.viewmodel

data class PaymentServiceCodeDataClass (
        val isEnabled: Boolean = false)      {

    var serviceKey: String = ""
    var discountAmount: Double? = null
}
