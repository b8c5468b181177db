// Stand-in for the OpenTok Android SDK (served only as 2.15.3, which lacks the RtcStats listener types the
// code uses). A plain stand-in, no video service: Sessions with the same session id in this process see
// each other's connections, streams and signals (a signal also reaches its sender), with callbacks on the
// main thread. No media flows; views are empty.
package com.opentok.android

class Connection internal constructor(val connectionId: String, val data: String?) {
    val creationTime: Long = System.currentTimeMillis()
}
