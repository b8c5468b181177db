// Stand-in for the OpenTok Android SDK (served only as 2.15.3, which lacks the RtcStats listener types the
// code uses). A plain stand-in, no video service: Sessions with the same session id in this process see
// each other's connections, streams and signals (a signal also reaches its sender), with callbacks on the
// main thread. No media flows; views are empty.
package com.opentok.android

import android.content.Context
import android.view.View

open class BaseVideoRenderer internal constructor(context: Context) {
    val view: View = View(context)
    var style: String = STYLE_VIDEO_FIT
        private set

    fun setStyle(key: String, value: String) { style = value }

    companion object {
        const val STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE"
        const val STYLE_VIDEO_FIT = "STYLE_VIDEO_FIT"
        const val STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL"
    }
}
