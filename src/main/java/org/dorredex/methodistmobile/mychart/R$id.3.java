/*
 * Holds named int identifiers as public static final constants in a final class that cannot be
 * instantiated. Each initializer is a constant expression, so the Java compiler copies the value
 * into any class that reads it, and those values can serve as switch case labels. Changing a
 * number here therefore has no effect on other classes until they are recompiled. Across all 342
 * constants, sorting the names by character code gives the values in ascending order. The values
 * spread from 2131362194 to 2131366098 with gaps between them, so code should read each constant
 * by name rather than compute one from another.
 */
package org.dorredex.methodistmobile.mychart;

/*
 * Resource id constants.
 */
public final class R$id {
    // Login
    public static final int username_input_layout = 2131364093;
    /**
     * The value 2131364090 is three below username_input_layout's 2131364093, so the two layout
     * constants are not adjacent numbers. Value order here follows name order: "upassword" sorts
     * before "username" because 'p' comes before 's'. Declaration order does not decide it.
     */
    public static final int upassword_input_layout = 2131364090;
    /**
     * The three mychart_ values are 2131363340 for password, 2131363342 for remember_username and
     * 2131363345 for username. They are not declared in that order. 2131363341 and 2131363343
     * belong to no constant in this class, so stepping by one from a known id can land on an
     * undeclared number.
     */
    public static final int mychart_username = 2131363345;
    public static final int mychart_password = 2131363340;
    public static final int mychart_remember_username = 2131363342;
    /**
     * login_container is 2131363165 and log_in is 2131363164, one apart, even though overlay is
     * declared between them. log_in is the lower one because '_' (0x5F) sorts before 'i' (0x69) at
     * the fourth character.
     */
    public static final int login_container = 2131363165;
    public static final int overlay = 2131363435;
    public static final int log_in = 2131363164;
    /**
     * forgot_password, forgot_password_bottom_sheet, forgot_username_bottom_sheet and four take
     * the consecutive values 2131362921 to 2131362924. A constant with a shorter name sorts before
     * any longer name that starts with it, which is why forgot_password is the lowest of the three
     * forgot_ values. Adjacent values come from name order alone and do not show that constants
     * are related.
     */
    public static final int forgot_username_bottom_sheet = 2131362923;
    public static final int forgot_password_bottom_sheet = 2131362922;
    public static final int forgot_password = 2131362921;
    /**
     * 2131363745 falls between right_guide (2131363665) and seven (2131363771), following the
     * character-code order of "r", "se" and "sev".
     */
    public static final int secondary_login = 2131363745;

    /**
     * The three myChart constants take 2131363328 to 2131363330, below all mychart_ values (from
     * 2131363340). Uppercase 'C' (0x43) sorts before lowercase 'c' (0x63), so in this class letter
     * case changes where a name falls in value order.
     */
    public static final int myChartNavHostFragment = 2131363329;
    public static final int myChartLoginFragment = 2131363328;
    public static final int myChartPasscodeFragment = 2131363330;
    /**
     * sign_up is 2131363788 and six is 2131363790. No constant here holds 2131363789, which shows
     * that consecutive names need not get consecutive numbers.
     */
    public static final int sign_up = 2131363788;

    /**
     * 2131363143 sits directly below log_in's 2131363164 in value order, with the gap between them
     * unused by this class.
     */
    public static final int loading = 2131363143;
    /**
     * The name is used as it stands. Its value 2131363904 falls between six (2131363790) and three
     * (2131363937) because "te" sorts before "th".
     */
    public static final int textView4 = 2131363904;
    
