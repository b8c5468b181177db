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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        val userContext = SessionManager.getUserContext()
        if (userContext == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            val fragment = MyChartWebViewFragment.newInstance(MyChartWebArgs(userContext, SessionManager.getPatientContext(), "home", null))
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }
}
