/*
 * Lookup states: only Completed and PreLoad carry a list, while Loading, Error and Invalid expose
 * a null result.
 */
package org.dorredex.scheduling.fad

sealed class TypeAheadStatus<T>(open val result: List<T>?) {
    class Loading<T>: TypeAheadStatus<T>(null)
    class Error<T>: TypeAheadStatus<T>(null)
    class Invalid<T>: TypeAheadStatus<T>(null)
    data class Completed<T>(override val result: List<T>): TypeAheadStatus<T>(result)
    data class PreLoad<T>(override val result: List<T>): TypeAheadStatus<T>(result)
}
