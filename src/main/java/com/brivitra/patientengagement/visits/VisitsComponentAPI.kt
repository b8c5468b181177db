/*
 * Answers access checks and builds fragments or argument bundles for the visit pages. Each access
 * check first reads the organization and patient from the context and returns NOT_AUTHENTICATED if
 * either is missing. The patient's security points then decide between MISSING_SECURITY and
 * ACCESS_ALLOWED. The past-visit-details check also requires an organization feature and reports
 * MISSING_SERVER_UPDATE when it is absent. That check feeds `shouldUseMOPastVisitDetails`.
 * `getBedsideVisitNotesFragment` is the only builder that runs its own access check first.
 */
package com.brivitra.patientengagement.visits

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IVisitsComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.visits.fragments.BedsideAvsFragment
import com.brivitra.patientengagement.visits.fragments.DocumentPdfFragment

class VisitsComponentAPI : IVisitsComponentAPI {

    /**
     * All three conditions are required: no DENYBEDSIDECLINICALNOTES point, VISITSUMMARY or
     * ADMISSIONS, and NOTESHARING. For example, a user with only ADMISSIONS passes the first two
     * checks and fails at the third, giving MISSING_SECURITY.
     */
    override fun hasAccessForBedsideVisitNotes(encounterContext: EncounterContext): ComponentAccessResult {

        val organization = encounterContext.organization
        val user = encounterContext.patient

        if(organization == null || user == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED
        }

        // This point works inversely: having it blocks access.
        val isAllowedViewDetailsOfSurgeries = !user.hasSecurityPoint("DENYBEDSIDECLINICALNOTES")
        val isAllowedToViewVisitSummaryOrAdmission = user.hasSecurityPoint("VISITSUMMARY")
                || user.hasSecurityPoint("ADMISSIONS")
        val isAllowedToViewVisitNotes = user.hasSecurityPoint("NOTESHARING")

        return if (!isAllowedViewDetailsOfSurgeries) {
            ComponentAccessResult.MISSING_SECURITY
        } else if (!isAllowedToViewVisitSummaryOrAdmission) {
            ComponentAccessResult.MISSING_SECURITY
        } else if (!isAllowedToViewVisitNotes) {
            ComponentAccessResult.MISSING_SECURITY
        } else {
            ComponentAccessResult.ACCESS_ALLOWED
        }
    }

    /**
     * Depends only on the VISITSUMMARY point once the organization and patient are present.
     */
    override fun hasAccessForAfterVisitSummary(encounterContext: EncounterContext): ComponentAccessResult {

        val organization = encounterContext.organization
        val user = encounterContext.patient

        if(organization == null || user == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED
        }

        val isAllowedToViewVisitSummary = user.hasSecurityPoint("VISITSUMMARY")
        return if (!isAllowedToViewVisitSummary) {
            ComponentAccessResult.MISSING_SECURITY
        } else {
            ComponentAccessResult.ACCESS_ALLOWED
        }
    }

    /**
     * This method is used to check access for the MO Past Visit Details page.
     *
     * @param patientContext current patient context
     * @return an ComponentAccessResult indicating whether the user should see the page,
     * or if they don't see the page, then why? Sometimes the reason can be communicated
     * to the user so that the user knows how to adapt.
     */
    private fun checkAccess(patientContext: PatientContext?): ComponentAccessResult {
        // The safe call also covers a null patientContext, which yields NOT_AUTHENTICATED.
        if (patientContext?.organization == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED
        }
        val user = patientContext.patient ?: return ComponentAccessResult.NOT_AUTHENTICATED
        val organization = patientContext.organization ?: return ComponentAccessResult.NOT_AUTHENTICATED
        // The feature check comes before the security points, so an organization without the
        // feature reports MISSING_SERVER_UPDATE even for a fully permitted user.
        return if (!organization.isFeatureAvailable(SupportedFeature.MO_PAST_VISIT_DETAILS)) {
            ComponentAccessResult.MISSING_SERVER_UPDATE
        } else {
            val isAllowedToViewMyOdyssey = user.hasSecurityPoint("PASTVISITDETAILS")
            val isAllowedToViewVisitSummary = user.hasSecurityPoint("VISITSUMMARY")
            val isAllowedViewDetailsOfSurgeries = user.hasSecurityPoint("ADMISSIONS")
            // Access requires PASTVISITDETAILS plus at least one of VISITSUMMARY or ADMISSIONS.
            if (!isAllowedToViewMyOdyssey) {
                ComponentAccessResult.MISSING_SECURITY
            } else if (!isAllowedToViewVisitSummary && !isAllowedViewDetailsOfSurgeries) {
                ComponentAccessResult.MISSING_SECURITY
            } else {
                ComponentAccessResult.ACCESS_ALLOWED
            }
        }
    }

