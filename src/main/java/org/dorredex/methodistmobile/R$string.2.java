/*
 * Declares 380 named int constants. Their values climb by exactly one per field, from 0x7f130315
 * on the first to 0x7f130490 on the last. Declaration order, value order and the plain
 * character-code order of the names therefore all agree. There is no method and no mutable state:
 * each field is a static final int set from a literal, which makes it a constant variable that the
 * Java compiler copies into any class naming it. The rules the list keeps are that no two names
 * share a value and no integer inside the range is skipped.
 */
package org.dorredex.methodistmobile;

// Generated string resource identifiers, each mapped to a fixed integer value.
public final class R$string {
  /**
   * 0x7f130315 is 2131952405 in decimal, and each later field adds one. A field's value is
   * therefore 0x7f130315 plus its position counted from zero, so places_try_again at position 1 is
   * 0x7f130316. Because the run has no gaps, a name placed between two existing ones would need
   * every later value raised by one to keep the run unbroken.
   */
  public static final int places_search_error=0x7f130315;

  /**
   * These are constant variables, so any class that uses places_try_again compiles the number
   * 0x7f130316 straight into its own bytecode instead of reading this field at run time. If a
   * value here changes, classes built against the old value keep the old number until they are
   * recompiled too.
   */
  public static final int places_try_again=0x7f130316;

  /**
   * Reading a constant variable such as this one does not trigger initialization of R$string. Code
   * can use these names without any static setup of this class running first.
   */
  public static final int play_button=0x7f130317;

  public static final int please_call_description=0x7f130318;

  public static final int please_call_or_button_description=0x7f130319;

  public static final int please_select=0x7f13031a;

  public static final int please_share=0x7f13031b;

  /**
   * Names are ordered by Java's case-sensitive char comparison. The primary_* names come before
   * privacy_* because 'm' precedes 'v', and the four primary_* fields take 0x7f13031c to
   * 0x7f13031f in that same order.
   */
  public static final int primary_care_group=0x7f13031c;

  public static final int primary_dob=0x7f13031d;

  public static final int primary_first_name=0x7f13031e;

  public static final int primary_last_name=0x7f13031f;

  public static final int privacy_bluetooth=0x7f130320;

  public static final int privacy_camera=0x7f130321;

  public static final int privacy_content_end=0x7f130322;

  public static final int privacy_content_one=0x7f130323;

  public static final int privacy_header=0x7f130324;

  public static final int privacy_location=0x7f130325;

  public static final int privacy_microphone=0x7f130326;

  public static final int privacy_phone=0x7f130327;

  public static final int privacy_policy_update=0x7f130328;

  public static final int privacy_push=0x7f130329;

  public static final int privacy_storage=0x7f13032a;

  /**
   * A name that is a prefix of another sorts first. That is why profile at 0x7f13032b sits
   * directly before profile_message at 0x7f13032c.
   */
  public static final int profile=0x7f13032b;

  public static final int profile_message=0x7f13032c;

  public static final int progress_wait=0x7f13032d;

  /**
   * project_id is typed int like every other field here. Only the number 0x7f13032e is defined by
   * this field, and the name says nothing more about what that number is tied to.
   */
  public static final int project_id=0x7f13032e;

  public static final int provider_gender=0x7f13032f;

  public static final int provider_image=0x7f130330;

  public static final int provider_image_content_description=0x7f130331;

  public static final int provider_search_hint=0x7f130332;

  public static final int provider_typeahead_hint=0x7f130333;

  public static final int push_notification_pd=0x7f130334;

  public static final int quick_connect_button_cancel=0x7f130335;

  public static final int quick_connect_button_connect=0x7f130336;

  public static final int quick_connect_button_retry=0x7f130337;

  public static final int quick_connect_button_waiting=0x7f130338;

  public static final int quick_connect_description=0x7f130339;

  public static final int quick_search_heading=0x7f13033a;

  public static final int range_end=0x7f13033b;

  public static final int range_start=0x7f13033c;

  public static final int rating_comment_count=0x7f13033d;

  public static final int rating_number=0x7f13033e;

  public static final int rating_ratio=0x7f13033f;

  public static final int read_more=0x7f130340;

  public static final int read_more_link=0x7f130341;

  public static final int reason=0x7f130342;

  public static final int reason_for_visit=0x7f130343;

  public static final int reason_for_your_visit_hint=0x7f130344;

