/*
 * Covers three parts. StringSearchEngine matches organizations by their search terms, allows for
 * typos and odd spacing, and applies a filter. WebResourceConfig turns a Cache-Control header and
 * a load date into a cache type and an expiry. WebResourceLoader runs queued loads on a worker
 * that posts its end back to the main thread. PermissionUtil maps web-view resource requests to
 * Android permissions. The loader test keeps the main looper paused so that a load is queued in
 * the gap between the worker emptying its queue and the main thread handling that end.
 */
package com.brivitra.patientengagement.core

import android.Manifest
import android.net.Uri
import android.os.Looper
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import com.brivitra.patientengagement.core.mychartweb.cache.CacheType
import com.brivitra.patientengagement.core.mychartweb.cache.WebResourceConfig
import com.brivitra.patientengagement.core.mychartweb.cache.WebResourceLoader
import com.brivitra.patientengagement.core.permissions.PermissionUtil
import com.brivitra.patientengagement.core.search.ISearchable
import com.brivitra.patientengagement.core.search.StringSearchEngine
import com.brivitra.patientengagement.core.utilities.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Organization search, the web-view cache's header rules and loads, and the web permission mapping.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreSearchAndCacheTest {
    /**
     * Its fixed list of terms is the only thing the engine searches.
     */
    private class Org(private val terms: List<String>) : ISearchable {
        override fun getSearchTerms() = terms
    }

    @Test
    fun searchFindsTyposAndLeavesOutStrangers() {
        val methodist = Org(listOf("Methodist Hospital"))
        val river = Org(listOf("Riverside Clinic"))
        val engine = StringSearchEngine()
        engine.addSearchableObject(methodist)
        engine.addSearchableObject(river)

        // "Methodst" lacks one letter of "Methodist" and still finds only that hospital.
        assertEquals(listOf(methodist), engine.getSearchResults("Methodst").map { it.searchableObject })
        // Surrounding spaces, doubled spaces and lower case don't stop a match.
        assertEquals(listOf(river), engine.getSearchResults("  riverside   clinic ").map { it.searchableObject })
        assertTrue(engine.getSearchResults("zzzz").isEmpty())
        // The filter drops the clinic by identity, so a query that matched it now returns nothing.
        engine.setFilterFunction { it !== river }
        assertTrue(engine.getSearchResults("Riverside").isEmpty())
    }

    /**
     * Builds a config for one script response, with a Cache-Control header only when one is given
     * and with the load date in the server's date format.
     */
    private fun config(cacheControl: String?, loaded: Date = Date()) = WebResourceConfig(
        "https://mychart.example/bundles/app.js", "text/javascript", "utf-8", 200, "OK",
        cacheControl?.let { mapOf("Cache-Control" to it) } ?: emptyMap(), "guid",
        DateUtil.getServerDateFormatFromDateTimeWithTimeZone(loaded)
    )

    @Test
    fun cacheRulesFollowCacheControl() {
        // With no header at all, nothing is cached.
        assertEquals(CacheType.NoCache, config(null).cacheType)
        assertEquals(CacheType.NoCache, config("private, no-store").cacheType)
        // A private answer with a lifetime is kept in memory only, while a public one is cached
        // fully.
        assertEquals(CacheType.PrivateRAMOnly, config("private, max-age=60").cacheType)
        assertEquals(CacheType.FullCache, config("public, max-age=3600").cacheType)

        val loaded = Date(System.currentTimeMillis() - 10_000L)
        val expiry = config("max-age=3600", loaded).cacheExpiration!!
        // The expiry is the load date plus 3600 seconds, compared in whole seconds: a load 10 s
        // ago gives an expiry about 3590 s from now.
        assertEquals(loaded.time / 1000 + 3600, expiry.time / 1000)
        assertNull(config("max-age=0").cacheExpiration)
        // A space after the equals sign means the lifetime isn't read, so there is no expiry.
        assertNull(config("max-age= 60").cacheExpiration)
    }

    private fun request(name: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("https://mychart.example/bundles/$name.js")
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aLoadQueuedAfterTheLoaderEmptiedItsQueueStillRuns() {
        val mainLooper = shadowOf(Looper.getMainLooper())
        // Runs anything already pending, so a non-idle looper later can only mean a message posted
        // by the loader.
        mainLooper.idle()
        val first = CountDownLatch(1)
        WebResourceLoader.loadResourceAsync(request("first")) { first.countDown() }
        assertTrue(first.await(20, TimeUnit.SECONDS))
        // the worker found its queue empty and posted its end to the main thread, which has not run it yet
        val end = System.currentTimeMillis() + 20_000
        while (mainLooper.isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
        assertFalse(mainLooper.isIdle)
        val second = CountDownLatch(1)
        WebResourceLoader.loadResourceAsync(request("second")) { second.countDown() }
        // The end message now runs after the second load was queued, and the second load must
        // still complete.
        mainLooper.idle()
        assertTrue(second.await(20, TimeUnit.SECONDS))
    }

    @Test
    fun webPermissionsMapToAndroidPermissions() {
        val mapped = PermissionUtil.convertWebkitPermissionsToManifestPermissionsList(
            arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, "unknown", PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        )
        // The unknown name is dropped, and the others keep their order.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), mapped)
        // An empty result map counts as not granted.
        assertFalse(PermissionUtil.areAllPermissionsGranted(emptyMap()))
        assertFalse(PermissionUtil.areAllPermissionsGranted(mapOf("a" to true, "b" to false)))
        assertTrue(PermissionUtil.areAllPermissionsGranted(mapOf("a" to true)))
        assertFalse(PermissionUtil.checkPermission(org.robolectric.RuntimeEnvironment.getApplication(), " "))
    }
}