    /**
     * Builds the visitsummary page with no encoded parameters, unlike getMOPastVisitDetailsBundle,
     * which forwards the caller's parameters.
     */
    override fun getMOPastVisitDetailsFragment(
        patientContext: PatientContext, activityTitle: String
    ): Fragment = MyChartWebViewFragment.newInstance(
        MyChartWebArgs(
            patientContext,
            patientContext,
            "visitsummary",
            null
        ),
        null, activityTitle, MyChartWebViewFragment.ButtonStyle.CLOSE,
        true
    )

    /**
     * Writes the same settings as getMOPastVisitDetailsFragment into a Bundle under literal string
     * keys, adding the caller's encoded parameters, so the page can be launched from arguments
     * instead of a fragment instance.
     */
    override fun getMOPastVisitDetailsBundle(
        patientContext: PatientContext,
        context: Context,
        activityTitle: String,
        encodedParameters: List<Parameter>
    ): Bundle {
        val args = MyChartWebArgs(
            patientContext,
            patientContext,
            "visitsummary",
            encodedParameters
        )
        val bundle = Bundle()
        bundle.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", args)
        bundle.putInt(
            "MyChartWebViewFragment.KEY_BUTTON_STYLE",
            MyChartWebViewFragment.ButtonStyle.CLOSE.value
        )
        bundle.putBoolean(
            "MyChartWebViewFragment.KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED",
            true
        )
        bundle.putString("MyChartWebViewFragment.KEY_TITLE", activityTitle)
        return bundle
    }

    /**
     * @param patientContext The current patient context
     * @param deepLinkUrl The deep link flowsheet deep link url or null
     * @return whether we should use MO Past Visit Details.
     */
    override fun shouldUseMOPastVisitDetails(
        patientContext: PatientContext,
        deepLinkUrl: String
    ): Boolean {
        var deepLinkOk: Boolean
        // Returns false when access is not allowed. Returns true when the URL contains none of
        // h2g_org_id, eorgid or isExternal. Otherwise it returns true only if the pageMode query
        // parameter is non-blank. For example, "p?eorgid=1&pageMode=a" gives true, while
        // "p?eorgid=1" gives false.
        val accessResult = checkAccess(patientContext)
        deepLinkOk = if (accessResult != ComponentAccessResult.ACCESS_ALLOWED) {
            // Preferred Page unavailable
            return false
        } else if (deepLinkUrl == null || !(
                    deepLinkUrl.contains("h2g_org_id") || deepLinkUrl.contains(
                        "eorgid"
                    ) || deepLinkUrl.contains(
                        "isExternal"
                    )
                )
        ) {
            // Deeplink isn't for MO Past Visit Details, so open as usual
            return true
        } else {
            // Deeplink is for MO Past Visit Details, and preferred page is available, so we need to
            // check if we have a valid pageMode.
            val uri = Uri.parse(deepLinkUrl)
            val pageMode = uri.getQueryParameter("pageMode")
            !StringUtils.isNullOrWhiteSpace(pageMode)
        }
        return deepLinkOk
    }

    /**
     * These three query-parameter names match the literals checked in shouldUseMOPastVisitDetails,
     * so a change to one must be made in both places.
     */
    override fun getMOPastVisitDetailsOrgIdQSP(): String = "eorgid"

    override fun getMOPastVisitDetailsIsExternalQSP(): String = "isExternal"

    override fun getMOPastVisitDetailsModeQSP(): String = "pageMode"

    /**
     * Builds the fragment without checking access.
     */
    override fun getAvsPdfFragment(
        patientContext: PatientContext,
        dcsID: String,
        orgID: String
    ): Fragment = DocumentPdfFragment.newInstance(
        patientContext,
        dcsID, orgID, "", ""
    )

    override fun getBedsideAfterVisitSummaryFragment(
        encounterContext: EncounterContext,
        showHeader: Boolean,
        activityTitle: String
    ): Fragment = BedsideAvsFragment.newInstance(encounterContext, showHeader, activityTitle)

    override fun getBedsideVisitNotesFragment(
        encounterContext: EncounterContext,
        activityTitle: String
    ): Fragment? {
        // A fragment is returned only when the encounter exists and hasAccessForBedsideVisitNotes
        // allows access; every other case returns null.
        val encounter = encounterContext?.encounter
        if (encounterContext != null && encounter != null) {
            val accessResult = hasAccessForBedsideVisitNotes(encounterContext)
            if (accessResult == ComponentAccessResult.ACCESS_ALLOWED) {
                val list = ArrayList<Parameter>()
                // The csn parameter carries the encounter identifier to the visitnotes page.
                list.add(Parameter("csn", encounter.identifier))
                val webArgs = MyChartWebArgs(
                    encounterContext, encounterContext, encounterContext, "visitnotes", list
                )
                return MyChartWebViewFragment.newInstance(
                    webArgs, null, activityTitle,
                    MyChartWebViewFragment.ButtonStyle.CLOSE
                )
            }
        }
        return null
    }

}
