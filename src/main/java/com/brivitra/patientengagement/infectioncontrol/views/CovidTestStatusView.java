/*
 * Shows a patient's most recent COVID test as a status card with headline text, subtext, an icon
 * and an optional colour. bind stores the status and theme, picks the first test result and an
 * organization, and passes them to updateStatus. updateStatus chooses wording for each testing
 * status and then lets updateCustomSubtext hide or replace the subtext before the base view is
 * filled. updateCustomSubtext reads the fields that bind sets, so bind must run first.
 */
package com.brivitra.patientengagement.infectioncontrol.views;

import android.content.Context;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestResult;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestingStatus;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusHelper;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusTextHelper;

/**
 * A status view for displaying the results of a user's COVID test.
 */
public class CovidTestStatusView extends BaseCovidStatusView {

    /**
     * Kept so that updateCustomSubtext can pass the whole status to CovidSubtextView and its
     * hiding check.
     */
    private CovidStatus covidStatus;
    /**
     * Stays null until bind runs; while it is null, no custom subtext view is built.
     */
    private IPETheme theme;
    private final int statusIcon = R.drawable.status_test_result;

    public CovidTestStatusView(Context context, PatientContext patientContext,
                               CovidStatusListener covidStatusListener, boolean isCompact) {
        super(context, patientContext, covidStatusListener, isCompact);
    }

    /**
     * Bind the test status view to a CovidStatus and IPETheme
     * @param status     - the COVID status which the status view will represent
     * @param theme      - the theme for this status view
     */
    public void bind(final CovidStatus status, IPETheme theme) {
        this.theme = theme;
        covidStatus = status;
        super.setTheme(theme);
        // The first entry in the list is treated as the test to show; an empty list gives null,
        // and the steps below fall back for that case.
        final CovidTestResult lastTest = status.getTestResults().isEmpty() ? null : status.getTestResults().get(0);
        //Use org from the test result unless the test result is old
        PEOrganizationInfo org = ((lastTest == null) || (lastTest.getOrganization() == null) || status.isTestResultOld()) ?
                (status.getOrganization()) : (lastTest.getOrganization());
        // shouldShowCustomSubtext is an inherited flag, passed through so the custom subtext logic
        // can tell whether non-default wording applies.
        updateStatus(status.getTestingStatus(), lastTest, status.isTestResultOld(), status.getDaysSinceLastTest(),
                org.getOrganizationName(), shouldShowCustomSubtext);
        // The chosen organization, whether from the test or from the status, is handed to the base
        // view after the text content is set.
        super.setOrg(org);
    }

    private void updateStatus(CovidTestingStatus testingStatus, CovidTestResult lastTest,
                              boolean isTestResultOld, int daysBetweenTestTakenAndNow,
                              String orgName, boolean containsNonDefaultSubtext) {
        String statusText;

        boolean hasLastTest = lastTest != null;
        // Empty strings stand in when there is no test, so the format arguments below are still
        // filled.
        String testResultContent = hasLastTest ? lastTest.getResultContent() : "";
        String testDateString = hasLastTest ? DateUtil.getDateString(lastTest.getTestDate(),
                DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR) : "";
        String subtext = "";
        // Null keeps the base view's default colour; only a recent Detected result sets the alert
        // colour.
        Integer statusTextColor = null;

        switch(testingStatus) {
            case Pending:
                statusText = CovidStatusTextHelper.getTestingStatusText(getContext(), testingStatus);
                subtext = getContext().getString(R.string.wp_infection_control_covid_test_status_pending_subtext,
                        testResultContent, orgName, testDateString);
                break;
            case NotDetected:
                // An old result with at least one day elapsed shows only a plural count, for
                // example 3 days as both quantity and argument, and leaves subtext empty. If the
                // day count is 0, the recent wording is used even when the result is marked old.
                if(isTestResultOld && daysBetweenTestTakenAndNow > 0) {
                    statusText = getContext().getResources().getQuantityString(
                            R.plurals.wp_infection_control_covid_test_status_tested_but_old,
                            daysBetweenTestTakenAndNow, daysBetweenTestTakenAndNow);
                }
                else {
                    statusText = CovidStatusTextHelper.getTestingStatusWithTimeText(getContext(), testingStatus, lastTest);
                    subtext = getContext().getString(R.string.wp_infection_control_covid_test_status_not_detected_subtext,
                            orgName, testDateString);
                }
                break;
            case Detected:
                if(isTestResultOld && daysBetweenTestTakenAndNow > 0) {
                    statusText = getContext().getResources().getQuantityString(
                            R.plurals.wp_infection_control_covid_test_status_tested_but_old,
                            daysBetweenTestTakenAndNow, daysBetweenTestTakenAndNow);
                }
                else {
                    statusText = CovidStatusTextHelper.getTestingStatusWithTimeText(getContext(), testingStatus, lastTest);
                    subtext = getContext().getString(R.string.wp_infection_control_covid_test_status_detected_subtext,
                            orgName, testDateString);
                    statusTextColor = CovidStatusHelper.alertColor;
                }
                break;

            // Covers every other testing status, including the case with no test, and names only
            // the organization.
            default:
                statusText = CovidStatusTextHelper.getTestingStatusText(getContext(), testingStatus);
                subtext = getContext().getString(R.string.wp_infection_control_covid_test_status_unknown_subtext_with_org,
                        orgName);
                break;
        }

        // Runs before setStatusContent, so a custom subtext view is already in place or hidden
        // when the plain subtext is applied.
        updateCustomSubtext(lastTest, testingStatus, subtext, orgName, containsNonDefaultSubtext);
        super.setStatusContent(statusText, subtext, statusIcon, statusTextColor);
    }

    private void updateCustomSubtext(final CovidTestResult lastTest, final CovidTestingStatus testingStatus,
                                     String subtext, String orgName, boolean containsNonDefaultSubtext) {
        if(lastTest != null && theme != null) {
            // When hidden, the inherited subtext view is set to GONE and no custom view is
            // attached.
            if (CovidSubtextView.shouldHideSubtext(lastTest, testingStatus, covidStatus, containsNonDefaultSubtext)) {
                subtextView.setVisibility(GONE);
                return;
            }

            // This local variable shadows the inherited subtextView field, and each call builds a
            // fresh view.
            CovidSubtextView subtextView = new CovidSubtextView(getContext(), patientContext, covidStatusListener);
            subtextView.bind(lastTest, testingStatus, subtext, covidStatus, orgName, theme, containsNonDefaultSubtext);
            super.setCustomSubtext(subtextView);
        }
    }
}
