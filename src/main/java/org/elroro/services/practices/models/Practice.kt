/*
 * Shared base for practice models; subclasses override each open property.
 */
package org.elroro.services.practices.models

abstract class Practice(
    open val practiceId: String,
    open val displayName: String,
    open val careMode: PracticeCareMode,
    open val paymentAvailability: PracticePaymentAvailability,
    open val epicBookingEnabled: Boolean
)
