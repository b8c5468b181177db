package epic.mychart.android.library.general

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier
import epic.mychart.android.library.api.interfaces.IWPDeepLink
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.healthsummary.HealthSummaryType
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.SessionManager
import epic.mychart.android.library.utilities.StringComparer
import epic.mychart.android.library.webapp.WebAppFeatures
import com.brivitra.patientengagement.core.mychartweb.Parameter

/**
 * Routes incoming deep links to a feature.
 */
class DeepLinkRouter {

    companion object {

        /**
         * Adds a parameter to the list. If a parameter with the same name (ignoring case) is already there,
         * only its value is replaced.
         */
        fun addParameter(parameters: ArrayList<Parameter>, param: Parameter) {
            // Matching ignores case and stops at the first hit, so the stored entry keeps its
            // original name spelling and list position. For example, an existing "Tab=a" plus
            // "tab=b" leaves one entry named "Tab" with value "b".
            for ((index, parameter) in parameters.withIndex()) {
                if (parameter.name.equals(param.name, true)) {
                    parameters[index] = Parameter(parameter.name, param.value)
                    return
                }
            }
            parameters.add(param)
        }

        /**
         * Collects the parameters of a deep link, adding the ones needed by the feature it routes to.
         */
        fun buildParameters(deepLink: DeepLink): ArrayList<Parameter> {
            val uri = Uri.parse(deepLink.url)
            val params = ArrayList<Parameter>()
            val selectedRoute = getFeatureForUrl(deepLink.url)
            val normalizedUrl = StringComparer.normalize(deepLink.url)

            // URL query parameters are added first, so the route-specific values added below
            // replace any same-named value taken from the URL.
            if (uri != null) {
                // add URL parameters
                val names = uri.queryParameterNames
                if (names != null) {
                    for (name in names) {
                        addParameter(params, Parameter(name, uri.getQueryParameter(name)))
                    }
                }
            }

            // build parameters based on the best route to the feature
            when (selectedRoute) {
                BaseFeatureType.HEALTH_SUMMARY -> {
                    // Only the first matching identifier sets the tab, in the order immunizations,
                    // allergies, health issues. A URL matching none of them gets no tab parameter.
                    if (normalizedUrl!!.contains(MyChartActivityIdentifiers.IMMUNIZATIONS.featureString!!)) {
                        addParameter(params, Parameter("tab", HealthSummaryType.Immunizations.urlQueryParameter))
                    }
                    else if (normalizedUrl.contains(MyChartActivityIdentifiers.ALLERGIES.featureString!!)) {
                        addParameter(params, Parameter("tab", HealthSummaryType.Allergies.urlQueryParameter))
                    }
                    else if (normalizedUrl.contains(MyChartActivityIdentifiers.HEALTH_ISSUES.featureString!!)) {
                        addParameter(params, Parameter("tab", HealthSummaryType.HealthIssues.urlQueryParameter))
                    }
                }
                BaseFeatureType.PAST_APPOINTMENT -> {
                    if (deepLink.matchesAnyFeature(arrayOf(
                            DeepLinkFeatureIdentifier.PAST_APPOINTMENT_NOTES.featureString,
                            DeepLinkFeatureIdentifier.PAST_ADMISSION_NOTES.featureString))) {
                        addParameter(params, Parameter("submode", "notes"))
                    }
                }
                BaseFeatureType.FUTURE_APPOINTMENT -> {
                    for (name in uri.queryParameterNames) {
                        if ("csn".equals(name, true)) {
                            val csn = uri.getQueryParameter(name)
                            // a non-numeric CSN is passed on as ecsn
                            if (csn?.toLongOrNull() == null && selectedRoute == BaseFeatureType.FUTURE_APPOINTMENT) {
                                addParameter(params, Parameter("ecsn", uri.getQueryParameter(name)))
                            }
                        }
                    }

                    if (deepLink.matchesFeature(DeepLinkFeatureIdentifier.START_VIDEO_VISIT.featureString)) {
                        addParameter(params, Parameter("startVideoVisit", "true"))
                    }
                }
                else -> {}
            }
            return params
        }

        /**
         * Gets the feature this deep link routes to.
         *
         * @param deepLinkUrl a deep link to look up, see [DeepLink].
         * @return the BaseFeatureType the deep link will route to, or UNSUPPORTED if there isn't one
         */
        @JvmStatic
        fun getFeatureForUrl(deepLinkUrl: String): BaseFeatureType {
            resolveFeature(DeepLink(deepLinkUrl)).let{feat ->
                return feat
            }
        }

        /**
         * Gets the feature this deep link routes to.
         *
         * @param deepLink a DeepLink to look up see [DeepLink].
         * @return the BaseFeatureType the deep link will route to, or UNSUPPORTED if there isn't one
         */
        fun resolveFeatureFromLink(deepLink: IWPDeepLink): BaseFeatureType {
            return resolveFeature(DeepLink.convertWPDeepLink(deepLink))
        }

        /**
         * Identifies the proper feature for a parsed deep link.
         *
         * @param deepLink a parsed deep link
         * @return the BaseFeatureType of the feature the deep link routes to
         */
        fun resolveFeature(deepLink: DeepLink) : BaseFeatureType {
            // An invalid link is rejected before any session feature check is consulted.
            if (!deepLink.isValid) {
                return BaseFeatureType.UNSUPPORTED
            }

            val activityIdentifier = identifyActivity(deepLink)
            // A null identifier is treated as UNSUPPORTED, which getBaseFeature may still turn
            // into a generic jump.
            val feature = getBaseFeature(activityIdentifier ?: MyChartActivityIdentifiers.UNSUPPORTED)

            return when (feature) {
                // customer service logic: a billing deep link is routed to billing customer service
                BaseFeatureType.GET_CUSTOMER_SERVICE -> getBillingFeature(deepLink)
                BaseFeatureType.WEB_SCHEDULE_APPOINTMENT -> getWSAFeature(deepLink)
                // When MYCHART_CENTRAL is available, document links go through the generic jump
                // instead.
                BaseFeatureType.DOCUMENT_HUB, BaseFeatureType.MY_DOCUMENTS ->
                    if (SessionManager.hasFeature2024(AuthenticateResponse.Available2024Features.MYCHART_CENTRAL)) {
                        BaseFeatureType.GENERIC_MO_JUMP
                    } else {
                        feature
                    }
                // The dedicated screen needs both the 2024 feature and HEALTHSUMMARY for the
                // selected person. Otherwise the link lands on the health summary, where
                // buildParameters picks the tab from the URL.
                BaseFeatureType.ALLERGIES ->
                    if (SessionManager.hasFeature2024(AuthenticateResponse.Available2024Features.MO_HEALTH_SUMMARY)
                        && SessionManager.hasFeatureForSelected("HEALTHSUMMARY"))
                    {
                        BaseFeatureType.ALLERGIES
                    }else{
                        BaseFeatureType.HEALTH_SUMMARY
                    }
                BaseFeatureType.IMMUNIZATIONS ->
                    if (SessionManager.hasFeature2024(AuthenticateResponse.Available2024Features.MO_HEALTH_SUMMARY)
                        && SessionManager.hasFeatureForSelected("HEALTHSUMMARY"))
                    {
                        BaseFeatureType.IMMUNIZATIONS
                    }else{
                        BaseFeatureType.HEALTH_SUMMARY
                    }
                BaseFeatureType.HEALTH_ISSUES ->
                    if (SessionManager.hasFeature2024(AuthenticateResponse.Available2024Features.MO_HEALTH_SUMMARY)
                        && SessionManager.hasFeatureForSelected("HEALTHSUMMARY"))
                    {
                        BaseFeatureType.HEALTH_ISSUES
                    }else{
                        BaseFeatureType.HEALTH_SUMMARY
                    }
                else -> feature
            }
        }

        /**
         * Gets the API activity identifier of the feature a deep link routes to.
         *
         * @return the identifier, or [WPAPIActivityIdentifier.Undefined] if there isn't one
         */
        fun getApiActivityIdentifier(deepLink: DeepLink): WPAPIActivityIdentifier {
            // Without an identified activity the result is Undefined.
            return identifyActivity(deepLink)?.getApiActivity(deepLink) ?: WPAPIActivityIdentifier.Undefined()
        }

        /**
         * Gets the base feature of an activity. Unsupported activities fall back to a generic jump
         * when that is available.
         */
        private fun getBaseFeature(activityIdentifier: MyChartActivityIdentifiers): BaseFeatureType {
            if (activityIdentifier != MyChartActivityIdentifiers.UNSUPPORTED) {
                return activityIdentifier.getBaseFeature()
            }
            // Both the server feature and local web app support are required; missing either
            // leaves the link unsupported.
            if (SessionManager.hasFeature2019(AuthenticateResponse.Available2019Features.GENERIC_MO_JUMP)
                && WebAppFeatures.isSupported()
            ) {
                return BaseFeatureType.GENERIC_MO_JUMP
            }
            return BaseFeatureType.UNSUPPORTED
        }

        /**
         * Builds the intent that opens the feature a deep link routes to.
         *
         * @return the intent, or null if the deep link can't be opened for the selected person
         */
        fun getIntentForDeepLink(deepLink: DeepLink, context: Context): Intent? {
            if (!deepLink.isValid) {
                return null
            }
            // only other links need a selected person with access to the feature
            if (!deepLink.isLoginLink && !deepLink.isPreLoginLink) {
                val person: IWPPerson = SessionManager.getSelectedPerson() ?: return null
                val manager = DeepLinkManager
                // Access is checked before the feature is resolved, so a denied link never reaches
                // the session-dependent routing.
                if (manager.checkAccessForLink(deepLink, person) == AccessResult.ACCESS_ALLOWED) {
                    val feature = resolveFeature(deepLink)
                    val intent = manager.buildFeatureIntent(context, feature, deepLink)
                    if (intent != null) {
                        // The feature adjusts the intent only when one exists; a null intent is
                        // returned as is.
                        feature.modifyIntent(intent, context)
                    }
                    return intent
                }
            }
            // Login and pre-login links, a missing selected person and denied access all end in
            // null.
            return null
        }

        /**
         * Gets the parameters of a deep link, together with the parsed deep link and its feature name.
         */
        fun getDeepLinkParameters(deepLinkUrl: String): Map<String, Any?> {
            val deepLink = DeepLink(deepLinkUrl)
            val map = HashMap<String, Any?>(deepLink.buildParamMap())
            // These keys are written after the query parameters, so a query parameter named url or
            // feature is replaced. The "url" value is the DeepLink object, not the string.
            map += Pair("url", deepLink)
            map += Pair("feature", deepLink.featureName)
            return map
        }

        /**
         * Gets appropriate feature for the customer-service-related URI
         *
         *
         * @param link - [DeepLink] with the customer-service-related URI
         * @return The feature we will route to.
         */
        private fun getBillingFeature(link: DeepLink): BaseFeatureType {
            val uri = Uri.parse(link.url)

            // If there's a deep link query parameter related to online billing, we route to billing customer service.
            var hasCsrId = false
            var hasMessageId = false
            var hasBillingDepartment = false

            val queryParameterNames = uri?.queryParameterNames
            if (uri != null && queryParameterNames != null) {
                // Names are lowercased before comparison, and whitespace-only values do not count.
                for (name in queryParameterNames) {
                    val value = uri.getQueryParameter(name)
                    if (name.lowercase() == "account" && !StringUtils.isNullOrWhiteSpace(value)) {
                        hasCsrId = true
                    } else if (name.lowercase() == "messageinfo" && !StringUtils.isNullOrWhiteSpace(value)) {
                        hasMessageId = true
                    } else if (name.lowercase() == "from"
                        && "billing".equals(value, true)) {
                        hasBillingDepartment = true
                    }
                }
            }

            // For example, account=123 alone selects billing customer service, but messageinfo=9
            // also needs from=Billing (any case).
            if (hasCsrId || (hasMessageId && hasBillingDepartment)) {
                return BaseFeatureType.GET_BILLING_CUSTOMER_SERVICE
            }
            else {
                return BaseFeatureType.GET_CUSTOMER_SERVICE
            }
        }

        /**
         * Gets appropriate feature for the web schedule appointment URI
         *
         *
         * @param link - [DeepLink] with the web schedule appointment URI
         * @return The feature we will route to.  Will be one of:
         *
         *  * [BaseFeatureType.APPOINTMENT_TICKET_SCHEDULING]
         *  * [BaseFeatureType.SCHEDULING_TICKETS]
         *  * [BaseFeatureType.WEB_SCHEDULE_APPOINTMENT]
         *
         */
        private fun getWSAFeature(link: DeepLink): BaseFeatureType {
            val uri = Uri.parse(link.url)
            var isTicketSchedulingFlow = false
            var hasTicketId = false

            val names: MutableCollection<String?>? =  uri?.queryParameterNames

            if (uri != null && names != null) {
                for (name in names) {
                    // Unlike the billing check, parameter names and the workflow value are matched
                    // case-sensitively here. A missing value compares as empty and never matches.
                    if (name == "workflow" && (if (uri.getQueryParameter(name) != null){uri.getQueryParameter(name)}else{""}) == "ticket") {
                        isTicketSchedulingFlow = true
                        continue
                    }
                    if (name == "tktId") {
                        hasTicketId = true
                    }
                }
            }

            // A ticket id wins over workflow=ticket, so with both present the route is
            // APPOINTMENT_TICKET_SCHEDULING.
            if (hasTicketId) {
                return BaseFeatureType.APPOINTMENT_TICKET_SCHEDULING
            }
            else if (isTicketSchedulingFlow) {
                return BaseFeatureType.SCHEDULING_TICKETS
            } else {
                return BaseFeatureType.WEB_SCHEDULE_APPOINTMENT
            }
        }

        /**
         * Identifies which feature is the destination of a deep link.
         */
        fun identifyActivity(deepLink: DeepLink): MyChartActivityIdentifiers? {
            // For standardreport links the whole URL without its scheme is looked up, not just the
            // feature name.
            if ("standardreport".equals(deepLink.featureName, true)) {
                return MyChartActivityIdentifiers.getEnum(deepLink.stripScheme().url)
            }

            return MyChartActivityIdentifiers.getEnum(deepLink.featureName)
        }

        /**
         * Determines if the filter matches a particular deep link.
         *
         * @param filter the filter to match against the deep link.
         * @return true if the filter matches, false otherwise.
         */
        private fun DeepLink.matchesFeature(filter: String): Boolean {
            return matchesAnyFeature(arrayOf(filter))
        }

        /**
         * Determines if one of the filters match a particular deep link.
         *
         * @param filters the filters to match against the deep link.
         * @return true if a filter matches, false otherwise.
         */
        private fun DeepLink.matchesAnyFeature(filters: Array<String>): Boolean {
            // Names are compared ignoring case; an empty filter array never matches.
            for (filter in filters) {
                if (featureName.equals(filter, true)) {
                    return true
                }
            }
            return false
        }
    }
}
