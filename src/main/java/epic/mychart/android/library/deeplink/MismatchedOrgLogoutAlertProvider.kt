/*
 * Shows the alert for a deep link that targets a different org than the current session. It runs
 * onMismatchCallback first, then picks a dialog by orgId. With a non-empty orgId the user is
 * offered a logout. Accepting caches the org ID, removes the AlertProvider parameter from the
 * link, stores a copy in DeepLinkManager.currentDeepLink and logs out, so the link can be taken
 * back after the next login. Without an orgId only the mismatch message is shown. Dismissing
 * either dialog goes through dismissAlert.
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

class MismatchedOrgLogoutAlertProvider(
        val orgId: String?,
        private val onMismatchCallback: (() -> Unit)?,
        private val onDismissCallback: (() -> Unit)?
) : IDeepLinkAlertProvider, Serializable {
    override fun showMismatchedOrgAlertDialog(caller: Context, deepLink: IDeepLink) {
        // Runs before any dialog is shown, whichever branch follows.
        onMismatchCallback?.invoke()

        // With an org ID, offer to log out; otherwise only show the mismatch message.
        if (orgId != null && !StringComparer.isNullOrEmpty(orgId)) {
            AlertDialogHelper.showAlertDialog(caller, 0, R.string.wp_generic_incorrect_org_logout_message, 0, 0,
                    false, object : AlertDialogHelper.DialogListener {
                override fun onPositiveClick(di: DialogInterface, which: Int) {
                    // Remember the org ID and pend the deep link until after logging back in
                    PushNotificationOrgCache.getInstance().setOrgId(orgId)
                    // This changes the caller's deepLink parameters in place, so the pended copy
                    // no longer carries this provider.
                    deepLink.params.remove(DeepLinkParam.AlertProvider)
                    // Keeping the pended copy in DeepLinkManager lets it be read back through the
                    // pending-for-login calls once the user logs in again.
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
            AlertDialogHelper.showAlertDialog(caller, 0, R.string.wp_generic_incorrect_org_message, 0, object : AlertDialogHelper.DialogCallback {
                override fun onNegativeClick(di: DialogInterface, which: Int) {
                }

                override fun onDismiss(di: DialogInterface) {
                    dismissAlert(di, caller)
                }
            })
        }
    }

    /**
     * The caller is notified first, if it is a DismissListener, and onDismissCallback runs after
     * it.
     */
    private fun dismissAlert(di: DialogInterface, caller: Context) {
        if (caller is DismissListener) {
            (caller as DismissListener).onDismiss(di)
        }

        onDismissCallback?.invoke()
    }
}
