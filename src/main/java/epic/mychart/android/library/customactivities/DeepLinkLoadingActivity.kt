/*
 * Shows a fullscreen spinner while a patient's features load, then sends a local
 * "executePendedDeepLink" broadcast and closes. onCreate registers a local receiver for
 * patient-access updates and starts a timeout timer. The first to finish of the receiver check,
 * the timer and a finishing onDestroy calls completeLoading. The finished flag lets
 * completeLoading act only once per instance, so the broadcast goes out at most once.
 */
package epic.mychart.android.library.customactivities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.R
import java.util.Timer
import java.util.TimerTask

class DeepLinkLoadingActivity : AppCompatActivity() {
    companion object {
        fun createIntent(
            context: Context,
            accountId: String,
            timeoutInterval: Int
        ): Intent = Intent(context, DeepLinkLoadingActivity::class.java).apply {
            // The timeout is read back as milliseconds by timeoutInterval and passed to
            // Timer.schedule.
            putExtra("ACCOUNT_ID_KEY", accountId)
            putExtra("TIMEOUT_INTERVAL_KEY", timeoutInterval)

            // Disable the transition animation
            @Suppress("DEPRECATION")
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    /**
     * Lazy, so register and unregister get the same receiver object. Removing a different instance
     * would leave this one registered.
     */
    private val patientAccessesUpdatedBroadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finishWhenLoaded()
            }
        }
    }
    /**
     * Falls back to 15000 ms, or 15 seconds, when the extra is absent.
     */
    private val timeoutInterval: Int
        get() = intent.getIntExtra("TIMEOUT_INTERVAL_KEY", 15000)

    /**
     * Runs its task on the Timer's own background thread. It is cancelled either in
     * completeLoading or when the activity is destroyed without finishing.
     */
    private var timer = Timer()
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wp_fullscreen_loading_layout)

        val progressSpinnerStateList =
            ColorStateList.valueOf(
                resources.getColor(com.brivitra.patientengagement.authentication.R.color.wp_White, null)
            )
        findViewById<ProgressBar>(R.id.Loading_Progress).indeterminateTintList =
            progressSpinnerStateList

        // Check the load state again whenever the patient accesses are updated
        BroadcastManager.registerLocalReceiver(
            this,
            patientAccessesUpdatedBroadcastReceiver,
            "patientAccessesUpdated"
        )

        // Ignore back presses while loading
        onBackPressedDispatcher.addCallback(this) {
        }

        // Start the timeout timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The task runs off the main thread, so completeLoading is posted to the main
                // looper. There the finished flag, the broadcast and finish() run on the UI
                // thread, in order with the receiver's calls.
                Handler(Looper.getMainLooper()).post {
                    completeLoading()
                }
            }
        }, timeoutInterval.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clean up if this activity is finishing
        if (this.isFinishing) {
            // If the activity finishes for any reason before loading completes, the broadcast is
            // still sent. If completeLoading already ran, the finished flag makes this call do
            // nothing.
            completeLoading()
        } else {
            // Recreated instances start their own timer and receiver, so release this instance's.
            finished = true
            timer.cancel()
            unregisterAccessReceiver(this)
        }
    }

    private fun finishWhenLoaded() {
        val authenticationAPI = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)

        val patientLoadState = authenticationAPI?.getFeatureLoadStatusForPatient(getAccountId())
        // LOADING and PARTIALLY_LOADED keep the spinner up until the next access update or the
        // timeout. Any other status completes loading, and so does a null from a missing
        // authentication API.
        if (patientLoadState == IAuthenticationComponentAPI.FeatureLoadStatus.LOADING
            || patientLoadState == IAuthenticationComponentAPI.FeatureLoadStatus.PARTIALLY_LOADED
        ) {
            return
        }

        completeLoading()
    }

    /**
     * Fires the intent to kick off executing the pended deep links.
     */
    private fun completeLoading() {
        // Both the receiver and the timer can reach this after completion, so the flag is set
        // before any side effect.
        if (finished) return
        finished = true

        timer.cancel()
        unregisterAccessReceiver(this)
        BroadcastManager.sendLocalBroadcast(this, Intent("executePendedDeepLink"))
        finish()
    }

    /**
     * Get the account ID from the intent
     *
     * @return The account ID
     */
    private fun getAccountId(): String {
        return intent.getStringExtra("ACCOUNT_ID_KEY") ?: ""
    }

    /**
     * Unregister the patientAccessesUpdatedBroadcastReceiver.
     *
     * @param context The context to unregister the receiver from
     */
    @Synchronized
    private fun unregisterAccessReceiver(context: Context) {
        BroadcastManager.unregisterReceiver(context, patientAccessesUpdatedBroadcastReceiver)
    }
}
