package com.brivitra.patientengagement.core

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.core.mychartweb.DirectUrlArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A portal page opened by its address in the portal's web view fragment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreWebPageTest {

    @Test
    fun directUrlPageLoadsInTheWebView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val url = "https://mychart.example/MyChart/inside.asp?mode=testresults"
        val fragment = MyChartWebViewFragment.newInstance(DirectUrlArgs(url, listOf("mychart.example"), "mychart.example", null))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val webView = fragment.requireView().findViewById<WebView>(R.id.wp_mychart_webview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
