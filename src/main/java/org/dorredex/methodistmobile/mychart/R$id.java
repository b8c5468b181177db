/*
 * Declares public static final int constants, each holding a value in the packed form Android uses
 * for resource ids: a top byte of 0x7f, a type byte of 0x0a, and a 16-bit entry number. The class
 * has no methods and no state beyond these constants, and no constant depends on another. Names
 * follow ASCII order, so upper case sorts before lower case, and values rise strictly down the
 * listing, so no two constants share a value. Because each field is a compile-time constant, Java
 * copies its value into every class that reads it, so a changed value here reaches a user only
 * once that user is recompiled.
 */
package org.dorredex.methodistmobile.mychart;

/**
 * The dollar sign is a legal Java identifier character, so R$id is an ordinary top-level class
 * name and must be written with the dollar sign wherever it is referenced. The class is final and
 * has only static members, so constants are read as R$id.name without an instance.
 */
public final class R$id {
  /**
   * Worked split of 0x7f0a059a: the top byte is 0x7f, the next byte is 0x0a, and the low 16 bits
   * are 0x059a, which is 1434. In decimal the whole value is 2130706432 + 655360 + 1434 =
   * 2131363226. It is positive because 0x7f is below 0x80, which leaves the int sign bit clear.
   * The same holds for every value in this class.
   */
  public static final int medcommonnamecontainer = 0x7f0a059a;

  /**
   * The value is one above the previous constant, 0x059a + 1 = 0x059b. medfirstrow sorts before
   * media_actions because, after the shared "med", 'f' comes before 'i'.
   */
  public static final int medfirstrow = 0x7f0a059b;

  public static final int media_actions = 0x7f0a059c;

  public static final int media_controller_compat_view_tag = 0x7f0a059d;

  /**
   * This name comes before the lower-case medicationpharmacy names because 'R' (0x52) is below 'p'
   * (0x70) in ASCII. A new name placed by case-insensitive order would land in the wrong spot and
   * break the rising value sequence.
   */
  public static final int medicationRefillRoot = 0x7f0a059e;

  public static final int medicationpharmacyfreetextrow_text = 0x7f0a059f;

  public static final int medicationpharmacylist_list = 0x7f0a05a0;

  public static final int medicationpharmacyrow_detailedText = 0x7f0a05a1;

  public static final int medicationpharmacyrow_hours = 0x7f0a05a2;

  public static final int medicationpharmacyrow_selectRadioButton = 0x7f0a05a3;

  public static final int medicationpharmacyrow_text = 0x7f0a05a4;

  public static final int medicationrefill_body = 0x7f0a05a5;

  public static final int medicationrefill_commententry = 0x7f0a05a6;

  public static final int medicationrefill_comments = 0x7f0a05a7;

  public static final int medicationrefill_loading = 0x7f0a05a8;

  public static final int medicationrefill_medsLabel = 0x7f0a05a9;

  public static final int medicationrefill_medsTable = 0x7f0a05aa;

  public static final int medicationrefill_medsheader = 0x7f0a05ab;

  public static final int medicationrefill_optionsheader = 0x7f0a05ac;

  /**
   * The payment, pharmacy, pickup-time and delivery constants from 0x05a5 to 0x05c6 step by
   * exactly one. Each is still a separate constant, and the class keeps no rule that lets one be
   * found from another.
   */
  public static final int medicationrefill_paymentAmount = 0x7f0a05ad;

  public static final int medicationrefill_paymentAmountLabel = 0x7f0a05ae;

  public static final int medicationrefill_paymentAmountLayout = 0x7f0a05af;

  public static final int medicationrefill_paymentMethodLabel = 0x7f0a05b0;

  public static final int medicationrefill_paymentMethodName = 0x7f0a05b1;

  public static final int medicationrefill_pharmaciesEmpty = 0x7f0a05b2;

  public static final int medicationrefill_pharmacyLabel = 0x7f0a05b3;

  public static final int medicationrefill_pharmacyName = 0x7f0a05b4;

  public static final int medicationrefill_refillDeliveryMethod = 0x7f0a05b5;

