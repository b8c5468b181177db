/*
 * Maps 1,191 names to fixed int values, one public static final int per name, with no behaviour
 * beyond holding those numbers. Every value has the same upper 16 bits, 0x7f08, and only the low
 * 16 bits tell entries apart. Taken in the order shown, each value is larger than the one before,
 * so alphabetical order of the names and numeric order of the values agree. All but two fields get
 * their values inline. The two pin fields are assigned in the static initializer at the end, so
 * class initialization must run before their values can be read.
 */
package org.dorredex.methodistmobile.mychart;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated and acts purely as a namespace. Callers read R$drawable.name and get back an int.
 * The lowest value is 0x7f08003c and the highest is 0x7f080669, a span of 0x62d = 1581 possible
 * values. Only 1191 of them are held here, so 390 values inside that span belong to no field of
 * this class.
 */
public final class R$drawable {
  /**
   * Five _emblem_ entries take 0x7f08003c through 0x7f080040 with no gaps. These are the smallest
   * values in the class. The leading underscore sorts these names ahead of the abc_ block, and the
   * values keep that same order.
   */
  public static final int _emblem_circlewitharrow = 0x7f08003c;

  public static final int _emblem_folderslinked = 0x7f08003d;

  public static final int _emblem_key = 0x7f08003e;

  public static final int _emblem_proxies = 0x7f08003f;

  public static final int _emblem_yieldyellow = 0x7f080040;

  /**
   * The abc_ block is the first long contiguous run. It has 79 fields, from 0x7f080041 to
   * 0x7f08008f, and 0x8f − 0x41 + 1 = 79, so no value inside it is skipped. Inserting a new name
   * here without renumbering would collide with an existing value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080041;

  public static final int abc_action_bar_item_background_material = 0x7f080042;

  public static final int abc_btn_borderless_material = 0x7f080043;

  public static final int abc_btn_check_material = 0x7f080044;

  /**
   * Names such as this one and the _000 and _015 pair below are separate constants with
   * neighbouring values, 0x45, 0x46 and 0x47. Reading the suffix gives no shortcut from one value
   * to another: each one must be read from its own field.
   */
  public static final int abc_btn_check_material_anim = 0x7f080045;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080046;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080047;

  public static final int abc_btn_colored_material = 0x7f080048;

  public static final int abc_btn_default_mtrl_shape = 0x7f080049;

  public static final int abc_btn_radio_material = 0x7f08004a;

  public static final int abc_btn_radio_material_anim = 0x7f08004b;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08004c;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08004d;

  /**
   * The two switch names differ only in their numeric suffix and sit at 0x4e and 0x4f. Their
   * suffixes are not arithmetic offsets: 00012 − 00001 is 11, but the values differ by 1.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08004e;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08004f;

  public static final int abc_cab_background_internal_bg = 0x7f080050;

  public static final int abc_cab_background_top_material = 0x7f080051;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080052;

  public static final int abc_control_background_material = 0x7f080053;

  public static final int abc_dialog_material_background = 0x7f080054;

  public static final int abc_edit_text_material = 0x7f080055;

  public static final int abc_ic_ab_back_material = 0x7f080056;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080057;

  public static final int abc_ic_clear_material = 0x7f080058;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080059;

  public static final int abc_ic_go_search_api_material = 0x7f08005a;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08005b;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08005c;

  public static final int abc_ic_menu_overflow_material = 0x7f08005d;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08005e;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08005f;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080060;

  public static final int abc_ic_search_api_material = 0x7f080061;

  public static final int abc_ic_voice_search_api_material = 0x7f080062;

  public static final int abc_item_background_holo_dark = 0x7f080063;

  public static final int abc_item_background_holo_light = 0x7f080064;

  public static final int abc_list_divider_material = 0x7f080065;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080066;

  public static final int abc_list_focused_holo = 0x7f080067;

  public static final int abc_list_longpressed_holo = 0x7f080068;

  public static final int abc_list_pressed_holo_dark = 0x7f080069;

  public static final int abc_list_pressed_holo_light = 0x7f08006a;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08006b;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08006c;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08006d;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08006e;

  public static final int abc_list_selector_holo_dark = 0x7f08006f;

  public static final int abc_list_selector_holo_light = 0x7f080070;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080071;

  public static final int abc_popup_background_mtrl_mult = 0x7f080072;

  public static final int abc_ratingbar_indicator_material = 0x7f080073;

  public static final int abc_ratingbar_material = 0x7f080074;

  public static final int abc_ratingbar_small_material = 0x7f080075;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080076;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080077;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080078;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080079;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08007a;

  public static final int abc_seekbar_thumb_material = 0x7f08007b;

  public static final int abc_seekbar_tick_mark_material = 0x7f08007c;

  public static final int abc_seekbar_track_material = 0x7f08007d;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08007e;

  public static final int abc_spinner_textfield_background_material = 0x7f08007f;

  public static final int abc_star_black_48dp = 0x7f080080;

  public static final int abc_star_half_black_48dp = 0x7f080081;

  public static final int abc_switch_thumb_material = 0x7f080082;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080083;

  public static final int abc_tab_indicator_material = 0x7f080084;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080085;

  public static final int abc_text_cursor_material = 0x7f080086;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080087;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080088;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080089;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08008a;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08008b;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008c;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008d;

  public static final int abc_textfield_search_material = 0x7f08008e;

  /**
   * This entry closes the abc_ run at 0x8f. The next field, action_menu, continues at 0x90, so the
   * run flows into the action_ names without a break.
   */
  public static final int abc_vector_test = 0x7f08008f;

  /**
   * The three action_ entries take 0x90, 0x91 and 0x92 in alphabetical order of their suffixes.
   */
  public static final int action_menu = 0x7f080090;

  public static final int action_signout = 0x7f080091;

  public static final int action_x = 0x7f080092;

  /**
   * activity_exploremore (0x93) is a separate constant from the exploremore_ block further down
   * (0x1be onward). Its value is not part of that block's contiguous run.
   */
  public static final int activity_exploremore = 0x7f080093;

  /**
   * The two amu_bubble_ entries are adjacent at 0x94 and 0x95. The mask sorts, and numbers, before
   * the shadow.
   */
  public static final int amu_bubble_mask = 0x7f080094;

  public static final int amu_bubble_shadow = 0x7f080095;

  /**
   * Five announcements_ entries run from 0x96 to 0x9a. wp_announcements_alert near the end of the
   * class has the unrelated value 0x4f1, so the two alert names are not interchangeable.
   */
  public static final int announcements_alert = 0x7f080096;

  public static final int announcements_information = 0x7f080097;

  public static final int announcements_traffic = 0x7f080098;

  public static final int announcements_warning = 0x7f080099;

  public static final int announcements_weather = 0x7f08009a;

  public static final int app_feedback_icon = 0x7f08009b;

  public static final int appointment_task_watermark = 0x7f08009c;

  public static final int appointmentarrival_onboardingimage = 0x7f08009d;

  public static final int arrow_with_clock = 0x7f08009e;

  /**
   * arrowrightsmall ends at 0x9f, and the next field, avd_hide_password, starts at 0xa1. No field
   * in this class holds 0x7f0800a0.
   */
  public static final int arrowrightsmall = 0x7f08009f;

  public static final int avd_hide_password = 0x7f0800a1;

  public static final int avd_show_password = 0x7f0800a2;

  /**
   * background_box is 0xa3 and beaker is 0xa7, so 0xa4, 0xa5 and 0xa6 are not held by any field
   * here.
   */
  public static final int background_box = 0x7f0800a3;

  /**
   * beaker, beaker_emblem and beakerwithcritical_emblem are consecutive at 0xa7–0xa9. Their order
   * comes from the spelling of the names, which places the underscore form before the run-on form.
   */
  public static final int beaker = 0x7f0800a7;

  public static final int beaker_emblem = 0x7f0800a8;

  public static final int beakerwithcritical_emblem = 0x7f0800a9;

  public static final int bed = 0x7f0800aa;

  /**
   * bed is 0xaa and this entry is 0xae, which leaves 0xab–0xad unassigned in this class. The blue
   * and grey outline names then follow as a pair at 0xae and 0xaf.
   */
  public static final int bg_btn_blue_outline = 0x7f0800ae;

  public static final int bg_btn_grey_outline = 0x7f0800af;

  /**
   * bg_btn_grey_outline is 0xaf and this entry jumps to 0xba, skipping ten values (0xb0 through
   * 0xb9). The difference 0xba − 0xaf is 11, and one of those steps is the move onto this field
   * itself.
   */
  public static final int bluearrow_with_shadow = 0x7f0800ba;

  public static final int bordered_banner = 0x7f0800bb;

  /**
   * bottom_nav_color_selector and bottom_sheet_rounded_corner are adjacent at 0xbc and 0xbd and
   * sort by their second word.
   */
  public static final int bottom_nav_color_selector = 0x7f0800bc;

  public static final int bottom_sheet_rounded_corner = 0x7f0800bd;

  /**
   * The branding_ block runs contiguously from 0xbe to 0xdf. That is 0xdf − 0xbe + 1 = 34 fields.
   * Within it the springboard_ names follow one another alphabetically at 0xc5 onward.
   */
  public static final int branding_actionbar_logo = 0x7f0800be;

  public static final int branding_header_background = 0x7f0800bf;

  public static final int branding_login_background = 0x7f0800c0;

  public static final int branding_login_banner = 0x7f0800c1;

  public static final int branding_notification_icon = 0x7f0800c2;

  public static final int branding_splash_background = 0x7f0800c3;

  public static final int branding_splash_logo = 0x7f0800c4;

  public static final int branding_springboard_accountsettings = 0x7f0800c5;

  public static final int branding_springboard_appointments = 0x7f0800c6;

  public static final int branding_springboard_billing = 0x7f0800c7;

  public static final int branding_springboard_covidstatus = 0x7f0800c8;

  public static final int branding_springboard_customapp = 0x7f0800c9;

  public static final int branding_springboard_customweb = 0x7f0800ca;

  public static final int branding_springboard_document_center = 0x7f0800cb;

  public static final int branding_springboard_education = 0x7f0800cc;

  public static final int branding_springboard_estimates = 0x7f0800cd;

  public static final int branding_springboard_evisits = 0x7f0800ce;

  public static final int branding_springboard_healthadvisories = 0x7f0800cf;

  public static final int branding_springboard_healthsummary = 0x7f0800d0;

  public static final int branding_springboard_insurance = 0x7f0800d1;

  public static final int branding_springboard_letters = 0x7f0800d2;

  public static final int branding_springboard_medications = 0x7f0800d3;

  public static final int branding_springboard_messages = 0x7f0800d4;

  public static final int branding_springboard_onmyway = 0x7f0800d5;

  public static final int branding_springboard_premium_billing = 0x7f0800d6;

  public static final int branding_springboard_questionnaires = 0x7f0800d7;

  public static final int branding_springboard_quickschedule = 0x7f0800d8;

  public static final int branding_springboard_shareeverywhere = 0x7f0800d9;

  /**
   * branding_springboard_symptom_checker (0xda) and branding_springboard_symptomchecker (0xdb)
   * differ only by an underscore but hold different values. Swapping one name for the other
   * changes which int a caller receives.
   */
  public static final int branding_springboard_symptom_checker = 0x7f0800da;

  public static final int branding_springboard_symptomchecker = 0x7f0800db;

  public static final int branding_springboard_testresults = 0x7f0800dc;

  public static final int branding_springboard_todo = 0x7f0800dd;

