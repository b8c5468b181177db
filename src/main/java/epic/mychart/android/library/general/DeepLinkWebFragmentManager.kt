package epic.mychart.android.library.general

import android.os.Bundle
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager

/**
 * A [MyChartWebViewFragmentManager] that carries a deep link and keeps its url in the fragment arguments.
 */
class DeepLinkWebFragmentManager : MyChartWebViewFragmentManager, IRemoteOrganizationSupport {
    private var deepLink: DeepLink? = null

    private val unsupportedActivities = listOf(
        MyChartActivityIdentifiers.ACCOUNT_DEACTIVATION,
        MyChartActivityIdentifiers.DOCUMENT_HUB
    )

    private val h2gLocalActivities = listOf(
        MyChartActivityIdentifiers.IMPLANTS
    )

    constructor(deepLinkUrl: String?) : this(DeepLink(deepLinkUrl))

    /**
     * An empty url fails isValid, so this manager starts with no deep link and stores a null url.
     */
    constructor() : this("")

    override fun launchesH2GContextLocally(): Boolean {
        // No deep link, or a feature name that maps to no known activity, falls back to the
        // interface's default.
        return deepLink?.featureName?.let { sanitizedName ->
            val endpoint = MyChartActivityIdentifiers.getEnum(sanitizedName)
            endpoint?.let { h2gLocalActivities.contains(it) }
        } ?: super<IRemoteOrganizationSupport>.launchesH2GContextLocally()
    }

    constructor(deepLink: DeepLink?) {
        this.deepLink = deepLink

        // An invalid deep link is treated the same as no deep link
        if (deepLink?.isValid == false) {
            this.deepLink = null
        }

        // Keep the deep link url in the arguments so that setArgs can restore it
        getArgs().putString(deepLinkUrlKey, this.deepLink?.url)
    }

    override fun setArgs(arguments: Bundle?) {
        super.setArgs(arguments)
        // A bundle without the key leaves the current deep link in place.
        arguments?.getString(deepLinkUrlKey)?.let {
            deepLink = DeepLink(it)
        }
    }

    override fun supportsH2GLaunchContext(): Boolean {
        // Only the listed activities opt out; no deep link or an unrecognised feature counts as
        // supported.
        return deepLink?.featureName?.let { sanitizedName ->
            val endpoint = MyChartActivityIdentifiers.getEnum(sanitizedName)
            endpoint?.let { !unsupportedActivities.contains(it) }
        } ?: true
    }

    companion object {
        private const val deepLinkUrlKey: String = "KEY_DEEPLINK_URL"
    }
}
