/*
 * Wraps slot loading state; only Completed carries a result, while Loading and Error report null.
 */
package org.dorredex.scheduling.fad.additional

sealed class SlotsLoadingStatus<out T>(open val result: T?) {

    class Loading<T> : SlotsLoadingStatus<T>(null)
    data class Completed<T>(override val result: T) : SlotsLoadingStatus<T>(result)
    class Error<T> : SlotsLoadingStatus<T>(null)

}
