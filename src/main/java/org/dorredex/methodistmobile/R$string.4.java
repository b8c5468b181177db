/*
 * Maps each named string entry to a fixed int id, one public static final int per name, with no
 * methods, no mutable state and no required call order. An id from here is what the Android
 * resource system takes, for example in Resources.getString, to look up the text for the current
 * configuration. The 322 fields are listed in ascending character-code order of their names, and
 * along that order the ids climb by one, from 0x7f140824 on the first field to 0x7f140966 on the
 * last, with a single skipped value.
 */
package org.dorredex.methodistmobile;

/**
 * The class is final and holds only constants, so nothing can extend it or change its values at
 * run time. Every field is a compile-time constant, so javac copies the literal into each class
 * that reads it. A changed id therefore reaches a caller only after that caller is recompiled too;
 * an old build keeps the old number.
 */
public final class R$string {
  /**
   * Every value in the class shares the high half 0x7f14 and stays below 0x80000000, so each id is
   * a positive int. The wp_community_ group runs from 0x7f140824 here to 0x7f14084c on
   * wp_community_update_my_account_title. That is 0x84c - 0x824 = 0x28 = 40 steps, which gives 41
   * ids for its 41 fields with no gap.
   */
  public static final int wp_community_link_my_accounts_account_settings_row_subtitle = 0x7f140824;

  /**
   * This name comes one place after the field above. Both share the prefix link_my_accounts_, and
   * the next letter 'a' sorts before 't', so the account_settings entry takes 0x7f140824 and this
   * one takes 0x7f140825.
   */
  public static final int wp_community_link_my_accounts_title = 0x7f140825;

  public static final int wp_community_msg_error = 0x7f140826;

  public static final int wp_community_msg_popup_title = 0x7f140827;

  public static final int wp_community_onboarding_body_text = 0x7f140828;

  public static final int wp_community_onboarding_go_to_link_my_accounts = 0x7f140829;

  public static final int wp_community_onboarding_go_to_website = 0x7f14082a;

  public static final int wp_community_onboarding_title_connection_update = 0x7f14082b;

  public static final int wp_community_onboarding_title_generic = 0x7f14082c;

  public static final int wp_community_organization_dxr_warning = 0x7f14082d;

  public static final int wp_community_organization_last_refresh_date = 0x7f14082e;

  public static final int wp_community_organization_out_of_date_missing = 0x7f14082f;

  public static final int wp_community_organization_out_of_date_warning = 0x7f140830;

  public static final int wp_community_organization_out_of_date_warning_testresult = 0x7f140831;

  public static final int wp_community_organization_up_to_date = 0x7f140832;

  public static final int wp_community_outside_organization_label = 0x7f140833;

  /**
   * This field follows outside_organization_label because after outside_organization_ the letter
   * 'l' sorts before 'n'. The pair follows the organization_ entries because "or" comes before
   * "ou". That gives 0x7f140833 and then 0x7f140834.
   */
  public static final int wp_community_outside_organization_name_label = 0x7f140834;

  public static final int wp_community_tap_for_details_message = 0x7f140835;

  public static final int wp_community_tap_view_view_message = 0x7f140836;

  public static final int wp_community_tr_error = 0x7f140837;

  public static final int wp_community_tr_popup_title = 0x7f140838;

  public static final int wp_community_untrusted_ssl_certificate_body_text = 0x7f140839;

  public static final int wp_community_untrusted_ssl_certificate_title = 0x7f14083a;

  public static final int wp_community_update_banner_dismiss_button = 0x7f14083b;

  /**
   * A name that is a prefix of another sorts first, so error_body takes 0x7f14083c,
   * error_body_other_orgs takes 0x7f14083d and error_body_other_orgs_plural takes 0x7f14083e. The
   * loading_title and standard_title groups below follow the same pattern.
   */
  public static final int wp_community_update_banner_error_body = 0x7f14083c;

  public static final int wp_community_update_banner_error_body_other_orgs = 0x7f14083d;

  public static final int wp_community_update_banner_error_body_other_orgs_plural = 0x7f14083e;

