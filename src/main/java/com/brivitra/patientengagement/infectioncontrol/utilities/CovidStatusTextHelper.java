/*
 * Turns COVID test and vaccine statuses into localized display strings taken from string and
 * plural resources. getTestingStatusText delegates to getTestingStatusTextOrOld with isOld set to
 * false. getTestingStatusWithTimeText adds an elapsed-time line below that text. The time line
 * uses the test result's hours value when it parses as an integer, and otherwise falls back to
 * whole days since the test date.
 */
package com.brivitra.patientengagement.infectioncontrol.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestResult;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestingStatus;
import com.brivitra.patientengagement.infectioncontrol.models.CovidVaccineStatus;

public class CovidStatusTextHelper {

    public static String getTestingStatusText(Context context, CovidTestingStatus status) {
        return getTestingStatusTextOrOld(context, status, false);
    }

    /**
     * Get the text for CovidTestingStatus.
     *
     * @param isOld Whether the test result is old.
     */
    public static String getTestingStatusTextOrOld(Context context,
                                                   CovidTestingStatus status, boolean isOld) {
        int id;
        // Only Detected and NotDetected depend on isOld, and both switch to the same
        // tested-but-old text. Pending ignores isOld, and Unknown or any other value gets the
        // unknown text. status must be non-null, because switching on a null enum throws.
        switch (status) {
            case Pending: id = R.string.wp_infection_control_covid_test_status_pending; break;
            case Detected: id = isOld ? R.string.wp_infection_control_covid_test_status_tested_but_old_widget_text : R.string.wp_infection_control_covid_test_status_detected; break;
            case NotDetected: id = isOld ? R.string.wp_infection_control_covid_test_status_tested_but_old_widget_text : R.string.wp_infection_control_covid_test_status_not_detected; break;
            case Unknown:
            default: id = R.string.wp_infection_control_covid_test_status_unknown; break;
        }

        return context.getString(id);
    }

    public static String getTestingStatusWithTimeText(Context context,
                                                      CovidTestingStatus status,
                                                      CovidTestResult testResult) {

        String statusText = getTestingStatusText(context, status);

        // Display hours if valid
        String hoursText = testResult != null ? testResult.getHoursSinceTest() : "";
        boolean isHoursValid = !StringUtils.isNullOrWhiteSpace(hoursText);

        int hoursInt = 0;
        if (isHoursValid) {
            // Text that is not an integer, such as "3.5", falls back to the day count instead of
            // failing.
            try {
                hoursInt = Integer.parseInt(hoursText);
            } catch (NumberFormatException e) {
                isHoursValid = false;
            }
        }

        String timeText;
        if (isHoursValid) {
            // The number is passed twice: once as the quantity that selects the plural form, and
            // once as the value that fills the placeholder.
            timeText = context.getResources().getQuantityString(
                    R.plurals.wp_infection_control_covid_test_status_hoursago,
                    hoursInt,
                    hoursInt);
        } else {
            int daysInt = testResult != null ? DateUtil.getDaysSinceDate(testResult.getTestDate()) : 0;
            // Negative day counts are clamped to 0 before formatting.
            if (daysInt < 0) {
                daysInt = 0;
            }

            timeText = context.getResources().getQuantityString(
                    R.plurals.wp_infection_control_covid_test_status_daysago,
                    daysInt,
                    daysInt);
        }

        // Joins status and time with a newline, for example the detected text on the first line
        // and the hours-ago text on the second.
        return TextUtils.join("\n", new String[]{ statusText, timeText });
    }

    /**
     * InProgress and Completed share the dose-count plural, with a separate resource for the
     * pre-login screen. The int picks the plural form, and its String form fills the placeholder.
     * Any other status returns null, and a null status throws at the switch.
     */
    public static String getVaccineStatusText(
            Context context,
            CovidVaccineStatus status,
            int completedDoseCount,
            boolean isPrelogin) {
        Resources resources;
        switch (status) {
            case NotStarted:
                return context.getString(R.string.wp_infection_control_covid_vaccine_status_not_started);
            case Unknown:
                return context.getString(R.string.wp_infection_control_covid_vaccine_status_unknown);
            case InProgress:
            case Completed:
                resources = context.getResources();
                if (isPrelogin) {
                    return resources.getQuantityString(
                            R.plurals.wp_infection_control_covid_vaccine_status_completed_doses_prelogin,
                            completedDoseCount,
                            String.valueOf(completedDoseCount));
                } else {
                    return resources.getQuantityString(
                            R.plurals.wp_infection_control_covid_vaccine_status_completed_doses,
                            completedDoseCount,
                            String.valueOf(completedDoseCount));
                }
            default: return null;
        }
    }
}
