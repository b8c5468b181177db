/*
 * Routes every deep link entry point (activity identifiers, raw URLs, wrapped link objects and
 * push messages) into executeDeepLinkFull, which runs on the main thread and either launches a
 * feature intent or parks the link. A link is parked in currentDeepLink while login, extra data or
 * a patient switch under limited login is pending. It is parked in pendedDeepLink, with a local
 * broadcast receiver, while feature security is still loading, and that broadcast replays it.
 * Universal links are first resolved through an HTTP request whose final URL is rewritten into an
 * internal link and fed back through executeLink. A write lock plus a timer keeps a second launch
 * out until resetDeepLinkState releases them on completion, on replay or after the timeout.
 */
package epic.mychart.android.library.general

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.core.compat.getParcelableArrayListExtraCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.deeplink.IDeepLinkAlertProvider
import com.brivitra.patientengagement.core.deeplink.IDeepLinkLoader
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.AuditUtil
import com.brivitra.patientengagement.core.utilities.DeviceUtil
import com.brivitra.patientengagement.core.utilities.IntentUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.utilities.removeQueryParamFromUrl
import com.brivitra.patientengagement.core.webservice.UserAgentProvider
import com.brivitra.patientengagement.homepage.HomePageComponentAPI
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.R
import epic.mychart.android.library.api.classes.WPAPIHomepage
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.api.interfaces.listeners.IWPDeepLinkActionListener
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customactivities.DeepLinkLoadingActivity
import epic.mychart.android.library.deeplink.DeepLinkComponentApi
import epic.mychart.android.library.deeplink.PushNotificationDeepLink
import epic.mychart.android.library.dialogs.AlertDialogHelper
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.pushnotifications.NotificationActivity
import epic.mychart.android.library.pushnotifications.PushNotificationOrgCache
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.springboard.DeepLinkHomeActivity
import epic.mychart.android.library.springboard.SpringboardIntents
import epic.mychart.android.library.timer.IdleTimer
import epic.mychart.android.library.utilities.AppSessionController
import epic.mychart.android.library.utilities.MyChartRefComponentAPI
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.StringComparer
import com.brivitra.patientengagement.core.mychartweb.Parameter
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Static entry points for executing deep links.
 */
