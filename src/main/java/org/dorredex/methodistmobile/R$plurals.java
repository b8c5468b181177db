/*
 * Maps each plural-resource name to a fixed int ID, one public static final field per resource,
 * with no code that runs. Every value follows Android's 0xPPTTEEEE layout: package byte 0x7f, then
 * type byte 0x12 shared by the whole class, then a 16-bit entry index. Entries start at zero and
 * rise by one per field down the list, so each ID is distinct. The class is a pure lookup table:
 * callers read a constant and hand it to the resource system, which picks the text by quantity.
 */
package org.dorredex.methodistmobile;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated. Its fields are reached statically, as in R$plurals.distance_miles.
 */
public final class R$plurals {
    /**
     * This is entry index 0 of type 0x12. Each field is a compile-time constant, so Java copies
     * the value into every class that reads it. A changed number here only takes effect in those
     * callers once they are recompiled.
     */
    public static final int distance_miles = 0x7f120000;
    public static final int exo_controls_fastforward_by_amount_description = 0x7f120001;
    public static final int exo_controls_rewind_by_amount_description = 0x7f120002;
    public static final int mtrl_badge_content_description = 0x7f120003;
    /**
     * Every field has the same int type as the IDs in the other resource classes, so the compiler
     * cannot tell a plural ID from a raw or xml one. Passing the wrong kind compiles, and the
     * mistake shows up only when the resource system looks the ID up.
     */
    public static final int wp_alert_billingautopayerror = 0x7f120004;
    public static final int wp_alert_billingbalancedue = 0x7f120005;
    public static final int wp_alert_billingbalancedue_overdue = 0x7f120006;
    public static final int wp_alert_healthadvisory = 0x7f120007;
    /**
     * Names with suffixes such as _2010 or _pt are separate entries with their own IDs:
     * wp_alert_healthadvisory is 0x7f120007 and this one is 0x7f120008. Each variant must be
     * referenced through its own field.
     */
    public static final int wp_alert_healthadvisory_2010 = 0x7f120008;
    public static final int wp_alert_healthadvisory_pt = 0x7f120009;
    public static final int wp_alert_healthadvisory_pt_2010 = 0x7f12000a;
    public static final int wp_alert_inpatientlabs = 0x7f12000b;
    public static final int wp_alert_inpatientlabs_pt = 0x7f12000c;
    public static final int wp_alert_labs = 0x7f12000d;
    public static final int wp_alert_labs_2010 = 0x7f12000e;
    public static final int wp_alert_labs_pt = 0x7f12000f;
    public static final int wp_alert_labs_pt_2010 = 0x7f120010;
    public static final int wp_alert_newbillingletter = 0x7f120011;
    public static final int wp_alert_newfaletter = 0x7f120012;
    public static final int wp_alert_newfaletter_pt = 0x7f120013;
    public static final int wp_alert_newinsuranceinvoice = 0x7f120014;
    public static final int wp_alert_newletter = 0x7f120015;
    public static final int wp_alert_newletter_pt = 0x7f120016;
    /**
     * Worked decode: 0x7f120017 splits into package 0x7f, type 0x12 and entry 0x0017, which is 23.
     * Counting down from distance_miles at entry 0, this is the twenty-fourth field.
     */
    public static final int wp_alert_questionnaire = 0x7f120017;
    public static final int wp_alert_questionnaire_pt = 0x7f120018;
    public static final int wp_alert_rxrefilldelivered = 0x7f120019;
    public static final int wp_alert_rxrefilldelivered_pt = 0x7f12001a;
    public static final int wp_alert_rxrefillpickup = 0x7f12001b;
    public static final int wp_alert_rxrefillpickup_pt = 0x7f12001c;
    public static final int wp_alert_todo_change_proxy = 0x7f12001d;
    public static final int wp_alert_todo_change_pt = 0x7f12001e;
    public static final int wp_alert_todo_proxy = 0x7f12001f;
    public static final int wp_alert_todo_pt = 0x7f120020;
    public static final int wp_alert_upcomingappointment = 0x7f120021;
    public static final int wp_alert_upcomingappointment_2010 = 0x7f120022;
    public static final int wp_alert_upcomingappointment_no_provider = 0x7f120023;
    public static final int wp_alert_upcomingappointment_pt = 0x7f120024;
    public static final int wp_alert_upcomingappointment_pt_2010 = 0x7f120025;
    public static final int wp_alert_upcomingappointment_pt_no_provider = 0x7f120026;
    public static final int wp_alert_upcomingappointment_pt_today = 0x7f120027;
    public static final int wp_alert_upcomingappointment_pt_today_no_provider = 0x7f120028;
    public static final int wp_alert_upcomingappointment_today = 0x7f120029;
    public static final int wp_alert_upcomingappointment_today_no_provider = 0x7f12002a;
    /**
     * This is entry 0x002b, that is 43. Fields appear in ascending name order, which is why
     * wp_alert_webonly_pt comes before wp_alerts_estimates: the underscore after wp_alert sorts
     * before the letter s.
     */
    public static final int wp_alert_webonly_pt = 0x7f12002b;
    public static final int wp_alert_webonly_pt_jump = 0x7f12002c;
    public static final int wp_alerts_estimates = 0x7f12002d;
    public static final int wp_alerts_estimates_pt = 0x7f12002e;
    public static final int wp_alerts_newmessage = 0x7f12002f;
    public static final int wp_alerts_newmessage_2010 = 0x7f120030;
    public static final int wp_alerts_newmessage_pt = 0x7f120031;
    public static final int wp_alerts_newmessage_pt_2010 = 0x7f120032;
    public static final int wp_alerts_newstatement = 0x7f120033;
    public static final int wp_alerts_researchstudy = 0x7f120034;
    public static final int wp_appointment_acc_cancel_appointment_button = 0x7f120035;
    public static final int wp_appointment_available_appointments_header = 0x7f120036;
    public static final int wp_appointment_available_appointments_with_name_header = 0x7f120037;
    public static final int wp_appointment_cancel_appointment_button_title = 0x7f120038;
    public static final int wp_appointment_direct_cancellation_succeeded_alert_message = 0x7f120039;
    public static final int wp_appointment_direct_scheduled_success_alert_message = 0x7f12003a;
    public static final int wp_appointment_direct_scheduled_success_message = 0x7f12003b;
    public static final int wp_appointment_direct_scheduled_success_title = 0x7f12003c;
    /**
     * A plural ID names a set of strings rather than one string. The lookup is given a count
     * together with this ID and chooses the form that fits that count in the current locale.
     */
    public static final int wp_appointment_duration_hours = 0x7f12003d;
    public static final int wp_appointment_duration_minutes_hours = 0x7f12003e;
    public static final int wp_appointment_number_upcoming_procedures = 0x7f12003f;
    public static final int wp_appointment_request_scheduled_success_message = 0x7f120040;
    public static final int wp_appointment_request_scheduled_success_title = 0x7f120041;
    public static final int wp_appointment_surgical_details_title_time_full = 0x7f120042;
    /**
     * The _12Hour_AM, _12Hour_PM, _24Hour_AM and _24Hour_PM names are four consecutive entries,
     * 0x43 through 0x46, and each is a separate resource. Choosing among them is left to the
     * caller.
     */
    public static final int wp_appointment_surgical_details_title_time_fuzzy_12Hour_AM = 0x7f120043;
    public static final int wp_appointment_surgical_details_title_time_fuzzy_12Hour_PM = 0x7f120044;
    public static final int wp_appointment_surgical_details_title_time_fuzzy_24Hour_AM = 0x7f120045;
    public static final int wp_appointment_surgical_details_title_time_fuzzy_24Hour_PM = 0x7f120046;
    public static final int wp_appointment_surgical_details_title_time_none = 0x7f120047;
    public static final int wp_appointments_list_appointment_requests_schedule_text = 0x7f120048;
    public static final int wp_future_appointment_change_appointment_button_title_cancel = 0x7f120049;
    public static final int wp_happening_soon_timespan_nearby_hours_12hr = 0x7f12004a;
    public static final int wp_happening_soon_timespan_nearby_hours_24hr = 0x7f12004b;
    public static final int wp_happening_soon_timespan_nearby_minutes_12hr = 0x7f12004c;
    public static final int wp_happening_soon_timespan_nearby_minutes_24hr = 0x7f12004d;
    public static final int wp_happening_soon_timespan_timeofday_afternoon_hours = 0x7f12004e;
    public static final int wp_happening_soon_timespan_timeofday_afternoon_minutes = 0x7f12004f;
    public static final int wp_happening_soon_timespan_timeofday_evening_hours = 0x7f120050;
    public static final int wp_happening_soon_timespan_timeofday_evening_minutes = 0x7f120051;
    public static final int wp_happening_soon_timespan_timeofday_morning_hours = 0x7f120052;
    public static final int wp_happening_soon_timespan_timeofday_morning_minutes = 0x7f120053;
    public static final int wp_happening_soon_timespan_timeofday_night_hours = 0x7f120054;
    public static final int wp_happening_soon_timespan_timeofday_night_minutes = 0x7f120055;
    public static final int wp_home_feed_h2g_error_title = 0x7f120056;
    public static final int wp_home_feed_todo_appointmenttask_label = 0x7f120057;
    public static final int wp_home_feed_todo_educationtask_label = 0x7f120058;
    public static final int wp_home_feed_todo_flowsheettask_label = 0x7f120059;
    public static final int wp_home_feed_todo_genpattask_label = 0x7f12005a;
    public static final int wp_home_feed_todo_medicationtask_label = 0x7f12005b;
    public static final int wp_home_feed_todo_questionnairetask_label = 0x7f12005c;
    /**
     * This is entry 0x005d, or 93 in decimal, sitting 93 fields below distance_miles. Because the
     * step is always one per field, any entry can be checked by counting fields from the first.
     */
    public static final int wp_home_menu_search_results_found = 0x7f12005d;
    public static final int wp_homepage_accessibility_feed_header_text = 0x7f12005e;
    public static final int wp_homepage_accessibility_feed_header_text_self = 0x7f12005f;
    public static final int wp_infection_control_covid_screening_status_screened_hours_ago = 0x7f120060;
    public static final int wp_infection_control_covid_status_h2g_error = 0x7f120061;
    public static final int wp_infection_control_covid_status_h2g_error_title = 0x7f120062;
    public static final int wp_infection_control_covid_test_status_daysago = 0x7f120063;
    public static final int wp_infection_control_covid_test_status_hoursago = 0x7f120064;
    public static final int wp_infection_control_covid_test_status_tested_but_old = 0x7f120065;
    public static final int wp_infection_control_covid_vaccine_status_completed_doses = 0x7f120066;
    public static final int wp_infection_control_covid_vaccine_status_completed_doses_prelogin = 0x7f120067;
    public static final int wp_infection_control_covid_vaccine_status_in_progress_no_req_doses = 0x7f120068;
    public static final int wp_infection_control_qr_display_intro_text_with_personal_data_disclaimer = 0x7f120069;
    public static final int wp_infection_control_qr_display_vaccination_skew_status = 0x7f12006a;
    /**
     * This field holds 0x7f12006b and, like every field here, is public, so any class in the
     * program can read it. Only the value, not the name, reaches the resource lookup.
     */
    public static final int wp_login_wrong_passcode_attempts = 0x7f12006b;
    public static final int wp_now_ed_many_problem_label = 0x7f12006c;
    public static final int wp_now_problem_label_multiple_problems = 0x7f12006d;
    public static final int wp_past_appointment_qnr_button_text = 0x7f12006e;
    public static final int wp_pastappointment_diagnosis = 0x7f12006f;
    public static final int wp_pastappointment_medications = 0x7f120070;
    public static final int wp_pastappointment_reasons = 0x7f120071;
    public static final int wp_pastappointment_vitals = 0x7f120072;
    public static final int wp_permissions_prominent_disclosures_title = 0x7f120073;
    public static final int wp_springboard_new_notifications_accessibility_text = 0x7f120074;
    /**
     * wp_test_plural_testing and its _fallback twin sit at 0x75 and 0x76 as ordinary entries.
     * Nothing in this class treats them differently from the rest.
     */
    public static final int wp_test_plural_testing = 0x7f120075;
    public static final int wp_test_plural_testing_fallback = 0x7f120076;
    public static final int wp_test_string_with_plurals = 0x7f120077;
    public static final int wp_todo_patientcreatedtask_create_recurrence_days = 0x7f120078;
    public static final int wp_todo_patientcreatedtask_create_recurrence_selection_days = 0x7f120079;
    public static final int wp_todo_patientcreatedtask_create_recurrence_selection_weeks = 0x7f12007a;
    public static final int wp_todo_patientcreatedtask_create_recurrence_weeks = 0x7f12007b;
    /**
     * This is the last field, entry 0x007c or 124. Entries 0 through 124 give 125 IDs in this
     * class, all inside type 0x12.
     */
    public static final int wp_todo_personalize_schedule_bucket_description = 0x7f12007c;

    /**
     * The constructor is private and empty, so the class can only be used through its static
     * constants and no instance is ever needed.
     */
    private R$plurals() {
    }
}