  public static final int medicationrefill_refillDeliveryMethodLabel = 0x7f0a05b6;

  public static final int medicationrefill_refillPickupTime = 0x7f0a05b7;

  public static final int medicationrefill_refillPickupTimeLabel = 0x7f0a05b8;

  public static final int medicationrefill_requestButton = 0x7f0a05b9;

  public static final int medicationrefill_requestView = 0x7f0a05ba;

  public static final int medicationrefill_rowSeparatorDeliveryMethod = 0x7f0a05bb;

  public static final int medicationrefill_rowSeparatorMeds = 0x7f0a05bc;

  public static final int medicationrefill_rowSeparatorPaymentAmount = 0x7f0a05bd;

  public static final int medicationrefill_rowSeparatorPaymentMethod = 0x7f0a05be;

  public static final int medicationrefill_rowSeparatorPharmacy = 0x7f0a05bf;

  public static final int medicationrefill_rowSeparatorPickupTime = 0x7f0a05c0;

  public static final int medicationrefill_selectDeliveryMethod = 0x7f0a05c1;

  public static final int medicationrefill_selectMeds = 0x7f0a05c2;

  public static final int medicationrefill_selectPaymentMethod = 0x7f0a05c3;

  public static final int medicationrefill_selectPharmacy = 0x7f0a05c4;

  public static final int medicationrefill_selectPickupTime = 0x7f0a05c5;

  public static final int medicationrefill_title = 0x7f0a05c6;

  /**
   * This constant follows medicationrefill_title (0x05c6) at 0x05c7 because, after the shared
   * prefix "medicationrefill", the '_' in the earlier name (0x5F) sorts before the 'l' here
   * (0x6C).
   */
  public static final int medicationrefilllist_container = 0x7f0a05c7;

  public static final int medicationrefilllist_empty = 0x7f0a05c8;

  public static final int medicationrefilllist_list = 0x7f0a05c9;

  public static final int medicationrefilllist_nextButton = 0x7f0a05ca;

  public static final int medicationrefillrow_addCommentButton = 0x7f0a05cb;

  public static final int medicationrefillrow_detailedText = 0x7f0a05cc;

  public static final int medicationrefillrow_enteredCommentText = 0x7f0a05cd;

  public static final int medicationrefillrow_refillsRemaining = 0x7f0a05ce;

  public static final int medicationrefillrow_selectCheckBox = 0x7f0a05cf;

  public static final int medicationrefillrow_text = 0x7f0a05d0;

  public static final int medname = 0x7f0a05d1;

  public static final int mednamewithprice = 0x7f0a05d2;

  public static final int medprice = 0x7f0a05d3;

  /**
   * The value is entry 0x05d4. The next constant, middle, is 0x05d9, a step of 5, so entry numbers
   * here are not consecutive. Computing one id by adding an offset to another would give a wrong
   * value.
   */
  public static final int message = 0x7f0a05d4;

  public static final int middle = 0x7f0a05d9;

  public static final int mini = 0x7f0a05dc;

  public static final int monochrome = 0x7f0a05de;

  public static final int month_grid = 0x7f0a05e1;

  public static final int month_navigation_bar = 0x7f0a05e2;

  public static final int month_navigation_fragment_toggle = 0x7f0a05e3;

  public static final int month_navigation_next = 0x7f0a05e4;

  public static final int month_navigation_previous = 0x7f0a05e5;

  public static final int month_title = 0x7f0a05e6;

  public static final int motion_base = 0x7f0a05e7;

  /**
   * The mtrl_ constants from 0x05e8 to 0x05fe rise by one each, ending just below multiply at
   * 0x05ff.
   */
  public static final int mtrl_anchor_parent = 0x7f0a05e8;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a05e9;

  public static final int mtrl_calendar_days_of_week = 0x7f0a05ea;

  public static final int mtrl_calendar_frame = 0x7f0a05eb;

  public static final int mtrl_calendar_main_pane = 0x7f0a05ec;

  public static final int mtrl_calendar_months = 0x7f0a05ed;

