/*
 * Loads the logo off the main thread and publishes it to the view's orgLogo state. It runs the
 * downloader on the IO dispatcher, then converts any decoded bitmap into an ImageBitmap.
 */
package com.brivitra.patientengagement.onboarding.views

import android.graphics.Bitmap

import androidx.compose.ui.graphics.asImageBitmap

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrgLogoLoader(
    private val view: OrgTermsConditionsView
) {
    suspend fun load(): Unit {
        try {
            // With no URL there is nothing to fetch, and orgLogo keeps its current value.
            if (view.orgLogoURL.value == null) return
            val logoRef = Ref.ObjectRef<Bitmap?>()
            withContext(
                Dispatchers.IO
            ) { OrgLogoDownloader(view, logoRef).download() }
            // The decoder leaves the reference null when the bytes are not an image, and then
            // orgLogo is not changed.
            if (logoRef.element != null) view.orgLogo.value = logoRef.element?.asImageBitmap()
        } catch (logOnly: Exception) {
            // Cancellation is rethrown so coroutine cancellation still works, while every other
            // exception is swallowed and the logo stays unset.
            if (logOnly is CancellationException) throw logOnly
            "URL received was: ${view.orgLogoURL.value}"
            "Exception message was: ${logOnly.message}"
        }
    }
}
