/*
 * Closed set of failures reported during a virtual visit. Class variants wrap the OpenTok error,
 * pairing reason or media error behind them, and data objects mark conditions needing no detail. A
 * when over it can be exhaustive.
 */
package org.elroro.services.virtualvisit.errors

import com.opentok.android.OpentokError
import org.elroro.services.virtualvisit.media.MediaError

sealed class VirtualVisitError {
    class WaitingRoomOpenTokError(val openTokError: OpentokError) : VirtualVisitError()

    class VideoConferenceOpenTokError(val openTokError: OpentokError) : VirtualVisitError()

    data object PatientJoinedElsewhere : VirtualVisitError()

    data object WaitingRoomCameraPreviewFailed : VirtualVisitError()

    class DevicePairError(val devicePairFailedReason: DevicePairFailedReason) : VirtualVisitError()

    class WaitingRoomMediaError(val error: MediaError): VirtualVisitError()
}