  public static final int mtrl_calendar_selection_frame = 0x7f0a05ee;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a05ef;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a05f0;

  public static final int mtrl_card_checked_layer_id = 0x7f0a05f1;

  public static final int mtrl_child_content_container = 0x7f0a05f2;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a05f3;

  public static final int mtrl_motion_snapshot_view = 0x7f0a05f4;

  public static final int mtrl_picker_fullscreen = 0x7f0a05f5;

  public static final int mtrl_picker_header = 0x7f0a05f6;

  public static final int mtrl_picker_header_selection_text = 0x7f0a05f7;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a05f8;

  public static final int mtrl_picker_header_toggle = 0x7f0a05f9;

  public static final int mtrl_picker_text_input_date = 0x7f0a05fa;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a05fb;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a05fc;

  public static final int mtrl_picker_title_text = 0x7f0a05fd;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a05fe;

  /**
   * multiply is entry 0x05ff, and the three fragment ids below it take 0x0600 to 0x0602, before
   * myc_postloginmenu_logout at 0x0603.
   */
  public static final int multiply = 0x7f0a05ff;

  public static final int myChartLoginFragment = 0x7f0a0600;

  public static final int myChartNavHostFragment = 0x7f0a0601;

  public static final int myChartPasscodeFragment = 0x7f0a0602;

  public static final int myc_postloginmenu_logout = 0x7f0a0603;

  public static final int myc_preferredprovidersmenu_add = 0x7f0a0604;

  public static final int myc_preferredprovidersmenu_edit = 0x7f0a0605;

  /**
   * The value is entry 0x0607, two below mychart_nav at 0x0609. Like every field, it is a distinct
   * constant, so it can serve as a separate case label in a switch over these ids.
   */
  public static final int mychart_env = 0x7f0a0607;

  public static final int mychart_nav = 0x7f0a0609;

  public static final int mychart_now_loading_view = 0x7f0a060a;

  public static final int mychart_oldtst = 0x7f0a060b;

  public static final int mychart_password = 0x7f0a060c;

  public static final int mychart_poc = 0x7f0a060d;

  public static final int mychart_remember_username = 0x7f0a060e;

  public static final int mychart_show = 0x7f0a060f;

  public static final int mychart_tst = 0x7f0a0610;

  public static final int mychart_username = 0x7f0a0611;

  /**
   * The value is entry 0x0616 = 1558, so the full id is 2131361792 + 1558 = 2131363350.
   */
  public static final int name_label = 0x7f0a0616;

  public static final int nav_controller_view_tag = 0x7f0a0618;

  public static final int nav_host_fragment_container = 0x7f0a061b;

  public static final int nav_menu_fad = 0x7f0a061c;

  public static final int nav_menu_home = 0x7f0a061d;

  public static final int nav_menu_location = 0x7f0a061e;

  public static final int nav_menu_support = 0x7f0a061f;

  /**
   * The six navigation_bar_item_ constants occupy 0x0620 through 0x0625 in one unbroken run,
   * sorted by the text after the shared prefix.
   */
  public static final int navigation_bar_item_active_indicator_view = 0x7f0a0620;

  public static final int navigation_bar_item_icon_container = 0x7f0a0621;

  public static final int navigation_bar_item_icon_view = 0x7f0a0622;

  public static final int navigation_bar_item_labels_group = 0x7f0a0623;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0624;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0625;

  public static final int navigation_header_container = 0x7f0a0626;

  public static final int negative = 0x7f0a0629;

  public static final int neutral = 0x7f0a062a;

  public static final int neverCompleteToEnd = 0x7f0a062c;

  public static final int neverCompleteToStart = 0x7f0a062d;

  public static final int new_data_text = 0x7f0a062e;

  public static final int new_data_text_container = 0x7f0a062f;

  /**
   * The value is the resource id 0x7f0a0637, not the number nine. Passing this constant where a
   * count or digit is wanted would still compile, because both are plain ints.
   */
  public static final int nine = 0x7f0a0637;

  public static final int noState = 0x7f0a0639;