  public static final int wp_community_update_banner_error_title = 0x7f14083f;

  public static final int wp_community_update_banner_error_title_plural = 0x7f140840;

  public static final int wp_community_update_banner_loading_title = 0x7f140841;

  public static final int wp_community_update_banner_loading_title_no_org_names = 0x7f140842;

  public static final int wp_community_update_banner_loading_title_plural = 0x7f140843;

  public static final int wp_community_update_banner_standard_body = 0x7f140844;

  public static final int wp_community_update_banner_standard_title = 0x7f140845;

  public static final int wp_community_update_banner_standard_title_no_org_names = 0x7f140846;

  public static final int wp_community_update_banner_standard_title_plural = 0x7f140847;

  public static final int wp_community_update_banner_update_button = 0x7f140848;

  public static final int wp_community_update_complete_notification_title = 0x7f140849;

  public static final int wp_community_update_complete_with_error_notification_title = 0x7f14084a;

  public static final int wp_community_update_complete_with_success_and_error_notification_title = 0x7f14084b;

  public static final int wp_community_update_my_account_title = 0x7f14084c;

  /**
   * The wp_compose_ group starts one past the last community id, because "comm" sorts before
   * "comp". It runs from 0x7f14084d to 0x7f140876 on wp_compose_viewers: 0x876 - 0x84d = 0x29 = 41
   * steps, which gives 42 fields.
   */
  public static final int wp_compose_alert_choosesubject = 0x7f14084d;

  public static final int wp_compose_alert_choosetopic = 0x7f14084e;

  public static final int wp_compose_alert_entersubject = 0x7f14084f;

  public static final int wp_compose_alert_messagesent = 0x7f140850;

  /**
   * messagesent_ok falls between messagesent (0x7f140850) and messagewhitespace (0x7f140852). It
   * extends the shorter name, and "messages" sorts before "messagew" because 's' comes before 'w'.
   */
  public static final int wp_compose_alert_messagesent_ok = 0x7f140851;

  public static final int wp_compose_alert_messagewhitespace = 0x7f140852;

  public static final int wp_compose_alert_nomessage = 0x7f140853;

  public static final int wp_compose_alert_noselectableprovider_message = 0x7f140854;

  public static final int wp_compose_alert_noselectableprovider_title = 0x7f140855;

  public static final int wp_compose_alert_recipient = 0x7f140856;

  public static final int wp_compose_attachmentleftdescription = 0x7f140857;

  public static final int wp_compose_attachmentrightdescription = 0x7f140858;

  public static final int wp_compose_customerserviceheader = 0x7f140859;

  public static final int wp_compose_h2g_header = 0x7f14085a;

  public static final int wp_compose_maxmessagelength = 0x7f14085b;

  public static final int wp_compose_maxsubjectlength = 0x7f14085c;

  public static final int wp_compose_medicaladviceheader = 0x7f14085d;

  public static final int wp_compose_messagehint = 0x7f14085e;

  public static final int wp_compose_messagesentbyproxynotice = 0x7f14085f;

  public static final int wp_compose_ooctemplate = 0x7f140860;

  public static final int wp_compose_origmsgtemplate = 0x7f140861;

  public static final int wp_compose_regardinglabel = 0x7f140862;

  public static final int wp_compose_replysubject = 0x7f140863;

  public static final int wp_compose_sending = 0x7f140864;

  public static final int wp_compose_sendingerror = 0x7f140865;

  public static final int wp_compose_sendingnoreply = 0x7f140866;

  public static final int wp_compose_subjecthintchoose = 0x7f140867;

  public static final int wp_compose_subjecthinttype = 0x7f140868;

  public static final int wp_compose_subjectlabel = 0x7f140869;

  public static final int wp_compose_subjectspinnerprompt = 0x7f14086a;

  public static final int wp_compose_templatelist = 0x7f14086b;

  public static final int wp_compose_templateoffice = 0x7f14086c;

  public static final int wp_compose_templatepcp = 0x7f14086d;

  public static final int wp_compose_title = 0x7f14086e;