  public static final int reason_help_text=0x7f130345;

  /**
   * recommend_feedback precedes recommended_title because the underscore (char code 0x5F) is lower
   * than 'e' (0x65). The same rule puts select_visit_types before selected, and
   * stripe_add_payment_method before stripe_added.
   */
  public static final int recommend_feedback=0x7f130346;

  public static final int recommended_title=0x7f130347;

  public static final int refresh=0x7f130348;

  public static final int rejoin=0x7f130349;

  public static final int rejoin_video_message=0x7f13034a;

  public static final int rejoin_your_video_visit=0x7f13034b;

  public static final int relation_father=0x7f13034c;

  public static final int relation_foster_father=0x7f13034d;

  public static final int relation_grand_father=0x7f13034e;

  public static final int relation_grand_parent=0x7f13034f;

  public static final int relation_legal_guardian=0x7f130350;

  public static final int relation_mother=0x7f130351;

  public static final int relation_non_relative=0x7f130352;

  public static final int relation_prompt=0x7f130353;

  public static final int relation_relative=0x7f130354;

  public static final int relation_step_parent=0x7f130355;

  public static final int remember_my_username=0x7f130356;

  public static final int remove_last_digit=0x7f130357;

  public static final int request_an_appointment=0x7f130358;

  public static final int request_an_appointment_icon=0x7f130359;

  public static final int request_appointment_button_text=0x7f13035a;

  public static final int request_appointment_description=0x7f13035b;

  public static final int required_validation_error=0x7f13035c;

  public static final int reset=0x7f13035d;

  public static final int residency=0x7f13035e;

  public static final int resources=0x7f13035f;

  public static final int resume_visit_expired=0x7f130360;

  public static final int roboto=0x7f130361;

  public static final int roboto_medium=0x7f130362;

  public static final int route=0x7f130363;

  public static final int route_cancel=0x7f130364;

  public static final int routing_options=0x7f130365;

  public static final int routing_options_text=0x7f130366;

  public static final int same_as_my_contact_info=0x7f130367;

  public static final int same_as_patient_contact_information=0x7f130368;

  /**
   * same_day_appointment_url, like schedule_app_url below it, is an int. The value 0x7f130369 is a
   * number and not an address, and no field in this class holds text.
   */
  public static final int same_day_appointment_url=0x7f130369;

  public static final int same_day_clinic=0x7f13036a;

  public static final int scan_biometrics=0x7f13036b;

  public static final int schedule=0x7f13036c;

  public static final int schedule_an_appointment=0x7f13036d;

  public static final int schedule_another_visit=0x7f13036e;

  public static final int schedule_app_url=0x7f13036f;

  public static final int schedule_in_mychart=0x7f130370;

  public static final int screen_lock_prompt_message=0x7f130371;

  public static final int sdc=0x7f130372;

  public static final int sdc_card_scheduling=0x7f130373;

  public static final int sdc_desc=0x7f130374;

  public static final int sdc_error_dialog_message=0x7f130375;

  public static final int sdc_landing_fragment_label=0x7f130376;

  public static final int sdc_map_fragment_label=0x7f130377;

  public static final int sdc_not_found_message=0x7f130378;

  public static final int sdc_show_vuc=0x7f130379;

  /**
   * Worked position example: search is 0x7f13037a, and subtracting the first value 0x7f130315
   * leaves 0x65, which is 101. So search is the field at position 101 counted from zero, the 102nd
   * declared.
   */
  public static final int search=0x7f13037a;

  public static final int search_bar_search=0x7f13037b;

  public static final int search_by_keywords=0x7f13037c;

  public static final int search_by_name=0x7f13037d;

  public static final int search_by_specialty=0x7f13037e;

  public static final int search_hint=0x7f13037f;

  public static final int search_icon=0x7f130380;

  public static final int search_menu_title=0x7f130381;

  /**
   * searchbar_scrolling_view_behavior comes after search_menu_title even though both start with
   * "search", because '_' (0x5F) is lower than 'b' (0x62). The searchview_* pair follows for the
   * same reason, with 'v' greater than 'b'.
   */
  public static final int searchbar_scrolling_view_behavior=0x7f130382;

  public static final int searchview_clear_text_content_description=0x7f130383;

  public static final int searchview_navigation_content_description=0x7f130384;

  public static final int select_an_application=0x7f130385;