  public static final int none = 0x7f0a0640;

  public static final int normal = 0x7f0a0642;

  public static final int north = 0x7f0a0643;

  public static final int notification_background = 0x7f0a0644;

  public static final int notification_main_column = 0x7f0a0645;

  public static final int notification_main_column_container = 0x7f0a0646;

  public static final int nowHeaderImage = 0x7f0a0647;

  public static final int nowHeaderProfileImage = 0x7f0a0648;

  /**
   * off (0x0649) and on (0x064c) are both nonzero resource ids, not a boolean pair. Comparing
   * against either one tests for that exact id only.
   */
  public static final int off = 0x7f0a0649;

  public static final int on = 0x7f0a064c;

  public static final int onAttachStateChangeListener = 0x7f0a064d;

  public static final int onDateChanged = 0x7f0a064e;

  public static final int onboardingLabel = 0x7f0a0651;

  /**
   * one holds 0x7f0a0654, a resource id like its neighbours, not the number one.
   */
  public static final int one = 0x7f0a0654;

  public static final int open_search_bar_text_view = 0x7f0a0655;

  public static final int open_search_view_background = 0x7f0a0656;

  public static final int open_search_view_clear_button = 0x7f0a0657;

  public static final int open_search_view_content_container = 0x7f0a0658;

  public static final int open_search_view_divider = 0x7f0a0659;

  public static final int open_search_view_dummy_toolbar = 0x7f0a065a;

  public static final int open_search_view_edit_text = 0x7f0a065b;

  public static final int open_search_view_header_container = 0x7f0a065c;

  public static final int open_search_view_root = 0x7f0a065d;

  public static final int open_search_view_scrim = 0x7f0a065e;

  public static final int open_search_view_search_prefix = 0x7f0a065f;

  public static final int open_search_view_status_bar_spacer = 0x7f0a0660;

  public static final int open_search_view_toolbar = 0x7f0a0661;

  public static final int open_search_view_toolbar_container = 0x7f0a0662;

  public static final int orientation_switch = 0x7f0a0667;

  public static final int outline = 0x7f0a0669;

  public static final int outward = 0x7f0a066a;

  public static final int overlay = 0x7f0a066b;

  public static final int overshoot = 0x7f0a066c;

  public static final int packed = 0x7f0a066d;

  public static final int parallax = 0x7f0a0674;

  public static final int parent = 0x7f0a0675;

  public static final int parentLayoutId = 0x7f0a0676;

  public static final int parentPanel = 0x7f0a0677;

  public static final int parentRelative = 0x7f0a0678;

  public static final int parent_matrix = 0x7f0a0679;

  /**
   * passcode1 through passcode4 take 0x067a through 0x067d, four consecutive values. Code that
   * handles them in sequence must still name each constant, since that ordering holds only because
   * of the values written here.
   */
  public static final int passcode1 = 0x7f0a067a;

  public static final int passcode2 = 0x7f0a067b;

  public static final int passcode3 = 0x7f0a067c;

  public static final int passcode4 = 0x7f0a067d;

  public static final int passcode_divider = 0x7f0a067e;

  public static final int passcode_line = 0x7f0a067f;

  public static final int password_loading = 0x7f0a0680;

  public static final int password_toggle = 0x7f0a0681;

  public static final int path = 0x7f0a0682;

  public static final int pathRelative = 0x7f0a0683;

  public static final int pay_button_logo = 0x7f0a068c;

  public static final int pay_button_view = 0x7f0a068d;

  /**
   * The pct constants run unbroken from 0x0696 (pctCellContainer) to 0x06b3 (pctTitle), thirty
   * values in ASCII name order. For example, pctEdit falls between pctDetailWhen and
   * pctIconContainer because 'E' sorts between 'D' and 'I'.
   */
  public static final int pctCellContainer = 0x7f0a0696;

  public static final int pctDate = 0x7f0a0697;

  public static final int pctDelete = 0x7f0a0698;

  public static final int pctDescription = 0x7f0a0699;

  public static final int pctDetailDate = 0x7f0a069a;

