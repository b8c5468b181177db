/*
 * Maps string resource names to fixed int identifiers, one public static final int per name, so
 * that code can refer to text by number instead of holding the text itself. The class keeps no
 * state beyond these constants and has no methods, so nothing has to be called or initialised in
 * any order before a field is read. Each value is a compile-time constant, which Java copies into
 * every class that reads it; changing a number here has no effect on callers that were already
 * compiled until they are rebuilt. The values rise with the ASCII order of the names, but the
 * listing starts partway through that order, at mychart, and wraps round to
 * Branding_AllowedLocale.
 */
package org.dorredex.methodistmobile.mychart;

/**
 * final prevents subclassing, and every member is static, so callers read each value as
 * R$string.name without creating an instance. All fields are final primitives fixed at compile
 * time, so threads reading them share nothing that can change.
 */
public final class R$string {
  /**
   * The listing starts at 2132017840, exactly one above my_methodist's 2132017839 at the end of
   * the class. In value order, then, the bottom of the listing leads straight back to its top.
   */
  public static final int mychart = 2132017840;

  /**
   * This value is two above mychart (2132017842 − 2132017840), so neighbouring names do not always
   * have neighbouring numbers. Code must never derive one identifier from another by adding an
   * offset.
   */
  public static final int mychart_desc = 2132017842;

  public static final int mychart_log_in = 2132017843;

  /**
   * forgot_password (2132017845) comes one below forgot_username (2132017846) because "password"
   * sorts before "username".
   */
  public static final int mychart_login_forgot_password = 2132017845;

  public static final int mychart_login_forgot_username = 2132017846;

  public static final int mychart_login_my_passcode = 2132017848;

  /**
   * This field is listed after my_passcode but is one lower (2132017847 against 2132017848),
   * because in ASCII "missing" sorts before "my". Its value follows name order, not the order of
   * the listing. Reflection over these fields does not help either, since the JVM does not promise
   * any order for declared fields.
   */
  public static final int mychart_login_missing_error = 2132017847;

  /**
   * At 2132017850 the rising run picks up again after the two swapped fields above.
   */
  public static final int mychart_login_title = 2132017850;

  public static final int mychart_passcode_invalid = 2132017852;

  public static final int mychart_password = 2132017853;

  public static final int mychart_sign_up_text = 2132017854;

  public static final int nav_app_bar_navigate_up_description = 2132017859;

  public static final int nav_app_bar_open_drawer_description = 2132017860;

  public static final int navigation_menu = 2132017862;

  public static final int new_patients_desc = 2132017871;

  public static final int new_patients_title = 2132017872;

  /**
   * The number words are numbered by spelling, not by the digit they name: eight 2132017489, five
   * 2132017610, four 2132017611, nine 2132017876, one 2132017900, seven 2132018067, six
   * 2132018075, three 2132018428, two 2132018452. A loop over digits therefore cannot step through
   * these identifiers and needs each constant by name.
   */
  public static final int nine = 2132017876;

  public static final int not_now = 2132017888;

  public static final int not_selected = 2132017889;

  public static final int number_rule_text = 2132017890;

  /**
   * off (2132017891) sits below on (2132017895) only because of name order. Code showing text for
   * a boolean has to pick one of the two constants explicitly, for example state ? on : off.
   */
  public static final int off = 2132017891;

  public static final int ok = 2132017894;

  public static final int on = 2132017895;

  public static final int one = 2132017900;

  public static final int ortho = 2132017903;

  /**
   * This identifier is separate from mychart_password (2132017853). The two are different entries,
   * so using one in place of the other still compiles but shows a different string.
   */
  public static final int password = 2132017908;

  public static final int password_toggle_content_description = 2132017909;

  /**
   * The four path_password_* fields take the consecutive values 2132017910 through 2132017913.
   * Each one is a separate entry even though the names overlap.
   */
  public static final int path_password_eye = 2132017910;

  public static final int path_password_eye_mask_strike_through = 2132017911;

  public static final int path_password_eye_mask_visible = 2132017912;

  public static final int path_password_strike_through = 2132017913;

  public static final int project_id = 2132017966;

  public static final int quick_connect_button_cancel = 2132017973;

  public static final int quick_connect_button_connect = 2132017974;

  public static final int quick_connect_button_retry = 2132017975;

  public static final int quick_connect_button_waiting = 2132017976;

  public static final int quick_connect_description = 2132017977;

  /**
   * range_end (2132017979) is one below range_start (2132017980) because "end" sorts before
   * "start". A lower identifier says nothing about which end of a range a string describes.
   */
  public static final int range_end = 2132017979;

