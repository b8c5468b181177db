/*
 * Static helpers that decide which parts of a patient's COVID status may be shown, and help render
 * them. Section visibility combines flags on the CovidStatus with security points on the patient
 * and features available to the organization. shouldShowCovidSection and getCovidSections both
 * reuse canShowVaccineStatus and canShowTestResults, so the two always agree.
 * shouldShowPreloginCovidStatus and markPreloginOnboardingShown share a device-stored key built
 * from the organization and user identifiers, so marking once makes the check return false for
 * that pair from then on. Other helpers pick the organization to credit for the data, show it in a
 * dialog, and fill a warning banner.
 */
package com.brivitra.patientengagement.infectioncontrol.utilities;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.ui.H2GDataSourceFragment;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestResult;
import com.brivitra.patientengagement.infectioncontrol.models.CovidVaccineStatus;
import com.brivitra.patientengagement.infectioncontrol.views.BannerCardView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CovidStatusHelper {

    public static final int alertColor = Color.parseColor("#D80000");
    public static final int safeColor = Color.parseColor("#0F784A");

    /**
     * Fills the banner with the given text and the warning icon, sets an accessibility description
     * for the icon, and makes the banner visible. Colors change only when a theme is passed. With
     * a null theme, the banner keeps the background and title color it already has. setContent
     * passes the icon through setSubtextAndIcon, so the subtext and icon are always replaced
     * together.
     */
    public static void configureWarningBanner(Context context,
                                              BannerCardView bannerCardView,
                                              String title,
                                              String subtext,
                                              IPETheme theme) {
        bannerCardView.setContent(
                title,
                subtext,
                ResourcesCompat.getDrawable(
                        context.getResources(),
                        R.drawable.warning_banner_icon,
                        null));
        bannerCardView.setupIconAx(
                context.getString(R.string.wp_infection_control_warning_banner_icon_accessibility_text));
        if (theme != null) {
            bannerCardView.setBannerColors(
                    theme.getBrandedColor(context, IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR),
                    context.getResources().getColor(R.color.wp_Black));
        }
        bannerCardView.setVisibility(View.VISIBLE);
    }

    public enum CovidSection implements Serializable {
        VACCINE,
        TEST_RESULT
    }

    /**
     * True when at least one section would appear, which is the same as getCovidSections returning
     * a non-empty set, since both use the same two checks.
     */
    public static boolean shouldShowCovidSection(
            CovidStatus covidStatus,
            PatientContext patientContext) {
        return canShowVaccineStatus(covidStatus, patientContext)
                || canShowTestResults(covidStatus, patientContext);
    }

    /*
    Determines whether Covid test results should be shown.
     */
    public static boolean canShowTestResults(
            CovidStatus covidStatus,
            PatientContext patientContext) {
        // The status flag is read before any null check, so covidStatus must be non-null here. A
        // null patient context still yields false, through canViewTestResults.
        return covidStatus.isTestResultSectionEnabled()
                && canViewTestResults(patientContext);
    }

    /*
    Determines whether Covid vaccine status should be shown.
     */
    public static boolean canShowVaccineStatus(
            CovidStatus covidStatus,
            PatientContext patientContext) {
        // A missing context or patient hides the section before covidStatus is read.
        if (patientContext == null || patientContext.getPatient() == null) {
            return false;
        }

        boolean hasImmunizationsSecurityPoint =
                patientContext.getPatient().hasSecurityPoint("IMMUNIZATIONS");

        // Both the status flag and the IMMUNIZATIONS security point are required.
        return covidStatus.isVaccineSectionEnabled() && hasImmunizationsSecurityPoint;
    }

    /*
    Get the set of Covid statuses that should be displayed.
     */
    public static HashSet<CovidSection> getCovidSections(
            CovidStatus covidStatus,
            PatientContext patientContext) {
        // A new set is built on each call. Example: the vaccine section is enabled with
        // IMMUNIZATIONS present, and the test section is disabled; the result is just {VACCINE}.
        // An empty set means neither check passed.
        HashSet<CovidSection> sections = new HashSet<>();
        if (canShowVaccineStatus(covidStatus, patientContext)) {
            sections.add(CovidSection.VACCINE);
        }
        if (canShowTestResults(covidStatus, patientContext)) {
            sections.add(CovidSection.TEST_RESULT);
        }
        return sections;
    }

    /**
     * LABDETAILS is always required, while COVIDTESTRESULTS is required only when the organization
     * has the COVID_TEST_RESULTS feature.
     */
    public static boolean canViewTestResults(PatientContext patientContext) {
        if (patientContext == null || patientContext.getPatient() == null) {
            return false;
        }

        // This starts as true, so with no organization, or with the feature off, LABDETAILS alone
        // decides. Example: the feature is on and LABDETAILS is present but COVIDTESTRESULTS is
        // absent, which gives false.
        boolean hasCovidTestResultsSecurityPoint = true;
        if (patientContext.getOrganization() != null
                && patientContext.getOrganization()
                .isFeatureAvailable(SupportedFeature.COVID_TEST_RESULTS)) {
            hasCovidTestResultsSecurityPoint =
                    patientContext.getPatient().hasSecurityPoint("COVIDTESTRESULTS");
        }

        boolean hasLabDetailsSecurityPoint =
                patientContext.getPatient().hasSecurityPoint("LABDETAILS");

        return hasLabDetailsSecurityPoint && hasCovidTestResultsSecurityPoint;
    }

    public static boolean canViewCovidPdf(
            CovidStatus covidStatus,
            PatientContext patientContext) {
        // The PDF check runs first, so a status without a PDF returns false even with a null
        // patientContext. Once a PDF exists, patientContext must be non-null.
        if (!covidStatus.hasPdf()) {
            return false;
        }
        IPEOrganization patientOrg = patientContext.getOrganization();
        return patientOrg != null
                && patientOrg.isFeatureAvailable(SupportedFeature.COVID_PDF);
    }

    /**
     * Wraps the single organization in a list for the data-source dialog and shows it. Nothing is
     * shown when context is null or is not a FragmentActivity, because no fragment manager can be
     * reached then.
     */
    public static void showInformationFromPopup(Context context, PEOrganizationInfo organizationInfo) {
        if (context == null) {
            return;
        }

        List<PEOrganizationInfo> orgInfoList = new ArrayList<>();
        orgInfoList.add(organizationInfo);

        String title = context.getResources().getString(R.string.wp_infection_control_information_from);
        DialogFragment frag = H2GDataSourceFragment.newInstance(orgInfoList, title, true, false);
        androidx.fragment.app.FragmentManager supportFragmentManager =
                context instanceof FragmentActivity ?
                        ((FragmentActivity) context).getSupportFragmentManager()
                        : null;
        if (supportFragmentManager != null) {
            // Show pop-up.
            frag.show(supportFragmentManager, "h2g_pop_up");
        }
    }

    public static PEOrganizationInfo getCovidOrganizationInfo(CovidStatus covidStatus) {
        // When covidStatus.getOrganizations() is empty, null is returned instead of getOrganization().
        return covidStatus.getOrganizations().isEmpty() ? null : covidStatus.getOrganization();
    }

    /**
     * Example: with results [r0 with no organization, r1], this returns
     * covidStatus.getOrganization(). r1 is never examined.
     */
    public static  PEOrganizationInfo getTestResultOrganization(CovidStatus covidStatus) {
        // The first entry of getTestResults() is taken as the most recent result, and an empty list yields
        // null. The result's own organization takes precedence over covidStatus.getOrganization().
        CovidTestResult mostRecentResult = covidStatus.getTestResults().isEmpty()
                ? null
                : covidStatus.getTestResults().get(0);

        if (mostRecentResult == null) {
            return null;
        } else if (mostRecentResult.getOrganization() != null) {
            return mostRecentResult.getOrganization();
        } else {
            return covidStatus.getOrganization();
        }
    }

    /**
     * Runs a chain of checks in which any failure returns false. The result is true only when all
     * of these hold: the user is not a proxy; both component APIs, the organization and the user
     * are present; PRELOGIN_COVID_STATUS is available; secondary login is off for other users; the
     * vaccine section is enabled with Completed status; no onboarding marker is stored; and no
     * pre-login restricted token exists.
     */
    public static boolean shouldShowPreloginCovidStatus(
            PatientContext patientContext, CovidStatus covidStatus) {
        // patientContext must be non-null. Proxy users never get the pre-login status.
        if (patientContext.isPatientProxy()) {
            return false;
        }

        // Both APIs are looked up from the provider on each call, and either may come back null,
        // which the check below handles.
        IAuthenticationComponentAPI authApi = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        IMyChartRefComponentAPI myChartRefApi = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        IPEOrganization organization = patientContext.getOrganization();
        IPEPerson user = patientContext.getUser();

        if (authApi == null || myChartRefApi == null || organization == null || user == null
                || !organization.isFeatureAvailable(SupportedFeature.PRELOGIN_COVID_STATUS)) {
            return false;
        }

        // Don't show pre-login covid status details if secondary login is enabled for another user.
        if (myChartRefApi.isSecondaryLoginEnabledForOtherUser()) {
            return false;
        }

        // No need to show COVID status if vaccination is not completed
        if (!covidStatus.isVaccineSectionEnabled()
                || covidStatus.getVaccinationStatus() != CovidVaccineStatus.Completed) {
            return false;
        }

        // If onboarding key is present, then user has seen onboarding already and doesn't need to
        //  see it again.
        String preloginOnboardingKey = buildPreloginOnboardingKey(
                user.getIdentifier(), organization.getIdentifier());
        // markPreloginOnboardingShown writes under the same key with the same false flag. Any
        // non-blank value stored there ends this flow for that user and organization pair.
        String preloginOnboardingActedUpon = myChartRefApi.getDeviceStoredString(
                preloginOnboardingKey, false);
        if (!StringUtils.isNullOrWhiteSpace(preloginOnboardingActedUpon)) {
            return false;
        }

        // The last gate is the absence of a restricted access token of the PreloginCovidStatus
        // type.
        return !authApi.hasRestrictedAccessToken(
                IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, null);
    }

    /**
     * Records that onboarding was acted upon, so later calls to shouldShowPreloginCovidStatus
     * return false for this user and organization. It does nothing for proxies, or when the API,
     * organization or user is missing.
     */
    public static void markPreloginOnboardingShown(PatientContext patientContext) {
        // Only save for regular users
        if (patientContext.isPatientProxy()) {
            return;
        }

        IMyChartRefComponentAPI myChartRefApi = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        IPEOrganization organization = patientContext.getOrganization();
        IPEPerson user = patientContext.getUser();

        if (myChartRefApi == null || organization == null || user == null) {
            return;
        }

        // Any non-blank value would have the same effect, since the reader only tests for null or
        // whitespace.
        String preloginOnboardingValue = "1";
        String preloginOnboardingKey = buildPreloginOnboardingKey(
                user.getIdentifier(), organization.getIdentifier());

        // The key comes first, as in the getter. The false flag matches the read.
        myChartRefApi.setDeviceStoredString(
                preloginOnboardingKey, preloginOnboardingValue, false);
    }

    /**
     * The organization comes before the user. Example: organization 7 and user 42 give
     * CovidPreloginOnboardingActedUponKey#7#42. The reader and the writer both build the key here,
     * so the two always match.
     */
    private static String buildPreloginOnboardingKey(String userId, String organizationId) {
        return "CovidPreloginOnboardingActedUponKey"
                + "#" + organizationId + "#" + userId;
    }

    /** How a dose of the vaccine list is shown: with its registry actions, or just as a record. */
    public enum VaccineDisplayOption {
        RECORD_ONLY,
        WITH_RECONCILIATION
    }

    /**
     * The reconciliation view is used only when the status needs reconciliation and the
     * organization has COVID_VACCINE_RECONCILIATION. A null patientContext or organization falls
     * back to RECORD_ONLY, but covidStatus must be non-null.
     */
    public static VaccineDisplayOption getVaccineDisplayOption(CovidStatus covidStatus, PatientContext patientContext) {
        IPEOrganization organization = patientContext == null ? null : patientContext.getOrganization();
        return covidStatus.needsReconciliation() && organization != null && organization.isFeatureAvailable(SupportedFeature.COVID_VACCINE_RECONCILIATION)
                ? VaccineDisplayOption.WITH_RECONCILIATION : VaccineDisplayOption.RECORD_ONLY;
    }
}