  /**
   * branding_springboard_todo (0xdd) and its _changes form (0xde) are distinct constants. The
   * suffixed name sorts directly after the bare one.
   */
  public static final int branding_springboard_todo_changes = 0x7f0800de;

  public static final int branding_springboard_trackmyhealth = 0x7f0800df;

  /**
   * The nine btn_ entries are contiguous from 0xe0 to 0xe8. The checkbox and radio names each
   * appear as a steady state followed by an _animation transition name, in alphabetical order.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800e0;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800e1;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800e2;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800e3;

  public static final int btn_google_light_normal = 0x7f0800e4;

  public static final int btn_radio_off_mtrl = 0x7f0800e5;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800e6;

  public static final int btn_radio_on_mtrl = 0x7f0800e7;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800e8;

  /**
   * burger_icon is 0xea, so 0xe9 between the btn_ run and this entry is held by no field here.
   */
  public static final int burger_icon = 0x7f0800ea;

  public static final int button_bottom_blue_line_bkg = 0x7f0800eb;

  public static final int calendar_with_shadow = 0x7f0800ec;

  public static final int calendarwithcheckmark = 0x7f0800ed;

  /**
   * The three cardcontent_ entries sit at 0xee, 0xef and 0xf0, alphabetical by their last word.
   */
  public static final int cardcontent_building = 0x7f0800ee;

  public static final int cardcontent_clock = 0x7f0800ef;

  public static final int cardcontent_provider = 0x7f0800f0;

  public static final int care_everywhere_gray = 0x7f0800f1;

  /**
   * The careplans_ block runs contiguously from 0xf2 to 0x114. That is 0x114 − 0xf2 + 1 = 35
   * fields, one per specialty name, ordered alphabetically from allergy to wellness.
   * careplans_default sorts in among the other names at 0xf5 rather than at either end.
   */
  public static final int careplans_allergy = 0x7f0800f2;

  public static final int careplans_cardiology = 0x7f0800f3;

  public static final int careplans_chiropractic = 0x7f0800f4;

  public static final int careplans_default = 0x7f0800f5;

  public static final int careplans_dentistry = 0x7f0800f6;

  public static final int careplans_dermatology = 0x7f0800f7;

  public static final int careplans_diabetes = 0x7f0800f8;

  public static final int careplans_endocrinology = 0x7f0800f9;

  public static final int careplans_ent = 0x7f0800fa;

  public static final int careplans_gastroenterology = 0x7f0800fb;

  public static final int careplans_genetics = 0x7f0800fc;

  public static final int careplans_infectiousdisease = 0x7f0800fd;

  public static final int careplans_nephrology = 0x7f0800fe;

  public static final int careplans_neurology = 0x7f0800ff;

  public static final int careplans_obstetrics = 0x7f080100;

  public static final int careplans_oncology = 0x7f080101;

  public static final int careplans_ophthalmology = 0x7f080102;

  public static final int careplans_orthopedics = 0x7f080103;

  public static final int careplans_painmedicine = 0x7f080104;

  public static final int careplans_palliative = 0x7f080105;

  public static final int careplans_pediatrics = 0x7f080106;

  public static final int careplans_physicaltherapy = 0x7f080107;

  public static final int careplans_podiatry = 0x7f080108;

  public static final int careplans_pregnancy = 0x7f080109;

  public static final int careplans_psychiatry = 0x7f08010a;

  public static final int careplans_pulmonology = 0x7f08010b;

  public static final int careplans_rheumatology = 0x7f08010c;

  public static final int careplans_speechpathology = 0x7f08010d;

  public static final int careplans_surgery = 0x7f08010e;

  public static final int careplans_tobaccocessation = 0x7f08010f;

  public static final int careplans_transplant = 0x7f080110;

  public static final int careplans_urgentcare = 0x7f080111;

  public static final int careplans_urology = 0x7f080112;

  public static final int careplans_weightmanagement = 0x7f080113;

  public static final int careplans_wellness = 0x7f080114;

  /**
   * The name chevorn_down_filled is spelled as it stands and is 0x11a. The previous field,
   * careplans_wellness, is 0x114, so 0x115–0x119 (five values) belong to no field in this class.
   */
  public static final int chevorn_down_filled = 0x7f08011a;

  public static final int chevron_auto_mirrored = 0x7f08011b;

  /**
   * chevron_auto_mirrored is 0x11b and chevron_down_stroke is 0x11d, so 0x11c is skipped inside
   * the chevron names.
   */
  public static final int chevron_down_stroke = 0x7f08011d;

  public static final int chevron_left_filled = 0x7f08011e;

  public static final int chevron_right_blue = 0x7f08011f;

  public static final int chevron_right_filled = 0x7f080120;

  public static final int chevron_up_filled = 0x7f080121;

  public static final int chevron_up_stroke = 0x7f080122;

  /**
   * chevrondown (0x123) is a different constant from chevron_down_stroke (0x11d) and from
   * chevorn_down_filled (0x11a), even though all three names describe a down chevron.
   */
  public static final int chevrondown = 0x7f080123;

  /**
   * circle_background is 0x125. Because 0x124 is skipped, this entry does not directly follow
   * chevrondown.
   */
  public static final int circle_background = 0x7f080125;

  public static final int circle_check_icon = 0x7f080126;

  /**
   * The clipboard names run from 0x128 to 0x12d, with the bare name first and the with_ variants
   * after it in alphabetical order. 0x127 is not held by any field here.
   */
  public static final int clipboard = 0x7f080128;

  public static final int clipboard_with_check = 0x7f080129;

  public static final int clipboard_with_checkmarks = 0x7f08012a;

  public static final int clipboard_with_magnifying_glass = 0x7f08012b;

  public static final int clipboard_with_pencil = 0x7f08012c;

  public static final int clipboard_with_question_mark = 0x7f08012d;

  public static final int close_stroke = 0x7f08012e;

  /**
   * The common_ block runs from 0x12f to 0x141. It opens with common_full_open_on_phone, and the
   * 18 sign-in button names that follow fill 0x130–0x141 without gaps (0x141 − 0x130 + 1 = 18).
   */
  public static final int common_full_open_on_phone = 0x7f08012f;

  /**
   * Inside the sign-in names, each icon or text style comes in dark and light forms with focused,
   * normal and normal_background variants. disabled sorts between dark and light, which is why it
   * sits at 0x134 and 0x13d.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080130;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080131;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080132;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080133;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080134;

  public static final int common_google_signin_btn_icon_light = 0x7f080135;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080136;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080137;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080138;

  public static final int common_google_signin_btn_text_dark = 0x7f080139;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08013a;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08013b;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08013c;

  public static final int common_google_signin_btn_text_disabled = 0x7f08013d;

  public static final int common_google_signin_btn_text_light = 0x7f08013e;

  public static final int common_google_signin_btn_text_light_focused = 0x7f08013f;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080140;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080141;

  /**
   * The three companion_ footers take 0x142–0x144 in the alphabetical order afternoon, morning,
   * night. That is not the order of the times of day.
   */
  public static final int companion_afternoon_footer = 0x7f080142;

  public static final int companion_morning_footer = 0x7f080143;

  public static final int companion_night_footer = 0x7f080144;

  /**
   * complete_task_or_med is 0x147, so 0x145 and 0x146 are not held here. incomplete_task_or_med
   * lives far away at 0x2df because its name sorts under i.
   */
  public static final int complete_task_or_med = 0x7f080147;

  public static final int computer_and_phone_with_lock = 0x7f080148;

  /**
   * contact_us_icon is 0x14b, which skips 0x149 and 0x14a after computer_and_phone_with_lock at
   * 0x148.
   */
  public static final int contact_us_icon = 0x7f08014b;

  /**
   * The covid_ entries start at 0x14d, skipping 0x14c, and run contiguously to 0x14f.
   */
  public static final int covid_barcode_border = 0x7f08014d;

  public static final int covid_prelogin_new_login = 0x7f08014e;

  public static final int covid_selectable_card_border = 0x7f08014f;

  public static final int curved_arrow = 0x7f080150;

  public static final int dashed_line = 0x7f080151;

  /**
   * demo_qr_code is 0x153 and skips 0x152. qr_code near the end of the class is a separate value,
   * 0x40f.
   */
  public static final int demo_qr_code = 0x7f080153;

  /**
   * The five design_ entries are contiguous from 0x154 to 0x158.
   */
  public static final int design_fab_background = 0x7f080154;

  public static final int design_ic_visibility = 0x7f080155;

  public static final int design_ic_visibility_off = 0x7f080156;

  public static final int design_password_eye = 0x7f080157;

  public static final int design_snackbar_background = 0x7f080158;

  /**
   * door is 0x160. The previous field is 0x158, so seven values (0x159–0x15f) are skipped.
   */
  public static final int door = 0x7f080160;

  /**
   * education_task_watermark is 0x164, which leaves 0x161–0x163 unassigned here.
   */
  public static final int education_task_watermark = 0x7f080164;

  public static final int emergency_icon = 0x7f080165;

  /**
   * The five event_ entries run from 0x166 to 0x16a. 0x165 is taken by emergency_icon just before
   * them.
   */
  public static final int event_medication = 0x7f080166;

  public static final int event_nursing = 0x7f080167;

  public static final int event_schedule = 0x7f080168;

  public static final int event_surgery = 0x7f080169;

  public static final int event_user = 0x7f08016a;

  /**
   * evisit_icon is 0x16c, so 0x16b is skipped. menu_evisit and branding_springboard_evisits hold
   * other values.
   */
  public static final int evisit_icon = 0x7f08016c;

  public static final int exclamationcircle = 0x7f08016d;

  public static final int existing_patients_icon = 0x7f08016e;

  /**
   * exploremore_covidstatus jumps to 0x1be from existing_patients_icon at 0x16e. That difference
   * is 0x50 = 80, so 79 values (0x16f–0x1bd) belong to no field in this class. The eight
   * exploremore_ names then fill 0x1be–0x1c5 contiguously.
   */
  public static final int exploremore_covidstatus = 0x7f0801be;

  public static final int exploremore_endoflifeplanning = 0x7f0801bf;

  public static final int exploremore_estimates = 0x7f0801c0;

  public static final int exploremore_proxyinvites = 0x7f0801c1;

  public static final int exploremore_research = 0x7f0801c2;

  public static final int exploremore_shareeverywhere = 0x7f0801c3;

  public static final int exploremore_video = 0x7f0801c4;

  public static final int exploremore_videovisits = 0x7f0801c5;

  /**
   * export (0x1c6) sorts directly after the exploremore_ names and continues their run without a
   * gap.
   */
  public static final int export = 0x7f0801c6;

  public static final int feedbackthumbsup = 0x7f0801c7;

  public static final int filter_button = 0x7f0801c8;

  public static final int find_a_doctor_icon = 0x7f0801c9;

  /**
   * The three fingerprint_ entries are consecutive at 0x1ca–0x1cc.
   */
  public static final int fingerprint_dialog_error = 0x7f0801ca;

  public static final int fingerprint_dialog_fp_icon = 0x7f0801cb;

  public static final int fingerprint_on_b = 0x7f0801cc;

  /**
   * flowsheet_task_watermark is 0x1ce, skipping 0x1cd.
   */
  public static final int flowsheet_task_watermark = 0x7f0801ce;

  public static final int folder_heart_arrow = 0x7f0801cf;

  public static final int folder_with_app_icon = 0x7f0801d0;

