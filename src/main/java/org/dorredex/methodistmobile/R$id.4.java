/*
 * Defines a flat table of 360 named int constants whose values run without gaps from 0x7f0a0e00 up
 * to 0x7f0a0f67, each one greater than the constant declared above it. The names are ordered by
 * character code, so an uppercase letter or an underscore sorts ahead of any lowercase letter at
 * the same position, and values rise in that same order. There are no methods and no mutable
 * state; callers only read the constants. Each is a static final int with a constant initializer,
 * so Java copies the number into every class that uses it at compile time, and such a class keeps
 * an old value until it is rebuilt.
 */
package org.dorredex.methodistmobile;

/**
 * Declared final and holding only static constants, so nothing can subclass it and an instance
 * would carry no state. Code reads the values through the class name without creating an object.
 */
public final class R$id {
      /**
       * Lowest value in the table: 0x7f0a0e00 is 2131365376 in decimal. Every value shares the
       * upper half 0x7f0a and differs only in the low 16 bits. The constant on line n holds
       * 0x7f0a0e00 plus (n − 5). The last one, 0x7f0a0f67, is 2131365735, which is 359 above this
       * one and matches 360 declarations. All values stay below 0x7fffffff, so they are positive
       * as Java ints.
       */
      public static final int wp_mychart_now_close_menu_item=0x7f0a0e00;
      public static final int wp_mychart_now_fullscreen_appBarLayout=0x7f0a0e01;
      public static final int wp_mychart_now_fullscreen_close_button=0x7f0a0e02;
      public static final int wp_mychart_now_fullscreen_main_content=0x7f0a0e03;
      public static final int wp_mychart_now_fullscreen_scrollview=0x7f0a0e04;
      public static final int wp_mychart_now_fullscreen_toolbar=0x7f0a0e05;
      public static final int wp_mychart_now_fullscreen_toolbar_container=0x7f0a0e06;
      public static final int wp_mychart_now_fullscreen_toolbar_profileImage=0x7f0a0e07;
      public static final int wp_mychart_now_fullscreen_toolbar_title=0x7f0a0e08;
      /**
       * Sits between the fullscreen toolbar entries and the widget entries because "s" sorts
       * between "f" and "w". Its value 0x7f0a0e09 is followed directly by 0x7f0a0e0a, so the hex
       * digits roll from 9 to a with no gap.
       */
      public static final int wp_mychart_now_swipe_refresh_layout=0x7f0a0e09;
      public static final int wp_mychart_now_widget_header=0x7f0a0e0a;
      public static final int wp_mychart_now_widget_holder=0x7f0a0e0b;
      public static final int wp_mychart_orgIcon=0x7f0a0e0c;
      public static final int wp_mychart_orgInfoView=0x7f0a0e0d;
      public static final int wp_mychart_orgName=0x7f0a0e0e;
      public static final int wp_mychart_pdfholder=0x7f0a0e0f;
      public static final int wp_mychart_webview=0x7f0a0e10;
      public static final int wp_mychartweb_close=0x7f0a0e11;
      public static final int wp_mychartweb_finishlater=0x7f0a0e12;
      public static final int wp_mychartweb_print=0x7f0a0e13;
      /**
       * This block starts the names that begin with "n". "wp_name" comes before "wp_need" because
       * "a" (97) is lower than "e" (101), and the values continue unbroken from the block above at
       * 0x7f0a0e14.
       */
      public static final int wp_name_text_view=0x7f0a0e14;
      public static final int wp_need_help_label=0x7f0a0e15;
      public static final int wp_negative_button=0x7f0a0e16;
      public static final int wp_neutral_button=0x7f0a0e17;
      public static final int wp_new_offer_container=0x7f0a0e18;
      public static final int wp_new_offer_header=0x7f0a0e19;
      public static final int wp_new_password_edittext=0x7f0a0e1a;
      public static final int wp_new_password_header=0x7f0a0e1b;
      public static final int wp_next_button=0x7f0a0e1c;
      public static final int wp_nickname_edit_text=0x7f0a0e1d;
      public static final int wp_nickname_text_view=0x7f0a0e1e;
      /**
       * Sorts ahead of the wp_no_results entries because "C" (67) has a lower character code than
       * "_" (95). Mixed-case names therefore land before underscore-separated names that share
       * their prefix. Its value 0x7f0a0e1f is one below wp_no_results_image at 0x7f0a0e20.
       */
      public static final int wp_noCoveragesView=0x7f0a0e1f;
      public static final int wp_no_results_image=0x7f0a0e20;
      public static final int wp_no_results_paragraph_1=0x7f0a0e21;
      public static final int wp_no_results_paragraph_2=0x7f0a0e22;
      public static final int wp_no_results_textview=0x7f0a0e23;
      public static final int wp_no_results_view=0x7f0a0e24;
      public static final int wp_no_tasks_text=0x7f0a0e25;
      public static final int wp_no_todo_changes=0x7f0a0e26;
      public static final int wp_notes_button_spacer_middle=0x7f0a0e27;
      /**
       * A separate constant from wp_notificationgroups_emptyView further down, even though the
       * names differ mainly by letter case. Java identifiers are case-sensitive, so both exist
       * side by side. Their values are 0x7f0a0e28 and 0x7f0a0e6d, which are 69 apart, and a
       * mistyped case picks a different number without any compile error.
       */
      public static final int wp_notificationGroupsContainer=0x7f0a0e28;
      public static final int wp_notification_savebutton=0x7f0a0e29;
      /**
       * Each task type in this stretch has five consecutive entries, ordered label, loading_icon,
       * row, toggle, watermark. Appointment, for example, runs from 0x7f0a0e2a to 0x7f0a0e2e. The
       * education, flowsheet, general, medication and questionnaire groups follow the same
       * five-step pattern. The groups are not adjacent to one another, because other names sort
       * between them.
       */
      public static final int wp_notification_settings_appointment_task_label=0x7f0a0e2a;
      public static final int wp_notification_settings_appointment_task_loading_icon=0x7f0a0e2b;
      public static final int wp_notification_settings_appointment_task_row=0x7f0a0e2c;
      public static final int wp_notification_settings_appointment_task_toggle=0x7f0a0e2d;
      public static final int wp_notification_settings_appointment_task_watermark=0x7f0a0e2e;
      /**
       * The daily digest and when_due groups each have four entries with a checkmark in place of a
       * toggle and no watermark. These four values, 0x7f0a0e2f to 0x7f0a0e32, follow the
       * appointment group directly.
       */
      public static final int wp_notification_settings_daily_digest_checkmark=0x7f0a0e2f;
      public static final int wp_notification_settings_daily_digest_label=0x7f0a0e30;
      public static final int wp_notification_settings_daily_digest_loading_icon=0x7f0a0e31;
      public static final int wp_notification_settings_daily_digest_row=0x7f0a0e32;
      /**
       * "daily_time_detail_label" comes before "daily_time_label" because "d" is lower than "l".
       * These two values, 0x7f0a0e33 and 0x7f0a0e34, are not part of the daily digest group even
       * though they share the "daily_" prefix.
       */
      public static final int wp_notification_settings_daily_time_detail_label=0x7f0a0e33;
      public static final int wp_notification_settings_daily_time_label=0x7f0a0e34;
      public static final int wp_notification_settings_education_task_label=0x7f0a0e35;
      public static final int wp_notification_settings_education_task_loading_icon=0x7f0a0e36;
      public static final int wp_notification_settings_education_task_row=0x7f0a0e37;
      public static final int wp_notification_settings_education_task_toggle=0x7f0a0e38;
      public static final int wp_notification_settings_education_task_watermark=0x7f0a0e39;
      public static final int wp_notification_settings_flowsheet_task_label=0x7f0a0e3a;
      public static final int wp_notification_settings_flowsheet_task_loading_icon=0x7f0a0e3b;
      public static final int wp_notification_settings_flowsheet_task_row=0x7f0a0e3c;
      public static final int wp_notification_settings_flowsheet_task_toggle=0x7f0a0e3d;
      public static final int wp_notification_settings_flowsheet_task_watermark=0x7f0a0e3e;
      public static final int wp_notification_settings_frequency_footer=0x7f0a0e3f;
      public static final int wp_notification_settings_frequency_header=0x7f0a0e40;
      public static final int wp_notification_settings_frequency_section=0x7f0a0e41;
      public static final int wp_notification_settings_general_task_label=0x7f0a0e42;
      public static final int wp_notification_settings_general_task_loading_icon=0x7f0a0e43;
      public static final int wp_notification_settings_general_task_row=0x7f0a0e44;
      public static final int wp_notification_settings_general_task_toggle=0x7f0a0e45;
      public static final int wp_notification_settings_general_task_watermark=0x7f0a0e46;
      public static final int wp_notification_settings_medication_task_label=0x7f0a0e47;
      public static final int wp_notification_settings_medication_task_loading_icon=0x7f0a0e48;
      public static final int wp_notification_settings_medication_task_row=0x7f0a0e49;
      public static final int wp_notification_settings_medication_task_toggle=0x7f0a0e4a;
      public static final int wp_notification_settings_medication_task_watermark=0x7f0a0e4b;
      /**
       * The onoff entries are ordered footer, icon, label, loading_icon, row, section, toggle,
       * which is plain alphabetical order within the shared prefix. They span 0x7f0a0e4c to
       * 0x7f0a0e52, seven consecutive values.
       */
      public static final int wp_notification_settings_onoff_footer=0x7f0a0e4c;
      public static final int wp_notification_settings_onoff_icon=0x7f0a0e4d;
      public static final int wp_notification_settings_onoff_label=0x7f0a0e4e;
      public static final int wp_notification_settings_onoff_loading_icon=0x7f0a0e4f;
      public static final int wp_notification_settings_onoff_row=0x7f0a0e50;
      public static final int wp_notification_settings_onoff_section=0x7f0a0e51;
      public static final int wp_notification_settings_onoff_toggle=0x7f0a0e52;
      public static final int wp_notification_settings_questionnaire_task_label=0x7f0a0e53;
      public static final int wp_notification_settings_questionnaire_task_loading_icon=0x7f0a0e54;
      public static final int wp_notification_settings_questionnaire_task_row=0x7f0a0e55;
      public static final int wp_notification_settings_questionnaire_task_toggle=0x7f0a0e56;
      public static final int wp_notification_settings_questionnaire_task_watermark=0x7f0a0e57;
      public static final int wp_notification_settings_root=0x7f0a0e58;
      /**
       * The schedule entries (0x7f0a0e59 to 0x7f0a0e5d) sort after "root" and before "task_type"
       * because "sc" falls between "ro" and "ta".
       */
      public static final int wp_notification_settings_schedule_footer=0x7f0a0e59;
      public static final int wp_notification_settings_schedule_icon=0x7f0a0e5a;
      public static final int wp_notification_settings_schedule_link_label=0x7f0a0e5b;
      public static final int wp_notification_settings_schedule_link_row=0x7f0a0e5c;
      public static final int wp_notification_settings_schedule_section=0x7f0a0e5d;
      public static final int wp_notification_settings_task_type_footer=0x7f0a0e5e;
      public static final int wp_notification_settings_task_type_header=0x7f0a0e5f;
      public static final int wp_notification_settings_task_type_section=0x7f0a0e60;
      public static final int wp_notification_settings_time_loading_icon=0x7f0a0e61;
      public static final int wp_notification_settings_time_row=0x7f0a0e62;
      public static final int wp_notification_settings_when_due_checkmark=0x7f0a0e63;
      public static final int wp_notification_settings_when_due_label=0x7f0a0e64;
      public static final int wp_notification_settings_when_due_loading_icon=0x7f0a0e65;
      public static final int wp_notification_settings_when_due_row=0x7f0a0e66;
      /**
       * These names lack the "_settings" segment and so sort after every wp_notification_settings_
       * name: "t" in "time_zone" is higher than "s" in "settings". The block starts at 0x7f0a0e67.
       */
      public static final int wp_notification_time_zone_footer=0x7f0a0e67;
      public static final int wp_notification_time_zone_label_textview=0x7f0a0e68;
      public static final int wp_notification_time_zone_loading_icon=0x7f0a0e69;
      public static final int wp_notification_time_zone_row=0x7f0a0e6a;
      public static final int wp_notification_time_zone_textview=0x7f0a0e6b;
      /**
       * Sorts ahead of the wp_notificationgroups_ names because "_" (95) is lower than "g" (103).
       * A prefix followed by an underscore therefore lands before the same prefix followed by a
       * letter. Its value is 0x7f0a0e6c, one below wp_notificationgroups_emptyView.
       */
      public static final int wp_notification_update_root=0x7f0a0e6c;
      public static final int wp_notificationgroups_emptyView=0x7f0a0e6d;
      public static final int wp_notificationgroups_list=0x7f0a0e6e;
      public static final int wp_notificationgroups_loading=0x7f0a0e6f;
      public static final int wp_notificationgroups_root=0x7f0a0e70;
      public static final int wp_now_activity_button_badge=0x7f0a0e71;
      public static final int wp_now_activity_button_image=0x7f0a0e72;
      public static final int wp_now_activity_button_spacer=0x7f0a0e73;
      public static final int wp_now_activity_button_title=0x7f0a0e74;
      public static final int wp_now_home_desc=0x7f0a0e75;
      /**
       * The "offer" names (0x7f0a0e76 to 0x7f0a0e7c) come before wp_offered_appointment_info_view
       * at 0x7f0a0e7d. At the sixth character, "_" (95) is lower than "e" (101).
       */
      public static final int wp_offer_date_view=0x7f0a0e76;
      public static final int wp_offer_info_department_address_label=0x7f0a0e77;
      public static final int wp_offer_info_department_label=0x7f0a0e78;
      public static final int wp_offer_info_header=0x7f0a0e79;
      public static final int wp_offer_info_provider_label=0x7f0a0e7a;
      public static final int wp_offer_info_time_label=0x7f0a0e7b;
      public static final int wp_offer_info_visit_type_label=0x7f0a0e7c;
      public static final int wp_offered_appointment_info_view=0x7f0a0e7d;
      public static final int wp_old_password_edittext=0x7f0a0e7e;
      public static final int wp_old_password_header=0x7f0a0e7f;
      public static final int wp_old_password_section=0x7f0a0e80;
      public static final int wp_onboarding_bottom_buttons=0x7f0a0e81;
      public static final int wp_onboarding_button=0x7f0a0e82;
      public static final int wp_onboarding_container=0x7f0a0e83;
      public static final int wp_onboarding_header=0x7f0a0e84;
      public static final int wp_onboarding_item_root=0x7f0a0e85;
      public static final int wp_onboarding_navigation_control=0x7f0a0e86;
      public static final int wp_onboarding_pager=0x7f0a0e87;
      public static final int wp_onboarding_text=0x7f0a0e88;
      public static final int wp_onboarding_text_content=0x7f0a0e89;
      /**
       * Comes before the wp_options_ entries because "_" sorts below "s". The singular and plural
       * forms are therefore separate, adjacent constants (0x7f0a0e8a and 0x7f0a0e8b) that are easy
       * to confuse.
       */
      public static final int wp_option_main_patient_personalize=0x7f0a0e8a;
      public static final int wp_options_apt_monitoring_debug=0x7f0a0e8b;
      public static final int wp_options_main_settings=0x7f0a0e8c;
      public static final int wp_org_background=0x7f0a0e8d;
      public static final int wp_org_backup_name=0x7f0a0e8e;
      public static final int wp_org_card=0x7f0a0e8f;
      public static final int wp_org_indicator_dots=0x7f0a0e90;
      /**
       * The click_controls, click_decrement and click_increment entries follow their shorter
       * prefix wp_org_indicator_dots. A name that is a strict prefix of another always sorts
       * first, which is why 0x7f0a0e90 precedes 0x7f0a0e91.
       */
      public static final int wp_org_indicator_dots_click_controls=0x7f0a0e91;
      public static final int wp_org_indicator_dots_click_decrement=0x7f0a0e92;
      public static final int wp_org_indicator_dots_click_increment=0x7f0a0e93;
      public static final int wp_org_indicator_dots_parent=0x7f0a0e94;
      public static final int wp_org_info=0x7f0a0e95;
      public static final int wp_org_logo=0x7f0a0e96;
      public static final int wp_org_pager=0x7f0a0e97;
      public static final int wp_org_scroll_view=0x7f0a0e98;
      public static final int wp_overdue_container=0x7f0a0e99;
      public static final int wp_overlay_image=0x7f0a0e9a;
      public static final int wp_pager_image=0x7f0a0e9b;
      public static final int wp_pager_page_indicator=0x7f0a0e9c;
      public static final int wp_pager_recyclerview=0x7f0a0e9d;
      public static final int wp_pager_title=0x7f0a0e9e;
      public static final int wp_parent=0x7f0a0e9f;
      public static final int wp_passcode_change=0x7f0a0ea0;
      public static final int wp_passcode_change_group=0x7f0a0ea1;
      public static final int wp_passcode_check=0x7f0a0ea2;
      public static final int wp_passcode_container=0x7f0a0ea3;
      public static final int wp_passcode_image=0x7f0a0ea4;
      public static final int wp_passcode_toggle=0x7f0a0ea5;
      /**
       * Stands alone at 0x7f0a0ea6 ahead of every wp_password_ name because it is their common
       * prefix. It is a distinct constant from wp_password_edit_text at 0x7f0a0eab and
       * wp_password_text_view at 0x7f0a0ead.
       */
      public static final int wp_password=0x7f0a0ea6;
      public static final int wp_password_change_password_subtitle=0x7f0a0ea7;
      public static final int wp_password_change_root_view=0x7f0a0ea8;
      public static final int wp_password_change_row=0x7f0a0ea9;
      public static final int wp_password_change_submit_button=0x7f0a0eaa;
      public static final int wp_password_edit_text=0x7f0a0eab;
      public static final int wp_password_labels=0x7f0a0eac;
      public static final int wp_password_text_view=0x7f0a0ead;
      /**
       * The wp_past_appointment_ names (0x7f0a0eae to 0x7f0a0eb3) precede the wp_pastappointment_
       * names (0x7f0a0eb4 onward) because "_" is lower than "a". The two spellings are separate
       * sets of constants and must not be swapped.
       */
      public static final int wp_past_appointment_avs_icon_text_button=0x7f0a0eae;
      public static final int wp_past_appointment_card_view=0x7f0a0eaf;
      public static final int wp_past_appointment_clickable_view=0x7f0a0eb0;
      public static final int wp_past_appointment_date_view=0x7f0a0eb1;
      public static final int wp_past_appointment_notes_icon_text_button=0x7f0a0eb2;
      public static final int wp_past_appointment_qnr_icon_text_button=0x7f0a0eb3;
      public static final int wp_pastappointment_header=0x7f0a0eb4;
      public static final int wp_pastappointment_warningsholder=0x7f0a0eb5;
      public static final int wp_patient_access_error_image=0x7f0a0eb6;
      public static final int wp_patient_access_expires_text=0x7f0a0eb7;
      public static final int wp_patient_access_warning=0x7f0a0eb8;
      public static final int wp_patient_goals_cancel_button=0x7f0a0eb9;
      public static final int wp_patient_goals_edit_box=0x7f0a0eba;
      public static final int wp_patient_goals_edit_button=0x7f0a0ebb;
      public static final int wp_patient_goals_edit_view=0x7f0a0ebc;
      public static final int wp_patient_goals_remaining_chars=0x7f0a0ebd;
      public static final int wp_patient_goals_save_button=0x7f0a0ebe;
      public static final int wp_patient_goals_text=0x7f0a0ebf;
      public static final int wp_patient_name=0x7f0a0ec0;
      public static final int wp_patient_nickname=0x7f0a0ec1;
      public static final int wp_patient_view_pager=0x7f0a0ec2;
      /**
       * The capital "S" (83) puts this name ahead of every wp_pct_ entry, since "_" is 95. Its
       * value 0x7f0a0ec3 sits just before wp_pct_create_button at 0x7f0a0ec4.
       */
      public static final int wp_pctSubmitButton=0x7f0a0ec3;
      public static final int wp_pct_create_button=0x7f0a0ec4;
      public static final int wp_pct_emptyView=0x7f0a0ec5;
      public static final int wp_pct_list_container=0x7f0a0ec6;
      public static final int wp_pct_loadingView=0x7f0a0ec7;
      public static final int wp_pct_recycler_view=0x7f0a0ec8;
      public static final int wp_pct_recycler_view_container=0x7f0a0ec9;
      public static final int wp_pdf_display_loading=0x7f0a0eca;
      public static final int wp_pdf_viewer=0x7f0a0ecb;
      public static final int wp_person_icon=0x7f0a0ecc;
      public static final int wp_person_image=0x7f0a0ecd;
      public static final int wp_person_label=0x7f0a0ece;
      public static final int wp_person_list=0x7f0a0ecf;
      public static final int wp_person_name=0x7f0a0ed0;
      public static final int wp_person_photo=0x7f0a0ed1;
      /**
       * wp_person_view (0x7f0a0ed2) precedes the wp_personalize_ entries because "_" sorts below
       * "a". "person" here is a whole word in the first name but only a prefix in the others.
       */
      public static final int wp_person_view=0x7f0a0ed2;
      public static final int wp_personalize_icon=0x7f0a0ed3;
      public static final int wp_personalize_root=0x7f0a0ed4;
      public static final int wp_personalize_row=0x7f0a0ed5;
      public static final int wp_personalize_textview=0x7f0a0ed6;
      /**
       * Distinct from wp_phone_edittext on the next line; only an underscore separates the two
       * names. Their values, 0x7f0a0ed7 and 0x7f0a0ed8, differ by one, so using one name in place
       * of the other compiles cleanly but yields the neighbouring number.
       */
      public static final int wp_phone_edit_text=0x7f0a0ed7;
      public static final int wp_phone_edittext=0x7f0a0ed8;
      public static final int wp_phone_header=0x7f0a0ed9;
      public static final int wp_phone_information_container=0x7f0a0eda;
      public static final int wp_phone_text_view=0x7f0a0edb;
      public static final int wp_photo_button=0x7f0a0edc;
      public static final int wp_photo_image_view=0x7f0a0edd;
      public static final int wp_photo_viewer_container=0x7f0a0ede;
      public static final int wp_photo_viewer_imageview=0x7f0a0edf;
      public static final int wp_placeholder_cell_textview=0x7f0a0ee0;
      public static final int wp_plain_header=0x7f0a0ee1;
      public static final int wp_plain_text_instructions_text_view=0x7f0a0ee2;
      public static final int wp_play_button=0x7f0a0ee3;
      public static final int wp_point_graph=0x7f0a0ee4;
      public static final int wp_positive_button=0x7f0a0ee5;
      public static final int wp_powered_by_epic=0x7f0a0ee6;
      /**
       * The pregnancy, prelogin and premium names sort by their fourth letter: "g" (103) < "l"
       * (108) < "m" (109). That gives 0x7f0a0ee7 for the first pregnancy entry, 0x7f0a0eea for the
       * first prelogin entry and 0x7f0a0ef4 for premium.
       */
      public static final int wp_pregnancy_hub_progress_due_date_formatted=0x7f0a0ee7;
      public static final int wp_pregnancy_hub_progress_gestation_age=0x7f0a0ee8;
      public static final int wp_pregnancy_hub_progress_size_icon=0x7f0a0ee9;
      public static final int wp_prelogin_covid_check=0x7f0a0eea;
      public static final int wp_prelogin_covid_checkcontainer=0x7f0a0eeb;
      public static final int wp_prelogin_covid_name_text=0x7f0a0eec;
      public static final int wp_prelogin_covid_show_barcodes_button=0x7f0a0eed;
      public static final int wp_prelogin_covid_show_details_button=0x7f0a0eee;
      public static final int wp_prelogin_covid_status_content=0x7f0a0eef;
      public static final int wp_prelogin_covid_status_errortext=0x7f0a0ef0;
      public static final int wp_prelogin_covid_status_icon=0x7f0a0ef1;
      public static final int wp_prelogin_covid_status_text=0x7f0a0ef2;
      public static final int wp_prelogin_webview_container=0x7f0a0ef3;
      public static final int wp_premium_amount=0x7f0a0ef4;
      public static final int wp_primary_time_label=0x7f0a0ef5;
      public static final int wp_problemlist_cell=0x7f0a0ef6;
      public static final int wp_problemlist_emptylist_textview=0x7f0a0ef7;
      public static final int wp_problemlist_encounterspecific_loading=0x7f0a0ef8;
      public static final int wp_problemlist_encounterspecific_problemtext=0x7f0a0ef9;
      public static final int wp_problemlist_inlineeducation=0x7f0a0efa;
      public static final int wp_problemlist_parent_fragment_content_layout=0x7f0a0efb;
      public static final int wp_problemlist_parent_fragment_switcher_layout=0x7f0a0efc;
      public static final int wp_problemlist_parent_fragment_view=0x7f0a0efd;
      public static final int wp_problemlist_recyclerview=0x7f0a0efe;
      public static final int wp_problemlist_sectionheader_textview=0x7f0a0eff;
      /**
       * The low byte carries here. 0x7f0a0eff + 1 = 0x7f0a0f00 (offset 3839 + 1 = 3840 above
       * 0x7f0a0000), so the sequence stays continuous across the change in the third hex digit
       * from the right.
       */
      public static final int wp_procedures_container=0x7f0a0f00;
      public static final int wp_profile_arrow_image=0x7f0a0f01;
      public static final int wp_profile_image=0x7f0a0f02;
      public static final int wp_progress_bar_background_view=0x7f0a0f03;
      public static final int wp_progress_bar_filler_view=0x7f0a0f04;
      public static final int wp_progress_bar_progress_view=0x7f0a0f05;
      public static final int wp_progress_cell_due_today_text=0x7f0a0f06;
      public static final int wp_prompt_text_view=0x7f0a0f07;
      public static final int wp_provider_container=0x7f0a0f08;
      public static final int wp_provider_department_view=0x7f0a0f09;
      public static final int wp_provider_external_label=0x7f0a0f0a;
      public static final int wp_provider_image=0x7f0a0f0b;
      /**
       * wp_provider_image_name_alignment_barrier falls between wp_provider_image and
       * wp_provider_image_view because "n" sorts below "v". The three values run 0x7f0a0f0b,
       * 0x7f0a0f0c, 0x7f0a0f0d.
       */
      public static final int wp_provider_image_name_alignment_barrier=0x7f0a0f0c;
      public static final int wp_provider_image_view=0x7f0a0f0d;
      public static final int wp_provider_label=0x7f0a0f0e;
      public static final int wp_provider_name=0x7f0a0f0f;
      public static final int wp_provider_name_label=0x7f0a0f10;
      public static final int wp_provider_name_linear_layout=0x7f0a0f11;
      public static final int wp_provider_photo=0x7f0a0f12;
      public static final int wp_provider_root=0x7f0a0f13;
      public static final int wp_provider_type_label=0x7f0a0f14;
      public static final int wp_provider_unread_imageview=0x7f0a0f15;
      public static final int wp_provider_unread_view=0x7f0a0f16;
      public static final int wp_proxy_selection_content=0x7f0a0f17;
      public static final int wp_proxy_switcher=0x7f0a0f18;
      public static final int wp_pt_providers_h2g_error_icon=0x7f0a0f19;
      public static final int wp_push_check=0x7f0a0f1a;
      public static final int wp_push_checkcontainer=0x7f0a0f1b;
      public static final int wp_pvg_cell_icon=0x7f0a0f1c;
      public static final int wp_queued_time_label=0x7f0a0f1d;
      /**
       * wp_quicklink_container (0x7f0a0f1e) and wp_quicklinks (0x7f0a0f1f) are separate constants.
       * The underscore sorts before "s", so the singular-prefixed name comes first.
       */
      public static final int wp_quicklink_container=0x7f0a0f1e;
      public static final int wp_quicklinks=0x7f0a0f1f;
      public static final int wp_reason_root=0x7f0a0f20;
      public static final int wp_recent_payment=0x7f0a0f21;
      /**
       * Distinct from wp_recyclerview on the next line; only the underscore differs. The values
       * 0x7f0a0f22 and 0x7f0a0f23 are adjacent, so mixing them up is not caught by the compiler.
       */
      public static final int wp_recycler_view=0x7f0a0f22;
      public static final int wp_recyclerview=0x7f0a0f23;
      public static final int wp_refusal_message_text_view=0x7f0a0f24;
      /**
       * The uppercase "CSN" puts this entry before every lowercase region monitor name, since "C"
       * (67) is lower than "f" (102). The remaining entries pair a label and a value per
       * identifier, in first, second, third order.
       */
      public static final int wp_regionmonitor_CSN_value=0x7f0a0f25;
      public static final int wp_regionmonitor_firstidentifier_label=0x7f0a0f26;
      public static final int wp_regionmonitor_firstidentifier_value=0x7f0a0f27;
      public static final int wp_regionmonitor_orgid_value=0x7f0a0f28;
      public static final int wp_regionmonitor_regiontypeicon=0x7f0a0f29;
      public static final int wp_regionmonitor_secondidentifier_label=0x7f0a0f2a;
      public static final int wp_regionmonitor_secondidentifier_value=0x7f0a0f2b;
      public static final int wp_regionmonitor_thirdidentifier_label=0x7f0a0f2c;
      public static final int wp_regionmonitor_thirdidentifier_value=0x7f0a0f2d;
      /**
       * The name is spelled windowendime and is used exactly as it stands. It sorts before
       * windowstarttime ("e" < "s"), with values 0x7f0a0f2e and 0x7f0a0f2f.
       */
      public static final int wp_regionmonitor_windowendime_value=0x7f0a0f2e;
      public static final int wp_regionmonitor_windowstarttime_value=0x7f0a0f2f;
      public static final int wp_remember_container=0x7f0a0f30;
      public static final int wp_remember_description=0x7f0a0f31;
      public static final int wp_remember_my_choice=0x7f0a0f32;
      public static final int wp_remember_switch=0x7f0a0f33;
      public static final int wp_remember_username_checkbox=0x7f0a0f34;
      public static final int wp_remember_username_group=0x7f0a0f35;
      public static final int wp_remember_username_linear_layout=0x7f0a0f36;
      public static final int wp_remember_username_text=0x7f0a0f37;
      /**
       * The reminder_schedule_bucket_ entries (0x7f0a0f38 to 0x7f0a0f3c) precede
       * reminder_schedule_info_header because "b" sorts below "i". The "remember" names above come
       * first since "e" < "i" at the fourth letter.
       */
      public static final int wp_reminder_schedule_bucket_description=0x7f0a0f38;
      public static final int wp_reminder_schedule_bucket_icon=0x7f0a0f39;
      public static final int wp_reminder_schedule_bucket_loading_icon=0x7f0a0f3a;
      public static final int wp_reminder_schedule_bucket_name=0x7f0a0f3b;
      public static final int wp_reminder_schedule_bucket_time=0x7f0a0f3c;
      public static final int wp_reminder_schedule_info_header=0x7f0a0f3d;
      public static final int wp_reminder_text_view=0x7f0a0f3e;
      public static final int wp_reminder_time_zone_container=0x7f0a0f3f;
      public static final int wp_resend_code_button=0x7f0a0f40;
      public static final int wp_resend_code_text_view=0x7f0a0f41;
      public static final int wp_right_arrow=0x7f0a0f42;
      /**
       * wp_root (0x7f0a0f43) sorts ahead of wp_row_linear_layout and wp_row_readings_root because
       * "o" (111) is lower than "w" (119) at the third letter after the prefix.
       */
      public static final int wp_root=0x7f0a0f43;
      public static final int wp_row_linear_layout=0x7f0a0f44;
      public static final int wp_row_readings_root=0x7f0a0f45;
      public static final int wp_save_menu_item=0x7f0a0f46;
      public static final int wp_scan_qr_button=0x7f0a0f47;
      public static final int wp_schedule_arrow=0x7f0a0f48;
      public static final int wp_schedule_fragment_container=0x7f0a0f49;
      public static final int wp_scheduled_appointment_info_view=0x7f0a0f4a;
      public static final int wp_screening_action_button=0x7f0a0f4b;
      /**
       * Separate from wp_scrollview_bottom_spacer on the next line, which is spelled without the
       * underscore. The values are 0x7f0a0f4c and 0x7f0a0f4d.
       */
      public static final int wp_scroll_view=0x7f0a0f4c;
      public static final int wp_scrollview_bottom_spacer=0x7f0a0f4d;
      public static final int wp_search_icon=0x7f0a0f4e;
      /**
       * Sorts before all wp_secondary names because "_" (95) is lower than "o" (111) at the fourth
       * character. Its value 0x7f0a0f4f is one below wp_secondary_login_group.
       */
      public static final int wp_sec_login_divider=0x7f0a0f4f;
      public static final int wp_secondary_login_group=0x7f0a0f50;
      public static final int wp_secondary_login_list=0x7f0a0f51;
      public static final int wp_secondary_time_label=0x7f0a0f52;
      /**
       * wp_secondarylogin_btn_group (0x7f0a0f53) precedes wp_secondaryloginalert_message
       * (0x7f0a0f54) because "_" is lower than "a". Both follow the wp_secondary_ names for the
       * same reason.
       */
      public static final int wp_secondarylogin_btn_group=0x7f0a0f53;
      public static final int wp_secondaryloginalert_message=0x7f0a0f54;
      public static final int wp_section_header=0x7f0a0f55;
      public static final int wp_section_header_icon=0x7f0a0f56;
      public static final int wp_section_header_title=0x7f0a0f57;
      public static final int wp_section_header_view=0x7f0a0f58;
      public static final int wp_section_header_view_holder=0x7f0a0f59;
      /**
       * Distinct from the wp_section_header family above (0x7f0a0f55 to 0x7f0a0f59); the spelling
       * here drops the underscore, which is why it sorts after them at 0x7f0a0f5a.
       */
      public static final int wp_sectionheader_textview=0x7f0a0f5a;
      public static final int wp_select_patient_label=0x7f0a0f5b;
      public static final int wp_select_patient_sublabel=0x7f0a0f5c;
      public static final int wp_send_code_email_button=0x7f0a0f5d;
      public static final int wp_send_code_sms_button=0x7f0a0f5e;
      public static final int wp_separator_for_attachement=0x7f0a0f5f;
      public static final int wp_separator_for_recipient=0x7f0a0f60;
      public static final int wp_separator_for_topic=0x7f0a0f61;
      public static final int wp_separator_for_viewers=0x7f0a0f62;
      public static final int wp_service_area_icon=0x7f0a0f63;
      public static final int wp_service_area_name=0x7f0a0f64;
      public static final int wp_setting_loading=0x7f0a0f65;
      public static final int wp_share_everywhere_alert_edittext=0x7f0a0f66;
      /**
       * Highest value in the table, 0x7f0a0f67. Because every value is different, any two of these
       * constants can appear as case labels in the same switch statement without triggering Java's
       * duplicate-label compile error.
       */
      public static final int wp_share_everywhere_container=0x7f0a0f67;
}