  public static final int range_start = 2132017980;

  public static final int remember_my_username = 2132018006;

  public static final int remove_last_digit = 2132018007;

  public static final int resources = 2132018015;

  public static final int roboto = 2132018017;

  public static final int roboto_medium = 2132018018;

  public static final int route = 2132018019;

  /**
   * This field, title_same_day_appointment (2132018445) and confirm_same_day_appointment
   * (2132017347) share a theme but are spread apart, because each is numbered by its own leading
   * word.
   */
  public static final int same_day_appointment_url = 2132018025;

  public static final int scan_biometrics = 2132018027;

  public static final int screen_lock_prompt_message = 2132018033;

  public static final int sdc = 2132018034;

  public static final int search_hint = 2132018047;

  public static final int search_menu_title = 2132018049;

  public static final int searchbar_scrolling_view_behavior = 2132018050;

  public static final int searchview_clear_text_content_description = 2132018051;

  public static final int searchview_navigation_content_description = 2132018052;

  public static final int select_an_application = 2132018053;

  public static final int selected = 2132018060;

  public static final int seven = 2132018067;

  public static final int side_sheet_accessibility_pane_title = 2132018072;

  public static final int side_sheet_behavior = 2132018073;

  public static final int six = 2132018075;

  /**
   * The next field, summary_collapsed_preference_list, is 2132018417, which is 326 above this
   * field's 2132018091. Identifiers are not dense, so no range check based on neighbouring values
   * is reliable.
   */
  public static final int status_bar_notification_info_overflow = 2132018091;

  public static final int summary_collapsed_preference_list = 2132018417;

  public static final int support_menu = 2132018418;

  public static final int switch_role = 2132018419;

  public static final int tab = 2132018421;

  public static final int template_percent = 2132018423;

  public static final int three = 2132018428;

  public static final int title_same_day_appointment = 2132018445;

  public static final int two = 2132018452;

  /**
   * The eight use_* label fields run consecutively from 2132018467 to 2132018474 (2132018474 −
   * 2132018467 + 1 = 8). Their order comes from names such as use_face_label sorting before
   * use_fingerprint.
   */
  public static final int use_biometric_label = 2132018467;

  public static final int use_biometric_or_screen_lock_label = 2132018468;

  public static final int use_face_label = 2132018469;

  public static final int use_face_or_screen_lock_label = 2132018470;

  public static final int use_fingerprint = 2132018471;

  public static final int use_fingerprint_label = 2132018472;

  public static final int use_fingerprint_or_screen_lock_label = 2132018473;

  public static final int use_screen_lock_label = 2132018474;

  /**
   * v7_preference_off and v7_preference_on are adjacent, 2132018475 and 2132018476, and are
   * distinct from the plain off and on fields above. Code must keep using whichever pair it relies
   * on.
   */
  public static final int v7_preference_off = 2132018475;

  public static final int v7_preference_on = 2132018476;

  public static final int validation_unknown_error = 2132018478;

  public static final int virtual_health_care_video_visit = 2132018487;

  public static final int virtual_urgent_care = 2132018489;

  public static final int vuc_desc = 2132018497;

  public static final int wallet_buy_button_place_holder = 2132018523;

  public static final int what_would_you_like_help_with = 2132018529;

  /**
   * Names in this group are long and differ only near the end, for example footer_text_change_org
   * against footer_text_change_user (2132018531 and 2132018532). A one-word slip picks the
   * neighbouring entry without any compile error.
   */
  public static final int wp_account_settings_apple_watch_footer_text_change_org = 2132018531;

  public static final int wp_account_settings_apple_watch_footer_text_change_user = 2132018532;

  public static final int wp_account_settings_apple_watch_footer_text_default = 2132018533;

  public static final int wp_account_settings_apple_watch_footer_text_org_lacks_feature = 2132018534;

  public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_button = 2132018535;

  public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_message = 2132018536;

  public static final int wp_account_settings_apple_watch_overwrite_linked_org_alert_title = 2132018537;

  public static final int wp_account_settings_apple_watch_overwrite_linked_user_alert_message = 2132018538;

  public static final int wp_account_settings_apple_watch_overwrite_linked_user_alert_title = 2132018539;

  public static final int wp_account_settings_apple_watch_row_text = 2132018540;

  /**
   * At 2132018541 this is the highest value in the class. The next field drops to 2132017152, the
   * lowest, which is where the listing wraps round.
   */
  public static final int wp_account_settings_change_default_person_setting_title_account = 2132018541;

