/*
 * Holds 367 public int constants and no behaviour, one per name, for other code to use as fixed
 * identifiers. Values start at 2131365009 and rise by exactly one per line to 2131365375, while
 * the names run in plain ASCII order: uppercase letters come before the underscore, which comes
 * before lowercase letters. So a constant's value equals 2131365009 plus its position in that
 * order. Nothing is computed at run time and nothing is shared but these values.
 */
package org.dorredex.methodistmobile;

/**
 * The class is final and declares only static fields, so it carries no per-instance state. Each
 * field is a constant variable: a static final int set from a literal. The Java compiler therefore
 * copies the number itself into every class that reads it, rather than loading it from here at run
 * time. If a value here changes, any class compiled against the old number keeps the old number
 * until it is recompiled too.
 */
public final class R$id {
    /**
     * First entry, at offset zero. For any later line, the offset equals the value minus
     * 2131365009. For example, 2131365375 minus 2131365009 is 366, and adding one for this entry
     * gives the table's 367 constants.
     */
    public final static int wp_from_view = 2131365009;
    public final static int wp_fullscreen_loading_view = 2131365010;
    public final static int wp_future_appointment_card_view = 2131365011;
    public final static int wp_future_appointment_date_view = 2131365012;
    public final static int wp_future_appointment_external_actions_unavailable_label = 2131365013;
    public final static int wp_future_appointment_item_view_root = 2131365014;
    public final static int wp_future_appointment_primary_surgeon_photo = 2131365015;
    public final static int wp_future_appointment_procedure_detail = 2131365016;
    public final static int wp_future_appointment_procedure_name = 2131365017;
    public final static int wp_future_appointment_scroll_view = 2131365018;
    public final static int wp_future_appointment_sections_linear_layout = 2131365019;
    /**
     * Here wp_future_container sorts before wp_future_details, because 'c' comes before 'd'. Both
     * sort before the wp_futureappointment entries that begin a few lines down, because the
     * underscore (95) comes before 'a' (97). Their values, 2131365020 and 2131365021, follow that
     * same order.
     */
    public final static int wp_future_container = 2131365020;
    public final static int wp_future_details_header_date_label = 2131365021;
    public final static int wp_future_details_header_visit_type_label = 2131365022;
    public final static int wp_future_details_organization_compound_label = 2131365023;
    /**
     * wp_futureappointment_arrivallocation (2131365024) and
     * wp_futureappointmentprovider_arrivallocation (2131365032) are separate constants eight
     * apart. Code that looks something up by one value never matches an item tagged with the
     * other, even though the names end alike.
     */
    public final static int wp_futureappointment_arrivallocation = 2131365024;
    public final static int wp_futureappointmentdepartment_address = 2131365025;
    public final static int wp_futureappointmentdepartment_call = 2131365026;
    public final static int wp_futureappointmentdepartment_callicon = 2131365027;
    public final static int wp_futureappointmentdepartment_drivingdirections = 2131365028;
    public final static int wp_futureappointmentdepartment_drivingdirectionsicon = 2131365029;
    public final static int wp_futureappointmentdepartment_icons = 2131365030;
    public final static int wp_futureappointmentdepartment_phone = 2131365031;
    public final static int wp_futureappointmentprovider_arrivallocation = 2131365032;
    public final static int wp_futureappointmentprovider_department = 2131365033;
    public final static int wp_futureappointmentprovider_name = 2131365034;
    public final static int wp_futureappointmentprovider_photo = 2131365035;
    public final static int wp_futureappointmentprovider_type = 2131365036;
    public final static int wp_general_dialog = 2131365037;
    public final static int wp_general_fragment_container = 2131365038;
    /**
     * Every value lies between 2131365009 and 2131365375, so each is positive and fits in a Java
     * int. The largest is 16118272 below Integer.MAX_VALUE (2147483647), so none of these literals
     * overflows.
     */
    public final static int wp_get_code_totp_button = 2131365039;
    public final static int wp_get_help_button = 2131365040;
    public final static int wp_gif_view = 2131365041;
    public final static int wp_goals_last_update = 2131365042;
    public final static int wp_google_fit_connection_container = 2131365043;
    public final static int wp_google_fit_connection_text = 2131365044;
    public final static int wp_google_mychart_connecting = 2131365045;
    public final static int wp_google_sign_in_logo = 2131365046;
    public final static int wp_graph_legend = 2131365047;
    public final static int wp_graph_legend_after_meal_view = 2131365048;
    public final static int wp_graph_legend_before_meal_view = 2131365049;
    public final static int wp_graph_legend_metadata_container = 2131365050;
    public final static int wp_graph_legend_metadata_label_left = 2131365051;
    public final static int wp_graph_legend_metadata_label_right = 2131365052;
    public final static int wp_graph_legend_metadata_left_container = 2131365053;
    public final static int wp_graph_legend_metadata_right_container = 2131365054;
    public final static int wp_graph_legend_switch_left = 2131365055;
    public final static int wp_graph_legend_switch_right = 2131365056;
    /**
     * A name that is a prefix of another sorts first. Here wp_graph_trend_switch gets 2131365057
     * and wp_graph_trend_switch_view gets the next value, 2131365058. Adding a suffix to a name
     * therefore yields a distinct constant, not an alias.
     */
    public final static int wp_graph_trend_switch = 2131365057;
    public final static int wp_graph_trend_switch_view = 2131365058;
    public final static int wp_graph_x_axis = 2131365059;
    public final static int wp_graph_x_axis_dynamic_labels = 2131365060;
    public final static int wp_graph_x_axis_generic_label_left = 2131365061;
    public final static int wp_graph_x_axis_generic_label_middle = 2131365062;
    public final static int wp_graph_x_axis_generic_label_right = 2131365063;
    public final static int wp_graph_x_axis_generic_labels = 2131365064;
    /**
     * Worked offset: 2131365065 minus 2131365009 gives 56, the position of wp_graph_x_axis_ticks
     * counting wp_from_view as zero. The five wp_graph_x_axis entries before it take positions 50
     * through 55 in name order.
     */
    public final static int wp_graph_x_axis_ticks = 2131365065;
    public final static int wp_group = 2131365066;
    public final static int wp_guarantor_number = 2131365067;
    public final static int wp_h2g_loading_action_button = 2131365068;
    public final static int wp_h2g_loading_banner = 2131365069;
    public final static int wp_h2g_loading_banner_title = 2131365070;
    public final static int wp_h2g_loading_icon = 2131365071;
    public final static int wp_h2g_main_banner = 2131365072;
    public final static int wp_h2g_refresh_action_button = 2131365073;
    public final static int wp_h2g_refresh_banner = 2131365074;
    public final static int wp_h2g_refresh_banner_text = 2131365075;
    public final static int wp_h2g_refresh_banner_title = 2131365076;
    public final static int wp_h2g_refresh_icon = 2131365077;
    /**
     * The ten wp_header constants take the consecutive run 2131365078 through 2131365087.
     * wp_header sorts first as the shortest prefix. Since no two values repeat, any pair of them
     * can sit side by side as case labels in one switch statement.
     */
    public final static int wp_header = 2131365078;
    public final static int wp_header_background = 2131365079;
    public final static int wp_header_label = 2131365080;
    public final static int wp_header_layout = 2131365081;
    public final static int wp_header_proxy_welcome_message = 2131365082;
    public final static int wp_header_proxy_welcome_message_holder = 2131365083;
    public final static int wp_header_segmented_control_id = 2131365084;
    public final static int wp_header_text = 2131365085;
    public final static int wp_header_top_bar = 2131365086;
    public final static int wp_header_view = 2131365087;
    public final static int wp_health_advisories_root = 2131365088;
    public final static int wp_health_connect_button_set = 2131365089;
    public final static int wp_health_connect_privacy_policy_p1_subtitle = 2131365090;
    public final static int wp_health_connect_privacy_policy_p1_text = 2131365091;
    public final static int wp_health_connect_privacy_policy_p2_subtitle = 2131365092;
    public final static int wp_health_connect_privacy_policy_p2_text = 2131365093;
    public final static int wp_health_data_sync_source = 2131365094;
    public final static int wp_health_links_available_rows_header = 2131365095;
    public final static int wp_health_links_available_rows_root = 2131365096;
    public final static int wp_health_links_data_type_image = 2131365097;
    public final static int wp_health_links_data_type_subtitle = 2131365098;
    public final static int wp_health_links_data_type_switch = 2131365099;
    public final static int wp_health_links_data_type_title = 2131365100;
    public final static int wp_health_links_device = 2131365101;
    public final static int wp_health_links_device_image = 2131365102;
    public final static int wp_health_links_device_subtitle = 2131365103;
    public final static int wp_health_links_device_title = 2131365104;
    public final static int wp_health_links_help_text_view = 2131365105;
    public final static int wp_health_links_last_sync = 2131365106;
    public final static int wp_health_links_link_container = 2131365107;
    public final static int wp_health_links_linked_devices_header = 2131365108;
    public final static int wp_health_links_linked_devices_root = 2131365109;
    public final static int wp_health_links_loading_view = 2131365110;
    public final static int wp_health_links_root = 2131365111;
    public final static int wp_health_links_sync_now = 2131365112;
    public final static int wp_health_links_unlink_device_button = 2131365113;
    /**
     * Because these are compile-time constants, a switch over an int id may use them directly as
     * case labels. The compiler rejects two labels with the same value. Every value in this table
     * is distinct, so any mix of these names is accepted.
     */
    public final static int wp_health_summary_cell = 2131365114;
    public final static int wp_health_summary_container = 2131365115;
    public final static int wp_health_summary_icon = 2131365116;
    public final static int wp_healthadvisories_loading = 2131365117;
    public final static int wp_healthsumamry_tabbar_icon = 2131365118;
    public final static int wp_healthsumamry_tabbar_textview = 2131365119;
    public final static int wp_healthsummary_loading = 2131365120;
    public final static int wp_healthsummary_pager = 2131365121;
    public final static int wp_healthsummary_tab_layout = 2131365122;
    public final static int wp_help_container = 2131365123;
    public final static int wp_help_icon = 2131365124;
    public final static int wp_help_name = 2131365125;
    public final static int wp_hint = 2131365126;
    public final static int wp_hmp_explore_more_container = 2131365127;
    public final static int wp_hmp_explore_more_item_body = 2131365128;
    public final static int wp_hmp_explore_more_item_image = 2131365129;
    public final static int wp_hmp_expre_more_item_title = 2131365130;
    public final static int wp_hmp_feed_result_group_chip = 2131365131;
    public final static int wp_hmp_feed_result_group_chip_text = 2131365132;
    public final static int wp_hmp_feed_result_group_text = 2131365133;
    public final static int wp_hmp_h2g_banner = 2131365134;
    public final static int wp_hmp_item_root = 2131365135;
    public final static int wp_hmp_linked_account_ce = 2131365136;
    public final static int wp_hmp_linked_account_container = 2131365137;
    public final static int wp_hmp_linked_account_error = 2131365138;
    public final static int wp_hmp_linked_account_failed_link = 2131365139;
    public final static int wp_hmp_linked_account_has_alerts = 2131365140;
    public final static int wp_hmp_linked_account_item_org_logo = 2131365141;
    public final static int wp_hmp_linked_account_item_title = 2131365142;
    public final static int wp_hmp_linked_account_payer_only_org_icon = 2131365143;
    public final static int wp_hmp_linked_account_payer_only_org_text = 2131365144;
    public final static int wp_hmp_loading_text = 2131365145;
    public final static int wp_hmp_onboarding_fragment = 2131365146;
    public final static int wp_hmp_onboarding_intermediate_view = 2131365147;
    public final static int wp_hmp_todo_summary_list_display = 2131365148;
    public final static int wp_hmp_visit_display = 2131365149;
    public final static int wp_hmp_zero_state_text = 2131365150;
    public final static int wp_home_recycler_view = 2131365151;
    public final static int wp_hourly_trend_graph = 2131365152;
    public final static int wp_hsu_h2g_error_banner = 2131365153;
    public final static int wp_hsu_h2g_error_banner_container = 2131365154;
    public final static int wp_hsu_h2g_error_icon = 2131365155;
    public final static int wp_hsu_header = 2131365156;
    public final static int wp_html_instruction_web_view = 2131365157;
    public final static int wp_icon = 2131365158;
    public final static int wp_icon_barrier = 2131365159;
    public final static int wp_icon_button_container = 2131365160;
    public final static int wp_icon_text_button = 2131365161;
    public final static int wp_icon_text_button_image_view = 2131365162;
    public final static int wp_icon_text_button_text_view = 2131365163;
    public final static int wp_icon_text_button_unread_indicator_view = 2131365164;
    /**
     * wp_idCard (2131365165) precedes wp_idCard_no_card (2131365166) because it is a prefix of the
     * longer name. Uppercase letters inside a name, as in 'C' here, take part in the ASCII
     * ordering like any other character.
     */
    public final static int wp_idCard = 2131365165;
    public final static int wp_idCard_no_card = 2131365166;
    public final static int wp_image = 2131365167;
    public final static int wp_image_container_view = 2131365168;
    public final static int wp_image_frame_view = 2131365169;
    public final static int wp_image_view = 2131365170;
    public final static int wp_inactive_offer_prompt_label = 2131365171;
    public final static int wp_info_banner = 2131365172;
    public final static int wp_info_banner_icon = 2131365173;
    public final static int wp_info_banner_text = 2131365174;
    public final static int wp_infoview_filter = 2131365175;
    public final static int wp_inline_ed = 2131365176;
    public final static int wp_inpatient_location_view = 2131365177;
    public final static int wp_instructions_linear_layout = 2131365178;
    public final static int wp_instructions_screening = 2131365179;
    public final static int wp_instructions_text_view = 2131365180;
    public final static int wp_instructions_view = 2131365181;
    public final static int wp_insulin_graph = 2131365182;
    /**
     * wp_insuranceRoot sorts before wp_insurance_container because 'R' (82) comes before '_' (95).
     * That gives 2131365183 and 2131365184, even though the second name would come first in a
     * case-insensitive, word-by-word ordering.
     */
    public final static int wp_insuranceRoot = 2131365183;
    public final static int wp_insurance_container = 2131365184;
    public final static int wp_invoice = 2131365185;
    public final static int wp_item_image = 2131365186;
    /**
     * The eight wp_key_tag constants fill the unbroken run 2131365187 through 2131365194. Within
     * the run they follow name order, for example wp_key_tag_device before wp_key_tag_deviceid,
     * since a prefix sorts first.
     */
    public final static int wp_key_tag_alert = 2131365187;
    public final static int wp_key_tag_button = 2131365188;
    public final static int wp_key_tag_colorindex = 2131365189;
    public final static int wp_key_tag_device = 2131365190;
    public final static int wp_key_tag_deviceid = 2131365191;
    public final static int wp_key_tag_patient = 2131365192;
    public final static int wp_key_tag_patientindex = 2131365193;
    public final static int wp_key_tag_viewholder = 2131365194;
    public final static int wp_label = 2131365195;
    public final static int wp_language_change_row = 2131365196;
    public final static int wp_lastdone_view = 2131365197;
    public final static int wp_launch_health_connect_button = 2131365198;
    public final static int wp_left_arrow = 2131365199;
    public final static int wp_line_graph = 2131365200;
    public final static int wp_link = 2131365201;
    public final static int wp_link_group = 2131365202;
    public final static int wp_link_health_connect_button = 2131365203;
    public final static int wp_linked_appointments_header_label = 2131365204;
    public final static int wp_linked_appointments_root = 2131365205;
    public final static int wp_linked_appointments_row_container = 2131365206;
    public final static int wp_linked_cell_container = 2131365207;
    public final static int wp_linked_cell_divider = 2131365208;
    public final static int wp_linked_cell_label = 2131365209;
    public final static int wp_list_content = 2131365210;
    public final static int wp_list_header = 2131365211;
    public final static int wp_list_scroll = 2131365212;
    public final static int wp_loading_container = 2131365213;
    public final static int wp_loading_dialog = 2131365214;
    public final static int wp_loading_indicator = 2131365215;
    public final static int wp_loading_message = 2131365216;
    public final static int wp_loading_phonebook_view = 2131365217;
    /**
     * wp_loading_view (2131365218) and wp_loadingview (2131365219) are two different constants
     * with different values. A lookup or comparison using one never finds an item registered under
     * the other.
     */
    public final static int wp_loading_view = 2131365218;
    public final static int wp_loadingview = 2131365219;
    public final static int wp_location_address_label = 2131365220;
    public final static int wp_location_always_permission_instruction_view = 2131365221;
    public final static int wp_location_always_permission_warning_container = 2131365222;
    public final static int wp_location_always_permission_warning_icon = 2131365223;
    public final static int wp_location_always_permission_warning_message = 2131365224;
    public final static int wp_location_card = 2131365225;
    public final static int wp_location_confirmation_location_text_view = 2131365226;
    public final static int wp_location_confirmation_precise_text_view = 2131365227;
    public final static int wp_location_confirmation_view_location = 2131365228;
    public final static int wp_location_confirmation_view_precise = 2131365229;
    public final static int wp_location_image_view = 2131365230;
    public final static int wp_location_label = 2131365231;
    public final static int wp_location_learn_more_button = 2131365232;
    public final static int wp_location_name_label = 2131365233;
    public final static int wp_location_phone_label = 2131365234;
    public final static int wp_location_text_view = 2131365235;
    public final static int wp_location_warning_location_text_view = 2131365236;
    public final static int wp_location_warning_precise_text_view = 2131365237;
    public final static int wp_location_warning_view_location = 2131365238;
    public final static int wp_location_warning_view_precise = 2131365239;
    public final static int wp_login_button = 2131365240;
    public final static int wp_login_option_preferences = 2131365241;
    public final static int wp_loginitem_logincontrols = 2131365242;
    public final static int wp_loginitem_rememberuser = 2131365243;
    public final static int wp_logo_view = 2131365244;
    public final static int wp_logout_background = 2131365245;
    /**
     * Worked offset: wp_main is 2131365246, offset 237 from the first entry. The next seven
     * wp_main entries, through wp_main_root at 2131365253, each add one in name order.
     */
    public final static int wp_main = 2131365246;
    public final static int wp_main_bar = 2131365247;
    public final static int wp_main_bar_scroll = 2131365248;
    public final static int wp_main_button_container = 2131365249;
    public final static int wp_main_colorbar = 2131365250;
    public final static int wp_main_container = 2131365251;
    public final static int wp_main_current_patient_name = 2131365252;
    public final static int wp_main_root = 2131365253;
    public final static int wp_manage_connections = 2131365254;
    public final static int wp_manage_organizations = 2131365255;
    public final static int wp_map_button = 2131365256;
    public final static int wp_map_clinic = 2131365257;
    public final static int wp_margin_bottom = 2131365258;
    public final static int wp_mark_complete_root = 2131365259;
    public final static int wp_med_activity_constraint_layout = 2131365260;
    public final static int wp_media_image = 2131365261;
    /**
     * wp_medicationBody_pharmacydirection (2131365262) sorts ahead of
     * wp_medication_cell_inlineeducation because 'B' (66) comes before '_' (95). Java names are
     * case-sensitive, so it stays a different constant from
     * wp_medicationbody_pharmacydirectionbutton, 15 places later at 2131365277.
     */
    public final static int wp_medicationBody_pharmacydirection = 2131365262;
    public final static int wp_medication_cell_inlineeducation = 2131365263;
    public final static int wp_medication_cell_name_container = 2131365264;
    public final static int wp_medication_confidential_med_container = 2131365265;
    public final static int wp_medication_confidential_med_info_icon = 2131365266;
    public final static int wp_medication_confidential_med_info_text = 2131365267;
    public final static int wp_medication_received_from = 2131365268;
    /**
     * The wp_medicationbody entries in all lowercase form one consecutive block, 2131365269
     * through 2131365298, which is 30 values. They are kept apart from the mixed-case
     * wp_medicationBody entry above by the wp_medication_ and wp_medication_received_from names
     * that sort between them.
     */
    public final static int wp_medicationbody_commonname = 2131365269;
    public final static int wp_medicationbody_container = 2131365270;
    public final static int wp_medicationbody_header = 2131365271;
    public final static int wp_medicationbody_instructions = 2131365272;
    public final static int wp_medicationbody_instructionscard = 2131365273;
    public final static int wp_medicationbody_parentview = 2131365274;
    public final static int wp_medicationbody_pharmacycallbutton = 2131365275;
    public final static int wp_medicationbody_pharmacycalltext = 2131365276;
    public final static int wp_medicationbody_pharmacydirectionbutton = 2131365277;
    public final static int wp_medicationbody_pharmacydirectiontext = 2131365278;
    public final static int wp_medicationbody_pharmacylayout = 2131365279;
    public final static int wp_medicationbody_pharmacyname = 2131365280;
    public final static int wp_medicationbody_pharmacyphone = 2131365281;
    public final static int wp_medicationbody_prescribeddate = 2131365282;
    public final static int wp_medicationbody_prescribercard = 2131365283;
    public final static int wp_medicationbody_prescriberimage = 2131365284;
    public final static int wp_medicationbody_prescriptionnumber = 2131365285;
    public final static int wp_medicationbody_priorauthhelp = 2131365286;
    public final static int wp_medicationbody_priorauthtext = 2131365287;
    public final static int wp_medicationbody_productname = 2131365288;
    public final static int wp_medicationbody_refillbutton_text = 2131365289;
    public final static int wp_medicationbody_refills = 2131365290;
    public final static int wp_medicationbody_refills_subtext = 2131365291;
    public final static int wp_medicationbody_refillsframe = 2131365292;
    public final static int wp_medicationbody_refilltextcontainer = 2131365293;
    public final static int wp_medicationbody_warningcard = 2131365294;
    public final static int wp_medicationbody_warningcontainer = 2131365295;
    public final static int wp_medicationbody_warningimage = 2131365296;
    public final static int wp_medicationbody_warningsholder = 2131365297;
    public final static int wp_medicationbody_warningtext = 2131365298;
    public final static int wp_medicationitem_button = 2131365299;
    public final static int wp_medicationitem_buttonicon = 2131365300;
    public final static int wp_medicationitem_buttontext = 2131365301;
    public final static int wp_medicationitem_infoicon = 2131365302;
    public final static int wp_medicationitem_instructiontext = 2131365303;
    public final static int wp_medicationitem_meddosagetext = 2131365304;
    public final static int wp_medicationitem_mednametext = 2131365305;
    public final static int wp_medicationitem_medrefilltext = 2131365306;
    public final static int wp_medications_tab_layout = 2131365307;
    public final static int wp_medications_tabbar_h2g_error = 2131365308;
    public final static int wp_medications_tabbar_icon = 2131365309;
    public final static int wp_medications_tabbar_text = 2131365310;
    public final static int wp_medications_viewpager = 2131365311;
    public final static int wp_meds_bucket_date = 2131365312;
    public final static int wp_meds_bucket_markallastaken_button = 2131365313;
    public final static int wp_meds_bucket_name = 2131365314;
    public final static int wp_meds_bucket_recyclerview = 2131365315;
    /**
     * wp_memberNumber (2131365316) comes after all the wp_meds_bucket names, because 'm' follows
     * 'd' in the third letter of the word. Its offset from the first entry is 307.
     */
    public final static int wp_memberNumber = 2131365316;
    public final static int wp_menu_button = 2131365317;
    public final static int wp_menu_cancel_button = 2131365318;
    public final static int wp_menu_clear_search = 2131365319;
    public final static int wp_menu_content = 2131365320;
    public final static int wp_menu_header_text = 2131365321;
    public final static int wp_menu_personalize_save = 2131365322;
    public final static int wp_menu_recycler_view = 2131365323;
    public final static int wp_menu_row_image = 2131365324;
    public final static int wp_menu_row_spacer = 2131365325;
    public final static int wp_menu_row_subtext = 2131365326;
    public final static int wp_menu_row_text = 2131365327;
    public final static int wp_menu_save = 2131365328;
    public final static int wp_menu_search_bar = 2131365329;
    public final static int wp_menu_spacer = 2131365330;
    public final static int wp_menu_title = 2131365331;
    public final static int wp_menu_todo_filter = 2131365332;
    public final static int wp_message_background = 2131365333;
    public final static int wp_message_banner = 2131365334;
    public final static int wp_message_body_attachments = 2131365335;
    public final static int wp_message_body_attachments_imageview = 2131365336;
    public final static int wp_message_body_attachments_linearlayout = 2131365337;
    public final static int wp_message_body_attachments_progress_bar = 2131365338;
    public final static int wp_message_body_attachments_scrollview = 2131365339;
    public final static int wp_message_body_attachments_text = 2131365340;
    public final static int wp_message_body_root = 2131365341;
    public final static int wp_message_body_viewers = 2131365342;
    public final static int wp_message_body_viewers_text = 2131365343;
    public final static int wp_message_cell_root = 2131365344;
    public final static int wp_message_delete_cell_left = 2131365345;
    public final static int wp_message_delete_cell_right = 2131365346;
    public final static int wp_message_fragment_container = 2131365347;
    public final static int wp_message_layout_root = 2131365348;
    public final static int wp_message_new = 2131365349;
    public final static int wp_message_preview = 2131365350;
    public final static int wp_message_reply = 2131365351;
    public final static int wp_message_stack = 2131365352;
    public final static int wp_message_tail = 2131365353;
    public final static int wp_message_tail_border = 2131365354;
    public final static int wp_message_task_button_text = 2131365355;
    public final static int wp_message_task_icon = 2131365356;
    /**
     * wp_messages_Loading (2131365357) sorts before wp_messages_bottom_navigation_layout because
     * uppercase 'L' (76) comes before lowercase 'b' (98). A case-insensitive ordering would put it
     * after the bottom-navigation entries instead.
     */
    public final static int wp_messages_Loading = 2131365357;
    public final static int wp_messages_bottom_navigation_layout = 2131365358;
    public final static int wp_messages_bottom_navigation_layout_parent = 2131365359;
    public final static int wp_messages_navigation = 2131365360;
    public final static int wp_messages_root = 2131365361;
    public final static int wp_method_content = 2131365362;
    public final static int wp_middle_entry = 2131365363;
    public final static int wp_middle_label_group = 2131365364;
    public final static int wp_middle_percentage = 2131365365;
    public final static int wp_more_info = 2131365366;
    public final static int wp_msg_h2g_error_banner = 2131365367;
    public final static int wp_msg_h2g_error_banner_container = 2131365368;
    public final static int wp_msg_h2g_error_icon = 2131365369;
    public final static int wp_msg_list_container = 2131365370;
    public final static int wp_mychart_header_icon = 2131365371;
    public final static int wp_mychart_loading = 2131365372;
    public final static int wp_mychart_now_activities_header = 2131365373;
    public final static int wp_mychart_now_activity_grid = 2131365374;
    /**
     * Last entry, at offset 366 and value 2131365375. That is 2131365009 plus 366, matching the
     * one-per-line step from the first constant with no gaps or repeats.
     */
    public final static int wp_mychart_now_activity_list = 2131365375;
}