class DeepLinkManager() {
    /**
     * All state lives in companion fields, so it is shared by every caller in the process;
     * executeDeepLinkFull rejects calls off the main thread before touching it.
     */
    companion object {
        /**
         * Only the write half is used, as an in-progress marker. scheduleTimeout takes it and
         * resetDeepLinkState releases it only from the holding thread, so a launch while it is
         * held returns ExecuteFailedOtherDeepLinkInProgress.
         */
        private var deepLinkLock: ReentrantReadWriteLock = ReentrantReadWriteLock()

        /**
         * Link waiting for login, extra data or a later run; hasCurrentDeepLink,
         * getCurrentUrlParams, executeWithCallback and takePendingDeepLink read it, and
         * clearAndReturn or the launch path set it back to null.
         */
        @JvmField
        var currentDeepLink: DeepLink? = null

        /**
         * Replaced by a fresh Timer in each scheduleTimeout, because a Timer that has been
         * cancelled throws if asked to schedule again.
         */
        private var timeoutTimer: Timer = Timer()

        /**
         * Delay in milliseconds before the timer task resets launch state. For example, 20000
         * releases a lock that is still held 20 seconds after scheduleTimeout.
         */
        private var deepLinkTimeoutMs: Int = 20000

        /**
         * Non-null exactly while the receiver for the "executePendedDeepLink" local broadcast has
         * been created; unregisterPendedReceiver nulls it again after unregistering.
         */
        private var pendedDeepLinkReceiver: BroadcastReceiver? = null

        /**
         * Optional hook. executeWithListener lets it claim a link before any intent is built, and
         * executeForPatient asks it whether a link may switch the current patient.
         */
        @JvmField
        var deepLinkActionListener: IWPDeepLinkActionListener? = null

        /**
         * Link held while feature security finishes loading; checkAwaitSecurity sets it and
         * resetPendingOnMain replays it when the broadcast arrives.
         */
        @JvmField
        var pendedDeepLink: DeepLink? = null

        /**
         * Java-facing overload; it relies on executeActivity's default empty EnumMap params and
         * empty option set.
         */
        @JvmStatic
        fun executeActivityDeepLink(context: Context, activity: WPAPIActivityIdentifier): WPAPIDeepLinkExecuteResult {
            return executeActivity(context, activity)
        }

        /**
         * Executes a deep link to the given [activity].
         */
        fun executeActivity(context: Context, activity: WPAPIActivityIdentifier, deepLinkParams: MutableMap<DeepLinkParam, Any>? = EnumMap<DeepLinkParam, Any>(
            DeepLinkParam::class.java
        ), deepLinkOptions: MutableSet<DeepLinkOption>? = HashSet<DeepLinkOption>()): WPAPIDeepLinkExecuteResult {
            // The identifier only supplies the URL, so the same validation, login, org and patient
            // checks apply as for any URL link.
            return executeUrlWithParamsAndOptions(context, activity.deepLinkUrl(), deepLinkParams, deepLinkOptions)
        }

        /**
         * Executes the current deep link, handing the given [PushNotificationDeepLink.ResultCallback] to its data loader.
         * @return result of opening the deep link
         */
        @JvmStatic
        fun executeWithCallback(context: Context, resultCallback: PushNotificationDeepLink.ResultCallback?): WPAPIDeepLinkExecuteResult {
            // With no valid waiting link there is nothing to resume, so this reports a bad URL and
            // leaves state untouched.
            if (!hasCurrentDeepLink()) {
                return WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl
            }
            // The callback is attached only when the waiting link's DataLoader is a
            // PushNotificationDeepLink; in every other case it is dropped and the link still runs.
            if (resultCallback != null && currentDeepLink?.params?.get(DeepLinkParam.DataLoader) != null && currentDeepLink?.params?.get(
                    DeepLinkParam.DataLoader) is PushNotificationDeepLink) {
                (currentDeepLink?.params?.get(DeepLinkParam.DataLoader) as? PushNotificationDeepLink)?.callback =
                    resultCallback
            }
            // Re-runs the waiting link from the top, so it can be parked again if login or other
            // conditions are still unmet.
            return executeDeepLinkObject(context, currentDeepLink)
        }

        /**
         * Retrieves information needed to handle a universal link in order to complete the navigation.
         */
        private fun retrieveDeepLinkData(context: Context, deepLink: DeepLink): WPAPIDeepLinkExecuteResult {
            // The coroutine runs in the process lifecycle scope, so it outlives the activity that
            // started the link. Its outcome is never reported to the caller, which has already
            // received ExecutePendingRetrievingData.
            val lifecycleScope = ProcessLifecycleOwner.get().lifecycleScope
            // Replaces any options the link had. Setting a fresh mutable set here also lets the
            // account step below add SwitchPersonContext to it.
            deepLink.launchOptions = mutableSetOf(DeepLinkOption.PreventSwitchOrgsOnLoginPage, DeepLinkOption.ExternalDeepLink)

            lifecycleScope.launch {
                // The network call runs on the IO dispatcher; any exception becomes null, and a
                // null response ends the coroutine with no further action.
                val response = async(Dispatchers.IO){
                    try {
                        val httpClient = OkHttpClientSingleton.getClient()
                        val requestBuilder = Request.Builder().url(deepLink.url)
                        val userAgentString = UserAgentProvider.getInstance().userAgentString
                        // The response is closed at once because only its request is read
                        // afterwards. After redirects that request is the last one OkHttp sent, so
                        // the query parameters below come from the URL the universal link finally
                        // landed on.
                        httpClient.newCall(requestBuilder.header("User-Agent", userAgentString).build()).execute().also { it.close() }
                    } catch (ex: Exception){
                        null
                    }
                }.await() ?: return@launch

                val postLoginPath = (response.request?.url?.queryParameter("postloginurl") ?: response.request?.url?.queryParameter("postloginmode"))?.trim('/') ?: run {
                    // Check if an org select is possible
                    response.request?.url?.queryParameter("orgId")?.let { orgId ->
                        ComponentAPIProvider.get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
                            ?.executeOrgSelectDeeplink(context, orgId)
                    }
                    return@launch
                }

                // Nested link that the following steps rewrite in turn; each step reparses the
                // edited string into a new Uri.
                var window = Uri.parse("epichttp://$postLoginPath")

                // The organization ID is read from the "orgId" param on either the outer or the nested link.
                val orgId = response.request!!.url!!.queryParameter("orgId")
                    ?: window.getQueryParameter("orgId")
                    ?: return@launch

                // Reached only when an orgId was found on the outer or the nested link; the same
                // value is cached below for pre-login selection.
                deepLink.params[DeepLinkParam.OrgId] = orgId

                // Applies an alternate redirect URL provided by the universal link
                (response.request!!.url!!.queryParameter("redirecturl")
                    ?: window.getQueryParameter("redirecturl"))?.let { redirectUrl ->
                    val updatedUrl = window.toString().replace("inside.asp", redirectUrl, true)
                    // Every "inside.asp" in the nested link, matched ignoring case, is replaced by
                    // the redirect URL, and the redirecturl param is then removed so it is not
                    // carried on. A link without that text changes only by the removal.
                    window = Uri.parse(updatedUrl.removeQueryParamFromUrl("redirecturl"))
                }

                // Grabs the encrypted account ID from a query parameter on the incoming or nested universal link.
                (response.request!!.url!!.queryParameter("eAccountId")
                    ?: window.getQueryParameter("eAccountId"))?.let { accountId ->
                        deepLink.params[DeepLinkParam.EncryptedAccountId] = accountId
                        // This option makes executeForPatient switch to the account's person even
                        // when no listener approves the switch.
                        deepLink.launchOptions.add(DeepLinkOption.SwitchPersonContext)

                        // eid, action and mode are removed from the nested link only when an
                        // account ID was found.
                        window = Uri.parse(window.toString()
                            .removeQueryParamFromUrl("eid")
                            .removeQueryParamFromUrl("action")
                            .removeQueryParamFromUrl("mode"))
                    }

                // Remove any of the query parameters we specifically handle, dumping all the remaining into the final deep link
                window = stripRedirectParams(window, response.request!!.url!!)

                // Expand generic ASP app link param/value pairs to first class params
                window = expandParamPairs(window)

                // Creates the final deep link
                val deepLinkToExecute = deepLink.copyWithNewUrl(window.toString())

                // The rewritten link goes through the normal path and its result is discarded;
                // when logged out, handleUnauthenticated in that path stores it as the waiting
                // link.
                executeLink(context, deepLinkToExecute)

                // If not logged in, store the organization to pre-select when the user completes login.
                if (WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.NOT_AUTHENTICATED) {
                    // The org ID is formatted before caching, then a local broadcast announces
                    // that a pre-login deep link has been registered.
                    PushNotificationOrgCache.getInstance().setPreLoginOrgId(NotificationActivity.formatOrgId(orgId))
                    BroadcastManager.sendLocalBroadcast(context, Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#PRELOGIN_DEEPLINK_REGISTERED"))
                }
            }

            // Returned before the request starts, so it does not say whether the link will open.
            return WPAPIDeepLinkExecuteResult.ExecutePendingRetrievingData
        }

        /**
         * Returns whether there is a current deep link, meaning a deep link that has not been
         * executed and is just waiting for the right conditions.
         * @return boolean for whether the DeepLinkManager has a deep link waiting to be executed
         */
        @JvmStatic
        fun hasCurrentDeepLink(): Boolean {
            // A link that fails DeepLink validation counts as absent even while the field is set.
            return currentDeepLink?.isValid == true
        }

        /**
         * Returns the parameters parsed from the current deep link's URL.
         * @return the params from the current deep link, or an empty map if there is no current deep link
         */
        @JvmStatic
        fun getCurrentUrlParams(): Map<String, Any?> {
            // A missing link and an empty URL both give a new empty map, so callers never receive
            // null.
            val deepLink = currentDeepLink ?: return HashMap<String, Any?>()
            return if (StringComparer.isNullOrEmpty(deepLink.url)) HashMap<String, Any?>() else getParamsFromUrl(
                deepLink.url
            )
        }

        /**
         * Executes the given url, launching the resulting activity for a result when a request id is given.
         * @param url a web url or mychart specific deep link
         * @param paramsMap param map to configure deep link intent (can be null)
         * @param opts deep link options (can be null)
         * @param requestId value sent back in [Activity.onActivityResult]
         * @param fragment used to launch the intent for [Activity.onActivityResult] result
         * @return [WPAPIDeepLinkExecuteResult] of the deep link
         */
        fun executeUrlWithFragment(context: Context, url: String?, paramsMap: MutableMap<DeepLinkParam, Any>?, opts: MutableSet<DeepLinkOption>?, requestId: Int?, fragment: Fragment?): WPAPIDeepLinkExecuteResult {
            // Unlike executeUrlWithParamsAndOptions, this keeps requestId and fragment, so
            // launchIntent can start the activity for a result.
            return executeDeepLinkFull(context, DeepLink.create(url, paramsMap, opts), requestId, fragment)
        }

        /**
         * Executes the url with the given deep link params and options.
         * @return result of deep link execution
         */
        @JvmStatic
        fun executeUrlWithParamsAndOptions(context: Context, url: String?, paramsMap: MutableMap<DeepLinkParam, Any>?, opts: MutableSet<DeepLinkOption>?): WPAPIDeepLinkExecuteResult {
            // Every URL overload ends here; DeepLink.create bundles URL, params and options before
            // the main-thread and validity checks in executeDeepLinkFull.
            return executeDeepLinkObject(context, DeepLink.create(url, paramsMap, opts))
        }

        /**
         * Invokes a deep link to execute in the app. The URL can be a standard web URL or a mychart specific deep link.
         * @param url a web url or mychart specific deep link
         * @return result of deep link execution
         */
        @JvmStatic
        fun executeUrl(context: Context, url: String?): WPAPIDeepLinkExecuteResult {
            // Passes fresh empty containers rather than null for params and options.
            return executeUrlWithParamsAndOptions(context, url, EnumMap<DeepLinkParam, Any>(DeepLinkParam::class.java), HashSet<DeepLinkOption>())
        }

        /**
         * Similar to [DeepLinkManager.executeUrl], this method accepts a set of deep link parameters
         * (see [DeepLinkParam] for supported keys and values).
         * @param url a web url or mychart specific deep link
         * @param deepLinkParams a map of key/values to be appended as query parameters
         * @return result of deep link execution
         */
        @JvmStatic
        fun executeUrlWithParams(context: Context, url: String?, deepLinkParams: MutableMap<DeepLinkParam, Any>?): WPAPIDeepLinkExecuteResult {
            // Same as executeUrlWithParamsAndOptions with an empty option set.
            return executeUrlWithParamsAndOptions(context, url, deepLinkParams, HashSet<DeepLinkOption>())
        }

        /**
         * Similar to [DeepLinkManager.executeUrl], this method accepts a set of deep link options
         * (see [DeepLinkOption] for possible values).
         * @param url a web url or mychart specific deep link
         * @param deepLinkOptions a set of [DeepLinkOption]s
         * @return result of deep link execution
         */
        @JvmStatic
        fun executeUrlWithOptionSet(context: Context, url: String?, deepLinkOptions: MutableSet<DeepLinkOption>?): WPAPIDeepLinkExecuteResult {
            // Same as executeUrlWithParamsAndOptions with an empty EnumMap of params.
            return executeUrlWithParamsAndOptions(context, url, EnumMap<DeepLinkParam, Any>(DeepLinkParam::class.java), deepLinkOptions)
        }

        /**
         * Executes an [IWPDeepLink].
         * @param iWPDeepLink the deep link to execute
         * @return result of deep link execution
         */
        @JvmStatic
        fun executeWpDeepLink(context: Context, iWPDeepLink: IWPDeepLink): WPAPIDeepLinkExecuteResult {
            // A link that is already an IDeepLink keeps its own params and gains AwaitSecurity in
            // its own option set, so a feature whose security is still loading waits instead of
            // failing.
            return if (iWPDeepLink is IDeepLink) {
                val deepLinkToExecute: IDeepLink = iWPDeepLink
                deepLinkToExecute.launchOptions.add(DeepLinkOption.AwaitSecurity)
                executeLink(context, deepLinkToExecute)
            } else {
                // Options are mapped by name, so each name must match a DeepLinkOption constant
                // exactly, or valueOf throws IllegalArgumentException.
                val opts = HashSet<DeepLinkOption>()
                for (opt in iWPDeepLink.options) {
                    opts.add(DeepLinkOption.valueOf(opt.name))
                }
                // Links from this path are also marked FromFeatureAndCodeModule and AwaitSecurity
                // on top of their own options.
                opts.add(DeepLinkOption.FromFeatureAndCodeModule)
                opts.add(DeepLinkOption.AwaitSecurity)
                executeUrlWithOptionSet(context, iWPDeepLink.url, opts)
            }
        }

        /**
         * Executes an [IDeepLink].
         * @param iDeepLink the deep link to execute
         * @return result of deep link execution
         */
        fun executeLink(context: Context, iDeepLink: IDeepLink): WPAPIDeepLinkExecuteResult {
            // Only URL, params and launch options are passed on, and the result comes from the
            // full URL path.
            return executeUrlWithParamsAndOptions(context, iDeepLink.url, iDeepLink.params, iDeepLink.launchOptions)
        }


        /**
         * Executes a push notification deep link.
         * @param remoteMessage the FCM RemoteMessage for the push notification that was tapped
         * @return result of deep link execution
         */
        @JvmStatic
        fun executePushMessage(context: Context, remoteMessage: RemoteMessage): WPAPIDeepLinkExecuteResult {
            // A message that cannot be parsed fails with
            // ExecuteFailedInvalidPushNotificationFormat before any shared state changes.
            val deepLink = PushNotificationDeepLink.fromRemoteMessage(remoteMessage) ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedInvalidPushNotificationFormat
            // The URL argument is null; the link is described only by the params and options taken
            // from the push message.
            return executeUrlWithParamsAndOptions(context, null, deepLink.params, deepLink.launchOptions)
        }

        /**
         * Executes a deep link to some destination in the application, using the provided [DeepLink]
         * object.
         *
         * @return result of running the deep link
         */
        @JvmStatic
        fun executeDeepLinkObject(context: Context, deepLink: DeepLink?): WPAPIDeepLinkExecuteResult {
            // No request code is given, so a successful launch uses startActivity.
            return executeDeepLinkFull(context, deepLink, null)
        }

        /**
         * Executes a deep link to some destination in the application, and allows waiting on the result.
         *
         * @return result of running the deep link
         */
        fun executeDeepLinkFull(context: Context, deepLink: DeepLink?, requestId: Int? = null, fragment: Fragment? = null): WPAPIDeepLinkExecuteResult {
            // The later steps read and write the shared companion fields and show UI, so a call
            // off the main thread fails at once and also clears any waiting link.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return clearAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedNotOnUIThread)
            }

            // Universal links skip the validity checks below; the async path rewrites them and
            // re-enters through executeLink.
            if (deepLink != null && deepLink.isUniversalLink) {
                // Dynamically retrieve the information needed to navigate to the deep link and execute
                return retrieveDeepLinkData(context, deepLink)
            }

            // Each failure in this chain goes through clearAndReturn, so a bad link also drops
            // whatever link was waiting before it.
            if (deepLink == null || !deepLink.isValid) {
                return clearAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl)
            } else if (deepLink.getFeatureType() === BaseFeatureType.LOGOUT) {
                return clearAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedLogout)
            } else if (deepLink.isExternalOpenUrl) {
                return clearAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedExternalLinkUnsupported)
            } else if (deepLink.isOpenUrlFromFeature) {
                return clearAndReturn(WPAPIDeepLinkExecuteResult.ExecuteFailedUnsupported)
            }

            // When logged out the link is stored as currentDeepLink and pending login is reported;
            // org, patient and data checks are not run on this call.
            if (handleUnauthenticated(deepLink)) {
                return WPAPIDeepLinkExecuteResult.ExecutePendingLogin
            }

            // Check the Org and Patient against current context

            checkAndExecute(context, deepLink)?.let { result ->
                if (result == WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotFound && WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.LIMITED_AUTHENTICATION) {
                    // We are limitedly authenticated so let's execute pending login.
                    // After completing login complete the deep link
                    currentDeepLink = deepLink
                    return WPAPIDeepLinkExecuteResult.ExecutePendingLogin
                }
                // Any other non-null result from the org or patient check is final and clears the
                // waiting link; null means the checks passed or a patient switch was started.
                return clearAndReturn(result)
            }
            // While a loader fetches extra data, its callback later runs the modified link through
            // executeLink.
            if (loadDeepLinkData(context, deepLink)) {
                return WPAPIDeepLinkExecuteResult.ExecutePendingRetrievingData
            }

            // Any state other than full authentication reaches here, because not-authenticated was
            // handled above; the link is kept for after login.
            if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
                currentDeepLink = deepLink
                // Just Execute pending login if we aren't authenticated
                return WPAPIDeepLinkExecuteResult.ExecutePendingLogin
            }

            // From here the link runs now, so it is no longer waiting.
            currentDeepLink = null

            // currentDeepLink was cleared just above, so a link refused here because another
            // launch holds the lock is not kept.
            if (!scheduleTimeout(context)) {
                return WPAPIDeepLinkExecuteResult.ExecuteFailedOtherDeepLinkInProgress
            }

            // ExecutePendingUpdatedSecurity leaves the lock, timer and pended receiver in place
            // until the broadcast replays the link or the timeout fires; every other result
            // releases them here.
            val result = executeWithListener(deepLink, context, requestId, fragment)
            if (result !== WPAPIDeepLinkExecuteResult.ExecutePendingUpdatedSecurity) {
                resetDeepLinkState(context)
            }
            return result
        }

        /**
         * A listener that returns true claims the link and nothing is launched; false, or no
         * listener, falls through to routing.
         */
        private fun executeWithListener(deepLink: DeepLink, context: Context, requestId: Int?, fragment: Fragment?): WPAPIDeepLinkExecuteResult {
            deepLinkActionListener?.let {
                val result = it.onDeepLinkInvoked(deepLink, deepLink.buildParamMap())
                if (result) {
                    return WPAPIDeepLinkExecuteResult.ExecuteSuccess
                }
            }

            // Find the feature type
            val featureType = DeepLinkRouter.resolveFeature(deepLink)
            // Use that info to build the intent
            val intent = buildFeatureIntent(context, featureType, deepLink)

            // The intent may be null when no feature type or base intent resolved; launchIntent
            // checks for that only after its security checks and fixed results.
            return launchIntent(context, deepLink, intent, requestId, fragment)
        }

        /**
         * Builds and adjusts features intent.
         *
         * @param context
         * @param deepLink
         * @return appropriate intent for link
         */
        @JvmStatic
        fun buildFeatureIntent(context: Context?, featureType: BaseFeatureType?, deepLink: DeepLink): Intent? {
            // Returns null when featureType is null or SpringboardIntents builds no intent;
            // otherwise the base intent gains the feature extras and the link's query parameters.
            return featureType?.let {
                val baseIntent = SpringboardIntents.buildIntent(context, it, deepLink)
                baseIntent?.let { intent ->
                    applyFeatureExtras(deepLink, intent, it, deepLink.toParameterList())
                }
            }
        }

        /**
         * Extras depend on the link URL and feature type; the queryparameters list is attached in
         * every case, and executeExternalPayment reads it back from the intent.
         */
        private fun applyFeatureExtras(deepLink: DeepLink, intent: Intent, featureType: BaseFeatureType, parameterList: ArrayList<Parameter>): Intent? {
            var mutableIntent = intent

            // The lower-casing uses a fixed locale so the result does not vary with device
            // language; the check below is a plain substring match.
            var lowerCaseUrl = deepLink.stripScheme().url.lowercase(Locale.US)

            if (lowerCaseUrl.contains(DeepLinkFeatureIdentifier.COMMUNITY_MANAGE_LINKED.featureString)) {
                mutableIntent.putExtra("linkOrg", true)
                mutableIntent.putExtra("communityUpdateContextURL", IH2GManageMyAccountComponentAPI.CommunityUpdateContext.MANAGEMYACCOUNT.value)
            }

            if (featureType == BaseFeatureType.GENERIC_MO_JUMP) {
                // addToFragmentParameters returns the intent to use, so it replaces the working
                // one and later extras are put on the returned intent.
                mutableIntent = ComponentActivity.addToFragmentParameters(mutableIntent, "KEY_GENERIC_LINK", deepLink.url)
            }

            if (featureType == BaseFeatureType.DRIVING_DIRECTIONS) {
                // launchIntent reads this flag; without it, a link with a non-blank h2g_org_id
                // shows the unsupported alert instead of launching.
                mutableIntent.putExtra("hasH2GSupported", true)
            }

            mutableIntent.putParcelableArrayListExtra("queryparameters", parameterList)
            return mutableIntent
        }

        /**
         * Order matters: security load status first, then fixed results for the type, then a null
         * intent, then the H2G check, and only then is an activity started.
         */
        private fun launchIntent(context: Context, deepLink: DeepLink, intent: Intent?, requestId: Int?, fragment: Fragment?): WPAPIDeepLinkExecuteResult {
            val type = deepLink.getFeatureType()

            // Only features whose security is not yet enabled are checked. While security is
            // loading or partly loaded the link may wait through checkAwaitSecurity; if it cannot
            // wait it fails as out of date.
            if (!type.isSecurityEnabled) {
                when (SessionManager.getFeatureLoadStatus(deepLink.wprId)) {
                    IAuthenticationComponentAPI.FeatureLoadStatus.LOADING, IAuthenticationComponentAPI.FeatureLoadStatus.PARTIALLY_LOADED -> {
                        return if (checkAwaitSecurity(context, deepLink)) {
                            WPAPIDeepLinkExecuteResult.ExecutePendingUpdatedSecurity
                        } else {
                            WPAPIDeepLinkExecuteResult.ExecuteFailedSecurityOutOfDate
                        }
                    }
                    else -> {
                        (SessionManager.getPersonWithIdentifier(deepLink.wprId) as? IPEPerson)?.let {
                            // With loading finished, a person whose account ID type is REL_ID
                            // fails as out of date; any other person, or none found, continues.
                            if (it.accountIDType == IAuthenticationComponentAPI.IDType.REL_ID)
                            return WPAPIDeepLinkExecuteResult.ExecuteFailedSecurityOutOfDate
                        }
                    }
                }
            }


            // When getResult gives a result for this feature type, that result is returned and
            // nothing is launched.
            val result = WPAPIDeepLinkExecuteResult.getResult(type)
            if (result != null) {
                return result
            }

            // Checked after the fixed results, so types that map to a fixed result never need an
            // intent.
            if (intent == null) {
                return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
            }

            val deepLinkParams = deepLink.toParameterList()
            // The name match ignores case and a blank value counts as absent.
            val containsH2GOrg =
                deepLinkParams.any { it.name.equals("h2g_org_id", true) && !StringUtils.isNullOrWhiteSpace(it.value) }
            val hasH2GSupported = intent.getBooleanExtra("hasH2GSupported", false)

            // If the link requires H2G but H2G isn't supported, show an alert instead
            return if (containsH2GOrg && !hasH2GSupported) {
                // The alert is shown with no callback, and the caller gets the failure result at
                // once without waiting for it.
                showUnsupportedAlert(context, deepLink, null)
                WPAPIDeepLinkExecuteResult.ExecuteFailedH2GUnsupported
            } else if (type === BaseFeatureType.EXTERNAL_PAYMENT_WINDOW) {
                executeExternalPayment(context, intent)
            } else if (type === BaseFeatureType.DRIVING_DIRECTIONS) {
                launchDrivingDirections(context, intent)
            } else {
                // modifyIntent runs last, after every extra is in place, so the feature type sees
                // the final intent.
                type.modifyIntent(intent, context)

                // A request code prefers the fragment, then an Activity context; a plain Context
                // cannot return a result, so it falls back to startActivity and the code is not
                // used.
                if (requestId != null) {
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, requestId)
                    } else if (context is Activity) {
                        context.startActivityForResult(intent, requestId)
                    } else {
                        context.startActivity(intent)
                    }
                } else {
                    context.startActivity(intent)
                }

                WPAPIDeepLinkExecuteResult.ExecuteSuccess
            }
        }

        /**
         * Pends the link only if it asked for AwaitSecurity and the context is a non-activity or a
         * live activity; a null context or a destroyed or finishing activity gives false.
         */
        private fun checkAwaitSecurity(context: Context?, deepLink: IDeepLink): Boolean {
            val shouldAwaitSecurity = deepLink.launchOptions.contains(DeepLinkOption.AwaitSecurity)
            val isValidAwaitActivity  = context?.let { curContext ->
                when(curContext){
                    is Activity -> !curContext.isDestroyed && !curContext.isFinishing
                    else -> true
                }
            } ?: false

            return when {
                !shouldAwaitSecurity || !isValidAwaitActivity -> false
                else -> {
                    // The option is removed first, so the same link object no longer asks to wait
                    // when it is replayed.
                    deepLink.launchOptions.remove(DeepLinkOption.AwaitSecurity)
                    // The cast requires the link to be a DeepLink; any other IDeepLink throws
                    // ClassCastException here.
                    pendedDeepLink = deepLink as DeepLink
                    // Register for the broadcast that executes the pended deep link
                    if (pendedDeepLinkReceiver == null) {
                        // Registered only when no receiver exists; a second pending link while one
                        // is registered reuses it, and only the latest link stays in
                        // pendedDeepLink.
                        BroadcastManager.registerLocalReceiver(
                            context,
                            getExecutePendedDeepLinkBroadcastReceiver(),
                            "executePendedDeepLink"
                        )
                    }
                    // The loading screen is opened for the link's wprId, or the current user's
                    // account ID when the link has none.
                    context?.startActivity(
                        DeepLinkLoadingActivity.createIntent(
                            context, deepLink.wprId ?: SessionManager.getUserAccountId(), 15000
                        ))
                    true
                }
            }
        }

        /**
         * Synchronized on the companion so concurrent callers create a single receiver. onReceive
         * only calls postReset, which moves the replay to the main thread.
         */
        @Synchronized
        private fun getExecutePendedDeepLinkBroadcastReceiver(): BroadcastReceiver {
            if (pendedDeepLinkReceiver == null) {
                pendedDeepLinkReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent?) {
                        postReset(context)
                    }
                }
            }
            return pendedDeepLinkReceiver!!
        }

        // Returns a copy of the current deep link and clears it
        fun takePendingDeepLink(): IDeepLink? {
            // The copy is made before clearing, so the caller gets its own DeepLink and
            // currentDeepLink becomes null. Unlike hasCurrentDeepLink, validity is not checked, so
            // an invalid waiting link is still returned.
            return currentDeepLink?.let { clone ->
                val dl = DeepLink(clone)
                currentDeepLink = null
                dl
            }
        }

        /**
         * Creates a deep link object which can be executed later (without affecting the
         * pending deep link). The key-value pairs are provided in the `params` map, and will be encoded.
         * @param scheme a base url to prepend to the data.
         * @param feature a constant used to identify the feature (see [DeepLinkFeatureIdentifier]
         * @return [DeepLink] object that can be executed later
         */
        @JvmStatic
        fun createDeepLink(scheme: String, feature: DeepLinkFeatureIdentifier, params: Map<String, String?>?): DeepLink {
            // Always encodes values; createDeepLinkWithEncoding lets callers skip encoding for
            // values that are already encoded.
            return createDeepLinkWithEncoding(scheme, feature, params, true)
        }

        fun createDeepLinkWithEncoding(scheme: String, feature: DeepLinkFeatureIdentifier, params: Map<String, String?>?, paramsShouldBeEncoded: Boolean) : DeepLink {
            // The URL is the scheme text followed directly by the feature string; no separator is
            // added between them.
            val deepLink = DeepLink("$scheme${feature.featureString}")

            // Add Query Params
            if (params != null) {
                // Parameters are added in the map's iteration order, and a null value is passed to
                // addQueryParamWithOption unchanged.
                for ((key, value) in params) {
                    deepLink.addQueryParamWithOption(key, value, paramsShouldBeEncoded)
                }
            }
            return deepLink;
        }

        /**
         * Creates a deep link string that can be executed later (without affecting the
         * pending deep link). The key-value pairs are provided in the `params` map, and will be encoded.
         * @param scheme a base url to prepend to the data.
         * @param feature a constant used to identify the feature (see [DeepLinkFeatureIdentifier]
         * @return String that can be executed later
         */
        @JvmStatic
        fun buildDeepLinkUrl(scheme: String, feature: DeepLinkFeatureIdentifier, params: Map<String, String?>?): String {
            return buildDeepLinkUrlEncoded(scheme, feature, params, true)
        }

        /**
         * With null params the bare scheme plus feature string is returned; otherwise a throwaway
         * DeepLink is built only to reuse its query-param handling, and just its url is returned.
         */
        fun buildDeepLinkUrlEncoded(scheme: String, feature: DeepLinkFeatureIdentifier, params: Map<String, String?>?, paramsShouldBeEncoded: Boolean): String {
            if (params == null) {
                return "$scheme${feature.featureString}"
            }
            return DeepLink("$scheme${feature.featureString}").apply {
                for ((key, value) in params) {
                    addQueryParamWithOption(key, value, paramsShouldBeEncoded)
                }
            }.url
        }

        /**
         * Parses a mychart deep link url (or standard web url) and returns a map of the key-value pairs found in the url.
         * @param deepLinkUrl the url to parse
         * @return a map of the key-value pairs found in the url
         */
        @JvmStatic
        fun getParamsFromUrl(deepLinkUrl: String): Map<String, Any?> {
            // Parsing is left to DeepLinkRouter; getCurrentUrlParams uses this on the waiting
            // link's URL.
            return DeepLinkRouter.getDeepLinkParameters(deepLinkUrl)
        }

        /**
         * @param url the deep link url or web url to check for validity
         * @return true if the deep link url is valid
         */
        @JvmStatic
        fun isValidDeepLinkUrl(url: String?): Boolean {
            // A DeepLink is built only to run its validation; a null URL is passed to the
            // constructor as it is.
            return DeepLink(url).isValid
        }


        /**
         * Synchronously checks whether the current security state allows the given person to use the feature of the deep link url.
         *
         * @param deepLinkUrl the deep link url or web url to check
         * @return AccessResult that indicates whether or not the feature can be accessed
         */
        @JvmStatic
        fun checkAccess(deepLinkUrl: String, person: IWPPerson): AccessResult {
            // Wraps the string in a DeepLink and applies the same checks as checkAccessForLink.
            return checkAccessForLink(DeepLink(deepLinkUrl), person)
        }


        /**
         * Synchronously checks whether the current security state allows the given person to use the feature of the deep link.
         *
         * @param deepLink the deep link to check
         * @return AccessResult that indicates whether or not the feature can be accessed
         */
        fun checkAccessForLink(deepLink: IWPDeepLink, person: IWPPerson): AccessResult {
            // The first failing check decides the result, in this order: blank URL,
            // authentication, unsupported feature, homepage route for generic jumps, server
            // support, security, then feature enablement.
            if (StringUtils.isNullOrWhiteSpace(deepLink.url)) {
                return AccessResult.UNKNOWN_ERROR
            }
            if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
                return AccessResult.NOT_AUTHENTICATED
            }
            val featureType = DeepLinkRouter.resolveFeatureFromLink(deepLink)
            if (featureType === BaseFeatureType.UNSUPPORTED) {
                return AccessResult.MISSING_SERVER_UPDATE
            }

            // GENERIC_MO_JUMP links, except the three activity features listed in
            // isGenericJumpExcluded, are judged by the person's homepage menus instead of feature
            // flags.
            if (isGenericJumpExcluded(featureType, DeepLink.convertWPDeepLink(deepLink).apiActivity)) {
                return checkHomepageAccess(deepLink, person)
            }

            if (!featureType.isServerSupported) {
                return AccessResult.MISSING_SERVER_UPDATE
            }
            // Missing security is split by load status: loading or partly loaded gives
            // SECURITY_NOT_LOADED, so the caller can try later; any other status gives
            // MISSING_SECURITY.
            if (!featureType.isSecurityEnabled(person)) {
                return if (SessionManager.getFeatureLoadStatus(person.accountId) == IAuthenticationComponentAPI.FeatureLoadStatus.LOADING
                    || SessionManager.getFeatureLoadStatus(person.accountId) == IAuthenticationComponentAPI.FeatureLoadStatus.PARTIALLY_LOADED
                ) {
                    AccessResult.SECURITY_NOT_LOADED
                } else {
                    AccessResult.MISSING_SECURITY
                }
            }
            // A feature that passes every earlier check but is not enabled for the person yields
            // UNKNOWN_ERROR.
            return if (!featureType.isFeatureEnabled(person)) {
                AccessResult.UNKNOWN_ERROR
            } else AccessResult.ACCESS_ALLOWED
        }

        /**
         * AccessResult.valueOf maps the homepage result by constant name, so both enums must share
         * names or valueOf throws IllegalArgumentException.
         */
        private fun checkHomepageAccess(link: IWPDeepLink, person: IWPPerson): AccessResult {
            val deepLink = DeepLink.convertWPDeepLink(link)
            val homepageAccessResult = WPAPIHomepage.accessResultForHomepage()
            val accessResult = AccessResult.valueOf(homepageAccessResult.name)

            if (accessResult != AccessResult.ACCESS_ALLOWED) {
                return accessResult
            }

            val staticMenus = HomePageComponentAPI.getStaticMenus()

            // No menus for anyone means menus have not loaded; menus that loaded with none for
            // this person are treated as UNKNOWN_ERROR.
            if (staticMenus == null || staticMenus.isEmpty()) {
                return AccessResult.MENUS_NOT_LOADED
            }

            val personMenus = staticMenus[person.accountId]
            if (personMenus == null || personMenus.isEmpty()) {
                return AccessResult.UNKNOWN_ERROR
            }

            for (group in personMenus) {
                for (menuItem in group.menuItems) {
                    // Access is allowed only when some menu item's launch URI matches the link
                    // ignoring its scheme; no match in any group falls through to UNKNOWN_ERROR.
                    if (deepLink.isSchemeInsensitiveEqual(menuItem.launchUri)) {
                        return AccessResult.ACCESS_ALLOWED
                    }
                }
            }
            return AccessResult.UNKNOWN_ERROR
        }

        private fun isGenericJumpExcluded(
            featureType: BaseFeatureType,
            apiActivity: WPAPIActivityIdentifier
        ): Boolean {
            // True only for generic jumps whose activity feature is none of video visit
            // participants, report viewer or bedside self-service tablet code; the identifiers are
            // created only to read their feature values, and every other type keeps the normal
            // checks.
            return if (featureType !== BaseFeatureType.GENERIC_MO_JUMP) {
                false
            } else {
                when (apiActivity.feature) {
                    WPAPIActivityIdentifier.VideoVisitParticipants()
                        .feature,WPAPIActivityIdentifier.ReportViewer("")
                        .feature,WPAPIActivityIdentifier.BedsideSelfServiceTabletCode()
                        .feature -> false

                    else -> true
                }
            }
        }

        /**
         * Builds an intent for the given url.
         */
        @JvmStatic
        fun buildIntentForUrl(url: String?, context: Context?): Intent? {
            // Null URL or context gives null. Routing only builds the intent, with none of the
            // login, org, patient or lock handling of executeDeepLinkFull.
            if (url == null || context == null) {
                return null
            }
            return DeepLinkRouter.getIntentForDeepLink(DeepLink(url), context)
        }

        @JvmStatic
        fun buildIntentWithParams(
            url: String?,
            context: Context?,
            paramsMap: MutableMap<DeepLinkParam, Any>?,
            deepLinkOptions: MutableSet<DeepLinkOption>?
        ): Intent? {
            if (url == null || context == null) {
                return null
            }
            // Same as buildIntentForUrl, but params and options are bundled through
            // DeepLink.create first.
            return DeepLinkRouter.getIntentForDeepLink(DeepLink.create(url, paramsMap, deepLinkOptions),
                context
            )
        }


        /**
         * The guard ends the call without an alert when the link carries
         * SuppressH2GUnsupportedAlert.
         */
        @JvmStatic
        fun showUnsupportedAlert(context: Context, deepLink: DeepLink, callback: AlertDialogHelper.DialogCallback?) {
            guard(!deepLink.launchOptions.contains(DeepLinkOption.SuppressH2GUnsupportedAlert))?.let {
                return
            }
            var orgName: String? = null
            val paramList = deepLink.toParameterList()
            // remoteOrgName is matched ignoring case and the last match wins; a blank or missing
            // name selects the message that omits the org.
            for (i in paramList) {
                if (i.name.equals("remoteOrgName", true)) {
                    orgName = i.value
                }
            }
            val errorMessage = if (StringUtils.isNullOrWhiteSpace(orgName)) {
                context.getString(
                    R.string.wp_community_deeplink_error_message_no_org_name,
                    SessionManager.getBrandName()
                )
            } else {
                context.getString(
                    R.string.wp_community_deeplink_error_message,
                    SessionManager.getBrandName(), orgName
                )
            }
            // The dialog has no title; the callback, which may be null, is handed to
            // AlertDialogHelper.
            AlertDialogHelper.showAlert(context, null, errorMessage, null, callback)
        }


        /**
         * Every failure path goes through here, so a failed link never stays as the waiting link.
         */
        private fun clearAndReturn(result: WPAPIDeepLinkExecuteResult): WPAPIDeepLinkExecuteResult {
            currentDeepLink = null
            return result
        }


        @MainThread
        private fun handleUnauthenticated(deepLink: DeepLink): Boolean {
            // Only the not-authenticated state parks the link here; limited authentication returns
            // false and goes on to the org and patient checks.
            if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.NOT_AUTHENTICATED) return false

            // Once the provider is removed, a later run of this stored link finds none, so
            // checkOrgMismatch shows no mismatched-org alert for it.
            deepLink.params.remove(DeepLinkParam.AlertProvider)
            currentDeepLink = deepLink

            // With PreventSwitchOrgsOnLoginPage and a non-blank org ID, that org is cached to be
            // preselected on the login page.
            if (deepLink.launchOptions.contains(DeepLinkOption.PreventSwitchOrgsOnLoginPage)) {
                if (deepLink.getOrgId() != null && !deepLink.getOrgId()!!.isBlank()) {
                    PushNotificationOrgCache.getInstance()!!.setPreLoginOrgId(deepLink.getOrgId())
                }
            }
            return true
        }

        /**
         * Posts even when already on the main thread, so the replay runs after the current message
         * has finished.
         */
        private fun postReset(context: Context) {
            val mainThreadHandler = Handler(Looper.getMainLooper())
            mainThreadHandler.post { resetPendingOnMain(context) }
        }

        @MainThread
        private fun resetPendingOnMain(context: Context) {
            // Read before resetDeepLinkState clears pendedDeepLink, otherwise nothing would be
            // left to replay.
            val curDeepLink = pendedDeepLink
            resetDeepLinkState(context)
            pendedDeepLink = null
            // If curDeepLink is null do nothing
            if (curDeepLink != null) {
                // A DeepLinkHomeActivity context drops the link instead of replaying it; state has
                // already been reset.
                if (context is DeepLinkHomeActivity) {
                    return
                }
                // The replay runs after the lock was released above, so it can take the lock again
                // for its own launch.
                DeepLinkComponentApi().execute(context, curDeepLink)
            }
        }

        /**
         * isWriteLocked is true even when the calling thread holds the lock, so a nested launch on
         * the main thread is refused rather than re-entering.
         */
        private fun scheduleTimeout(context: Context): Boolean {
            if (deepLinkLock.isWriteLocked) {
                return false
            }
            deepLinkLock.writeLock().lock()
            val mainThreadHandler = Handler(Looper.getMainLooper())

            val task = object : TimerTask() {
                override fun run() {
                    // The timer thread only posts; the reset then runs on the main thread, which
                    // holds the lock, so isHeldByCurrentThread lets it unlock.
                    mainThreadHandler.post { resetDeepLinkState(context) }
                }
            }
            // Each launch gets a new Timer, because the previous one was cancelled when its lock
            // was released.
            timeoutTimer = Timer()
            timeoutTimer.schedule(task, deepLinkTimeoutMs.toLong())

            return true
        }

        /**
         * Only the lock holder releases the lock and cancels the timer; on other threads, or with
         * no lock held, only the pended link and receiver are cleared.
         */
        private fun resetDeepLinkState(context: Context) {
            if (deepLinkLock.writeLock().isHeldByCurrentThread) {
                deepLinkLock.writeLock().unlock()
                timeoutTimer.cancel()
            }
            pendedDeepLink = null
            if (pendedDeepLinkReceiver != null) {
                unregisterPendedReceiver(context)
            }
        }

        /**
         * Shares the companion's monitor with the receiver getter, so a receiver is not created
         * and unregistered at the same moment.
         */
        @Synchronized
        private fun unregisterPendedReceiver(context: Context) {
            // Double nested null check to enforce synchronized behavior
            if (pendedDeepLinkReceiver != null) {
                BroadcastManager.unregisterReceiver(context, pendedDeepLinkReceiver)
                pendedDeepLinkReceiver = null
            }
        }

        /**
         * An org mismatch is checked before the patient; null means the link may go on.
         */
        private fun checkAndExecute(context: Context, deepLink: DeepLink): WPAPIDeepLinkExecuteResult? {
            if (checkOrgMismatch(context, deepLink)) {
                return WPAPIDeepLinkExecuteResult.ExecuteFailedMismatchedOrganization
            }
            return executeForPatient(context, deepLink)
        }

        /**
         * Any ActivityNotFoundException from a direct start here shows a generic directions alert
         * and returns ExecuteFailedUnsupported. Starts made later from the consent dialog run
         * outside this try.
         */
        private fun launchDrivingDirections(context: Context, intent: Intent): WPAPIDeepLinkExecuteResult {
            try {
                AppSessionController.addAuditLogEntry(
                    AuditLogEntry(
                        AuditUtil.LogType.DrivingDirections,
                        AuditUtil.CommandActionType.Get,
                        "getting driving directions"
                    )
                )
                // When needExtraGeoIntentHandling is true, the intent is pinned to the maps app
                // package.
                var hasGoogleMaps: Boolean = IntentUtil.needExtraGeoIntentHandling()
                if (hasGoogleMaps) {
                    intent.setPackage("com.google.android.apps.maps")
                }
                // With the consent feature on, a stored consent flag skips the dialog; otherwise
                // the dialog decides, and ExecuteSuccess is still returned before the user
                // answers.
                if (SessionManager.hasFeature2024(
                        AuthenticateResponse.Available2024Features.DRIVING_DIRECTIONS_CONSENT_ENABLED)) {
                    val dirConsentPref: SharedPreferences = context.getSharedPreferences("DRIVING_DIRECTIONS_CONSENT", Context.MODE_PRIVATE)
                    val isDirAllowed = dirConsentPref.getBoolean("DRIVING_DIRECTIONS_CONSENT", false)
                    if (isDirAllowed) {
                        context.startActivity(intent)
                    } else {
                        showDrivingConsentDialog(context, intent)
                    }
                } else {
                    context.startActivity(intent)
                }
                return WPAPIDeepLinkExecuteResult.ExecuteSuccess
            } catch (e: ActivityNotFoundException) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.wp_futureappointment_directionsalert)
                    .setPositiveButton(R.string.wp_generic_ok, null).setTitle("")
                val dialog = builder.create()
                dialog.show()
            }
            return WPAPIDeepLinkExecuteResult.ExecuteFailedUnsupported
        }

        /**
         * Acts on the first eppurl parameter in the queryparameters list put there by
         * applyFeatureExtras; a missing list, no eppurl, or a non-FragmentActivity context for the
         * prompt fails as unknown.
         */
        private fun executeExternalPayment(
            context: Context,
            intent: Intent?
        ): WPAPIDeepLinkExecuteResult {
            if (intent == null) {
                return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
            }
            val deepLinkParameterList = intent.getParcelableArrayListExtraCompat("queryparameters", Parameter::class.java) ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown

            for (i in deepLinkParameterList) {
                if (!("eppurl".equals(i.name, ignoreCase = true))) {
                    continue
                }

                // A blank eppurl, or one not starting with http in any case, fails as a bad URL.
                guard(!StringUtils.isNullOrWhiteSpace(i.value) && i.value.startsWith(
                        "http",
                        true
                    )
                )?.let {
                    return WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl
                }

                // A missing web server fails as unknown; the later non-null assertion relies on
                // this check.
                guard(SessionManager.getWebServer() != null)?.let {
                    return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
                }
                val server = SessionManager.getWebServer()!!
                // URLs the app should handle for the organization's allowed hosts go through a
                // yes/no prompt before the external browser opens; any other URL opens in a themed
                // custom tab.
                if (WebUtil.applicationShouldHandleUrlWithAllowedHosts(i.value, server.organizationAllowedHosts)) {
                    if (context is FragmentActivity) {
                        val appName = context.getString(R.string.app_name)
                        val alertFragment = AlertUtil.makeAlertFragment(
                            context,
                            server.theme,
                            "",
                            context.getString(
                                R.string.wp_web_gotobrowser,
                                i.value,
                                appName
                            ),
                            true
                        )
                        val onYesListener = DialogInterface.OnClickListener { di, which ->
                            WebUtil.launchBrowser(context, i.value)
                            di.dismiss()
                        }
                        val onNoListener = DialogInterface.OnClickListener { di, which ->
                            di.dismiss()
                        }
                        alertFragment.addPositiveButton(
                            context.getString(R.string.wp_web_yes),
                            onYesListener
                        )
                        alertFragment.addNegativeButton(
                            context.getString(R.string.wp_web_no),
                            onNoListener
                        )
                        // Success is reported once the dialog is shown, before the user chooses.
                        alertFragment.show(context.supportFragmentManager, null)
                    } else {
                        return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
                    }
                } else {
                    // Build any customizations
                    val customTabsIntent =
                        CustomTabsIntent.Builder() // Is a builder
                    val theme: IPETheme? = ContextProvider.getThemeForCurrentOrganization()
                    // Without a theme the custom tab keeps the browser's default toolbar color.
                    if (theme != null) {
                        // Color scheme from the organization's theme
                        val customBuilder =
                            CustomTabColorSchemeParams.Builder().setToolbarColor(theme.getBrandedColor(
                                    context,
                                    IPETheme.BrandedColor.BAR_TINT_COLOR
                                )
                            )
                                .build()
                        customTabsIntent.setDefaultColorSchemeParams(customBuilder)
                    }
                    // Instant apps, the default share item and title display are set the same way
                    // for every payment tab.
                    customTabsIntent.setInstantAppsEnabled(false)
                    customTabsIntent.setDefaultShareMenuItemEnabled(false)
                    customTabsIntent.setShowTitle(true)
                    val customTabsIntentBuilt =
                        customTabsIntent.build() // Is custom intent
                    // Show the customized webView
                    DeviceUtil.setCustomtabsOpened(true)
                    // The custom-tab flag is set and the idle timer paused before the tab opens.
                    IdleTimer.pause()
                    val url = Uri.parse(i.value)
                    // setFlags replaces any earlier flags with NO_HISTORY, and CLEAR_TOP is then
                    // added to it.
                    customTabsIntentBuilt.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    customTabsIntentBuilt.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // These extras only take effect in browsers that read them; other browsers
                    // ignore unknown extras.
                    customTabsIntentBuilt.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
                    customTabsIntentBuilt.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)
                    customTabsIntentBuilt.launchUrl(context, url)
                }
                return WPAPIDeepLinkExecuteResult.ExecuteSuccess
            }
            return WPAPIDeepLinkExecuteResult.ExecuteFailedUnknown
        }

        /**
         * Allow once starts the intent, allow always also saves the consent flag that
         * launchDrivingDirections checks, and don't allow only dismisses; the app name is null
         * when the application component is not available.
         */
        private fun showDrivingConsentDialog(context: Context, intent: Intent) {
            val appApi = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            val builder = AlertDialog.Builder(context)
            val body1 = context.getString(R.string.wp_driving_directions_consent_popup_text_unknown_sentenceone)
            val body2 = context.getString(R.string.wp_driving_directions_consent_popup_text_unknown_sentencetwo, appApi?.getAppDisplayName(context))
            // The two sentences are joined with a blank line between them.
            val fullMsg = "$body1\n\n$body2"
            builder.setTitle(R.string.wp_driving_directions_consent_popup_title).setMessage(fullMsg)
                .setPositiveButton(R.string.wp_generic_allow_once) { dialog, which ->
                    launchIntentOnAllow(context, intent, dialog, which)
                }
                .setNegativeButton(R.string.wp_generic_allow_always) { dialog, which ->
                    allowAlwaysDrivingDirections(context, intent, dialog, which)
                }
                .setNeutralButton(R.string.wp_generic_dont_allow) { dialog, which ->
                    dismissDialog(dialog, which)
                }
            val dialog = builder.create()
            dialog.show()
        }

        /**
         * Runs from the dialog click, outside the ActivityNotFoundException handler in
         * launchDrivingDirections.
         */
        private fun launchIntentOnAllow(context: Context, intent: Intent, dialog: DialogInterface, which: Int) {
            context.startActivity(intent)
        }

        private fun allowAlwaysDrivingDirections(context: Context, intent: Intent, dialog: DialogInterface, which: Int) {
            // Same preferences file and key that launchDrivingDirections reads, so later links
            // skip the dialog; apply writes in the background.
            val dirConsentPref: SharedPreferences = context.getSharedPreferences("DRIVING_DIRECTIONS_CONSENT", Context.MODE_PRIVATE)
            val dirConsentEditor: SharedPreferences.Editor = dirConsentPref.edit()
            dirConsentEditor.putBoolean("DRIVING_DIRECTIONS_CONSENT", true)
            dirConsentEditor.apply()
            context.startActivity(intent)
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            // Dismissing is the whole action; the intent is not started.
            dialog.dismiss()
        }

        private fun checkOrgMismatch(
            context: Context,
            deepLink: DeepLink
        ): Boolean {
            // A link mismatches only when it has a non-empty org ID that WebServer.isHostAllowed
            // rejects; a link with no org ID never mismatches.
            if (!(StringComparer.isNullOrEmpty(deepLink.getOrgId()) || WebServer.isHostAllowed(
                    deepLink.getOrgId()
                ))
            ) {
                // The alert needs both ShowAlertForMismatchedOrg and an IDeepLinkAlertProvider in
                // params; otherwise the mismatch is silent.
                if (deepLink.launchOptions
                        .contains(DeepLinkOption.ShowAlertForMismatchedOrg)
                ) {
                    val provider: IDeepLinkAlertProvider? =
                        if (deepLink.params
                                .get(DeepLinkParam.AlertProvider) is IDeepLinkAlertProvider
                        ) {
                            deepLink.params.get(DeepLinkParam.AlertProvider) as IDeepLinkAlertProvider?
                        } else {
                            null
                        }
                    provider?.showMismatchedOrgAlertDialog(context, deepLink)
                }

                // Null out the loader's callback
                if (deepLink.params.get(DeepLinkParam.DataLoader) is PushNotificationDeepLink) {
                    (deepLink.params
                        .get(DeepLinkParam.DataLoader) as PushNotificationDeepLink?)!!.callback =
                        null
                }

                // True makes checkAndExecute return ExecuteFailedMismatchedOrganization, which
                // then clears the waiting link.
                return true
            }
            return false
        }

        private fun executeForPatient(context: Context, deepLink: DeepLink): WPAPIDeepLinkExecuteResult? {
            // Returns null to go on or a failure result; with neither wprId nor encryptedAccountId
            // there is no patient to check.
            if (StringComparer.isNullOrEmpty(deepLink.wprId) && StringUtils.isNullOrWhiteSpace(deepLink.encryptedAccountId)) {
                return null
            }
            val person: IWPPerson? = SessionManager
                .getPersonWithIdentifier(
                    deepLink.wprId ?: deepLink.encryptedAccountId
                )
            // wprId is preferred over the encrypted ID for the lookup; a person that is not an
            // IPEPerson counts as not found.
            val pePerson = person as? IPEPerson ?: return WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotFound

            // If patient is already set, don't do anything
            if (!StringUtils.isNullOrWhiteSpace(pePerson.encryptedIdentifier) &&
                !StringUtils.isNullOrWhiteSpace(SessionManager.getCurrentEncryptedIdentifier()) &&
                pePerson.encryptedIdentifier == SessionManager.getCurrentEncryptedIdentifier()
            ) {
                // If the encrypted identifiers do not settle it, a matching plain account ID also
                // counts as current.
                return null
            } else if (pePerson.identifier == SessionManager.getCurrentAccountId()) {
                return null
            } else if (deepLinkActionListener?.shouldExecuteDeepLink(deepLink, pePerson as IWPPerson) == true ||
                deepLink.launchOptions.contains(DeepLinkOption.SwitchPersonContext)
            ) {
                // A switch is tried when the listener approves or the link has
                // SwitchPersonContext. A failed selection reports not found, which under limited
                // authentication executeDeepLinkFull turns into pending login.
                val errorReason: WPAPIDeepLinkExecuteResult = WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotFound
                if (!MyChartRefComponentAPI.selectPatientByIdentifier(
                        context, deepLink.wprId, deepLink.encryptedAccountId
                    )) {
                    return errorReason
                }
                // Switching the patient; nothing more to do here
                return null
            }

            // The link belongs to someone other than the current patient and no switch was
            // allowed.
            return WPAPIDeepLinkExecuteResult.ExecuteFailedPatientNotCurrent
        }

        private fun loadDeepLinkData(context: Context, deepLink: DeepLink): Boolean {
            // Loads only with RetrieveExtraDataFromServer and an IDeepLinkLoader in params; true
            // is returned as soon as getData is called, so the caller reports pending data.
            if (deepLink.launchOptions.contains(DeepLinkOption.RetrieveExtraDataFromServer) &&
                deepLink.params[DeepLinkParam.DataLoader] is IDeepLinkLoader
            ) {
                val loader = deepLink.params[DeepLinkParam.DataLoader] as IDeepLinkLoader?
                if (loader != null) {
                    loader.getData(deepLink) { success ->
                        if (success) {
                            // modify returns the link to run; removing RetrieveExtraDataFromServer
                            // from it stops executeLink from starting the same load again.
                            val deepLinkToExecute = loader.modify(deepLink)

                            // Loader already loaded data
                            deepLinkToExecute.launchOptions
                                .remove(DeepLinkOption.RetrieveExtraDataFromServer)

                            executeLink(context, deepLinkToExecute)
                        } else {
                            // On failure the waiting link is cleared and no result reaches the
                            // original caller.
                            currentDeepLink = null
                        }
                    }

                    // Data is being loaded, return true
                    return true
                }
            }

            // Didn't load data, return false
            return false
        }

        private fun expandParamPairs(uri: Uri): Uri {
            var originalUrl = uri.toString()
            // Pairs are read from the unchanged uri starting at index 1 and stop at the first
            // index missing a name or a value, so paramName1 followed by paramName3 leaves the
            // third pair as it is.
            var i = 1
            var paramName = uri.getQueryParameter("paramName$i")
            var paramVal = uri.getQueryParameter("paramVal$i")
            while (paramName != null && paramVal != null) {
                // Names and values are read from the original uri, while removals build up in the
                // string. For example "?paramName1=a&paramVal1=b" becomes "?a=b".
                var newUrl = WebUtil.addQueryParamToUrl(originalUrl, paramName, paramVal)
                newUrl = newUrl.removeQueryParamFromUrl("paramName$i")

                originalUrl = newUrl.removeQueryParamFromUrl("paramVal$i")

                i += 1
                paramName = uri.getQueryParameter("paramName$i")
                paramVal = uri.getQueryParameter("paramVal$i")
            }

            return Uri.parse(originalUrl)
        }

        private fun stripRedirectParams(uri: Uri, url: HttpUrl): Uri {
            var now = Uri
                .parse(
                    url.toString()
                        .removeQueryParamFromUrl("postloginmode")
                        .removeQueryParamFromUrl("postloginurl")
                        .removeQueryParamFromUrl("demogAuthToken")
                        .removeQueryParamFromUrl("demogAuthType")
                        .removeQueryParamFromUrl("redirecturl")
                )

            val builder = uri.buildUpon()
            // Each name is appended once with its first value, so repeated outer params lose later
            // values; a name the nested link already has is appended again, not replaced.
            for (p in now.queryParameterNames) {
                builder.appendQueryParameter(p, now.getQueryParameter(p))
            }
            now = builder.build()

            return now
        }
    }
}
