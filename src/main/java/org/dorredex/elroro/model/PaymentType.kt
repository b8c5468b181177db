/*
 * Enumerates three payment kinds; their ordinals follow declaration order, Insurance first.
 */
package org.dorredex.elroro.model

enum class PaymentType {
    Insurance,
    Self,
    ServiceCode
}
