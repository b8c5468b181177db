/*
 * Checks the shared helpers. These are StringUtils and its Kotlin extensions (blank tests,
 * scheme-insensitive link comparison, delimited parsing, HTML stripping, styled parameters and
 * query removal), CharacterSetInputFilter, and the PEChangeObservable binding flow. They also
 * include DateUtil's parsing, formatting and day and minute keys, what happens to an alert when
 * its activity is re-created, and PdfFragment drawing only the pages on screen. Tests that touch
 * views build a Robolectric activity and then idle the main looper or poll before asserting,
 * because that work is posted rather than done inline.
 */
package com.brivitra.patientengagement.core

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.text.SpannedString
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.authentication.PortalTestLogin.views
import com.brivitra.patientengagement.authentication.PortalTestLogin.waitFor
import com.brivitra.patientengagement.core.pdfviewer.PdfFragment
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.robolectric.RuntimeEnvironment
import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager
import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable
import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter
import com.brivitra.patientengagement.core.utilities.DateUtil
import com.brivitra.patientengagement.core.utilities.removeQueryParamFromUrl
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.StringUtilsKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

/**
 * The string and date rules that the portal's pages and web services rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreUtilitiesTest {

    @Test
    fun stringRules() {
        assertTrue(StringUtils.isNullOrWhiteSpace(" \t\n"))
        assertFalse(StringUtils.isNullOrWhiteSpace(" a "))
        // A single space is not empty, though it counts as whitespace.
        assertFalse(StringUtils.isNullOrEmpty(" "))
        // Links of an organization's own scheme match the default scheme's link
        assertTrue(StringUtils.schemeInsensitiveCompare("orgapp://Feature/Home", "epichttp://feature/home"))
        assertFalse(StringUtils.schemeInsensitiveCompare("epichttp://feature/home", null))
        // The trailing delimiter leaves no empty last element.
        assertEquals(listOf("A", "B"), StringUtils.parseDelimited("A^B^", '^'))
        assertEquals("Hi there", StringUtils.removeHtml("<b>Hi</b> there"))
        // The styled parameter is wrapped where the placeholder stood
        val styled = StringUtilsKt.getStringWithStyledParameterHtml({ "Hi $it!" }, "Ann", "<b>", "</b>")
        assertEquals("Hi Ann!", styled.toString())
        // Only the named parameter goes; the others and the fragment stay as written
        assertEquals("https://h/p?b=2&c=%20#top", "https://h/p?a=1&b=2&a=3&c=%20#top".removeQueryParamFromUrl("a"))
        assertEquals("https://h/p#x", "https://h/p?eid=1#x".removeQueryParamFromUrl("eid"))
        // A parameter whose name merely begins with eid is kept.
        assertEquals("https://h/p?eidx=1", "https://h/p?eidx=1".removeQueryParamFromUrl("eid"))
    }

    @Test
    fun textFilterAndBindings() {
        // Emoji can't be stored by the portal and are left out of typed text
        val filter = CharacterSetInputFilter(RuntimeEnvironment.getApplication())
        // The input is 9 chars: "ok " (3), the emoji as a surrogate pair (2) and "fine" (4); the
        // pair is removed and the rest returned.
        assertEquals("ok fine", filter.filter("ok \uD83D\uDE00fine", 0, 9, SpannedString(""), 0, 0).toString())
        // Null means the text is accepted unchanged, as InputFilter expects when nothing is
        // removed.
        assertNull(filter.filter("plain", 0, 5, SpannedString(""), 0, 0))

        // A bound view hears each change until its bindings are removed
        val observable = PEChangeObservable("a")
        val heard = mutableListOf<String?>()
        val view = Any()
        // bindAndFire calls the listener at once with the current value "a", then on each change.
        observable.bindAndFire(view, IPEChangeEventListener<Any, String> { _, _, new -> heard.add(new) })
        observable.setValue("b")
        // Setting the same value again does not fire, so "b" is heard once.
        observable.setValue("b")
        PEBindingManager.removeBindingsFromObserver(view)
        observable.setValue("c")
        assertEquals(listOf("a", "b"), heard)
    }

    @Test
    fun serverDatesAreReadInEachForm() {
        val iso = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat("2024-03-14T10:30:00-05:00")!!
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = iso }
        // With the -05:00 offset, 10:30 is 15:30 in UTC.
        assertEquals(15, utc.get(Calendar.HOUR_OF_DAY))
        // Formatting and then reading gives the same instant back.
        assertEquals(iso, DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(DateUtil.getServerDateFormatFromDateTimeWithTimeZone(iso)))
        val serverDate = DateUtil.parseDate("03/14/2024")!!
        assertTrue(DateUtil.isSameDay(serverDate, DateUtil.getBeginningOfDay(serverDate)))
        assertNull(DateUtil.parseDate("not a date"))
        // With the server date form fixed, month 13 and day 45 give null.
        assertNull(DateUtil.parseDate("13/45/2024", DateUtil.DateFormatType.SERVER_DATE))
        // With no form given, the year-first form is read as well.
        assertTrue(DateUtil.isDateInPast(DateUtil.parseDate("2001-01-01")))
        // Calendar months start at 0, so MARCH is 2, yet the key holds month 3: 2024*10000 + 3*100
        // + 14.
        assertEquals(20240314, DateUtil.getDayKey(2024, Calendar.MARCH, 14))
        assertEquals(202403140930L, DateUtil.getMinuteKey(2024, Calendar.MARCH, 14, 9, 30))
        // Two days subtracted from now must count as exactly 2 days.
        val twoDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }.time
        assertEquals(2, DateUtil.getDaysSinceDate(twoDaysAgo))
        assertTrue(DateUtil.isDateBeforeTomorrow(java.util.Date()))
    }

    @Test
    fun anAlertThatTheScreenReCreatesCloses() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible()
        val alert = AlertUtil.makeAlertFragment(screen.get(), null as IPETheme?, "Saved", "Your note was saved.", true)
        alert.addOKButton(screen.get()) { _, _ -> }
        alert.show(screen.get().supportFragmentManager, "alert")
        // Showing the dialog is posted, so the looper is idled before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(alert.dialog!!.isShowing)
        // Turning the phone: the re-created alert has lost its text and its button's listener, so it is gone
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("alert"))
    }

    @Test
    fun aLongDocumentDrawsOnlyThePagesOnScreen() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "long.pdf")
        // Writes 40 blank pages of default size to the app's cache folder.
        PDDocument().use { document -> repeat(40) { document.addPage(PDPage()) }; document.save(file) }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, PdfFragment.newInstance(Uri.fromFile(file), null, true)).commitNow()
        // Counts the image views on screen that hold a bitmap, which are the rendered pages.
        fun drawn() = views(screen.window.decorView).count { ((it as? ImageView)?.drawable as? BitmapDrawable)?.bitmap != null }
        // Pages get their bitmaps later, so the test polls until at least one has appeared.
        waitFor { drawn() > 0 }
        // a page fills the width of the 360 by 800 dp screen, so two pages show; the other 38 are not drawn
        assertTrue("${drawn()} pages drawn", drawn() <= 3)
    }
}
