package com.brivitra.patientengagement.authentication.login.utilities

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.brivitra.patientengagement.authentication.login.models.LoginTheme
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import epic.mychart.android.library.general.DeepLink
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.prelogin.WebServer

/**
 * Runs the deep links that are opened before login: organization selection opens the login screen
 * for the linked organization, token login logs in with the link's token, and any other link is
 * handed to the deep link manager for that organization (which keeps it until the user has logged in).
 */
object PreloginDeeplinkManager {
    const val EpicHttpPrefix = "epichttp://"
    const val OrgIdParameter = "orgId"
    private const val TokenParameter = "token"
    private const val UsernameParameter = "username"

    @JvmStatic
    fun handleDeeplink(context: Context?, orgId: String?, url: String) {
        handleDeeplink(context, orgId, DeepLink(url))
    }

    @JvmStatic
    fun handleDeeplink(context: Context?, orgId: String?, deepLink: DeepLink) {
        context ?: return
        val uri = Uri.parse(deepLink.url)
        val linkOrgId = orgId ?: uri.getQueryParameter(OrgIdParameter)
        when {
            deepLink.featureName.equals(DeepLinkFeatureIdentifier.ORG_SELECT.featureString, ignoreCase = true) ->
                handleOrgSelectDeeplink(context, deepLink.url, true)
            deepLink.featureName.equals(DeepLinkFeatureIdentifier.TOKEN_LOGIN.featureString, ignoreCase = true) ->
                handleTokenLogin(context, linkOrgId, uri)
            else -> handlePreloginMyChartDeepLink(context, linkOrgId ?: "", uri)
        }
    }

    /**
     * Opens the login screen for the organization named by the link's orgId; a link without one,
     * or for an organization not in the phonebook, does nothing.
     */
    @JvmStatic
    fun handleOrgSelectDeeplink(context: Context, url: String, warnUponSwitching: Boolean) {
        val orgId = Uri.parse(url).getQueryParameter(OrgIdParameter) ?: return
        if (!WebServer.isHostAllowed(orgId)) return
        context.startActivity(
            Intent(context, LoginActivity::class.java)
                .putExtra(IAuthenticationComponentAPI.EXTRA_ORG_SELECT_ORG_ID, orgId)
                .putExtra(IAuthenticationComponentAPI.EXTRA_WARN_UPON_SWITCHING, warnUponSwitching)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    /**
     * Hands a link of an organization's pre-login pages to the deep link manager, with the
     * organization as its org.
     */
    @JvmStatic
    fun handlePreloginMyChartDeepLink(context: Context?, orgId: String, uri: Uri) {
        context ?: return
        val deepLink = DeepLink(uri.toString())
        if (orgId.isNotEmpty()) {
            deepLink.params[DeepLinkParam.OrgId] = orgId
        }
        DeepLinkManager.executeLink(context, deepLink)
    }

    private fun handleTokenLogin(context: Context, orgId: String?, uri: Uri) {
        val server = orgId?.let { WebServer.findServer(it) } ?: return
        val token = uri.getQueryParameter(TokenParameter) ?: return
        LoginHelper.performTokenLogin(
            OrganizationLogin(server, LoginTheme(context, server.theme)),
            uri.getQueryParameter(UsernameParameter),
            token,
            false
        )
    }
}
