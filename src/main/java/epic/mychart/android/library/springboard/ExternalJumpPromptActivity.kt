/*
 * Shows the launch-outside alert as soon as the activity is created. Confirming opens the URL
 * passed to createIntent in a browser and then finishes; the other two handlers only finish. The
 * URL travels as an intent extra under urlKey, and getUrlFromIntent reads it back.
 */
package epic.mychart.android.library.springboard

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.utilities.IntentUtil
import epic.mychart.android.library.R

/**
 * Activity for prompting users before leaving the app for an external url
 */
class ExternalJumpPromptActivity : AppCompatActivity() {
    companion object {
        private val urlKey: String = "URL_KEY"

        /**
         * The returned intent targets this activity and carries the URL that openUrlInBrowser
         * later reads.
         */
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, ExternalJumpPromptActivity::class.java)
            intent.putExtra(urlKey, url)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wp_activity_external_jump)


        // The screen exists only for this alert, so every handler ends with finish().
        MyChartWebViewFragment.promptUserWithLaunchOutsideAlert(this,
            { _, _ -> openUrlInBrowser(); finish() },
            { _, _ -> finish() },
            { _ -> finish() }
        )
    }

    private fun openUrlInBrowser() {
        // A missing, null or blank URL launches nothing, but the confirm handler still finishes
        // the activity.
        getUrlFromIntent()?.let { url ->
            if (url.isNotBlank()) {
                // No activity is started if getBrowserIntent returns null.
                IntentUtil.getBrowserIntent(url)?.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }?.let { browserIntent ->
                    startActivity(browserIntent)
                }
            }
        }
    }

    private fun getUrlFromIntent(): String? {
        if (intent.hasExtra(urlKey)) {
            return intent.getStringExtra(urlKey)
        }
        return null
    }
}
