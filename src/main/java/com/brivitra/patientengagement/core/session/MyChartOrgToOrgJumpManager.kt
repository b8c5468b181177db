package com.brivitra.patientengagement.core.session

import android.content.Context
import android.net.Uri
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.mychartweb.GetLoginTokenResponse
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import kotlin.jvm.JvmStatic

/**
 * A helper class to aid in performing org-to-org jumps in MyChart
 *
 * You should interact with this class via two methods:
 *
 * [tryToJumpToRemoteOrg] - this is called with the response from our call to GetLoginToken - i.e.
 * we are collecting a jump token from the response and are ready to perform the
 * jump, if possible.
 *
 * [getAndClearLaunchUri] - returns the jump URI that was set up in [setJumpUri] and clears it.
 */
class MyChartOrgToOrgJumpManager {
    /**
     * Process-wide holder for the pending jump URI. It is shared by every caller, and the most
     * recent setJumpUri replaces any earlier value.
     */
    companion object {
        private var autoJumpDeepLinkUrl: String? = null

        @JvmStatic
        fun setJumpUri(deepLinkUrl :String) {
            guard(Uri.parse(deepLinkUrl).host.equals("tokenlogin", ignoreCase = true))
            autoJumpDeepLinkUrl = deepLinkUrl
        }

        /**
         * A value that is only whitespace counts as no URI.
         */
        @JvmStatic
        fun hasLaunchUri(): Boolean {
            return !StringUtils.isNullOrWhiteSpace(autoJumpDeepLinkUrl)
        }

        /**
         * One-shot read: the first call with a non-blank URI returns it and clears it, so later
         * calls get null. A blank value is left in place and null is returned.
         */
        @JvmStatic
        fun getAndClearLaunchUri(): Uri? {
            var uri: Uri? = null
            if (!StringUtils.isNullOrWhiteSpace(autoJumpDeepLinkUrl)) {
                uri = Uri.parse(autoJumpDeepLinkUrl)
                autoJumpDeepLinkUrl = null
            }

            return uri
        }

        /**
         * Reports through the callback exactly once. It reports false on any failed check or an
         * unmatched phonebook entry, and true only after the jump URI is stored.
         */
        @JvmStatic
        fun tryToJumpToRemoteOrg(context: Context, data: GetLoginTokenResponse?, jumpArgs: MyChartWebArgs?, callback: IOrgToOrgCallback) {
            if(data === null) {
                callback.orgToOrgResult(false)
                return
            }

            val orgToOrgAPI = ComponentAPIProvider.getComponentAPIProvider()[ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java]
            val appAPI = ComponentAPIProvider.getComponentAPIProvider()[ComponentAPIKey.Application, IApplicationComponentAPI::class.java]
            // Null when the redirect URL has no token query parameter, which then fails the
            // blank-token check below.
            val jumpToken = getJumpToken(data.redirectURL)

            val invalidJumpParams = guard(
                jumpArgs !== null,
                orgToOrgAPI !== null,
                appAPI !== null,
                ! (appAPI?.isBrandedApp ?: false),
                data.doesSupportMobileTokenJump(),
                jumpArgs?.mode == "handleepichttp",
                jumpArgs?.parameters?.firstOrNull { it: Parameter ->
                    it.name == "epichttp" && it.value.startsWith("epichttp://home")
                } !== null,
                !StringUtils.isNullOrWhiteSpace(jumpToken)
            )

            if (invalidJumpParams !== null) {
                callback.orgToOrgResult(false)
                return
            }

            // The GetLoginToken response identifies the org by its `CELocationId` field, so we
            // look up the matching phonebook entry to get the org id.
            orgToOrgAPI?.loadAllPhonebookEntries(context, object : OnWebServiceCompleteListener<List<IAuthenticationComponentAPI.IPhonebookEntry>?>{
                override fun onWebServiceComplete(pbData: List<IAuthenticationComponentAPI.IPhonebookEntry>?) {
                    // Looked up again here because the provider is read when the phonebook load
                    // completes.
                    val appAPI = ComponentAPIProvider.getComponentAPIProvider()[ComponentAPIKey.Application, IApplicationComponentAPI::class.java]
                    // A null phonebook list or no matching dxoId ends the jump with false. When
                    // several entries match, the first one wins.
                    val pbEntryMatch: IAuthenticationComponentAPI.IPhonebookEntry? = pbData?.firstOrNull { it.dxoId == data.ceLocationId }

                    val invalidParams = guard(
                        pbEntryMatch != null,
                        appAPI !== null
                    )

                    if (invalidParams !== null) {
                        callback.orgToOrgResult(false)
                        return
                    }

                    // log out of the current org before jumping
                    appAPI?.logout(context, null, false, false)

                    // signal back to the top level of the app that they can load the content
                    // url by calling [getAndClearLaunchUri]
                    setJumpUri("epichttp://tokenlogin?oauthtoken=${Uri.encode(jumpToken)}&orgid=${pbEntryMatch?.orgId}")
                    // The URI is stored before reporting success, so the receiver can read it
                    // through hasLaunchUri or getAndClearLaunchUri.
                    callback.orgToOrgResult(true)
                }
            })
        }

        /**
         * Returns the `token` query parameter of the provided redirect URL.
         */
        private fun getJumpToken(redirectUrl: String): String? {
            // Example: ".../login?token=abc" yields "abc".
            val url = Uri.parse(redirectUrl)

            return url.getQueryParameter("token")
        }
    }
}
