/*
 * Maps each of these string names to one fixed int identifier, so other code can name the entry by
 * symbol instead of by a raw number. Every member is a public static final int set from a literal,
 * and the class has no state, no methods and no required call order.
 */
package org.dorredex.methodistmobile.common;

/**
 * Being final, the class cannot be subclassed, so no subtype can add or shadow these constants;
 * callers read them statically, as in R$string.app_name.
 */
public final class R$string {

	/**
	 * Entries are listed by name in character-code order, which puts uppercase before lowercase:
	 * CharaterTest300 comes ahead of the abc_ names because 'C' sorts below 'a'. Values rise with
	 * that order, 2132017184 here and then 2132017194.
	 */
	public static final int CharaterTest300 = 2132017184;
	/**
	 * Neighbouring names often differ by exactly one, as 2132017194 here and 2132017195 on the
	 * next line. Nothing in this class links one value to the next, so adding an offset to an
	 * identifier lands on another entry only because of how this listing happens to fall.
	 */
	public static final int abc_action_bar_home_description = 2132017194;
	public static final int abc_action_bar_up_description = 2132017195;
	public static final int abc_action_menu_overflow_description = 2132017196;
	public static final int abc_action_mode_done = 2132017197;
	public static final int abc_activity_chooser_view_see_all = 2132017198;
	public static final int abc_activitychooserview_choose_application = 2132017199;
	/**
	 * Both of these are constant expressions, so they may serve as switch case labels. Their
	 * values, 2132017200 and 2132017201, are distinct, so a switch over both compiles; two equal
	 * values as labels in one switch would not.
	 */
	public static final int abc_capital_off = 2132017200;
	public static final int abc_capital_on = 2132017201;
	public static final int abc_menu_alt_shortcut_label = 2132017202;
	public static final int abc_menu_ctrl_shortcut_label = 2132017203;
	public static final int abc_menu_delete_shortcut_label = 2132017204;
	public static final int abc_menu_enter_shortcut_label = 2132017205;
	public static final int abc_menu_function_shortcut_label = 2132017206;
	public static final int abc_menu_meta_shortcut_label = 2132017207;
	public static final int abc_menu_shift_shortcut_label = 2132017208;
	public static final int abc_menu_space_shortcut_label = 2132017209;
	public static final int abc_menu_sym_shortcut_label = 2132017210;
	public static final int abc_prepend_shortcut_label = 2132017211;
	public static final int abc_search_hint = 2132017212;
	public static final int abc_searchview_description_clear = 2132017213;
	public static final int abc_searchview_description_query = 2132017214;
	public static final int abc_searchview_description_search = 2132017215;
	public static final int abc_searchview_description_submit = 2132017216;
	public static final int abc_searchview_description_voice = 2132017217;
	public static final int abc_shareactionprovider_share_with = 2132017218;
	public static final int abc_shareactionprovider_share_with_application = 2132017219;
	public static final int abc_toolbar_collapse_description = 2132017220;
	public static final int agree = 2132017238;
	public static final int alert_dialog_ok = 2132017240;
	/**
	 * Because this is a static final primitive set from a literal, the compiler copies 2132017249
	 * into every class that reads it. Changing the number here reaches a reader only when that
	 * reader is compiled again; otherwise it keeps the old value.
	 */
	public static final int app_name = 2132017249;
	public static final int appbar_scrolling_view_behavior = 2132017250;
	public static final int apply = 2132017251;
	public static final int assurance_title = 2132017254;
	public static final int bottom_sheet_behavior = 2132017265;
	public static final int bottomsheet_action_collapse = 2132017270;
	public static final int bottomsheet_action_expand = 2132017271;
	public static final int bottomsheet_action_expand_halfway = 2132017272;
	public static final int bottomsheet_drag_handle_clicked = 2132017273;
	public static final int bottomsheet_drag_handle_content_description = 2132017274;
	public static final int btn_continue = 2132017276;
	public static final int bullet = 2132017277;
	public static final int call_notification_answer_action = 2132017283;
	public static final int call_notification_answer_video_action = 2132017284;
	public static final int call_notification_decline_action = 2132017285;
	public static final int call_notification_hang_up_action = 2132017286;
	public static final int call_notification_incoming_text = 2132017287;
	public static final int call_notification_ongoing_text = 2132017288;
	public static final int call_notification_screening_text = 2132017289;
	public static final int character_counter_content_description = 2132017296;
	public static final int character_counter_overflowed_content_description = 2132017297;
	/**
	 * The type is plain int, so the compiler cannot tell this identifier from any other int.
	 * Passing it where a count, a colour or a different identifier is expected still compiles.
	 */
	public static final int character_counter_pattern = 2132017298;
	public static final int clear_all = 2132017306;
	public static final int clear_text_end_icon_content_description = 2132017307;
	/**
	 * These fifteen common_google_play_services_ entries form an unbroken run from 2132017324 to
	 * 2132017338: 2132017338 - 2132017324 + 1 = 15, one value per line.
	 */
	public static final int common_google_play_services_enable_button = 2132017324;
	public static final int common_google_play_services_enable_text = 2132017325;
	public static final int common_google_play_services_enable_title = 2132017326;
	public static final int common_google_play_services_install_button = 2132017327;
	public static final int common_google_play_services_install_text = 2132017328;
	public static final int common_google_play_services_install_title = 2132017329;
	public static final int common_google_play_services_notification_channel_name = 2132017330;
	public static final int common_google_play_services_notification_ticker = 2132017331;
	public static final int common_google_play_services_unknown_issue = 2132017332;
	public static final int common_google_play_services_unsupported_text = 2132017333;
	public static final int common_google_play_services_update_button = 2132017334;
	public static final int common_google_play_services_update_text = 2132017335;
	public static final int common_google_play_services_update_title = 2132017336;
	public static final int common_google_play_services_updating_text = 2132017337;
	public static final int common_google_play_services_wear_update_text = 2132017338;
	public static final int common_open_on_phone = 2132017339;
	public static final int common_signin_button_text = 2132017340;
	public static final int common_signin_button_text_long = 2132017341;
	public static final int confirm_same_day_appointment = 2132017347;
	public static final int copy_toast_msg = 2132017353;
	public static final int dialog_cancel = 2132017446;
	public static final int error_a11y_label = 2132017499;
	public static final int error_icon_content_description = 2132017501;
	public static final int events_seminars = 2132017504;
	public static final int events_seminars_desc = 2132017505;
	public static final int existing_patients_desc = 2132017507;
	public static final int existing_patients_title = 2132017508;
	public static final int exposed_dropdown_menu_content_description = 2132017565;
	public static final int fab_transformation_scrim_behavior = 2132017567;
	public static final int fab_transformation_sheet_behavior = 2132017568;
	public static final int fad_desc = 2132017571;
	public static final int fallback_menu_item_copy_link = 2132017583;
	public static final int fallback_menu_item_open_in_browser = 2132017584;
	public static final int fallback_menu_item_share_link = 2132017585;
	public static final int fcm_fallback_notification_channel_label = 2132017587;
	public static final int find_a_doctor = 2132017594;
	public static final int find_a_doctor_menu = 2132017595;
	public static final int get_care_now = 2132017621;
	/**
	 * The field is an int, so it holds only the identifier 2132017629 and never the key text
	 * itself; the same holds for google_places_key on the next line.
	 */
	public static final int google_maps_key = 2132017629;
	public static final int google_places_key = 2132017630;
	public static final int health_blog = 2132017635;
	public static final int health_blog_desc = 2132017636;
	public static final int hide_bottom_view_on_scroll_behavior = 2132017638;
	public static final int home_menu = 2132017639;
	public static final int icon_content_description = 2132017647;
	public static final int imaging_appointments_desc = 2132017648;
	public static final int imaging_appointments_title = 2132017649;
	/**
	 * Despite the name, this is an int and not a boolean. A test such as if (R$string.isPhone)
	 * does not compile, and the value 2132017664 is never zero.
	 */
	public static final int isPhone = 2132017664;
	public static final int item_view_role_description = 2132017665;
	/**
	 * Like the other key-named fields, this stores only the int 2132017675. It is the one
	 * camelCase name in this stretch, and it still sorts by character code: 'l' places it after
	 * isPhone and item_view_role_description.
	 */
	public static final int launchDarklyMobileKey = 2132017675;
	public static final int length_rule_text = 2132017677;
	public static final int letter_rule_text = 2132017678;
	public static final int location_menu = 2132017688;
	public static final int location_permission_title = 2132017693;
	/**
	 * The m3_ entries come before mammogram_appointments because '3' (code 51) sorts below 'a'
	 * (code 97). This confirms that the listing follows character codes and not dictionary order.
	 */
	public static final int m3_exceed_max_badge_text_suffix = 2132017705;
	public static final int m3_ref_typeface_brand_medium = 2132017706;
	public static final int m3_ref_typeface_brand_regular = 2132017707;
	public static final int m3_ref_typeface_plain_medium = 2132017708;
	public static final int m3_ref_typeface_plain_regular = 2132017709;
	/**
	 * These eleven m3_sys_motion_easing_ names run without a gap from 2132017710 to 2132017720:
	 * 2132017720 - 2132017710 + 1 = 11.
	 */
	public static final int m3_sys_motion_easing_emphasized = 2132017710;
	public static final int m3_sys_motion_easing_emphasized_accelerate = 2132017711;
	public static final int m3_sys_motion_easing_emphasized_decelerate = 2132017712;
	public static final int m3_sys_motion_easing_emphasized_path_data = 2132017713;
	public static final int m3_sys_motion_easing_legacy = 2132017714;
	public static final int m3_sys_motion_easing_legacy_accelerate = 2132017715;
	public static final int m3_sys_motion_easing_legacy_decelerate = 2132017716;
	public static final int m3_sys_motion_easing_linear = 2132017717;
	public static final int m3_sys_motion_easing_standard = 2132017718;
	public static final int m3_sys_motion_easing_standard_accelerate = 2132017719;
	public static final int m3_sys_motion_easing_standard_decelerate = 2132017720;
	public static final int mammogram_appointments = 2132017738;
	public static final int mammogram_desc = 2132017739;
	public static final int material_clock_display_divider = 2132017742;
	public static final int material_clock_toggle_content_description = 2132017743;
	public static final int material_hour_24h_suffix = 2132017744;
	public static final int material_hour_selection = 2132017745;
	public static final int material_hour_suffix = 2132017746;
	public static final int material_minute_selection = 2132017747;
	public static final int material_minute_suffix = 2132017748;
	public static final int material_motion_easing_accelerated = 2132017749;
	public static final int material_motion_easing_decelerated = 2132017750;
	public static final int material_motion_easing_emphasized = 2132017751;
	public static final int material_motion_easing_linear = 2132017752;
	public static final int material_motion_easing_standard = 2132017753;
	public static final int material_slider_range_end = 2132017754;
	public static final int material_slider_range_start = 2132017755;
	public static final int material_slider_value = 2132017756;
	public static final int material_timepicker_am = 2132017757;
	public static final int material_timepicker_clock_mode_description = 2132017758;
	public static final int material_timepicker_hour = 2132017759;
	public static final int material_timepicker_minute = 2132017760;
	public static final int material_timepicker_pm = 2132017761;
	public static final int material_timepicker_select_time = 2132017762;
	public static final int material_timepicker_text_input_mode_description = 2132017763;
	public static final int mtrl_badge_numberless_content_description = 2132017776;
	public static final int mtrl_checkbox_button_icon_path_checked = 2132017777;
	public static final int mtrl_checkbox_button_icon_path_group_name = 2132017778;
	public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132017779;
	public static final int mtrl_checkbox_button_icon_path_name = 2132017780;
	public static final int mtrl_checkbox_button_path_checked = 2132017781;
	public static final int mtrl_checkbox_button_path_group_name = 2132017782;
	public static final int mtrl_checkbox_button_path_name = 2132017783;
	public static final int mtrl_checkbox_button_path_unchecked = 2132017784;
	public static final int mtrl_checkbox_state_description_checked = 2132017785;
	public static final int mtrl_checkbox_state_description_indeterminate = 2132017786;
	public static final int mtrl_checkbox_state_description_unchecked = 2132017787;
	public static final int mtrl_chip_close_icon_content_description = 2132017788;
	public static final int mtrl_exceed_max_badge_number_content_description = 2132017789;
	public static final int mtrl_exceed_max_badge_number_suffix = 2132017790;
	/**
	 * The mtrl_picker_ names form the longest unbroken run here, from 2132017791 through
	 * 2132017827: 2132017827 - 2132017791 + 1 = 37 entries on 37 consecutive lines.
	 */
	public static final int mtrl_picker_a11y_next_month = 2132017791;
	public static final int mtrl_picker_a11y_prev_month = 2132017792;
	public static final int mtrl_picker_announce_current_range_selection = 2132017793;
	public static final int mtrl_picker_announce_current_selection = 2132017794;
	public static final int mtrl_picker_announce_current_selection_none = 2132017795;
	public static final int mtrl_picker_cancel = 2132017796;
	public static final int mtrl_picker_confirm = 2132017797;
	public static final int mtrl_picker_date_header_selected = 2132017798;
	public static final int mtrl_picker_date_header_title = 2132017799;
	public static final int mtrl_picker_date_header_unselected = 2132017800;
	public static final int mtrl_picker_day_of_week_column_header = 2132017801;
	public static final int mtrl_picker_end_date_description = 2132017802;
	public static final int mtrl_picker_invalid_format = 2132017803;
	public static final int mtrl_picker_invalid_format_example = 2132017804;
	public static final int mtrl_picker_invalid_format_use = 2132017805;
	public static final int mtrl_picker_invalid_range = 2132017806;
	public static final int mtrl_picker_navigate_to_current_year_description = 2132017807;
	public static final int mtrl_picker_navigate_to_year_description = 2132017808;
	public static final int mtrl_picker_out_of_range = 2132017809;
	public static final int mtrl_picker_range_header_only_end_selected = 2132017810;
	public static final int mtrl_picker_range_header_only_start_selected = 2132017811;
	public static final int mtrl_picker_range_header_selected = 2132017812;
	public static final int mtrl_picker_range_header_title = 2132017813;
	public static final int mtrl_picker_range_header_unselected = 2132017814;
	public static final int mtrl_picker_save = 2132017815;
	public static final int mtrl_picker_start_date_description = 2132017816;
	public static final int mtrl_picker_text_input_date_hint = 2132017817;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2132017818;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2132017819;
	public static final int mtrl_picker_text_input_day_abbr = 2132017820;
	public static final int mtrl_picker_text_input_month_abbr = 2132017821;
	public static final int mtrl_picker_text_input_year_abbr = 2132017822;
	public static final int mtrl_picker_today_description = 2132017823;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132017824;
	public static final int mtrl_picker_toggle_to_day_selection = 2132017825;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2132017826;
	public static final int mtrl_picker_toggle_to_year_selection = 2132017827;
	public static final int mtrl_switch_thumb_group_name = 2132017828;
	public static final int mtrl_switch_thumb_path_checked = 2132017829;
	public static final int mtrl_switch_thumb_path_morphing = 2132017830;
	public static final int mtrl_switch_thumb_path_name = 2132017831;
	public static final int mtrl_switch_thumb_path_pressed = 2132017832;
	public static final int mtrl_switch_thumb_path_unchecked = 2132017833;
	public static final int mtrl_switch_track_decoration_path = 2132017834;
	public static final int mtrl_switch_track_path = 2132017835;
	public static final int mtrl_timepicker_cancel = 2132017836;
	public static final int mtrl_timepicker_confirm = 2132017837;
	public static final int my_methodist = 2132017839;
	public static final int mychart = 2132017840;
	public static final int mychart_desc = 2132017842;
	public static final int new_patients_desc = 2132017871;
	public static final int new_patients_title = 2132017872;
	/**
	 * not_now and ok are separate entries with values 2132017888 and 2132017894, so code that
	 * compares identifiers will never treat them as the same.
	 */
	public static final int not_now = 2132017888;
	public static final int number_rule_text = 2132017890;
	public static final int ok = 2132017894;
	public static final int ortho = 2132017903;
	public static final int password = 2132017908;
	public static final int password_toggle_content_description = 2132017909;
	public static final int path_password_eye = 2132017910;
	public static final int path_password_eye_mask_strike_through = 2132017911;
	public static final int path_password_eye_mask_visible = 2132017912;
	public static final int path_password_strike_through = 2132017913;
	public static final int quick_connect_button_cancel = 2132017973;
	public static final int quick_connect_button_connect = 2132017974;
	public static final int quick_connect_button_retry = 2132017975;
	public static final int quick_connect_button_waiting = 2132017976;
	public static final int quick_connect_description = 2132017977;
	/**
	 * This is only an int named resources, 2132018015; it has no link to any type of a similar
	 * name.
	 */
	public static final int resources = 2132018015;
	public static final int roboto = 2132018017;
	public static final int roboto_medium = 2132018018;
	public static final int route = 2132018019;
	/**
	 * Only the int 2132018025 is stored. Any URL text lives wherever this identifier is resolved,
	 * not in this class.
	 */
	public static final int same_day_appointment_url = 2132018025;
	public static final int sdc = 2132018034;
	public static final int search_hint = 2132018047;
	public static final int search_menu_title = 2132018049;
	public static final int searchbar_scrolling_view_behavior = 2132018050;
	public static final int searchview_clear_text_content_description = 2132018051;
	public static final int searchview_navigation_content_description = 2132018052;
	public static final int select_an_application = 2132018053;
	public static final int side_sheet_accessibility_pane_title = 2132018072;
	public static final int side_sheet_behavior = 2132018073;
	public static final int status_bar_notification_info_overflow = 2132018091;
	public static final int support_menu = 2132018418;
	public static final int title_same_day_appointment = 2132018445;
	public static final int validation_unknown_error = 2132018478;
	public static final int virtual_health_care_video_visit = 2132018487;
	public static final int virtual_urgent_care = 2132018489;
	/**
	 * This last entry holds the largest value, 2132018497. All values here fall between 2132017184
	 * and 2132018497, a span of 1313, and all stay positive and below Integer.MAX_VALUE,
	 * 2147483647, so each literal fits in an int without overflow.
	 */
	public static final int vuc_desc = 2132018497;

	/**
	 * The private constructor stops new R$string() from being called outside this class. Every
	 * member is static, so an instance would carry nothing, and with the class final no subclass
	 * can reach this constructor either.
	 */
	private R$string() {

	}
}