  /**
   * The framework_app_ icons are numbered 1 to 5 and take 0x1d1–0x1d5. For these five values,
   * app_n equals 0x7f0801d0 + n; for example n = 3 gives 0x7f0801d3. Nothing in the class enforces
   * that relation, so each value should still be read from its own field.
   */
  public static final int framework_app_1_icon = 0x7f0801d1;

  public static final int framework_app_2_icon = 0x7f0801d2;

  public static final int framework_app_3_icon = 0x7f0801d3;

  public static final int framework_app_4_icon = 0x7f0801d4;

  public static final int framework_app_5_icon = 0x7f0801d5;

  public static final int future_task_icon = 0x7f0801d6;

  public static final int generic_task_watermark = 0x7f0801d7;

  public static final int getting_started_icon = 0x7f0801d8;

  public static final int globe_with_pin = 0x7f0801d9;

  /**
   * The googleg_ pair (0x1da, 0x1db) and the gpay_logo_generic_ pair (0x1dc, 0x1dd) are
   * contiguous. Within each pair the first word of the variant decides the order: disabled before
   * standard, dark before light.
   */
  public static final int googleg_disabled_color_18 = 0x7f0801da;

  public static final int googleg_standard_color_18 = 0x7f0801db;

  public static final int gpay_logo_generic_dark = 0x7f0801dc;

  public static final int gpay_logo_generic_light = 0x7f0801dd;

  /**
   * greencheck_with_shadow is 0x1e1, so 0x1de–0x1e0 are not held here.
   */
  public static final int greencheck_with_shadow = 0x7f0801e1;

  public static final int happy_together_alert = 0x7f0801e2;

  /**
   * The header_gradient_ entries take 0x1e3–0x1e5 in the alphabetical order day, evening, morning.
   * That is not the order of the day.
   */
  public static final int header_gradient_day = 0x7f0801e3;

  public static final int header_gradient_evening = 0x7f0801e4;

  public static final int header_gradient_morning = 0x7f0801e5;

  public static final int health_advisory_task_watermark = 0x7f0801e6;

  public static final int health_blog_icon = 0x7f0801e7;

  public static final int health_wallet = 0x7f0801e8;

  /**
   * The healthfeed_ block is contiguous from 0x1e9 to 0x234. That is 0x234 − 0x1e9 + 1 = 76
   * fields, ordered by the text after the prefix.
   */
  public static final int healthfeed_accountsummary = 0x7f0801e9;

  /**
   * The accountsummary variants (0x1e9–0x1ec) sort with the bare name first and then majorwarning,
   * minorwarning and zerobalance. Severity is not reflected in the values.
   */
  public static final int healthfeed_accountsummarymajorwarning = 0x7f0801ea;

  public static final int healthfeed_accountsummaryminorwarning = 0x7f0801eb;

  public static final int healthfeed_accountsummaryzerobalance = 0x7f0801ec;

  public static final int healthfeed_advancedcareplanning = 0x7f0801ed;

  public static final int healthfeed_appreview = 0x7f0801ee;

  public static final int healthfeed_availablequestionnaire = 0x7f0801ef;

  public static final int healthfeed_bedsideinfo = 0x7f0801f0;

  public static final int healthfeed_careeverywhere = 0x7f0801f1;

  public static final int healthfeed_central_logo_with_decoration = 0x7f0801f2;

  public static final int healthfeed_consolidatedsecurecontacts = 0x7f0801f3;

  public static final int healthfeed_covidstatus = 0x7f0801f4;

  public static final int healthfeed_emailneedsattention = 0x7f0801f5;

  public static final int healthfeed_esigndocument = 0x7f0801f6;

  public static final int healthfeed_estimate = 0x7f0801f7;

  public static final int healthfeed_fastpass = 0x7f0801f8;

  public static final int healthfeed_fastpassfailure = 0x7f0801f9;

  public static final int healthfeed_featurelibrary = 0x7f0801fa;

  public static final int healthfeed_feedbacksurvey = 0x7f0801fb;

  public static final int healthfeed_financialassistanceletter = 0x7f0801fc;

  public static final int healthfeed_happytogether = 0x7f0801fd;

  public static final int healthfeed_healthgoals = 0x7f0801fe;

  public static final int healthfeed_healthreminder = 0x7f0801ff;

  public static final int healthfeed_insuranceh2g = 0x7f080200;

  public static final int healthfeed_insurancepremiumbalance = 0x7f080201;

  public static final int healthfeed_message = 0x7f080202;

  public static final int healthfeed_messageattachment = 0x7f080203;

  public static final int healthfeed_mobileneedsattention = 0x7f080204;

  public static final int healthfeed_newbillingletter = 0x7f080205;

  public static final int healthfeed_neweob = 0x7f080206;

  public static final int healthfeed_newletter = 0x7f080207;

  public static final int healthfeed_newscheduleorder = 0x7f080208;

  public static final int healthfeed_newsimpleorder = 0x7f080209;

  public static final int healthfeed_nosecurecontacts = 0x7f08020a;

  public static final int healthfeed_notificationpreferences = 0x7f08020b;

  public static final int healthfeed_paperless = 0x7f08020c;

  public static final int healthfeed_paperlesseob = 0x7f08020d;

  public static final int healthfeed_paperlesseobsubicon = 0x7f08020e;

  public static final int healthfeed_paperlessinvoice = 0x7f08020f;

  public static final int healthfeed_paperlessinvoicesubicon = 0x7f080210;

  public static final int healthfeed_paperlesssubicon = 0x7f080211;

  public static final int healthfeed_passwordexpiration = 0x7f080212;

  public static final int healthfeed_preghub = 0x7f080213;

  public static final int healthfeed_pregnancyhubad = 0x7f080214;

  /**
   * The six premiumbalance names run from 0x215 to 0x21a with the bare name first.
   * healthfeed_insurancepremiumbalance (0x201) sorts elsewhere because its name starts with
   * insurance.
   */
  public static final int healthfeed_premiumbalance = 0x7f080215;

  public static final int healthfeed_premiumbalanceinformational = 0x7f080216;

  public static final int healthfeed_premiumbalancemajorwarning = 0x7f080217;

  public static final int healthfeed_premiumbalanceminorwarning = 0x7f080218;

  public static final int healthfeed_premiumbalancepositive = 0x7f080219;

  public static final int healthfeed_premiumbalancewithcard = 0x7f08021a;

  public static final int healthfeed_releaseddocument = 0x7f08021b;

  public static final int healthfeed_research = 0x7f08021c;

  public static final int healthfeed_rxexpiring = 0x7f08021d;

  public static final int healthfeed_rxready = 0x7f08021e;

  public static final int healthfeed_secondarylogin = 0x7f08021f;

  public static final int healthfeed_shareeverywhere = 0x7f080220;

  public static final int healthfeed_socialcare = 0x7f080221;

  public static final int healthfeed_testresult = 0x7f080222;

  public static final int healthfeed_ticket = 0x7f080223;

  public static final int healthfeed_todo = 0x7f080224;

  public static final int healthfeed_todochanges = 0x7f080225;

  public static final int healthfeed_todochangessubicon = 0x7f080226;

  public static final int healthfeed_todooverdue = 0x7f080227;

  public static final int healthfeed_trendsdashboard = 0x7f080228;

  public static final int healthfeed_upcomingappointment = 0x7f080229;

  public static final int healthfeed_videovisit = 0x7f08022a;

  public static final int healthfeed_visitsummary = 0x7f08022b;

  /**
   * The nine zerostate names take 0x22c–0x234 and close the healthfeed_ block. Their order is
   * alphabetical by object name, from boat to sun.
   */
  public static final int healthfeed_zerostateboat = 0x7f08022c;

  public static final int healthfeed_zerostateglasses = 0x7f08022d;

  public static final int healthfeed_zerostatehelicopter = 0x7f08022e;

  public static final int healthfeed_zerostatehotairballoon = 0x7f08022f;

  public static final int healthfeed_zerostatekite = 0x7f080230;

  public static final int healthfeed_zerostateplant = 0x7f080231;

  public static final int healthfeed_zerostatestar = 0x7f080232;

  public static final int healthfeed_zerostatesubmarine = 0x7f080233;

  public static final int healthfeed_zerostatesun = 0x7f080234;

  public static final int heart_in_hands = 0x7f080235;

  public static final int hm_help_logo = 0x7f080236;

  /**
   * home_background is 0x237, and home_background_2 through _6 follow at 0x238–0x23c. For n from 2
   * to 6 the value is 0x7f080236 + n; for example n = 4 gives 0x23a. The unsuffixed name takes the
   * value that n = 1 would give.
   */
  public static final int home_background = 0x7f080237;

  public static final int home_background_2 = 0x7f080238;

  public static final int home_background_3 = 0x7f080239;

  public static final int home_background_4 = 0x7f08023a;

  public static final int home_background_5 = 0x7f08023b;

  public static final int home_background_6 = 0x7f08023c;

  public static final int homepage_settings = 0x7f08023d;

  /**
   * The three hospital_ entries run 0x23e–0x240. The next field, ic_arrow_back_black_24, starts at
   * 0x247, leaving 0x241–0x246 unassigned in this class.
   */
  public static final int hospital_bed = 0x7f08023e;

  public static final int hospital_building = 0x7f08023f;

  public static final int hospital_with_arrows = 0x7f080240;

  /**
   * The ic_ names start here at 0x247. Unlike the earlier blocks they have many internal gaps, for
   * example 0x24b between ic_assurance_inactive (0x24a) and ic_backspace (0x24c).
   */
  public static final int ic_arrow_back_black_24 = 0x7f080247;

  public static final int ic_arrow_down_24dp = 0x7f080248;

  public static final int ic_assurance_active = 0x7f080249;

  public static final int ic_assurance_inactive = 0x7f08024a;

  public static final int ic_backspace = 0x7f08024c;

  public static final int ic_bioicon = 0x7f080252;

  public static final int ic_blue_correct = 0x7f080253;

  public static final int ic_blue_down_arrow = 0x7f080254;

  /**
   * The seven ic_call names are contiguous from 0x256 to 0x25c. Each answer or decline name is
   * followed by its _low form, and the video forms sort after plain answer.
   */
  public static final int ic_call = 0x7f080256;

  public static final int ic_call_answer = 0x7f080257;

  public static final int ic_call_answer_low = 0x7f080258;

  public static final int ic_call_answer_video = 0x7f080259;

  public static final int ic_call_answer_video_low = 0x7f08025a;

  public static final int ic_call_decline = 0x7f08025b;

  public static final int ic_call_decline_low = 0x7f08025c;

  public static final int ic_check = 0x7f080262;

  public static final int ic_clear_black_24 = 0x7f080264;

  public static final int ic_clock_black_24dp = 0x7f080267;

  public static final int ic_collapse_arrow = 0x7f08026b;

  public static final int ic_creditcard = 0x7f08026e;

  public static final int ic_cross = 0x7f08026f;

  public static final int ic_done = 0x7f080272;

  /**
   * This is a blank final: it gets no value here and is assigned 0x7f080275 in the static
   * initializer. It is therefore not a compile-time constant. It cannot serve as a switch case
   * label or an annotation element, and other classes read it when they run instead of copying the
   * number in. Its value falls between ic_done (0x272) and ic_expand_arrow (0x276), so the
   * ascending order still holds.
   */
  public static final int ic_empty_pin;

  public static final int ic_expand_arrow = 0x7f080276;

  public static final int ic_fad = 0x7f080277;

  /**
   * Another blank final, assigned 0x7f080279 in the static initializer. It sits between ic_fad
   * (0x277) and ic_filter (0x27a). It has the same limits as ic_empty_pin: it cannot be a case
   * label and is not inlined into callers.
   */
  public static final int ic_filled_pin;

