/*
 * Shows the web app's home page for the signed-in user and selected patient in a full-screen
 * fragment, and closes at once when no user is signed in. The container's view ID is saved with
 * the instance state, so a recreated activity reuses it and the fragment manager can restore its
 * fragment into it.
 */
package epic.mychart.android.library.springboard

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import epic.mychart.android.library.utilities.SessionManager

/**
 * The portal's home when the home page component can't be shown: the web app's own home page for
 * the selected patient.
 */
class MainActivity : AppCompatActivity() {

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No saved state, or a saved NO_ID, falls back to a newly generated ID.
        containerId = savedInstanceState?.getInt(STATE_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        val container = FrameLayout(this).apply { id = containerId }
        setContentView(container)
        val userContext = SessionManager.getUserContext()
        if (userContext == null) {
            finish()
            return
        }
        // Only on first creation; after recreation the fragment manager restores the fragment
        // already added.
        if (savedInstanceState == null) {
            val fragment = MyChartWebViewFragment.newInstance(MyChartWebArgs(userContext, SessionManager.getPatientContext(), "home", null))
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_CONTAINER_ID, containerId)
    }

    private companion object {
        private const val STATE_CONTAINER_ID = "springboard_main_container_id"
    }
}
