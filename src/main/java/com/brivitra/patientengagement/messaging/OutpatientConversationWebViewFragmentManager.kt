/*
 * Web view fragment manager for messaging screens that keeps its mode and external flag in args,
 * so setArgs can restore them from a Bundle. Before each web request reaches the base class, its
 * deep link is rewritten so that a remoteOrgId query key, matched without regard to case, becomes
 * h2g_org_id. If the deep link component is missing or the URI cannot be parsed, the link passes
 * through unchanged. Only non-external instances launch the H2G context locally.
 */
package com.brivitra.patientengagement.messaging

import android.net.Uri
import android.os.Bundle
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager

open class OutpatientConversationWebViewFragmentManager @JvmOverloads constructor(
    private var mode: MessagingMode? = null,
    private var isExternal: Boolean = false
) : MyChartWebViewFragmentManager() {
    companion object {
        private const val MODE_KEY = "KEY_MESSAGING_MODE"
        private const val IS_EXTERNAL_KEY = "KEY_IS_EXTERNAL"
    }

    init {
        args.putParcelable(MODE_KEY, mode)
        args.putBoolean(IS_EXTERNAL_KEY, isExternal)
    }

    private fun toH2GDeepLink(deepLink: IDeepLink) : IDeepLink {
        val deepLinkComponent = ComponentAPIProvider.get(
            ComponentAPIKey.DeepLinkManager,
            IDeepLinkComponentAPI::class.java
        ) ?: return deepLink

        val uri = Uri.parse(deepLink.url) ?: return deepLink

        // Example: ?remoteOrgId=5&x=1 becomes ?h2g_org_id=5&x=1, and the component builds the new
        // deep link from that URI.
        return deepLinkComponent.constructDeepLinkFromUri(uri.replaceQueryParameter("remoteOrgId", "h2g_org_id"))
    }

    override fun launchesH2GContextLocally(): Boolean {
        return !isExternal
    }

    override fun onEpicHttpRequest(
        fragment: MyChartWebViewFragment,
        deepLink: IDeepLink,
        forOrganization: PEOrganizationInfo?
    ) {
        super.onEpicHttpRequest(fragment, toH2GDeepLink(deepLink), forOrganization)
    }

    override fun setArgs(args: Bundle?) {
        super.setArgs(args)
        args?.getParcelableCompat<MessagingMode>(MODE_KEY, MessagingMode::class.java)?.let { mode = it }
        // getBoolean returns false for a missing key, so a Bundle without the flag resets
        // isExternal to false.
        args?.getBoolean(IS_EXTERNAL_KEY)?.let { isExternal = it }
    }

    override fun supportsH2GLaunchContext(): Boolean {
        return true
    }

    private fun Uri.replaceQueryParameter(keyToReplace: String, newKey: String): Uri {
        val builder = buildUpon()
        // The query is cleared and rebuilt from the original names; a repeated key appears once in
        // queryParameterNames and keeps only its first value.
        builder.clearQuery()

        queryParameterNames.forEach {
            val updatedKey = if (it.lowercase() == keyToReplace.lowercase()) newKey else it
            builder.appendQueryParameter(updatedKey, getQueryParameter(it))
        }

        return builder.build()
    }
}