  public static final int wp_compose_title_messagesent = 0x7f14086f;

  /**
   * The to... names line up as tohintchoose, tohinttype, tolabel, topichint, topiclabel and
   * tospinnerprompt, because 'h' < 'l' < 'p' < 's'. That is why the ids from 0x7f140870 to
   * 0x7f140875 alternate between hint, label and prompt entries.
   */
  public static final int wp_compose_tohintchoose = 0x7f140870;

  public static final int wp_compose_tohinttype = 0x7f140871;

  public static final int wp_compose_tolabel = 0x7f140872;

  public static final int wp_compose_topichint = 0x7f140873;

  public static final int wp_compose_topiclabel = 0x7f140874;

  public static final int wp_compose_tospinnerprompt = 0x7f140875;

  public static final int wp_compose_viewers = 0x7f140876;

  /**
   * wp_composite_ comes after every wp_compose_ entry because '_' (0x5F) sorts before 'i' (0x69).
   * wp_compose_viewers therefore holds 0x7f140876 and this field holds 0x7f140877.
   */
  public static final int wp_composite_appointment_total_payment_due = 0x7f140877;

  public static final int wp_composite_appointment_total_payment_paid = 0x7f140878;

  public static final int wp_connecting_to_website = 0x7f140879;

  public static final int wp_contact_verification_later_button = 0x7f14087a;

  public static final int wp_contact_verification_popup_both = 0x7f14087b;

  public static final int wp_contact_verification_popup_email = 0x7f14087c;

  public static final int wp_contact_verification_popup_mobile = 0x7f14087d;

  public static final int wp_contact_verification_verify_button = 0x7f14087e;

  public static final int wp_content_description_action_bar_no_title = 0x7f14087f;

  public static final int wp_content_description_action_bar_title = 0x7f140880;

  public static final int wp_continuingcare_activity_title = 0x7f140881;

  public static final int wp_continuingcare_tutorial_overview = 0x7f140882;

  /**
   * overview_2 sorts before overview_proxy because the digit '2' (0x32) comes before 'p'. The
   * order is overview (0x7f140882), overview_2 (0x7f140883), overview_2_proxy (0x7f140884), then
   * overview_proxy (0x7f140885).
   */
  public static final int wp_continuingcare_tutorial_overview_2 = 0x7f140883;

  public static final int wp_continuingcare_tutorial_overview_2_proxy = 0x7f140884;

  public static final int wp_continuingcare_tutorial_overview_proxy = 0x7f140885;

  public static final int wp_copyright_info_ios = 0x7f140886;

  public static final int wp_copyright_label_title = 0x7f140887;

  /**
   * The wp_core_ group spans 0x7f140888 to 0x7f1408c1 on
   * wp_core_validation_specialcharacters_title. That is 0x8c1 - 0x888 = 0x39 = 57 steps, so 58
   * fields with no gap.
   */
  public static final int wp_core_accessibility_onboarding_page_control = 0x7f140888;

  public static final int wp_core_ax_section_collapsed = 0x7f140889;

  public static final int wp_core_ax_section_expanded = 0x7f14088a;

  public static final int wp_core_biometrics_label = 0x7f14088b;

  public static final int wp_core_button_content_description = 0x7f14088c;

  public static final int wp_core_camera_missing_permissions_message_ios = 0x7f14088d;

  public static final int wp_core_camera_missing_permissions_title = 0x7f14088e;

  public static final int wp_core_filechooser_attachmenterror = 0x7f14088f;

  public static final int wp_core_filechooser_attachmenttitle = 0x7f140890;

  public static final int wp_core_filechooser_choosefile = 0x7f140891;

  public static final int wp_core_filechooser_choosephoto = 0x7f140892;

  public static final int wp_core_filechooser_choosevideo = 0x7f140893;

  public static final int wp_core_filechooser_takenewphoto = 0x7f140894;

  public static final int wp_core_filechooser_takenewvideo = 0x7f140895;

  public static final int wp_core_generic_continue = 0x7f140896;

  public static final int wp_core_generic_no = 0x7f140897;

