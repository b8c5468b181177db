package org.dorredex.scheduling.mammo

/**
 * A sealed class to keep track of the status in which the list of appointments are in
 */
sealed class MammoListStatus<T>(open val result: List<T>?) {
    /**
     * For when list is done loading and avalible for use
     */
    data class Completed<T>(override val result: List<T>) : MammoListStatus<T>(result)

    /**
     * For when list is still loading and not avalible for use
     */
    class Loading<T> : MammoListStatus<T>(null)

    /**
     * For when list had an error when loading and not avalible for use
     */
    class Error<T> : MammoListStatus<T>(null)
}