  public static final int ic_filter = 0x7f08027a;

  public static final int ic_filter_badge = 0x7f08027c;

  public static final int ic_hm_check = 0x7f080283;

  public static final int ic_home = 0x7f080284;

  public static final int ic_inactive_down_arrow = 0x7f080287;

  public static final int ic_info = 0x7f080288;

  public static final int ic_insurance = 0x7f080289;

  public static final int ic_key = 0x7f08028a;

  public static final int ic_keyboard = 0x7f08028b;

  public static final int ic_keyboard_black_24dp = 0x7f08028c;

  /**
   * ic_left_arrow (0x28e) and ic_leftarrow (0x28f) differ only by an underscore but are separate
   * values. Callers must use the exact name whose value they need.
   */
  public static final int ic_left_arrow = 0x7f08028e;

  public static final int ic_leftarrow = 0x7f08028f;

  public static final int ic_list = 0x7f080290;

  /**
   * The three ic_m3_chip_ entries are contiguous at 0x298–0x29a. The four ic_mtrl_ entries that
   * follow start at 0x2a1, skipping 0x29b and 0x29d–0x2a0 around ic_map_pin at 0x29c.
   */
  public static final int ic_m3_chip_check = 0x7f080298;

  public static final int ic_m3_chip_checked_circle = 0x7f080299;

  public static final int ic_m3_chip_close = 0x7f08029a;

  public static final int ic_map_pin = 0x7f08029c;

  public static final int ic_mtrl_checked_circle = 0x7f0802a1;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802a2;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802a3;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802a4;

  public static final int ic_my_location_white_24px = 0x7f0802a7;

  public static final int ic_mychart_main = 0x7f0802a9;

  public static final int ic_mychart_password = 0x7f0802aa;

  public static final int ic_no_video = 0x7f0802ac;

  public static final int ic_passcode = 0x7f0802b1;

  public static final int ic_people = 0x7f0802b2;

  public static final int ic_question = 0x7f0802b6;

  public static final int ic_red_error = 0x7f0802b8;

  public static final int ic_right_arrow = 0x7f0802bc;

  public static final int ic_ring = 0x7f0802bd;

  public static final int ic_route = 0x7f0802be;

  public static final int ic_search_black_24 = 0x7f0802c1;

  public static final int ic_search_white = 0x7f0802c2;

  public static final int ic_videovisit = 0x7f0802cf;

  /**
   * The six ic_web_ arrows fill 0x2d2–0x2d7 as two triples. The back arrow's base, _disabled and
   * _statelist come first, then the same three for the forward arrow. Each name is therefore three
   * above its counterpart, e.g. 0x2d2 + 3 = 0x2d5.
   */
  public static final int ic_web_back_arrow = 0x7f0802d2;

  public static final int ic_web_back_arrow_disabled = 0x7f0802d3;

  public static final int ic_web_back_arrow_statelist = 0x7f0802d4;

  public static final int ic_web_forward_arrow = 0x7f0802d5;

  public static final int ic_web_forward_arrow_disabled = 0x7f0802d6;

  public static final int ic_web_forward_arrow_statelist = 0x7f0802d7;

  /**
   * id_card is 0x2da, which skips 0x2d8 and 0x2d9 after the ic_web_ run.
   */
  public static final int id_card = 0x7f0802da;

  public static final int imaging_appointments_icon = 0x7f0802dc;

  public static final int img_adobelogo = 0x7f0802dd;

  public static final int img_quick_connect = 0x7f0802de;

  public static final int incomplete_task_or_med = 0x7f0802df;

  public static final int info_button = 0x7f0802e0;

  public static final int information_circle_with_outline = 0x7f0802e2;

  public static final int location_pin = 0x7f0802e5;

  public static final int locationpin_with_shadow = 0x7f0802e6;

  public static final int login_nav_mychartbyepic = 0x7f0802e7;

  public static final int logo_hm = 0x7f0802e8;

  /**
   * The m3_ block is contiguous from 0x2e9 to 0x2f4. That is 0x2f4 − 0x2e9 + 1 = 12 fields.
   * m3_avd_hide_password and m3_avd_show_password hold different values from the unprefixed avd_
   * pair at 0xa1 and 0xa2.
   */
  public static final int m3_appbar_background = 0x7f0802e9;

  public static final int m3_avd_hide_password = 0x7f0802ea;

  public static final int m3_avd_show_password = 0x7f0802eb;

  public static final int m3_bottom_sheet_drag_handle = 0x7f0802ec;

  public static final int m3_password_eye = 0x7f0802ed;

  public static final int m3_popupmenu_background_overlay = 0x7f0802ee;

  public static final int m3_radiobutton_ripple = 0x7f0802ef;

  public static final int m3_selection_control_ripple = 0x7f0802f0;

  public static final int m3_tabs_background = 0x7f0802f1;

  public static final int m3_tabs_line_indicator = 0x7f0802f2;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0802f3;

  public static final int m3_tabs_transparent_background = 0x7f0802f4;

  public static final int magnifying_glass = 0x7f0802f5;

  public static final int mammogram_icon = 0x7f0802f6;

  public static final int map_popup_background = 0x7f0802fa;

  /**
   * The material_ names run contiguously from 0x2fb to 0x304. The keyboard arrow variants sort
   * left, next, previous, right, which is alphabetical rather than directional.
   */
  public static final int material_cursor_drawable = 0x7f0802fb;

  public static final int material_ic_calendar_black_24dp = 0x7f0802fc;

  public static final int material_ic_clear_black_24dp = 0x7f0802fd;

  public static final int material_ic_edit_black_24dp = 0x7f0802fe;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802ff;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080300;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080301;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080302;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080303;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080304;

  public static final int medical_bag = 0x7f080305;

  public static final int medication_task_watermark = 0x7f080306;

  public static final int medications = 0x7f080307;

  /**
   * The menu_ block is contiguous from 0x308 to 0x35a. That is 0x35a − 0x308 + 1 = 83 fields. Many
   * menu_ names echo a branding_springboard_ or healthfeed_ name, but every one holds its own
   * value.
   */
  public static final int menu_adddependent = 0x7f080308;

  public static final int menu_apppreferences = 0x7f080309;

  public static final int menu_appsanddevices = 0x7f08030a;

  public static final int menu_autoupdatesettings = 0x7f08030b;

  public static final int menu_bedside = 0x7f08030c;

  public static final int menu_cancelyourcoverage = 0x7f08030d;

  public static final int menu_carejourneys = 0x7f08030e;

  public static final int menu_careplans = 0x7f08030f;

  public static final int menu_careteam = 0x7f080310;

  public static final int menu_changeaddress = 0x7f080311;

  public static final int menu_changepcp = 0x7f080312;

  public static final int menu_changeshortcuts = 0x7f080313;

  public static final int menu_claims = 0x7f080314;

  public static final int menu_cliniccalls = 0x7f080315;

  public static final int menu_cliniclocations = 0x7f080316;

  public static final int menu_communicationpreferences = 0x7f080317;

  public static final int menu_computerreadableexport = 0x7f080318;

  public static final int menu_coveragechangerequests = 0x7f080319;

  public static final int menu_coveragedetails = 0x7f08031a;

  public static final int menu_covidstatus = 0x7f08031b;

  public static final int menu_dayataglance = 0x7f08031c;

  public static final int menu_education = 0x7f08031d;

  public static final int menu_endoflifeplanning = 0x7f08031e;

  public static final int menu_estimates = 0x7f08031f;

  public static final int menu_evisit = 0x7f080320;

  public static final int menu_eyeglassprescription = 0x7f080321;

  public static final int menu_financialassistance = 0x7f080322;

  public static final int menu_geneticprofile = 0x7f080323;

  public static final int menu_glucometerrecordings = 0x7f080324;

  public static final int menu_growthcharts = 0x7f080325;

  public static final int menu_healthreports = 0x7f080326;

  public static final int menu_healthsummary = 0x7f080327;

  public static final int menu_healthtracker = 0x7f080328;

  public static final int menu_historyquestionnaire = 0x7f080329;

  public static final int menu_implants = 0x7f08032a;

  public static final int menu_insurance = 0x7f08032b;

  public static final int menu_insuranceidcard = 0x7f08032c;

  public static final int menu_learninglibrary = 0x7f08032d;

  public static final int menu_letters = 0x7f08032e;

  public static final int menu_linkmyaccounts = 0x7f08032f;

  /**
   * menu_logout (0x330) is a different constant from action_signout (0x91). Each value is looked
   * up by its own name.
   */
  public static final int menu_logout = 0x7f080330;

  public static final int menu_lucy = 0x7f080331;

  public static final int menu_medicaladvice = 0x7f080332;

  public static final int menu_medicalandfamilyhistory = 0x7f080333;

  public static final int menu_medicalhistory = 0x7f080334;

  public static final int menu_medications = 0x7f080335;

  public static final int menu_messagecenter = 0x7f080336;

  public static final int menu_mobileaccountsettings = 0x7f080337;

  public static final int menu_mobilepersonalize = 0x7f080338;

  public static final int menu_myconditions = 0x7f080339;

  public static final int menu_mydocuments = 0x7f08033a;

  public static final int menu_onmyway = 0x7f08033b;

  public static final int menu_otherpreferences = 0x7f08033c;

  public static final int menu_paybills = 0x7f08033d;

  public static final int menu_personalinformation = 0x7f08033e;

  public static final int menu_planofcare = 0x7f08033f;

  public static final int menu_premiumbill = 0x7f080340;

  public static final int menu_preventivecare = 0x7f080341;

  public static final int menu_profile = 0x7f080342;

  public static final int menu_providersearch = 0x7f080343;

  public static final int menu_questionnaires = 0x7f080344;

  public static final int menu_referrals = 0x7f080345;

  public static final int menu_reimbursements = 0x7f080346;

  public static final int menu_removedependent = 0x7f080347;

  public static final int menu_requestreferral = 0x7f080348;

  public static final int menu_researchstudies = 0x7f080349;

  public static final int menu_scheduleappointment = 0x7f08034a;

  public static final int menu_searchmedicallibrary = 0x7f08034b;

  public static final int menu_security = 0x7f08034c;

  public static final int menu_shareeverywhere = 0x7f08034d;

  public static final int menu_sharemyrecord = 0x7f08034e;

  public static final int menu_socialassistance = 0x7f08034f;

  public static final int menu_stork = 0x7f080350;

  public static final int menu_switchorganizations = 0x7f080351;

  public static final int menu_symptomchecker = 0x7f080352;

  public static final int menu_telehealth = 0x7f080353;

  public static final int menu_testresults = 0x7f080354;

  public static final int menu_todo = 0x7f080355;

  public static final int menu_trackmyhealth = 0x7f080356;

  public static final int menu_trendsdashboard = 0x7f080357;

  public static final int menu_upcomingtestsandprocedures = 0x7f080358;

  public static final int menu_visits = 0x7f080359;

  public static final int menu_whosaccessedmyrecord = 0x7f08035a;

  /**
   * The metric_ block runs contiguously from 0x35b to 0x376. That is 0x376 − 0x35b + 1 = 28
   * fields, ordered alphabetically from audio to wheelchair.
   */
  public static final int metric_audio = 0x7f08035b;

  public static final int metric_biking = 0x7f08035c;

  public static final int metric_blooddrop = 0x7f08035d;

  public static final int metric_bloodpressure = 0x7f08035e;

  public static final int metric_body = 0x7f08035f;

