/*
 * Hosts the Track My Health web page and links it to an external health data source. onCreate
 * builds the sync scheduler and registers the Health Connect permission launcher.
 * connectHealthSource runs when the manager sees a page start, and it loads account info only when
 * none is stored. The listener then stores that info, clears the scheduler's linked account and
 * prompts for new rows and permissions. It may also offer a relink dialog, and confirming that
 * dialog sends a sign-in deep link back through the manager.
 */
package epic.mychart.android.library.trackmyhealth

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.PermissionController
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import epic.mychart.android.library.customobjects.ServerError
import epic.mychart.android.library.dialogs.AlertDialogHelper
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.healthlinks.ExternalAccountInfo
import epic.mychart.android.library.healthlinks.ExternalAccountManager
import epic.mychart.android.library.healthlinks.HealthConnectReader
import epic.mychart.android.library.healthlinks.HealthLinksSyncScheduler

/**
 * A simple subclass of [MyChartWebViewFragment], allowing us to create a track my health WebView Fragment.
 */
class TrackMyHealthFragment : MyChartWebViewFragment() {
    companion object {
        /**
         * Builds the fragment with its args under the base fragment's key plus the shared base
         * properties. The same TrackMyHealthWebViewManager instance goes into the bundle and is
         * also set as the fragment's live manager.
         */
        @JvmStatic
        fun create(
            args: MyChartWebArgs?,
            header: String?,
            buttonStyle: MyChartWebViewFragment.ButtonStyle,
            openedFromDeepLink: Boolean,
            hideToolBar: Boolean
        ): TrackMyHealthFragment {
            val fragment = TrackMyHealthFragment()
            val bundle = Bundle()
            bundle.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", args)
            val manager: MyChartWebViewFragmentManager = TrackMyHealthWebViewManager()
            addBasePropertiesToBundle(bundle, manager, header, buttonStyle, openedFromDeepLink, hideToolBar)
            fragment.arguments = bundle
            fragment._manager = manager
            return fragment
        }
    }

    private lateinit var launcher: ActivityResultLauncher<Set<String>>

    private lateinit var jobScheduler: HealthLinksSyncScheduler

    /**
     * Holds this fragment so onSuccess can reach its launcher and scheduler. Those fields are
     * lateinit and set only in onCreate, so a callback arriving before onCreate has run would
     * fail.
     */
    private val accountListener = AccountInfoListener(this)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        jobScheduler = HealthLinksSyncScheduler(requireContext())
        // registerForActivityResult must be called while the fragment is being created, before it
        // starts. Permission results go to the scheduler's permissionLauncher callback.
        launcher = registerForActivityResult(
            PermissionController.createRequestPermissionResultContract(),
            jobScheduler.permissionLauncher
        )
    }

    /**
     * Attempts to connect and set an account if no such account exists
     */
    fun connectHealthSource() {
        // Only load the account info when none is stored yet
        if (ExternalAccountInfo.getCurrent() == null) {
            // Pick the health data source
            val source = if (HealthConnectReader.fetcher.isHealthConnectEnabled(context)) {
                FlowsheetReadingExternalSource.HEALTH_CONNECT
            } else {
                FlowsheetReadingExternalSource.GOOGLE_FIT
            }
            // With no linked id, the account info is loaded under an empty name.
            val name = jobScheduler.getLinkedId() ?: ""
            ExternalAccountManager.loadExternalAccountInfo(name, source, accountListener)
        }
    }

    /**
     * @see [ExternalAccountManager.AccountInfoCallback] for function definitions. 
     * Note that we also do additional setup for the Health Links behavior in onAccountInfo.
     */
    internal class AccountInfoListener(_fragment: TrackMyHealthFragment) : ExternalAccountManager.AccountInfoCallback {
        private val __outer: TrackMyHealthFragment = _fragment
        
        override fun onSuccess(info: ExternalAccountInfo) {
            ExternalAccountInfo.setCurrent(info)
            // The linked id is cleared only after the new info has been saved as current, and
            // before prompting.
            __outer.jobScheduler.removeLinkedAccount()
            
            // Prompt for new rows and permissions (if needed)
            __outer.jobScheduler.promptForNewRows(__outer, __outer.launcher)
            
            // The relink dialog appears only when the account info is linked and the scheduler
            // also reports its external source as linked.
            if (info.isLinked()) {
                if (__outer.jobScheduler.isSourceLinked(info.getExternalSource())) {
                    // A detached fragment has no context, so the dialog is skipped.
                    val context = __outer.context ?: return
                    val listener = SignInDialogListener(__outer)
                    TrackMyHealthUtils.showRelinkDialog(context, info.getExternalSource(), listener)
                }
            }
        }

        class SignInDialogListener(_fragment: TrackMyHealthFragment): AlertDialogHelper.DialogListener {
            private val __outer: TrackMyHealthFragment = _fragment

            override fun onNegativeClick(di: DialogInterface?, type: Int) {}

            override fun onPositiveClick(di: DialogInterface?, type: Int) {
                val deepLinkParameters: HashMap<String, String> = HashMap()
                deepLinkParameters["trySignIn"] = "true"
                // Asks for a sign-in attempt by building an epichttp deep link to Health Links
                // with trySignIn set to true. The link is handed to the fragment's manager with
                // its organization, and nothing happens if the manager is null.
                val command = DeepLinkManager.createDeepLink("epichttp://", DeepLinkFeatureIdentifier.HEALTH_LINKS, deepLinkParameters)
                
                this@SignInDialogListener.__outer.manager?.onEpicHttpRequest(this@SignInDialogListener.__outer, command, this@SignInDialogListener.__outer.organization)
                
            }
            
            override fun onDismiss(di: DialogInterface?) {}
            
        }

        override fun onError(error: ServerError?) {}
    }
}