  public static final int wp_core_generic_warning = 0x7f140898;

  public static final int wp_core_generic_yes = 0x7f140899;

  public static final int wp_core_imagecouldnotberetrieved = 0x7f14089a;

  public static final int wp_core_link_content_description = 0x7f14089b;

  public static final int wp_core_mychartweb_close = 0x7f14089c;

  public static final int wp_core_mychartweb_download = 0x7f14089d;

  public static final int wp_core_mychartweb_download_description = 0x7f14089e;

  public static final int wp_core_mychartweb_download_no = 0x7f14089f;

  public static final int wp_core_mychartweb_download_toast = 0x7f1408a0;

  public static final int wp_core_mychartweb_download_yes = 0x7f1408a1;

  public static final int wp_core_mychartweb_noapp = 0x7f1408a2;

  public static final int wp_core_mychartweb_opennewapp = 0x7f1408a3;

  public static final int wp_core_mychartweb_opennewapp_no = 0x7f1408a4;

  public static final int wp_core_mychartweb_opennewapp_yes = 0x7f1408a5;

  public static final int wp_core_onboarding_back = 0x7f1408a6;

  public static final int wp_core_onboarding_complete = 0x7f1408a7;

  public static final int wp_core_onboarding_how_to_video = 0x7f1408a8;

  public static final int wp_core_onboarding_next = 0x7f1408a9;

  public static final int wp_core_onboarding_skip = 0x7f1408aa;

  public static final int wp_core_permissions_error_title = 0x7f1408ab;

  public static final int wp_core_permissions_file_select_error_message = 0x7f1408ac;

  public static final int wp_core_permissions_nevermind_button = 0x7f1408ad;

  public static final int wp_core_permissions_photo_select_error_message = 0x7f1408ae;

  public static final int wp_core_permissions_photo_take_error_message = 0x7f1408af;

  public static final int wp_core_permissions_set_permissions_button = 0x7f1408b0;

  public static final int wp_core_permissions_video_select_error_message = 0x7f1408b1;

  public static final int wp_core_permissions_video_take_error_message = 0x7f1408b2;

  public static final int wp_core_tutorial_title = 0x7f1408b3;

  /**
   * wp_core_tutorial_title (0x7f1408b3) comes before all the wp_core_tutorials_ names. After
   * "tutorial" the underscore 0x5F sorts before 's' 0x73.
   */
  public static final int wp_core_tutorials_back = 0x7f1408b4;

  public static final int wp_core_tutorials_close = 0x7f1408b5;

  public static final int wp_core_tutorials_close_content_description = 0x7f1408b6;

  public static final int wp_core_tutorials_done_button_accessibility_hint = 0x7f1408b7;

  public static final int wp_core_tutorials_done_button_accessibility_label = 0x7f1408b8;

  public static final int wp_core_tutorials_forward = 0x7f1408b9;

  public static final int wp_core_tutorials_more_help = 0x7f1408ba;

  public static final int wp_core_tutorials_next_button_accessibility_hint = 0x7f1408bb;

  public static final int wp_core_tutorials_next_button_accessibility_label = 0x7f1408bc;

  public static final int wp_core_tutorials_previous_button_accessibility_hint = 0x7f1408bd;

  public static final int wp_core_tutorials_previous_button_accessibility_label = 0x7f1408be;

  public static final int wp_core_tutorials_progress_accessibility_label = 0x7f1408bf;

  public static final int wp_core_validation_specialcharacters_message = 0x7f1408c0;

  public static final int wp_core_validation_specialcharacters_title = 0x7f1408c1;

  public static final int wp_cross_deployment_evisit_toast = 0x7f1408c2;

  public static final int wp_cross_deployment_evisit_toast_title = 0x7f1408c3;

  /**
   * Within the date names, wp_date_ entries come first, then wp_datetimepicker_ ('_' before 't'),
   * then wp_day_week_month_year_ ('t' before 'y'). That gives 0x7f1408c4 to 0x7f1408c6, then
   * 0x7f1408c7 to 0x7f1408c8, then 0x7f1408c9 onward.
   */
  public static final int wp_date_today = 0x7f1408c4;