  public static final int select_date=0x7f130386;

  public static final int select_gender=0x7f130387;

  public static final int select_insurance=0x7f130388;

  public static final int select_language=0x7f130389;

  public static final int select_language_text=0x7f13038a;

  public static final int select_visit_types=0x7f13038b;

  public static final int selected=0x7f13038c;

  public static final int service_code_invalid=0x7f13038d;

  /**
   * service_key and the three service_key_* names after it take four consecutive values,
   * 0x7f13038e to 0x7f130391. The shared prefix groups them only by that adjacency.
   */
  public static final int service_key=0x7f13038e;

  public static final int service_key_cost=0x7f13038f;

  public static final int service_key_title=0x7f130390;

  public static final int service_key_zero_cost=0x7f130391;

  public static final int settings=0x7f130392;

  public static final int seven=0x7f130393;

  public static final int share_with_us=0x7f130394;

  public static final int show_conditions=0x7f130395;

  public static final int show_map=0x7f130396;

  public static final int show_or_hide=0x7f130397;

  public static final int side_sheet_accessibility_pane_title=0x7f130398;

  public static final int side_sheet_behavior=0x7f130399;

  /**
   * signature_key carries nothing but the int 0x7f13039a, the same as every other field in the
   * class.
   */
  public static final int signature_key=0x7f13039a;

  public static final int six=0x7f13039b;

  public static final int skip=0x7f13039c;

  public static final int skip_this_question=0x7f13039d;

  public static final int snackbar_dismiss=0x7f13039e;

  /**
   * Field names are case-sensitive, so someOneElse_bottomSheet_body and someone_else are separate
   * constants with separate values, 0x7f13039f and 0x7f1303a1. The capital 'O' (0x4F) sorts below
   * lower-case 'o' (0x6F), which is why both someOneElse_* fields come first.
   */
  public static final int someOneElse_bottomSheet_body=0x7f13039f;

  public static final int someOneElse_bottomSheet_title=0x7f1303a0;

  public static final int someone_else=0x7f1303a1;

  public static final int someone_else_title=0x7f1303a2;

  public static final int speaker=0x7f1303a3;

  public static final int specialties=0x7f1303a4;

  public static final int specialty_physician_group=0x7f1303a5;

  public static final int specialty_prompt=0x7f1303a6;

  public static final int ssn_validation_error=0x7f1303a7;

  public static final int start_a_video_visit=0x7f1303a8;

  public static final int start_your_video_visit=0x7f1303a9;

  public static final int state=0x7f1303aa;

  /**
   * At 0x7f1303ab, status_bar_notification_info_overflow is the last field without the stripe_
   * prefix. Positions 0 to 150 hold those 151 names, and the stripe_ names follow with no break in
   * the values.
   */
  public static final int status_bar_notification_info_overflow=0x7f1303ab;

  /**
   * From here to the closing brace every name starts with stripe_. The values run from 0x7f1303ac
   * (decimal 2131952556) to 0x7f130490, and since 0x490 minus 0x3ac is 228, the run holds 229
   * fields.
   */
  public static final int stripe_3ds2_brand_amex=0x7f1303ac;

  public static final int stripe_3ds2_brand_cartesbancaires=0x7f1303ad;

  public static final int stripe_3ds2_brand_discover=0x7f1303ae;

  public static final int stripe_3ds2_brand_mastercard=0x7f1303af;

  public static final int stripe_3ds2_brand_unionpay=0x7f1303b0;

  public static final int stripe_3ds2_brand_visa=0x7f1303b1;

  public static final int stripe_3ds2_bzv_issuer_image_description=0x7f1303b2;

  public static final int stripe_3ds2_bzv_payment_system_image_description=0x7f1303b3;

  public static final int stripe_3ds2_czv_whitelist_no_label=0x7f1303b4;

  public static final int stripe_3ds2_czv_whitelist_yes_label=0x7f1303b5;

  public static final int stripe_3ds2_hzv_cancel_label=0x7f1303b6;

  public static final int stripe_3ds2_hzv_header_label=0x7f1303b7;

  public static final int stripe_3ds2_processing=0x7f1303b8;

  /**
   * The stripe_3ds2_* names come before this one because the digit '3' (0x33) is lower than 'a'
   * (0x61). The stripe_acc_* names come before stripe_add_* because 'c' precedes 'd'.
   */
  public static final int stripe_acc_label_card_number=0x7f1303b9;

