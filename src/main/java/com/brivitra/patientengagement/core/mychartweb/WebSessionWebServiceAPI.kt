package com.brivitra.patientengagement.core.mychartweb

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.webservice.IWebService

object WebSessionWebServiceAPI {
    private val api: IWebSessionWebServiceAPI = GeneratedWebSessionWebServiceAPI.getApi()

    private const val GENERIC_MO_VIEW_VERSION = "GenericMOViewVersion"
    private const val LANG_KEY = "lang"
    private const val SAML_SESSION_TOKEN = "samltoken"

    /**
     * The raw values are the strings sent to the service as the access type, so they must stay
     * exactly as written.
     */
    private enum class LoginTokenAccessType(val rawValue: String) {
        Standard("7"),
        FullSite("4"),
        MobileJump("2")
    }

    /**
     * Makes request to SessionWebService for Token to MyChartWeb
     * @param args MyChartWebArgs containing information about what page to open, the user opening the page, etc
     */
    @JvmStatic
    fun getLoginToken(args: MyChartWebArgs): IWebService<GetLoginTokenResponse>? {
        // Defaults: no other organization, so not external with an empty organization id, and the
        // MobileJump access type. A SAML token is still added when one is available.
        return getLoginToken(args, null, false, false)
    }

    /**
     * Makes request to SessionWebService for url to MyChartWeb to display
     * @param args MyChartWebArgs containing information about what page to open, the user opening the page, etc
     */
    @JvmStatic
    fun requestMyChartUrl(args: MyChartWebArgs): IWebService<GetMyChartUrlResponse>? {
        return args.run {
            // With no signed-in user, no request is built and null is returned.
            val user = userContext.user ?: return null
            // The caller's list is copied, so the added parameters never change args.parameters.
            val updatedParameters: MutableList<Parameter> = parameters?.toMutableList() ?: mutableListOf()
            updatedParameters.add(Parameter(GENERIC_MO_VIEW_VERSION, "10.9.2"))
            // The lang parameter is always sent, as an empty string when the user has no locale.
            updatedParameters.add(Parameter(LANG_KEY, user.commandLocaleString ?: ""))

            val websiteName = this.userContext.organization?.websiteName ?: ""
            // An encounter context takes precedence over a patient context. With neither, the
            // request is made for the user alone. The access type here is always MobileJump.
            when {
                encounterContext != null -> api.requestMyChartUrlForEncounter(encounterContext, mode, websiteName, LoginTokenAccessType.MobileJump.rawValue, updatedParameters)
                patientContext != null -> api.requestMyChartUrlForPatient(patientContext, mode, websiteName, LoginTokenAccessType.MobileJump.rawValue, updatedParameters)
                else -> api.requestMyChartUrlForUser(userContext, mode, websiteName, LoginTokenAccessType.MobileJump.rawValue, updatedParameters)
            }
        }
    }

    /**
     * Makes request to SessionWebService for Token to MyChartWeb
     * @param args MyChartWebArgs containing information about what page to open, the user opening the page, etc
     * @param peOrganization PEOrganization of the account we're opening a page in if the account is different from the current PrimaryAccount
     * @param useH2GMYChartFullSiteAccessToken Boolean that represents if we should get a FullSiteAccessToken
     * @param usePinchToZoomTokenType Boolean that represents if we should get a token that allows for pinch to zoom functionality in the web view
     */
    @JvmStatic
    fun getLoginToken(args: MyChartWebArgs, peOrganization: PEOrganizationInfo?,
                                         useH2GMYChartFullSiteAccessToken: Boolean,
                                         usePinchToZoomTokenType: Boolean): IWebService<GetLoginTokenResponse>? {
        return args.run {
            val user = userContext.user ?: return null

            val updatedParameters: MutableList<Parameter> = parameters?.toMutableList() ?: mutableListOf()

            updatedParameters.add(Parameter(GENERIC_MO_VIEW_VERSION, "10.9.2"))

            // The SAML token is added only when the authentication component is registered and it
            // has a non-null token.
            ComponentAPIProvider.get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)?.samlToken?.let { samlToken ->
                updatedParameters.add(Parameter(SAML_SESSION_TOKEN, samlToken))
            }
            updatedParameters.add(Parameter(LANG_KEY, user.commandLocaleString ?: ""))
            // When both flags are true, FullSite wins over Standard.
            val accessType = when {
                useH2GMYChartFullSiteAccessToken -> LoginTokenAccessType.FullSite
                usePinchToZoomTokenType -> LoginTokenAccessType.Standard
                else -> LoginTokenAccessType.MobileJump
            }

            val websiteName = this.userContext.organization?.websiteName ?: ""
            // Without peOrganization the request is treated as not external and sends an empty
            // organization id.
            val isExternal = peOrganization?.isExternal ?: false
            val orgId = peOrganization?.organizationID ?: ""
            when {
                encounterContext != null -> api.getLoginTokenForEncounter(encounterContext, mode, updatedParameters, accessType.rawValue, websiteName, isExternal, orgId)
                patientContext != null -> api.getLoginTokenForPatient(patientContext, mode, updatedParameters, accessType.rawValue, websiteName, isExternal, orgId)
                else -> api.getLoginTokenForNPP(userContext, mode, updatedParameters, accessType.rawValue, websiteName, isExternal, orgId)
            }
        }
    }
}
