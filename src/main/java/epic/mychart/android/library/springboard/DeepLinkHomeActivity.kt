package epic.mychart.android.library.springboard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkManager

/**
 * The home screen after a login that a deep link waited for: opens the link's feature and closes.
 */
class DeepLinkHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val deepLink = intent.getSerializableExtra(EXTRA_DEEP_LINK) as? IDeepLink
            DeepLinkManager.executeDeepLinkObject(this, DeepLink.fromDeepLink(deepLink))
        }
        finish()
    }

    companion object {
        // PreLoginHelper sends the link that waited for the login under this name, and LoginHelper reads it under it
        const val EXTRA_DEEP_LINK = "DeepLinkMainActivity_launchDeepLink"
    }
}
