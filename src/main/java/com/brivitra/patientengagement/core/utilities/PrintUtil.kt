/*
 * Bundles printing helpers: a check of the user's printing security point, a device-stored
 * onboarding flag, and a routine that sends a WebView's content to the system print service. The
 * flag is read by shouldShowPrintOnboarding and written by setPrintOnboardingSeen through the
 * MyChartRef component API. makePrintOnboardingFragmentIfNeeded builds the onboarding screen only
 * when that read says it is needed.
 */
package com.brivitra.patientengagement.core.utilities

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.mychartweb.PrintOnboardingHostFragment
import com.brivitra.patientengagement.core.session.IPEUser
import com.brivitra.patientengagement.core.session.UserContext

class PrintUtil {
    companion object {

        private const val PRINTING_SECURITY_STRING = "MOBILEPRINTING"
        private const val PRINT_ONBOARDING_COMPLETE_KEY = "PRINTONBOARDINGCOMPLETE"

        private fun shouldShowPrintOnboarding() : Boolean {
            val mychartRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
            // Reads with the same false argument that setPrintOnboardingSeen writes with. If the
            // component API is missing, the safe call passes null.
            return StringUtils.isNullOrWhiteSpace(mychartRefAPI?.getDeviceStoredString(PRINT_ONBOARDING_COMPLETE_KEY,false))
        }

        @JvmStatic
        fun displayPrintErrorToast(context: Context) {
            ToastUtil.makeText(context, context.getString(R.string.wp_webview_print_error), Toast.LENGTH_SHORT).show()
        }

        fun makePrintOnboardingFragmentIfNeeded(userContext: UserContext): Fragment? {
            if(shouldShowPrintOnboarding()) {
                return PrintOnboardingHostFragment.newInstance(userContext)
            }
            // Callers get null when no onboarding is needed and must handle it.
            return null
        }

        fun printWebView(context: Context, webView: WebView, printJobName: String) {
            // Posting defers the print work to the view's message queue on its UI thread.
            webView.post{
                val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
                val printAdapter = webView.createPrintDocumentAdapter(printJobName)
                val printAttrs = PrintAttributes.Builder().build()

                printManager.print(printJobName, printAdapter, printAttrs)
                // Logged as soon as the job is handed to the print manager, whether or not
                // printing later succeeds.
                AuditUtil.logFeatureUse(AuditUtil.FeatureTrackingMetric.MOBILE_PRINT)
            }
        }

        /**
         * Does nothing when the MyChartRef component API is not available.
         */
        fun setPrintOnboardingSeen() {
            val mychartRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
            // Stored under the key that shouldShowPrintOnboarding reads.
            mychartRefAPI?.setDeviceStoredString(PRINT_ONBOARDING_COMPLETE_KEY, "true", false)
        }

        fun userHasAccessToPrinting(user: IPEUser) : Boolean {
            return user.hasSecurityPoint(PRINTING_SECURITY_STRING)
        }
    }
}