  public static final int pctDetailDateContainer = 0x7f0a069b;

  public static final int pctDetailDateSummary = 0x7f0a069c;

  public static final int pctDetailDescription = 0x7f0a069d;

  public static final int pctDetailEnterDescription = 0x7f0a069e;

  public static final int pctDetailEnterName = 0x7f0a069f;

  public static final int pctDetailHowOften = 0x7f0a06a0;

  public static final int pctDetailName = 0x7f0a06a1;

  public static final int pctDetailNumberSpinner = 0x7f0a06a2;

  public static final int pctDetailRepeat = 0x7f0a06a3;

  public static final int pctDetailRepeatContainer = 0x7f0a06a4;

  public static final int pctDetailRepeatSummary = 0x7f0a06a5;

  public static final int pctDetailSavingStub = 0x7f0a06a6;

  public static final int pctDetailScrollView = 0x7f0a06a7;

  public static final int pctDetailTime = 0x7f0a06a8;

  public static final int pctDetailTimeContainer = 0x7f0a06a9;

  public static final int pctDetailTimeSummary = 0x7f0a06aa;

  public static final int pctDetailUnitSpinner = 0x7f0a06ab;

  public static final int pctDetailViewChild = 0x7f0a06ac;

  public static final int pctDetailWhen = 0x7f0a06ad;

  public static final int pctEdit = 0x7f0a06ae;

  public static final int pctIconContainer = 0x7f0a06af;

  public static final int pctRepetition = 0x7f0a06b0;

  public static final int pctTextContainer = 0x7f0a06b1;

  /**
   * pctTime (0x06b2) comes before pctTitle (0x06b3) because, after "pctTi", 'm' sorts before 't'.
   */
  public static final int pctTime = 0x7f0a06b2;

  public static final int pctTitle = 0x7f0a06b3;

  public static final int pdf_page_number = 0x7f0a06b4;

  public static final int pdf_view = 0x7f0a06b5;

  public static final int percent = 0x7f0a06b7;

  public static final int percent_completion_label = 0x7f0a06b8;

  public static final int pin = 0x7f0a06c1;

  /**
   * The value is entry 0x06d9, 24 above pin at 0x06c1, which is another step in the numbering that
   * is larger than one.
   */
  public static final int position = 0x7f0a06d9;

  public static final int positive = 0x7f0a06da;

  public static final int postLayout = 0x7f0a06db;

  public static final int prelogin_covid_holder = 0x7f0a06e1;

  public static final int pressed = 0x7f0a06e2;

  public static final int primary = 0x7f0a06e4;

  public static final int primaryProblemLabel = 0x7f0a06e6;

  public static final int problemButton = 0x7f0a06fa;

  public static final int problemContainer = 0x7f0a06fb;

  public static final int production = 0x7f0a06fc;

  public static final int progress = 0x7f0a0701;

  public static final int progressArc = 0x7f0a0702;

  public static final int progressBar = 0x7f0a0703;

  public static final int progressContainer = 0x7f0a0705;

  public static final int progressText = 0x7f0a0706;

  public static final int progressTitle = 0x7f0a0707;

  public static final int progress_circular = 0x7f0a0709;

  public static final int progress_horizontal = 0x7f0a070a;

  public static final int progress_view = 0x7f0a070b;

  /**
   * The value is entry 0x0724, far above progress_view at 0x070b. Only the relative order of
   * values is kept, not their spacing.
   */
  public static final int radio = 0x7f0a0724;

  public static final int read_more_button = 0x7f0a072f;

  public static final int rectangles = 0x7f0a0738;

  public static final int recycler_view = 0x7f0a073d;

  public static final int remove_org_button = 0x7f0a0741;

  public static final int renewmedsrow = 0x7f0a0742;

  public static final int report_drawn = 0x7f0a0743;

  public static final int reverseSawtooth = 0x7f0a074d;

  public static final int right = 0x7f0a074f;

  public static final int rightToLeft = 0x7f0a0750;

  public static final int right_guide = 0x7f0a0751;

  public static final int right_icon = 0x7f0a0752;

