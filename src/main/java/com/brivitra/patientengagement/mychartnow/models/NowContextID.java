package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.WindowInsetsController;

import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.mychartnow.R;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Enumeration to identify the context of a Now encounter: none, inpatient or emergency.
 */
public enum NowContextID {
    @SerializedName("0") None("NONE", new ContextDelegate()),
    @SerializedName("1") Inpatient("INPATIENT", new InpatientDelegate()),
    @SerializedName("2") Emergency("EMERGENCY", new EmergencyDelegate());

    /**
     * Delegate object defining behavior for the inpatient and ED experiences.
     */
    private final ContextDelegate _delegate;

    private final String _uniqueIdentifier;

    /**
     * Each constant holds one delegate, created once when the enum is initialized and shared by
     * every caller. The delegates have no fields, so nothing is carried between calls.
     */
    NowContextID(String uniqueIdentifier, ContextDelegate contextDelegate) {
        _delegate = contextDelegate;
        _uniqueIdentifier = uniqueIdentifier;
    }

    /**
     * Returns the string resource ID of the problems learn more button title.
     * @return The string resource ID.
     */
    public int getProblemButtonTitle() {
        return _delegate.getProblemButtonTitle();
    }

    /**
     * Returns the string resource ID of the generic error message.
     * @return The string resource ID.
     */
    public int getGenericErrorMessage() {
        return _delegate.getGenericErrorMessage();
    }

    public boolean shouldShowProblemsLearnMoreButtonInHeader(int problemsListSize) {
        return _delegate.shouldShowProblemsLearnMoreButtonInHeader(problemsListSize);
    }

    /**
     * Returns the onboarding video key.
     * @return The key.
     */
    public String getOnboardingVideoKey() {
        return _delegate.getOnboardingVideoKey();
    }

    /**
     * Returns drawable id for the icon for this context.
     * @return Icon drawable id
     */
    public int getIcon() {
        return _delegate.getIcon();
    }

    /**
     * Returns drawable id for the header icon for this context.
     * @return Header icon drawable id.
     */
    public int getHeaderIcon() {
        return _delegate.getHeaderIcon();
    }

    /**
     * Returns drawable id for the start date icon for this context.
     * @return Start date icon drawable id.
     */
    public int getStartDateIcon() {
        return _delegate.getStartDateIcon();
    }

    /**
     * Returns drawable id for the end date icon for this context.
     * @return End date icon drawable id.
     */
    public int getEndDateIcon() {
        return _delegate.getEndDateIcon();
    }

    /**
     * Returns resource id for the footer left for this context.
     * @return resource id for the footer left
     */
    public int getFooterImageLeft() {
        return _delegate.getFooterImageLeft();
    }

    /**
     * Returns resource id for the footer right for this context.
     * @return resource id for the footer right
     */
    public int getFooterImageRight() {
        return _delegate.getFooterImageRight();
    }

    /**
     * A short description of the encounter.
     * @param context Android Context object.
     * @param patientContext The current patient context.
     * @return The short description
     */
    public CharSequence getShortDescription(Context context, PatientContext patientContext) {
        return _delegate.getShortDescription(context, patientContext);
    }

    /**
     * The text for the problem section in the problems learn more modal.
     * @param primaryProblems List of primary problems to be displayed.
     * @param context Android Context object.
     * @param patientContext The current patient context.
     * @return The text to be displayed above the list of problems.
     */
    public String getPrimaryProblemText(ArrayList<EncounterReason> primaryProblems, Context context, PatientContext patientContext) {
        return _delegate.getPrimaryProblemText(primaryProblems, context, patientContext);
    }

    /**
     * The text for the related problem section in the problems learn more modal. This text will be rendered
     * below the primary problems section in the modal.
     * @param relatedProblems List of related problems.
     * @param context Android Context object.
     * @param resources The application's resources object for string and plural handling.
     * @return The text for the section..
     */
    public String getSecondaryProblemText(ArrayList<EncounterReason> relatedProblems, Context context, Resources resources) {
        return _delegate.getSecondaryProblemText(relatedProblems, context, resources);
    }

    /**
     * Return the localized welcome header, showing the encounter's location, for display on the Now home page.
     * @param context Android Context object.
     * @param patientContext The current patient context.
     * @param encounter The encounter for which to render the location. This encounter's location will be displayed
     * @return The string for display
     */
    public CharSequence getWelcomeHeader(Context context, PatientContext patientContext, NowEncounter encounter) {
        return _delegate.getWelcomeHeader(context, patientContext, encounter);
    }

    /**
     * Return the localized "Welcome, {name}" string for display on the Now home page.
     * @param context Android Context object.
     * @param patientContext The current patient context.
     * @param encounter The encounter for which to render the "Welcome" greeting.
     * @return The string for display
     */
    public CharSequence getWelcomeGreeting(Context context, PatientContext patientContext, NowEncounter encounter) {
        return _delegate.getWelcomeGreeting(context, patientContext, encounter);
    }

    /**
     * The text to be displayed below the header on Now activity pages.
     * @param context Android Context object.
     * @param patientContext The current patient context.
     * @return The text to be displayed
     */
    public CharSequence getActivityHeader(Context context, PatientContext patientContext) {
        return _delegate.getActivityHeader(context, patientContext);
    }

    /**
     * The text for the label other activity links list
     * @param context Android Context object.
     * @return The text for the label of the list of other activities.
     */
    public CharSequence getOtherActivityListTitle(Context context) {
        return _delegate.getOtherActivityListTitle(context);
    }

