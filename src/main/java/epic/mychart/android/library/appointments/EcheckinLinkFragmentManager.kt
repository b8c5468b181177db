/*
 * Catches web view navigation to e-check-in pages and re-launches it as an e-check-in deep link,
 * then closes the web view. Any other URI falls through to the base class's handling.
 */
package epic.mychart.android.library.appointments

import android.net.Uri
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.sharedmodel.OrganizationInfo
import java.util.Locale

class EcheckinLinkFragmentManager: MyChartWebViewFragmentManager() {
    override fun shouldOverrideAllowedPageLoad(fragment: MyChartWebViewFragment, uri: Uri?, isOuterFrame: Boolean): Boolean {
        // The match is case-insensitive on the path, and a null URI or path gives false.
        if (uri?.path?.lowercase(Locale.ROOT)?.contains("echeckin") == true) {
            // A missing csn parameter becomes an empty string rather than skipping the redirect.
            val csn = uri.getQueryParameter("csn") ?: ""
            val params: Map<String, String?> = EcheckinWebViewManager.buildQueryParams(csn, true, OrganizationInfo(fragment.organization), false, false)

            DeepLinkManager.executeUrl(fragment.requireContext(), DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.ECHECKIN,
                    params))
            fragment.logoutAndClose()
            // Returning true stops this web view from loading the page itself.
            return true
        }

        return super.shouldOverrideAllowedPageLoad(fragment, uri, isOuterFrame)
    }
}