  public static final int stripe_acc_label_card_number_node=0x7f1303ba;

  public static final int stripe_acc_label_cvc_node=0x7f1303bb;

  public static final int stripe_acc_label_expiry_date=0x7f1303bc;

  public static final int stripe_acc_label_expiry_date_node=0x7f1303bd;

  public static final int stripe_acc_label_zip=0x7f1303be;

  public static final int stripe_acc_label_zip_short=0x7f1303bf;

  public static final int stripe_add_bank_account=0x7f1303c0;

  public static final int stripe_add_new_payment_method=0x7f1303c1;

  public static final int stripe_add_payment_method=0x7f1303c2;

  public static final int stripe_added=0x7f1303c3;

  public static final int stripe_address_city_required=0x7f1303c4;

  /**
   * country_invalid sits before county_required because "countr" and "county" first differ at 'r'
   * versus 'y'. Every stripe_address_label_* name then falls after both, since 'c' is lower than
   * 'l'.
   */
  public static final int stripe_address_country_invalid=0x7f1303c5;

  public static final int stripe_address_county_required=0x7f1303c6;

  /**
   * The stripe_address_label_* block runs from 0x7f1303c7 to 0x7f1303f7. 0x3f7 minus 0x3c7 is
   * 0x30, so the block holds 49 consecutive label fields.
   */
  public static final int stripe_address_label_address=0x7f1303c7;

  public static final int stripe_address_label_address_line1=0x7f1303c8;

  public static final int stripe_address_label_address_line1_optional=0x7f1303c9;

  public static final int stripe_address_label_address_line2=0x7f1303ca;

  public static final int stripe_address_label_address_line2_optional=0x7f1303cb;

  public static final int stripe_address_label_address_optional=0x7f1303cc;

  public static final int stripe_address_label_ae_emirate=0x7f1303cd;

  public static final int stripe_address_label_apt_optional=0x7f1303ce;

  public static final int stripe_address_label_au_suburb_or_city=0x7f1303cf;

  public static final int stripe_address_label_bb_jm_parish=0x7f1303d0;

  public static final int stripe_address_label_cedex=0x7f1303d1;

  public static final int stripe_address_label_city=0x7f1303d2;

  public static final int stripe_address_label_city_optional=0x7f1303d3;

  public static final int stripe_address_label_country=0x7f1303d4;

  public static final int stripe_address_label_country_or_region=0x7f1303d5;

  public static final int stripe_address_label_county=0x7f1303d6;

  public static final int stripe_address_label_county_optional=0x7f1303d7;

  public static final int stripe_address_label_department=0x7f1303d8;

  public static final int stripe_address_label_district=0x7f1303d9;

  public static final int stripe_address_label_full_name=0x7f1303da;

  public static final int stripe_address_label_hk_area=0x7f1303db;

  public static final int stripe_address_label_ie_eircode=0x7f1303dc;

  public static final int stripe_address_label_ie_townland=0x7f1303dd;

  public static final int stripe_address_label_in_pin=0x7f1303de;

  public static final int stripe_address_label_island=0x7f1303df;

  public static final int stripe_address_label_jp_prefecture=0x7f1303e0;

  public static final int stripe_address_label_kr_do_si=0x7f1303e1;

  public static final int stripe_address_label_name=0x7f1303e2;

  public static final int stripe_address_label_neighborhood=0x7f1303e3;

  public static final int stripe_address_label_oblast=0x7f1303e4;

  public static final int stripe_address_label_phone_number=0x7f1303e5;

  public static final int stripe_address_label_phone_number_optional=0x7f1303e6;

  /**
   * post_town precedes postal_code, which precedes postcode. At the fifth character the comparison
   * is '_' (0x5F) against 'a' (0x61) against 'c' (0x63).
   */
  public static final int stripe_address_label_post_town=0x7f1303e7;

  public static final int stripe_address_label_postal_code=0x7f1303e8;

  public static final int stripe_address_label_postal_code_optional=0x7f1303e9;

  public static final int stripe_address_label_postcode=0x7f1303ea;

  public static final int stripe_address_label_postcode_optional=0x7f1303eb;

  public static final int stripe_address_label_province=0x7f1303ec;

  public static final int stripe_address_label_province_optional=0x7f1303ed;

  public static final int stripe_address_label_region_generic=0x7f1303ee;

