package epic.mychart.android.library.pushnotifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.prelogin.WebServer
import java.util.Locale

/**
 * Opened by tapping a portal notification: runs the notification's deep link and closes. When
 * nobody is signed in the link waits for login, and the sign-in is shown, as for a portal link.
 */
class NotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message: RemoteMessage? = intent.getParcelableExtra(EXTRA_REMOTE_MESSAGE)
        if (message != null && DeepLinkManager.executePushMessage(this, message) == WPAPIDeepLinkExecuteResult.ExecutePendingLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        finish()
    }

    companion object {
        private const val EXTRA_REMOTE_MESSAGE = "NotificationActivity#remoteMessage"

        @JvmStatic
        fun createIntent(context: Context, message: RemoteMessage): Intent =
            Intent(context, NotificationActivity::class.java).putExtra(EXTRA_REMOTE_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        /** Organization IDs are kept trimmed and in upper case. */
        @JvmStatic
        fun formatOrgId(orgId: String?): String? = orgId?.trim()?.uppercase(Locale.US)

        /** The phonebook's own spelling of the organization, or the formatted ID when it isn't listed. */
        @JvmStatic
        fun resolveOrgId(orgId: String?): String? {
            val formatted = formatOrgId(orgId)
            if (formatted.isNullOrEmpty()) {
                return null
            }
            return WebServer.findServer(formatted)?.orgId ?: formatted
        }
    }
}
