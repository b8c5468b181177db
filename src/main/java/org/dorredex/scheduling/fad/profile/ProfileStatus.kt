/*
 * Only Completed supplies a result; Loading and Error leave it null.
 */
package org.dorredex.scheduling.fad.profile

sealed class ProfileStatus<out T> {
    open val result: T? = null

    class Loading<T> : ProfileStatus<T>()

    data class Completed<out T>(override val result: T) : ProfileStatus<T>()

    class Error<T> : ProfileStatus<T>()
}