  public static final int stripe_address_label_region_generic_optional=0x7f1303ef;

  public static final int stripe_address_label_state=0x7f1303f0;

  public static final int stripe_address_label_state_optional=0x7f1303f1;

  public static final int stripe_address_label_suburb=0x7f1303f2;

  public static final int stripe_address_label_village_township=0x7f1303f3;

  public static final int stripe_address_label_zip_code=0x7f1303f4;

  public static final int stripe_address_label_zip_code_optional=0x7f1303f5;

  public static final int stripe_address_label_zip_postal_code=0x7f1303f6;

  public static final int stripe_address_label_zip_postal_code_optional=0x7f1303f7;

  public static final int stripe_address_name_required=0x7f1303f8;

  public static final int stripe_address_phone_number_required=0x7f1303f9;

  public static final int stripe_address_postal_code_invalid=0x7f1303fa;

  public static final int stripe_address_postcode_invalid=0x7f1303fb;

  public static final int stripe_address_province_required=0x7f1303fc;

  public static final int stripe_address_region_generic_required=0x7f1303fd;

  public static final int stripe_address_required=0x7f1303fe;

  public static final int stripe_address_search_content_description=0x7f1303ff;

  /**
   * 0x7f1303ff plus one is 0x7f130400, carrying into the third-lowest hex digit, and the sequence
   * stays unbroken across it. Every value keeps the top byte 0x7f, so all stay below 0x7fffffff
   * and are positive as a Java int.
   */
  public static final int stripe_address_state_required=0x7f130400;

  public static final int stripe_address_zip_invalid=0x7f130401;

  public static final int stripe_address_zip_postal_invalid=0x7f130402;

  public static final int stripe_affirm_buy_now_pay_later=0x7f130403;

  public static final int stripe_afterpay_clearpay_message=0x7f130404;

  public static final int stripe_au_becs_account_name=0x7f130405;

  public static final int stripe_au_becs_bsb_number=0x7f130406;

  public static final int stripe_au_becs_mandate=0x7f130407;

  public static final int stripe_back=0x7f130408;

  /**
   * stripe_back precedes the stripe_bacs_* names because "back" and "bacs" differ at 'k' versus
   * 's'. The stripe_bacs_* names in turn precede stripe_bank_account_ending_in because 'c' is
   * lower than 'n'.
   */
  public static final int stripe_bacs_account_number=0x7f130409;

  public static final int stripe_bacs_account_number_incomplete=0x7f13040a;

  public static final int stripe_bacs_bank_account_title=0x7f13040b;

  public static final int stripe_bacs_confirm_mandate_label=0x7f13040c;

  public static final int stripe_bacs_sort_code=0x7f13040d;

  public static final int stripe_bacs_sort_code_incomplete=0x7f13040e;

  public static final int stripe_bank_account_ending_in=0x7f13040f;

  public static final int stripe_becs_mandate_acceptance=0x7f130410;

  public static final int stripe_becs_widget_account_number=0x7f130411;

  public static final int stripe_becs_widget_account_number_incomplete=0x7f130412;

  public static final int stripe_becs_widget_account_number_required=0x7f130413;

  public static final int stripe_becs_widget_bsb=0x7f130414;

  public static final int stripe_becs_widget_bsb_incomplete=0x7f130415;

  public static final int stripe_becs_widget_bsb_invalid=0x7f130416;

  public static final int stripe_becs_widget_email=0x7f130417;

  public static final int stripe_becs_widget_email_invalid=0x7f130418;

  public static final int stripe_becs_widget_email_required=0x7f130419;

  public static final int stripe_becs_widget_name=0x7f13041a;

  public static final int stripe_becs_widget_name_required=0x7f13041b;

  public static final int stripe_billing_details=0x7f13041c;

  public static final int stripe_billing_same_as_shipping=0x7f13041d;

  public static final int stripe_blank_and_required=0x7f13041e;

  public static final int stripe_blik_code=0x7f13041f;

  public static final int stripe_blik_confirm_payment=0x7f130420;

  public static final int stripe_boleto_tax_id_label=0x7f130421;

  public static final int stripe_cancel=0x7f130422;

  public static final int stripe_card_brand_choice_no_selection=0x7f130423;

  public static final int stripe_card_brand_choice_selection_header=0x7f130424;

  public static final int stripe_card_declined=0x7f130425;

