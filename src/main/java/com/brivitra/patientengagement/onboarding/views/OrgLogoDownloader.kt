/*
 * Fetches the organisation logo over HTTP and decodes it into a bitmap. The result goes into a
 * reference that the caller shares, so the caller reads it after this returns.
 */
package com.brivitra.patientengagement.onboarding.views

import android.graphics.BitmapFactory
import android.graphics.Bitmap

import java.net.HttpURLConnection
import java.net.URL

import kotlin.jvm.internal.Ref

class OrgLogoDownloader(
    private val view: OrgTermsConditionsView,
    private val logo: Ref.ObjectRef<Bitmap?>
) {
    suspend fun download(): Unit {
        // The cast throws if the URL is null, so callers must check for null first, as
        // OrgLogoLoader does.
        val url = URL(view.orgLogoURL.value as String)
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.doInput = true
            connection.connect()
            val inputStream = connection.inputStream
            // The stream is closed after decoding, and the finally block still disconnects if
            // connecting or reading throws.
            inputStream.use { logo.element = BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    }
}