  public static final int metric_dietary = 0x7f080360;

  public static final int metric_exercise = 0x7f080361;

  public static final int metric_fallen = 0x7f080362;

  public static final int metric_flame = 0x7f080363;

  public static final int metric_galvanic = 0x7f080364;

  public static final int metric_glucose = 0x7f080365;

  public static final int metric_height = 0x7f080366;

  public static final int metric_insulin = 0x7f080367;

  public static final int metric_lungs = 0x7f080368;

  public static final int metric_mindfulness = 0x7f080369;

  public static final int metric_pulse = 0x7f08036a;

  public static final int metric_running = 0x7f08036b;

  public static final int metric_snowsports = 0x7f08036c;

  public static final int metric_stairs = 0x7f08036d;

  public static final int metric_steps = 0x7f08036e;

  public static final int metric_swimming = 0x7f08036f;

  public static final int metric_temperature = 0x7f080370;

  public static final int metric_toothbrushing = 0x7f080371;

  public static final int metric_uvindex = 0x7f080372;

  public static final int metric_waistcircumference = 0x7f080373;

  public static final int metric_water = 0x7f080374;

  public static final int metric_weight = 0x7f080375;

  public static final int metric_wheelchair = 0x7f080376;

  public static final int microphone_icon = 0x7f080377;

  public static final int missing_profile_photo = 0x7f080378;

  /**
   * The mtrl_ block runs contiguously from 0x379 to 0x39d. That is 0x39d − 0x379 + 1 = 37 fields.
   * mtrl_bottomsheet_drag_handle (0x379) and m3_bottom_sheet_drag_handle (0x2ec) are separate
   * values.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f080379;

  /**
   * The ten mtrl_checkbox_button names fill 0x37a–0x383. Transition names such as
   * checked_unchecked and unchecked_checked are different constants, so the direction in the name
   * matters.
   */
  public static final int mtrl_checkbox_button = 0x7f08037a;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f08037b;

  public static final int mtrl_checkbox_button_icon = 0x7f08037c;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08037d;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08037e;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08037f;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080380;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080381;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080382;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080383;

  public static final int mtrl_dialog_background = 0x7f080384;

  public static final int mtrl_dropdown_arrow = 0x7f080385;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080386;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080387;

  public static final int mtrl_ic_cancel = 0x7f080388;

  public static final int mtrl_ic_check_mark = 0x7f080389;

  public static final int mtrl_ic_checkbox_checked = 0x7f08038a;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f08038b;

  public static final int mtrl_ic_error = 0x7f08038c;

  public static final int mtrl_ic_indeterminate = 0x7f08038d;

  public static final int mtrl_navigation_bar_item_background = 0x7f08038e;

  public static final int mtrl_popupmenu_background = 0x7f08038f;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080390;

  /**
   * The ten mtrl_switch_thumb names fill 0x391–0x39a. Combinations in opposite order, such as
   * checked_pressed (0x393) and pressed_checked (0x396), are separate entries.
   */
  public static final int mtrl_switch_thumb = 0x7f080391;

  public static final int mtrl_switch_thumb_checked = 0x7f080392;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f080393;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080394;

  public static final int mtrl_switch_thumb_pressed = 0x7f080395;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f080396;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080397;

  public static final int mtrl_switch_thumb_unchecked = 0x7f080398;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080399;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f08039a;

  public static final int mtrl_switch_track = 0x7f08039b;

  public static final int mtrl_switch_track_decoration = 0x7f08039c;

  public static final int mtrl_tabs_default_indicator = 0x7f08039d;

  public static final int mychart_epiclogoblack = 0x7f08039e;

  public static final int mychart_epiclogoblack_inline = 0x7f08039f;

  public static final int mychart_epiclogowhite = 0x7f0803a0;

  public static final int mychart_header = 0x7f0803a1;

  public static final int mychart_icon = 0x7f0803a2;

  public static final int nav_epiclogoblack = 0x7f0803a3;

  public static final int nav_epiclogowhite = 0x7f0803a4;

  public static final int navigation_empty_icon = 0x7f0803a5;

  public static final int new_data_text_capsule = 0x7f0803a6;

  public static final int new_data_text_capsule_small_corners = 0x7f0803a7;

  public static final int new_patients_icon = 0x7f0803a8;

  /**
   * The notification_ block is contiguous from 0x3a9 to 0x3b4 (12 fields).
   * notify_panel_notification_icon_bg follows at 0x3b5 because notify sorts after notification.
   */
  public static final int notification_action_background = 0x7f0803a9;

  public static final int notification_bg = 0x7f0803aa;

  public static final int notification_bg_low = 0x7f0803ab;

  public static final int notification_bg_low_normal = 0x7f0803ac;

  public static final int notification_bg_low_pressed = 0x7f0803ad;

  public static final int notification_bg_normal = 0x7f0803ae;

  public static final int notification_bg_normal_pressed = 0x7f0803af;

  public static final int notification_icon_background = 0x7f0803b0;

  public static final int notification_oversize_large_icon_bg = 0x7f0803b1;

  public static final int notification_template_icon_bg = 0x7f0803b2;

  public static final int notification_template_icon_low_bg = 0x7f0803b3;

  public static final int notification_tile_bg = 0x7f0803b4;

  public static final int notify_panel_notification_icon_bg = 0x7f0803b5;

  /**
   * The onboarding_ block starts at 0x3b7, skipping 0x3b6, and runs contiguously to 0x3c1 (11
   * fields).
   */
  public static final int onboarding_covid_quick_access = 0x7f0803b7;

  public static final int onboarding_feed = 0x7f0803b8;

  public static final int onboarding_icon_background = 0x7f0803b9;

  public static final int onboarding_mixed_feed = 0x7f0803ba;

  public static final int onboarding_ms_circles = 0x7f0803bb;

  public static final int onboarding_ms_icons = 0x7f0803bc;

  public static final int onboarding_ms_main_circle = 0x7f0803bd;

  public static final int onboarding_ms_menu_bars = 0x7f0803be;

  public static final int onboarding_proxy_selector = 0x7f0803bf;

  public static final int onboarding_welcome = 0x7f0803c0;

  public static final int onboarding_welcome_background = 0x7f0803c1;

  public static final int ortho_icon = 0x7f0803c2;

  /**
   * overdue_task_icon is 0x3c4. 0x3c3 and 0x3c5 around it are not held by any field here.
   */
  public static final int overdue_task_icon = 0x7f0803c4;

  public static final int pause_in_circle = 0x7f0803c6;

  /**
   * The four pay_button_generic_ entries are 0x3c7–0x3ca. The plain dark and light backgrounds
   * come before the mask_dark and mask_light forms.
   */
  public static final int pay_button_generic_background_dark = 0x7f0803c7;

  public static final int pay_button_generic_background_light = 0x7f0803c8;

  public static final int pay_button_generic_background_mask_dark = 0x7f0803c9;

  public static final int pay_button_generic_background_mask_light = 0x7f0803ca;

  public static final int person = 0x7f0803cb;

  public static final int phone_with_bell = 0x7f0803cc;

  public static final int phone_with_lock = 0x7f0803cd;

  public static final int pin_with_medical_cross = 0x7f0803ce;

  /**
   * play_in_circle is 0x3d3, leaving 0x3cf–0x3d2 unassigned after pin_with_medical_cross at 0x3ce.
   */
  public static final int play_in_circle = 0x7f0803d3;

  public static final int plus_icon = 0x7f0803d4;

  public static final int preference_list_divider_material = 0x7f0803d5;

  /**
   * The pregnancyhub_ block is contiguous from 0x3d6 to 0x40c. That is 0x40c − 0x3d6 + 1 = 55
   * fields, ordered alphabetically by produce name.
   */
  public static final int pregnancyhub_acornsquash = 0x7f0803d6;

  public static final int pregnancyhub_almond = 0x7f0803d7;

  public static final int pregnancyhub_apple = 0x7f0803d8;

  public static final int pregnancyhub_artichoke = 0x7f0803d9;

  public static final int pregnancyhub_avocado = 0x7f0803da;

  public static final int pregnancyhub_beetroot = 0x7f0803db;

  public static final int pregnancyhub_bellpepper = 0x7f0803dc;

  public static final int pregnancyhub_blackberry = 0x7f0803dd;

  public static final int pregnancyhub_blueberry = 0x7f0803de;

  public static final int pregnancyhub_broccoli = 0x7f0803df;

  public static final int pregnancyhub_butternutsquash = 0x7f0803e0;

  public static final int pregnancyhub_cabbage = 0x7f0803e1;

  public static final int pregnancyhub_cantaloupe = 0x7f0803e2;

  public static final int pregnancyhub_carrot = 0x7f0803e3;

  public static final int pregnancyhub_cauliflower = 0x7f0803e4;

  public static final int pregnancyhub_celeriac = 0x7f0803e5;

  public static final int pregnancyhub_celery = 0x7f0803e6;

  public static final int pregnancyhub_cherry = 0x7f0803e7;

  public static final int pregnancyhub_coconut = 0x7f0803e8;

  public static final int pregnancyhub_corn = 0x7f0803e9;

  public static final int pregnancyhub_cucumber = 0x7f0803ea;

  public static final int pregnancyhub_durian = 0x7f0803eb;

  public static final int pregnancyhub_grape = 0x7f0803ec;

  public static final int pregnancyhub_grapefruit = 0x7f0803ed;

  public static final int pregnancyhub_honeydewmelon = 0x7f0803ee;

  public static final int pregnancyhub_jackfruit = 0x7f0803ef;

  public static final int pregnancyhub_jicama = 0x7f0803f0;

  public static final int pregnancyhub_kale = 0x7f0803f1;

  public static final int pregnancyhub_leek = 0x7f0803f2;

  public static final int pregnancyhub_lemon = 0x7f0803f3;

  public static final int pregnancyhub_lettuce = 0x7f0803f4;

  public static final int pregnancyhub_lime = 0x7f0803f5;

  public static final int pregnancyhub_mango = 0x7f0803f6;

  public static final int pregnancyhub_mushroom = 0x7f0803f7;

  public static final int pregnancyhub_onion = 0x7f0803f8;

  public static final int pregnancyhub_orange = 0x7f0803f9;

  public static final int pregnancyhub_papaya = 0x7f0803fa;

  public static final int pregnancyhub_pea = 0x7f0803fb;

  public static final int pregnancyhub_peach = 0x7f0803fc;

  public static final int pregnancyhub_pear = 0x7f0803fd;

  public static final int pregnancyhub_pineapple = 0x7f0803fe;

  public static final int pregnancyhub_plum = 0x7f0803ff;

  public static final int pregnancyhub_pomegranate = 0x7f080400;

  public static final int pregnancyhub_poppyseed = 0x7f080401;

  public static final int pregnancyhub_potato = 0x7f080402;

  public static final int pregnancyhub_pumpkin = 0x7f080403;

  public static final int pregnancyhub_raspberry = 0x7f080404;

  public static final int pregnancyhub_redcabbage = 0x7f080405;

  public static final int pregnancyhub_rhubarb = 0x7f080406;

  public static final int pregnancyhub_rutabaga = 0x7f080407;

  /**
   * smallerthanpoppyseed sorts by spelling between rutabaga and strawberry. It takes 0x408 even
   * though poppyseed itself is 0x401.
   */
  public static final int pregnancyhub_smallerthanpoppyseed = 0x7f080408;

  public static final int pregnancyhub_strawberry = 0x7f080409;

  public static final int pregnancyhub_sunflowerseed = 0x7f08040a;

