/*
 * Throwable singletons naming why a wait time could not be obtained, matchable exhaustively.
 */
package org.elroro.services.virtualvisit.errors

sealed class WaitTimeError : Throwable() {
    object RegionNotFound : WaitTimeError()
    object VisitNotFound : WaitTimeError()
    object NoOnCallProviders : WaitTimeError()
    object RegionUnavailable : WaitTimeError()
}