  public static final int wp_date_tomorrow = 0x7f1408c5;

  public static final int wp_date_yesterday = 0x7f1408c6;

  public static final int wp_datetimepicker_buttonLeaveUnspecified = 0x7f1408c7;

  public static final int wp_datetimepicker_errorPickFuture = 0x7f1408c8;

  public static final int wp_day_week_month_year_from_to = 0x7f1408c9;

  public static final int wp_day_week_month_year_tab_day = 0x7f1408ca;

  public static final int wp_day_week_month_year_tab_day_lite = 0x7f1408cb;

  public static final int wp_day_week_month_year_tab_month = 0x7f1408cc;

  public static final int wp_day_week_month_year_tab_month_lite = 0x7f1408cd;

  public static final int wp_day_week_month_year_tab_week = 0x7f1408ce;

  public static final int wp_day_week_month_year_tab_week_lite = 0x7f1408cf;

  public static final int wp_day_week_month_year_tab_year = 0x7f1408d0;

  public static final int wp_day_week_month_year_tab_year_lite = 0x7f1408d1;

  /**
   * wp_deep_link_ and wp_deeplink_ are separate names with separate ids. The underscored form
   * sorts first because '_' (0x5F) comes before 'l' (0x6C), so it holds 0x7f1408d2 and the
   * deeplink entries follow from 0x7f1408d3 to 0x7f1408d7.
   */
  public static final int wp_deep_link_wrong_org_selection_message = 0x7f1408d2;

  public static final int wp_deeplink_nosecurity = 0x7f1408d3;

  public static final int wp_deeplink_notsupported = 0x7f1408d4;

  public static final int wp_deeplink_security_out_of_date = 0x7f1408d5;

  public static final int wp_deeplink_wrong_org_selection_message = 0x7f1408d6;

  public static final int wp_deeplink_wrong_org_selection_title = 0x7f1408d7;

  public static final int wp_device_allloginsfailedremoving = 0x7f1408d8;

  public static final int wp_device_empty = 0x7f1408d9;

  public static final int wp_device_mydevices = 0x7f1408da;

  public static final int wp_device_myotherdevices = 0x7f1408db;

  public static final int wp_device_removeallbody = 0x7f1408dc;

  public static final int wp_device_removealllogins = 0x7f1408dd;

  public static final int wp_device_removealltitle = 0x7f1408de;

  public static final int wp_device_removeallyes = 0x7f1408df;

  public static final int wp_device_removedevicefailed = 0x7f1408e0;

  public static final int wp_device_removemessage = 0x7f1408e1;

  public static final int wp_device_removetitle = 0x7f1408e2;

  public static final int wp_device_thisdevice = 0x7f1408e3;

  public static final int wp_device_title = 0x7f1408e4;

  public static final int wp_device_unknowndevice = 0x7f1408e5;

  /**
   * wp_devicerow_ comes after all fourteen wp_device_ fields (0x7f1408d8 to 0x7f1408e5) because
   * '_' sorts before 'r'. It therefore takes the next id, 0x7f1408e6.
   */
  public static final int wp_devicerow_removedevice_acc = 0x7f1408e6;

  /**
   * Uppercase letters sort before lowercase ones, so center_Share_button ('S' = 0x53) comes ahead
   * of center_default_title ('d' = 0x64). That gives 0x7f1408e7 and 0x7f1408e8.
   */
  public static final int wp_document_center_Share_button = 0x7f1408e7;

  public static final int wp_document_center_default_title = 0x7f1408e8;

  public static final int wp_document_center_load_Failed = 0x7f1408e9;

  public static final int wp_document_hub_title = 0x7f1408ea;

  public static final int wp_document_loading_title = 0x7f1408eb;

  public static final int wp_download_health_connect_alert = 0x7f1408ec;

  public static final int wp_download_health_connect_button = 0x7f1408ed;

  public static final int wp_driving_directions_consent_popup_text_unknown_sentenceone = 0x7f1408ee;

