/*
 * Maps string resource names to the integer IDs the Android resource table uses for them, so other
 * code can get localized text through a constant instead of a name. Each member is a public static
 * final int set from a constant, so javac copies the number into every class that reads it when
 * that class is compiled. The class declares no methods and keeps no changing state. A caller
 * passes one of these IDs to Context.getString or Resources.getString, and the platform returns
 * the text chosen for the device's current locale and configuration.
 */
package org.dorredex.methodistmobile;

/**
 * The class is final and has only static members, so it acts as a namespace of constants and no
 * instance is needed. Because the fields are inlined, changing a value here without recompiling
 * every class that reads it leaves those classes holding the old number.
 */
public final class R$string {
    /**
     * Each ID follows the usual Android layout. The top byte, 0x7f, marks the app's own package,
     * and the next byte, 0x14, is the type that every entry shown here shares. The low 16 bits are
     * the entry index, 0 here, so 0x7f140000 and 0x7f140001 on the next line differ only in that
     * index.
     */
    public static final int Branding_AllowedLocale = 0x7f140000;
    public static final int Branding_AllowedLocales = 0x7f140001;
    public static final int Branding_DefaultLocale = 0x7f140002;
    public static final int Branding_FAQ_URL = 0x7f140003;
    public static final int Branding_FCM_API_KEY = 0x7f140004;
    public static final int Branding_FCM_Application_ID = 0x7f140005;
    public static final int Branding_FCM_Database_URL = 0x7f140006;
    public static final int Branding_FCM_Project_ID = 0x7f140007;
    public static final int Branding_FCM_Project_Number = 0x7f140008;
    /**
     * The Branding_ entries share one prefix and so sort next to one another. Their text is not
     * held in this class. It sits in the string resources and, like any string, can be overridden
     * in a locale-specific values folder.
     */
    public static final int Branding_FormatterLocaleOverride = 0x7f140009;
    public static final int Branding_Google_Client_ID = 0x7f14000a;
    public static final int Branding_Google_Client_Secret = 0x7f14000b;
    public static final int Branding_Launch_Scheme = 0x7f14000c;
    public static final int Branding_Login_Config_File_Url = 0x7f14000d;
    public static final int Branding_Login_PasswordHint = 0x7f14000e;
    /**
     * URL-like entries such as this one are still only IDs. A caller that needs a Uri must first
     * resolve the text with getString and then parse it.
     */
    public static final int Branding_Login_URL = 0x7f14000f;
    public static final int Branding_Login_UsernameHint = 0x7f140010;
    public static final int Branding_Login_Website_Branding_Url = 0x7f140011;
    public static final int Branding_MenuApplicationKey = 0x7f140012;
    public static final int Branding_MyChartBrandName = 0x7f140013;
    public static final int Branding_OrganizationID = 0x7f140014;
    public static final int Branding_OrganizationName = 0x7f140015;
    public static final int Branding_Privacy_Policy_URL = 0x7f140016;
    public static final int Branding_Recover_Password_URL = 0x7f140017;
    public static final int Branding_Recover_Username_URL = 0x7f140018;
    public static final int Branding_ServerPrimaryLocale = 0x7f140019;
    public static final int Branding_Signup_URL = 0x7f14001a;
    public static final int Branding_Support_Email_Address = 0x7f14001b;
    public static final int Branding_Support_Phone_Number = 0x7f14001c;
    /**
     * Here the ordering shows on mixed case: Branding_URL gets 0x1d, before
     * Branding_Universal_Link_Domain at 0x1e, because 'R' (0x52) sorts before 'n' (0x6E) in
     * character order.
     */
    public static final int Branding_URL = 0x7f14001d;
    public static final int Branding_Universal_Link_Domain = 0x7f14001e;
    public static final int Branding_WebsiteName = 0x7f14001f;
    /**
     * The name is used as it stands. Like the other entries, it is only an ID, and code that reads
     * it gets whatever text the resource table holds for the current configuration.
     */
    public static final int CharaterTest300 = 0x7f140020;
    /**
     * Close here and close further down are separate resources with separate IDs, 0x7f140021 and
     * 0x7f1400a1, because resource names are case-sensitive. Picking the wrong one still compiles
     * but returns the other entry's text.
     */
    public static final int Close = 0x7f140021;
    public static final int FEEDBACK_API_SERVICE_KEY = 0x7f140022;
    public static final int GOOGLE_API_KEY = 0x7f140023;
    /**
     * Website is the last name that begins with an uppercase letter, at index 0x24, which is 36.
     * The next ID goes to _15_mi because '_' (0x5F) sorts after every uppercase letter and before
     * every lowercase one. That is why the abc_ entries start only at 0x2a.
     */
    public static final int Website = 0x7f140024;
    /**
     * These five distance labels get IDs in character order, not numeric order. _15_mi, _25_mi,
     * _4_mi, _50_mi and _8_mi get 0x25 to 0x29, so walking them by ascending ID yields 15, 25, 4,
     * 50, 8. Any ordering by distance therefore cannot come from the IDs.
     */
    public static final int _15_mi = 0x7f140025;
    public static final int _25_mi = 0x7f140026;
    public static final int _4_mi = 0x7f140027;
    public static final int _50_mi = 0x7f140028;
    public static final int _8_mi = 0x7f140029;
    /**
     * The abc_ prefix is the one AppCompat uses for its own resources. Library strings are merged
     * into the app's table during the build, so they get IDs in the same 0x7f14 range as the app's
     * own strings.
     */
    public static final int abc_action_bar_home_description = 0x7f14002a;
    public static final int abc_action_bar_up_description = 0x7f14002b;
    public static final int abc_action_menu_overflow_description = 0x7f14002c;
    public static final int abc_action_mode_done = 0x7f14002d;
    public static final int abc_activity_chooser_view_see_all = 0x7f14002e;
    public static final int abc_activitychooserview_choose_application = 0x7f14002f;
    public static final int abc_capital_off = 0x7f140030;
    public static final int abc_capital_on = 0x7f140031;
    /**
     * IDs like these are assigned again on each build, so a name added in the middle shifts the
     * numbers after it. A stored number, for example one saved in preferences, can point at a
     * different string after an update.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f140032;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f140033;
    public static final int abc_menu_delete_shortcut_label = 0x7f140034;
    public static final int abc_menu_enter_shortcut_label = 0x7f140035;
    public static final int abc_menu_function_shortcut_label = 0x7f140036;
    public static final int abc_menu_meta_shortcut_label = 0x7f140037;
    public static final int abc_menu_shift_shortcut_label = 0x7f140038;
    public static final int abc_menu_space_shortcut_label = 0x7f140039;
    public static final int abc_menu_sym_shortcut_label = 0x7f14003a;
    public static final int abc_prepend_shortcut_label = 0x7f14003b;
    public static final int abc_search_hint = 0x7f14003c;
    public static final int abc_searchview_description_clear = 0x7f14003d;
    public static final int abc_searchview_description_query = 0x7f14003e;
    public static final int abc_searchview_description_search = 0x7f14003f;
    public static final int abc_searchview_description_submit = 0x7f140040;
    public static final int abc_searchview_description_voice = 0x7f140041;
    public static final int abc_shareactionprovider_share_with = 0x7f140042;
    public static final int abc_shareactionprovider_share_with_application = 0x7f140043;
    public static final int abc_toolbar_collapse_description = 0x7f140044;
    /**
     * From about_me onward come the lowercase names that follow the abc_ block in character order.
     * about_me gets 0x45, directly after abc_toolbar_collapse_description at 0x44.
     */
    public static final int about_me = 0x7f140045;
    public static final int about_us_terms_and_conditions_url = 0x7f140046;
    public static final int accepted_insurance_plans = 0x7f140047;
    public static final int accepting_new_patient = 0x7f140048;
    public static final int access_key = 0x7f140049;
    public static final int account_delete_error = 0x7f14004a;
    public static final int account_delete_text = 0x7f14004b;
    public static final int account_deletion_confirmed = 0x7f14004c;
    public static final int account_deletion_request = 0x7f14004d;
    public static final int account_deletion_request_confirmation = 0x7f14004e;
    public static final int additional_slots_bottom_claim = 0x7f14004f;
    public static final int additional_slots_bottom_questiions = 0x7f140050;
    public static final int address = 0x7f140051;
    public static final int address_icon = 0x7f140052;
    public static final int address_line_2_optional = 0x7f140053;
    public static final int affiliated_hospitals = 0x7f140054;
    public static final int after_visit_text = 0x7f140055;
    public static final int agree = 0x7f140056;
    public static final int alert_dialog_not_now = 0x7f140057;
    public static final int alert_dialog_ok = 0x7f140058;
    public static final int alert_dialog_update = 0x7f140059;
    public static final int all_appointment_types = 0x7f14005a;
    public static final int allcap_cancel = 0x7f14005b;
    public static final int androidx_startup = 0x7f14005c;
    public static final int any = 0x7f14005d;
    public static final int anytime = 0x7f14005e;
    public static final int app_id = 0x7f14005f;
    public static final int app_multiple_locations = 0x7f140060;
    /**
     * Reading the label through this ID returns the localized text for the current locale, which a
     * literal string in code would not.
     */
    public static final int app_name = 0x7f140061;
    public static final int appbar_scrolling_view_behavior = 0x7f140062;
    public static final int apply = 0x7f140063;
    public static final int appointment_types = 0x7f140064;
    public static final int are_you_in_texas = 0x7f140065;
    public static final int assurance_title = 0x7f140066;
    public static final int auth0_client_id = 0x7f140067;
    public static final int auth0_domain = 0x7f140068;
    public static final int back = 0x7f140069;
    public static final int back_button = 0x7f14006a;
    public static final int back_to_home = 0x7f14006b;
    public static final int begin_visit = 0x7f14006c;
    public static final int billing_contact = 0x7f14006d;
    /**
     * The text is resolved at the moment of lookup. After a locale change, the new text appears on
     * the next getString call, while text already placed in a view stays as it was.
     */
    public static final int biometric_or_screen_lock_prompt_message = 0x7f14006e;
    public static final int biometric_prompt_message = 0x7f14006f;
    public static final int board_certification = 0x7f140070;
    public static final int bottom_sheet_behavior = 0x7f140071;
    public static final int bottom_sheet_collapse_description = 0x7f140072;
    public static final int bottom_sheet_dismiss_description = 0x7f140073;
    public static final int bottom_sheet_drag_handle_description = 0x7f140074;
    public static final int bottom_sheet_expand_description = 0x7f140075;
    public static final int bottomsheet_action_collapse = 0x7f140076;
    public static final int bottomsheet_action_expand = 0x7f140077;
    public static final int bottomsheet_action_expand_halfway = 0x7f140078;
    public static final int bottomsheet_drag_handle_clicked = 0x7f140079;
    public static final int bottomsheet_drag_handle_content_description = 0x7f14007a;
    public static final int brand = 0x7f14007b;
    /**
     * Each field is a constant expression, so code in this module can use it as a case label in a
     * switch statement, for example to tell which string a handler was set up with.
     */
    public static final int btn_continue = 0x7f14007c;
    public static final int bullet = 0x7f14007d;
    public static final int button_complete = 0x7f14007e;
    public static final int button_save = 0x7f14007f;
    public static final int bx_vv_back_button_icon_desc = 0x7f140080;
    public static final int bx_vv_tyto_care_image_desc = 0x7f140081;
    public static final int call = 0x7f140082;
    public static final int call_notification_answer_action = 0x7f140083;
    public static final int call_notification_answer_video_action = 0x7f140084;
    public static final int call_notification_decline_action = 0x7f140085;
    public static final int call_notification_hang_up_action = 0x7f140086;
    public static final int call_notification_incoming_text = 0x7f140087;
    public static final int call_notification_ongoing_text = 0x7f140088;
    public static final int call_notification_screening_text = 0x7f140089;
    public static final int call_support = 0x7f14008a;
    public static final int call_us = 0x7f14008b;
    public static final int call_us_icon = 0x7f14008c;
    public static final int camera = 0x7f14008d;
    public static final int cancel = 0x7f14008e;
    public static final int center_membership = 0x7f14008f;
    /**
     * The counter pattern and its overflowed variant are two separate entries, 0x90 and 0x91.
     * Reading one never yields the other's text.
     */
    public static final int character_counter_content_description = 0x7f140090;
    public static final int character_counter_overflowed_content_description = 0x7f140091;
    public static final int character_counter_pattern = 0x7f140092;
    public static final int charge_note = 0x7f140093;
    public static final int chatView_button_send = 0x7f140094;
    public static final int chatView_hint_emptyChat = 0x7f140095;
    public static final int check_back_soon = 0x7f140096;
    public static final int choose_one_payment_method = 0x7f140097;
    public static final int city = 0x7f140098;
    public static final int clear = 0x7f140099;
    public static final int clear_all = 0x7f14009a;
    public static final int clear_text_end_icon_content_description = 0x7f14009b;
    /**
     * Passing arguments through getString(int, Object...) changes the result only if the stored
     * text has format placeholders. With none, String.format ignores the extra arguments and
     * returns the text unchanged.
     */
    public static final int clinic_address_format = 0x7f14009c;
    public static final int clinic_address_icon = 0x7f14009d;
    public static final int clinic_open_icon = 0x7f14009e;
    public static final int clinic_phone_icon = 0x7f14009f;
    public static final int clinical_interests = 0x7f1400a0;
    /**
     * close at 0xa1 and Close at 0x21 are 0x80, or 128, entries apart, because a lowercase 'c'
     * sorts after every uppercase letter and after '_'.
     */
    public static final int close = 0x7f1400a1;
    public static final int close_elroro_announcement = 0x7f1400a2;
    public static final int close_drawer = 0x7f1400a3;
    public static final int close_icon = 0x7f1400a4;
    public static final int close_sheet = 0x7f1400a5;
    public static final int closed = 0x7f1400a6;
    public static final int collapsed = 0x7f1400a7;
    /**
     * The two com_auth0 entries take 0xa9 and 0xaa, while
     * com_google_firebase_crashlytics_mapping_file_id below takes 0xa8. So ID order does not
     * strictly follow name order here, and no code can compute one ID by adding to or subtracting
     * from a neighbour's.
     */
    public static final int com_auth0_webauth_permission_missing_description = 0x7f1400a9;
    public static final int com_auth0_webauth_permission_missing_title = 0x7f1400aa;
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f1400a8;
    public static final int comment_disclaimer = 0x7f1400ab;
    /**
     * The common_google_play_services_ names form one contiguous block from 0xac to 0xba, which is
     * 15 IDs: 0xba minus 0xac is 14, plus one.
     */
    public static final int common_google_play_services_enable_button = 0x7f1400ac;
    public static final int common_google_play_services_enable_text = 0x7f1400ad;
    public static final int common_google_play_services_enable_title = 0x7f1400ae;
    public static final int common_google_play_services_install_button = 0x7f1400af;
    public static final int common_google_play_services_install_text = 0x7f1400b0;
    public static final int common_google_play_services_install_title = 0x7f1400b1;
    public static final int common_google_play_services_notification_channel_name = 0x7f1400b2;
    public static final int common_google_play_services_notification_ticker = 0x7f1400b3;
    public static final int common_google_play_services_unknown_issue = 0x7f1400b4;
    public static final int common_google_play_services_unsupported_text = 0x7f1400b5;
    public static final int common_google_play_services_update_button = 0x7f1400b6;
    public static final int common_google_play_services_update_text = 0x7f1400b7;
    public static final int common_google_play_services_update_title = 0x7f1400b8;
    public static final int common_google_play_services_updating_text = 0x7f1400b9;
    public static final int common_google_play_services_wear_update_text = 0x7f1400ba;
    public static final int common_open_on_phone = 0x7f1400bb;
    public static final int common_signin_button_text = 0x7f1400bc;
    public static final int common_signin_button_text_long = 0x7f1400bd;
    public static final int condition_treated_at_same_day_clinic = 0x7f1400be;
    public static final int conditions_body_left = 0x7f1400bf;
    public static final int conditions_body_right = 0x7f1400c0;
    public static final int conditions_title = 0x7f1400c1;
    public static final int confirm_device_credential_password = 0x7f1400c2;
    public static final int confirm_same_day_appointment = 0x7f1400c3;
    public static final int confirmation_data_error = 0x7f1400c4;
    public static final int confirmation_up_to_date = 0x7f1400c5;
    public static final int contact_us_billing_note = 0x7f1400c6;
    public static final int contact_us_title = 0x7f1400c7;
    public static final int contact_us_visit_note = 0x7f1400c8;
    public static final int copy_toast_msg = 0x7f1400c9;
    public static final int create_your_own_account = 0x7f1400ca;
    public static final int credentials = 0x7f1400cb;
    public static final int credit_card = 0x7f1400cc;
    public static final int credit_card_error = 0x7f1400cd;
    public static final int current_location = 0x7f1400ce;
    public static final int currently_offline = 0x7f1400cf;
    /**
     * The date_input_, date_picker_ and date_range_ names run in one unbroken block from 0xd0 to
     * 0xef, which is 0xef minus 0xd0 plus one, or 32 entries.
     */
    public static final int date_input_headline = 0x7f1400d0;
    public static final int date_input_headline_description = 0x7f1400d1;
    public static final int date_input_invalid_for_pattern = 0x7f1400d2;
    public static final int date_input_invalid_not_allowed = 0x7f1400d3;
    public static final int date_input_invalid_year_range = 0x7f1400d4;
    public static final int date_input_label = 0x7f1400d5;
    public static final int date_input_no_input_description = 0x7f1400d6;
    public static final int date_input_title = 0x7f1400d7;
    public static final int date_of_birth = 0x7f1400d8;
    public static final int date_picker_headline = 0x7f1400d9;
    public static final int date_picker_headline_description = 0x7f1400da;
    public static final int date_picker_navigate_to_year_description = 0x7f1400db;
    public static final int date_picker_no_selection_description = 0x7f1400dc;
    public static final int date_picker_scroll_to_earlier_years = 0x7f1400dd;
    public static final int date_picker_scroll_to_later_years = 0x7f1400de;
    public static final int date_picker_switch_to_calendar_mode = 0x7f1400df;
    public static final int date_picker_switch_to_day_selection = 0x7f1400e0;
    public static final int date_picker_switch_to_input_mode = 0x7f1400e1;
    public static final int date_picker_switch_to_next_month = 0x7f1400e2;
    public static final int date_picker_switch_to_previous_month = 0x7f1400e3;
    public static final int date_picker_switch_to_year_selection = 0x7f1400e4;
    public static final int date_picker_title = 0x7f1400e5;
    public static final int date_picker_today_description = 0x7f1400e6;
    public static final int date_picker_year_picker_pane_title = 0x7f1400e7;
    public static final int date_range_input_invalid_range_input = 0x7f1400e8;
    public static final int date_range_input_title = 0x7f1400e9;
    public static final int date_range_picker_day_in_range = 0x7f1400ea;
    public static final int date_range_picker_end_headline = 0x7f1400eb;
    public static final int date_range_picker_scroll_to_next_month = 0x7f1400ec;
    public static final int date_range_picker_scroll_to_previous_month = 0x7f1400ed;
    public static final int date_range_picker_start_headline = 0x7f1400ee;
    public static final int date_range_picker_title = 0x7f1400ef;
    /**
     * default_error_message and default_error_msg are distinct entries, 0xf0 and 0xf1. Editing the
     * text behind one leaves code that reads the other unchanged.
     */
    public static final int default_error_message = 0x7f1400f0;
    public static final int default_error_msg = 0x7f1400f1;
    public static final int default_popup_window_title = 0x7f1400f2;
    public static final int default_web_client_id = 0x7f1400f3;
    public static final int delete_my_account = 0x7f1400f4;
    public static final int dest_title = 0x7f1400f5;
    /**
     * From elroRo_error to elroro_virtualvisit_url the IDs keep climbing from 0xf6 to 0x123, which
     * is 46 entries. Yet in character order these names sort after dialog, whose run starts only
     * at 0x124. This is a second place where ID order and name order part, so the numbers carry no
     * ordering a caller could use.
     */
    public static final int elroRo_error = 0x7f1400f6;
    public static final int elroro_api_key = 0x7f1400f7;
    public static final int elroro_domain = 0x7f1400f8;
    public static final int elroro_email_missing = 0x7f1400f9;
    public static final int elroro_fhirorch_url = 0x7f1400fa;
    public static final int elroro_login_error = 0x7f1400fb;
    public static final int elroro_network_reconnection_cancel_message = 0x7f1400fc;
    public static final int elroro_network_reconnection_keep_trying = 0x7f1400fd;
    public static final int elroro_pcp_url = 0x7f1400fe;
    public static final int elroro_state_dialog_title = 0x7f1400ff;
    public static final int elroro_terms = 0x7f140100;
    public static final int elroro_tytocare_5ghz_error_message = 0x7f140101;
    public static final int elroro_tytocare_5ghz_error_title = 0x7f140102;
    public static final int elroro_tytocare_5ghz_not_supported = 0x7f140103;
    public static final int elroro_tytocare_allow_permission_to_find_wifi = 0x7f140104;
    public static final int elroro_tytocare_authorize_location_services = 0x7f140105;
    public static final int elroro_tytocare_back = 0x7f140106;
    public static final int elroro_tytocare_cancel = 0x7f140107;
    public static final int elroro_tytocare_close = 0x7f140108;
    public static final int elroro_tytocare_connect_to_the_network = 0x7f140109;
    public static final int elroro_tytocare_connect_to_your_network = 0x7f14010a;
    public static final int elroro_tytocare_device_pair_error_message = 0x7f14010b;
    public static final int elroro_tytocare_device_pair_error_title = 0x7f14010c;
    public static final int elroro_tytocare_device_pair_minimum_age_error_message = 0x7f14010d;
    public static final int elroro_tytocare_device_pair_minimum_age_error_title = 0x7f14010e;
    public static final int elroro_tytocare_empty = 0x7f14010f;
    public static final int elroro_tytocare_enter_network_manually = 0x7f140110;
    public static final int elroro_tytocare_enter_network_name = 0x7f140111;
    public static final int elroro_tytocare_explanation1 = 0x7f140112;
    public static final int elroro_tytocare_explanation2 = 0x7f140113;
    public static final int elroro_tytocare_explanation3 = 0x7f140114;
    public static final int elroro_tytocare_generate_new_code = 0x7f140115;
    public static final int elroro_tytocare_go_to_settings = 0x7f140116;
    public static final int elroro_tytocare_if_failure_regenerate_code = 0x7f140117;
    public static final int elroro_tytocare_more_information = 0x7f140118;
    public static final int elroro_tytocare_network_name = 0x7f140119;
    public static final int elroro_tytocare_network_name_case_sensitive = 0x7f14011a;
    public static final int elroro_tytocare_next = 0x7f14011b;
    public static final int elroro_tytocare_pair_device = 0x7f14011c;
    public static final int elroro_tytocare_return_to_visit = 0x7f14011d;
    public static final int elroro_tytocare_scan_qr_code = 0x7f14011e;
    public static final int elroro_tytocare_setup_tytocare = 0x7f14011f;
    public static final int elroro_tytocare_use_device_to_scan_the_qr_code = 0x7f140120;
    public static final int elroro_tytocare_what_is_tytocare = 0x7f140121;
    public static final int elroro_tytocare_wifi_password = 0x7f140122;
    public static final int elroro_virtualvisit_url = 0x7f140123;
    /**
     * dialog at 0x124 opens the dialog_ run, which ends with
     * dialog_waitingRoomCancelConfirm_title_leaveCall at 0x141. Mixed-case names such as
     * dialog_cancelError_message keep their exact spelling, because a field name must match its
     * resource name.
     */
    public static final int dialog = 0x7f140124;
    public static final int dialog_button_ok = 0x7f140125;
    public static final int dialog_cancel = 0x7f140126;
    public static final int dialog_cancelError_message = 0x7f140127;
    public static final int dialog_cancelError_title = 0x7f140128;
    public static final int dialog_lostConnection_message = 0x7f140129;
    public static final int dialog_lostConnection_title = 0x7f14012a;
    public static final int dialog_permission_body_message = 0x7f14012b;
    public static final int dialog_permission_button_appSettings = 0x7f14012c;
    public static final int dialog_permission_button_confirm = 0x7f14012d;
    public static final int dialog_permission_title = 0x7f14012e;
    public static final int dialog_reconnectError_button_confirm = 0x7f14012f;
    public static final int dialog_reconnectError_provider_message = 0x7f140130;
    public static final int dialog_reconnectError_title = 0x7f140131;
    public static final int dialog_visitDeclinedMessage_message = 0x7f140132;
    public static final int dialog_visitDeclined_button_confirm = 0x7f140133;
    public static final int dialog_visitDeclined_title = 0x7f140134;
    public static final int dialog_visitEndConfirm_button_cancel = 0x7f140135;
    public static final int dialog_visitEndConfirm_button_confirm = 0x7f140136;
    public static final int dialog_visitEndConfirm_message = 0x7f140137;
    public static final int dialog_visitEndConfirm_title = 0x7f140138;
    public static final int dialog_visitError_body_joinedElsewhereMessage = 0x7f140139;
    public static final int dialog_visitPermission_title_joinedElsewhere = 0x7f14013a;
    public static final int dialog_waitingRoomCancelConfirm_button_cancel = 0x7f14013b;
    public static final int dialog_waitingRoomCancelConfirm_button_confirm = 0x7f14013c;
    public static final int dialog_waitingRoomCancelConfirm_button_leave = 0x7f14013d;
    public static final int dialog_waitingRoomCancelConfirm_message_cancelCallConfirmation = 0x7f14013e;
    public static final int dialog_waitingRoomCancelConfirm_message_leaveCallConfirmation = 0x7f14013f;
    public static final int dialog_waitingRoomCancelConfirm_title_cancelCall = 0x7f140140;
    public static final int dialog_waitingRoomCancelConfirm_title_leaveCall = 0x7f140141;
    public static final int disclaimer = 0x7f140142;
    public static final int disclosure_camera = 0x7f140143;
    public static final int disclosure_microphone = 0x7f140144;
    public static final int disclosure_more = 0x7f140145;
    public static final int disclosure_phone = 0x7f140146;
    public static final int disclosure_stored_info = 0x7f140147;
    /**
     * distance_from_location and distance_less_than_one_mile are separate entries. Choosing
     * between them is up to the caller; nothing in this class makes that choice.
     */
    public static final int distance_from_location = 0x7f140148;
    public static final int distance_less_than_one_mile = 0x7f140149;
    /**
     * The names are used as they stand. They are two plain IDs, 0x14a and 0x14b, and hold no
     * validation rule themselves; only the text they point to differs.
     */
    public static final int dob_validation_error_18 = 0x7f14014a;
    public static final int dob_validation_error_2 = 0x7f14014b;
    public static final int doctor_search = 0x7f14014c;
    public static final int doctors_match_criteria = 0x7f14014d;
    public static final int driving_directions = 0x7f14014e;
    public static final int dropdown_menu = 0x7f14014f;
    public static final int edit = 0x7f140150;
    public static final int eight = 0x7f140151;
    public static final int emergency = 0x7f140152;
    public static final int emergency_care_centers = 0x7f140153;
    public static final int emergency_centers = 0x7f140154;
    public static final int emergency_desc = 0x7f140155;
    public static final int employee_insurance = 0x7f140156;
    public static final int enter_insurance_plan = 0x7f140157;
    public static final int enter_specialty_hint = 0x7f140158;
    public static final int enter_waiting_room = 0x7f140159;
    public static final int error = 0x7f14015a;
    public static final int error_a11y_label = 0x7f14015b;
    public static final int error_create_visit = 0x7f14015c;
    public static final int error_icon_content_description = 0x7f14015d;
    public static final int error_loading_practice = 0x7f14015e;
    public static final int estimated_wait_time = 0x7f14015f;
    public static final int events_seminars = 0x7f140160;
    public static final int events_seminars_desc = 0x7f140161;
    public static final int existing_patient = 0x7f140162;
    public static final int existing_patients_desc = 0x7f140163;
    public static final int existing_patients_title = 0x7f140164;
    public static final int exit = 0x7f140165;
    /**
     * The exo_controls_ entries run from 0x166 to the end of the class, a block of 24 IDs, and
     * sort after exit because 'o' follows 'i' in character order.
     */
    public static final int exo_controls_cc_disabled_description = 0x7f140166;
    public static final int exo_controls_cc_enabled_description = 0x7f140167;
    public static final int exo_controls_custom_playback_speed = 0x7f140168;
    public static final int exo_controls_fastforward_description = 0x7f140169;
    public static final int exo_controls_fullscreen_enter_description = 0x7f14016a;
    public static final int exo_controls_fullscreen_exit_description = 0x7f14016b;
    public static final int exo_controls_hide = 0x7f14016c;
    public static final int exo_controls_next_description = 0x7f14016d;
    public static final int exo_controls_overflow_hide_description = 0x7f14016e;
    public static final int exo_controls_overflow_show_description = 0x7f14016f;
    public static final int exo_controls_pause_description = 0x7f140170;
    public static final int exo_controls_play_description = 0x7f140171;
    public static final int exo_controls_playback_speed = 0x7f140172;
    public static final int exo_controls_previous_description = 0x7f140173;
    public static final int exo_controls_repeat_all_description = 0x7f140174;
    public static final int exo_controls_repeat_off_description = 0x7f140175;
    public static final int exo_controls_repeat_one_description = 0x7f140176;
    public static final int exo_controls_rewind_description = 0x7f140177;
    public static final int exo_controls_seek_bar_description = 0x7f140178;
    public static final int exo_controls_settings_description = 0x7f140179;
    public static final int exo_controls_show = 0x7f14017a;
    public static final int exo_controls_shuffle_off_description = 0x7f14017b;
    public static final int exo_controls_shuffle_on_description = 0x7f14017c;
    /**
     * exo_controls_stop_description holds the highest ID shown, 0x7f14017d, which is index 381.
     * With index 0 at Branding_AllowedLocale, indices 0 to 381 give 382 slots, matching the 382
     * constants declared from Branding_AllowedLocale down to this line.
     */
    public static final int exo_controls_stop_description = 0x7f14017d;

}
