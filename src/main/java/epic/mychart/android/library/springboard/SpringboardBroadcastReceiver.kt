/*
 * Listens for the logout broadcast and then clears the springboard's session values through
 * SpringboardManager; register it with getIntentFilter.
 */
package epic.mychart.android.library.springboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Clears the springboard's session state when the user logs out. */
class SpringboardBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent?.action == ACTION_LOGOUT) {
            SpringboardManager.clear()
        }
    }

    companion object {
        private const val ACTION_LOGOUT = "epic.mychart.android.library.broadcast.LogoutActivity#ACTION_LOGOUT_ACTIVITY_LAUNCHED"

        @JvmStatic
        fun getIntentFilter(): IntentFilter = IntentFilter(ACTION_LOGOUT)
    }
}