    /**
     * The main text to be displayed after the patient's visit ends.
     * @param context Android Context object.
     * @return the main visit ended text.
     */
    public String getVisitEndedTitleText(Context context) {
        return _delegate.getVisitEndedTitleText(context);
    }

    /**
     * The detail text to be displayed with the main text after the patient's visit ends.
     * @param context Android Context object.
     * @return the detail visit ended text.
     */
    public String getVisitEndedDetailsText(Context context) {
        return _delegate.getVisitEndedDetailsText(context);
    }

    /**
     * Returns the text color of the item feed header for the current context and time of day.
     *
     * @return the text color.
     */
    public int getItemFeedHeaderTextColor(Context context) {
        return _delegate.getItemFeedHeaderTextColor(context);
    }

    /**
     * Returns the resource ID to the header background animation
     *
     * @return the resource ID to the header background animation.
     */
    public int getHeaderBackgroundAnimation() {
        return _delegate.getHeaderBackgroundAnimation();
    }


    /**
     * Returns the header background color
     *
     * @return the header background color.
     */
    public int getHeaderBackgroundColor(Context context) {
        return _delegate.getHeaderBackgroundColor(context);
    }

    /**
     * Returns the header background image
     *
     * @return the header background image.
     */
    public Drawable getItemFeedHeaderBackgroundImage(Context context) {
        return _delegate.getItemFeedHeaderBackgroundImage(context);
    }

    /**
     * Returns the resource ID to the icon that's displayed next to the header text.
     *
     * @return the resource ID to the icon.
     */
    public int getItemFeedLocationIcon() {
        return _delegate.getItemFeedLocationIcon();
    }

    /**
     * Returns the resource ID to the header background start image
     *
     * @return the resource ID to the header background start image.
     */
    public int getItemFeedStartBackgroundImage() {
        return _delegate.getItemFeedStartBackgroundImage();
    }

    /**
     * Returns the resource ID to the header background end image
     *
     * @return the resource ID to the header background end image.
     */
    public int getItemFeedEndBackgroundImage() {
        return _delegate.getItemFeedEndBackgroundImage();
    }

    /**
     * Returns the resource ID to the header animation for the welcome fragment
     *
     * @return the header animation for the welcome fragment
     */
    public int getWelcomeHeaderAnimation() {
        return _delegate.getWelcomeHeaderAnimation();
    }

    /**
     * Returns the description for the encounter close button.
     * @return The directed sentence.
     */
    public String getEncounterCloseButtonDescription(Context context, PatientContext patientContext) {
        // The close button description is the home description built by the delegate. No delegate
        // has a separate close-button text.
        return _delegate.getHomeDescription(context, patientContext);
    }

    /**
     * Returns the accessibility hint for the problems learn more button.
     * @return The directed sentence.
     */
    public String getProblemButtonAccessibilityHint(Context context, PatientContext patientContext) {
        return _delegate.getProblemButtonAccessibilityHint(context, patientContext);
    }

    /**
     * Gets the flag that sets the appearance of the status bar icons for the context, based on time of day.
     * This method will not prevent the status bar icons from being too close in color to the background, so it
     * should always be checked that they are sufficiently contrasted when implementing any changes.
     * @return The flag requested.
     */