  public static final int right_side = 0x7f0a0753;

  public static final int root = 0x7f0a0755;

  public static final int rounded = 0x7f0a0757;

  public static final int row_index_key = 0x7f0a0759;

  /**
   * The value is entry 0x0762. strict_sandbox, lower in the listing, holds its own separate value,
   * 0x0810.
   */
  public static final int sandbox = 0x7f0a0762;

  public static final int satellite = 0x7f0a0763;

  public static final int save_non_transition_alpha = 0x7f0a0764;

  public static final int save_overlay_view = 0x7f0a0765;

  public static final int sawtooth = 0x7f0a0766;

  public static final int scale = 0x7f0a0767;

  public static final int screen = 0x7f0a0769;

  public static final int scrollIndicatorDown = 0x7f0a076b;

  public static final int scrollIndicatorUp = 0x7f0a076c;

  public static final int scrollView = 0x7f0a076d;

  public static final int scrollable = 0x7f0a0771;

  public static final int search_badge = 0x7f0a0784;

  public static final int search_bar = 0x7f0a0785;

  public static final int search_button = 0x7f0a0786;

  public static final int search_close_btn = 0x7f0a0787;

  public static final int search_edit_frame = 0x7f0a0789;

  public static final int search_go_btn = 0x7f0a078a;

  public static final int search_mag_icon = 0x7f0a078e;

  public static final int search_plate = 0x7f0a078f;

  public static final int search_src_text = 0x7f0a0792;

  public static final int search_voice_btn = 0x7f0a0795;

  public static final int secondActionButton = 0x7f0a0798;

  public static final int secondActionLabel = 0x7f0a0799;

  public static final int secondText = 0x7f0a079b;

  public static final int secondTextImage = 0x7f0a079c;

  public static final int secondary = 0x7f0a079f;

  public static final int secondaryProblemLabel = 0x7f0a07a0;

  public static final int secondary_login = 0x7f0a07a1;

  public static final int section_header_label = 0x7f0a07a2;

  public static final int seekbar = 0x7f0a07a3;

  public static final int seekbar_value = 0x7f0a07a4;

  public static final int select_dialog_listview = 0x7f0a07a5;

  public static final int selectable_option_card_checkmark = 0x7f0a07aa;

  public static final int selectable_option_card_icon = 0x7f0a07ab;

  public static final int selectable_option_card_root = 0x7f0a07ac;

  public static final int selectable_option_card_subtext = 0x7f0a07ad;

  public static final int selectable_option_card_text_content = 0x7f0a07ae;

  public static final int selectable_option_card_title = 0x7f0a07af;

  public static final int selected = 0x7f0a07b0;

  public static final int selectionDetails = 0x7f0a07b3;

  public static final int selection_type = 0x7f0a07b4;

  public static final int separator_view = 0x7f0a07b6;

  /**
   * seven holds the resource id 0x7f0a07bb, not the number seven.
   */
  public static final int seven = 0x7f0a07bb;

  public static final int sharedValueSet = 0x7f0a07be;

  public static final int sharedValueUnset = 0x7f0a07bf;

  public static final int shortcut = 0x7f0a07c4;

  public static final int shortcut_button = 0x7f0a07c5;

  public static final int sign_up = 0x7f0a07cc;

  public static final int sin = 0x7f0a07cd;

  public static final int six = 0x7f0a07ce;

  public static final int skipped = 0x7f0a07d1;

  public static final int slide = 0x7f0a07d2;

  public static final int sliding_pane_detail_container = 0x7f0a07d3;

  public static final int sliding_pane_layout = 0x7f0a07d4;

  public static final int snackbar_action = 0x7f0a07d6;

  public static final int snackbar_text = 0x7f0a07d7;

  public static final int south = 0x7f0a07dd;

  public static final int spaceActivityBottom = 0x7f0a07de;

  public static final int spacer = 0x7f0a07df;

  public static final int special_effects_controller_view_tag = 0x7f0a07e0;

  public static final int spinner = 0x7f0a07e6;

  public static final int spline = 0x7f0a07e9;

