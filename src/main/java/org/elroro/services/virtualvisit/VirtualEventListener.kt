package org.elroro.services.virtualvisit

import org.elroro.services.virtualvisit.errors.VirtualVisitError

/**
 * Callbacks for waiting-room and visit lifecycle events, set through
 * VirtualService.virtualEventListener. Connection loss is reported as disconnected, then
 * reconnecting, then reconnected, separately for the waiting room and for the visit. Failures
 * arrive through onVirtualVisitError.
 */
interface VirtualEventListener {
    /**
     * Triggered when the partner has completed the Waiting room launch
     */
    fun onWaitingRoomLaunched()

    /**
     * Triggered if the Waiting room is Disconnected.
     */
    fun onWaitingRoomDisconnected()

    /**
     * Triggered by the partner when they are re-connected to the Waiting room again
     */
    fun onWaitingRoomReconnected()

    /**
     * Triggered by the partner when they are about to retry to connect to the waiting room
     */
    fun onWaitingRoomReconnecting()

    /**
     * Triggered by the partner when the patient is transferred to the Waiting Room
     */
    fun onTransferredToWaitingRoom()

    /**
     * Triggered by the partner when a virtual visit session was cancelled by the user
     */
    fun onVirtualVisitCancelledByUser()

    /**
     * Triggered by the partner when a virtual visit session was declined by the provider
     */
    fun onVirtualVisitDeclinedByProvider()

    /**
     * Triggered by the partner when a virtual visit session was disconnected
     */
    fun onVirtualVisitDisconnected()

    /**
     * Triggered by the partner when a virtual visit session was reconnected
     */
    fun onVirtualVisitReconnected()

    /**
     * Triggered by the partner when a virtual visit session is reconnecting
     */
    fun onVirtualVisitReconnecting()

    /**
     * Triggered by the partner when a virtual visit has been completed
     */
    fun onVirtualVisitCompleted()

    /**
     * Triggered by the partner when a virtual visit has started
     */
    fun onVirtualVisitStarted()

    /**
     * Triggered by the partner when a Device Pair has been initiated
     */
    fun onDevicePairInitiated()

    /**
     * Triggered by the partner when a virtual visit error occurred
     *
     * @property error - A [VirtualVisitError] holding the visit scheduling failure information
     */
    fun onVirtualVisitError(error: VirtualVisitError)
}
