/*
 * Gives each string resource a named int constant, the kind of handle Android's
 * Resources.getString(int) accepts, so code can refer to a string by field name instead of a raw
 * number. The class has no state or behavior beyond these values, and it is read only through
 * static field access. From wp_trackmyhealth_link_row_name_dietary_potassium through
 * wp_workflow_step_test_results_title, the fields follow character order by name, and each value
 * is exactly one above the field before it. Because the values strictly increase, no two fields
 * here share an ID. Every field is a compile-time constant, so Java copies its value into each
 * class that reads it.
 */
package org.dorredex.methodistmobile.mychart;

/** string resources */
public final class R$string {
  /**
   * Private and empty so no instance can be created. With final on the class, static field access
   * is the only way to use it, and nothing here needs an object.
   */
  private R$string() {}

  /**
   * A compile-time constant. Classes that read it embed 2132017847 directly, so a changed value
   * reaches a reader only when that reader is recompiled. The same holds for every field below,
   * and each can also serve as a switch case label.
   */
  public static final int mychart_login_missing_error = 2132017847;
  /**
   * Seven above the field before it (2132017854 - 2132017847 = 7). The values in between belong to
   * no field in this class, unlike the wp_ block that follows, which has no gaps.
   */
  public static final int mychart_sign_up_text = 2132017854;
  /**
   * Starts an unbroken run of values. The field at offset n below this one holds 2132021999 + n.
   * For example, distance_cycling, seventeen fields down, holds 2132021999 + 17 = 2132022016.
   */
  public static final int wp_trackmyhealth_link_row_name_dietary_potassium = 2132021999;
  public static final int wp_trackmyhealth_link_row_name_dietary_protein = 2132022000;
  public static final int wp_trackmyhealth_link_row_name_dietary_riboflavin = 2132022001;
  public static final int wp_trackmyhealth_link_row_name_dietary_saturated_fat = 2132022002;
  public static final int wp_trackmyhealth_link_row_name_dietary_selenium = 2132022003;
  public static final int wp_trackmyhealth_link_row_name_dietary_sodium = 2132022004;
  public static final int wp_trackmyhealth_link_row_name_dietary_sugar = 2132022005;
  public static final int wp_trackmyhealth_link_row_name_dietary_thiamin = 2132022006;
  public static final int wp_trackmyhealth_link_row_name_dietary_total_fat = 2132022007;
  public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_a = 2132022008;
  /**
   * vitamin_b12 sits above vitamin_b6 because the names here follow character order, and '1' has a
   * lower code than '6'. A field placed by numeric reading instead would break that order.
   */
  public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_b12 = 2132022009;
  public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_b6 = 2132022010;
  public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_c = 2132022011;
  public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_d = 2132022012;
  public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_e = 2132022013;
  public static final int wp_trackmyhealth_link_row_name_dietary_vitamin_k = 2132022014;
  public static final int wp_trackmyhealth_link_row_name_dietary_zinc = 2132022015;
  /**
   * The distance_* names sort after every dietary_* name because 'i' follows 'e' at the second
   * letter. Within the group, cycling, total and walking_running keep plain letter order.
   */
  public static final int wp_trackmyhealth_link_row_name_distance_cycling = 2132022016;
  public static final int wp_trackmyhealth_link_row_name_distance_total = 2132022017;
  public static final int wp_trackmyhealth_link_row_name_distance_walking_running = 2132022018;
  public static final int wp_trackmyhealth_link_row_name_double_support_time = 2132022019;
  public static final int wp_trackmyhealth_link_row_name_downhill_snow_sports_distance = 2132022020;
  public static final int wp_trackmyhealth_link_row_name_electrodermal_activity = 2132022021;
  public static final int wp_trackmyhealth_link_row_name_environmental_sound_levels = 2132022022;
  public static final int wp_trackmyhealth_link_row_name_exercise_minutes = 2132022023;
  public static final int wp_trackmyhealth_link_row_name_flights_climbed = 2132022024;
  public static final int wp_trackmyhealth_link_row_name_forced_expiratory_volume = 2132022025;
  public static final int wp_trackmyhealth_link_row_name_forced_vital_capacity = 2132022026;
  public static final int wp_trackmyhealth_link_row_name_headphone_audio_levels = 2132022027;
  public static final int wp_trackmyhealth_link_row_name_heart_rate_variability = 2132022028;
  /**
   * Holds 2132022029: thirty fields after the start of the run, so 2132021999 + 30.
   */
  public static final int wp_trackmyhealth_link_row_name_height = 2132022029;
  public static final int wp_trackmyhealth_link_row_name_high_heart_rate_event = 2132022030;
  public static final int wp_trackmyhealth_link_row_name_inhaler_uses = 2132022031;
  public static final int wp_trackmyhealth_link_row_name_irregular_heart_rhythm_event = 2132022032;
  public static final int wp_trackmyhealth_link_row_name_lean_body_mass = 2132022033;
  public static final int wp_trackmyhealth_link_row_name_low_heart_rate_event = 2132022034;
  public static final int wp_trackmyhealth_link_row_name_mindful_minutes = 2132022035;
  public static final int wp_trackmyhealth_link_row_name_number_of_times_fallen = 2132022036;
  public static final int wp_trackmyhealth_link_row_name_oxygen_saturation = 2132022037;
  public static final int wp_trackmyhealth_link_row_name_peak_expiratory_flow_rate = 2132022038;
  public static final int wp_trackmyhealth_link_row_name_peripheral_perfusion_index = 2132022039;
  public static final int wp_trackmyhealth_link_row_name_pulse = 2132022040;
  public static final int wp_trackmyhealth_link_row_name_pushes = 2132022041;
  public static final int wp_trackmyhealth_link_row_name_respiratory_rate = 2132022042;
  public static final int wp_trackmyhealth_link_row_name_resting_calories = 2132022043;
  public static final int wp_trackmyhealth_link_row_name_resting_heart_rate = 2132022044;
  public static final int wp_trackmyhealth_link_row_name_six_minute_walk = 2132022045;
  public static final int wp_trackmyhealth_link_row_name_stair_ascent_speed = 2132022046;
  public static final int wp_trackmyhealth_link_row_name_stair_descent_speed = 2132022047;
  public static final int wp_trackmyhealth_link_row_name_stand_minutes = 2132022048;
  /**
   * Holds 2132022049, fifty fields into the run. Its neighbors stand_minutes and swimming_distance
   * hold 2132022048 and 2132022050.
   */
  public static final int wp_trackmyhealth_link_row_name_steps = 2132022049;
  public static final int wp_trackmyhealth_link_row_name_swimming_distance = 2132022050;
  public static final int wp_trackmyhealth_link_row_name_swimming_strokes = 2132022051;
  public static final int wp_trackmyhealth_link_row_name_toothbrushing = 2132022052;
  public static final int wp_trackmyhealth_link_row_name_uv_index = 2132022053;
  public static final int wp_trackmyhealth_link_row_name_vo2_max = 2132022054;
  public static final int wp_trackmyhealth_link_row_name_waist_circumference = 2132022055;
  public static final int wp_trackmyhealth_link_row_name_walking_asymmetry = 2132022056;
  public static final int wp_trackmyhealth_link_row_name_walking_heart_rate_average = 2132022057;
  public static final int wp_trackmyhealth_link_row_name_walking_speed = 2132022058;
  public static final int wp_trackmyhealth_link_row_name_walking_steadiness = 2132022059;
  public static final int wp_trackmyhealth_link_row_name_walking_step_length = 2132022060;
  public static final int wp_trackmyhealth_link_row_name_water = 2132022061;
  public static final int wp_trackmyhealth_link_row_name_weight = 2132022062;
  /**
   * Last of the link_row_name group, at 2132022063. Those names span 65 fields, from 2132021999 to
   * 2132022063.
   */
  public static final int wp_trackmyhealth_link_row_name_wheelchair_distance = 2132022063;
  /**
   * Continues the run at 2132022064 with no gap. The remaining trackmyhealth names follow the
   * row-name group because "link" sorts before "max".
   */
  public static final int wp_trackmyhealth_max_exercise_test = 2132022064;
  public static final int wp_trackmyhealth_non_exercise_prediction = 2132022065;
  public static final int wp_trackmyhealth_show_daily_trends = 2132022066;
  public static final int wp_trackmyhealth_submax_exercise_prediction = 2132022067;
  public static final int wp_trackmyhealth_units = 2132022068;
  public static final int wp_trackmyhealth_vo2_max_test_type_name = 2132022069;
  /**
   * Sorts between the trackmyhealth and two_factor names: "tra" comes before "tre", and 'r' comes
   * before 'w' in "tw". Its value, 2132022070, stays one above the field before it.
   */
  public static final int wp_treatment_team_activity_title = 2132022070;
  /**
   * Opens the two_factor group at 2132022071. The group runs through
   * wp_two_factor_verify_info_title at 2132022159, which is 89 fields, since 2132022071 + 88 =
   * 2132022159.
   */
  public static final int wp_two_factor_authenticate_code_button = 2132022071;
  public static final int wp_two_factor_authentication_instructions_email = 2132022072;
  public static final int wp_two_factor_authentication_instructions_sms = 2132022073;
  public static final int wp_two_factor_authentication_instructions_totp = 2132022074;
  public static final int wp_two_factor_authentication_instructions_with_receiving_location = 2132022075;
  public static final int wp_two_factor_authentication_prompt = 2132022076;
  public static final int wp_two_factor_authentication_success_accessibility_announcement = 2132022077;
  public static final int wp_two_factor_authentication_title = 2132022078;
  public static final int wp_two_factor_code_entry_hint = 2132022079;
  public static final int wp_two_factor_delivery_selection_instructions_login = 2132022080;
  public static final int wp_two_factor_delivery_selection_instructions_opt_in = 2132022081;
  public static final int wp_two_factor_delivery_selection_prompt = 2132022082;
  public static final int wp_two_factor_delivery_selection_title = 2132022083;
  public static final int wp_two_factor_email_hint = 2132022084;
  public static final int wp_two_factor_email_label = 2132022085;
  public static final int wp_two_factor_enrollment_begin_button = 2132022086;
  public static final int wp_two_factor_enrollment_continue_button = 2132022087;
  public static final int wp_two_factor_enrollment_instructions_optional = 2132022088;
  public static final int wp_two_factor_enrollment_instructions_required = 2132022089;
  public static final int wp_two_factor_enrollment_skip_button = 2132022090;
  public static final int wp_two_factor_enrollment_title = 2132022091;
  public static final int wp_two_factor_enrollment_warning_cancel_button = 2132022092;
  public static final int wp_two_factor_enrollment_warning_confirm_button = 2132022093;
  public static final int wp_two_factor_enrollment_warning_message = 2132022094;
  public static final int wp_two_factor_enrollment_warning_title = 2132022095;
  public static final int wp_two_factor_error_account_disabled_message = 2132022096;
  public static final int wp_two_factor_error_account_disabled_title = 2132022097;
  public static final int wp_two_factor_error_code_expired = 2132022098;
  public static final int wp_two_factor_error_incorrect_password = 2132022099;
  public static final int wp_two_factor_error_invalid_email = 2132022100;
  public static final int wp_two_factor_error_invalid_phone = 2132022101;
  public static final int wp_two_factor_error_must_logout_message = 2132022102;
  /**
   * The _code and _password variants sort after the bare must_logout_message because a shorter
   * name that is a prefix of a longer one comes first. Here that gives 2132022102, 2132022103 and
   * 2132022104.
   */
  public static final int wp_two_factor_error_must_logout_message_code = 2132022103;
  public static final int wp_two_factor_error_must_logout_message_password = 2132022104;
  public static final int wp_two_factor_error_must_logout_title = 2132022105;
  public static final int wp_two_factor_error_send_code_failure = 2132022106;
  public static final int wp_two_factor_error_unknown = 2132022107;
  public static final int wp_two_factor_error_wrong_code = 2132022108;
  public static final int wp_two_factor_get_code_totp_button = 2132022109;
  public static final int wp_two_factor_missing_contact_info_instructions_p1 = 2132022110;
  public static final int wp_two_factor_missing_contact_info_instructions_p2_postlogin = 2132022111;
  public static final int wp_two_factor_missing_contact_info_instructions_p2_prelogin = 2132022112;
  public static final int wp_two_factor_missing_contact_info_title = 2132022113;
  public static final int wp_two_factor_onboarding_button = 2132022114;
  public static final int wp_two_factor_onboarding_explanation = 2132022115;
  public static final int wp_two_factor_onboarding_step_one_accessibility_label = 2132022116;
  /**
   * The step_one variants differ only in suffix and are ordered by it: all_methods, email_only,
   * email_totp, sms_email, sms_only, sms_totp. They hold consecutive values from 2132022117 to
   * 2132022122.
   */
  public static final int wp_two_factor_onboarding_step_one_all_methods = 2132022117;
  public static final int wp_two_factor_onboarding_step_one_email_only = 2132022118;
  public static final int wp_two_factor_onboarding_step_one_email_totp = 2132022119;
  public static final int wp_two_factor_onboarding_step_one_sms_email = 2132022120;
  public static final int wp_two_factor_onboarding_step_one_sms_only = 2132022121;
  public static final int wp_two_factor_onboarding_step_one_sms_totp = 2132022122;
  /**
   * step_three comes before step_two because 'h' has a lower code than 'w'. Each bare name also
   * precedes its _accessibility_label partner.
   */
  public static final int wp_two_factor_onboarding_step_three = 2132022123;
  public static final int wp_two_factor_onboarding_step_three_accessibility_label = 2132022124;
  public static final int wp_two_factor_onboarding_step_two = 2132022125;
  public static final int wp_two_factor_onboarding_step_two_accessibility_label = 2132022126;
  public static final int wp_two_factor_onboarding_title = 2132022127;
  public static final int wp_two_factor_opt_in_confirm_reminder_opt_in = 2132022128;
  public static final int wp_two_factor_opt_in_confirm_reminder_opt_out = 2132022129;
  public static final int wp_two_factor_opt_in_confirm_subtitle_opt_in = 2132022130;
  public static final int wp_two_factor_opt_in_confirm_subtitle_opt_out = 2132022131;
  public static final int wp_two_factor_opt_in_confirm_title = 2132022132;
  public static final int wp_two_factor_opt_in_email_only_setting_title = 2132022133;
  public static final int wp_two_factor_opt_in_email_sms_setting_title = 2132022134;
  public static final int wp_two_factor_opt_in_finish_button = 2132022135;
  public static final int wp_two_factor_opt_in_setting_description = 2132022136;
  public static final int wp_two_factor_opt_in_sms_only_setting_title = 2132022137;
  public static final int wp_two_factor_opt_in_totp_setting_title = 2132022138;
  public static final int wp_two_factor_password_hint = 2132022139;
  public static final int wp_two_factor_password_label = 2132022140;
  public static final int wp_two_factor_phone_hint = 2132022141;
  public static final int wp_two_factor_phone_label = 2132022142;
  public static final int wp_two_factor_resend_code_button = 2132022143;
  public static final int wp_two_factor_resend_code_confirmation_email = 2132022144;
  public static final int wp_two_factor_resend_code_confirmation_sms = 2132022145;
  public static final int wp_two_factor_resend_code_confirmation_with_receiving_location = 2132022146;
  public static final int wp_two_factor_resend_code_label = 2132022147;
  public static final int wp_two_factor_send_code_email_button = 2132022148;
  public static final int wp_two_factor_send_code_sms_button = 2132022149;
  public static final int wp_two_factor_settings_section_title = 2132022150;
  public static final int wp_two_factor_sms_privacy_policy_button = 2132022151;
  public static final int wp_two_factor_sms_terms_and_conditions_button = 2132022152;
  public static final int wp_two_factor_trust_device_switch_label = 2132022153;
  public static final int wp_two_factor_verify_info_continue_button = 2132022154;
  public static final int wp_two_factor_verify_info_instructions = 2132022155;
  public static final int wp_two_factor_verify_info_instructions_password_only = 2132022156;
  public static final int wp_two_factor_verify_info_prompt = 2132022157;
  public static final int wp_two_factor_verify_info_prompt_password_only = 2132022158;
  public static final int wp_two_factor_verify_info_title = 2132022159;
  /**
   * The twofactor names sort after every two_factor name because '_' has a lower code than 'f'.
   * The two spellings are separate fields with separate values. For example,
   * wp_twofactor_codeexpired is 2132022161, while wp_two_factor_error_code_expired is 2132022098.
   */
  public static final int wp_twofactor_choosemethod = 2132022160;
  public static final int wp_twofactor_codeexpired = 2132022161;
  public static final int wp_twofactor_codeplaceholder = 2132022162;
  public static final int wp_twofactor_emptyinput = 2132022163;
  public static final int wp_twofactor_incorrectinput = 2132022164;
  public static final int wp_twofactor_nocontactmethods = 2132022165;
  public static final int wp_twofactor_resendcode = 2132022166;
  public static final int wp_twofactor_sendemail = 2132022167;
  public static final int wp_twofactor_senderror = 2132022168;
  public static final int wp_twofactor_sendtext = 2132022169;
  public static final int wp_twofactor_sentcode_email = 2132022170;
  public static final int wp_twofactor_sentcode_sms = 2132022171;
  public static final int wp_twofactor_submit = 2132022172;
  /**
   * Holds 2132022173, one of the sixteen twofactor fields. Those fields run from 2132022160 to
   * 2132022175.
   */
  public static final int wp_twofactor_title = 2132022173;
  public static final int wp_twofactor_trustdevice = 2132022174;
  public static final int wp_twofactor_validateerror = 2132022175;
  /**
   * upcoming sorts before update because 'c' has a lower code than 'd' at the third letter.
   */
  public static final int wp_upcoming_orders_title = 2132022176;
  public static final int wp_update_email_and_phone_subtext = 2132022177;
  public static final int wp_update_patient_goals_button = 2132022178;
  public static final int wp_use_biometric = 2132022179;
  public static final int wp_utils_image_could_not_be_retrieved = 2132022180;
  public static final int wp_utils_permission_nevermind = 2132022181;
  public static final int wp_utils_permission_set_permissions = 2132022182;
  /**
   * Starts the verifypassword group at 2132022183. Its nine fields end with
   * wp_verifypassword_title at 2132022191.
   */
  public static final int wp_verifypassword_button = 2132022183;
  public static final int wp_verifypassword_dialogmessage = 2132022184;
  public static final int wp_verifypassword_dialogtitle = 2132022185;
  public static final int wp_verifypassword_error = 2132022186;
  public static final int wp_verifypassword_expired_change = 2132022187;
  public static final int wp_verifypassword_expired_relogin = 2132022188;
  public static final int wp_verifypassword_hint = 2132022189;
  public static final int wp_verifypassword_prompt = 2132022190;
  public static final int wp_verifypassword_title = 2132022191;
  /**
   * Opens the video_visit names at 2132022192. The banner names sort by their state word, so
   * completed, not_started, not_time, ready, started, undefined and waiting_for_notification
   * follow one after another.
   */
  public static final int wp_video_visit_banner_completed_content = 2132022192;
  public static final int wp_video_visit_banner_completed_title = 2132022193;
  public static final int wp_video_visit_banner_not_started_button_text = 2132022194;
  public static final int wp_video_visit_banner_not_time_content = 2132022195;
  public static final int wp_video_visit_banner_not_time_title = 2132022196;
  public static final int wp_video_visit_banner_ready_content = 2132022197;
  public static final int wp_video_visit_banner_ready_title = 2132022198;
  public static final int wp_video_visit_banner_started_button_text = 2132022199;
  public static final int wp_video_visit_banner_started_content = 2132022200;
  public static final int wp_video_visit_banner_started_title = 2132022201;
  public static final int wp_video_visit_banner_undefined_cannot_join_reason_content = 2132022202;
  public static final int wp_video_visit_banner_waiting_for_notification_content = 2132022203;
  public static final int wp_video_visit_banner_waiting_for_notification_title = 2132022204;
  public static final int wp_video_visit_mode_text = 2132022205;
  public static final int wp_video_visit_participants_title = 2132022206;
  public static final int wp_video_visit_queue_time_label = 2132022207;
  /**
   * The videovisit names come after every video_visit name because '_' has a lower code than 'v'.
   * Like the two_factor and twofactor pairs, these are separate fields.
   */
  public static final int wp_videovisit_backgroundmsg = 2132022208;
  public static final int wp_videovisit_notification_category_name = 2132022209;
  public static final int wp_videovisit_notificationonsblockedtext = 2132022210;
  public static final int wp_videovisit_notificationontext = 2132022211;
  public static final int wp_videovisit_notificationontitle = 2132022212;
  public static final int wp_videovisit_notificationtext = 2132022213;
  public static final int wp_videovisit_notificationtitle = 2132022214;
  public static final int wp_videovisit_savesuccessfultoast = 2132022215;
  public static final int wp_videovisit_saveunsuccessfultoast = 2132022216;
  public static final int wp_videovisit_waitroom_backgroundmsg = 2132022217;
  public static final int wp_viewers_myself = 2132022218;
  /**
   * The visit_acc names precede visit_cancel because "acc" sorts before "can".
   * visit_cancelled_direct_popup_message follows every visit_cancel_ name because '_' sorts before
   * 'l'.
   */
  public static final int wp_visit_acc_cancel_visit_button = 2132022219;
  public static final int wp_visit_acc_map_button_string = 2132022220;
  public static final int wp_visit_cancel_button_caption = 2132022221;
  public static final int wp_visit_cancel_fail_explanation = 2132022222;
  public static final int wp_visit_cancel_fail_generic = 2132022223;
  public static final int wp_visit_cancel_fail_title = 2132022224;
  public static final int wp_visit_cancel_phone_alert_message = 2132022225;
  public static final int wp_visit_cancel_phone_alert_title = 2132022226;
  public static final int wp_visit_cancelled_direct_popup_message = 2132022227;
  public static final int wp_visit_details = 2132022228;
  public static final int wp_visit_error_cancel_alert_message = 2132022229;
  /**
   * Opens the wait_list names at 2132022230. The ax_offer names sort before decline, and decline
   * before offer, by plain letter order.
   */
  public static final int wp_wait_list_appointment_not_scheduled_alert_message = 2132022230;
  public static final int wp_wait_list_appointment_not_scheduled_alert_title = 2132022231;
  public static final int wp_wait_list_ax_offer_accept_button = 2132022232;
  public static final int wp_wait_list_ax_offer_keep_button = 2132022233;
  public static final int wp_wait_list_decline_offer_failure_alert_message = 2132022234;
  public static final int wp_wait_list_decline_offer_failure_alert_title = 2132022235;
  public static final int wp_wait_list_offer_accept_button_title = 2132022236;
  public static final int wp_wait_list_offer_already_accept_alert_message = 2132022237;
  public static final int wp_wait_list_offer_already_accept_alert_title = 2132022238;
  public static final int wp_wait_list_offer_already_declined_alert_message = 2132022239;
  public static final int wp_wait_list_offer_already_declined_alert_title = 2132022240;
  public static final int wp_wait_list_offer_ax_standalone_accept_button = 2132022241;
  public static final int wp_wait_list_offer_ax_standalone_decline_button = 2132022242;
  public static final int wp_wait_list_offer_decline_button_title = 2132022243;
  public static final int wp_wait_list_offer_expired_alert_message = 2132022244;
  public static final int wp_wait_list_offer_keep_button_title = 2132022245;
  public static final int wp_wait_list_offer_new_appointment_title = 2132022246;
  public static final int wp_wait_list_offer_scheduled_appointment_title = 2132022247;
  public static final int wp_wait_list_offer_standalone_accept_button_title = 2132022248;
  /**
   * Starts the web names at 2132022249. web_no, web_view_generic_crash_message and web_yes follow
   * in that order because 'n' < 'v' < 'y'.
   */
  public static final int wp_web_gotobrowser = 2132022249;
  public static final int wp_web_no = 2132022250;
  public static final int wp_web_view_generic_crash_message = 2132022251;
  public static final int wp_web_yes = 2132022252;
  /**
   * Follows wp_web_yes because "wp_web_" sorts before "wp_webs", since '_' has a lower code than
   * 's'.
   */
  public static final int wp_webscheduling_requested = 2132022253;
  public static final int wp_webserver_cancel = 2132022254;
  public static final int wp_webserver_clearsearch_update = 2132022255;
  public static final int wp_webserver_filterbylocation = 2132022256;
  public static final int wp_webserver_filterbylocation_update = 2132022257;
  public static final int wp_webserver_findinglocation = 2132022258;
  public static final int wp_webserver_internationalhelptext = 2132022259;
  public static final int wp_webserver_locationprovider = 2132022260;
  public static final int wp_webserver_nolocation = 2132022261;
  public static final int wp_webserver_nosettings = 2132022262;
  public static final int wp_webserver_outsidelocation = 2132022263;
  public static final int wp_webserver_remove_from_defaults = 2132022264;
  public static final int wp_webserver_searchbox_accessibilitytext = 2132022265;
  public static final int wp_webserver_searchbox_currenttext = 2132022266;
  public static final int wp_webserver_searchbycountry = 2132022267;
  public static final int wp_webserver_searchbyname = 2132022268;
  public static final int wp_webserver_select = 2132022269;
  public static final int wp_webserver_selectcountry = 2132022270;
  public static final int wp_webserver_uselocation = 2132022271;
  public static final int wp_webserver_ushelptext = 2132022272;
  /**
   * The webservers names follow every webserver_ name, because '_' in "webserver_" has a lower
   * code than the 's' in "webservers".
   */
  public static final int wp_webservers_clear = 2132022273;
  public static final int wp_webservers_countrybuttondescription = 2132022274;
  public static final int wp_webservers_organizationcelldescription = 2132022275;
  public static final int wp_webservers_still_loading = 2132022276;
  /**
   * The webview names come after both webserver groups because 's' sorts before 'v' after
   * "wp_web".
   */
  public static final int wp_webview_download_prompt = 2132022277;
  public static final int wp_webview_downloading_toast = 2132022278;
  public static final int wp_webview_not_supported = 2132022279;
  public static final int wp_webview_print_error = 2132022280;
  public static final int wp_webview_print_job_name = 2132022281;
  public static final int wp_workflow_step_additional_information = 2132022282;
  public static final int wp_workflow_step_button_added_announcement = 2132022283;
  public static final int wp_workflow_step_button_updated_announcement = 2132022284;
  public static final int wp_workflow_step_care_progressed = 2132022285;
  public static final int wp_workflow_step_complete_registration = 2132022286;
  public static final int wp_workflow_step_in_progress = 2132022287;
  public static final int wp_workflow_step_medications_title = 2132022288;
  public static final int wp_workflow_step_registration_go = 2132022289;
  public static final int wp_workflow_step_section_updated_announcement = 2132022290;
  public static final int wp_workflow_step_sef_reg_added_announcement = 2132022291;
  public static final int wp_workflow_step_sef_reg_updated_announcement = 2132022292;
  /**
   * Ends the unbroken run at 2132021999 + 294 = 2132022293. That makes 295 consecutive fields,
   * counted from wp_trackmyhealth_link_row_name_dietary_potassium.
   */
  public static final int wp_workflow_step_test_results_title = 2132022293;
  /**
   * Holds 2132022300, seven above the field before it. The values in between belong to no field
   * here. The value is 2132022300, not 0, so this field does not equal a zero count or index.
   */
  public static final int zero = 2132022300;
}