  public static final int pregnancyhub_watermelon = 0x7f08040b;

  public static final int pregnancyhub_wintermelon = 0x7f08040c;

  public static final int print_onboarding_image_android = 0x7f08040d;

  public static final int privacy_policy_icon = 0x7f08040e;

  public static final int qr_code = 0x7f08040f;

  /**
   * questionnaire_task_watermark is 0x414, skipping 0x410–0x413 after qr_code.
   */
  public static final int questionnaire_task_watermark = 0x7f080414;

  /**
   * The six read_indicator_ entries are contiguous at 0x415–0x41a. Matching unread_indicator_
   * names are 0xbd higher only up to document (0x416 → 0x4d3). The extra unread _dot entry at
   * 0x4d4 shifts the rest, so envelope goes 0x417 → 0x4d5, a difference of 0xbe.
   */
  public static final int read_indicator_beaker = 0x7f080415;

  public static final int read_indicator_document = 0x7f080416;

  public static final int read_indicator_envelope = 0x7f080417;

  public static final int read_indicator_medkit = 0x7f080418;

  public static final int read_indicator_note = 0x7f080419;

  public static final int read_indicator_xray = 0x7f08041a;

  public static final int right_chevron = 0x7f08041c;

  /**
   * sdc_icon is 0x422. right_chevron is 0x41c, so 0x41d–0x421 (five values) are not held here.
   */
  public static final int sdc_icon = 0x7f080422;

  public static final int search_doctor_item_action_separator = 0x7f080423;

  public static final int search_stroke = 0x7f080424;

  /**
   * The three shape_custom_button_ entries take 0x427–0x429. They sort filled, inactive, outlined.
   */
  public static final int shape_custom_button_filled = 0x7f080427;

  public static final int shape_custom_button_inactive = 0x7f080428;

  public static final int shape_custom_button_outlined = 0x7f080429;

  public static final int signal_with_slash = 0x7f08042a;

  public static final int status_test_result = 0x7f08042b;

  public static final int stethoscope = 0x7f08042c;

  /**
   * syringe is 0x4c3, while the field before it, stethoscope, is 0x42c. The difference is 0x97 =
   * 151, so 150 values (0x42d–0x4c2) belong to no field in this class. This is the widest stretch
   * between neighbours in the table.
   */
  public static final int syringe = 0x7f0804c3;

  /**
   * The four syringe names run 0x4c3–0x4c6 in alphabetical order: syringe, syringe_emblem,
   * syringe_emblem_yield, syringe_yield.
   */
  public static final int syringe_emblem = 0x7f0804c4;

  public static final int syringe_emblem_yield = 0x7f0804c5;

  public static final int syringe_yield = 0x7f0804c6;

  public static final int terms_service_icon = 0x7f0804c7;

  public static final int test_level_drawable = 0x7f0804c8;

  public static final int texas_map = 0x7f0804c9;

  /**
   * The thumbnail_ entries begin at 0x4cd, skipping 0x4ca–0x4cc after the map entry at 0x4c9.
   */
  public static final int thumbnail_covidcredentials = 0x7f0804cd;

  public static final int thumbnail_shareeverywhere = 0x7f0804ce;

  public static final int thumbnail_videovisit = 0x7f0804cf;

  public static final int tooltip_frame_dark = 0x7f0804d0;

  public static final int tooltip_frame_light = 0x7f0804d1;

  /**
   * The seven unread_indicator_ names are contiguous at 0x4d2–0x4d8. _dot has no read_indicator_
   * counterpart, so it cannot be reached by adding a fixed offset to any read_ value.
   */
  public static final int unread_indicator_beaker = 0x7f0804d2;

  public static final int unread_indicator_document = 0x7f0804d3;

  public static final int unread_indicator_dot = 0x7f0804d4;

  public static final int unread_indicator_envelope = 0x7f0804d5;

  public static final int unread_indicator_medkit = 0x7f0804d6;

  public static final int unread_indicator_note = 0x7f0804d7;

  public static final int unread_indicator_xray = 0x7f0804d8;

  public static final int video_icon = 0x7f0804d9;

  public static final int vuc_icon = 0x7f0804da;

  public static final int warning_banner_icon = 0x7f0804db;

  public static final int welcome_screen_logo = 0x7f0804dc;

  public static final int whats_new_icon = 0x7f0804dd;

  /**
   * The wp_ block is the largest contiguous run. It goes from 0x4de to 0x668: 0x668 − 0x4de = 394,
   * plus one gives 395 fields, with no value skipped inside it. Inserting an entry here would
   * collide with a neighbouring value unless every later value were moved.
   */
  public static final int wp_2do_expand_more_white = 0x7f0804de;

  public static final int wp_abnormal = 0x7f0804df;

  public static final int wp_actionbar_logo_dark = 0x7f0804e0;

  public static final int wp_actionbar_logo_light = 0x7f0804e1;

  public static final int wp_add_attachment = 0x7f0804e2;

  public static final int wp_add_icon = 0x7f0804e3;

  public static final int wp_alert_access_expiry = 0x7f0804e4;

  public static final int wp_alert_jump = 0x7f0804e5;

  public static final int wp_alert_notification_background = 0x7f0804e6;

  public static final int wp_alert_notification_background_dark = 0x7f0804e7;

  public static final int wp_allergies_icon = 0x7f0804e8;

  /**
   * The eight wp_allergy_ names fill 0x4e9–0x4f0. wp_allergy_default sorts among them at 0x4eb
   * rather than first.
   */
  public static final int wp_allergy_animal = 0x7f0804e9;

  public static final int wp_allergy_chemical = 0x7f0804ea;

  public static final int wp_allergy_default = 0x7f0804eb;

  public static final int wp_allergy_drug = 0x7f0804ec;

  public static final int wp_allergy_environment = 0x7f0804ed;

  public static final int wp_allergy_food = 0x7f0804ee;

  public static final int wp_allergy_plant = 0x7f0804ef;

  public static final int wp_allergy_systemic = 0x7f0804f0;

  public static final int wp_announcements_alert = 0x7f0804f1;

  public static final int wp_apt_arrival_permission_warning = 0x7f0804f2;

  public static final int wp_arrow_navigation = 0x7f0804f3;

  public static final int wp_attachments_paperclip = 0x7f0804f4;

  public static final int wp_authenticate_code_icon = 0x7f0804f5;

  public static final int wp_banner_background_default = 0x7f0804f6;

  public static final int wp_bottom_end_shadow = 0x7f0804f7;

  public static final int wp_brokenlink_badge = 0x7f0804f8;

  public static final int wp_button_background_round = 0x7f0804f9;

  public static final int wp_button_background_round_shape = 0x7f0804fa;

  public static final int wp_button_flat_disabled = 0x7f0804fb;

  public static final int wp_button_login = 0x7f0804fc;

  public static final int wp_button_login_selector = 0x7f0804fd;

  public static final int wp_calendar = 0x7f0804fe;

  public static final int wp_card_transparency_pressed = 0x7f0804ff;

  public static final int wp_card_transparency_white_pressed = 0x7f080500;

  /**
   * The five wp_card_type_ names are consecutive at 0x501–0x505, in alphabetical order of the card
   * network name.
   */
  public static final int wp_card_type_american_express = 0x7f080501;

  public static final int wp_card_type_diners_club = 0x7f080502;

  public static final int wp_card_type_discover = 0x7f080503;

  public static final int wp_card_type_master_card = 0x7f080504;

  public static final int wp_card_type_visa = 0x7f080505;

  public static final int wp_careteam_black_translucent_background = 0x7f080506;

  public static final int wp_careteam_featured_provider_pin = 0x7f080507;

  public static final int wp_careteam_icon_forward_chevron_ios_style = 0x7f080508;

  public static final int wp_careteam_location_status_icon = 0x7f080509;

  public static final int wp_careteam_providerlist_filter_icon = 0x7f08050a;

  public static final int wp_careteam_schedule_appointment_icon = 0x7f08050b;

  public static final int wp_careteam_send_message_icon = 0x7f08050c;

  public static final int wp_careteam_widget_encounter_seeall_icon = 0x7f08050d;

  public static final int wp_checkbox_background_gray = 0x7f08050e;

  public static final int wp_checkbox_background_green = 0x7f08050f;

  public static final int wp_checkbox_remember_selector = 0x7f080510;

  public static final int wp_checkmark = 0x7f080511;

  public static final int wp_circle = 0x7f080512;

  public static final int wp_circle_border = 0x7f080513;

  public static final int wp_circle_with_question_mark = 0x7f080514;

  public static final int wp_clock_lightgray = 0x7f080515;

  public static final int wp_colored_external_data_icon = 0x7f080516;

  public static final int wp_colored_magnifying_glass = 0x7f080517;

  public static final int wp_companion_appointment_background = 0x7f080518;

  public static final int wp_component_table_background = 0x7f080519;

  public static final int wp_core_circle_background = 0x7f08051a;

  public static final int wp_core_rounded_rectangle_background = 0x7f08051b;

  public static final int wp_data_loading_error = 0x7f08051c;

  public static final int wp_day_week_month_year_background = 0x7f08051d;

  /**
   * The four wp_dot_indicator_ names take 0x51e–0x521. Each empty or full form is followed by its
   * _bk variant.
   */
  public static final int wp_dot_indicator_empty = 0x7f08051e;

  public static final int wp_dot_indicator_empty_bk = 0x7f08051f;

  public static final int wp_dot_indicator_full = 0x7f080520;

  public static final int wp_dot_indicator_full_bk = 0x7f080521;

  public static final int wp_download_generic = 0x7f080522;

  public static final int wp_edit_text_password = 0x7f080523;

  public static final int wp_edit_text_round_rect_box = 0x7f080524;

  public static final int wp_edit_text_style = 0x7f080525;

  public static final int wp_edit_text_username = 0x7f080526;

  public static final int wp_email_delivery_method_icon = 0x7f080527;

  public static final int wp_empty_divider = 0x7f080528;

  public static final int wp_envelope_filled = 0x7f080529;

  public static final int wp_external_data = 0x7f08052a;

  public static final int wp_external_data_badge = 0x7f08052b;

  public static final int wp_external_data_default_logo = 0x7f08052c;

  public static final int wp_external_data_error = 0x7f08052d;

  public static final int wp_external_h2g_organization = 0x7f08052e;

  public static final int wp_eye = 0x7f08052f;

  public static final int wp_eye_crossed_out = 0x7f080530;

  public static final int wp_feature_circle = 0x7f080531;

  public static final int wp_feed_error = 0x7f080532;

  /**
   * The wp_flag_icon_ names fill 0x533–0x543 contiguously (17 fields). _none and _search are not
   * country codes, but they sort by spelling among the two-letter suffixes.
   */
  public static final int wp_flag_icon_ae = 0x7f080533;

  public static final int wp_flag_icon_au = 0x7f080534;

  public static final int wp_flag_icon_be = 0x7f080535;

  public static final int wp_flag_icon_ca = 0x7f080536;

  public static final int wp_flag_icon_ch = 0x7f080537;

  public static final int wp_flag_icon_dk = 0x7f080538;

  public static final int wp_flag_icon_fi = 0x7f080539;

  public static final int wp_flag_icon_gb = 0x7f08053a;

  public static final int wp_flag_icon_lb = 0x7f08053b;

  public static final int wp_flag_icon_nl = 0x7f08053c;

  public static final int wp_flag_icon_no = 0x7f08053d;

  public static final int wp_flag_icon_none = 0x7f08053e;

  public static final int wp_flag_icon_sa = 0x7f08053f;

