// Stand-in for the OpenTok Android SDK (served only as 2.15.3, which lacks the RtcStats listener types the
// code uses). A plain stand-in, no video service: Sessions with the same session id in this process see
// each other's connections, streams and signals (a signal also reaches its sender), with callbacks on the
// main thread. No media flows; views are empty.
package com.opentok.android

class OpentokError(val errorDomain: Domain, code: Int, val message: String?) {
    enum class Domain { SessionErrorDomain, PublisherErrorDomain, SubscriberErrorDomain }

    enum class ErrorCode(val errorCode: Int) {
        UnknownError(-99999), ConnectionFailed(1023), ConnectionDropped(1022), SessionDisconnected(1010)
    }

    val errorCode: ErrorCode = ErrorCode.values().firstOrNull { it.errorCode == code } ?: ErrorCode.UnknownError
    val exception: Exception? = null
}
