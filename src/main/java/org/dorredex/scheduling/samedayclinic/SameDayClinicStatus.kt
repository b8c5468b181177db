/*
 * Sealed state for a clinic lookup: Loading, NotFound and Error carry a null result, and only
 * Completed holds a non-null list.
 */
package org.dorredex.scheduling.samedayclinic

sealed class SameDayClinicStatus<T>(open val result: List<T>?) {
    class Loading<T> : SameDayClinicStatus<T>(null)
    data class Completed<T>(override val result: List<T>) : SameDayClinicStatus<T>(result)
    class NotFound<T> : SameDayClinicStatus<T>(null)
    class Error<T> : SameDayClinicStatus<T>(null)
}
