package epic.mychart.android.library.api.interfaces.listeners

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import epic.mychart.android.library.api.interfaces.IWPDeepLink

/**
 * Implemented by the host screen that starts a login through WPAPIAuthentication. The login result
 * comes back through [onActivityResult] with the request code the host passed in.
 */
@Keep
interface IWPOnLoginListener {
    /** The fragment that shows prompts (biometric), or null to use [fragmentActivity]. */
    val fragment: Fragment?
    val fragmentActivity: FragmentActivity

    fun getContext(): Context = fragmentActivity

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, deepLink: IWPDeepLink?)
}