    // Passcode
    public static final int zero = 2131366098;
    /**
     * The ten digit-named constants do not follow counting order. zero is 2131366098, the highest
     * value in the class, while one is 2131363412. Code that needs the id for digit n cannot add n
     * to zero's value: 2131366098 + 1 gives 2131366099, which is not one's value. Map each digit
     * to its constant explicitly.
     */
    public static final int one = 2131363412;
    public static final int two = 2131364030;
    public static final int three = 2131363937;
    /**
     * four (2131362924) is above five (2131362906) because "fi" sorts before "fo". Sorting these
     * constants by value therefore does not give numeric digit order.
     */
    public static final int four = 2131362924;
    public static final int five = 2131362906;
    public static final int six = 2131363790;
    public static final int seven = 2131363771;
    public static final int eight = 2131362710;
    public static final int nine = 2131363383;
    /**
     * 2131362260 is the second-lowest value in the class, after action_username_to_passcode. It
     * sorts just before biometric's 2131362273.
     */
    public static final int backspace = 2131362260;
    /**
     * biometric (2131362273) and btn_biometric (2131362306) are separate constants with different
     * values. An equality check against one will not match the other.
     */
    public static final int biometric = 2131362273;
    /**
     * 2131363455 lies between overlay (2131363435) and prelogin_covid_holder (2131363553),
     * matching the name order "ov", "pa", "pr".
     */
    public static final int passcode_line = 2131363455;
    /**
     * left_guide (2131363122) and right_guide (2131363665) are declared together but are far apart
     * in value. Nothing in the class ties the numbers of paired names to each other.
     */
    public static final int left_guide = 2131363122;
    public static final int right_guide = 2131363665;

