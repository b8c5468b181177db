package epic.mychart.android.library.springboard

import epic.mychart.android.library.utilities.SessionManager

/** What the springboard keeps across screens of one session. */
object SpringboardManager {

    /** Forgets the custom feature links of the last session, as a new login starts. */
    @JvmStatic
    fun clear() {
        SessionManager.removeValue("keep_upcomingApptLinks")
    }
}