  public static final int wp_driving_directions_consent_popup_text_unknown_sentencetwo = 0x7f1408ef;

  public static final int wp_driving_directions_consent_popup_title = 0x7f1408f0;

  /**
   * The three wp_ed_ fields come before the wp_education_ fields because after "ed" the '_' sorts
   * before 'u'. wp_education_ then runs from 0x7f1408f4 to 0x7f14090d, which is 0x19 = 25 steps
   * and 26 fields.
   */
  public static final int wp_ed_problem_list_activity_title = 0x7f1408f1;

  public static final int wp_ed_visit_expected_date = 0x7f1408f2;

  public static final int wp_ed_visit_expected_time = 0x7f1408f3;

  public static final int wp_education_book_navigation_current_page_number_label = 0x7f1408f4;

  public static final int wp_education_book_navigation_next_page_voiceOver_text = 0x7f1408f5;

  public static final int wp_education_book_navigation_previous_page_voiceOver_text = 0x7f1408f6;

  public static final int wp_education_chapter_section_header_other_topics = 0x7f1408f7;

  public static final int wp_education_generic_close_button_voiceOver_text = 0x7f1408f8;

  public static final int wp_education_no_education_available = 0x7f1408f9;

  public static final int wp_education_percentage_understood_voiceOver_text = 0x7f1408fa;

  public static final int wp_education_table_of_contents_button = 0x7f1408fb;

  public static final int wp_education_table_of_contents_title = 0x7f1408fc;

  public static final int wp_education_title = 0x7f1408fd;

  public static final int wp_education_title_assigned_date_label = 0x7f1408fe;

  public static final int wp_education_title_completed = 0x7f1408ff;

  public static final int wp_education_titles_activity_title = 0x7f140900;

  /**
   * The same case rule orders header_Complete (0x7f140901) before header_InProgress (0x7f140902),
   * since 'C' comes before 'I'. Both follow title_completed and titles_activity_title, because
   * "title_" sorts before "titles".
   */
  public static final int wp_education_titles_section_header_Complete = 0x7f140901;

  public static final int wp_education_titles_section_header_InProgress = 0x7f140902;

  public static final int wp_education_tutorial_list_overview = 0x7f140903;

  public static final int wp_education_tutorial_list_overview_proxy = 0x7f140904;

  public static final int wp_education_tutorial_title_and_point_overview = 0x7f140905;

  public static final int wp_education_web_back_button = 0x7f140906;

  public static final int wp_education_web_forward_button = 0x7f140907;

  public static final int wp_education_web_launch_external_button = 0x7f140908;

  public static final int wp_education_web_questions_message = 0x7f140909;

  public static final int wp_education_web_questions_title = 0x7f14090a;

  /**
   * I_have_questions comes before I_understand ('h' < 'u'), and both come before no_response
   * because uppercase 'I' (0x49) sorts before lowercase 'n'. That gives 0x7f14090b, 0x7f14090c and
   * 0x7f14090d.
   */
  public static final int wp_education_your_response_I_have_questions_voiceOver_text = 0x7f14090b;

  public static final int wp_education_your_response_I_understand_voiceOver_text = 0x7f14090c;

  public static final int wp_education_your_response_no_response_voiceOver_text = 0x7f14090d;

  public static final int wp_ellipsize_long_banner = 0x7f14090e;

  public static final int wp_error_cannot_launch_web = 0x7f14090f;

  public static final int wp_eula_accept = 0x7f140910;

  public static final int wp_evisit_todo_finish = 0x7f140911;

  public static final int wp_evisit_todo_new_message = 0x7f140912;

  public static final int wp_evisit_todo_pinit = 0x7f140913;

  public static final int wp_evisit_todo_view_details = 0x7f140914;

  public static final int wp_evisit_visit_type_display = 0x7f140915;

  public static final int wp_extensibility_login_page_loadfailed = 0x7f140916;

  public static final int wp_extensibility_login_page_loadfailed_gotoLogin = 0x7f140917;

  public static final int wp_extensibility_login_page_loadfailed_retry = 0x7f140918;

