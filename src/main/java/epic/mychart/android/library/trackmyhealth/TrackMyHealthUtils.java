package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DayWeekMonthYear;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.general.DefaultThemeProvider;
import epic.mychart.android.library.healthlinks.ExternalAccountInfo;
import epic.mychart.android.library.healthlinks.GoogleFitPreferences;
import epic.mychart.android.library.healthlinks.HealthConnectReader;
import epic.mychart.android.library.healthlinks.HealthLinkPreferences;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.PreferenceUtil;
import epic.mychart.android.library.utilities.SessionManager;
import epic.mychart.android.library.utilities.ViewUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Utility methods for Track My Health.
 */
public class TrackMyHealthUtils
{

    /**
     * Determines if the code is one of the reading type codes 32007, 32008 or 32105.
     *
     * @param readingTypeCode the health link reading type code
     *
     * @return true if the reading type code is one of these codes
     */
    public static boolean isSupportedReadingCode(int readingTypeCode)
    {
        // Only the three listed codes return true; any other value falls through to false.
        switch (readingTypeCode)
        {
            case 32007:
            case 32008:
            case 32105:
                return true;
        }
        return false;
    }

    /**
     * Parses an int. A return value of -1 indicates their was a problem.
     *
     * @param intString the string to parse
     *
     * @return the integer, or -1 if there is a problem
     */
    static int parseIntOrMinusOne(String intString)
    {
        // A string that really parses to -1 gives the same result as a failed parse, so callers
        // cannot tell the two apart. Integer.parseInt reports null as NumberFormatException, so
        // null also yields -1.
        int resultCode = -1;
        try
        {
            resultCode = Integer.parseInt(intString);
        }
        catch (NumberFormatException ignored) {}
        return resultCode;
    }

