/*
 * Holds a flat table of named int constants that map identifier names to fixed integer values,
 * with no methods and no state beyond those values. Every value has the upper half 0x7f0a and
 * differs only in its lower 16 bits, which run from 0x031c at the first field to 0x04e0 at the
 * last, one value per field, 453 in all. Other code refers to an entry by its field name to get
 * the int. Each field is a static final int set from a literal, so Java treats it as a
 * compile-time constant and copies the value into each caller at build time, so changing a number
 * here only reaches classes that are recompiled.
 */
package org.dorredex.methodistmobile;

/**
 * The class is final and declares only static fields, so it cannot be subclassed and its entries
 * are reached through the class name: R$id.cradle yields 0x7f0a0322. Because every field is a
 * compile-time constant, any of them can serve as a case label in a switch on an int. Java
 * identifiers are case-sensitive, so two fields whose names differ only in letter case are
 * separate constants with separate values.
 */
public final class R$id {
        /**
         * From this first entry the low 16 bits count up by one per field, so a value can be
         * worked out from its position among the fields, counting fields and not text lines. For
         * example, cradle is the sixth field after this one and holds 0x031c + 6 = 0x0322.
         */
        public static final int covid_vaccine_sync_row_title = 0x7f0a031c;
        public static final int covid_vaccine_sync_row_warning = 0x7f0a031d;
        public static final int covid_vaccine_sync_unreconciled_warning_text = 0x7f0a031e;
        public static final int covid_vaccine_sync_unsupported_warning_text = 0x7f0a031f;
        public static final int covid_vaccine_sync_update_sources_rows = 0x7f0a0320;
        public static final int covid_vaccine_sync_update_sources_text = 0x7f0a0321;
        public static final int cradle = 0x7f0a0322;
        public static final int create_your_own_account_btn = 0x7f0a0323;
        public static final int credit_card_select = 0x7f0a0324;
        public static final int creditcard_text = 0x7f0a0325;
        public static final int currentState = 0x7f0a0326;
        public static final int currentVersion = 0x7f0a0327;
        public static final int current_step_card = 0x7f0a0328;
        public static final int current_step_details_text = 0x7f0a0329;
        public static final int current_step_icon = 0x7f0a032a;
        public static final int current_step_icon_container = 0x7f0a032b;
        public static final int current_step_layout = 0x7f0a032c;
        public static final int current_step_title_text = 0x7f0a032d;
        public static final int custom = 0x7f0a032e;
        public static final int customPanel = 0x7f0a032f;
        public static final int cut = 0x7f0a0330;
        public static final int cvc_edit_text = 0x7f0a0331;
        public static final int cvc_text_input_layout = 0x7f0a0332;
        /**
         * The nine czv_ entries hold 0x0333 through 0x033b, so 0x033b - 0x0333 = 8 steps span nine
         * fields, with no value skipped inside the group.
         */
        public static final int czv_entry_view = 0x7f0a0333;
        public static final int czv_header = 0x7f0a0334;
        public static final int czv_info = 0x7f0a0335;
        public static final int czv_resend_button = 0x7f0a0336;
        public static final int czv_submit_button = 0x7f0a0337;
        public static final int czv_whitelist_no_button = 0x7f0a0338;
        public static final int czv_whitelist_radio_group = 0x7f0a0339;
        public static final int czv_whitelist_yes_button = 0x7f0a033a;
        public static final int czv_whitelisting_label = 0x7f0a033b;
        /**
         * This checks the counting rule further down: dark is the 32nd field after the first and
         * holds 0x031c + 0x20 = 0x033c.
         */
        public static final int dark = 0x7f0a033c;
        public static final int dataBinding = 0x7f0a033d;
        public static final int dateContainer = 0x7f0a033e;
        public static final int date_picker_actions = 0x7f0a033f;
        public static final int date_select = 0x7f0a0340;
        public static final int date_text = 0x7f0a0341;
        public static final int day_no_availability = 0x7f0a0342;
        public static final int decelerate = 0x7f0a0343;
        public static final int decelerateAndComplete = 0x7f0a0344;
        public static final int decor_content_parent = 0x7f0a0345;
        public static final int deep_link_icon = 0x7f0a0346;
        public static final int default_activity_button = 0x7f0a0347;
        public static final int delete_confirm_message = 0x7f0a0348;
        public static final int delete_title = 0x7f0a0349;
        public static final int deletionConfirmFragment = 0x7f0a034a;
        public static final int deltaRelative = 0x7f0a034b;
        public static final int deny_btn = 0x7f0a034c;
        public static final int dependency_ordering = 0x7f0a034d;
        public static final int description = 0x7f0a034e;
        public static final int design_bottom_sheet = 0x7f0a034f;
        public static final int design_menu_item_action_area = 0x7f0a0350;
        public static final int design_menu_item_action_area_stub = 0x7f0a0351;
        public static final int design_menu_item_text = 0x7f0a0352;
        public static final int design_navigation_view = 0x7f0a0353;
        public static final int detail_close = 0x7f0a0354;
        public static final int details = 0x7f0a0355;
        public static final int details_text = 0x7f0a0356;
        /**
         * This entry holds 0x0357. The next value, 0x0358, goes to the first field below the
         * comment block, so the count runs on through those six entries without a gap.
         */
        public static final int details_text_container = 0x7f0a0357;
        /**
         * Ordering is by character code, not case-insensitive. Upper-case 'C' (0x43) sorts before
         * lower-case 'c' (0x63), so "elroRoError" gets 0x0358 and comes ahead of "elroroNavHost"
         * at 0x0359.
         */
        public static final int elroRoError = 0x7f0a0358;
        public static final int elroroNavHost = 0x7f0a0359;
        public static final int elroro_announce = 0x7f0a035a;
        public static final int elroro_announcement_container = 0x7f0a035b;
        public static final int elroro_auth_root = 0x7f0a035c;
        public static final int elroro_nav_graph = 0x7f0a035d;
        /**
         * dialog_button takes 0x035e, directly after the six entries at 0x0358 to 0x035d. Values
         * therefore follow each field's position in this list and not the alphabetical order of
         * the names: every elroRo and elroro name holds a lower value than dialog_button, even
         * though "di" comes before "el". Code that needs these ids in a given order has to sort
         * them by value or by name itself.
         */
        public static final int dialog_button = 0x7f0a035e;
        public static final int dialog_close = 0x7f0a035f;
        public static final int dialog_header = 0x7f0a0360;
        public static final int dimensions = 0x7f0a0361;
        public static final int direct = 0x7f0a0362;
        public static final int disableHome = 0x7f0a0363;
        public static final int disableIntraAutoTransition = 0x7f0a0364;
        public static final int disablePostScroll = 0x7f0a0365;
        public static final int disableScroll = 0x7f0a0366;
        public static final int disabled = 0x7f0a0367;
        public static final int disabled_switch = 0x7f0a0368;
        public static final int disclosure_text = 0x7f0a0369;
        public static final int disclosure_title = 0x7f0a036a;
        public static final int disjoint = 0x7f0a036b;
        public static final int distance_from_label = 0x7f0a036c;
        public static final int distance_slider_group = 0x7f0a036d;
        public static final int dobInputLayout = 0x7f0a036e;
        public static final int dobInputText = 0x7f0a036f;
        public static final int donate_with = 0x7f0a0370;
        public static final int donate_with_google = 0x7f0a0371;
        public static final int doneButton = 0x7f0a0372;
        /**
         * The five dot fields sit next to each other, so dotN equals dot1 + (N - 1) for N from 1
         * to 5. For example, dot4 is 0x0373 + 3 = 0x0376. That arithmetic holds only because of
         * their adjacent positions, not because of anything in the names.
         */
        public static final int dot1 = 0x7f0a0373;
        public static final int dot2 = 0x7f0a0374;
        public static final int dot3 = 0x7f0a0375;
        public static final int dot4 = 0x7f0a0376;
        public static final int dot5 = 0x7f0a0377;
        public static final int dottedProgressBar = 0x7f0a0378;
        public static final int dotted_line = 0x7f0a0379;
        /**
         * The eight drag entries take 0x037a through 0x0381 in a row. Each is a distinct int, so
         * they can be told apart with a plain equality test or a switch.
         */
        public static final int dragAnticlockwise = 0x7f0a037a;
        public static final int dragClockwise = 0x7f0a037b;
        public static final int dragDown = 0x7f0a037c;
        public static final int dragEnd = 0x7f0a037d;
        public static final int dragLeft = 0x7f0a037e;
        public static final int dragRight = 0x7f0a037f;
        public static final int dragStart = 0x7f0a0380;
        public static final int dragUp = 0x7f0a0381;
        public static final int drawer_layout = 0x7f0a0382;
        public static final int dropdown_menu = 0x7f0a0383;
        public static final int easeIn = 0x7f0a0384;
        public static final int easeInOut = 0x7f0a0385;
        public static final int easeOut = 0x7f0a0386;
        public static final int east = 0x7f0a0387;
        public static final int ed_self_reg_button = 0x7f0a0388;
        public static final int ed_self_reg_card = 0x7f0a0389;
        public static final int ed_self_reg_card_image = 0x7f0a038a;
        public static final int ed_self_reg_card_layout = 0x7f0a038b;
        public static final int ed_self_reg_details_text = 0x7f0a038c;
        public static final int ed_self_reg_fragment = 0x7f0a038d;
        public static final int ed_self_reg_layout = 0x7f0a038e;
        public static final int ed_self_reg_progress_capsule = 0x7f0a038f;
        public static final int ed_self_reg_progress_text = 0x7f0a0390;
        public static final int ed_self_reg_title_row = 0x7f0a0391;
        public static final int ed_self_reg_title_text = 0x7f0a0392;
        public static final int edge = 0x7f0a0393;
        public static final int edit_query = 0x7f0a0394;
        public static final int edit_text_id = 0x7f0a0395;
        /**
         * eight and eight_mi are separate constants, 0x0396 and 0x0397. The trailing suffix is
         * part of the name, and dropping it compiles but refers to the other value.
         */
        public static final int eight = 0x7f0a0396;
        public static final int eight_mi = 0x7f0a0397;
        public static final int elastic = 0x7f0a0398;
        public static final int email_edit_text = 0x7f0a0399;
        public static final int email_text_input_layout = 0x7f0a039a;
        public static final int embed = 0x7f0a039b;
        public static final int emergency_checkbox = 0x7f0a039c;
        public static final int emergency_icon = 0x7f0a039d;
        public static final int emergency_label = 0x7f0a039e;
        public static final int empty_group = 0x7f0a039f;
        public static final int enabled = 0x7f0a03a0;
        public static final int encounterTitle = 0x7f0a03a1;
        public static final int end = 0x7f0a03a2;
        public static final int endDateContainer = 0x7f0a03a3;
        public static final int endDateImage = 0x7f0a03a4;
        public static final int endDateLabel = 0x7f0a03a5;
        public static final int endDateLabelSpace = 0x7f0a03a6;
        public static final int endDateSpace = 0x7f0a03a7;
        public static final int endHeaderLabel = 0x7f0a03a8;
        public static final int endOfGrid = 0x7f0a03a9;
        public static final int endOfRow = 0x7f0a03aa;
        public static final int endToStart = 0x7f0a03ab;
        public static final int end_padder = 0x7f0a03ac;
        public static final int enterAlways = 0x7f0a03ad;
        public static final int enterAlwaysCollapsed = 0x7f0a03ae;
        public static final int epic_os_simple = 0x7f0a03af;
        public static final int errorDetailTextView = 0x7f0a03b0;
        public static final int errorTitleTextView = 0x7f0a03b1;
        public static final int error_text = 0x7f0a03b2;
        public static final int error_view = 0x7f0a03b3;
        public static final int errors = 0x7f0a03b4;
        public static final int estimateTimeLayout = 0x7f0a03b5;
        public static final int estimatedWaitTime = 0x7f0a03b6;
        public static final int estimatedWaitTimeTitle = 0x7f0a03b7;
        public static final int et_address_line_one_aaw = 0x7f0a03b8;
        public static final int et_address_line_two_aaw = 0x7f0a03b9;
        public static final int et_card_number = 0x7f0a03ba;
        public static final int et_city_aaw = 0x7f0a03bb;
        public static final int et_cvc = 0x7f0a03bc;
        public static final int et_expiry = 0x7f0a03bd;
        public static final int et_name_aaw = 0x7f0a03be;
        public static final int et_phone_number_aaw = 0x7f0a03bf;
        public static final int et_postal_code = 0x7f0a03c0;
        /**
         * et_postal_code at 0x03c0 and et_postal_code_aaw at 0x03c1 are adjacent but separate. The
         * shorter name is not an alias for the longer one, and each reference gets exactly the
         * value written beside its own name.
         */
        public static final int et_postal_code_aaw = 0x7f0a03c1;
        public static final int et_state_aaw = 0x7f0a03c2;
        /**
         * The event_details_ group runs without a break over 42 fields, from 0x03c3 here to 0x03ec
         * at event_details_user_event_details_header (0x03ec - 0x03c3 = 41 steps).
         */
        public static final int event_details_appointment_container = 0x7f0a03c3;
        public static final int event_details_appointment_procedure_inlineeducation = 0x7f0a03c4;
        public static final int event_details_appointment_procedure_name = 0x7f0a03c5;
        public static final int event_details_appointment_provider_chevron = 0x7f0a03c6;
        public static final int event_details_appointment_provider_image = 0x7f0a03c7;
        public static final int event_details_appointment_provider_name = 0x7f0a03c8;
        public static final int event_details_creating_user_label = 0x7f0a03c9;
        public static final int event_details_day_label = 0x7f0a03ca;
        public static final int event_details_header_view_container = 0x7f0a03cb;
        public static final int event_details_header_view_holder = 0x7f0a03cc;
        public static final int event_details_hidden_medications_icon = 0x7f0a03cd;
        public static final int event_details_hidden_medications_info_button = 0x7f0a03ce;
        public static final int event_details_hidden_medications_label = 0x7f0a03cf;
        public static final int event_details_hidden_medications_section = 0x7f0a03d0;
        public static final int event_details_med_admin_container = 0x7f0a03d1;
        public static final int event_details_med_admin_divider_line = 0x7f0a03d2;
        public static final int event_details_med_admin_dose_route_frequency = 0x7f0a03d3;
        public static final int event_details_med_admin_info_button = 0x7f0a03d4;
        public static final int event_details_med_admin_med_name = 0x7f0a03d5;
        public static final int event_details_med_admin_ordering_provider_chevron = 0x7f0a03d6;
        public static final int event_details_med_admin_ordering_provider_container = 0x7f0a03d7;
        public static final int event_details_med_admin_ordering_provider_image = 0x7f0a03d8;
        public static final int event_details_med_admin_ordering_provider_name = 0x7f0a03d9;
        public static final int event_details_med_admin_section_header_text = 0x7f0a03da;
        public static final int event_details_med_admin_status_icon = 0x7f0a03db;
        public static final int event_details_med_admin_status_provider = 0x7f0a03dc;
        public static final int event_details_med_admin_status_provider_chevron = 0x7f0a03dd;
        public static final int event_details_med_admin_status_text = 0x7f0a03de;
        public static final int event_details_med_admin_status_text_stack = 0x7f0a03df;
        public static final int event_details_med_info_container = 0x7f0a03e0;
        public static final int event_details_med_provider_divider = 0x7f0a03e1;
        public static final int event_details_task_frequency = 0x7f0a03e2;
        public static final int event_details_task_label = 0x7f0a03e3;
        public static final int event_details_task_status_icon = 0x7f0a03e4;
        public static final int event_details_task_status_provider = 0x7f0a03e5;
        public static final int event_details_task_status_provider_chevron = 0x7f0a03e6;
        public static final int event_details_task_status_text = 0x7f0a03e7;
        public static final int event_details_task_status_text_stack = 0x7f0a03e8;
        public static final int event_details_time_label = 0x7f0a03e9;
        public static final int event_details_title_label = 0x7f0a03ea;
        public static final int event_details_user_event_body_text = 0x7f0a03eb;
        public static final int event_details_user_event_details_header = 0x7f0a03ec;
        public static final int event_icon = 0x7f0a03ed;
        public static final int events_and_seminar_link = 0x7f0a03ee;
        public static final int existing_patient_button = 0x7f0a03ef;
        public static final int existing_patient_container = 0x7f0a03f0;
        public static final int existing_patients_link = 0x7f0a03f1;
        public static final int exitUntilCollapsed = 0x7f0a03f2;
        /**
         * The exo_ group spans 49 fields, from 0x03f3 here to 0x0423 at exo_vr (0x0423 - 0x03f3 =
         * 0x30 = 48 steps).
         */
        public static final int exo_ad_overlay = 0x7f0a03f3;
        public static final int exo_artwork = 0x7f0a03f4;
        public static final int exo_audio_track = 0x7f0a03f5;
        public static final int exo_basic_controls = 0x7f0a03f6;
        public static final int exo_bottom_bar = 0x7f0a03f7;
        public static final int exo_buffering = 0x7f0a03f8;
        public static final int exo_center_controls = 0x7f0a03f9;
        public static final int exo_check = 0x7f0a03fa;
        public static final int exo_content_frame = 0x7f0a03fb;
        public static final int exo_controller = 0x7f0a03fc;
        public static final int exo_controller_placeholder = 0x7f0a03fd;
        public static final int exo_controls_background = 0x7f0a03fe;
        /**
         * exo_duration at 0x03ff is followed by 0x0400 on the next field. The low half is a plain
         * 16-bit count that carries like ordinary addition (0x03ff + 1 = 0x0400), and no value is
         * skipped at the byte boundary.
         */
        public static final int exo_duration = 0x7f0a03ff;
        public static final int exo_error_message = 0x7f0a0400;
        public static final int exo_extra_controls = 0x7f0a0401;
        public static final int exo_extra_controls_scroll_view = 0x7f0a0402;
        public static final int exo_ffwd = 0x7f0a0403;
        public static final int exo_ffwd_with_amount = 0x7f0a0404;
        public static final int exo_fullscreen = 0x7f0a0405;
        public static final int exo_icon = 0x7f0a0406;
        public static final int exo_main_text = 0x7f0a0407;
        public static final int exo_minimal_controls = 0x7f0a0408;
        public static final int exo_minimal_fullscreen = 0x7f0a0409;
        public static final int exo_next = 0x7f0a040a;
        public static final int exo_overflow_hide = 0x7f0a040b;
        public static final int exo_overflow_show = 0x7f0a040c;
        public static final int exo_overlay = 0x7f0a040d;
        public static final int exo_pause = 0x7f0a040e;
        public static final int exo_play = 0x7f0a040f;
        public static final int exo_play_pause = 0x7f0a0410;
        public static final int exo_playback_speed = 0x7f0a0411;
        public static final int exo_position = 0x7f0a0412;
        public static final int exo_prev = 0x7f0a0413;
        public static final int exo_progress = 0x7f0a0414;
        public static final int exo_progress_placeholder = 0x7f0a0415;
        public static final int exo_repeat_toggle = 0x7f0a0416;
        public static final int exo_rew = 0x7f0a0417;
        public static final int exo_rew_with_amount = 0x7f0a0418;
        public static final int exo_settings = 0x7f0a0419;
        public static final int exo_settings_listview = 0x7f0a041a;
        public static final int exo_shuffle = 0x7f0a041b;
        public static final int exo_shutter = 0x7f0a041c;
        public static final int exo_sub_text = 0x7f0a041d;
        public static final int exo_subtitle = 0x7f0a041e;
        public static final int exo_subtitles = 0x7f0a041f;
        public static final int exo_text = 0x7f0a0420;
        public static final int exo_time = 0x7f0a0421;
        public static final int exo_track_selection_view = 0x7f0a0422;
        public static final int exo_vr = 0x7f0a0423;
        public static final int expand_activities_button = 0x7f0a0424;
        public static final int expand_arrow = 0x7f0a0425;
        public static final int expand_bar = 0x7f0a0426;
        public static final int expand_container = 0x7f0a0427;
        public static final int expand_label = 0x7f0a0428;
        public static final int expand_text = 0x7f0a0429;
        public static final int expanded_menu = 0x7f0a042a;
        public static final int expanded_search_container = 0x7f0a042b;
        public static final int expanded_search_input_layout = 0x7f0a042c;
        public static final int expanded_search_text = 0x7f0a042d;
        public static final int expanded_zip_text = 0x7f0a042e;
        public static final int expiry_date_edit_text = 0x7f0a042f;
        public static final int expiry_date_text_input_layout = 0x7f0a0430;
        public static final int fab = 0x7f0a0431;
        public static final int fadDoctorProfileFragment = 0x7f0a0432;
        public static final int fadFilterFragment = 0x7f0a0433;
        public static final int fadInsuranceFilterFragment = 0x7f0a0434;
        public static final int fadLandingFragment = 0x7f0a0435;
        public static final int fadLanguageFilterFragment = 0x7f0a0436;
        public static final int fadOrthopedicSurgeryPrescreen = 0x7f0a0437;
        public static final int fad_banner = 0x7f0a0438;
        public static final int fad_link = 0x7f0a0439;
        public static final int fad_prescreen_sub_title = 0x7f0a043a;
        public static final int fad_prescreen_title = 0x7f0a043b;
        public static final int fade = 0x7f0a043c;
        public static final int female_radio = 0x7f0a043d;
        /**
         * The value has no relation to the number in the name: fifteen_mi is 0x043e, fifty_mi is
         * 0x0440 and four_mi is 0x046d. So four_mi holds the largest of the three, and no distance
         * can be derived from these ints.
         */
        public static final int fifteen_mi = 0x7f0a043e;
        public static final int fifthText = 0x7f0a043f;
        public static final int fifty_mi = 0x7f0a0440;
        public static final int fill = 0x7f0a0441;
        public static final int fill_horizontal = 0x7f0a0442;
        public static final int fill_vertical = 0x7f0a0443;
        public static final int filled = 0x7f0a0444;
        public static final int filterTextView = 0x7f0a0445;
        public static final int filter_bar = 0x7f0a0446;
        public static final int filter_label = 0x7f0a0447;
        public static final int filter_title = 0x7f0a0448;
        public static final int fingerprint_description = 0x7f0a0449;
        public static final int fingerprint_error = 0x7f0a044a;
        public static final int fingerprint_icon = 0x7f0a044b;
        public static final int fingerprint_subtitle = 0x7f0a044c;
        public static final int firstActionButton = 0x7f0a044d;
        public static final int firstActionLabel = 0x7f0a044e;
        public static final int firstChip = 0x7f0a044f;
        /**
         * The three first_ text fields hold 0x0450, 0x0451 and 0x0452.
         * first_Available_anytime_textView and first_available_alphabetical_textView differ from
         * first_available by letter case or suffix, so a reference must match the name exactly,
         * letter case included, to get the intended value.
         */
        public static final int first_Available_anytime_textView = 0x7f0a0450;
        public static final int first_available = 0x7f0a0451;
        public static final int first_available_alphabetical_textView = 0x7f0a0452;
        public static final int first_box = 0x7f0a0453;
        public static final int fit = 0x7f0a0454;
        public static final int fitCenter = 0x7f0a0455;
        public static final int fitEnd = 0x7f0a0456;
        public static final int fitStart = 0x7f0a0457;
        public static final int fitToContents = 0x7f0a0458;
        public static final int fitXY = 0x7f0a0459;
        public static final int five = 0x7f0a045a;
        public static final int fixed = 0x7f0a045b;
        public static final int fixed_height = 0x7f0a045c;
        public static final int fixed_width = 0x7f0a045d;
        public static final int flip = 0x7f0a045e;
        public static final int floating = 0x7f0a045f;
        public static final int floating_button = 0x7f0a0460;
        public static final int footerFeatureAnimation = 0x7f0a0461;
        public static final int footerImage = 0x7f0a0462;
        public static final int footerImageLeft = 0x7f0a0463;
        public static final int footerImageRight = 0x7f0a0464;
        public static final int footerProgressImage = 0x7f0a0465;
        public static final int footer_container = 0x7f0a0466;
        public static final int footer_version = 0x7f0a0467;
        public static final int forever = 0x7f0a0468;
        public static final int forgot_password = 0x7f0a0469;
        public static final int forgot_password_bottom_sheet = 0x7f0a046a;
        public static final int forgot_username_bottom_sheet = 0x7f0a046b;
        public static final int four = 0x7f0a046c;
        public static final int four_mi = 0x7f0a046d;
        public static final int fourthText = 0x7f0a046e;
        /**
         * fragment_container at 0x046f and fragment_container_view_tag at 0x0470 are distinct
         * constants. One name being a prefix of the other has no effect on how either value is
         * read.
         */
        public static final int fragment_container = 0x7f0a046f;
        public static final int fragment_container_view_tag = 0x7f0a0470;
        public static final int freeForm = 0x7f0a0471;
        public static final int frequencyDescription = 0x7f0a0472;
        public static final int frost = 0x7f0a0473;
        public static final int fullscreen_header = 0x7f0a0474;
        public static final int futureTaskText = 0x7f0a0475;
        public static final int futureTasksContainer = 0x7f0a0476;
        public static final int genderInputLayout = 0x7f0a0477;
        public static final int genderInputText = 0x7f0a0478;
        public static final int get_informed = 0x7f0a0479;
        public static final int ghost_view = 0x7f0a047a;
        public static final int ghost_view_holder = 0x7f0a047b;
        public static final int glide_custom_view_target_tag = 0x7f0a047c;
        public static final int go_detail_icon = 0x7f0a047d;
        public static final int go_to_mammo = 0x7f0a047e;
        public static final int go_to_sdc = 0x7f0a047f;
        public static final int go_to_vuc = 0x7f0a0480;
        public static final int go_visit = 0x7f0a0481;
        public static final int gone = 0x7f0a0482;
        public static final int googleMaterial2 = 0x7f0a0483;
        public static final int google_pay_button_layout = 0x7f0a0484;
        public static final int google_pay_payment_button = 0x7f0a0485;
        public static final int google_pay_primary_button = 0x7f0a0486;
        public static final int google_wallet_classic = 0x7f0a0487;
        public static final int google_wallet_grayscale = 0x7f0a0488;
        public static final int google_wallet_monochrome = 0x7f0a0489;
        public static final int gps_icon = 0x7f0a048a;
        public static final int graph = 0x7f0a048b;
        public static final int graph_wrap = 0x7f0a048c;
        public static final int grayscale = 0x7f0a048d;
        public static final int greetingLabel = 0x7f0a048e;
        public static final int group = 0x7f0a048f;
        public static final int group_action_icon = 0x7f0a0490;
        public static final int group_divider = 0x7f0a0491;
        public static final int group_icon = 0x7f0a0492;
        public static final int group_name = 0x7f0a0493;
        public static final int grouping = 0x7f0a0494;
        public static final int groups = 0x7f0a0495;
        public static final int guideline = 0x7f0a0496;
        /**
         * guidelineEnd at 0x0497 and guideline_end at 0x049c are separate constants five values
         * apart, as are guidelineStart (0x0499) and guideline_start (0x049d). Swapping one naming
         * style for the other compiles and silently gives a different int.
         */
        public static final int guidelineEnd = 0x7f0a0497;
        public static final int guidelineEndInner = 0x7f0a0498;
        public static final int guidelineStart = 0x7f0a0499;
        public static final int guidelineStartInner = 0x7f0a049a;
        public static final int guidelineTop = 0x7f0a049b;
        public static final int guideline_end = 0x7f0a049c;
        public static final int guideline_start = 0x7f0a049d;
        public static final int guidelinedivider = 0x7f0a049e;
        public static final int hangupConference = 0x7f0a049f;
        public static final int hangup_image = 0x7f0a04a0;
        public static final int hardware = 0x7f0a04a1;
        public static final int headerActionBarSpacer = 0x7f0a04a2;
        public static final int headerBackgroundAnimation = 0x7f0a04a3;
        public static final int headerBackgroundImagePlaceholder = 0x7f0a04a4;
        public static final int headerBaseAnimation = 0x7f0a04a5;
        public static final int headerCard = 0x7f0a04a6;
        public static final int headerEndImagePlaceholder = 0x7f0a04a7;
        public static final int headerFeatureAnimation = 0x7f0a04a8;
        public static final int headerProgressBaseAnimation = 0x7f0a04a9;
        public static final int headerRevealAnimation = 0x7f0a04aa;
        public static final int headerStartImagePlaceholder = 0x7f0a04ab;
        public static final int header_fragment_holder = 0x7f0a04ac;
        public static final int header_gradient = 0x7f0a04ad;
        public static final int header_line = 0x7f0a04ae;
        public static final int header_title = 0x7f0a04af;
        public static final int helpDetailFragment = 0x7f0a04b0;
        public static final int helpGroupFragment = 0x7f0a04b1;
        public static final int helpLandingFragment = 0x7f0a04b2;
        public static final int helpSearchFragment = 0x7f0a04b3;
        public static final int help_group_title = 0x7f0a04b4;
        public static final int help_nav = 0x7f0a04b5;
        public static final int help_topic_group_title = 0x7f0a04b6;
        public static final int hide_ime_id = 0x7f0a04b7;
        public static final int hide_in_inspector_tag = 0x7f0a04b8;
        public static final int hideable = 0x7f0a04b9;
        public static final int holo_dark = 0x7f0a04ba;
        public static final int holo_light = 0x7f0a04bb;
        public static final int home = 0x7f0a04bc;
        public static final int homeAsUp = 0x7f0a04bd;
        public static final int honorRequest = 0x7f0a04be;
        public static final int horizontal = 0x7f0a04bf;
        public static final int horizontal_only = 0x7f0a04c0;
        public static final int hospital_icon = 0x7f0a04c1;
        public static final int hospital_types_label = 0x7f0a04c2;
        public static final int hospitals_checkbox = 0x7f0a04c3;
        public static final int hospitals_label = 0x7f0a04c4;
        public static final int how_appointment_forms_work = 0x7f0a04c5;
        public static final int how_we_did = 0x7f0a04c6;
        public static final int human_silhouette = 0x7f0a04c7;
        public static final int hybrid = 0x7f0a04c8;
        public static final int ic_address = 0x7f0a04c9;
        public static final int ic_call = 0x7f0a04ca;
        public static final int ic_location = 0x7f0a04cb;
        public static final int ic_right = 0x7f0a04cc;
        public static final int icon = 0x7f0a04cd;
        public static final int icon_close = 0x7f0a04ce;
        public static final int icon_creditcard = 0x7f0a04cf;
        public static final int icon_expand = 0x7f0a04d0;
        public static final int icon_expand_condition = 0x7f0a04d1;
        public static final int icon_expand_description = 0x7f0a04d2;
        public static final int icon_frame = 0x7f0a04d3;
        public static final int icon_group = 0x7f0a04d4;
        public static final int icon_insurance = 0x7f0a04d5;
        public static final int icon_only = 0x7f0a04d6;
        public static final int icon_switch = 0x7f0a04d7;
        /**
         * The six fit fields run from 0x0454 for fit to 0x0459 for fitXY, so fitXY is fit + 5.
         * Like the other groups, this is only an effect of their adjacent positions.
         */
        public static final int icon_view = 0x7f0a04d8;
        public static final int ifRoom = 0x7f0a04d9;
        public static final int ignore = 0x7f0a04da;
        public static final int ignoreRequest = 0x7f0a04db;
        public static final int image = 0x7f0a04dc;
        public static final int imageClock = 0x7f0a04dd;
        public static final int imageSwitchCamera = 0x7f0a04de;
        public static final int imageSwitchCameraButton = 0x7f0a04df;
        /**
         * This last field holds 0x7f0a04e0. Subtracting the first value gives 0x04e0 - 0x031c =
         * 0x01c4 = 452 steps, which matches 453 fields counted one by one. The top byte 0x7f is
         * below 0x80, so the sign bit is clear in every value here and each constant is a positive
         * int, which keeps comparisons and arithmetic on them within ordinary non-negative range.
         */
        public static final int imageSwitchCameraIcon = 0x7f0a04e0;

}