  /**
   * wp_fa_title takes 0x7f140919 ahead of wp_faceid_accessibility_text (0x7f14091a), because '_'
   * (0x5F) sorts before 'c' (0x63). wp_family_ follows at 0x7f14091b since "fac" comes before
   * "fam".
   */
  public static final int wp_fa_title = 0x7f140919;

  public static final int wp_faceid_accessibility_text = 0x7f14091a;

  public static final int wp_family_access_feature = 0x7f14091b;

  public static final int wp_family_access_onboarding_alert_text = 0x7f14091c;

  public static final int wp_family_access_row_subtitle = 0x7f14091d;

  public static final int wp_family_access_title = 0x7f14091e;

  public static final int wp_feed_after_visit_summary = 0x7f14091f;

  public static final int wp_feed_organization_name_hint = 0x7f140920;

  public static final int wp_feed_view_pager_page_count = 0x7f140921;

  public static final int wp_file_download_error = 0x7f140922;

  public static final int wp_file_download_failed = 0x7f140923;

  public static final int wp_file_download_saved = 0x7f140924;

  public static final int wp_file_download_success_message = 0x7f140925;

  public static final int wp_file_download_warning_dont_ask_again = 0x7f140926;

  /**
   * wp_file_download_warning_dont_ask_again holds 0x7f140926, but this field holds 0x7f140928, so
   * 0x7f140927 belongs to no field. This is the only step in the class larger than one. An id
   * cannot be worked out from a neighbour plus an offset across this point, so look up the named
   * field instead.
   */
  public static final int wp_file_download_warning_message = 0x7f140928;

  public static final int wp_file_missing_error = 0x7f140929;

  public static final int wp_file_share_warning_message = 0x7f14092a;

  /**
   * The wp_flowsheet_ group runs from 0x7f14092b here to 0x7f140966 at the end of the class. That
   * is 0x966 - 0x92b = 0x3b = 59 steps, so 60 fields with no gap.
   */
  public static final int wp_flowsheet_abnormal_disclaimer = 0x7f14092b;

  public static final int wp_flowsheet_abnormal_summary_accessibility_text = 0x7f14092c;

  public static final int wp_flowsheet_active = 0x7f14092d;

  /**
   * add_reading_no_rows (0x7f14092e) comes before add_readings (0x7f14092f) because '_' sorts
   * before 's'. The five add_readings names then run to 0x7f140933 before the addreading... names
   * start.
   */
  public static final int wp_flowsheet_add_reading_no_rows = 0x7f14092e;

  public static final int wp_flowsheet_add_readings = 0x7f14092f;

  public static final int wp_flowsheet_add_readings_continue_saving = 0x7f140930;

  public static final int wp_flowsheet_add_readings_date = 0x7f140931;

  public static final int wp_flowsheet_add_readings_go_back = 0x7f140932;

  public static final int wp_flowsheet_add_readings_title = 0x7f140933;

  /**
   * addreadingdeleted takes 0x7f140934, after add_readings_title (0x7f140933), because "add_"
   * sorts before "addr". Inside that group, deleted < fail < saved, and each _partial entry
   * follows its shorter name.
   */
  public static final int wp_flowsheet_addreadingdeleted = 0x7f140934;

  public static final int wp_flowsheet_addreadingdeleted_partial = 0x7f140935;

  public static final int wp_flowsheet_addreadingfail = 0x7f140936;

  public static final int wp_flowsheet_addreadingsaved = 0x7f140937;

  public static final int wp_flowsheet_addreadingsaved_partial = 0x7f140938;

  public static final int wp_flowsheet_blood_pressure = 0x7f140939;

  public static final int wp_flowsheet_blood_pressure_incomplete = 0x7f14093a;

  public static final int wp_flowsheet_blood_pressure_slash = 0x7f14093b;

  public static final int wp_flowsheet_cancel_date_for_add_readings = 0x7f14093c;

  public static final int wp_flowsheet_cell_end_date = 0x7f14093d;

  public static final int wp_flowsheet_cell_start_date = 0x7f14093e;

