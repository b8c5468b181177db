package com.brivitra.patientengagement.core.webview

import android.content.Context
import android.webkit.ValueCallback
import android.widget.Toast
import com.brivitra.patientengagement.core.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Helpers for the app's web views, called as WebViewGlobals.x from Kotlin and Java.
 */
object WebViewGlobals {
    /**
     * Suspends until the callback fires. The callback must be invoked exactly once: never leaves the
     * caller suspended forever, and twice throws IllegalStateException from the second resume.
     */
    @JvmStatic
    suspend fun <T> getValueFromWebFunctionCallback(
        function: (ValueCallback<T>) -> Unit
    ): T =
        suspendCoroutine { continuation ->
            function.invoke(ValueCallback<T> { continuation.resume(it) })
        }

    /**
     * Gets a value from a web function callback as a [Deferred],
     * started with [async] in a new coroutine scope
     */
    @JvmStatic
    suspend fun <T> getValueFromWebFunctionCallbackAsync(
        function: (ValueCallback<T>) -> Unit
    ): Deferred<T> {
        // coroutineScope returns only after its async child finishes, so the returned Deferred has
        // already completed.
        return coroutineScope {
            async {
                getValueFromWebFunctionCallback(function)
            }
        }
    }


    /**
     * Shows a toast indicating the WebView has crashed
     */
    @JvmStatic
    fun showWebViewCrashedToast(
        context: Context
    ) {
        val duration = Toast.LENGTH_LONG
        val toast = Toast.makeText(context, R.string.wp_web_view_generic_crash_message, duration)
        toast.show()
    }
}