  public static final int split_action_bar = 0x7f0a07ea;

  public static final int spread = 0x7f0a07eb;

  public static final int spread_inside = 0x7f0a07ec;

  public static final int spring = 0x7f0a07ed;

  public static final int square = 0x7f0a07ee;

  public static final int square_shortcut = 0x7f0a07ef;

  public static final int src_atop = 0x7f0a07f0;

  public static final int src_in = 0x7f0a07f1;

  public static final int src_over = 0x7f0a07f2;

  public static final int standard = 0x7f0a07f5;

  public static final int standard_button = 0x7f0a07f6;

  /**
   * start (0x07f7) sorts before startDateContainer (0x07f8) because a name that is a prefix of a
   * longer one comes first.
   */
  public static final int start = 0x7f0a07f7;

  public static final int startDateContainer = 0x7f0a07f8;

  public static final int startDateImage = 0x7f0a07f9;

  public static final int startDateLabel = 0x7f0a07fa;

  public static final int startDateSpace = 0x7f0a07fb;

  public static final int startHeaderLabel = 0x7f0a07fc;

  public static final int startHorizontal = 0x7f0a07fd;

  public static final int startToEnd = 0x7f0a07fe;

  public static final int startVertical = 0x7f0a07ff;

  /**
   * The value is entry 0x0803, four above startVertical at 0x07ff, where the entry number reaches
   * the next 0x100 block.
   */
  public static final int staticLayout = 0x7f0a0803;

  public static final int staticPostLayout = 0x7f0a0804;

  public static final int statusImage = 0x7f0a0805;

  public static final int statusImageGroup = 0x7f0a0806;

  public static final int statusImageSpinner = 0x7f0a0807;

  public static final int statusText = 0x7f0a0808;

  public static final int statusViewContainer = 0x7f0a0809;

  public static final int status_bar_latest_event_content = 0x7f0a080a;

  public static final int status_icon_image = 0x7f0a080b;

  public static final int stop = 0x7f0a080d;

  public static final int stretch = 0x7f0a080f;

  public static final int strict_sandbox = 0x7f0a0810;

  public static final int submenuarrow = 0x7f0a0819;

  public static final int submit_area = 0x7f0a081a;

  public static final int switchWidget = 0x7f0a081d;

  public static final int tabMode = 0x7f0a081e;

  /**
   * The tag_ constants fill 0x0820 through 0x082c without a break. Like every value here, each has
   * a top byte of 0x7f, so it passes the View.setTag(int, Object) check, which throws
   * IllegalArgumentException for keys whose top byte is below 2.
   */
  public static final int tag_accessibility_actions = 0x7f0a0820;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0821;

  public static final int tag_accessibility_heading = 0x7f0a0822;

  public static final int tag_accessibility_pane_title = 0x7f0a0823;

  public static final int tag_on_apply_window_listener = 0x7f0a0824;

  public static final int tag_on_receive_content_listener = 0x7f0a0825;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0826;

  public static final int tag_screen_reader_focusable = 0x7f0a0827;

  public static final int tag_state_description = 0x7f0a0828;

  public static final int tag_transition_group = 0x7f0a0829;

  public static final int tag_unhandled_key_event_manager = 0x7f0a082a;

  public static final int tag_unhandled_key_listeners = 0x7f0a082b;

  public static final int tag_window_insets_animation_callback = 0x7f0a082c;

  public static final int taskDetailsContainer = 0x7f0a082d;

  public static final int taskName = 0x7f0a082e;

  public static final int terrain = 0x7f0a0830;

  public static final int tertiary = 0x7f0a0831;

  /**
   * test (0x0832) comes before text (0x0833) because 's' sorts before 'x'.
   */
  public static final int test = 0x7f0a0832;

  public static final int text = 0x7f0a0833;

  /**
   * The digit '2' (0x32) sorts before letters, so text2 (0x0835) precedes textSpacerNoButtons and
   * the other longer text names.
   */
  public static final int text2 = 0x7f0a0835;

  public static final int textSpacerNoButtons = 0x7f0a0839;