  public static final int wp_flag_icon_search = 0x7f080540;

  public static final int wp_flag_icon_sg = 0x7f080541;

  public static final int wp_flag_icon_us = 0x7f080542;

  public static final int wp_flag_icon_za = 0x7f080543;

  public static final int wp_fragment_personalize_item_color_selected = 0x7f080544;

  public static final int wp_fragment_personalize_item_color_unselected = 0x7f080545;

  public static final int wp_geo_needle = 0x7f080546;

  public static final int wp_gft_device = 0x7f080547;

  public static final int wp_gft_google_fit = 0x7f080548;

  public static final int wp_globe = 0x7f080549;

  public static final int wp_globe_hospitalbuilding = 0x7f08054a;

  public static final int wp_h2g_error = 0x7f08054b;

  public static final int wp_happy_together_intro = 0x7f08054c;

  public static final int wp_health_connect_device = 0x7f08054d;

  public static final int wp_health_issues_icon = 0x7f08054e;

  public static final int wp_health_links_android_device = 0x7f08054f;

  public static final int wp_health_links_arrow = 0x7f080550;

  public static final int wp_health_links_arrow_dotted = 0x7f080551;

  public static final int wp_health_links_ios_device = 0x7f080552;

  public static final int wp_health_links_sync = 0x7f080553;

  public static final int wp_health_links_wifi = 0x7f080554;

  public static final int wp_hmp_new_tail = 0x7f080555;

  public static final int wp_hmp_new_tail_border = 0x7f080556;

  public static final int wp_hsu_screening_background = 0x7f080557;

  public static final int wp_ic_chevron_end = 0x7f080558;

  public static final int wp_ic_circle = 0x7f080559;

  public static final int wp_ic_search = 0x7f08055a;

  /**
   * wp_icon is 0x55b, and the wp_icon_ names that follow run unbroken up to wp_icon_warning_large
   * at 0x5c2. The bare name comes first because it is the shortest.
   */
  public static final int wp_icon = 0x7f08055b;

  public static final int wp_icon_2d_barcode = 0x7f08055c;

  public static final int wp_icon_action_accept = 0x7f08055d;

  public static final int wp_icon_action_accounts = 0x7f08055e;

  public static final int wp_icon_action_compose = 0x7f08055f;

  public static final int wp_icon_action_discard = 0x7f080560;

  public static final int wp_icon_action_edit = 0x7f080561;

  public static final int wp_icon_action_home = 0x7f080562;

  public static final int wp_icon_action_new = 0x7f080563;

  /**
   * Each of the four next and previous item names has a _dark partner one value higher, e.g.
   * next_item 0x564 and next_item_dark 0x565.
   */
  public static final int wp_icon_action_next_item = 0x7f080564;

  public static final int wp_icon_action_next_item_dark = 0x7f080565;

  public static final int wp_icon_action_previous_item = 0x7f080566;

  public static final int wp_icon_action_previous_item_dark = 0x7f080567;

  public static final int wp_icon_action_reply = 0x7f080568;

  public static final int wp_icon_action_save = 0x7f080569;

  public static final int wp_icon_action_schedule = 0x7f08056a;

  public static final int wp_icon_action_sendmsg = 0x7f08056b;

  public static final int wp_icon_action_settings = 0x7f08056c;

  public static final int wp_icon_action_view_as_list = 0x7f08056d;

  public static final int wp_icon_add_to_cal = 0x7f08056e;

  public static final int wp_icon_alarm = 0x7f08056f;

  public static final int wp_icon_appointment_task = 0x7f080570;

  public static final int wp_icon_appointments_pvg = 0x7f080571;

  public static final int wp_icon_backspace = 0x7f080572;

  public static final int wp_icon_biometric = 0x7f080573;

  public static final int wp_icon_blue_arrow = 0x7f080574;

  public static final int wp_icon_bluetooth = 0x7f080575;

  public static final int wp_icon_call = 0x7f080576;

  public static final int wp_icon_camera_off = 0x7f080577;

  public static final int wp_icon_cancel = 0x7f080578;

  public static final int wp_icon_careteam = 0x7f080579;

  public static final int wp_icon_change_appointment = 0x7f08057a;

  public static final int wp_icon_changes_tab_bar = 0x7f08057b;

  public static final int wp_icon_check_in_online = 0x7f08057c;

  public static final int wp_icon_chevron_end = 0x7f08057d;

  public static final int wp_icon_circle_check = 0x7f08057e;

  public static final int wp_icon_circle_check_outline = 0x7f08057f;

  public static final int wp_icon_clear_normal = 0x7f080580;

  public static final int wp_icon_clock = 0x7f080581;

  public static final int wp_icon_completed_task = 0x7f080582;

  public static final int wp_icon_confirm = 0x7f080583;

  public static final int wp_icon_default_person = 0x7f080584;

  public static final int wp_icon_delete = 0x7f080585;

  public static final int wp_icon_directions = 0x7f080586;

  public static final int wp_icon_doctorwithpencil = 0x7f080587;

  public static final int wp_icon_double_checkmark = 0x7f080588;

  public static final int wp_icon_draggable = 0x7f080589;

  public static final int wp_icon_education_task = 0x7f08058a;

  public static final int wp_icon_familyaccess = 0x7f08058b;

  public static final int wp_icon_familyaccess_colored = 0x7f08058c;

  public static final int wp_icon_flowsheet_task = 0x7f08058d;

  public static final int wp_icon_general_task = 0x7f08058e;

  public static final int wp_icon_geo_monitored_active = 0x7f08058f;

  public static final int wp_icon_geo_monitored_active_animated = 0x7f080590;

  public static final int wp_icon_geo_monitored_inactive = 0x7f080591;

  public static final int wp_icon_hang_up = 0x7f080592;

  public static final int wp_icon_help = 0x7f080593;

  public static final int wp_icon_hm_request_appointment = 0x7f080594;

  public static final int wp_icon_hm_schedule_appointment = 0x7f080595;

  public static final int wp_icon_info = 0x7f080596;

  public static final int wp_icon_keyboard = 0x7f080597;

  public static final int wp_icon_keypad = 0x7f080598;

  public static final int wp_icon_location = 0x7f080599;

  public static final int wp_icon_med_task = 0x7f08059a;

  public static final int wp_icon_message_sent = 0x7f08059b;

  public static final int wp_icon_microphone_off = 0x7f08059c;

  public static final int wp_icon_microphone_on = 0x7f08059d;

  public static final int wp_icon_more_horizontal = 0x7f08059e;

  public static final int wp_icon_more_info = 0x7f08059f;

  public static final int wp_icon_not_done = 0x7f0805a0;

  public static final int wp_icon_notifications = 0x7f0805a1;

  public static final int wp_icon_notifications_on = 0x7f0805a2;

  public static final int wp_icon_notifications_on_indicator = 0x7f0805a3;

  public static final int wp_icon_notifications_outline = 0x7f0805a4;

  public static final int wp_icon_openurl = 0x7f0805a5;

  public static final int wp_icon_pay_copay = 0x7f0805a6;

  public static final int wp_icon_pay_copay_world = 0x7f0805a7;

  public static final int wp_icon_pct = 0x7f0805a8;

  public static final int wp_icon_person = 0x7f0805a9;

  public static final int wp_icon_phone = 0x7f0805aa;

  public static final int wp_icon_plus = 0x7f0805ab;

  public static final int wp_icon_prep_step_complete = 0x7f0805ac;

  public static final int wp_icon_progress_tab_bar = 0x7f0805ad;

  public static final int wp_icon_questionnaire = 0x7f0805ae;

  public static final int wp_icon_refresh_alt = 0x7f0805af;

  public static final int wp_icon_remove_circle_outline = 0x7f0805b0;

  public static final int wp_icon_rotate_camera = 0x7f0805b1;

  public static final int wp_icon_share = 0x7f0805b2;

  public static final int wp_icon_starwand = 0x7f0805b3;

  public static final int wp_icon_statements = 0x7f0805b4;

  public static final int wp_icon_thumb = 0x7f0805b5;

  /**
   * The five wp_icon_time_ names take 0x5b6–0x5ba in the order bedtime, byendofday, evening,
   * midday, morning. That order is alphabetical, not chronological.
   */
  public static final int wp_icon_time_bedtime = 0x7f0805b6;

  public static final int wp_icon_time_byendofday = 0x7f0805b7;

  public static final int wp_icon_time_evening = 0x7f0805b8;

  public static final int wp_icon_time_midday = 0x7f0805b9;

  public static final int wp_icon_time_morning = 0x7f0805ba;

  public static final int wp_icon_todo_healthadvisories = 0x7f0805bb;

  public static final int wp_icon_undo = 0x7f0805bc;

  public static final int wp_icon_vv_participants = 0x7f0805bd;

  public static final int wp_icon_wait_list_add = 0x7f0805be;

  public static final int wp_icon_wait_list_remove = 0x7f0805bf;

  public static final int wp_icon_wand = 0x7f0805c0;

  public static final int wp_icon_warning = 0x7f0805c1;

  public static final int wp_icon_warning_large = 0x7f0805c2;

  public static final int wp_immunizations_icon = 0x7f0805c3;

  public static final int wp_inbox_messages = 0x7f0805c4;

  public static final int wp_indicator_filled = 0x7f0805c5;

  public static final int wp_indicator_outline = 0x7f0805c6;

  /**
   * wp_information_circle_outline (0x5c8) and wp_informationcircle_outline (0x5c9) differ only by
   * an underscore and hold different values.
   */
  public static final int wp_information_circle_gray = 0x7f0805c7;

  public static final int wp_information_circle_outline = 0x7f0805c8;

  public static final int wp_informationcircle_outline = 0x7f0805c9;

  public static final int wp_item_feed_now_new_item_circle = 0x7f0805ca;

  public static final int wp_legacy_personalize_item_color = 0x7f0805cb;

  public static final int wp_legacy_personalize_item_color_selected = 0x7f0805cc;

  public static final int wp_legacy_personalize_item_color_unselected = 0x7f0805cd;

  public static final int wp_linked_account_bell = 0x7f0805ce;

  public static final int wp_list_divider = 0x7f0805cf;

  public static final int wp_locationarrow = 0x7f0805d0;

  public static final int wp_login_button = 0x7f0805d1;

  public static final int wp_magnifying_glass = 0x7f0805d2;

  public static final int wp_magnifying_glass_grayscale = 0x7f0805d3;

  public static final int wp_med_encounterspecific_hidden_medications_icon = 0x7f0805d4;

  public static final int wp_medications_icon = 0x7f0805d5;

  public static final int wp_menu_circle_background = 0x7f0805d6;

  public static final int wp_menu_clear_search = 0x7f0805d7;

  public static final int wp_menu_rounded_background = 0x7f0805d8;

  public static final int wp_menu_search_background = 0x7f0805d9;

  public static final int wp_menu_search_cursor = 0x7f0805da;

  public static final int wp_message_bubble_oval = 0x7f0805db;

  public static final int wp_message_bubble_oval_solid_background = 0x7f0805dc;

  public static final int wp_message_bubble_oval_stroke_background = 0x7f0805dd;

  public static final int wp_message_tail = 0x7f0805de;

  public static final int wp_messagetask_appointment = 0x7f0805df;

  public static final int wp_messagetask_complete = 0x7f0805e0;

  public static final int wp_messagetask_questionnaire = 0x7f0805e1;

  public static final int wp_messagetask_unavailable = 0x7f0805e2;

  public static final int wp_more_dots_background = 0x7f0805e3;

