// Stand-in for the OpenTok Android SDK (served only as 2.15.3, which lacks the RtcStats listener types the
// code uses). A plain stand-in, no video service: Sessions with the same session id in this process see
// each other's connections, streams and signals (a signal also reaches its sender), with callbacks on the
// main thread. No media flows; views are empty.
package com.opentok.android

import android.content.Context

class Subscriber internal constructor(context: Context, stream: Stream?) : SubscriberKit(context, stream) {
    class Builder(private val context: Context, private val stream: Stream?) {
        fun build(): Subscriber = Subscriber(context, stream)
    }
}