  /**
   * The Branding_* fields form one run of 32 consecutive values, 2132017152 through 2132017183
   * (2132017183 − 2132017152 + 1 = 32). They come first in value order because uppercase 'B' (66)
   * sorts before any lowercase letter (97 and up).
   */
  public static final int Branding_AllowedLocale = 2132017152;

  public static final int Branding_AllowedLocales = 2132017153;

  public static final int Branding_DefaultLocale = 2132017154;

  public static final int Branding_FAQ_URL = 2132017155;

  /**
   * Branding_FCM_API_KEY, Branding_FCM_Application_ID, Branding_FCM_Database_URL,
   * Branding_FCM_Project_ID and Branding_FCM_Project_Number follow one another from 2132017156 to
   * 2132017160, in ASCII order within the shared prefix.
   */
  public static final int Branding_FCM_API_KEY = 2132017156;

  public static final int Branding_FCM_Application_ID = 2132017157;

  public static final int Branding_FCM_Database_URL = 2132017158;

  public static final int Branding_FCM_Project_ID = 2132017159;

  public static final int Branding_FCM_Project_Number = 2132017160;

  public static final int Branding_FormatterLocaleOverride = 2132017161;

  public static final int Branding_Google_Client_ID = 2132017162;

  /**
   * This field holds only the number 2132017163, one above Branding_Google_Client_ID. Reading it
   * gives an identifier, never any text; the entry has to be looked up through resources to get a
   * string.
   */
  public static final int Branding_Google_Client_Secret = 2132017163;

  public static final int Branding_Launch_Scheme = 2132017164;

  public static final int Branding_Login_Config_File_Url = 2132017165;

  public static final int Branding_Login_PasswordHint = 2132017166;

  public static final int Branding_Login_URL = 2132017167;

  /**
   * Branding_Login_UsernameHint (2132017168) comes after Branding_Login_URL (2132017167) because
   * uppercase 'R' in URL sorts before lowercase 's' in UsernameHint.
   */
  public static final int Branding_Login_UsernameHint = 2132017168;

  public static final int Branding_Login_Website_Branding_Url = 2132017169;

  public static final int Branding_MenuApplicationKey = 2132017170;

  public static final int Branding_MyChartBrandName = 2132017171;

  public static final int Branding_OrganizationID = 2132017172;

  public static final int Branding_OrganizationName = 2132017173;

  public static final int Branding_Privacy_Policy_URL = 2132017174;

  public static final int Branding_Recover_Password_URL = 2132017175;

  public static final int Branding_Recover_Username_URL = 2132017176;

  public static final int Branding_ServerPrimaryLocale = 2132017177;

  public static final int Branding_Signup_URL = 2132017178;

  public static final int Branding_Support_Email_Address = 2132017179;

  public static final int Branding_Support_Phone_Number = 2132017180;

  public static final int Branding_URL = 2132017181;

  public static final int Branding_Universal_Link_Domain = 2132017182;

  public static final int Branding_WebsiteName = 2132017183;

  /**
   * At 2132017184 this field follows Branding_WebsiteName (2132017183) directly, since uppercase
   * 'C' comes after 'B'. Any reference must use the name exactly as spelled here, or it will not
   * compile.
   */
  public static final int CharaterTest300 = 2132017184;

  /**
   * The abc_* fields run without gaps from 2132017194 to 2132017220, 27 values for 27 names. The
   * run starts 10 above CharaterTest300.
   */
  public static final int abc_action_bar_home_description = 2132017194;

  public static final int abc_action_bar_up_description = 2132017195;

  public static final int abc_action_menu_overflow_description = 2132017196;

  public static final int abc_action_mode_done = 2132017197;

  public static final int abc_activity_chooser_view_see_all = 2132017198;

  public static final int abc_activitychooserview_choose_application = 2132017199;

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

  public static final int androidx_startup = 2132017244;

  public static final int app_name = 2132017249;

  public static final int appbar_scrolling_view_behavior = 2132017250;

  public static final int apply = 2132017251;

  public static final int assurance_title = 2132017254;

  public static final int back_to_home = 2132017259;

  public static final int biometric_or_screen_lock_prompt_message = 2132017262;

  public static final int biometric_prompt_message = 2132017263;

  public static final int bottom_sheet_behavior = 2132017265;

  public static final int bottomsheet_action_collapse = 2132017270;

  public static final int bottomsheet_action_expand = 2132017271;

  public static final int bottomsheet_action_expand_halfway = 2132017272;

  public static final int bottomsheet_drag_handle_clicked = 2132017273;

  public static final int bottomsheet_drag_handle_content_description = 2132017274;

