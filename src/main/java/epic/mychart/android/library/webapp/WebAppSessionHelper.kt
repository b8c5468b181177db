package epic.mychart.android.library.webapp

import android.content.Context

/** Keeps the web app's sessions in step with the patient selected in the app. */
object WebAppSessionHelper {

    /** Another patient was selected: the web pages must not go on showing the last one. */
    @JvmStatic
    fun onContextChanged(context: Context?, patientIndex: Int) {
        WebAppSessionUtil.clearSessions(context, patientIndex)
    }

    /** Another patient was selected in a restricted (limited access) session. */
    @JvmStatic
    fun onRestrictedContextChanged(context: Context?, patientIndex: Int) {
        WebAppSessionUtil.clearSessions(context, patientIndex)
    }
}
