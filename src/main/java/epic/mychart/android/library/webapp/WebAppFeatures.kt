package epic.mychart.android.library.webapp

import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.webservice.UserAgentProvider
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.SessionManager

/** What the portal's mobile web app offers on the organization's server. */
object WebAppFeatures {

    /** True when the organization's server serves the mobile web app. */
    @JvmStatic
    fun isSupported(): Boolean = SessionManager.getWebServer()?.isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB) == true

    /**
     * True when the web app can be used in this session. Proxy access needs the server to keep web
     * sessions per patient (full home page sessions); a user who sees only their own account needs
     * the web app alone.
     */
    @JvmStatic
    fun isEnabled(selfAccountOnly: Boolean): Boolean =
        isSupported() && (selfAccountOnly || SessionManager.getWebServer()?.isFeatureAvailable(SupportedFeature.HOME_PAGE) == true)

    /** True when the web app's estimates pages can be opened for the selected patient. */
    @JvmStatic
    fun isEstimatesSupported(): Boolean = isSupported() && BaseFeatureType.PATIENT_ESTIMATES.isFeatureEnabled

    /** The headers that each request of a web app page carries. */
    @JvmStatic
    fun getRequestHeaders(): Map<String, String> = mapOf("User-Agent" to UserAgentProvider.getInstance().userAgentString)
}
