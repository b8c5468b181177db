package com.brivitra.patientengagement.todo

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.todo.models.CellPayload
import com.brivitra.patientengagement.todo.models.HealthAdvisory
import com.brivitra.patientengagement.todo.models.TaskInstance
import com.brivitra.patientengagement.todo.models.service.GetToDoServiceResponse
import com.brivitra.patientengagement.todo.models.service.SingleWebServiceResponse
import com.brivitra.patientengagement.todo.tasks.FooterItem
import com.brivitra.patientengagement.todo.tasks.HeaderItem
import com.brivitra.patientengagement.todo.tasks.TaskListAdapter
import com.brivitra.patientengagement.authentication.PortalTestLogin
import com.brivitra.patientengagement.authentication.PortalTestLogin.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.dorredex.methodistmobile.AppTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * P6 (to-do): the signed-in patient's to-do list from the portal's to-do service is grouped by day (overdue, today,
 * upcoming) with done items left out, its task rows bind their titles, and a task marked done on the server leaves
 * the list when it is loaded again.
 */
@RunWith(AppTestRunner::class)
class ToDoListTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        PortalTestLogin.loadPhonebook()
        PortalTestLogin.signIn()
        stubs.portal.FeatureTaskRoutes.STATUSES.clear()
    }

    /** The rows of the list as the to-do screen shows them (overdue, today and upcoming). */
    private fun rows(): List<Any?> {
        val payload = CellPayload(call("todo/gettodo", GetToDoServiceResponse::class.java, "AccountID" to "WPR100"), null)
        val adapter = TaskListAdapter(null, Fragment(), null, false, true, true, false, true)
        adapter.setTaskList(payload)
        val parent = FrameLayout(app)
        return (0 until adapter.itemCount).map { position ->
            val item = adapter.getItem(position)
            if (item is TaskInstance) {
                val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
                adapter.bindItem(holder, position)
                holder.itemView.findViewById<TextView>(R.id.mainText).text.toString()
            } else item
        }
    }

    @Test
    fun listGroupsTheDaysAndDropsATaskDoneOnTheServer() {
        val rows = rows()
        assertEquals(listOf(HeaderItem.SectionType.OVERDUE, HeaderItem.SectionType.TODAY, HeaderItem.SectionType.UPCOMING, HeaderItem.SectionType.UPCOMING),
            rows.filterIsInstance<HeaderItem>().map { it.sectionType })
        assertEquals(listOf("Weigh yourself before breakfast", "Weigh yourself before breakfast", "Walk for 20 minutes", "Walk for 20 minutes"),
            rows.filterIsInstance<String>())
        assertEquals("Flu vaccine", rows.filterIsInstance<HealthAdvisory>().single().name)
        assertTrue(rows.last() is FooterItem)

        val saved = call("todo/puttaskinstance", SingleWebServiceResponse::class.java,
            "AccountID" to "WPR100", "TaskID" to "TSK1", "TaskInstant" to "TSK1-D0", "Status" to 1, "SkipReason" to 0)
        assertTrue(saved.isSuccess)
        assertEquals(listOf("Weigh yourself before breakfast", "Weigh yourself before breakfast", "Walk for 20 minutes"),
            rows().filterIsInstance<String>())
    }
}
