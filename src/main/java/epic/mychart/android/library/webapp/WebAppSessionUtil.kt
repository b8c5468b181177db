package epic.mychart.android.library.webapp

import android.content.Context
import epic.mychart.android.library.utilities.CookieCleaner
import epic.mychart.android.library.utilities.SessionManager

/** The web app's sessions live in the web view's cookies of the organization. */
object WebAppSessionUtil {

    /** Ends the web app sessions, so that the next page starts one for the patient now selected. */
    @JvmStatic
    fun clearSessions(context: Context?, patientIndex: Int) {
        CookieCleaner.clearCookies(SessionManager.getWebServer()?.orgId, false)
    }
}
