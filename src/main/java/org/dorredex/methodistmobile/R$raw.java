/*
 * Assigns a fixed int ID to each raw resource, the type whose files are packaged byte for byte
 * without compilation. Values share package byte 0x7f and type byte 0x13, and the entry index
 * rises by one per field from zero, so every ID in the class is distinct. Callers read a constant
 * and pass it to the resource system, for example to open the file as a stream.
 */
package org.dorredex.methodistmobile;

public final class R$raw {
    /**
     * This is entry 0 of type 0x13. The fields are compile-time constants, so readers get the
     * number copied in at build time and must be rebuilt to see a changed value.
     */
    public static final int appointment_contract_get_appointments_bundle = 0x7f130000;
    public static final int appointment_contract_get_cancel_reasons = 0x7f130001;
    public static final int appointment_contract_get_clinic_info = 0x7f130002;
    public static final int appointment_contract_get_pcp_appointments = 0x7f130003;
    public static final int appointment_contract_get_retail_visits = 0x7f130004;
    public static final int ayp_youtube_player = 0x7f130005;
    public static final int care_team_tutorial = 0x7f130006;
    public static final int checklist_tutorial = 0x7f130007;
    public static final int companion_day_complete_animation_intro = 0x7f130008;
    public static final int companion_day_complete_animation_loop = 0x7f130009;
    public static final int companion_footer_feature_animation = 0x7f13000a;
    public static final int companion_midday_header_base_animation = 0x7f13000b;
    public static final int companion_midday_header_feature_animation = 0x7f13000c;
    public static final int companion_morning_header_base_animation = 0x7f13000d;
    public static final int companion_morning_header_feature_animation = 0x7f13000e;
    public static final int companion_night_header_base_animation = 0x7f13000f;
    public static final int companion_night_header_feature_animation = 0x7f130010;
    public static final int continuingcare_tutorial = 0x7f130011;
    public static final int coupon_contract_get_coupon = 0x7f130012;
    public static final int education_tutorial = 0x7f130013;
    /**
     * This is entry 0x0014, or 20, twenty fields below the first. It decodes as package 0x7f, type
     * 0x13 and entry 0x0014.
     */
    public static final int firebase_common_keep = 0x7f130014;
    public static final int healthcare_contract_get_healthcareservice = 0x7f130015;
    public static final int inpatient_header_animation_afternoon = 0x7f130016;
    public static final int inpatient_header_animation_evening = 0x7f130017;
    public static final int inpatient_header_animation_morning = 0x7f130018;
    public static final int inpatient_welcome_header_reveal_animation = 0x7f130019;
    public static final int insurance_contract_get_insurance_payers = 0x7f13001a;
    public static final int messages_tutorial = 0x7f13001b;
    public static final int mydocuments_tutorial = 0x7f13001c;
    public static final int patient_contract_get_actor_patient = 0x7f13001d;
    public static final int patient_contract_get_patient = 0x7f13001e;
    public static final int patient_contract_get_suffixes = 0x7f13001f;
    /**
     * Fields follow ascending name order, so places_keep falls between
     * patient_contract_get_suffixes and practice_contract_get_practice, at entry 0x20.
     */
    public static final int places_keep = 0x7f130020;
    public static final int practice_contract_get_practice = 0x7f130021;
    public static final int practice_contract_get_practices = 0x7f130022;
    public static final int provider_availability_contract_get_provider_availability = 0x7f130023;
    public static final int provider_contract_get_maxlookahead_days = 0x7f130024;
    public static final int provider_contract_get_provider = 0x7f130025;
    public static final int provider_contract_get_timeslots = 0x7f130026;
    public static final int provider_slot_availability = 0x7f130027;
    public static final int questionnaires_tutorial = 0x7f130028;
    public static final int region_contract_get_region_availability = 0x7f130029;
    public static final int region_contract_get_region_availability_off_hours = 0x7f13002a;
    public static final int region_contract_get_regions = 0x7f13002b;
    public static final int requests_tutorial = 0x7f13002c;
    public static final int schedule_contract_get_clinic = 0x7f13002d;
    public static final int schedule_contract_get_clinics = 0x7f13002e;
    public static final int schedule_contract_get_estimated_wait_time = 0x7f13002f;
    public static final int schedule_contract_get_time_slots = 0x7f130030;
    public static final int schedule_contract_start_virtual_visit = 0x7f130031;
    public static final int virtual_contract_get_visit_summary = 0x7f130032;
    public static final int virtual_visit_contract_get_waittime_availability = 0x7f130033;
    /**
     * The _response1, _response2 and _response3 names are separate entries, 0x34 to 0x36. Each is
     * its own file, reached by its own ID.
     */
    public static final int visit_service_contract_schedule_with_provider_response1 = 0x7f130034;
    public static final int visit_service_contract_schedule_with_provider_response2 = 0x7f130035;
    public static final int visit_service_contract_schedule_with_provider_response3 = 0x7f130036;
    public static final int wp_two_factor_icon_animated_failure = 0x7f130037;
    public static final int wp_two_factor_icon_animated_success = 0x7f130038;
    /**
     * This is the last field, entry 0x0039 or 57, so the class holds 58 IDs numbered 0 through 57.
     */
    public static final int wp_two_factor_icon_initial_state = 0x7f130039;

    /**
     * A private constructor on a final class allows no instances or subclasses, only static reads
     * of the fields above.
     */
    private R$raw() {
    }
}
