/*
 * Implements the core deep link component interface by handing work to DeepLinkManager and the
 * PushNotificationOrgCache singleton. Every execute overload fills in an empty EnumMap or an empty
 * HashSet where parameters or options are missing, then calls runDeepLink. runDeepLink runs the
 * link, shows a failure alert when it can, and reports success as a Boolean. The class also
 * exposes two values kept across login, each with get, clear and get-and-clear calls: the deep
 * link pended in DeepLinkManager.currentDeepLink and the org ID cached before login.
 */
package epic.mychart.android.library.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.session.IPEPerson
import epic.mychart.android.library.R
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.dialogs.AlertDialogHelper
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.pushnotifications.PushNotificationOrgCache
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.StringComparer
import java.util.EnumMap

/**
 * Holds no fields; all shared state lives in DeepLinkManager and the org cache singleton.
 */
class DeepLinkComponentApi : IDeepLinkComponentAPI {
    fun buildEpicHttpDeepLink(targetFeature: DeepLinkFeatureIdentifier, paramMap: HashMap<String, String>?,
                              spawnFromIntent: Boolean): IDeepLink {
        val url = DeepLinkManager.buildDeepLinkUrlEncoded("epichttp://", targetFeature, paramMap, spawnFromIntent)
        return DeepLink(url)
    }

    /**
     * Runs with no parameters and no launch options.
     */
    override fun execute(context: Context, deepLink: String?): Boolean {
        return runDeepLink(context, deepLink, EnumMap<DeepLinkParam, String>(DeepLinkParam::class.java), HashSet(), null, null)
    }

    override fun execute(context: Context, deepLink: String?, paramMap: Map<DeepLinkParam, Any>): Boolean {
        return runDeepLink(context, deepLink, paramMap, HashSet(), null, null)
    }

    override fun execute(context: Context, deepLink: String?, cacheOption: Set<DeepLinkOption>): Boolean {
        return runDeepLink(context, deepLink, EnumMap<DeepLinkParam, String>(DeepLinkParam::class.java), cacheOption, null, null)
    }

    override fun execute(context: Context, deepLink: String?, paramMap: Map<DeepLinkParam, Any>, cacheOption: Set<DeepLinkOption>): Boolean {
        return runDeepLink(context, deepLink, paramMap, cacheOption, null, null)
    }

    /**
     * The parameters and options are copied into new mutable collections, so anything the manager
     * changes in them never reaches the caller's map or set. requestCode and fragment are null
     * unless the IDeepLink overload with a request code supplies them.
     */
    private fun runDeepLink(context: Context, url: String?, paramMap: Map<DeepLinkParam, *>, cacheOption: Set<DeepLinkOption>,
                            requestCode: Int?, fragment: Fragment?): Boolean {
        // Each parameter value is cast to Any, so every value must be non-null or the cast throws
        // before the link runs.
        val result: WPAPIDeepLinkExecuteResult = DeepLinkManager.executeUrlWithFragment(context, url, paramMap.entries.associate { it.key to it.value as Any }.toMutableMap(), cacheOption.toMutableSet(), requestCode, fragment)
        if (result !== WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
            val errorMessage: String? = result.getErrorMessage(context)
            // The error alert appears only when there is a non-empty message and the context is an
            // Activity that is not destroyed. With an Application context, for example, a failure
            // just returns false without any dialog.
            if (!StringComparer.isNullOrEmpty(errorMessage) && context is Activity &&
                    !(context as Activity).isDestroyed()) {
                AlertDialogHelper.showAlertDialog(context, context.getString(R.string.wp_generic_failure_title), errorMessage)
            }
        }
        // True only for ExecuteSuccess; every other result gives false.
        return result === WPAPIDeepLinkExecuteResult.ExecuteSuccess
    }

    /**
     * A null deepLink becomes a null URL with empty parameters and options, and the manager
     * decides the outcome.
     */
    override fun execute(context: Context, deepLink: IDeepLink?): Boolean {
        val url: String? = if (deepLink == null) null else deepLink.url
        val params: Map<DeepLinkParam, *> = deepLink?.params ?: EnumMap<DeepLinkParam, Any>(DeepLinkParam::class.java)
        val launchOptions: Set<DeepLinkOption> = deepLink?.launchOptions ?: HashSet()
        return runDeepLink(context, url, params, launchOptions, null, null)
    }

    /**
     * Same unpacking as the overload above, but requestCode and fragment are passed through to the
     * manager.
     */
    override fun execute(context: Context, deepLink: IDeepLink?, requestCode: Int, fragment: Fragment?): Boolean {
        val url: String? = if (deepLink == null) null else deepLink.url
        val params: Map<DeepLinkParam, *> = deepLink?.params ?: EnumMap<DeepLinkParam, Any>(DeepLinkParam::class.java)
        val launchOptions: Set<DeepLinkOption> = deepLink?.launchOptions ?: HashSet()
        return runDeepLink(context, url, params, launchOptions, requestCode, fragment)
    }

    override fun clearDeepLinkPendedForLogin() {
        DeepLinkManager.currentDeepLink = null
    }

    override fun getDeepLinkPendedForLogin(): IDeepLink? {
        return DeepLinkManager.currentDeepLink
    }

    /**
     * Whether the pending link is also cleared is left to takePendingDeepLink.
     */
    override fun getAndClearDeepLinkPendedForLogin(): IDeepLink? {
        return DeepLinkManager.takePendingDeepLink()
    }

    /**
     * The core person is matched to a library person by identifier. If the identifier is unknown,
     * the result is NOT_AUTHENTICATED and the recipe is never checked.
     */
    override fun accessResultFor(recipe: String, person: IPEPerson): ComponentAccessResult {
        val wpPerson: IWPPerson? = SessionManager.getPersonWithIdentifier(person.getIdentifier())
        return if (wpPerson != null) {
            DeepLinkManager.checkAccess(recipe, wpPerson).componentValue()
        } else {
            ComponentAccessResult.NOT_AUTHENTICATED
        }
    }

    /**
     * The whole URI string becomes the link; nothing is parsed here.
     */
    override fun constructDeepLinkFromUri(uri: Uri): IDeepLink {
        return DeepLink(uri.toString())
    }

    override fun constructEpicHttpDeepLink(targetFeature: DeepLinkFeatureIdentifier, paramMap: HashMap<String, String>?,
                                           spawnFromIntent: Boolean): IDeepLink? {
        return buildEpicHttpDeepLink(targetFeature, paramMap, spawnFromIntent)
    }

    /**
     * Same as the three-argument overload with spawnFromIntent set to true.
     */
    override fun constructEpicHttpDeepLink(targetFeature: DeepLinkFeatureIdentifier, paramMap: HashMap<String, String>?): IDeepLink? {
        return buildEpicHttpDeepLink(targetFeature, paramMap, true)
    }

    override fun makeIntentForActivity(deepLink: String, context: Context): Intent? {
        return DeepLinkManager.buildIntentForUrl(deepLink, context)
    }

    override fun clearOrgIdCachePreLogin() {
        PushNotificationOrgCache.getInstance().clear()
    }

    override fun getOrgIdCachePreLogin(): String {
        return PushNotificationOrgCache.getInstance().getOrgId()
    }

    /**
     * The org ID is read before the cache is cleared; reversing the two calls would return the
     * cleared value.
     */
    override fun getAndClearOrgIdCachePreLogin(): String {
        val orgId = PushNotificationOrgCache.getInstance().getOrgId()
        PushNotificationOrgCache.getInstance().clear()
        return orgId
    }
}
