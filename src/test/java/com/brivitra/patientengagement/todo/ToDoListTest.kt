/*
 * The to-do list is fetched through the stub portal's to-do service. `rows` runs it through a
 * `TaskListAdapter` and returns each row either as its bound title text (for tasks) or as the
 * model object (for headers, advisories and the footer). Other tests open the home page, dismiss
 * the stay screen it starts, and reach the To Do, To Do Reminders and To Do Progress screens
 * through `fromMenu`. Still other tests host the medication-group and reminder-schedule fragments
 * directly and recreate their activity, checking that the shown doses and a picked time zone
 * survive. `FeatureTaskRoutes.STATUSES` records the task statuses saved on the stub, and it is
 * cleared before each test.
 */
package com.brivitra.patientengagement.todo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.todo.models.CellPayload
import com.brivitra.patientengagement.todo.models.HealthAdvisory
import com.brivitra.patientengagement.todo.models.MedicationBucket
import com.brivitra.patientengagement.todo.models.TaskInstance
import com.brivitra.patientengagement.todo.models.service.GetToDoServiceResponse
import com.brivitra.patientengagement.todo.models.service.SingleWebServiceResponse
import com.brivitra.patientengagement.todo.reminders.ManageScheduleHostFragment
import com.brivitra.patientengagement.todo.reminders.TimeZonePickerFragment
import com.brivitra.patientengagement.todo.tasks.FooterItem
import com.brivitra.patientengagement.todo.tasks.HeaderItem
import com.brivitra.patientengagement.todo.tasks.MedsBucketFragmentFactory
import com.brivitra.patientengagement.todo.tasks.TaskListAdapter
import com.brivitra.patientengagement.todo.tasks.TaskListFragment
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.call
import com.brivitra.patientengagement.authentication.PortalTestLogin.expect
import com.brivitra.patientengagement.authentication.PortalTestLogin.open
import com.brivitra.patientengagement.authentication.PortalTestLogin.tap
import com.brivitra.patientengagement.authentication.PortalTestLogin.waitFor
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.utilities.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.dorredex.methodistmobile.AppTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * To-do: the signed-in patient's to-do list from the portal's to-do service is grouped by day (overdue, today,
 * upcoming) with done items left out, its task rows bind their titles, and a task marked done on the server leaves
 * the list when it is loaded again. From the home page's menu, the to-do screen marks a task done, which the progress
 * screen then counts, and the reminders screen opens; the to-do and progress screens are titled by their features.
 */
