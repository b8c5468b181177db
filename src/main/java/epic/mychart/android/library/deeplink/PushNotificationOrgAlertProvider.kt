/*
 * Shows the wrong-org alert for deep links that come from push notifications, choosing the message
 * by whether an org ID is known. With a non-empty orgId the dialog offers a logout. Accepting
 * caches that org ID, removes the AlertProvider parameter from the link, pends a copy in
 * DeepLinkManager.currentDeepLink and logs out, so the link survives into the next login.
 * Otherwise only the wrong-org message appears. Unlike the mismatched-org provider it takes no
 * callbacks, and dismissal is only forwarded to the caller.
 */
package epic.mychart.android.library.deeplink

import android.content.Context
import android.content.DialogInterface
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkAlertProvider
import epic.mychart.android.library.R
import epic.mychart.android.library.dialogs.AlertDialogHelper
import epic.mychart.android.library.fragments.dialog.DismissListener
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.pushnotifications.PushNotificationOrgCache
import epic.mychart.android.library.utilities.AppSessionController
import epic.mychart.android.library.utilities.StringComparer
import java.io.Serializable

// This alert provider is used for push notifications
class PushNotificationOrgAlertProvider(val orgId: String?) : IDeepLinkAlertProvider, Serializable {
    override fun showMismatchedOrgAlertDialog(caller: Context, deepLink: IDeepLink) {
        // isNullOrEmpty covers both a null and an empty orgId, so either one leads to the
        // message-only dialog.
        if (!StringComparer.isNullOrEmpty(orgId)) {
            AlertDialogHelper.showAlertDialog(caller, 0, R.string.wp_pn_wrong_org_logout_android, 0, 0,
                    false, object : AlertDialogHelper.DialogListener {
                override fun onPositiveClick(di: DialogInterface, which: Int) {
                    // Remember the org ID and pend the deep link until after logging back in
                    PushNotificationOrgCache.getInstance().setOrgId(orgId)
                    // This removes the parameter from the caller's own deepLink before it is
                    // copied, so the pended link no longer refers to this provider.
                    deepLink.params.remove(DeepLinkParam.AlertProvider)
                    DeepLinkManager.currentDeepLink = DeepLink.fromDeepLink(deepLink)

                    // Log out
                    AppSessionController.logout(caller, false, false)
                }

                override fun onNegativeClick(di: DialogInterface, which: Int) {
                }

                override fun onDismiss(di: DialogInterface) {
                    dismissAlert(di, caller)
                }
            })
        } else {
            AlertDialogHelper.showAlertDialog(caller, 0, R.string.wp_pn_wrong_org_android, 0, object : AlertDialogHelper.DialogCallback {
                override fun onNegativeClick(di: DialogInterface, which: Int) {
                }

                override fun onDismiss(di: DialogInterface) {
                    dismissAlert(di, caller)
                }
            })
        }
    }

    /**
     * Only a caller that implements DismissListener learns that the dialog closed; no other
     * notification is sent.
     */
    private fun dismissAlert(di: DialogInterface, caller: Context) {
        if (caller is DismissListener) {
            (caller as DismissListener).onDismiss(di)
        }
    }
}
