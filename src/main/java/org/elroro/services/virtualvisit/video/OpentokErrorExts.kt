/*
 * Formats an OpenTok error's message, code, domain and exception into one comma-separated string.
 */
@file:JvmName("VideoCallServiceImplKt")

package org.elroro.services.virtualvisit.video

import com.opentok.android.OpentokError

fun OpentokError.formattedString(): String {
    return "" +
        "message=$message, " +
        "code=$errorCode, " +
        "domain=$errorDomain, " +
        "exception=$exception ".trim()
}