    public int getStatusBarIconColor() {
        // From API level 30 the appearance flags of WindowInsetsController are used instead of the
        // system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This ignores the delegate, so every context, None included, gets the same result.
            // APPEARANCE_LIGHT_STATUS_BARS and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR both request dark
            // icons for the light morning and afternoon headers. 0 leaves the icons light. Each
            // branch returns a flag for a different API, so the caller must apply it through the
            // matching one: setSystemBarsAppearance on API 30 and later, setSystemUiVisibility
            // before that.
            switch (getCurrentTimeOfDay()) {
                // Dark icons
                case Morning:
                case Afternoon:
                    return WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
                case Evening:
                default:
                    // Light icons
                    return 0;
            }
        } else {
            switch (getCurrentTimeOfDay()) {
                // Dark icons
                case Morning:
                case Afternoon:
                    return View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                case Evening:
                default:
                    // Light icons
                    return 0;
            }
        }
    }

    /**
     * Returns the resource ID for the icon to display on the tab item of the passed-in feature type.
     *
     * @param feature The type of feature.
     * @return the ID for the icon to use for the tab item of the passed-in feature type.
     */
    public int getTabIcon(MyChartNowFeatureType feature) {
        return _delegate.getTabIcon(feature);
    }

    /**
     * Returns the resource ID for the name to display on the tab item of the passed-in feature type.
     *
     * @param feature The type of feature.
     * @return the ID for the name to use for the tab item of the passed-in feature type.
     */
    public int getTabName(MyChartNowFeatureType feature) {
        return _delegate.getTabName(feature);
    }

    /**
     * Gets a String value representing a context.
     * @param context Context value to be transformed.
     * @return String value.
     */
    public static String getStringFromValue(NowContextID context) {
        SerializedName annotation = null;

        try {
            // Enum constants are compiled to public static fields named after the constant, so
            // getField(name()) finds the constant itself and reads its @SerializedName code, e.g.
            // Emergency gives "2". A null argument throws NullPointerException here, which the
            // catch below does not handle.
            Field f = NowContextID.class.getField(context.name());
            annotation = f.getAnnotation(SerializedName.class);
        } catch (NoSuchFieldException ignored) {
            //field not found, so annotation stays null.
        }

        // null is returned only when the field carries no @SerializedName.
        return (annotation != null) ? annotation.value() : null;
    }

    /**
     * Return a NowContextID value for a given string by comparing the string against
     * each NowContextID value using SerializedName annotation.
     * Returns null for invalid values.
     *
     * @param context String representation of a context
     * @return Resulting NowContextID value
     */
    public static NowContextID getValueFromString(String context) {
        // Blank input returns null before any lookup. The match against the codes "0", "1" and "2"
        // is exact and case-sensitive, so values such as "01", "1 " or "INPATIENT" return null.
        if (StringUtils.isNullOrWhiteSpace(context)) {
            return null;
        }

        for (NowContextID option : NowContextID.values()) {
            String strValue = getStringFromValue(option);
            if (context.equals(strValue)) {
                return option;
            }
        }

        return null;
    }

    /**
     * Returns a string suitable for display as the Start Date label for Now encounters.
     * @param context Android Context object.
     * @param isAccessibilityString Whether the label is for accessibility.
     * @return The label
     */
    public CharSequence getStartDateLabel(Context context, boolean isAccessibilityString) {
        return _delegate.getStartDateLabel(context, isAccessibilityString);
    }

    /**
     * Returns a string suitable for display as the Start Date value for Now encounters.
     * @param context Android Context object.
     * @param encounterStartDate The start date of the encounter.
     * @return The value
     */
    public CharSequence getStartDateString(Context context, Date encounterStartDate) {
        return _delegate.getStartDateString(context, encounterStartDate);
    }

    /**
     * Returns a string suitable for display as the End Date label for Now encounters.
     * @param context Android Context object.
     * @param isAccessibilityString Whether the label is for accessibility.
     * @return The label
     */
    public CharSequence getEndDateLabel(Context context, boolean isAccessibilityString) {
        return _delegate.getEndDateLabel(context, isAccessibilityString);
    }

    /**
     * Returns a string suitable for display as the End Date value for Now encounters.
     * @param context Android Context object.
     * @param encounterEndDate The end date of the encounter.
     * @return The value
     */
    public CharSequence getEndDateString(Context context, Date encounterEndDate) {
        return _delegate.getEndDateString(context, encounterEndDate);
    }


    /**
     * Returns the time of day for which the current context 'corner piece' should be displayed.
     * @return The time of day for which to display an image: morning, afternoon, or evening in order to be relevant to
     * the current time of day
     */
    static TimeOfDay getCurrentTimeOfDay() {
        // Every time-of-day dependent method calls this separately, so colors, images and
        // animations fetched a moment apart can come from different parts of the day at a
        // boundary.
        return getTimeOfDay();
    }

    /** Use this to access the method implementations that are specific to your context. */
    private ContextDelegate getDelegate() {
        return _delegate;
    }

    private static TimeOfDay getTimeOfDay() {
        final Calendar c = Calendar.getInstance();
        final int hour = c.get(Calendar.HOUR_OF_DAY);
        // Calendar.getInstance uses the device's default time zone, and HOUR_OF_DAY runs from 0 to
        // 23. For example, hour 4 gives Evening, 5 gives Morning, 10 gives Afternoon and 18 gives
        // Evening. The clock is read on every call, so two calls made around 05:00, 10:00 or 18:00
        // can disagree.
        if (hour >= 5 && hour < 10) {
            // Morning implies hour in range [5, 10)
            return TimeOfDay.Morning;
        } else if (hour >= 10 && hour < 18) {
            // Afternoon implies hour in range [10, 18) which in terms of cornerpieces means [10am, 6pm)
            return TimeOfDay.Afternoon;
        } else {
            // Night implies hour the rest of the time
            return TimeOfDay.Evening;
        }
    }

    /**
     * Returns "NONE", "INPATIENT" or "EMERGENCY". This differs from both the serialized code and
     * name().
     */
    public String uniqueIdentifier() {
        return _uniqueIdentifier;
    }

    /** A time of day. */
    private enum TimeOfDay {
        Morning,
        Afternoon,
        Evening
    }

    /**
     * Context-specific functionality and data for one of the Now experiences. By default, this will have empty
     * fallback values. Subclass this for each of the Now experiences, and override those fields to set the values.
     */
    private static class ContextDelegate {

        public int getProblemButtonTitle() { return R.string.wp_now_problem_button_label; }

        public int getGenericErrorMessage() { return 0; }

        /**
         * None and Inpatient both use this key. Only Emergency overrides it.
         */
        protected String getOnboardingVideoKey() { return "OnboardingVideoBedsideMobile"; }

        public int getIcon() { return 0; }

        public int getHeaderIcon() { return 0; }

        public int getStartDateIcon() { return 0; }

        public int getEndDateIcon() { return 0; }

        public int getFooterImageLeft() { return 0; }

        public int getFooterImageRight() { return 0; }

        /**
         * Subclasses change the wording by overriding the three protected builders below, so the
         * proxy and nickname branching stays in this one method. A missing organization leaves the
         * brand name as "". A proxy whose patient has a missing or blank nickname gets the no-name
         * variant. With no patientContext, the home string is fetched without any format
         * arguments.
         */
        public String getHomeDescription(Context context, PatientContext patientContext) {
            String litmDetails = "";
            String patientNickname = "";
            if (patientContext != null) {
                IPEOrganization organization = patientContext.getOrganization();
                if (organization != null) {
                    litmDetails = organization.getMyChartBrandName();
                }
                if (patientContext.isPatientProxy()) {
                    if (patientContext.getPatient() != null) {
                        patientNickname = patientContext.getPatient().getNickname();
                    }
                    if (StringUtils.isNullOrWhiteSpace(patientNickname)) {
                        return getProxyNoNameHomeDescription(context, litmDetails);
                    }
                    return getProxyHomeDescription(context, patientNickname, litmDetails);
                } else {
                    return getNamedHomeDescription(context, litmDetails);
                }
            } else {
                return context.getString(R.string.wp_now_home_desc);
            }

        }

        protected String getNamedHomeDescription(Context context, String litmDetails) {
            return context.getString(R.string.wp_now_home_desc, litmDetails);
        }

        protected String getProxyNoNameHomeDescription(Context context, String litmDetails) {
            return context.getString(R.string.wp_now_home_desc_proxy_no_name, litmDetails);
        }

        /**
         * The resource receives the brand name as its first argument and the nickname as its
         * second. The emergency override keeps the same order.
         */
        protected String getProxyHomeDescription(Context context, String patientNickname, String litmDetails) {
            return context.getString(R.string.wp_now_home_desc_proxy, litmDetails, patientNickname);
        }

        public CharSequence getShortDescription(Context context, PatientContext patientContext) { return ""; }

        /**
         * patientContext must be non-null, because it is dereferenced before the context check.
         * The first principal reason in list order wins. If there is none, primaryProblems must be
         * non-empty, because the first entry is read unconditionally.
         */
        public String getPrimaryProblemText(ArrayList<EncounterReason> primaryProblems, Context context, PatientContext patientContext) {
            IPEPerson patient = patientContext.getPatient();
            String patientNickname = patient != null ? patient.getNickname() : null;
            boolean isPatientProxy = patientContext.isPatientProxy() && !StringUtils.isNullOrWhiteSpace(patientNickname);
            if(context == null) {
                return "";
            }

            String foundPrincipalReasonName = null;
            for (EncounterReason reason : primaryProblems) {
                if (reason.isPrincipal()) {
                    foundPrincipalReasonName = reason.getName();
                    break;
                }
            }
            if (foundPrincipalReasonName != null) {
                return isPatientProxy
                        ? StringUtils.getBidiStringFromResources(context,
                        R.string.wp_now_problem_label_one_problem_name_proxy, patientNickname, foundPrincipalReasonName)
                        : StringUtils.getBidiStringFromResources(context,
                        R.string.wp_now_problem_label_one_problem_name,
                        foundPrincipalReasonName);
            } else {
                return isPatientProxy
                        ? StringUtils.getBidiStringFromResources(context,
                        R.string.wp_now_problem_label_one_problem_name_proxy, patientNickname, primaryProblems.get(0).getName())
                        : StringUtils.getBidiStringFromResources(context,
                        R.string.wp_now_problem_label_one_problem_nonprincipal_name,
                        primaryProblems.get(0).getName());
            }

        }

        public String getSecondaryProblemText(ArrayList<EncounterReason> relatedProblems, Context context, Resources resources) {
            if(context == null) {
                return "";
            }

            int numberOfRelatedProblems = relatedProblems.size();
            // More than one related problem yields the plural text for the count minus one, e.g. 3
            // related problems give quantity 2, formatted as "2". Zero or one gives "".
            // relatedProblems must be non-null, and resources must be non-null when the count
            // exceeds one.
            return (numberOfRelatedProblems > 1) ?
                    resources.getQuantityString(R.plurals.wp_now_problem_label_multiple_problems, numberOfRelatedProblems - 1,
                            Integer.toString(numberOfRelatedProblems - 1)) :
                    "";
        }

        public boolean shouldShowProblemsLearnMoreButtonInHeader(int problemsListSize) {
            return true;
        }

        public CharSequence getWelcomeHeader(Context context, PatientContext patientContext, NowEncounter encounter) { return ""; }
        public CharSequence getWelcomeGreeting(Context context, PatientContext patientContext, NowEncounter encounter) { return ""; }

        public CharSequence getActivityHeader(Context context, PatientContext patientContext) { return ""; }

        public CharSequence getOtherActivityListTitle(Context context) { return ""; }

        /**
         * context must be non-null. Unlike most text getters here, neither visit-ended method
         * checks it.
         */
        public String getVisitEndedTitleText(Context context) {return context.getString(R.string.wp_now_visit_ended_title); }

        public String getVisitEndedDetailsText(Context context) {return context.getString(R.string.wp_now_visit_ended_text); }

        public int getItemFeedHeaderTextColor(Context context) { return 0; }

        public int getHeaderBackgroundColor(Context context) { return 0; }

        public Drawable getItemFeedHeaderBackgroundImage(Context context) { return null; }

        public int getItemFeedLocationIcon() { return 0; }

        public int getItemFeedStartBackgroundImage() { return 0; }

        public int getItemFeedEndBackgroundImage() { return 0; }

        public int getHeaderBackgroundAnimation() { return 0; }

        public int getWelcomeHeaderAnimation() { return 0; }

        public String getProblemButtonAccessibilityHint(Context context, PatientContext patientContext) {
            IPEPerson patient = patientContext.getPatient();
            String patientNickname = patient != null ? patient.getNickname() : null;
            boolean isPatientProxy = patientContext.isPatientProxy() && !StringUtils.isNullOrWhiteSpace(patientNickname);
            return (isPatientProxy) ? context.getString(R.string.wp_now_problem_button_acc_hint_proxy, patientNickname) :
                    context.getString(R.string.wp_now_problem_button_acc_hint);
        }

        /**
         * Education has an icon here, but getTabName has no Education case, so its name falls to
         * the default label. Unlisted features get 0. A null feature throws NullPointerException
         * at the switch.
         */
        public int getTabIcon(MyChartNowFeatureType feature) {
            switch (feature) {
                case CareTeam:
                    return R.drawable.wp_now_tab_icon_careteam;
                case Medications:
                    return R.drawable.wp_now_tab_icon_medications;
                case Education:
                    return R.drawable.wp_now_tab_icon_education;
                case Results:
                    return R.drawable.wp_now_tab_icon_testresults;
                case Problems:
                    return R.drawable.wp_now_tab_icon_problems;
                default:
                    return 0;
            }
        }

        public int getTabName(MyChartNowFeatureType feature) {
            switch (feature) {
                case CareTeam:
                    return R.string.wp_now_tab_label_care_team_no_context;
                case Medications:
                    return R.string.wp_now_tab_label_medications_no_context;
                case Results:
                    return R.string.wp_now_tab_label_test_results_no_context;
                case Problems:
                    return R.string.wp_now_tab_label_problems_list_no_context;
                default:
                    return R.string.wp_now_tab_label_default_no_context;
            }
        }

        public CharSequence getStartDateLabel(Context context, boolean isAccessibilityString) { return ""; }

        public CharSequence getStartDateString(Context context, Date encounterStartDate) { return ""; }

        public CharSequence getEndDateLabel(Context context, boolean isAccessibilityString) { return ""; }

        public CharSequence getEndDateString(Context context, Date encounterEndDate) { return ""; }
    }

    /**
     * Inpatient keeps the base onboarding video key, problem button title, problem button hint,
     * home description wording and secondary problem text.
     */
    private static class InpatientDelegate extends ContextDelegate {

        public int getGenericErrorMessage() {
            return R.string.wp_now_context_inpatient_generic_error;
        }

        public int getIcon() {
            return R.drawable.wp_now_context_inpatient;
        }

        @Override
        public int getHeaderIcon() {
            return R.drawable.wp_now_icon;
        }

        @Override
        public int getStartDateIcon() {
            return R.drawable.wp_now_icon_inpatient_start;
        }

        @Override
        public int getEndDateIcon() {
            return R.drawable.wp_now_icon_inpatient_end;
        }

        @Override
        public int getFooterImageLeft() {
            return R.drawable.wp_now_context_inpatient_footer_left;
        }

        @Override
        public int getFooterImageRight() {
            return R.drawable.wp_now_context_inpatient_footer_right;
        }

        /**
         * A null start date yields "". context is not used.
         */
        public CharSequence getStartDateString(Context context, Date encounterStartDate) {
            if (encounterStartDate == null) {
                return "";
            }

            return DateUtil.getDateString(encounterStartDate, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
        }

        public CharSequence getEndDateString(Context context, Date encounterEndDate) {
            if (encounterEndDate == null) {
                return "";
            }

            // End dates before today are not shown
            Calendar todayDate = Calendar.getInstance();
            todayDate.set(Calendar.HOUR_OF_DAY, 0);
            todayDate.set(Calendar.MINUTE, 0);
            todayDate.set(Calendar.SECOND, 0);
            todayDate.set(Calendar.MILLISECOND, 0);
            // todayDate is local midnight at the start of the current day. after() is strict, so
            // an end date of exactly 00:00 today is still shown, while 23:59 yesterday is hidden.
            // Any time later today is shown, even one that has already passed.
            if (todayDate.getTime().after(encounterEndDate)) {
                return "";
            }

            return DateUtil.getDateString(encounterEndDate, DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR);
        }

        /**
         * isAccessibilityString is ignored for the start label. Only the end label has an
         * accessibility variant.
         */
        @Override
        public CharSequence getStartDateLabel(Context context, boolean isAccessibilityString) {
            return context.getString(R.string.wp_now_admitted);
        }

        @Override
        public CharSequence getEndDateLabel(Context context, boolean isAccessibilityString) {
            return context.getString(isAccessibilityString ?
                    R.string.wp_now_est_discharge_acc_label
                    : R.string.wp_now_est_discharge);
        }

        /**
         * A null patientContext or a non-proxy viewer gets the plain inpatient description.
         * Proxies get the nickname variant, or the no-name variant when the nickname is missing or
         * blank.
         */
        @Override
        public CharSequence getShortDescription(Context context, PatientContext patientContext) {
            String patientNickname = "";
            if (context == null) {
                return "";
            } else if (patientContext != null && patientContext.isPatientProxy()) {
                if (patientContext.getPatient() != null) {
                    patientNickname = patientContext.getPatient().getNickname();
                }
                if (StringUtils.isNullOrWhiteSpace(patientNickname)) {
                    return context.getString(R.string.wp_now_encounter_short_description_inpatient_proxy_no_name);
                } else {
                    return StringUtils.getBidiStringFromResources(context, R.string.wp_now_encounter_short_description_inpatient_proxy, patientNickname);
                }
            }
            return context.getString(R.string.wp_now_encounter_short_description_inpatient);

        }

        /**
         * patientContext must be non-null, because it is dereferenced without a check. For a
         * proxy, the raw location name is returned without a template, so it is null when
         * encounter is null and may also be empty.
         */
        @Override
        public CharSequence getWelcomeHeader(Context context, PatientContext patientContext, NowEncounter encounter) {
            if (context == null) {
                return "";
            }

            String location = encounter != null ? encounter.getLocationName() : null;
            if (patientContext.isPatientProxy()) {
                return location;
            } else if (!StringUtils.isNullOrWhiteSpace(location)) {
                return context.getString(R.string.wp_now_welcome_header, location);
            } else {
                return context.getString(R.string.wp_now_welcome_header_no_location);
            }
        }

        /**
         * isPatientProxy starts as true, so a null patientContext yields the generic greeting.
         * Proxies never see a named greeting; the nickname appears only when the patient is the
         * viewer. context must be non-null.
         */
        @Override
        public CharSequence getWelcomeGreeting(Context context, PatientContext patientContext, NowEncounter encounter) {
            String patientNickname = "";
            boolean isPatientProxy = true;
            if (patientContext != null) {
                if (patientContext.getPatient() != null) {
                    patientNickname = patientContext.getPatient().getNickname();
                }
                isPatientProxy = patientContext.isPatientProxy();
            }

            if(StringUtils.isNullOrWhiteSpace(patientNickname) || isPatientProxy) {
                return context.getString(R.string.wp_now_welcome_greeting_no_patient);
            }

            return context.getString(R.string.wp_now_welcome_greeting, patientNickname);
        }

        @Override
        public CharSequence getActivityHeader(Context context, PatientContext patientContext) {
            String patientNickname = "";
            if (context == null) {
                return "";
            } else if (patientContext != null && patientContext.isPatientProxy()) {
                if (patientContext.getPatient() != null) {
                    patientNickname = patientContext.getPatient().getNickname();
                }

                if(StringUtils.isNullOrWhiteSpace(patientNickname)) {
                    return context.getString(R.string.wp_now_inpatient_activities_header_proxy_no_name);
                } else {
                    return context.getString(R.string.wp_now_inpatient_activities_header_proxy, patientNickname);
                }
            }
            return context.getString(R.string.wp_now_inpatient_activities_header);

        }

        @Override
        public CharSequence getOtherActivityListTitle(Context context) {
            if (context == null) {
                return "";
            }
            return context.getString(R.string.wp_now_inpatient_other_activities_header);
        }

        /**
         * Returns a color value, not a resource id, or 0 when context or its resources are
         * missing.
         */
        @Override
        public int getItemFeedHeaderTextColor(Context context) {
            if(context == null || context.getResources() == null) {
                return 0;
            }
            Resources resources = context.getResources();
            switch (getCurrentTimeOfDay()) {
                case Morning:
                    return resources.getColor(R.color.wp_inpatient_header_text_morning);
                case Afternoon:
                    return resources.getColor(R.color.wp_inpatient_header_text_afternoon);
                case Evening:
                default:
                    return resources.getColor(R.color.wp_inpatient_header_text_evening);
            }
        }

        @Override
        public int getHeaderBackgroundAnimation() {
            switch (getCurrentTimeOfDay()) {
                case Morning:
                    return R.raw.inpatient_header_animation_morning;
                case Afternoon:
                    return R.raw.inpatient_header_animation_afternoon;
                case Evening:
                default:
                    return R.raw.inpatient_header_animation_evening;
            }
        }

        /**
         * Returns a color value, not a resource id, or 0 when context or its resources are
         * missing.
         */
        @Override
        public int getHeaderBackgroundColor(Context context) {
            if(context == null || context.getResources() == null) {
                return 0;
            }
            Resources resources = context.getResources();
            switch (getCurrentTimeOfDay()) {
                case Morning:
                    return  resources.getColor(R.color.wp_inpatient_header_background_morning_light);
                case Afternoon:
                    return  resources.getColor(R.color.wp_inpatient_header_background_afternoon_light);
                case Evening:
                default:
                    return  resources.getColor(R.color.wp_inpatient_header_background_evening_light);
            }
        }

        /**
         * The drawable is tinted with the dark color for the current part of the day. SRC_IN keeps
         * the drawable's alpha shape and replaces its colors. The light color for the same part of
         * the day is returned by getHeaderBackgroundColor. The result is null when context is null
         * or the resource cannot be loaded.
         */
        @Override
        public Drawable getItemFeedHeaderBackgroundImage(Context context) {
            if (context == null) {
                return null;
            }
            final Drawable backgroundDrawable = context.getDrawable(R.drawable.wp_now_context_inpatient_item_feed_header_background);
            int color;
            if (backgroundDrawable == null) {
                return null;
            }
            switch (getCurrentTimeOfDay()) {
                case Morning:
                    color = R.color.wp_inpatient_header_background_morning_dark;
                    break;
                case Afternoon:
                    color = R.color.wp_inpatient_header_background_afternoon_dark;
                    break;
                case Evening:
                default:
                    color = R.color.wp_inpatient_header_background_evening_dark;
                    break;
            }
            backgroundDrawable.setColorFilter(context.getResources().getColor(color), PorterDuff.Mode.SRC_IN);
            return backgroundDrawable;
        }

        @Override
        public int getItemFeedLocationIcon() {
            return R.drawable.wp_now_icon_inpatient_location;
        }

        @Override
        public int getItemFeedStartBackgroundImage() {
            switch (getCurrentTimeOfDay()) {
                case Morning:
                    return R.drawable.wp_now_context_inpatient_item_feed_header_background_start_morning;
                case Afternoon:
                    return R.drawable.wp_now_context_inpatient_item_feed_header_background_start_afternoon;
                case Evening:
                default:
                    return R.drawable.wp_now_context_inpatient_item_feed_header_background_start_evening;
            }
        }

        @Override
        public int getItemFeedEndBackgroundImage() {
            switch (getCurrentTimeOfDay()) {
                case Morning:
                    return R.drawable.wp_now_context_inpatient_item_feed_header_background_end_morning;
                case Afternoon:
                    return R.drawable.wp_now_context_inpatient_item_feed_header_background_end_afternoon;
                case Evening:
                default:
                    return R.drawable.wp_now_context_inpatient_item_feed_header_background_end_evening;
            }
        }

        public int getWelcomeHeaderAnimation() {
            return R.raw.inpatient_welcome_header_reveal_animation;
        }

        /**
         * Every tab gets the context icon, including feature types the base switch does not list.
         * The base class uses per-feature icons instead.
         */
        @Override
        public int getTabIcon(MyChartNowFeatureType feature) {
            return R.drawable.wp_now_context_inpatient;
        }

        @Override
        public int getTabName(MyChartNowFeatureType feature) {
            switch (feature) {
                case CareTeam:
                    return R.string.wp_now_tab_label_care_team_inpatient;
                case Medications:
                    return R.string.wp_now_tab_label_medications_inpatient;
                case Results:
                    return R.string.wp_now_tab_label_test_results_inpatient;
                case Problems:
                    return R.string.wp_now_tab_label_problems_list_inpatient;
                default:
                    return R.string.wp_now_tab_label_default_inpatient;
            }
        }
    }

    /**
     * Emergency inherits from InpatientDelegate its icons, colors, animations, the end-date rule,
     * the date labels, the welcome header and greeting, and the tab icon. The overrides below
     * change only the wording, the problem thresholds and the start-date rule.
     */
    private static class EmergencyDelegate extends InpatientDelegate {

        @Override
        public int getGenericErrorMessage() {
            return R.string.wp_now_context_emergency_generic_error;
        }

        @Override
        public String getOnboardingVideoKey() { return "OnboardingVideoEDBedsideMobile"; }

        @Override
        public int getProblemButtonTitle() {
            return R.string.wp_now_ed_problem_button_label;
        }

        /**
         * The header learn-more button appears only with four or more problems, e.g. 3 gives false
         * and 4 gives true. The base and inpatient delegates return true for any size, including
         * 0.
         */
        @Override
        public boolean shouldShowProblemsLearnMoreButtonInHeader(int problemsListSize) {
            return problemsListSize > 3;
        }

        @Override
        protected String getNamedHomeDescription(Context context, String litmDetails) {
            return context.getString(R.string.wp_now_home_desc_emergency, litmDetails);
        }

        @Override
        protected String getProxyNoNameHomeDescription(Context context, String litmDetails) {
            return context.getString(R.string.wp_now_home_desc_proxy_no_name_emergency, litmDetails);
        }

        @Override
        protected String getProxyHomeDescription(Context context, String patientNickname, String litmDetails) {
            return context.getString(R.string.wp_now_home_desc_proxy_emergency, litmDetails, patientNickname);
        }

        /**
         * patientContext must be non-null, because it is dereferenced before the context check.
         * One to three problems are each named in list order with the matching label. Four or more
         * fall back to the one-problem label and name only the first. The proxy labels are used
         * only when the viewer is a proxy and the patient has a non-blank nickname.
         */
        @Override
        public String getPrimaryProblemText(ArrayList<EncounterReason> primaryProblems, Context context, PatientContext patientContext) {
            IPEPerson patient = patientContext.getPatient();
            String patientNickname = patient != null ? patient.getNickname() : null;
            boolean isPatientProxy = patientContext.isPatientProxy() && !StringUtils.isNullOrWhiteSpace(patientNickname);
            if(context == null) {
                return "";
            }
            int numberOfPrincipleProblems = primaryProblems.size();

            switch (numberOfPrincipleProblems) {
                case 0:
                    return "";
                case 1:
                    return (isPatientProxy) ?
                            StringUtils.getBidiStringFromResources(context, R.string.wp_now_ed_one_problem_label_proxy, patientNickname,
                                    primaryProblems.get(0).getName()) :
                            StringUtils.getBidiStringFromResources(context, R.string.wp_now_ed_one_problem_label,
                                    primaryProblems.get(0).getName());
                case 2:
                    return (isPatientProxy) ?
                            StringUtils.getBidiStringFromResources(context, R.string.wp_now_ed_two_problem_label_proxy, patientNickname,
                                    primaryProblems.get(0).getName(),
                                    primaryProblems.get(1).getName()) :
                            StringUtils.getBidiStringFromResources(context, R.string.wp_now_ed_two_problem_label,
                                    primaryProblems.get(0).getName(),
                                    primaryProblems.get(1).getName());
                case 3:
                    return (isPatientProxy) ?
                            StringUtils.getBidiStringFromResources(context, R.string.wp_now_ed_three_problem_label_proxy, patientNickname,
                                    primaryProblems.get(0).getName(),
                                    primaryProblems.get(1).getName(),
                                    primaryProblems.get(2).getName()) :
                            StringUtils.getBidiStringFromResources(context, R.string.wp_now_ed_three_problem_label,
                                    primaryProblems.get(0).getName(),
                                    primaryProblems.get(1).getName(),
                                    primaryProblems.get(2).getName());
                default:
                    return (isPatientProxy) ?
                            StringUtils.getBidiStringFromResources(context, R.string.wp_now_ed_one_problem_label_proxy, patientNickname,
                                    primaryProblems.get(0).getName()) :
                            StringUtils.getBidiStringFromResources(context, R.string.wp_now_ed_one_problem_label,
                                    primaryProblems.get(0).getName());
            }
        }

        @Override
        public String getSecondaryProblemText(ArrayList<EncounterReason> relatedProblems, Context context, Resources resources) {
            if(context == null) {
                return "";
            }
            int numberOfRelatedProblems = relatedProblems.size();
            // Only more than three related problems produce text. The quantity is the count minus
            // one, e.g. 5 related problems give quantity 4, formatted as "4". This threshold
            // matches shouldShowProblemsLearnMoreButtonInHeader in this class. relatedProblems
            // must be non-null, and resources must be non-null whenever text is produced. context
            // is only checked for null.
            return (numberOfRelatedProblems > 3) ?
                    resources.getQuantityString(R.plurals.wp_now_ed_many_problem_label, numberOfRelatedProblems - 1,
                            Integer.toString(numberOfRelatedProblems - 1)) :
                    "";
        }

        /**
         * This has no proxy variant and never reads patientContext, so a null patientContext is
         * accepted here, unlike in the inherited version.
         */
        @Override
        public String getProblemButtonAccessibilityHint(Context context, PatientContext patientContext) {
            return context.getString(R.string.wp_now_ed_problem_button_acc_hint);
        }

        @Override
        public CharSequence getShortDescription(Context context, PatientContext patientContext) {
            String patientNickname = "";
            if (context == null) {
                return "";
            } else if (patientContext != null && patientContext.isPatientProxy()) {
                if (patientContext.getPatient() != null) {
                    patientNickname = patientContext.getPatient().getNickname();
                }
                if (StringUtils.isNullOrWhiteSpace(patientNickname)) {
                    return context.getString(R.string.wp_now_encounter_short_description_emergency_proxy_no_name);
                } else {
                    return StringUtils.getBidiStringFromResources(context, R.string.wp_now_encounter_short_description_emergency_proxy, patientNickname);
                }
            }
            return context.getString(R.string.wp_now_encounter_short_description_emergency);
        }

        @Override
        public int getTabName(MyChartNowFeatureType feature) {
            switch (feature) {
                case CareTeam:
                    return R.string.wp_now_tab_label_care_team_generic;
                case Medications:
                    return R.string.wp_now_tab_label_medications_generic;
                case Results:
                    return R.string.wp_now_tab_label_test_results_generic;
                case Problems:
                    // The Problems tab reuses the inpatient label, while the other emergency tabs
                    // use the generic labels.
                    return R.string.wp_now_tab_label_problems_list_inpatient;
                default:
                    return R.string.wp_now_tab_label_default_generic;
            }
        }

        @Override
        public CharSequence getOtherActivityListTitle(Context context) {
            if (context == null) {
                return "";
            }
            return context.getString(R.string.wp_now_emergency_other_activities_header);
        }

        @Override
        public CharSequence getActivityHeader(Context context, PatientContext patientContext) {
            String patientNickname = "";
            if (context == null) {
                return "";
            } else if (patientContext != null && patientContext.isPatientProxy()) {
                if (patientContext.getPatient() != null) {
                    patientNickname = patientContext.getPatient().getNickname();
                }
                if (StringUtils.isNullOrWhiteSpace(patientNickname)) {
                    return context.getString(R.string.wp_now_emergency_activities_header_proxy_no_name);
                } else {
                    return context.getString(R.string.wp_now_emergency_activities_header_proxy, patientNickname);
                }
            }
            return context.getString(R.string.wp_now_emergency_activities_header);
        }

        @Override
        public String getVisitEndedTitleText(Context context) {return context.getString(R.string.wp_now_visit_ended_title_emergency); }

        @Override
        public String getVisitEndedDetailsText(Context context) {return context.getString(R.string.wp_now_visit_ended_text_emergency); }

        @Override
        public CharSequence getStartDateString(Context context, Date encounterStartDate) {
            if (encounterStartDate == null) {
                return "";
            }

            // A start date of today is not shown
            DateFormat todayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

            // Both dates are formatted as yyyyMMdd in the device's default time zone, so "today"
            // means the same local calendar day. For example, a start at 00:30 and a current time
            // of 23:50 on the same day give equal strings, and the start date is hidden. Locale.US
            // keeps the digits ASCII, so the comparison does not depend on the user's numerals. A
            // new formatter per call means no SimpleDateFormat instance is shared, since that
            // class is not thread-safe.
            String dateString = todayFormat.format(encounterStartDate);
            String currentString = todayFormat.format(new Date());

            if (dateString.equals(currentString)) {
                return "";
            }
            // The inherited method formats with the medium month-date-year style. Its null check
            // is already satisfied here.
            return super.getStartDateString(context, encounterStartDate);
        }

    }
}