    /**
     * Returns true if the string is numeric.
     *
     * @param textToCheck the string to check
     *
     * @return true if the string is numeric.
     */
    public static boolean isNumeric(String textToCheck)
    {
        // This guard must stay ahead of the parse. Double.parseDouble throws NullPointerException
        // for null, which the catch below would not handle.
        if (StringUtils.isNullOrWhiteSpace(textToCheck))
        {
            return false;
        }
        try
        {
            // Accepts anything Double.parseDouble accepts, including "NaN", "Infinity", hex
            // floats, a trailing d or f suffix, and surrounding whitespace.
            Double.parseDouble(textToCheck);
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * Parses a double. A return value of -1 indicates their was a problem.
     *
     * @param doubleString the string to parse
     *
     * @return the double, or -1 if there is a problem
     */
    static double parseDoubleOrMinusOne(String doubleString)
    {
        // As with parseIntOrMinusOne, a real "-1" cannot be told apart from a failure. Null must
        // not be passed: Double.parseDouble throws NullPointerException, and only
        // NumberFormatException is caught.
        double resultCode = -1;
        try
        {
            resultCode = Double.parseDouble(doubleString);
        }
        catch (NumberFormatException ignored) { }
        return resultCode;
    }

    /**
     * Determines if the value is out of the given range, thresholds that are not set are ignored.
     *
     * @param value the value to compare to the range
     * @param flowsheetRow the row who's threshold we want to compare to
     */
    static boolean isOutOfRange(double value, FlowsheetRow flowsheetRow)
    {
        // Both bounds are exclusive, and an unset threshold never flags a value. With a high
        // threshold of 140, a value of 140 is in range and 140.5 is out.
        return (flowsheetRow.hasHighThreshold() && value > flowsheetRow.getHighThreshold()) ||
            (flowsheetRow.hasLowThreshold() && value < flowsheetRow.getLowThreshold());
    }

    /**
     * Returns the appropriate color for flowsheet values.
     *
     * @param context the context used to obtain the color
     * @param outOfRange true if the value is out of the accepted range
     *
     * @return the negative text color for out of range values, otherwise the black color
     */
    static int getTextColorFor(Context context, boolean outOfRange)
    {
        return outOfRange ? getNegativeTextColor(context) : getBlackColor(context);
    }

    /**
     * Returns the negative text color, taken from the server's theme when one is available and from the default
     * theme otherwise.
     *
     * @param context the context used to obtain the color
     *
     * @return negative text color.
     */
    static int getNegativeTextColor(Context context)
    {
        // The server's theme takes precedence only when the session has a web server and that
        // server has a theme. In every other case the default theme supplies the color.
        if (SessionManager.getWebServer() != null && SessionManager.getWebServer().getTheme() != null)
        {
            return SessionManager.getWebServer().getTheme().getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR);
        }
        return DefaultThemeProvider.getTheme().getBrandedColor(context, IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR);
    }

    /**
     * Returns the normal rendering color.
     *
     * @param context the context used to obtain the color
     *
     * @return normal rendering color.
     */
    static int getNormalColor(Context context)
    {
        return ViewUtil.getColorFromContext(context, R.color.wp_tmh_normal);
    }

    /**
     * Returns the black color value.
     *
     * @param context the context used to obtain the color
     *
     * @return the black rendering color.
     */
    static int getBlackColor(Context context)
    {
        return ViewUtil.getColorFromContext(context, R.color.wp_Black);
    }

    /**
     * Saves filter range position in the preferences for persistence
     */
    static void saveRangePosition(int rangePosition)
    {
        // getRangePosition reads the same key, so both literals must change together or the saved
        // position is lost.
        PreferenceUtil.saveInt("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#KEY_RANGE_POSITION", rangePosition);
    }

    /**
     * Get filter range position from the preferences
     */
    public static int getRangePosition(boolean isDeviceUsingMetric)
    {
        // When nothing has been saved, the default is MONTH's position, and that position depends
        // on the metric flag.
        return PreferenceUtil.getInt("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#KEY_RANGE_POSITION", DayWeekMonthYear.MONTH.getPosition(isDeviceUsingMetric));
    }

    /**
     * Formats a range into a string of xx/yy (low/high) without decimals
     *
     * @param low the low value of the range
     * @param  high the high value of the range
     *
     * @return the formatted numeric range string
     */
    public static String formatRange(double low, double high)
    {
        // Locale.US keeps ASCII digits whatever the device locale. %.0f rounds half up, so
        // formatRange(79.5, 120.4) gives "80/120".
        return String.format(Locale.US,"%.0f/%.0f", low, high);
    }

    /**
     * Gets the stored date for the given key of the flowsheet.
     *
     * @param flowsheet the flowsheet containing the reading' row
     * @param readingTypeCode the key of the reading whose date we want
     *
     * @return the stored date, or null if there is none for this key
     */
    static Date getReadingDate(Flowsheet flowsheet, String readingTypeCode)
    {
        // Map values are cast to Date, so an entry of any other type throws ClassCastException. A
        // missing key gives null.
        return (Date) SessionManager.getFlowsheetLastReadings(flowsheet.getId()).get(readingTypeCode);
    }

    /**
     * Helper method that returns true if the flowsheet has readings but none of them falls on the passed in date
     * (or on its date and time, for flowsheets that are not daily).
     * @param flowsheet the specific flowsheet that contains the date range or specific dates
     * @param day the passed in date that we would like to compare to
     * @return boolean true if readings exist and there's no date match
     */
    static boolean hasNoReadingOnDate(Flowsheet flowsheet, Date day)
    {
        // The calendar fields must be built the same way as in getReadingDates, or the keys will
        // never match.
        Calendar cal = Calendar.getInstance(LocaleUtil.getJavaLocale());
        cal.setTime(day);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        Set<Long> readingDates = getReadingDates(flowsheet);
        // With no readings loaded, false is returned, so the date is not reported as lacking a
        // reading.
        if (readingDates == null)
        {
            // no readings are loaded for this flowsheet
            return false;
        }
        // The key is widened with Long.valueOf because the set holds Long. An Integer key would
        // never equal a Long entry. Non-daily flowsheets match on the minute, so seconds are
        // ignored.
        return !(flowsheet.isDaily() ? readingDates.contains(Long.valueOf(DateUtil.getDayKey(year, month, dayOfMonth))) : readingDates.contains(Long.valueOf(DateUtil.getMinuteKey(year, month, dayOfMonth, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)))));
    }

    /**
     * Helper method that returns true if the comparing date matches that of the passed in date.
     *
     * @param comparingDate the passed in date that we would like to compare to
     * @param date          the one we are comparing to
     * @param rollDate      used to decide if comparison is by day or by date and time
     * @return true if they match
     */
    private static boolean isSameDay(Date comparingDate, Date date, boolean rollDate)
    {
        // Daily flowsheets compare by calendar day. All others compare by date and time.
        if (rollDate)
        {
            return DateUtil.isSameDay(comparingDate, date);
        }
        return DateUtil.isSameDateTime(comparingDate, date);
    }