  public static final int btn_continue = 2132017276;

  public static final int bullet = 2132017277;

  /**
   * The seven call_notification_* fields are consecutive from 2132017283 to 2132017289, with
   * answer_action before answer_video_action because "action" sorts before "video".
   */
  public static final int call_notification_answer_action = 2132017283;

  public static final int call_notification_answer_video_action = 2132017284;

  public static final int call_notification_decline_action = 2132017285;

  public static final int call_notification_hang_up_action = 2132017286;

  public static final int call_notification_incoming_text = 2132017287;

  public static final int call_notification_ongoing_text = 2132017288;

  public static final int call_notification_screening_text = 2132017289;

  public static final int character_counter_content_description = 2132017296;

  public static final int character_counter_overflowed_content_description = 2132017297;

  public static final int character_counter_pattern = 2132017298;

  public static final int clear_all = 2132017306;

  public static final int clear_text_end_icon_content_description = 2132017307;

  public static final int close_drawer = 2132017315;

  public static final int close_sheet = 2132017317;

  /**
   * The fifteen common_google_play_services_* fields occupy 2132017324 through 2132017338 without
   * gaps. Within them, enable, install, notification, unknown, unsupported, update, updating and
   * wear fall in that order by name.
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

  public static final int confirm_device_credential_password = 2132017346;

  public static final int confirm_same_day_appointment = 2132017347;

  public static final int copy_toast_msg = 2132017353;

  /**
   * default_error_message (2132017392) and default_error_msg (2132017393) are separate entries,
   * ordered because 'e' sorts before 's'. Choosing the wrong one compiles and quietly shows the
   * other string.
   */
  public static final int default_error_message = 2132017392;

  public static final int default_error_msg = 2132017393;

  public static final int default_popup_window_title = 2132017394;

  public static final int default_web_client_id = 2132017395;

  public static final int dest_title = 2132017397;

  public static final int dialog_cancel = 2132017446;

  public static final int dropdown_menu = 2132017487;

  public static final int eight = 2132017489;

  public static final int error = 2132017498;

  public static final int error_a11y_label = 2132017499;

  public static final int error_icon_content_description = 2132017501;

  public static final int events_seminars = 2132017504;

  public static final int events_seminars_desc = 2132017505;

  public static final int existing_patients_desc = 2132017507;

  public static final int existing_patients_title = 2132017508;

  public static final int expand_button_title = 2132017563;

  public static final int exposed_dropdown_menu_content_description = 2132017565;

  public static final int fab_transformation_scrim_behavior = 2132017567;

  public static final int fab_transformation_sheet_behavior = 2132017568;

  /**
   * The biometric, face and fingerprint prompt messages each come as a pair, with the plain prompt
   * and the "or_screen_lock" variant next to each other: 2132017262/2132017263,
   * 2132017569/2132017570 and 2132017605/2132017606. The "or" variant sorts first in each pair.
   */
  public static final int face_or_screen_lock_prompt_message = 2132017569;

  public static final int face_prompt_message = 2132017570;

  public static final int fad_desc = 2132017571;

  public static final int fallback_menu_item_copy_link = 2132017583;

  public static final int fallback_menu_item_open_in_browser = 2132017584;

  public static final int fallback_menu_item_share_link = 2132017585;

  public static final int fcm_fallback_notification_channel_label = 2132017587;

  public static final int find_a_doctor = 2132017594;

  public static final int find_a_doctor_menu = 2132017595;

  public static final int fingerprint_dialog_icon_description = 2132017597;

  public static final int fingerprint_dialog_touch_sensor = 2132017598;

  /**
   * The five fingerprint_error_* fields run consecutively from 2132017599 to 2132017603, ordered
   * hw_not_available, hw_not_present, lockout, no_fingerprints, user_canceled.
   */
  public static final int fingerprint_error_hw_not_available = 2132017599;

  public static final int fingerprint_error_hw_not_present = 2132017600;

  public static final int fingerprint_error_lockout = 2132017601;

  public static final int fingerprint_error_no_fingerprints = 2132017602;

  public static final int fingerprint_error_user_canceled = 2132017603;

  public static final int fingerprint_not_recognized = 2132017604;

  public static final int fingerprint_or_screen_lock_prompt_message = 2132017605;

  public static final int fingerprint_prompt_message = 2132017606;

  /**
   * This identifier (2132017607) is separate from Branding_FCM_Database_URL (2132017158). The two
   * are different entries, and reading one never yields the other.
   */
  public static final int firebase_database_url = 2132017607;

  public static final int five = 2132017610;

  public static final int four = 2132017611;

