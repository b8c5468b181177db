/*
 * Drives the contact-us screen under Robolectric against the stub back end. The test starts the
 * stub server, builds the activity, then polls the list until the grouped contacts arrive. Rows
 * are read by forcing a measure and layout of the RecyclerView and taking each child's label, so
 * only rows that fit the fixed 1080×4000 area count. After a header tap and a phone tap, the dial
 * intent is read from the activity's shadow. Koin is stopped after the test so the next one can
 * start its own container.
 */
package org.dorredex.methodistmobile.contacts

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.methodistmobile.R
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import org.dorredex.methodistmobile.contacts.activity.ContactUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.dorredex.methodistmobile.AppTestRunner
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Contact us lists the groups from the back end's contacts, expands a group on tap and dials a number. */
@RunWith(AppTestRunner::class)
class ContactUsTest {

    /**
     * Returns the laid-out rows' texts in layout order. A row with labelView gives that text,
     * otherwise firstTextView's. A row with neither is dropped by mapNotNull, so the result can be
     * shorter than childCount.
     */
    private fun texts(list: RecyclerView): List<String> {
        // Nothing lays the list out on its own here, so without this measure and layout childCount
        // stays 0. The tall 4000 px height lets every row of the test data be bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull {
            val row = list.getChildAt(it)
            (row.findViewById<TextView>(R.id.labelView) ?: row.findViewById(R.id.firstTextView))?.text?.toString()
        }
    }

    /**
     * Clears the global Koin context so the next test's application can start Koin afresh.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Polls for up to 15 seconds. Each round runs pending main-looper tasks, then sleeps 20 ms so
     * work on other threads can post its results. The final assert checks the condition again, so
     * a condition met in the last round still passes; state is evaluated only for the failure
     * message.
     */
    private fun waitFor(state: () -> Any? = { null }, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("condition not met in time: ${state()}", condition())
    }

    @Test
    fun groupsExpandAndAPhoneTapDials() {
        stubs.server.StubServer.start()
        // Routes Robolectric's log and Timber's debug output to standard out, so a timeout shows
        // what the screen logged.
        ShadowLog.stream = System.out
        Timber.plant(Timber.DebugTree())
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().visible().get()
        assertEquals("Contact Us", activity.supportActionBar?.title)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The urgent care group starts open; the hospitals and emergency groups are closed.
        waitFor({ "${list.adapter?.itemCount} ${texts(list)}" }) { texts(list).size == 5 && "Hospitals" in texts(list) }
        assertEquals("Urgent Care", texts(list)[0])

        // Tapping the hospitals header opens it with the back end's hospitals and closes the other.
        list.getChildAt(texts(list).indexOf("Hospitals")).performClick()
        // After the tap, the Urgent Care header stays but its rows are gone, and the three
        // hospitals sit under their header, six rows in all. The list equality checks order as
        // well.
        val opened = listOf("Urgent Care", "Hospitals", "Central Hospital", "West Hospital", "North Hospital", "Emergency Department")
        waitFor({ texts(list) }) { texts(list) == opened }

        // Tapping a hospital's number opens the dialler with it.
        val row = list.getChildAt(texts(list).indexOf("West Hospital"))
        // The number is shown with dots, but the dial URI checked below carries it with dashes, so
        // the screen reformats it before dialling.
        val phone = row.findViewById<TextView>(R.id.secondTextView)!!
        assertEquals("555.010.2000", phone.text.toString())
        phone.performClick()
        // nextStartedActivity pops the intent the activity asked to start; nothing is actually
        // launched.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:555-010-2000", dial.dataString)
    }
}
