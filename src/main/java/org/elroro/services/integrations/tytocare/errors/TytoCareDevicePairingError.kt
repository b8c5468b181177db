/*
 * Lists device pairing errors, each carrying the string form held in type.
 */
package org.elroro.services.integrations.tytocare.errors

enum class TytoCareDevicePairingError(val type: String){
    MIN_AGE_ERROR("min_account_age_error")
}