  public static final int wp_more_dots_icon = 0x7f0805e4;

  public static final int wp_msg_attachment_item_shape = 0x7f0805e5;

  public static final int wp_no_thumbnail_image = 0x7f0805e6;

  public static final int wp_no_thumbnail_video = 0x7f0805e7;

  public static final int wp_notification_background = 0x7f0805e8;

  public static final int wp_now_activity_chevron_right = 0x7f0805e9;

  public static final int wp_now_activity_unread_badge = 0x7f0805ea;

  public static final int wp_now_close_menu_item_background = 0x7f0805eb;

  public static final int wp_now_context_inpatient = 0x7f0805ec;

  public static final int wp_now_context_inpatient_footer_left = 0x7f0805ed;

  public static final int wp_now_context_inpatient_footer_right = 0x7f0805ee;

  public static final int wp_now_context_inpatient_item_feed_header_background = 0x7f0805ef;

  /**
   * The six inpatient feed header background names fill 0x5f0–0x5f5. All end_ names come before
   * all start_ names, and within each group afternoon, evening, morning follow alphabetically.
   */
  public static final int wp_now_context_inpatient_item_feed_header_background_end_afternoon = 0x7f0805f0;

  public static final int wp_now_context_inpatient_item_feed_header_background_end_evening = 0x7f0805f1;

  public static final int wp_now_context_inpatient_item_feed_header_background_end_morning = 0x7f0805f2;

  public static final int wp_now_context_inpatient_item_feed_header_background_start_afternoon = 0x7f0805f3;

  public static final int wp_now_context_inpatient_item_feed_header_background_start_evening = 0x7f0805f4;

  public static final int wp_now_context_inpatient_item_feed_header_background_start_morning = 0x7f0805f5;

  public static final int wp_now_icon = 0x7f0805f6;

  /**
   * Several wp_now_icon_ names have a _classic partner exactly one value above, e.g. medications
   * 0x601 and medications_classic 0x602. Names without a partner, such as wp_now_icon_missing
   * (0x605), break that pairing, so a fixed offset only works for each pair.
   */
  public static final int wp_now_icon_checklist = 0x7f0805f7;

  public static final int wp_now_icon_continuingcare = 0x7f0805f8;

  public static final int wp_now_icon_continuingcare_classic = 0x7f0805f9;

  public static final int wp_now_icon_custom_fdi = 0x7f0805fa;

  public static final int wp_now_icon_custom_fdi_classic = 0x7f0805fb;

  public static final int wp_now_icon_education = 0x7f0805fc;

  public static final int wp_now_icon_education_classic = 0x7f0805fd;

  public static final int wp_now_icon_inpatient_end = 0x7f0805fe;

  public static final int wp_now_icon_inpatient_location = 0x7f0805ff;

  public static final int wp_now_icon_inpatient_start = 0x7f080600;

  public static final int wp_now_icon_medications = 0x7f080601;

  public static final int wp_now_icon_medications_classic = 0x7f080602;

  public static final int wp_now_icon_messages = 0x7f080603;

  public static final int wp_now_icon_messages_classic = 0x7f080604;

  public static final int wp_now_icon_missing = 0x7f080605;

  public static final int wp_now_icon_moviecamera = 0x7f080606;

  public static final int wp_now_icon_mydocuments = 0x7f080607;

  public static final int wp_now_icon_mydocuments_classic = 0x7f080608;

  public static final int wp_now_icon_notes = 0x7f080609;

  public static final int wp_now_icon_paperstack = 0x7f08060a;

  public static final int wp_now_icon_proxyaccess = 0x7f08060b;

  public static final int wp_now_icon_questionnaires = 0x7f08060c;

  public static final int wp_now_icon_questionnaires_classic = 0x7f08060d;

  public static final int wp_now_icon_requests = 0x7f08060e;

  public static final int wp_now_icon_requests_classic = 0x7f08060f;

  public static final int wp_now_icon_testresults = 0x7f080610;

  public static final int wp_now_icon_testresults_classic = 0x7f080611;

  public static final int wp_now_notification_background = 0x7f080612;

  public static final int wp_now_notification_background_switcher = 0x7f080613;

  /**
   * The five wp_now_tab_icon_ names are contiguous at 0x614–0x618. They hold different values from
   * the wp_now_icon_ names with similar suffixes.
   */
  public static final int wp_now_tab_icon_careteam = 0x7f080614;

  public static final int wp_now_tab_icon_education = 0x7f080615;

  public static final int wp_now_tab_icon_medications = 0x7f080616;

  public static final int wp_now_tab_icon_problems = 0x7f080617;

  public static final int wp_now_tab_icon_testresults = 0x7f080618;

  public static final int wp_onboarding_circle = 0x7f080619;

  public static final int wp_outline_dashed_rounded_rect = 0x7f08061a;

  public static final int wp_password_change_icon = 0x7f08061b;

  public static final int wp_password_forgot_icon = 0x7f08061c;

  public static final int wp_pct_delete = 0x7f08061d;

  public static final int wp_pct_edit = 0x7f08061e;

  public static final int wp_pdf_icon = 0x7f08061f;

  public static final int wp_pdf_page_count_background = 0x7f080620;

  public static final int wp_pdf_page_number_background = 0x7f080621;

  public static final int wp_pencil = 0x7f080622;

  public static final int wp_person_with_plus = 0x7f080623;

  public static final int wp_personalize_color_picker_button_background = 0x7f080624;

  public static final int wp_personalize_color_picker_button_selected = 0x7f080625;

  public static final int wp_personalize_color_picker_button_unselected = 0x7f080626;

  public static final int wp_progress_bar = 0x7f080627;

  public static final int wp_provider_unread_message = 0x7f080628;

  public static final int wp_provider_unread_shape = 0x7f080629;

  public static final int wp_proxy_switcher_arrow = 0x7f08062a;

  public static final int wp_proxy_switcher_background = 0x7f08062b;

  /**
   * wp_pulsing_heard_fg (0x62c) and wp_pulsing_heart_bg (0x62d) are adjacent. They sort in that
   * order because of the spelling of their names as written.
   */
  public static final int wp_pulsing_heard_fg = 0x7f08062c;

  public static final int wp_pulsing_heart_bg = 0x7f08062d;

  public static final int wp_question_circle = 0x7f08062e;

  public static final int wp_read_indicator_envelope = 0x7f08062f;

  public static final int wp_refresh_icon = 0x7f080630;

  public static final int wp_schedule_hide_medications_icon = 0x7f080631;

  public static final int wp_search_name = 0x7f080632;

  public static final int wp_searchicon = 0x7f080633;

  /**
   * The three wp_segmented_control_ names take 0x634–0x636 as left, mid and right. That
   * alphabetical order happens to match their position.
   */
  public static final int wp_segmented_control_left_segment = 0x7f080634;

  public static final int wp_segmented_control_mid_segment = 0x7f080635;

  public static final int wp_segmented_control_right_segment = 0x7f080636;

  public static final int wp_sent_messages = 0x7f080637;

  public static final int wp_settings_email_phone = 0x7f080638;

  public static final int wp_shape_circle = 0x7f080639;

  public static final int wp_share_everywhere_allergies_icon = 0x7f08063a;

  public static final int wp_share_everywhere_health_issues_icon = 0x7f08063b;

  public static final int wp_share_everywhere_immunizations_icon = 0x7f08063c;

  public static final int wp_share_everywhere_logo = 0x7f08063d;

  public static final int wp_share_everywhere_medications_icon = 0x7f08063e;

  public static final int wp_share_everywhere_token_background = 0x7f08063f;

  public static final int wp_simple_globe = 0x7f080640;

  /**
   * The six wp_slot_circle_ names fill 0x641–0x646. The _wknd forms follow their base directly,
   * and selected_empty comes after selected.
   */
  public static final int wp_slot_circle_available = 0x7f080641;

  public static final int wp_slot_circle_available_wknd = 0x7f080642;

  public static final int wp_slot_circle_empty = 0x7f080643;

  public static final int wp_slot_circle_empty_wknd = 0x7f080644;

  public static final int wp_slot_circle_selected = 0x7f080645;

  public static final int wp_slot_circle_selected_empty = 0x7f080646;

  public static final int wp_slot_rectangle_border = 0x7f080647;

  public static final int wp_slot_rectangle_border_pressed = 0x7f080648;

  public static final int wp_slot_rectangle_border_selector = 0x7f080649;

  public static final int wp_sms_delivery_method_icon = 0x7f08064a;

  public static final int wp_switch_org_icon = 0x7f08064b;

  public static final int wp_task_icon = 0x7f08064c;

  public static final int wp_text_area_border = 0x7f08064d;

  public static final int wp_tiff_icon = 0x7f08064e;

  public static final int wp_tmh_add_readings = 0x7f08064f;

  public static final int wp_tmh_manage_connections = 0x7f080650;

  public static final int wp_tmh_row_more_info = 0x7f080651;

  public static final int wp_todo_checkmark_circle = 0x7f080652;

  public static final int wp_todo_layout_rounded_corners = 0x7f080653;

  public static final int wp_todo_summary_background = 0x7f080654;

  public static final int wp_totp_delivery_method_icon = 0x7f080655;

  public static final int wp_tutorial_back = 0x7f080656;

  public static final int wp_tutorial_forward = 0x7f080657;

  public static final int wp_tutorial_page_indicator = 0x7f080658;

  public static final int wp_tutorial_page_indicator_default = 0x7f080659;

  public static final int wp_tutorial_page_indicator_selected = 0x7f08065a;

  public static final int wp_two_factor_code_entry_background = 0x7f08065b;

  public static final int wp_two_factor_code_entry_background_white = 0x7f08065c;

  public static final int wp_two_factor_enrollment_icon = 0x7f08065d;

  public static final int wp_two_factor_enrollment_skipped_icon = 0x7f08065e;

  public static final int wp_two_factor_onboarding_badge_background = 0x7f08065f;

  /**
   * The two-factor onboarding steps sort as one, three, two, so step_three is 0x661 and step_two
   * is 0x662. The values do not follow step order, and code must use each step's own name.
   */
  public static final int wp_two_factor_onboarding_step_one = 0x7f080660;

  public static final int wp_two_factor_onboarding_step_three = 0x7f080661;

  public static final int wp_two_factor_onboarding_step_two = 0x7f080662;

  public static final int wp_unread_indicator_envelope = 0x7f080663;

  public static final int wp_upcoming_appt_arrival_view_background_default = 0x7f080664;

  public static final int wp_video_visit_button_prefix = 0x7f080665;

  public static final int wp_video_visit_list = 0x7f080666;

  public static final int wp_video_visit_list_disabled = 0x7f080667;

  public static final int wp_waiting_room_background = 0x7f080668;

  /**
   * yield_yellow is 0x669, the highest value in the class and the last of the inline-initialized
   * fields. It is one above the end of the wp_ block at 0x668.
   */
  public static final int yield_yellow = 0x7f080669;

  static {
    // Runs once during class initialization, before any static field of this class can be read.
    // These two assignments give the blank finals their only values. Any read of ic_empty_pin
    // triggers this initializer, then loads the field at run time.
    ic_empty_pin = 0x7f080275;
    // The value 0x7f080279 keeps ic_filled_pin between its alphabetical neighbours, so the
    // ascending order of the whole table holds after initialization.
    ic_filled_pin = 0x7f080279;
  }

  /**
   * Private and empty, so no instance can be created from outside the class. All members are
   * static and are reached through the class name alone.
   */
  private R$drawable() {
  }
}