  public static final int textSpacerNoTitle = 0x7f0a083a;

  public static final int textView = 0x7f0a083d;

  /**
   * textView (0x083d) precedes textView4 (0x0840) as a shorter prefix. The name's digit has no
   * numeric link to its value, 0x7f0a0840.
   */
  public static final int textView4 = 0x7f0a0840;

  /**
   * The order textView4, textWatcher, text_input_end_icon, textinput_counter follows ASCII, where
   * 'V' < 'W' < '_' < 'i'. The values rise 0x0840, 0x0848, 0x084f, 0x0856 along that order.
   */
  public static final int textWatcher = 0x7f0a0848;

  public static final int text_input_end_icon = 0x7f0a084f;

  public static final int text_input_error_icon = 0x7f0a0850;

  public static final int text_input_start_icon = 0x7f0a0852;

  public static final int text_symptom = 0x7f0a0855;

  public static final int textinput_counter = 0x7f0a0856;

  public static final int textinput_error = 0x7f0a0857;

  public static final int textinput_helper_text = 0x7f0a0858;

  public static final int textinput_placeholder = 0x7f0a0859;

  public static final int textinput_prefix_text = 0x7f0a085a;

  public static final int textinput_suffix_text = 0x7f0a085b;

  public static final int thirdText = 0x7f0a085e;

  public static final int thirdTextImage = 0x7f0a085f;

  public static final int three = 0x7f0a0861;

  public static final int thumbContainer = 0x7f0a0862;

  public static final int time = 0x7f0a0863;

  public static final int time_label = 0x7f0a0865;

  public static final int timeline_error_label = 0x7f0a0868;

  public static final int timeline_event_details_error_label = 0x7f0a0869;

  public static final int timeline_event_details_loading_indicator = 0x7f0a086a;

  public static final int timeline_event_details_recyclerview = 0x7f0a086b;

  public static final int timeline_loading = 0x7f0a086c;

  public static final int timeline_med_admin_details_error_label = 0x7f0a086d;

  public static final int timeline_med_admin_details_loading_indicator = 0x7f0a086e;

  public static final int timeline_med_admin_details_recyclerview = 0x7f0a086f;

  public static final int timeline_recycler_view = 0x7f0a0870;

  public static final int timeline_separator = 0x7f0a0871;

  /**
   * title (0x0872) precedes titleDividerNoCustom (0x0873), which precedes title_label (0x0875),
   * because 'D' (0x44) sorts before '_' (0x5F).
   */
  public static final int title = 0x7f0a0872;

  public static final int titleDividerNoCustom = 0x7f0a0873;

  public static final int title_label = 0x7f0a0875;

  public static final int title_row = 0x7f0a0876;

  public static final int title_row_flow = 0x7f0a0877;

  public static final int title_template = 0x7f0a0878;

  public static final int title_text = 0x7f0a0879;

  public static final int title_text_container = 0x7f0a087a;

  /**
   * The value is entry 0x0886, twelve above title_text_container at 0x087a.
   */
  public static final int toc_recycler_view = 0x7f0a0886;

  public static final int toolbar = 0x7f0a088a;

  public static final int top = 0x7f0a088c;

  public static final int topPanel = 0x7f0a088e;

  public static final int topSpace = 0x7f0a088f;

  /**
   * The value is entry 0x089f, sixteen above topSpace at 0x088f, the widest step in this stretch
   * of the listing.
   */
  public static final int touch_outside = 0x7f0a089f;

  public static final int transition_current_scene = 0x7f0a08a3;

  public static final int transition_layout_save = 0x7f0a08a4;

  public static final int transition_position = 0x7f0a08a5;

  public static final int transition_scene_layoutid_cache = 0x7f0a08a6;

  public static final int transition_transform = 0x7f0a08a7;

  /**
   * triangle holds the largest value in the class, 0x7f0a08a8, which is 2131361792 + 2216 =
   * 2131364008. The values here therefore run from entry 0x059a (1434) up to 0x08a8 (2216).
   */
  public static final int triangle = 0x7f0a08a8;
}