  public static final int stripe_card_ending_in=0x7f130426;

  public static final int stripe_card_number_hint=0x7f130427;

  public static final int stripe_cash_app_pay_mandate=0x7f130428;

  public static final int stripe_change=0x7f130429;

  /**
   * stripe_close at 0x7f13042a and stripe_paymentsheet_close at 0x7f130482 are different names
   * with different values, 0x58 (88) apart. Nothing in this class links the two.
   */
  public static final int stripe_close=0x7f13042a;

  public static final int stripe_confirm_close_form_body=0x7f13042b;

  public static final int stripe_confirm_close_form_title=0x7f13042c;

  public static final int stripe_contact_information=0x7f13042d;

  public static final int stripe_continue_button_label=0x7f13042e;

  public static final int stripe_cvc_amex_hint=0x7f13042f;

  public static final int stripe_cvc_multiline_helper=0x7f130430;

  public static final int stripe_cvc_multiline_helper_amex=0x7f130431;

  public static final int stripe_cvc_number_hint=0x7f130432;

  public static final int stripe_delete_payment_method=0x7f130433;

  public static final int stripe_delete_payment_method_prompt_title=0x7f130434;

  public static final int stripe_done=0x7f130435;

  public static final int stripe_edit=0x7f130436;

  public static final int stripe_email=0x7f130437;

  public static final int stripe_email_is_invalid=0x7f130438;

  public static final int stripe_eps_bank=0x7f130439;

  public static final int stripe_expiration_date_allowlist=0x7f13043a;

  public static final int stripe_expiration_date_hint=0x7f13043b;

  public static final int stripe_expired_card=0x7f13043c;

  public static final int stripe_expiry_date_hint=0x7f13043d;

  /**
   * Each field here is a constant expression, so any of them can serve as a case label in a Java
   * switch. The compiler rejects two labels with the same value, but no value repeats in this
   * class, so any mix of these names is accepted.
   */
  public static final int stripe_expiry_label_short=0x7f13043e;

  public static final int stripe_failure_connection_error=0x7f13043f;

  public static final int stripe_failure_reason_authentication=0x7f130440;

  public static final int stripe_failure_reason_timed_out=0x7f130441;

  public static final int stripe_field_required=0x7f130442;

  public static final int stripe_form_label_optional=0x7f130443;

  public static final int stripe_fpx_bank=0x7f130444;

  public static final int stripe_fpx_bank_offline=0x7f130445;

  public static final int stripe_generic_decline=0x7f130446;

  public static final int stripe_google_pay=0x7f130447;

  public static final int stripe_hcaptcha_loading_text=0x7f130448;

  public static final int stripe_hcaptcha_logo_description=0x7f130449;

  public static final int stripe_iban=0x7f13044a;

  public static final int stripe_iban_incomplete=0x7f13044b;

  public static final int stripe_iban_invalid_country=0x7f13044c;

  public static final int stripe_iban_invalid_start=0x7f13044d;

  public static final int stripe_ideal_bank=0x7f13044e;

  public static final int stripe_incomplete_blik_code=0x7f13044f;

  public static final int stripe_incomplete_expiry_date=0x7f130450;

  public static final int stripe_incomplete_phone_number=0x7f130451;

  public static final int stripe_inline_sign_up_header=0x7f130452;

  public static final int stripe_internal_error=0x7f130453;

  public static final int stripe_invalid_bank_account_iban=0x7f130454;

  public static final int stripe_invalid_blik_code=0x7f130455;

  public static final int stripe_invalid_card_number=0x7f130456;

  public static final int stripe_invalid_cvc=0x7f130457;

  public static final int stripe_invalid_email_address=0x7f130458;

  public static final int stripe_invalid_expiry_month=0x7f130459;

  public static final int stripe_invalid_expiry_year=0x7f13045a;

  public static final int stripe_invalid_owner_name=0x7f13045b;

  public static final int stripe_invalid_shipping_information=0x7f13045c;

  public static final int stripe_invalid_upi_id=0x7f13045d;

  public static final int stripe_invalid_zip=0x7f13045e;

  public static final int stripe_klarna_buy_now_pay_later=0x7f13045f;

  public static final int stripe_klarna_pay_later=0x7f130460;

  public static final int stripe_konbini_confirmation_number_label=0x7f130461;

  public static final int stripe_link=0x7f130462;