  public static final int gcm_defaultSenderId = 2132017612;

  public static final int generic_error_no_device_credential = 2132017618;

  public static final int generic_error_no_keyguard = 2132017619;

  public static final int generic_error_user_canceled = 2132017620;

  public static final int get_care_now = 2132017621;

  public static final int google_api_key = 2132017626;

  public static final int google_app_id = 2132017627;

  public static final int google_crash_reporting_api_key = 2132017628;

  public static final int google_maps_key = 2132017629;

  public static final int google_places_key = 2132017630;

  public static final int google_storage_bucket = 2132017631;

  public static final int gpay_logo_description = 2132017632;

  public static final int health_blog = 2132017635;

  public static final int health_blog_desc = 2132017636;

  public static final int hide_bottom_view_on_scroll_behavior = 2132017638;

  public static final int home_menu = 2132017639;

  public static final int icon_content_description = 2132017647;

  public static final int imaging_appointments_desc = 2132017648;

  public static final int imaging_appointments_title = 2132017649;

  public static final int in_progress = 2132017653;

  public static final int indeterminate = 2132017654;

  /**
   * isPhone (2132017664) falls between indeterminate (2132017654) and item_view_role_description
   * (2132017665). The second letter decides this: 's' comes after 'n' and before 't', before the
   * uppercase 'P' is ever compared.
   */
  public static final int isPhone = 2132017664;

  public static final int item_view_role_description = 2132017665;

  public static final int launchDarklyMobileKey = 2132017675;

  public static final int length_rule_text = 2132017677;

  public static final int letter_rule_text = 2132017678;

  public static final int location_menu = 2132017688;

  public static final int location_permission_title = 2132017693;

  public static final int login_forgot_password = 2132017701;

  public static final int login_passcode = 2132017702;

  public static final int m3_exceed_max_badge_text_suffix = 2132017705;

  public static final int m3_ref_typeface_brand_medium = 2132017706;

  public static final int m3_ref_typeface_brand_regular = 2132017707;

  public static final int m3_ref_typeface_plain_medium = 2132017708;

  public static final int m3_ref_typeface_plain_regular = 2132017709;

  /**
   * The eleven m3_sys_motion_easing_* fields are consecutive from 2132017710 to 2132017720, so
   * each easing variant has its own identifier rather than an offset from a base.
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

  /**
   * mammogram_appointments (2132017738) is three below material_clock_display_divider
   * (2132017742), even though the mammogram_desc field between them takes only 2132017739.
   */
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

  /**
   * The mtrl_* fields cover 2132017776 through 2132017837 with no gaps, 62 values for 62 names,
   * ending with mtrl_timepicker_cancel and mtrl_timepicker_confirm.
   */
  public static final int mtrl_badge_numberless_content_description = 2132017776;

  public static final int mtrl_checkbox_button_icon_path_checked = 2132017777;

  public static final int mtrl_checkbox_button_icon_path_group_name = 2132017778;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132017779;

  public static final int mtrl_checkbox_button_icon_path_name = 2132017780;

  public static final int mtrl_checkbox_button_path_checked = 2132017781;

  public static final int mtrl_checkbox_button_path_group_name = 2132017782;

  public static final int mtrl_checkbox_button_path_name = 2132017783;

  public static final int mtrl_checkbox_button_path_unchecked = 2132017784;

  /**
   * The three checkbox state descriptions are consecutive, 2132017785 to 2132017787, ordered
   * checked, indeterminate, unchecked by spelling rather than by any state sequence.
   */
  public static final int mtrl_checkbox_state_description_checked = 2132017785;

  public static final int mtrl_checkbox_state_description_indeterminate = 2132017786;

  public static final int mtrl_checkbox_state_description_unchecked = 2132017787;

  public static final int mtrl_chip_close_icon_content_description = 2132017788;

  public static final int mtrl_exceed_max_badge_number_content_description = 2132017789;

  public static final int mtrl_exceed_max_badge_number_suffix = 2132017790;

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

  /**
   * mtrl_picker_out_of_range (2132017809) comes before the range_header fields because "o" sorts
   * before "r". The five range_header_* fields follow at 2132017810 through 2132017814.
   */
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

  /**
   * The eight mtrl_switch_* fields, 2132017828 to 2132017835, put thumb before track. Inside the
   * thumb group, group_name sorts before the path_* names.
   */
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

  /**
   * At 2132017839 this is the last field listed and sits exactly one below mychart at the top,
   * which closes the wrap-round so that the whole class reads as one ordered run.
   */
  public static final int my_methodist = 2132017839;
}
