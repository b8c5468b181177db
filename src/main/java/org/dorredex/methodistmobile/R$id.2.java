/*
 * Gives names to integer resource identifiers of the Android id type, so code can refer to a view,
 * container or tag key by name instead of by raw number. Every field is a public static final int
 * set from a literal, which makes each one a compile-time constant that the Java compiler copies
 * into every class that reads it. The values form one unbroken run, each one greater than the
 * field above it, from 0x7f0a04e1 to 0x7f0a069d. There are no methods, no mutable state and no
 * call order; the class only supplies numbers for lookups such as findViewById.
 */
package org.dorredex.methodistmobile;

/**
 * The class is final and declares only static fields, so it cannot be subclassed. Since it
 * declares no constructor it has an implicit public one, but an instance reaches nothing beyond
 * these same static fields. Each value follows the Android 0xPPTTEEEE layout: the high byte 0x7f
 * marks the application's own package, the next byte 0x0a is the resource type, which every field
 * here shares, and the low 16 bits are the entry index within that type.
 */
public final class R$id {

    /**
     * Worked example of the layout: 0x7f0a04e1 splits into package 0x7f, type 0x0a and entry
     * 0x04e1, which is 4 × 256 + 225 = 1249. In decimal the whole value is 127 × 16777216 + 10 ×
     * 65536 + 1249 = 2131363041, the form a log or debugger usually prints. The value is inlined
     * at compile time, so if it changes here, any class that uses the name and is not recompiled
     * keeps the old number.
     */
    public static final int imageTytoCareConference = 0x7f0a04e1;
    /**
     * imageView through imageView3 take the consecutive entries 0x04e2 to 0x04e5. The trailing
     * digit is only part of each name; imageView3 equals imageView + 3 solely because the
     * declarations sit next to each other. Code that derives one id from another by arithmetic
     * breaks as soon as the numbering shifts.
     */
    public static final int imageView = 0x7f0a04e2;
    public static final int imageView1 = 0x7f0a04e3;
    public static final int imageView2 = 0x7f0a04e4;
    public static final int imageView3 = 0x7f0a04e5;
    public static final int imageView_appointment = 0x7f0a04e6;
    public static final int imageView_call_us = 0x7f0a04e7;
    /**
     * image_info (0x04e8) and imgInfo (0x04ea) are separate entries with different values. A
     * findViewById call with one of them will not find a view declared under the other, even
     * though the names look alike.
     */
    public static final int image_info = 0x7f0a04e8;
    public static final int imaging_appointment_link = 0x7f0a04e9;
    public static final int imgInfo = 0x7f0a04ea;
    public static final int imgSwipe = 0x7f0a04eb;
    public static final int imgTytoCare = 0x7f0a04ec;
    public static final int imgTytoCareQRCode = 0x7f0a04ed;
    public static final int img_camera = 0x7f0a04ee;
    public static final int img_location = 0x7f0a04ef;
    public static final int img_offline = 0x7f0a04f0;
    public static final int img_open = 0x7f0a04f1;
    public static final int img_phone = 0x7f0a04f2;
    /**
     * Names such as immediateStop, indeterminate, invisible, inward and italic are ids like every
     * other field here. Their values are plain entry numbers in the same sequence and carry no
     * meaning of their own beyond being unique within type 0x0a.
     */
    public static final int immediateStop = 0x7f0a04f3;
    public static final int in_person_appointment_radio = 0x7f0a04f4;
    public static final int in_person_container = 0x7f0a04f5;
    public static final int in_person_desc = 0x7f0a04f6;
    public static final int in_person_label = 0x7f0a04f7;
    public static final int in_person_slots_list = 0x7f0a04f8;
    public static final int in_person_time_list = 0x7f0a04f9;
    public static final int in_person_type = 0x7f0a04fa;
    public static final int included = 0x7f0a04fb;
    public static final int indeterminate = 0x7f0a04fc;
    public static final int info = 0x7f0a04fd;
    public static final int information_title = 0x7f0a04fe;
    public static final int initVVMainFragment = 0x7f0a04ff;
    public static final int inputStepsFragment = 0x7f0a0500;
    /**
     * inspection_slot_table_set sits at entry 0x0501, which is 1281, directly after
     * inputStepsFragment at 0x0500. The entry index crosses a byte boundary here with no change to
     * the package or type bytes, because the low 16 bits simply count up.
     */
    public static final int inspection_slot_table_set = 0x7f0a0501;
    public static final int insuranceFragment = 0x7f0a0502;
    public static final int insuranceInputLayout = 0x7f0a0503;
    public static final int insuranceInputText = 0x7f0a0504;
    public static final int insurance_check = 0x7f0a0505;
    public static final int insurance_copy = 0x7f0a0506;
    public static final int insurance_header = 0x7f0a0507;
    /**
     * insurance_member_id and the insurance_primary_ fields from 0x0508 to 0x050f are eight
     * adjacent values. Pairs such as insurance_primary_dob and insurance_primary_dob_text differ
     * by exactly one, but nothing in the class ties the two together; each is matched only by its
     * name.
     */
    public static final int insurance_member_id = 0x7f0a0508;
    public static final int insurance_primary_container = 0x7f0a0509;
    public static final int insurance_primary_dob = 0x7f0a050a;
    public static final int insurance_primary_dob_text = 0x7f0a050b;
    public static final int insurance_primary_first = 0x7f0a050c;
    public static final int insurance_primary_first_text = 0x7f0a050d;
    public static final int insurance_primary_last = 0x7f0a050e;
    public static final int insurance_primary_last_text = 0x7f0a050f;
    public static final int insurance_recycler_view = 0x7f0a0510;
    public static final int insurance_select = 0x7f0a0511;
    public static final int insurance_text = 0x7f0a0512;
    public static final int insurance_title = 0x7f0a0513;
    public static final int insurance_type_box = 0x7f0a0514;
    public static final int insurance_type_label = 0x7f0a0515;
    public static final int intakeErrorSummary = 0x7f0a0516;
    public static final int intake_container = 0x7f0a0517;
    public static final int intake_pager = 0x7f0a0518;
    public static final int interest_text = 0x7f0a0519;
    public static final int intro_title = 0x7f0a051a;
    public static final int invalid_phone_text = 0x7f0a051b;
    public static final int invisible = 0x7f0a051c;
    public static final int inward = 0x7f0a051d;
    /**
     * View.setTag(int, Object) rejects a key whose top byte is zero. Every value here has 0x7f in
     * that byte, so any of these constants is accepted if it is used as a tag key, including
     * entries such as is_pooling_container_tag whose names suggest that use.
     */
    public static final int is_pooling_container_tag = 0x7f0a051e;
    public static final int issuer_image = 0x7f0a051f;
    public static final int italic = 0x7f0a0520;
    public static final int itemTextView = 0x7f0a0521;
    public static final int item_divider = 0x7f0a0522;
    public static final int item_rating_bar = 0x7f0a0523;
    /**
     * item_touch_helper_previous_elevation (0x0524) is an ordinary int constant like its
     * neighbours. Its long name has no effect on its value, which is still one more than
     * item_rating_bar at 0x0523.
     */
    public static final int item_touch_helper_previous_elevation = 0x7f0a0524;
    public static final int jumpToEnd = 0x7f0a0525;
    public static final int jumpToStart = 0x7f0a0526;
    public static final int label = 0x7f0a0527;
    public static final int labeled = 0x7f0a0528;
    public static final int language_box = 0x7f0a0529;
    public static final int language_label = 0x7f0a052a;
    public static final int language_text = 0x7f0a052b;
    public static final int language_title = 0x7f0a052c;
    /**
     * lastNameInputText (0x052d) and insuranceInputText (0x0504) share the InputText suffix, but
     * their values are 41 entries apart (0x052d − 0x0504 = 0x29). Shared suffixes carry no numeric
     * relationship.
     */
    public static final int lastNameInputText = 0x7f0a052d;
    public static final int layout = 0x7f0a052e;
    public static final int learn_more = 0x7f0a052f;
    public static final int left = 0x7f0a0530;
    public static final int leftToRight = 0x7f0a0531;
    public static final int left_guide = 0x7f0a0532;
    public static final int left_to_right = 0x7f0a0533;
    public static final int legacy = 0x7f0a0534;
    public static final int less_date = 0x7f0a0535;
    public static final int light = 0x7f0a0536;
    /**
     * The digit in a name is not tied to the value: line1 and line3 are adjacent entries 0x0537
     * and 0x0538. A loop that builds line ids from a counter would not match these numbers.
     */
    public static final int line1 = 0x7f0a0537;
    public static final int line3 = 0x7f0a0538;
    public static final int linear = 0x7f0a0539;
    public static final int linearLayout = 0x7f0a053a;
    public static final int linearLayout1 = 0x7f0a053b;
    public static final int linearLayout2 = 0x7f0a053c;
    public static final int link = 0x7f0a053d;
    public static final int linkImage = 0x7f0a053e;
    public static final int linkTitle = 0x7f0a053f;
    public static final int link_button = 0x7f0a0540;
    public static final int list = 0x7f0a0541;
    public static final int listMode = 0x7f0a0542;
    public static final int list_container = 0x7f0a0543;
    public static final int list_item = 0x7f0a0544;
    public static final int list_result_provider = 0x7f0a0545;
    public static final int list_specialty = 0x7f0a0546;
    public static final int loading = 0x7f0a0547;
    public static final int loadingContainer = 0x7f0a0548;
    /**
     * loadingIndicator (0x0549) and loading_indicator (0x054c) are two separate ids three entries
     * apart. Keeping both means a view declared under one spelling is found only through that same
     * constant.
     */
    public static final int loadingIndicator = 0x7f0a0549;
    public static final int loadingProgress = 0x7f0a054a;
    public static final int loading_calender = 0x7f0a054b;
    public static final int loading_indicator = 0x7f0a054c;
    public static final int loading_switch = 0x7f0a054d;
    public static final int localVideoView = 0x7f0a054e;
    public static final int locale = 0x7f0a054f;
    public static final int locationTypeIcon = 0x7f0a0550;
    public static final int location_count = 0x7f0a0551;
    public static final int location_explain = 0x7f0a0552;
    public static final int location_explain_title = 0x7f0a0553;
    public static final int location_for_app = 0x7f0a0554;
    public static final int location_icon = 0x7f0a0555;
    public static final int location_link = 0x7f0a0556;
    public static final int location_permission = 0x7f0a0557;
    public static final int location_permission_text = 0x7f0a0558;
    public static final int location_select = 0x7f0a0559;
    public static final int lock_icon = 0x7f0a055a;
    public static final int logInProgressBar = 0x7f0a055b;
    public static final int log_in = 0x7f0a055c;
    public static final int login_container = 0x7f0a055d;
    public static final int logo_only = 0x7f0a055e;
    public static final int longterm_checkbox = 0x7f0a055f;
    public static final int longterm_icon = 0x7f0a0560;
    public static final int longterm_label = 0x7f0a0561;
    public static final int lottie_layer_name = 0x7f0a0562;
    public static final int ltr = 0x7f0a0563;
    /**
     * m3_side_sheet (0x0564) comes just after ltr (0x0563). The leading letter and digit are part
     * of the name only; the value is the next entry in the run like any other field.
     */
    public static final int m3_side_sheet = 0x7f0a0564;
    public static final int mainRecyclerView = 0x7f0a0565;
    public static final int mainText = 0x7f0a0566;
    public static final int main_announce = 0x7f0a0567;
    public static final int main_announcement_container = 0x7f0a0568;
    public static final int main_menu = 0x7f0a0569;
    public static final int male_radio = 0x7f0a056a;
    public static final int mammoLandingFragment = 0x7f0a056b;
    public static final int mammo_collapsable_container = 0x7f0a056c;
    public static final int mammo_desc = 0x7f0a056d;
    public static final int mammo_header_card = 0x7f0a056e;
    public static final int mammo_image = 0x7f0a056f;
    public static final int mammo_list = 0x7f0a0570;
    public static final int mammo_list_scroll = 0x7f0a0571;
    public static final int mammo_phone = 0x7f0a0572;
    public static final int mammo_title = 0x7f0a0573;
    public static final int mammogram_appointment_link = 0x7f0a0574;
    public static final int mandate_acceptance_text_view = 0x7f0a0575;
    public static final int map = 0x7f0a0576;
    public static final int map_container = 0x7f0a0577;
    public static final int map_fragment = 0x7f0a0578;
    public static final int map_main = 0x7f0a0579;
    public static final int map_txt_num_locations = 0x7f0a057a;
    public static final int marquee = 0x7f0a057b;
    public static final int masked = 0x7f0a057c;
    public static final int masked_card_item = 0x7f0a057d;
    public static final int match_button_one = 0x7f0a057e;
    public static final int match_button_two = 0x7f0a057f;
    public static final int match_constraint = 0x7f0a0580;
    public static final int match_parent = 0x7f0a0581;
    /**
     * The material field and the twenty material_ fields that follow occupy 0x0582 to 0x0596,
     * which is 0x14 + 1 = 21 consecutive entries. Of these, material_clock_period_am_button
     * (0x0588) and material_clock_period_pm_button (0x0589) are the only pair differing just by am
     * and pm.
     */
    public static final int material = 0x7f0a0582;
    public static final int material_clock_display = 0x7f0a0583;
    public static final int material_clock_display_and_toggle = 0x7f0a0584;
    public static final int material_clock_face = 0x7f0a0585;
    public static final int material_clock_hand = 0x7f0a0586;
    public static final int material_clock_level = 0x7f0a0587;
    public static final int material_clock_period_am_button = 0x7f0a0588;
    public static final int material_clock_period_pm_button = 0x7f0a0589;
    public static final int material_clock_period_toggle = 0x7f0a058a;
    public static final int material_hour_text_input = 0x7f0a058b;
    public static final int material_hour_tv = 0x7f0a058c;
    public static final int material_label = 0x7f0a058d;
    public static final int material_minute_text_input = 0x7f0a058e;
    public static final int material_minute_tv = 0x7f0a058f;
    public static final int material_textinput_timepicker = 0x7f0a0590;
    public static final int material_timepicker_cancel_button = 0x7f0a0591;
    public static final int material_timepicker_container = 0x7f0a0592;
    public static final int material_timepicker_mode_button = 0x7f0a0593;
    public static final int material_timepicker_ok_button = 0x7f0a0594;
    public static final int material_timepicker_view = 0x7f0a0595;
    public static final int material_value_index = 0x7f0a0596;
    public static final int matrix = 0x7f0a0597;
    /**
     * medcomment, medcommonname, medcommonnamecontainer and medfirstrow run from 0x0598 to 0x059b.
     * The container and its contents are distinct ids, so a lookup for medcommonname returns a
     * different view from one for medcommonnamecontainer.
     */
    public static final int medcomment = 0x7f0a0598;
    public static final int medcommonname = 0x7f0a0599;
    public static final int medcommonnamecontainer = 0x7f0a059a;
    public static final int medfirstrow = 0x7f0a059b;
    public static final int media_actions = 0x7f0a059c;
    public static final int media_controller_compat_view_tag = 0x7f0a059d;
    public static final int medicationRefillRoot = 0x7f0a059e;
    public static final int medicationpharmacyfreetextrow_text = 0x7f0a059f;
    public static final int medicationpharmacylist_list = 0x7f0a05a0;
    public static final int medicationpharmacyrow_detailedText = 0x7f0a05a1;
    public static final int medicationpharmacyrow_hours = 0x7f0a05a2;
    public static final int medicationpharmacyrow_selectRadioButton = 0x7f0a05a3;
    public static final int medicationpharmacyrow_text = 0x7f0a05a4;
    /**
     * The medicationrefill_ fields span 0x05a5 to 0x05c6, which is 0x21 + 1 = 34 consecutive
     * entries. Each rowSeparator, Label and select entry has its own value, so a renamed or
     * removed one must be changed at every place that refers to it by name.
     */
    public static final int medicationrefill_body = 0x7f0a05a5;
    public static final int medicationrefill_commententry = 0x7f0a05a6;
    public static final int medicationrefill_comments = 0x7f0a05a7;
    public static final int medicationrefill_loading = 0x7f0a05a8;
    public static final int medicationrefill_medsLabel = 0x7f0a05a9;
    public static final int medicationrefill_medsTable = 0x7f0a05aa;
    public static final int medicationrefill_medsheader = 0x7f0a05ab;
    public static final int medicationrefill_optionsheader = 0x7f0a05ac;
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
    /**
     * medname (0x05d1), mednamewithprice (0x05d2) and medprice (0x05d3) are three independent ids.
     * mednamewithprice is not computed from the other two; its value is simply the entry between
     * them.
     */
    public static final int medname = 0x7f0a05d1;
    public static final int mednamewithprice = 0x7f0a05d2;
    public static final int medprice = 0x7f0a05d3;
    public static final int message = 0x7f0a05d4;
    public static final int messageContainer = 0x7f0a05d5;
    public static final int messageProgressBar = 0x7f0a05d6;
    public static final int micButtonIcon = 0x7f0a05d7;
    public static final int micConference = 0x7f0a05d8;
    public static final int middle = 0x7f0a05d9;
    public static final int mile_label_container = 0x7f0a05da;
    public static final int miles_away = 0x7f0a05db;
    public static final int mini = 0x7f0a05dc;
    public static final int mobileInputText = 0x7f0a05dd;
    public static final int monochrome = 0x7f0a05de;
    public static final int month_back = 0x7f0a05df;
    public static final int month_forward = 0x7f0a05e0;
    public static final int month_grid = 0x7f0a05e1;
    public static final int month_navigation_bar = 0x7f0a05e2;
    public static final int month_navigation_fragment_toggle = 0x7f0a05e3;
    public static final int month_navigation_next = 0x7f0a05e4;
    public static final int month_navigation_previous = 0x7f0a05e5;
    public static final int month_title = 0x7f0a05e6;
    public static final int motion_base = 0x7f0a05e7;
    /**
     * The mtrl_ fields run from 0x05e8 to 0x05fe, which is 0x16 + 1 = 23 entries.
     * mtrl_view_tag_bottom_padding and mtrl_internal_children_alpha_tag sit in the same run as
     * view ids and follow the same 0x7f0a prefix, so they pass the non-zero top-byte rule for tag
     * keys.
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
    public static final int multiply = 0x7f0a05ff;
    public static final int myChartLoginFragment = 0x7f0a0600;
    public static final int myChartNavHostFragment = 0x7f0a0601;
    public static final int myChartPasscodeFragment = 0x7f0a0602;
    /**
     * myc_postloginmenu_logout and the two myc_preferredprovidersmenu_ entries (0x0603 to 0x0605)
     * are ids like the rest. A menu callback that compares an item's id against them must use
     * these constants, because the literal numbers can move when entries are added before them.
     */
    public static final int myc_postloginmenu_logout = 0x7f0a0603;
    public static final int myc_preferredprovidersmenu_add = 0x7f0a0604;
    public static final int myc_preferredprovidersmenu_edit = 0x7f0a0605;
    public static final int mychart_button = 0x7f0a0606;
    public static final int mychart_env = 0x7f0a0607;
    public static final int mychart_link = 0x7f0a0608;
    public static final int mychart_nav = 0x7f0a0609;
    public static final int mychart_now_loading_view = 0x7f0a060a;
    public static final int mychart_oldtst = 0x7f0a060b;
    public static final int mychart_password = 0x7f0a060c;
    public static final int mychart_poc = 0x7f0a060d;
    public static final int mychart_remember_username = 0x7f0a060e;
    public static final int mychart_show = 0x7f0a060f;
    public static final int mychart_tst = 0x7f0a0610;
    public static final int mychart_username = 0x7f0a0611;
    public static final int myselfIntakeFragment = 0x7f0a0612;
    public static final int myself_intake_scroll = 0x7f0a0613;
    public static final int name = 0x7f0a0614;
    public static final int name_edit_text = 0x7f0a0615;
    public static final int name_label = 0x7f0a0616;
    public static final int name_text_input_layout = 0x7f0a0617;
    /**
     * nav_controller_view_tag (0x0618) is one entry before nav_elroro_visit (0x0619). Its value is
     * an ordinary entry number with the same package and type bytes as the view ids around it.
     */
    public static final int nav_controller_view_tag = 0x7f0a0618;
    /**
     * nav_elroro_visit (0x0619) comes before nav_divider (0x061a), so the values do not follow
     * strict alphabetical order of the names. Code should resolve ids only by name and should
     * never assume that a name's sort position predicts its value.
     */
    public static final int nav_elroro_visit = 0x7f0a0619;
    public static final int nav_divider = 0x7f0a061a;
    public static final int nav_host_fragment_container = 0x7f0a061b;
    public static final int nav_menu_fad = 0x7f0a061c;
    public static final int nav_menu_home = 0x7f0a061d;
    public static final int nav_menu_location = 0x7f0a061e;
    public static final int nav_menu_support = 0x7f0a061f;
    public static final int navigation_bar_item_active_indicator_view = 0x7f0a0620;
    public static final int navigation_bar_item_icon_container = 0x7f0a0621;
    public static final int navigation_bar_item_icon_view = 0x7f0a0622;
    public static final int navigation_bar_item_labels_group = 0x7f0a0623;
    public static final int navigation_bar_item_large_label_view = 0x7f0a0624;
    public static final int navigation_bar_item_small_label_view = 0x7f0a0625;
    public static final int navigation_header_container = 0x7f0a0626;
    public static final int navigation_new = 0x7f0a0627;
    public static final int navigation_view = 0x7f0a0628;
    public static final int negative = 0x7f0a0629;
    public static final int neutral = 0x7f0a062a;
    public static final int never = 0x7f0a062b;
    public static final int neverCompleteToEnd = 0x7f0a062c;
    public static final int neverCompleteToStart = 0x7f0a062d;
    public static final int new_data_text = 0x7f0a062e;
    public static final int new_data_text_container = 0x7f0a062f;
    public static final int new_exist_container = 0x7f0a0630;
    public static final int new_patient_button = 0x7f0a0631;
    public static final int new_patient_container = 0x7f0a0632;
    public static final int new_patient_header = 0x7f0a0633;
    public static final int new_patient_message = 0x7f0a0634;
    public static final int new_patients_link = 0x7f0a0635;
    public static final int next_time_container = 0x7f0a0636;
    /**
     * The value of nine (0x0637) and that of one (0x0654) have no relation to nine or one. Each is
     * only an id, and 0x0654 − 0x0637 = 29 entries lie between them.
     */
    public static final int nine = 0x7f0a0637;
    public static final int noScroll = 0x7f0a0638;
    public static final int noState = 0x7f0a0639;
    public static final int no_insurance = 0x7f0a063a;
    public static final int no_result = 0x7f0a063b;
    public static final int no_result_text = 0x7f0a063c;
    public static final int no_result_textview = 0x7f0a063d;
    public static final int no_results_text = 0x7f0a063e;
    public static final int no_slot = 0x7f0a063f;
    public static final int none = 0x7f0a0640;
    public static final int none_time_container = 0x7f0a0641;
    public static final int normal = 0x7f0a0642;
    public static final int north = 0x7f0a0643;
    public static final int notification_background = 0x7f0a0644;
    public static final int notification_main_column = 0x7f0a0645;
    public static final int notification_main_column_container = 0x7f0a0646;
    public static final int nowHeaderImage = 0x7f0a0647;
    public static final int nowHeaderProfileImage = 0x7f0a0648;
    public static final int off = 0x7f0a0649;
    public static final int offline_content = 0x7f0a064a;
    public static final int offline_title = 0x7f0a064b;
    public static final int on = 0x7f0a064c;
    public static final int onAttachStateChangeListener = 0x7f0a064d;
    public static final int onDateChanged = 0x7f0a064e;
    public static final int onInterceptTouchReturnSwipe = 0x7f0a064f;
    public static final int on_health_blog_link = 0x7f0a0650;
    public static final int onboardingLabel = 0x7f0a0651;
    public static final int onboarding_page_tab = 0x7f0a0652;
    public static final int onboarding_viewpager = 0x7f0a0653;
    public static final int one = 0x7f0a0654;
    /**
     * The open_search_ fields cover 0x0655 to 0x0662, which is 13 + 1 = 14 entries, running from
     * open_search_bar_text_view to open_search_view_toolbar_container. Their closeness in value
     * means nothing at runtime; each view is found only through its own constant.
     */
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
    /**
     * option_contact, option_feedback, option_onboard and option_privacy hold 0x0663 to 0x0666. A
     * switch on an id must use these names as case labels, which is legal only because each field
     * is a compile-time constant.
     */
    public static final int option_contact = 0x7f0a0663;
    public static final int option_feedback = 0x7f0a0664;
    public static final int option_onboard = 0x7f0a0665;
    public static final int option_privacy = 0x7f0a0666;
    public static final int orientation_switch = 0x7f0a0667;
    public static final int ortho_clinic_link = 0x7f0a0668;
    public static final int outline = 0x7f0a0669;
    public static final int outward = 0x7f0a066a;
    public static final int overlay = 0x7f0a066b;
    public static final int overshoot = 0x7f0a066c;
    public static final int packed = 0x7f0a066d;
    public static final int page_animation_image = 0x7f0a066e;
    public static final int page_button = 0x7f0a066f;
    public static final int page_content = 0x7f0a0670;
    public static final int page_next = 0x7f0a0671;
    public static final int page_skip = 0x7f0a0672;
    public static final int page_title = 0x7f0a0673;
    public static final int parallax = 0x7f0a0674;
    public static final int parent = 0x7f0a0675;
    public static final int parentLayoutId = 0x7f0a0676;
    public static final int parentPanel = 0x7f0a0677;
    public static final int parentRelative = 0x7f0a0678;
    public static final int parent_matrix = 0x7f0a0679;
    /**
     * passcode1 to passcode4 hold 0x067a to 0x067d. With these values passcode1 + i for i from 0
     * to 3 gives the four ids, for example 0x7f0a067a + 3 = 0x7f0a067d, but that arithmetic holds
     * only while the four declarations stay adjacent and in this order.
     */
    public static final int passcode1 = 0x7f0a067a;
    public static final int passcode2 = 0x7f0a067b;
    public static final int passcode3 = 0x7f0a067c;
    public static final int passcode4 = 0x7f0a067d;
    public static final int passcode_divider = 0x7f0a067e;
    public static final int passcode_line = 0x7f0a067f;
    /**
     * password_loading (0x0680) and password_toggle (0x0681) follow passcode_line (0x067f). Their
     * shared prefix with the passcode fields does not group them numerically beyond their position
     * in the single run.
     */
    public static final int password_loading = 0x7f0a0680;
    public static final int password_toggle = 0x7f0a0681;
    public static final int path = 0x7f0a0682;
    public static final int pathRelative = 0x7f0a0683;
    public static final int patientVideoRenderer = 0x7f0a0684;
    public static final int patientVisitCancelFragment = 0x7f0a0685;
    public static final int patient_contact_form = 0x7f0a0686;
    public static final int patient_info_card = 0x7f0a0687;
    public static final int patient_information_header = 0x7f0a0688;
    public static final int patient_name = 0x7f0a0689;
    public static final int patient_payment_method_card = 0x7f0a068a;
    public static final int patient_reason_card = 0x7f0a068b;
    public static final int pay_button_logo = 0x7f0a068c;
    public static final int pay_button_view = 0x7f0a068d;
    public static final int paymentCardFragment = 0x7f0a068e;
    public static final int paymentCodeFragment = 0x7f0a068f;
    public static final int payment_choice_scroll = 0x7f0a0690;
    public static final int payment_header = 0x7f0a0691;
    public static final int payment_method = 0x7f0a0692;
    public static final int payment_options_primary_button_fragment_container_view = 0x7f0a0693;
    public static final int payment_sheet_primary_button_fragment_container_view = 0x7f0a0694;
    public static final int payment_system_image = 0x7f0a0695;
    /**
     * The pct fields from pctCellContainer (0x0696) to pctDetailDescription (0x069d) are 0x07 + 1
     * = 8 adjacent entries. pctDescription and pctDetailDescription are different ids, so views
     * found through one are never returned through the other.
     */
    public static final int pctCellContainer = 0x7f0a0696;
    public static final int pctDate = 0x7f0a0697;
    public static final int pctDelete = 0x7f0a0698;
    public static final int pctDescription = 0x7f0a0699;
    public static final int pctDetailDate = 0x7f0a069a;
    public static final int pctDetailDateContainer = 0x7f0a069b;
    public static final int pctDetailDateSummary = 0x7f0a069c;
    /**
     * This is the highest value declared: entry 0x069d, which is 6 × 256 + 157 = 1693, or
     * 2131363485 in decimal. Counting from entry 1249 on the first field gives 1693 − 1249 + 1 =
     * 445 constants, one per declaration, with no gaps or repeats.
     */
    public static final int pctDetailDescription = 0x7f0a069d;
}
