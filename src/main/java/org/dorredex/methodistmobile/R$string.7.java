/*
 * Holds 319 named int constants, each set from a hexadecimal literal, with no methods and no
 * instance state, so other code only ever reads them as static fields. Because every field is
 * static, final and initialised with a constant expression, each one is a compile-time constant:
 * the Java compiler copies the literal into every class that names it, and it can stand as a case
 * label in a switch. The values rise by one per line from 0x7f140e1f to 0x7f140f5f, apart from two
 * skipped numbers, so no two names share a value.
 */
package org.dorredex.methodistmobile;

/**
 * Declared final, so no subclass can add or shadow constants. Every member is static, so callers
 * reach the values as R$string.name without creating an instance. Values are copied into calling
 * classes when those classes compile. Editing a number here therefore changes only classes that
 * are recompiled against this file. A class compiled earlier keeps the old literal until it too is
 * rebuilt.
 */
public final class R$string {
    /**
     * First and lowest value in the class. From here each following line is one greater than the
     * line before, so a constant's value can be found from its position. For example, this is
     * 0x7f140e1f, the next is 0x7f140e20, and the one after that is 0x7f140e21. Both ends fit
     * easily in a signed int: 0x7f140e1f and 0x7f140f5f are below 0x7fffffff, so every value in
     * the class is positive.
     */
    public static final int wp_medications_common_name=0x7f140e1f;
    public static final int wp_medications_community_empty_proxy=0x7f140e20;
    public static final int wp_medications_community_empty_you=0x7f140e21;
    /**
     * Like the pair just above, this name and the next differ only in their last segment, _proxy
     * versus _you. Such pairs sit next to each other because the listing follows name order, so
     * their values differ by exactly one (0x7f140e22 and 0x7f140e23).
     */
    public static final int wp_medications_empty_proxy=0x7f140e22;
    public static final int wp_medications_empty_you=0x7f140e23;
    /**
     * A long run of names sharing one prefix starts here and ends at 0x7f140e34. Several names in
     * it come as a base name plus a copy ending in _proxy. Code that picks between such a pair has
     * to name both constants, because their numbers carry no marker of the suffix.
     */
    public static final int wp_medications_encounterspecific_administer_warning_label=0x7f140e24;
    public static final int wp_medications_encounterspecific_administer_warning_label_proxy=0x7f140e25;
    public static final int wp_medications_encounterspecific_confidential_meds_all=0x7f140e26;
    public static final int wp_medications_encounterspecific_confidential_meds_dialog_header=0x7f140e27;
    public static final int wp_medications_encounterspecific_confidential_meds_hidden=0x7f140e28;
    /**
     * Three names that differ only in the words one, two and more_than_two follow in ASCII order
     * rather than by count: hidden_from_more_than_two_proxies (0x7f140e29) comes before
     * hidden_from_one_proxy (0x7f140e2a) and hidden_from_two_proxies (0x7f140e2b). Code that picks
     * one of these by a count must map the number to the name itself. Adding one to a value does
     * not move to the next count.
     */
    public static final int wp_medications_encounterspecific_confidential_meds_hidden_from_more_than_two_proxies=0x7f140e29;
    public static final int wp_medications_encounterspecific_confidential_meds_hidden_from_one_proxy=0x7f140e2a;
    public static final int wp_medications_encounterspecific_confidential_meds_hidden_from_two_proxies=0x7f140e2b;
    /**
     * The names from here down to the next line share the prefix linked_medication_ and end in
     * _accessibility, _and_label and _or_label. They occupy 0x7f140e2c, 0x7f140e2d and 0x7f140e2e
     * in that order.
     */
    public static final int wp_medications_encounterspecific_linked_medication_accessibility=0x7f140e2c;
    public static final int wp_medications_encounterspecific_linked_medication_and_label=0x7f140e2d;
    public static final int wp_medications_encounterspecific_linked_medication_or_label=0x7f140e2e;
    public static final int wp_medications_encounterspecific_medication_detail_label=0x7f140e2f;
    public static final int wp_medications_encounterspecific_no_meds_label=0x7f140e30;
    public static final int wp_medications_encounterspecific_no_meds_label_proxy=0x7f140e31;
    public static final int wp_medications_encounterspecific_no_upcoming_meds=0x7f140e32;
    public static final int wp_medications_encounterspecific_prn_header_label=0x7f140e33;
    public static final int wp_medications_encounterspecific_prn_only_header_label=0x7f140e34;
    public static final int wp_medications_filter_meds_label=0x7f140e35;
    public static final int wp_medications_filterwarning=0x7f140e36;
    public static final int wp_medications_futurestartdatecondesc=0x7f140e37;
    public static final int wp_medications_generic_name=0x7f140e38;
    public static final int wp_medications_given_meds_header=0x7f140e39;
    /**
     * Names mixing upper and lower case, such as this one, still follow the byte order of their
     * characters.
     */
    public static final int wp_medications_menuShowDetails=0x7f140e3a;
    public static final int wp_medications_no_pharmacies_error=0x7f140e3b;
    public static final int wp_medications_pendinghhupatecondesc=0x7f140e3c;
    public static final int wp_medications_pickup_time_outside_hours_error=0x7f140e3d;
    public static final int wp_medications_pickup_time_too_soon_error=0x7f140e3e;
    public static final int wp_medications_provider_details=0x7f140e3f;
    /**
     * Upper-case letters sort before the underscore in ASCII, because 'M' is 0x4D and '_' is 0x5F.
     * That is why refillMessageAdmitted (0x7f140e40) sits before refill_error (0x7f140e41) even
     * though the underscore form looks shorter.
     */
    public static final int wp_medications_refillMessageAdmitted=0x7f140e40;
    public static final int wp_medications_refill_error=0x7f140e41;
    public static final int wp_medications_refill_network_error=0x7f140e42;
    public static final int wp_medications_refill_success_message=0x7f140e43;
    /**
     * The next two names differ only by the trailing word single. The longer name follows the
     * shorter one because a name sorts after any name that is its own prefix, so their values are
     * 0x7f140e44 and 0x7f140e45.
     */
    public static final int wp_medications_refillbuttondescription=0x7f140e44;
    public static final int wp_medications_refillbuttondescriptionsingle=0x7f140e45;
    public static final int wp_medications_subtext_commonname=0x7f140e46;
    public static final int wp_medications_subtext_commonnamewithdosage=0x7f140e47;
    public static final int wp_medications_title=0x7f140e48;
    public static final int wp_medications_upcoming_meds_header=0x7f140e49;
    /**
     * Names with the prefix wp_menu start here. They come before wp_menuabout_text because the
     * underscore (0x5F) sorts before the letter a (0x61).
     */
    public static final int wp_menu_about=0x7f140e4a;
    public static final int wp_menu_home=0x7f140e4b;
    public static final int wp_menu_preferences=0x7f140e4c;
    public static final int wp_menu_print_option=0x7f140e4d;
    public static final int wp_menuabout_text=0x7f140e4e;
    /**
     * Names with the prefix wp_message_ start here and run to 0x7f140e70. They come before every
     * wp_messagebody name, again because the underscore sorts before the letter b.
     */
    public static final int wp_message_alert_title_attachment_failed=0x7f140e4f;
    public static final int wp_message_apple_health_pdf_alert_message=0x7f140e50;
    public static final int wp_message_apple_health_pdf_alert_title=0x7f140e51;
    public static final int wp_message_apple_health_pdf_label=0x7f140e52;
    public static final int wp_message_attaching_file_error=0x7f140e53;
    public static final int wp_message_attachment_size_error=0x7f140e54;
    public static final int wp_message_body_attachments_cant_open=0x7f140e55;
    public static final int wp_message_body_attachments_failed=0x7f140e56;
    public static final int wp_message_body_attachments_failed_h2g=0x7f140e57;
    public static final int wp_message_body_attachments_failed_out_of_memory=0x7f140e58;
    public static final int wp_message_body_attachments_header=0x7f140e59;
    public static final int wp_message_body_attachments_load=0x7f140e5a;
    public static final int wp_message_body_attachments_open=0x7f140e5b;
    public static final int wp_message_body_has_links_accessibility_text=0x7f140e5c;
    public static final int wp_message_body_load_attachments=0x7f140e5d;
    /**
     * This name and the one before it share the stem load_attachments and differ only by the
     * trailing _count. Their values are 0x7f140e5d and 0x7f140e5e.
     */
    public static final int wp_message_body_load_attachments_count=0x7f140e5e;
    public static final int wp_message_body_viewers_section=0x7f140e5f;
    public static final int wp_message_delete_text=0x7f140e60;
    public static final int wp_message_delete_text_details=0x7f140e61;
    public static final int wp_message_deleted=0x7f140e62;
    public static final int wp_message_deleted_button=0x7f140e63;
    public static final int wp_message_deleted_button_negative=0x7f140e64;
    public static final int wp_message_deleted_title_allowed=0x7f140e65;
    public static final int wp_message_deleted_title_not_allowed=0x7f140e66;
    public static final int wp_message_h2g_error_banner_message=0x7f140e67;
    public static final int wp_message_loading_file_error=0x7f140e68;
    public static final int wp_message_reply=0x7f140e69;
    public static final int wp_message_tasks_answer=0x7f140e6a;
    public static final int wp_message_tasks_schedule=0x7f140e6b;
    public static final int wp_message_topics=0x7f140e6c;
    public static final int wp_message_type_custsvc=0x7f140e6d;
    public static final int wp_message_type_medadvice=0x7f140e6e;
    public static final int wp_message_type_title=0x7f140e6f;
    public static final int wp_message_viewers_alert_title=0x7f140e70;
    /**
     * Names with the prefix wp_messagebody_ follow the wp_message_ block directly, in the range
     * 0x7f140e71 to 0x7f140e81. wp_messagebodymenu_delete then comes right after, at 0x7f140e82.
     */
    public static final int wp_messagebody_brokenlink=0x7f140e71;
    public static final int wp_messagebody_cannotReplyAutomatedMessage=0x7f140e72;
    public static final int wp_messagebody_cannotReplyExternalMessage=0x7f140e73;
    public static final int wp_messagebody_cannotReplyGenericMessage=0x7f140e74;
    public static final int wp_messagebody_cannotReplyMaintenance=0x7f140e75;
    public static final int wp_messagebody_cannotReplyMarkedNoReply=0x7f140e76;
    public static final int wp_messagebody_cannotReplyReasonExpired=0x7f140e77;
    public static final int wp_messagebody_cannotReplyReasonWebMessage=0x7f140e78;
    public static final int wp_messagebody_external_task_body=0x7f140e79;
    public static final int wp_messagebody_hasattachment=0x7f140e7a;
    public static final int wp_messagebody_hastask=0x7f140e7b;
    public static final int wp_messagebody_tasks=0x7f140e7c;
    public static final int wp_messagebody_tasks_completed=0x7f140e7d;
    public static final int wp_messagebody_tasks_unavailable=0x7f140e7e;
    public static final int wp_messagebody_tasks_unavailable_questionnaire=0x7f140e7f;
    public static final int wp_messagebody_tasks_unavailable_scheduling=0x7f140e80;
    public static final int wp_messagebody_unavailable_alert_title=0x7f140e81;
    public static final int wp_messagebodymenu_delete=0x7f140e82;
    /**
     * Names with the prefix wp_messages_ (plural) start here, after the wp_messagebody names,
     * because b sorts before s. The wp_messagesmenu_ names follow them from 0x7f140e8f.
     */
    public static final int wp_messages_component_title=0x7f140e83;
    public static final int wp_messages_empty=0x7f140e84;
    public static final int wp_messages_no_subject=0x7f140e85;
    public static final int wp_messages_not_yet_read=0x7f140e86;
    public static final int wp_messages_send=0x7f140e87;
    public static final int wp_messages_tabbar_inbox_title=0x7f140e88;
    public static final int wp_messages_tabbar_sent_title=0x7f140e89;
    /**
     * Four names below share one stem and vary by a _2 suffix and a _proxy suffix. Their order,
     * overview, overview_2, overview_2_proxy and then overview_proxy, comes from byte comparison
     * of the whole name, not from any grouping by suffix.
     */
    public static final int wp_messages_tutorial_overview=0x7f140e8a;
    public static final int wp_messages_tutorial_overview_2=0x7f140e8b;
    public static final int wp_messages_tutorial_overview_2_proxy=0x7f140e8c;
    public static final int wp_messages_tutorial_overview_proxy=0x7f140e8d;
    public static final int wp_messages_viewers_title_non_selectable=0x7f140e8e;
    public static final int wp_messagesmenu_delete=0x7f140e8f;
    public static final int wp_messagesmenu_messagehastask=0x7f140e90;
    public static final int wp_messagesmenu_messageisfromexternal=0x7f140e91;
    public static final int wp_messagesmenu_messagenotread=0x7f140e92;
    /**
     * Short prefixes from here on (wp_more, wp_msg_, wp_msgs_) still obey the same ordering. For
     * example, wp_msg_organization_select (0x7f140e94) precedes wp_msgs_viewers_others_with_access
     * (0x7f140e95) because '_' sorts before 's'.
     */
    public static final int wp_more_scheduling_dates=0x7f140e93;
    public static final int wp_msg_organization_select=0x7f140e94;
    public static final int wp_msgs_viewers_others_with_access=0x7f140e95;
    /**
     * Two groups of names with the prefix wp_mychart_ follow, 0x7f140e96 to 0x7f140e98 and
     * 0x7f140e99 to 0x7f140e9d. The second group has five members, one of them ending in
     * yes_always, and that name sorts right after the plain yes name.
     */
    public static final int wp_mychart_custom_feature_external_launch_no=0x7f140e96;
    public static final int wp_mychart_custom_feature_external_launch_title=0x7f140e97;
    public static final int wp_mychart_custom_feature_external_launch_yes=0x7f140e98;
    public static final int wp_mychart_feature_to_browser_message=0x7f140e99;
    public static final int wp_mychart_feature_to_browser_no=0x7f140e9a;
    public static final int wp_mychart_feature_to_browser_title=0x7f140e9b;
    public static final int wp_mychart_feature_to_browser_yes=0x7f140e9c;
    public static final int wp_mychart_feature_to_browser_yes_always=0x7f140e9d;
    public static final int wp_mydocuments_activity_title=0x7f140e9e;
    public static final int wp_mydocuments_tutorial_overview=0x7f140e9f;
    public static final int wp_mydocuments_tutorial_overview_2=0x7f140ea0;
    public static final int wp_mydocuments_tutorial_overview_2_proxy=0x7f140ea1;
    public static final int wp_mydocuments_tutorial_overview_3=0x7f140ea2;
    public static final int wp_next_month_label=0x7f140ea3;
    /**
     * The wp_no_ names come before every wp_notification name because '_' sorts before 't'. That
     * places wp_no_time_label at 0x7f140ea6 and wp_notification_already_logged_in at 0x7f140ea7.
     */
    public static final int wp_no_attachment_allowed_error=0x7f140ea4;
    public static final int wp_no_coverages=0x7f140ea5;
    public static final int wp_no_time_label=0x7f140ea6;
    public static final int wp_notification_already_logged_in=0x7f140ea7;
    public static final int wp_notification_contact_display=0x7f140ea8;
    public static final int wp_notification_preferences_email=0x7f140ea9;
    public static final int wp_notification_preferences_phone=0x7f140eaa;
    public static final int wp_notification_preferences_save_your_settings=0x7f140eab;
    public static final int wp_notification_preferences_title=0x7f140eac;
    public static final int wp_notification_preferences_update_email_and_phone=0x7f140ead;
    /**
     * Names with the prefix wp_notificationpreferences_, written without an underscore after
     * notification, come after all the wp_notification_ names. They take 0x7f140eae to 0x7f140eb2.
     */
    public static final int wp_notificationpreferences_alert_validemail=0x7f140eae;
    public static final int wp_notificationpreferences_alert_validphone=0x7f140eaf;
    public static final int wp_notificationpreferences_email=0x7f140eb0;
    public static final int wp_notificationpreferences_failed_to_save=0x7f140eb1;
    public static final int wp_notificationpreferences_phone=0x7f140eb2;
    /**
     * The largest block in the class starts here. It covers names beginning wp_now_, from
     * 0x7f140eb3 to 0x7f140f12, which is 96 constants.
     */
    public static final int wp_now_activity_button_acc_label_classic=0x7f140eb3;
    public static final int wp_now_activity_button_unread_acc_label=0x7f140eb4;
    public static final int wp_now_activity_name_avs=0x7f140eb5;
    public static final int wp_now_activity_name_care_team=0x7f140eb6;
    public static final int wp_now_activity_name_care_team_proxy=0x7f140eb7;
    public static final int wp_now_activity_name_care_team_proxy_no_name=0x7f140eb8;
    public static final int wp_now_activity_name_checklist=0x7f140eb9;
    public static final int wp_now_activity_name_continuing_care=0x7f140eba;
    public static final int wp_now_activity_name_custom=0x7f140ebb;
    public static final int wp_now_activity_name_education=0x7f140ebc;
    public static final int wp_now_activity_name_medications=0x7f140ebd;
    public static final int wp_now_activity_name_messages=0x7f140ebe;
    public static final int wp_now_activity_name_mydocuments=0x7f140ebf;
    public static final int wp_now_activity_name_notes=0x7f140ec0;
    public static final int wp_now_activity_name_onboarding_video=0x7f140ec1;
    public static final int wp_now_activity_name_onboarding_video_generic=0x7f140ec2;
    public static final int wp_now_activity_name_problems=0x7f140ec3;
    public static final int wp_now_activity_name_proxy_access=0x7f140ec4;
    public static final int wp_now_activity_name_questionnaires=0x7f140ec5;
    public static final int wp_now_activity_name_requests=0x7f140ec6;
    public static final int wp_now_activity_name_results=0x7f140ec7;
    public static final int wp_now_activity_name_schedule=0x7f140ec8;
    public static final int wp_now_activity_name_workflow_step=0x7f140ec9;
    /**
     * Names from here onward are wp_now_ entries that are not activity names. They continue the
     * count without a break: wp_now_activity_name_workflow_step is 0x7f140ec9 and this one is
     * 0x7f140eca.
     */
    public static final int wp_now_admitted=0x7f140eca;
    public static final int wp_now_back_home=0x7f140ecb;
    public static final int wp_now_close=0x7f140ecc;
    public static final int wp_now_context_emergency_generic_error=0x7f140ecd;
    public static final int wp_now_context_inpatient_generic_error=0x7f140ece;
    public static final int wp_now_ed_activity_name_problems=0x7f140ecf;
    public static final int wp_now_ed_one_problem_label=0x7f140ed0;
    public static final int wp_now_ed_one_problem_label_proxy=0x7f140ed1;
    public static final int wp_now_ed_problem_button_acc_hint=0x7f140ed2;
    public static final int wp_now_ed_problem_button_label=0x7f140ed3;
    public static final int wp_now_ed_three_problem_label=0x7f140ed4;
    public static final int wp_now_ed_three_problem_label_proxy=0x7f140ed5;
    public static final int wp_now_ed_two_problem_label=0x7f140ed6;
    public static final int wp_now_ed_two_problem_label_proxy=0x7f140ed7;
    /**
     * Several names from here come in threes: a base name, a _proxy form and a _proxy_no_name
     * form. Each triple holds three consecutive values, for example 0x7f140ed8, 0x7f140ed9 and
     * 0x7f140eda.
     */
    public static final int wp_now_emergency_activities_header=0x7f140ed8;
    public static final int wp_now_emergency_activities_header_proxy=0x7f140ed9;
    public static final int wp_now_emergency_activities_header_proxy_no_name=0x7f140eda;
    public static final int wp_now_emergency_other_activities_header=0x7f140edb;
    public static final int wp_now_encounter_short_description_emergency=0x7f140edc;
    public static final int wp_now_encounter_short_description_emergency_proxy=0x7f140edd;
    public static final int wp_now_encounter_short_description_emergency_proxy_no_name=0x7f140ede;
    public static final int wp_now_encounter_short_description_inpatient=0x7f140edf;
    public static final int wp_now_encounter_short_description_inpatient_proxy=0x7f140ee0;
    public static final int wp_now_encounter_short_description_inpatient_proxy_no_name=0x7f140ee1;
    public static final int wp_now_est_discharge=0x7f140ee2;
    public static final int wp_now_est_discharge_acc_label=0x7f140ee3;
    /**
     * Six home_desc names combine the optional segments proxy, no_name and emergency. Each
     * combination is a separate constant (0x7f140ee4 to 0x7f140ee9), so selecting one needs every
     * condition checked by the calling code.
     */
    public static final int wp_now_home_desc=0x7f140ee4;
    public static final int wp_now_home_desc_emergency=0x7f140ee5;
    public static final int wp_now_home_desc_proxy=0x7f140ee6;
    public static final int wp_now_home_desc_proxy_emergency=0x7f140ee7;
    public static final int wp_now_home_desc_proxy_no_name=0x7f140ee8;
    public static final int wp_now_home_desc_proxy_no_name_emergency=0x7f140ee9;
    public static final int wp_now_inpatient_activities_header=0x7f140eea;
    public static final int wp_now_inpatient_activities_header_proxy=0x7f140eeb;
    public static final int wp_now_inpatient_activities_header_proxy_no_name=0x7f140eec;
    public static final int wp_now_inpatient_other_activities_header=0x7f140eed;
    public static final int wp_now_inpatient_patient_tab_acc_label=0x7f140eee;
    public static final int wp_now_last_updated=0x7f140eef;
    public static final int wp_now_problem_button_acc_hint=0x7f140ef0;
    public static final int wp_now_problem_button_acc_hint_proxy=0x7f140ef1;
    public static final int wp_now_problem_button_label=0x7f140ef2;
    public static final int wp_now_problem_label_one_problem_name=0x7f140ef3;
    public static final int wp_now_problem_label_one_problem_name_proxy=0x7f140ef4;
    public static final int wp_now_problem_label_one_problem_nonprincipal_name=0x7f140ef5;
    public static final int wp_now_return_home=0x7f140ef6;
    public static final int wp_now_tab_acc_hint=0x7f140ef7;
    public static final int wp_now_tab_acc_label=0x7f140ef8;
    /**
     * Tab-label names mostly come in threes ending in _generic, _inpatient and _no_context. The
     * problems_list tab has only _inpatient and _no_context (0x7f140f02 and 0x7f140f03), so code
     * that builds a generic problems_list label finds no such constant here.
     */
    public static final int wp_now_tab_label_care_team_generic=0x7f140ef9;
    public static final int wp_now_tab_label_care_team_inpatient=0x7f140efa;
    public static final int wp_now_tab_label_care_team_no_context=0x7f140efb;
    public static final int wp_now_tab_label_default_generic=0x7f140efc;
    public static final int wp_now_tab_label_default_inpatient=0x7f140efd;
    public static final int wp_now_tab_label_default_no_context=0x7f140efe;
    public static final int wp_now_tab_label_medications_generic=0x7f140eff;
    public static final int wp_now_tab_label_medications_inpatient=0x7f140f00;
    public static final int wp_now_tab_label_medications_no_context=0x7f140f01;
    public static final int wp_now_tab_label_problems_list_inpatient=0x7f140f02;
    public static final int wp_now_tab_label_problems_list_no_context=0x7f140f03;
    public static final int wp_now_tab_label_test_results_generic=0x7f140f04;
    public static final int wp_now_tab_label_test_results_inpatient=0x7f140f05;
    public static final int wp_now_tab_label_test_results_no_context=0x7f140f06;
    /**
     * The two visit_ended pairs each add an _emergency form. The text names come before the title
     * names, at 0x7f140f07 to 0x7f140f08 and 0x7f140f09 to 0x7f140f0a.
     */
    public static final int wp_now_visit_ended_text=0x7f140f07;
    public static final int wp_now_visit_ended_text_emergency=0x7f140f08;
    public static final int wp_now_visit_ended_title=0x7f140f09;
    public static final int wp_now_visit_ended_title_emergency=0x7f140f0a;
    public static final int wp_now_welcome_button_acc_hint=0x7f140f0b;
    public static final int wp_now_welcome_button_label=0x7f140f0c;
    public static final int wp_now_welcome_greeting=0x7f140f0d;
    public static final int wp_now_welcome_greeting_no_patient=0x7f140f0e;
    public static final int wp_now_welcome_header=0x7f140f0f;
    public static final int wp_now_welcome_header_no_location=0x7f140f10;
    public static final int wp_now_welcome_video_button_acc_hint=0x7f140f11;
    public static final int wp_now_welcome_video_button_label=0x7f140f12;
    /**
     * Names with the prefix wp_offercell_ take 0x7f140f13 to 0x7f140f1c. Each status name with a
     * _nouser form is followed directly by that form.
     */
    public static final int wp_offercell_info_action_decline=0x7f140f13;
    public static final int wp_offercell_info_action_keep=0x7f140f14;
    public static final int wp_offercell_info_action_offer=0x7f140f15;
    public static final int wp_offercell_info_header_keep=0x7f140f16;
    public static final int wp_offercell_info_header_offer=0x7f140f17;
    public static final int wp_offercell_status_accepted=0x7f140f18;
    public static final int wp_offercell_status_accepted_nouser=0x7f140f19;
    public static final int wp_offercell_status_declined=0x7f140f1a;
    public static final int wp_offercell_status_declined_nouser=0x7f140f1b;
    public static final int wp_offercell_status_unavailable=0x7f140f1c;
    /**
     * The wp_onboarding_ block starts here and runs to 0x7f140f5c, which is the longest stretch
     * with gaps in its numbering.
     */
    public static final int wp_onboarding_accept_button=0x7f140f1d;
    public static final int wp_onboarding_access_button=0x7f140f1e;
    public static final int wp_onboarding_ax_checkbox=0x7f140f1f;
    public static final int wp_onboarding_ax_state_checked=0x7f140f20;
    public static final int wp_onboarding_ax_state_unchecked=0x7f140f21;
    public static final int wp_onboarding_ax_welcome_logo=0x7f140f22;
    public static final int wp_onboarding_ax_welcome_view_eula=0x7f140f23;
    public static final int wp_onboarding_ax_welcome_view_privacy=0x7f140f24;
    public static final int wp_onboarding_decline_button=0x7f140f25;
    public static final int wp_onboarding_eula_name=0x7f140f26;
    public static final int wp_onboarding_eula_positive_button=0x7f140f27;
    public static final int wp_onboarding_location=0x7f140f28;
    public static final int wp_onboarding_location_content=0x7f140f29;
    /**
     * The value steps from 0x7f140f29 on the line above to 0x7f140f2b here, so 0x7f140f2a belongs
     * to no constant in this class. Any number looked up by value in this range must allow for
     * that hole.
     */
    public static final int wp_onboarding_location_title=0x7f140f2b;
    public static final int wp_onboarding_notifications=0x7f140f2c;
    public static final int wp_onboarding_notifications_content=0x7f140f2d;
    public static final int wp_onboarding_notifications_error_body=0x7f140f2e;
    public static final int wp_onboarding_notifications_error_title=0x7f140f2f;
    /**
     * A second hole: the line above holds 0x7f140f2f and this one 0x7f140f31, so 0x7f140f30 is
     * assigned to no name here. With both holes the range 0x7f140e1f to 0x7f140f5f spans 0x140 + 1
     * = 321 numbers but carries 319 constants.
     */
    public static final int wp_onboarding_notifications_title=0x7f140f31;
    public static final int wp_onboarding_org_select_body_caption=0x7f140f32;
    public static final int wp_onboarding_org_select_body_line_1=0x7f140f33;
    public static final int wp_onboarding_org_select_body_line_2=0x7f140f34;
    public static final int wp_onboarding_org_select_positive_button_text=0x7f140f35;
    public static final int wp_onboarding_org_select_title=0x7f140f36;
    public static final int wp_onboarding_org_terms=0x7f140f37;
    public static final int wp_onboarding_org_terms_ax_link=0x7f140f38;
    public static final int wp_onboarding_org_terms_link=0x7f140f39;
    public static final int wp_onboarding_org_terms_name=0x7f140f3a;
    public static final int wp_onboarding_org_terms_negative_button=0x7f140f3b;
    public static final int wp_onboarding_org_terms_positive_button=0x7f140f3c;
    public static final int wp_onboarding_pause_button=0x7f140f3d;
    public static final int wp_onboarding_play_button=0x7f140f3e;
    public static final int wp_onboarding_privacy_name=0x7f140f3f;
    public static final int wp_onboarding_progress_dots=0x7f140f40;
    public static final int wp_onboarding_progress_dots_page=0x7f140f41;
    public static final int wp_onboarding_return_button=0x7f140f42;
    /**
     * The secondary_ names form four sub-groups: biometrics, faceid, passcode and touchid. Each
     * sub-group has its own content, positive_button and title entries. Only faceid also has a
     * negative_button (0x7f140f4a), and only biometrics has an error entry (0x7f140f45).
     */
    public static final int wp_onboarding_secondary_biometrics=0x7f140f43;
    public static final int wp_onboarding_secondary_biometrics_content=0x7f140f44;
    public static final int wp_onboarding_secondary_biometrics_error=0x7f140f45;
    public static final int wp_onboarding_secondary_biometrics_positive_button=0x7f140f46;
    public static final int wp_onboarding_secondary_biometrics_title=0x7f140f47;
    public static final int wp_onboarding_secondary_faceid=0x7f140f48;
    public static final int wp_onboarding_secondary_faceid_content=0x7f140f49;
    public static final int wp_onboarding_secondary_faceid_negative_button=0x7f140f4a;
    public static final int wp_onboarding_secondary_faceid_positive_button=0x7f140f4b;
    public static final int wp_onboarding_secondary_faceid_title=0x7f140f4c;
    public static final int wp_onboarding_secondary_passcode=0x7f140f4d;
    public static final int wp_onboarding_secondary_passcode_content=0x7f140f4e;
    public static final int wp_onboarding_secondary_passcode_positive_button=0x7f140f4f;
    public static final int wp_onboarding_secondary_passcode_title=0x7f140f50;
    public static final int wp_onboarding_secondary_touchid=0x7f140f51;
    public static final int wp_onboarding_secondary_touchid_content=0x7f140f52;
    public static final int wp_onboarding_secondary_touchid_positive_button=0x7f140f53;
    public static final int wp_onboarding_secondary_touchid_title=0x7f140f54;
    public static final int wp_onboarding_skip_button=0x7f140f55;
    public static final int wp_onboarding_two_factor=0x7f140f56;
    public static final int wp_onboarding_two_factor_content=0x7f140f57;
    /**
     * This name sorts between two_factor_content and two_factor_positive_button because e comes
     * before p. It therefore holds 0x7f140f58.
     */
    public static final int wp_onboarding_two_factor_enrollment_onboarding_link=0x7f140f58;
    public static final int wp_onboarding_two_factor_positive_button=0x7f140f59;
    public static final int wp_onboarding_two_factor_title=0x7f140f5a;
    public static final int wp_onboarding_welcome_eula_checkbox=0x7f140f5b;
    public static final int wp_onboarding_welcome_privacy_checkbox=0x7f140f5c;
    /**
     * Two wp_onmyway_ names follow, 0x7f140f5d and 0x7f140f5e. The default_title form comes first
     * because d sorts before t.
     */
    public static final int wp_onmyway_default_title=0x7f140f5d;
    public static final int wp_onmyway_title=0x7f140f5e;
    /**
     * Last and highest value in the class, 0x7f140f5f. A constant added after it in the same
     * sequence would take 0x7f140f60, and any value outside 0x7f140e1f to 0x7f140f5f matches no
     * name here.
     */
    public static final int wp_org_selection_add_organizations_button=0x7f140f5f;
}