  public static final int stripe_log_out=0x7f130463;

  public static final int stripe_name_on_card=0x7f130464;

  public static final int stripe_network_error_message=0x7f130465;

  public static final int stripe_p24_bank=0x7f130466;

  public static final int stripe_pay_button_amount=0x7f130467;

  public static final int stripe_payment_method_add_new_card=0x7f130468;

  public static final int stripe_payment_method_add_new_fpx=0x7f130469;

  public static final int stripe_payment_method_bank=0x7f13046a;

  /**
   * The stripe_paymentsheet_* names follow stripe_payment_method_* because '_' is lower than 's'.
   * They run from 0x7f13046b to the end, and 0x490 minus 0x46b plus one gives 38 fields.
   */
  public static final int stripe_paymentsheet_ach_continue_mandate=0x7f13046b;

  public static final int stripe_paymentsheet_ach_save_mandate=0x7f13046c;

  public static final int stripe_paymentsheet_ach_something_went_wrong=0x7f13046d;

  public static final int stripe_paymentsheet_add_payment_method_button_label=0x7f13046e;

  public static final int stripe_paymentsheet_add_payment_method_card_information=0x7f13046f;

  public static final int stripe_paymentsheet_add_payment_method_title=0x7f130470;

  public static final int stripe_paymentsheet_address_element_primary_button=0x7f130471;

  public static final int stripe_paymentsheet_address_element_shipping_address=0x7f130472;

  public static final int stripe_paymentsheet_bacs_email_mandate=0x7f130473;

  public static final int stripe_paymentsheet_bacs_guarantee=0x7f130474;

  public static final int stripe_paymentsheet_bacs_guarantee_format=0x7f130475;

  public static final int stripe_paymentsheet_bacs_guarantee_url=0x7f130476;

  public static final int stripe_paymentsheet_bacs_mandate_title=0x7f130477;

  public static final int stripe_paymentsheet_bacs_modify_details_button_label=0x7f130478;

  public static final int stripe_paymentsheet_bacs_notice_default_payer=0x7f130479;

  public static final int stripe_paymentsheet_bacs_notice_mandate=0x7f13047a;

  public static final int stripe_paymentsheet_bacs_protection_mandate=0x7f13047b;

  public static final int stripe_paymentsheet_bacs_support_address_format=0x7f13047c;

  public static final int stripe_paymentsheet_bacs_support_default_address_line_one=0x7f13047d;

  public static final int stripe_paymentsheet_bacs_support_default_address_line_two=0x7f13047e;

  public static final int stripe_paymentsheet_bacs_support_default_email=0x7f13047f;

  public static final int stripe_paymentsheet_buy_using_upi_id=0x7f130480;

  public static final int stripe_paymentsheet_choose_payment_method=0x7f130481;

  public static final int stripe_paymentsheet_close=0x7f130482;

  public static final int stripe_paymentsheet_confirm=0x7f130483;

  public static final int stripe_paymentsheet_enter_address_manually=0x7f130484;

  public static final int stripe_paymentsheet_manage_your_payment_methods=0x7f130485;

  public static final int stripe_paymentsheet_microdeposit=0x7f130486;

  public static final int stripe_paymentsheet_modify_pm=0x7f130487;

  public static final int stripe_paymentsheet_or_pay_using=0x7f130488;

  public static final int stripe_paymentsheet_or_pay_with_card=0x7f130489;

  public static final int stripe_paymentsheet_pay_button_label=0x7f13048a;

  public static final int stripe_paymentsheet_pay_using=0x7f13048b;

  public static final int stripe_paymentsheet_pay_with_bank_title=0x7f13048c;

  /**
   * stripe_paymentsheet_payment_method_affirm follows stripe_paymentsheet_pay_with_bank_title
   * because "pay_" is lower than "paym". The last four names keep the same order by their final
   * word.
   */
  public static final int stripe_paymentsheet_payment_method_affirm=0x7f13048d;

  public static final int stripe_paymentsheet_payment_method_afterpay=0x7f13048e;

  public static final int stripe_paymentsheet_payment_method_alipay=0x7f13048f;

  /**
   * The final value 0x7f130490 is 2131952784 in decimal. Subtracting the first value 2131952405
   * gives 379 steps of one, which confirms 380 fields with no gap and no repeat.
   */
  public static final int stripe_paymentsheet_payment_method_alma=0x7f130490;
}