@RunWith(AppTestRunner::class)
class ToDoListTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        // Statuses saved by an earlier test in this JVM would otherwise hide tasks from this
        // test's list.
        stubs.portal.FeatureTaskRoutes.STATUSES.clear()
    }

    /** The rows of the list as the to-do screen shows them (overdue, today and upcoming). */
    private fun rows(): List<Any?> {
        // The second `CellPayload` argument is passed as null; `rows` fetches afresh on every
        // call, so a status saved in between shows up.
        val payload = CellPayload(call("todo/gettodo", GetToDoServiceResponse::class.java, "AccountID" to "WPR100"), null)
        // The adapter gets a bare `Fragment()` and the flags exactly as listed; `setTaskList` then
        // fills it from the payload.
        val adapter = TaskListAdapter(null, Fragment(), null, false, true, true, false, true)
        adapter.setTaskList(payload)
        val parent = FrameLayout(app)
        // The result mixes strings and model objects, which the tests separate with
        // `filterIsInstance`.
        return (0 until adapter.itemCount).map { position ->
            val item = adapter.getItem(position)
            if (item is TaskInstance) {
                // Each task row gets a holder of its own view type and is bound at its position,
                // and the title is read from `mainText`.
                val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
                adapter.bindItem(holder, position)
                holder.itemView.findViewById<TextView>(R.id.mainText).text.toString()
            } else item
        }
    }

    @Test
    fun listGroupsTheDaysAndDropsATaskDoneOnTheServer() {
        val rows = rows()
        // The four section headers are overdue, today, and upcoming twice.
        assertEquals(listOf(HeaderItem.SectionType.OVERDUE, HeaderItem.SectionType.TODAY, HeaderItem.SectionType.UPCOMING, HeaderItem.SectionType.UPCOMING),
            rows.filterIsInstance<HeaderItem>().map { it.sectionType })
        // The list shows four task titles: each of the two tasks appears twice.
        assertEquals(listOf("Weigh yourself before breakfast", "Weigh yourself before breakfast", "Walk for 20 minutes", "Walk for 20 minutes"),
            rows.filterIsInstance<String>())
        assertEquals("Flu vaccine", rows.filterIsInstance<HealthAdvisory>().single().name)
        // The list ends with a footer row, after the one health advisory ("Flu vaccine").
        assertTrue(rows.last() is FooterItem)

        // Saves instance TSK1-D0 with Status 1 and SkipReason 0; on the next fetch the four titles
        // drop to three, losing one "Walk for 20 minutes".
        val saved = call("todo/puttaskinstance", SingleWebServiceResponse::class.java,
            "AccountID" to "WPR100", "TaskID" to "TSK1", "TaskInstant" to "TSK1-D0", "Status" to 1, "SkipReason" to 0)
        assertTrue(saved.isSuccess)
        assertEquals(listOf("Weigh yourself before breakfast", "Weigh yourself before breakfast", "Walk for 20 minutes"),
            rows().filterIsInstance<String>())
    }

    /** The screen that [item] of the home page's menu opens. */
    private fun fromMenu(home: Activity, item: String): Activity {
        // The menu item starts its screen from the home activity, so `fromMenu` polls the home
        // activity's queue rather than the application's.
        PortalTestLogin.openMenuItem(home, item)
        var next: Intent? = null
        waitFor { next = shadowOf(home).nextStartedActivity; next != null }
        return open(next!!)
    }

    @Test
    fun theMenusToDoMarksATaskDoneThatItsProgressCounts() {
        // Marks onboarding complete before the home page is opened.
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val home = open(WPAPIHomepage.makeHomepageIntent(app, null))
        expect(home, "Lipid panel, Basic metabolic panel")
        // the home page opens the patient's stay first
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // Pops the stay screen's intent from the application's queue without opening that screen.
        shadowOf(app).nextStartedActivity

        val toDo = fromMenu(home, "To Do")
        expect(toDo, "Weigh yourself before breakfast")
        // the screens' title bars read their features
        assertEquals("To Do", (toDo as AppCompatActivity).supportActionBar?.title)
        tap(toDo, app.getString(R.string.wp_todo_task_done))
        // The tap counts only once the stub has recorded a status for the task.
        waitFor { stubs.portal.FeatureTaskRoutes.STATUSES.isNotEmpty() }
        expect(fromMenu(home, "To Do Reminders"), app.getString(R.string.wp_todo_reminder_switch))
        // of the last week's four tasks, the one done before and the one just done
        val progress = fromMenu(home, "To Do Progress")
        expect(progress, "2/4")
        assertEquals("To Do Progress", (progress as AppCompatActivity).supportActionBar?.title)
    }

    @Test
    fun aMedicationGroupsScreenShowsItsDosesAgainWhenTheDeviceIsTurned() {
        val doses = CellPayload(call("todo/gettodo", GetToDoServiceResponse::class.java, "AccountID" to "WPR100"), null)
            .listItems.map { it.item }.filterIsInstance<TaskInstance>().filter { !it.isFinished }
        // The bucket starts from the first dose and takes the rest one by one.
        val bucket = MedicationBucket(doses.first())
        doses.drop(1).forEach { bucket.addInstance(it) }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MedsBucketFragmentFactory.create(null, bucket, true), "bucket")
            .commitNow()
        // The lookup runs anew on each call because `recreate` replaces both the activity and the
        // fragment.
        val list = { controller.get().supportFragmentManager.findFragmentByTag("bucket") as TaskListFragment }
        val shown = list().adapter.itemCount
        assertTrue(shown > 0)
        expect(controller.get(), "Walk for 20 minutes")

        // the device is turned: the activity and the group's screen are made again
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The recreated list must hold as many rows as before the turn.
        assertEquals(shown, list().adapter.itemCount)
        expect(controller.get(), "Walk for 20 minutes")
    }

    @Test
    fun aTimeZonePickedAfterTheScreenTurnsReachesTheSchedule() {
        val patient = SessionManager.getPatientContext()
        val intent = ComponentActivity.makeIntent(app, ManageScheduleHostFragment.newInstance(patient))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup()
        // A lambda again, so that after `recreate` it returns the new host fragment; `single()`
        // fails if there is not exactly one.
        val schedule = { controller.get().supportFragmentManager.fragments.filterIsInstance<ManageScheduleHostFragment>().single() }
        // Chicago is selected first, so the final assertion shows the later pick replacing an
        // earlier one.
        schedule().onTimeZoneSelected("America/Chicago")
        shadowOf(Looper.getMainLooper()).idle()
        // the device turns while the list of time zones is open, and the patient then picks one
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After the recreate, exactly one picker fragment must exist, and its root view is the
        // `ListView` of time zones.
        val list = controller.get().supportFragmentManager.fragments
            .filterIsInstance<TimeZonePickerFragment>().single().view as ListView
        // The position of "Europe/Paris" in the adapter; `first` throws if that zone is not
        // listed.
        val paris = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Europe/Paris" }
        // The click passes a row view from the adapter, as the list would on a real tap.
        list.performItemClick(list.adapter.getView(paris, null, list), paris, list.adapter.getItemId(paris))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Europe/Paris", schedule().timeZoneSetting.notificationTimeZoneTitle)
    }

    @Test
    fun theTimeZoneAlertSwitchKeepsThePatientsChoice() {
        val patient = SessionManager.getPatientContext()
        val screen = open(ComponentActivity.makeIntent(app, ManageScheduleHostFragment.newInstance(patient))) as AppCompatActivity
        shadowOf(Looper.getMainLooper()).idle()
        val schedule = screen.supportFragmentManager.fragments.filterIsInstance<ManageScheduleHostFragment>().single()
        val list = schedule.requireView().findViewById<RecyclerView>(R.id.wp_todo_schedule_list)
        val adapter = list.adapter!!
        // the stub organisation has no time zone customization, so the time zone row is made as the list makes it
        val row = adapter.onCreateViewHolder(list, adapter.getItemViewType(adapter.itemCount))
        adapter.onBindViewHolder(row, adapter.itemCount)
        val alert = row.itemView.findViewById<CompoundButton>(R.id.wp_todo_time_zone_alert_switch)
        // The switch starts unchecked, and one click must set the fragment's alert flag.
        assertEquals(false, alert.isChecked)
        alert.performClick()
        assertTrue(schedule.timeZoneSetting.isAlertWhenTimeZoneDiffers)
    }

    @Test
    fun theRemindersScreenOpensTheReminderSchedule() {
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)!!.setOnboardingComplete(app)
        val home = open(WPAPIHomepage.makeHomepageIntent(app, null))
        expect(home, "Lipid panel, Basic metabolic panel")
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        shadowOf(app).nextStartedActivity
        val reminders = fromMenu(home, "To Do Reminders") as AppCompatActivity
        expect(reminders, app.getString(R.string.wp_todo_reminder_switch))
        tap(reminders, app.getString(R.string.wp_todo_personalize_reminder_schedule_act_title))
        // The personalize tap adds the schedule fragment to the reminders screen's own fragment
        // manager.
        waitFor { reminders.supportFragmentManager.fragments.any { it is ManageScheduleHostFragment } }
    }
}