  public static final int wp_flowsheet_clear_custom_list = 0x7f14093f;

  public static final int wp_flowsheet_completed = 0x7f140940;

  public static final int wp_flowsheet_day_entry_missing_time = 0x7f140941;

  public static final int wp_flowsheet_delete_readings = 0x7f140942;

  public static final int wp_flowsheet_delete_readings_dialog = 0x7f140943;

  public static final int wp_flowsheet_delete_readings_dialog_message = 0x7f140944;

  public static final int wp_flowsheet_delete_readings_dialog_negative = 0x7f140945;

  public static final int wp_flowsheet_delete_readings_dialog_positive = 0x7f140946;

  public static final int wp_flowsheet_delete_readings_dialog_title = 0x7f140947;

  public static final int wp_flowsheet_dummy_reading = 0x7f140948;

  /**
   * edit_readings_title (0x7f140949) and its _readonly form come before the four
   * editable_readings_ entries (0x7f14094b to 0x7f14094e), because '_' sorts before 'a'.
   */
  public static final int wp_flowsheet_edit_readings_title = 0x7f140949;

  public static final int wp_flowsheet_edit_readings_title_readonly = 0x7f14094a;

  public static final int wp_flowsheet_editable_readings_pick_date_time_message = 0x7f14094b;

  public static final int wp_flowsheet_editable_readings_pick_date_time_negative = 0x7f14094c;

  public static final int wp_flowsheet_editable_readings_pick_date_time_positive = 0x7f14094d;

  public static final int wp_flowsheet_editable_readings_pick_date_time_title = 0x7f14094e;

  public static final int wp_flowsheet_empty_reading = 0x7f14094f;

  public static final int wp_flowsheet_empty_reading_nontappable = 0x7f140950;

  public static final int wp_flowsheet_empty_reading_tap_to_add = 0x7f140951;

  public static final int wp_flowsheet_graph_insulin_switch_accessibility_text = 0x7f140952;

  public static final int wp_flowsheet_incomplete_load_message = 0x7f140953;

  public static final int wp_flowsheet_incomplete_load_title = 0x7f140954;

  public static final int wp_flowsheet_info_empty = 0x7f140955;

  public static final int wp_flowsheet_list_empty = 0x7f140956;

  public static final int wp_flowsheet_menu_save = 0x7f140957;

  public static final int wp_flowsheet_naked_group = 0x7f140958;

  public static final int wp_flowsheet_noneditable_readings_exist_message = 0x7f140959;

  public static final int wp_flowsheet_noneditable_readings_pick_date_time_message = 0x7f14095a;

  public static final int wp_flowsheet_noneditable_readings_pick_date_time_title = 0x7f14095b;

  public static final int wp_flowsheet_point_graph_entry = 0x7f14095c;

  /**
   * row_detail_this_month (0x7f14095d) sorts before row_detail_title_with_unit (0x7f14095e),
   * because "th" comes before "ti". row_more_info follows because 'd' comes before 'm'.
   */
  public static final int wp_flowsheet_row_detail_this_month = 0x7f14095d;

  public static final int wp_flowsheet_row_detail_title_with_unit = 0x7f14095e;

  public static final int wp_flowsheet_row_more_info = 0x7f14095f;

  public static final int wp_flowsheet_save_readings_dialog = 0x7f140960;

  public static final int wp_flowsheet_select_date_for_add_readings = 0x7f140961;

  public static final int wp_flowsheet_select_date_instruction = 0x7f140962;

  public static final int wp_flowsheet_select_date_message = 0x7f140963;

  public static final int wp_flowsheet_select_time_message = 0x7f140964;

  public static final int wp_flowsheet_status_inactive_message = 0x7f140965;

  /**
   * This last field holds 0x7f140966. From 0x7f140824 that is 0x142 = 322 steps, so 323 values.
   * Take away the one skipped at 0x7f140927 and that leaves exactly the 322 fields declared in the
   * class.
   */
  public static final int wp_flowsheet_summary_daily_or_trends_accessibility_text = 0x7f140966;
}