    /**
     * Gets all the reading dates timestamp from the SessionManager for the specific flowsheet
     * @param flowsheet current flowsheet we are checking off
     * @return a set of unique timestamps in which the use has reading data, or null if there are no readings
     */
    private static Set<Long> getReadingDates(Flowsheet flowsheet)
    {
        // Null here means nothing is loaded, which is a different case from an empty set:
        // hasNoReadingOnDate returns false for null but true for an empty set.
        List<FlowsheetReading> readings = SessionManager.getFlowsheetReadings(flowsheet.getId());
        if (readings == null)
        {
            return null;
        }
        boolean parsedDayReading = flowsheet.isDaily();
        Set<Long> readingDates = new HashSet<>();
        for (FlowsheetReading reading : readings)
        {
            // Read-only readings add no key, so a date that holds only read-only readings counts
            // as having no reading.
            if (reading.isReadOnly())
            {
                continue;
            }
            Date date = reading.getDate();
            Calendar cal = Calendar.getInstance(LocaleUtil.getJavaLocale());
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            if (parsedDayReading)
            {
                // The cast to long makes the entry a Long, which the Long.valueOf lookup in
                // hasNoReadingOnDate needs.
                readingDates.add((long) DateUtil.getDayKey(year, month, dayOfMonth));
            }
            else
            {
                readingDates.add(DateUtil.getMinuteKey(year, month, dayOfMonth, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)));
            }
        }
        return readingDates;
    }

    /**
     * Returns the necessary HashMap of readings sent to the Add Reading page
     *
     * @param flowsheet current flowsheet we are checking off
     * @param date the passed in date in which we want to check for readings on that date
     * @return HashMap where the row id is the key and value is the reading itself
     */
    static HashMap<String, FlowsheetReading> getReadingsByDate(Flowsheet flowsheet, Date date)
    {
        boolean isRollDate = flowsheet.isDaily();
        HashMap<String, FlowsheetReading> readingHashMap = new HashMap<>();
        List<FlowsheetReading> readings = SessionManager.getFlowsheetReadings(flowsheet.getId());
        boolean seenGoodOne = false;
        // Readings are taken to be grouped by date. The walk starts at the end and stops at the
        // first non-match after a match, so matches separated by another date are not collected.
        if (readings != null && !readings.isEmpty())
        {
            // walk from the end and stop at the first non-matching reading after a match
            for (int k = readings.size() - 1; k >= 0; k--)
            {
                FlowsheetReading reading = readings.get(k);
                if (isSameDay(date, reading.getDate(), isRollDate))
                {
                    seenGoodOne = true;
                    // A later put replaces an earlier one for the same row id. The walk runs
                    // backward, so the reading at the lower index wins. For example, [A(row1),
                    // B(row1)] leaves row1 mapped to A.
                    readingHashMap.put(String.valueOf(reading.getRowId()), reading);
                }
                else
                {
                    if (seenGoodOne)
                    {
                        break;
                    }
                }
            }
        }
        return readingHashMap;
    }

    /**
     * Starts the Add Reading Activity
     *
     * @param fragment       the current fragment
     * @param flowsheet      current flowsheet we are checking off
     * @param clickedEndDate the passed in date in which we want to check for readings on that date
     */
    static void startAddReadingActivity(final Fragment fragment, Flowsheet flowsheet, Date clickedEndDate)
    {
        // This is evaluated even when the fragment has no context and nothing is launched.
        boolean hasReading = !hasNoReadingOnDate(flowsheet, clickedEndDate);
        if (fragment.getContext() != null)
        {
            Intent addActivity = AddFlowsheetReadingsActivity.makeIntent(fragment.getContext(), flowsheet, clickedEndDate,
                                                                getReadingsByDate(flowsheet, clickedEndDate), hasReading);
            // FlowsheetReadingAdapter uses the same request code when it opens this activity.
            fragment.startActivityForResult(addActivity, 12345);
        }
    }

    /**
     * Hands the reading value to the handler of the given external source (Google Fit or Health Connect)
     *
     * @param accountKey     the healthlinks user id
     * @param readingTypeCode the reading type code of the reading
     * @param readingValue   the string representation of the reading value
     */
    public static void syncReadingToSource(String accountKey, int readingTypeCode,
                                           String readingValue, FlowsheetReadingExternalSource source)
    {
        // Any source other than HEALTH_CONNECT, including null, is saved to the Google Fit
        // preferences.
        if (source == FlowsheetReadingExternalSource.HEALTH_CONNECT)
        {
            HealthLinkPreferences.saveRowTypeValue(accountKey, readingTypeCode, readingValue);
        }
        else
        {
            GoogleFitPreferences.saveRowTypeValue(accountKey, readingTypeCode, readingValue);
        }
    }

    /**
     * Normalizes the reading codes.
     * <p>
     * Code 32007 is kept only when code 32008 is also present, in which case code 32105 is dropped.
     * Code 32008 is always dropped.
     *
     * @param readingCodes incoming reading codes
     *
     * @return the normalized reading codes
     */
    public static int[] normalizeReadingCodes(int[] readingCodes)
    {
        // The set removes duplicate codes. The input array is not modified.
        Set<Integer> normalizedReadingCodes = new HashSet<>();
        for (int readingCode : readingCodes) { normalizedReadingCodes.add(readingCode); }

        // Worked cases: {32007, 32008, 32105} becomes {32007}; {32007, 32105} becomes {32105};
        // {32008} becomes {}.
        if (normalizedReadingCodes.contains(32007))
        {
            if (!normalizedReadingCodes.contains(32008))
            {
                normalizedReadingCodes.remove(32007);
            }
            else
            {
                normalizedReadingCodes.remove(32105);
            }
        }

        // This removal has to come after the check above, because that check depends on 32008
        // still being present.
        normalizedReadingCodes.remove(32008);

        // Output order follows HashSet iteration, not input order.
        int[] normalizedReadingCodesArray = new int[normalizedReadingCodes.size()];
        int i = 0;
        for (int normalizedReadingCode : normalizedReadingCodes)
        {
            normalizedReadingCodesArray[i++] = normalizedReadingCode;
        }
        return normalizedReadingCodesArray;
    }

    /**
     * Clears the stored linked user for the source and shows a dialog with relink details
     *
     * @param context the context from which to launch the dialog
     * @param listener the dialog listener
     */
    public static void showRelinkDialog(Context context, FlowsheetReadingExternalSource source, AlertDialogHelper.DialogListener listener)
    {
        // The stored linked user is removed before the dialog appears, whichever button is later
        // chosen.
        PreferenceUtil.remove(getLinkedUserKey(source));
        AlertDialogHelper.showDialog(context,
            null,
            context.getString(R.string.wp_health_links_upgrade_app_relink,
                HealthConnectReader.getSourceName(context)),
            context.getString(R.string.wp_health_links_upgrade_app_relink_positive),
            context.getString(R.string.wp_health_links_upgrade_app_relink_negative),
            listener);
    }

    /**
     * Returns the text for the manage connections button, depending on whether a connection exists and whether
     * Track My Health is available on the web.
     *
     * @param context The context scope of your call.
     * @param isCurrentHealthKitUserLinked whether the current user is linked
     * @return The text for the manage connections button.
     */
    public static String getManageConnectionsText(Context context, boolean isCurrentHealthKitUserLinked)
    {
        // If we have no context, we cannot do anything meaningful.
        if (context == null)
        {
            return "";
        }

        ExternalAccountInfo info = ExternalAccountInfo.getInstance();
        // Accounts that are linked or were prompted on the server count the same as a linked
        // current user.
        boolean hasLinkedOrPromptedUsers = info != null && !info.getLinkedAccounts().isEmpty();
        WebServer webServer = SessionManager.getWebServer();
        boolean canTrackMyHealthOnWeb = webServer != null && webServer.isFeatureAvailable(SupportedFeature.MO_TRACK_MY_HEALTH);
        String healthKitName = HealthConnectReader.getSourceName(context);

        // There are four outcomes: manage or link, each in a web-framework version and a local
        // version.
        if (isCurrentHealthKitUserLinked || hasLinkedOrPromptedUsers)
        {
            return canTrackMyHealthOnWeb ?
                context.getString(R.string.wp_track_my_health_web_manage_framework, healthKitName) :
                context.getString(R.string.wp_track_my_health_manage_connections);
        }
        else
        {
            return canTrackMyHealthOnWeb ?
                context.getString(R.string.wp_track_my_health_web_link_framework, healthKitName) :
                context.getString(R.string.wp_track_my_health_launch_health_links_button, healthKitName);
        }
    }

    /**
     * Returns the proper key for linked user shared preference based on external account source.
     *
     * @param source either Health Connect or Google Fit
     * @return linked user shared preference key
     */
    public static String getLinkedUserKey(FlowsheetReadingExternalSource source)
    {
        // Any source other than HEALTH_CONNECT, including null, maps to the Google Fit key.
        return source == FlowsheetReadingExternalSource.HEALTH_CONNECT ?
            "epic.mychart.android.library.trackmyhealth#KEY_HEALTH_CONNECT_LINKED_USER" : "epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER";
    }
}