    /**
     * 2131362194 is the smallest value in the class. Every constant is positive, and even the
     * largest, 2131366098, leaves 2147483647 − 2131366098 = 16117549 below Integer.MAX_VALUE, so
     * none of these values is negative when stored as an int.
     */
    public static final int action_username_to_passcode = 2131362194;
    public static final int icon = 2131363021;
    /**
     * 2131362282 follows biometric (2131362273) and precedes the btn_ constants starting at
     * 2131362306, consistent with "bi" < "bo" < "bt".
     */
    public static final int bottom_nav = 2131362282;
    public static final int prelogin_covid_holder = 2131363553;
    /**
     * The btn_ values are 2131362306, 2131362307 and 2131362314. Cancel directly follows
     * biometric, but passcode is seven further on, so these three do not form a contiguous run.
     */
    public static final int btn_biometric = 2131362306;
    public static final int btn_cancel = 2131362307;
    public static final int btn_passcode = 2131362314;
    /**
     * Here begins an unbroken run of 302 declarations whose values go up by exactly one per line
     * in name order. Each one equals 2131365778 plus its position in the run, counting from zero
     * at this line. For example, the wp_testresults_ entry holding 2131365861 is position 83.
     */
    public static final int wp_starts_at_container = 2131365778;
    public static final int wp_status_view = 2131365779;
    public static final int wp_step_one_badge = 2131365780;
    public static final int wp_step_one_text_view = 2131365781;
    public static final int wp_step_three_badge = 2131365782;
    public static final int wp_step_three_text_view = 2131365783;
    public static final int wp_step_two_badge = 2131365784;
    public static final int wp_step_two_text_view = 2131365785;
    public static final int wp_subject_view = 2131365786;
    public static final int wp_subtitle_label = 2131365787;
    public static final int wp_subtitle_text_view = 2131365788;
    public static final int wp_subtitle_view = 2131365789;
    public static final int wp_subway_circle_stop_view = 2131365790;
    public static final int wp_subway_line_view = 2131365791;
    public static final int wp_support_options_container = 2131365792;
    public static final int wp_support_options_subtext = 2131365793;
    public static final int wp_support_options_text = 2131365794;
    public static final int wp_support_options_title = 2131365795;
    public static final int wp_switch_organizations_onboarding_root = 2131365796;
    public static final int wp_switcher_layout = 2131365797;
    public static final int wp_switchorganization_button = 2131365798;
    public static final int wp_switchorganization_button_for_onboarding = 2131365799;
    public static final int wp_tab_bar = 2131365800;
    public static final int wp_task_appointment_background = 2131365801;
    public static final int wp_task_appt_container = 2131365802;
    public static final int wp_task_appt_text = 2131365803;
    public static final int wp_task_edu_container = 2131365804;
    public static final int wp_task_edu_text = 2131365805;
    public static final int wp_task_flowsheet_container = 2131365806;
    public static final int wp_task_flowsheet_text = 2131365807;
    public static final int wp_task_genpat_container = 2131365808;
    public static final int wp_task_genpat_text = 2131365809;
    public static final int wp_task_icon_view = 2131365810;
    public static final int wp_task_med_container = 2131365811;
    public static final int wp_task_med_text = 2131365812;
    public static final int wp_task_quest_container = 2131365813;
    public static final int wp_task_quest_text = 2131365814;
    public static final int wp_testdetail_abnormal_icon = 2131365815;
    public static final int wp_testdetail_action_button = 2131365816;
    public static final int wp_testdetail_base_card_view = 2131365817;
    public static final int wp_testdetail_body = 2131365818;
    public static final int wp_testdetail_collection_info = 2131365819;
    public static final int wp_testdetail_commentscontainer = 2131365820;
    /**
     * The wp_testdetail_component_ group runs from graph at 2131365821 to value_label at
     * 2131365826. stdrange (2131365823) comes directly before stdrange_label (2131365824) because
     * a name sorts ahead of its own extensions.
     */
    public static final int wp_testdetail_component_graph = 2131365821;
    public static final int wp_testdetail_component_name_units = 2131365822;
    public static final int wp_testdetail_component_stdrange = 2131365823;
    public static final int wp_testdetail_component_stdrange_label = 2131365824;
    public static final int wp_testdetail_component_value = 2131365825;
    public static final int wp_testdetail_component_value_label = 2131365826;
    public static final int wp_testdetail_container = 2131365827;
    public static final int wp_testdetail_content_linearlayout = 2131365828;
    public static final int wp_testdetail_dxr_received_from = 2131365829;
    public static final int wp_testdetail_dxr_warning = 2131365830;
    public static final int wp_testdetail_footer = 2131365831;
    public static final int wp_testdetail_graphview_acc_disclaimer = 2131365832;
    public static final int wp_testdetail_graphview_acc_icon = 2131365833;
    public static final int wp_testdetail_graphview_acc_label = 2131365834;
    public static final int wp_testdetail_header = 2131365835;
    public static final int wp_testdetail_info = 2131365836;
    public static final int wp_testdetail_inlineeducation = 2131365837;
    public static final int wp_testdetail_name = 2131365838;
    public static final int wp_testdetail_name_container = 2131365839;
    public static final int wp_testdetail_ordered_by = 2131365840;
    public static final int wp_testdetail_pretext = 2131365841;
    public static final int wp_testdetail_pretext_container = 2131365842;
    public static final int wp_testdetail_pretext_showmorebutton = 2131365843;
    public static final int wp_testdetail_provider_image = 2131365844;
    public static final int wp_testdetail_received_from = 2131365845;
    public static final int wp_testdetail_resulted_on = 2131365846;
    public static final int wp_testdetail_root = 2131365847;
    public static final int wp_testdetail_row_linearlayout = 2131365848;
    public static final int wp_testdetail_scrollview = 2131365849;
    public static final int wp_testdetail_section_name = 2131365850;
    public static final int wp_testdetail_section_units = 2131365851;
    public static final int wp_testdetail_status = 2131365852;
    public static final int wp_testdetail_stdrange_container = 2131365853;
    public static final int wp_testdetail_stickyheader = 2131365854;
    public static final int wp_testdetail_value_container = 2131365855;
    public static final int wp_testresult_scan_image = 2131365856;
    public static final int wp_testresult_scan_image_arrow = 2131365857;
    public static final int wp_testresult_scan_image_root = 2131365858;
    public static final int wp_testresult_scan_image_separator = 2131365859;
    public static final int wp_testresult_scan_on = 2131365860;
    public static final int wp_testresults_empty_view = 2131365861;
    public static final int wp_testresults_h2g_error_banner = 2131365862;
    public static final int wp_testresults_h2g_error_banner_container = 2131365863;
    public static final int wp_testresults_h2g_error_icon = 2131365864;
    public static final int wp_testresults_loading = 2131365865;
    public static final int wp_testresults_parent = 2131365866;
    public static final int wp_testresults_parent_fragment_content_layout = 2131365867;
    public static final int wp_testresults_parent_fragment_switcher_layout = 2131365868;
    public static final int wp_testresults_posttext = 2131365869;
    public static final int wp_testresults_posttext_view = 2131365870;
    public static final int wp_testresults_pretext = 2131365871;
    public static final int wp_testresults_pretext_container = 2131365872;
    public static final int wp_testresults_pretext_showmorebutton = 2131365873;
    public static final int wp_testresults_pretext_view = 2131365874;
    public static final int wp_testresults_results_list = 2131365875;
    public static final int wp_testresults_root = 2131365876;
    /**
     * The wp_testresultslistitem_ entries (2131365877 to 2131365889) come after every
     * wp_testresults_ entry. At the first differing character, '_' (0x5F) sorts before 'l' (0x6C).
     */
    public static final int wp_testresultslistitem_abnormal = 2131365877;
    public static final int wp_testresultslistitem_abnormal_indicator = 2131365878;
    public static final int wp_testresultslistitem_content = 2131365879;
    public static final int wp_testresultslistitem_date = 2131365880;
    public static final int wp_testresultslistitem_indicator_group = 2131365881;
    public static final int wp_testresultslistitem_label_group = 2131365882;
    public static final int wp_testresultslistitem_photo = 2131365883;
    public static final int wp_testresultslistitem_previewbody = 2131365884;
    public static final int wp_testresultslistitem_read = 2131365885;
    public static final int wp_testresultslistitem_separator = 2131365886;
    public static final int wp_testresultslistitem_subtitle = 2131365887;
    public static final int wp_testresultslistitem_title = 2131365888;
    public static final int wp_testresultslistitem_unread_indicator = 2131365889;
    /**
     * 2131365890 is position 112 in the run: 2131365778 + 112. It follows every wp_testresults_
     * entry because its eighth character after "wp_" is 'u', which sorts after 's'. The name is
     * used exactly as declared.
     */
    public static final int wp_testreults_recyclerview = 2131365890;
    public static final int wp_text = 2131365891;
    public static final int wp_text_bubble_control = 2131365892;
    public static final int wp_thumbs_up = 2131365893;
    public static final int wp_time_view = 2131365894;
    public static final int wp_time_zone_checkmark_imageView = 2131365895;
    public static final int wp_time_zone_city_name_textview = 2131365896;
    public static final int wp_time_zone_emptyView = 2131365897;
    public static final int wp_time_zone_info = 2131365898;
    public static final int wp_time_zone_list = 2131365899;
    public static final int wp_time_zone_list_container = 2131365900;
    public static final int wp_time_zone_list_loading = 2131365901;
    public static final int wp_time_zone_offset_textview = 2131365902;
    public static final int wp_time_zone_row_header = 2131365903;
    public static final int wp_time_zone_searchbox = 2131365904;
    public static final int wp_time_zone_standard_name_textview = 2131365905;
    public static final int wp_timepickerdialog_timepicker = 2131365906;
    public static final int wp_title_container = 2131365907;
    public static final int wp_title_label = 2131365908;
    public static final int wp_title_screening = 2131365909;
    public static final int wp_title_text_view = 2131365910;
    public static final int wp_title_view = 2131365911;
    public static final int wp_tmh_last_reading = 2131365912;
    /**
     * wp_tmh_last_reading2 (2131365913) sits between wp_tmh_last_reading (2131365912) and
     * wp_tmh_last_reading_date (2131365914), because the digit '2' (0x32) sorts before '_' (0x5F).
     */
    public static final int wp_tmh_last_reading2 = 2131365913;
    public static final int wp_tmh_last_reading_date = 2131365914;
    public static final int wp_tmh_last_reading_root = 2131365915;
    public static final int wp_tmh_last_reading_unit = 2131365916;
    public static final int wp_tmh_left_empty = 2131365917;
    public static final int wp_tmh_right_empty = 2131365918;
    public static final int wp_tmh_save_readings = 2131365919;
    public static final int wp_tmh_slash = 2131365920;
    public static final int wp_todo_added_tasks_container = 2131365921;
    public static final int wp_todo_added_tasks_text = 2131365922;
    public static final int wp_todo_bottom_sheet = 2131365923;
    public static final int wp_todo_bottom_sheet_recycler_view = 2131365924;
    public static final int wp_todo_bottom_sheet_scrim = 2131365925;
    public static final int wp_todo_bottomsheet_item_header_text = 2131365926;
    public static final int wp_todo_bottomsheet_item_helper_text = 2131365927;
    public static final int wp_todo_bottomsheet_item_icon = 2131365928;
    public static final int wp_todo_bottomsheet_link_arrow_icon = 2131365929;
    public static final int wp_todo_bottomsheet_switch = 2131365930;
    public static final int wp_todo_care_team_contacted_text = 2131365931;
    public static final int wp_todo_change_container = 2131365932;
    public static final int wp_todo_change_detail_message_sent = 2131365933;
    public static final int wp_todo_change_detail_message_sent_container = 2131365934;
    public static final int wp_todo_change_detail_message_sent_recipient = 2131365935;
    public static final int wp_todo_change_detail_message_sent_recipient_frame = 2131365936;
    public static final int wp_todo_change_detail_task_container = 2131365937;
    public static final int wp_todo_change_detail_tasks = 2131365938;
    public static final int wp_todo_change_detail_why_the_change_details = 2131365939;
    public static final int wp_todo_change_details = 2131365940;
    public static final int wp_todo_change_details_fragment_layout = 2131365941;
    public static final int wp_todo_change_icon = 2131365942;
    public static final int wp_todo_change_name = 2131365943;
    public static final int wp_todo_change_next_steps = 2131365944;
    public static final int wp_todo_change_why_change = 2131365945;
    /**
     * wp_todo_changes_fragment (2131365946) follows every wp_todo_change_ entry, the last of which
     * is why_change at 2131365945. It sorts there because '_' comes before 's' at the point where
     * the names differ.
     */
    public static final int wp_todo_changes_fragment = 2131365946;
    public static final int wp_todo_changes_info_header = 2131365947;
    public static final int wp_todo_changes_recycler_view = 2131365948;
    public static final int wp_todo_clinician_contacted_container = 2131365949;
    public static final int wp_todo_container = 2131365950;
    public static final int wp_todo_empty_all_set_text_view = 2131365951;
    public static final int wp_todo_empty_create_task_text_view = 2131365952;
    public static final int wp_todo_empty_no_tasks_text_view = 2131365953;
    public static final int wp_todo_empty_view = 2131365954;
    public static final int wp_todo_empty_wand_icon = 2131365955;
    public static final int wp_todo_fragment = 2131365956;
    public static final int wp_todo_future_recycler_view = 2131365957;
    public static final int wp_todo_loadingView = 2131365958;
    public static final int wp_todo_medbucket_details_fragment = 2131365959;
    public static final int wp_todo_message_button = 2131365960;
    public static final int wp_todo_overdue_recycler_view = 2131365961;
    public static final int wp_todo_progress = 2131365962;
    public static final int wp_todo_progress_bar_checkmark = 2131365963;
    public static final int wp_todo_progress_category_watermark_image = 2131365964;
    public static final int wp_todo_progress_cell_due_today = 2131365965;
    public static final int wp_todo_progress_cell_progress_bar = 2131365966;
    public static final int wp_todo_progress_fraction_text = 2131365967;
    public static final int wp_todo_progress_fragment = 2131365968;
    public static final int wp_todo_progress_header_arc = 2131365969;
    public static final int wp_todo_progress_header_container = 2131365970;
    public static final int wp_todo_progress_progress_bar = 2131365971;
    public static final int wp_todo_progress_recycler_view = 2131365972;
    public static final int wp_todo_progress_title_category = 2131365973;
    public static final int wp_todo_questionnaires_list_chevron_icon = 2131365974;
    public static final int wp_todo_questionnaires_list_empty_text = 2131365975;
    public static final int wp_todo_questionnaires_list_recycler_view = 2131365976;
    public static final int wp_todo_questionnaires_list_task_title_text = 2131365977;
    public static final int wp_todo_recycler_container = 2131365978;
    public static final int wp_todo_recycler_view = 2131365979;
    public static final int wp_todo_reload_button = 2131365980;
    public static final int wp_todo_summary_card = 2131365981;
    public static final int wp_todo_summary_card_item_list = 2131365982;
    public static final int wp_todo_summary_card_layout = 2131365983;
    public static final int wp_todo_summary_progress_arc = 2131365984;
    public static final int wp_todo_summary_task_layout = 2131365985;
    public static final int wp_todo_toggle_alertwhentimezonediffers_footer = 2131365986;
    public static final int wp_toggle_details_button = 2131365987;
    public static final int wp_toggle_details_button_container = 2131365988;
    public static final int wp_token_loading_message = 2131365989;
    public static final int wp_token_loading_name = 2131365990;
    public static final int wp_token_loading_org = 2131365991;
    public static final int wp_token_loading_view = 2131365992;
    public static final int wp_toolbarfooter = 2131365993;
    public static final int wp_top_entry = 2131365994;
    public static final int wp_top_heading = 2131365995;
    public static final int wp_top_label_group = 2131365996;
    public static final int wp_top_level = 2131365997;
    public static final int wp_tr_h2g_error_banner = 2131365998;
    public static final int wp_tr_h2g_error_banner_container = 2131365999;
    /**
     * 2131366000 is position 222 in the run: 2131365778 + 222. It is the last of three consecutive
     * wp_tr_h2g_ entries.
     */
    public static final int wp_tr_h2g_error_icon = 2131366000;
    public static final int wp_trust_device_switch = 2131366001;
    public static final int wp_trust_device_switch_container = 2131366002;
    public static final int wp_trust_device_text_view = 2131366003;
    public static final int wp_turn_on_bluetooth_button = 2131366004;
    public static final int wp_turn_on_exact_alarm_button = 2131366005;
    public static final int wp_turn_on_location_button = 2131366006;
    public static final int wp_two_factor_onboarding_button = 2131366007;
    public static final int wp_two_factor_opt_in_setting_description = 2131366008;
    public static final int wp_two_factor_opt_in_setting_header = 2131366009;
    public static final int wp_two_factor_opt_in_setting_icon = 2131366010;
    public static final int wp_two_factor_opt_in_setting_row = 2131366011;
    public static final int wp_two_factor_opt_in_setting_switch = 2131366012;
    public static final int wp_two_factor_opt_in_totp_setting_row = 2131366013;
    public static final int wp_two_factor_opt_in_totp_setting_switch = 2131366014;
    public static final int wp_two_factor_sms_consent_container = 2131366015;
    public static final int wp_two_factor_sms_privacy_policy_button = 2131366016;
    public static final int wp_two_factor_sms_terms_and_conditions_button = 2131366017;
    public static final int wp_two_factor_sms_text_view = 2131366018;
    /**
     * wp_unread_accessibility_view (2131366019) and wp_unread_view (2131366020) are adjacent in
     * value but are separate constants. Each must be referenced by its own name.
     */
    public static final int wp_unread_accessibility_view = 2131366019;
    public static final int wp_unread_view = 2131366020;
    public static final int wp_upcoming_appointment_item_date_view = 2131366021;
    public static final int wp_upcoming_appointment_item_evisit_icon = 2131366022;
    public static final int wp_upcoming_appointment_item_group = 2131366023;
    public static final int wp_update_container = 2131366024;
    public static final int wp_update_email_and_phone_preview = 2131366025;
    public static final int wp_update_textview = 2131366026;
    public static final int wp_upper_view = 2131366027;
    public static final int wp_user_initiated_arrival_group = 2131366028;
    /**
     * wp_username (2131366029) is a separate constant from username_input_layout (2131364093) and
     * mychart_username (2131363345). The three share part of a name but have three different
     * values.
     */
    public static final int wp_username = 2131366029;
    public static final int wp_username_labels = 2131366030;
    public static final int wp_username_password = 2131366031;
    public static final int wp_video_card_container = 2131366032;
    public static final int wp_video_card_view = 2131366033;
    public static final int wp_video_close_button = 2131366034;
    public static final int wp_video_collapse_container = 2131366035;
    public static final int wp_video_collapse_row = 2131366036;
    public static final int wp_video_connecting_view = 2131366037;
    public static final int wp_video_container = 2131366038;
    public static final int wp_video_description = 2131366039;
    public static final int wp_video_icon_image = 2131366040;
    public static final int wp_video_thumbnail = 2131366041;
    public static final int wp_video_title = 2131366042;
    public static final int wp_video_view = 2131366043;
    public static final int wp_video_view_container = 2131366044;
    public static final int wp_video_visit_indicator_label = 2131366045;
    public static final int wp_video_visit_queue_time_card_view = 2131366046;
    public static final int wp_video_visit_queue_time_root = 2131366047;
    public static final int wp_video_watch_more_container = 2131366048;
    public static final int wp_video_watch_more_text = 2131366049;
    public static final int wp_view_attachments_label = 2131366050;
    public static final int wp_view_attachments_thumbnail = 2131366051;
    public static final int wp_viewing_goals_card_view = 2131366052;
    public static final int wp_visit_guide_view_main_label = 2131366053;
    public static final int wp_visit_title_label = 2131366054;
    public static final int wp_vv_participants_detail_view = 2131366055;
    public static final int wp_wait_list_detail_view = 2131366056;
    public static final int wp_wait_list_offer_prompt_label = 2131366057;
    public static final int wp_warning_image = 2131366058;
    public static final int wp_warningview = 2131366059;
    public static final int wp_warningview_careteam = 2131366060;
    public static final int wp_warningview_inpatientmeds = 2131366061;
    public static final int wp_watermark = 2131366062;
    public static final int wp_web_view_container = 2131366063;
    /**
     * The web-named constants sort as web_view_container (2131366063), webserversearch_searchbox
     * (2131366064), then webview (2131366065) through webview_overlay (2131366071). '_' sorts
     * before 's', and 's' sorts before 'v'.
     */
    public static final int wp_webserversearch_searchbox = 2131366064;
    public static final int wp_webview = 2131366065;
    public static final int wp_webview_back = 2131366066;
    public static final int wp_webview_close = 2131366067;
    public static final int wp_webview_finishlater = 2131366068;
    public static final int wp_webview_help = 2131366069;
    public static final int wp_webview_home = 2131366070;
    public static final int wp_webview_overlay = 2131366071;
    /**
     * 2131366072 follows wp_webview_overlay's 2131366071 because "wr" sorts after "wp". The
     * unbroken run continues here without the wp_ prefix.
     */
    public static final int wrap = 2131366072;
    public static final int wrap_button_one = 2131366073;
    public static final int wrap_button_two = 2131366074;
    public static final int wrap_content = 2131366075;
    public static final int wrap_content_constrained = 2131366076;
    public static final int wrapped_composition_tag = 2131366077;
    /**
     * x_left (2131366078) and x_right (2131366079) end the run. Its last value, 2131366079, is
     * position 301: 2131365778 + 301. The 18 numbers from 2131366080 to 2131366097 are unused by
     * this class. After them comes zero at 2131366098, which sorts last by name.
     */
    public static final int x_left = 2131366078;
    public static final int x_right = 2131366079;

    /**
     * The constructor is private and the class is final, so the class can be neither instantiated
     * nor subclassed. All access goes through the static fields.
     */
    private R$id() {
    }
}
