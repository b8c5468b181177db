/*
 * Maps string resource names to the int IDs that the Android resource system uses to find
 * localized text. Code passes one of these constants to a lookup such as Resources.getString or
 * Context.getString and gets back the text for the current locale. The class holds no state and no
 * methods, so there is no call order to keep. Its 319 values rise with the field names in sorted
 * order, from 0x7f140a8f to 0x7f140bd0. Each value only has meaning against the compiled resource
 * table the app is packaged with, so the numbers and that table must change together.
 */
package org.dorredex.methodistmobile;

/**
 * Every field is a public static final int set to a constant, so javac copies the value straight
 * into any class that reads it instead of loading it from here at run time. If a value here
 * changes but a dependent class is not recompiled, that class keeps the old number and looks up
 * the wrong string. The class is final and all members are static, so it is only used through its
 * name and never needs an instance.
 */
public final class R$string {
    /**
     * IDs go up by one per field in name order, using hex carries. For example, this entry is
     * 0x7f140a8f and the next is 0x7f140a90, where f plus one carries into the next digit. The
     * order is plain character order, not word order. That is why wp_generic_go_to_settings comes
     * before wp_generic_goback: the underscore, 0x5F, sorts below the letter b, 0x62.
     */
    public static final int wp_generic_done=0x7f140a8f;
    public static final int wp_generic_dont_allow=0x7f140a90;
    public static final int wp_generic_download=0x7f140a91;
    public static final int wp_generic_error=0x7f140a92;
    public static final int wp_generic_failed_servererror=0x7f140a93;
    public static final int wp_generic_failure_title=0x7f140a94;
    public static final int wp_generic_featuretypeweb=0x7f140a95;
    public static final int wp_generic_finish_later=0x7f140a96;
    public static final int wp_generic_go_back=0x7f140a97;
    public static final int wp_generic_go_to_settings=0x7f140a98;
    public static final int wp_generic_goback=0x7f140a99;
    public static final int wp_generic_h2g_info_for=0x7f140a9a;
    /**
     * A message constant and its title constant sit next to each other here, at 0x7f140a9b and
     * 0x7f140a9c. The same is true for the network, server and unknown error pairs further down.
     * This adjacency only comes from sort order. Code that finds a title by adding one to a
     * message ID would break as soon as a name sorting between the two is added.
     */
    public static final int wp_generic_httperrorwithconnection=0x7f140a9b;
    public static final int wp_generic_httperrorwithconnectiontitle=0x7f140a9c;
    public static final int wp_generic_incorrect_org_logout_message=0x7f140a9d;
    public static final int wp_generic_incorrect_org_message=0x7f140a9e;
    public static final int wp_generic_invalid_input_message=0x7f140a9f;
    public static final int wp_generic_invalid_input_title=0x7f140aa0;
    public static final int wp_generic_load_more_message=0x7f140aa1;
    public static final int wp_generic_loading_info_message=0x7f140aa2;
    public static final int wp_generic_loading_message=0x7f140aa3;
    public static final int wp_generic_logout_popup_message=0x7f140aa4;
    /**
     * This block holds nine constants that all begin with wp_generic_missingapplication, running
     * from 0x7f140aa5 to 0x7f140aaf. They are told apart only by suffixes such as _no, _noname,
     * _yes, forextension, fortype and title_noname. All of them are plain ints, so the compiler
     * will not catch code that passes the wrong one of these IDs. Only the text shown at run time
     * reveals the mistake.
     */
    public static final int wp_generic_missingapplication=0x7f140aa5;
    public static final int wp_generic_missingapplication_no=0x7f140aa6;
    public static final int wp_generic_missingapplication_noname=0x7f140aa7;
    public static final int wp_generic_missingapplication_yes=0x7f140aa8;
    public static final int wp_generic_missingapplicationbrowser=0x7f140aa9;
    public static final int wp_generic_missingapplicationforextension=0x7f140aaa;
    public static final int wp_generic_missingapplicationfortype=0x7f140aab;
    public static final int wp_generic_missingapplicationfortypeandextension=0x7f140aac;
    public static final int wp_generic_missingapplicationforunknown=0x7f140aad;
    public static final int wp_generic_missingapplicationtitle=0x7f140aae;
    public static final int wp_generic_missingapplicationtitle_noname=0x7f140aaf;
    public static final int wp_generic_more_info=0x7f140ab0;
    public static final int wp_generic_more_info_ax_hint=0x7f140ab1;
    /**
     * The title constant sorts right after its message constant: 0x7f140ab2 and then 0x7f140ab3.
     * That is why each pair has consecutive IDs.
     */
    public static final int wp_generic_networkerror=0x7f140ab2;
    public static final int wp_generic_networkerrortitle=0x7f140ab3;
    public static final int wp_generic_no=0x7f140ab4;
    public static final int wp_generic_not_actionable_accessibility=0x7f140ab5;
    public static final int wp_generic_ok=0x7f140ab6;
    public static final int wp_generic_pm=0x7f140ab7;
    public static final int wp_generic_preview=0x7f140ab8;
    public static final int wp_generic_preview_or_download_document=0x7f140ab9;
    public static final int wp_generic_reportsent=0x7f140aba;
    public static final int wp_generic_save=0x7f140abb;
    public static final int wp_generic_selected_accessibility_text=0x7f140abc;
    public static final int wp_generic_servererror=0x7f140abd;
    public static final int wp_generic_servererrortitle=0x7f140abe;
    public static final int wp_generic_settings_alert_action_title=0x7f140abf;
    public static final int wp_generic_show_more=0x7f140ac0;
    public static final int wp_generic_toast_extstoragenotavailable=0x7f140ac1;
    public static final int wp_generic_toast_nophoneavailable=0x7f140ac2;
    public static final int wp_generic_toast_talktoserver=0x7f140ac3;
    public static final int wp_generic_today=0x7f140ac4;
    /**
     * The _android and _ios suffixes are just part of each field name. Both constants exist in
     * this class with their own IDs, 0x7f140ac5 and 0x7f140ac6. Either one resolves the same way
     * on this platform.
     */
    public static final int wp_generic_unable_to_preview_document_android=0x7f140ac5;
    public static final int wp_generic_unable_to_preview_document_ios=0x7f140ac6;
    public static final int wp_generic_undo_task=0x7f140ac7;
    public static final int wp_generic_unknownerror=0x7f140ac8;
    public static final int wp_generic_unknownerrortitle=0x7f140ac9;
    public static final int wp_generic_warning=0x7f140aca;
    public static final int wp_generic_yes=0x7f140acb;
    /**
     * The numbering does not restart when the name prefix changes. wp_generic_yes is 0x7f140acb
     * and this first wp_geofence_ entry is 0x7f140acc. So the IDs form one run across every group
     * in this class.
     */
    public static final int wp_geofence_api_connection_error=0x7f140acc;
    public static final int wp_geofence_generic_error=0x7f140acd;
    public static final int wp_geofence_location_permission_error=0x7f140ace;
    public static final int wp_geofence_not_available_error=0x7f140acf;
    public static final int wp_geofence_notification_category_name=0x7f140ad0;
    public static final int wp_geofence_permission_error_message=0x7f140ad1;
    public static final int wp_geofence_permission_error_title=0x7f140ad2;
    public static final int wp_geofence_preference_subtext=0x7f140ad3;
    public static final int wp_geofence_preference_title=0x7f140ad4;
    public static final int wp_geofence_too_many_fence_error=0x7f140ad5;
    public static final int wp_geofence_too_many_pendingintent_error=0x7f140ad6;
    public static final int wp_geofence_wrong_provider_error=0x7f140ad7;
    /**
     * This run of wp_goal_ comparison names spans 0x7f140ad8 to 0x7f140ae2. Because of sort order,
     * the combined names (gtelt, gtelte, gtlt, gtlte) fall between gte and lt. Code that maps a
     * comparison to an ID must name each constant and cannot count positions from wp_goal_eq.
     */
    public static final int wp_goal_diet=0x7f140ad8;
    public static final int wp_goal_eq=0x7f140ad9;
    public static final int wp_goal_gt=0x7f140ada;
    public static final int wp_goal_gte=0x7f140adb;
    public static final int wp_goal_gtelt=0x7f140adc;
    public static final int wp_goal_gtelte=0x7f140add;
    public static final int wp_goal_gtlt=0x7f140ade;
    public static final int wp_goal_gtlte=0x7f140adf;
    public static final int wp_goal_lt=0x7f140ae0;
    public static final int wp_goal_lte=0x7f140ae1;
    public static final int wp_goal_neq=0x7f140ae2;
    /**
     * The seven wp_goal_type_ constants run from 0x7f140ae3 to 0x7f140ae9, in alphabetical order
     * of their last word. That order is the only thing fixing their relative values.
     */
    public static final int wp_goal_type_bloodpressure=0x7f140ae3;
    public static final int wp_goal_type_contingency=0x7f140ae4;
    public static final int wp_goal_type_exercise=0x7f140ae5;
    public static final int wp_goal_type_general=0x7f140ae6;
    public static final int wp_goal_type_patientstated=0x7f140ae7;
    public static final int wp_goal_type_resultcomponent=0x7f140ae8;
    public static final int wp_goal_type_weight=0x7f140ae9;
    /**
     * Several names here come in two forms: one with a _debug_message suffix and one with a plain
     * _message suffix, such as the sign-in failure pair at 0x7f140af0 and 0x7f140af1. These are
     * two separate resources. Choosing which one to show is left to the calling code.
     */
    public static final int wp_google_fit_initial_fail_debug_message=0x7f140aea;
    public static final int wp_google_fit_missing_permissions_message=0x7f140aeb;
    public static final int wp_google_fit_missing_permissions_title=0x7f140aec;
    public static final int wp_google_fit_name=0x7f140aed;
    public static final int wp_google_fit_reauthentication_debug_message=0x7f140aee;
    public static final int wp_google_fit_reauthentication_message=0x7f140aef;
    public static final int wp_google_fit_sign_in_fail_debug_message=0x7f140af0;
    public static final int wp_google_fit_sign_in_fail_message=0x7f140af1;
    public static final int wp_h2g_dismiss_content_description=0x7f140af2;
    public static final int wp_h2g_received_from=0x7f140af3;
    /**
     * The field name is wp_handoff_wrong_og_ios, exactly as spelled. Any lookup by name, for
     * example Resources.getIdentifier, has to use this same spelling, or it will not find this
     * entry.
     */
    public static final int wp_handoff_wrong_og_ios=0x7f140af4;
    public static final int wp_handoff_wrong_org_logout_ios=0x7f140af5;
    public static final int wp_handoff_wrong_org_postlogin_title=0x7f140af6;
    public static final int wp_handoff_wrong_org_selection_message=0x7f140af7;
    public static final int wp_handoff_wrong_org_title_ios=0x7f140af8;
    /**
     * The wp_happening_soon_ group is the largest prefix in this class, with fifty constants from
     * 0x7f140af9 to 0x7f140b2a. In sorted order, its subgroups (appointment details, medication
     * states, sections, tasks, times and user events) each form a block of consecutive IDs.
     */
    public static final int wp_happening_soon_acc_medication_status=0x7f140af9;
    public static final int wp_happening_soon_appointment_details_instructions=0x7f140afa;
    public static final int wp_happening_soon_appointment_details_procedures=0x7f140afb;
    public static final int wp_happening_soon_appointment_details_providers=0x7f140afc;
    public static final int wp_happening_soon_details_view_title=0x7f140afd;
    public static final int wp_happening_soon_empty_schedule=0x7f140afe;
    public static final int wp_happening_soon_error_message=0x7f140aff;
    /**
     * This is where the third hex digit from the right rolls over: the entry above is 0x7f140aff
     * and this one is 0x7f140b00. The values are still ordinary ascending ints, so ordering
     * comparisons and switch labels on them still work.
     */
    public static final int wp_happening_soon_medication_completed=0x7f140b00;
    public static final int wp_happening_soon_medication_completed_with_day=0x7f140b01;
    public static final int wp_happening_soon_medication_discontinued=0x7f140b02;
    /**
     * This block has three variants of the hidden-medication string: one proxy, two proxies and
     * more than two proxies. Each has an _accessibility twin, giving six IDs from 0x7f140b03 to
     * 0x7f140b08. The count each variant applies to comes from the calling code that picks it. The
     * _all pair at 0x7f140b0d and 0x7f140b0e is a separate choice with its own IDs.
     */
    public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies=0x7f140b03;
    public static final int wp_happening_soon_medication_hidden_from_more_than_two_proxies_accessibility=0x7f140b04;
    public static final int wp_happening_soon_medication_hidden_from_one_proxy=0x7f140b05;
    public static final int wp_happening_soon_medication_hidden_from_one_proxy_accessibility=0x7f140b06;
    public static final int wp_happening_soon_medication_hidden_from_two_proxies=0x7f140b07;
    public static final int wp_happening_soon_medication_hidden_from_two_proxies_accessibility=0x7f140b08;
    public static final int wp_happening_soon_medication_not_given_with_reason=0x7f140b09;
    public static final int wp_happening_soon_medication_status_set_by=0x7f140b0a;
    public static final int wp_happening_soon_medications=0x7f140b0b;
    public static final int wp_happening_soon_medications_hidden_accessibility_label=0x7f140b0c;
    public static final int wp_happening_soon_medications_hidden_all=0x7f140b0d;
    public static final int wp_happening_soon_medications_hidden_all_accessibility=0x7f140b0e;
    public static final int wp_happening_soon_medications_hidden_header=0x7f140b0f;
    public static final int wp_happening_soon_medications_linked_and=0x7f140b10;
    public static final int wp_happening_soon_medications_linked_or=0x7f140b11;
    public static final int wp_happening_soon_medications_ordered_by=0x7f140b12;
    /**
     * The four section-name constants sort as earlier_today, later_today, tomorrow, yesterday,
     * with IDs 0x7f140b13 to 0x7f140b16. That is alphabetical order, not time order. Anything that
     * sorts sections by these numbers would list yesterday last.
     */
    public static final int wp_happening_soon_section_name_earlier_today=0x7f140b13;
    public static final int wp_happening_soon_section_name_later_today=0x7f140b14;
    public static final int wp_happening_soon_section_name_tomorrow=0x7f140b15;
    public static final int wp_happening_soon_section_name_yesterday=0x7f140b16;
    public static final int wp_happening_soon_task_details_canceled=0x7f140b17;
    public static final int wp_happening_soon_task_details_completed=0x7f140b18;
    public static final int wp_happening_soon_task_details_documented_by=0x7f140b19;
    public static final int wp_happening_soon_task_details_frequency=0x7f140b1a;
    public static final int wp_happening_soon_task_details_skipped=0x7f140b1b;
    /**
     * The time constants are alphabetical as well, so afternoon at 0x7f140b1c comes before morning
     * at 0x7f140b1f. Numeric order here says nothing about time of day.
     */
    public static final int wp_happening_soon_time_afternoon=0x7f140b1c;
    public static final int wp_happening_soon_time_evening=0x7f140b1d;
    public static final int wp_happening_soon_time_exact=0x7f140b1e;
    public static final int wp_happening_soon_time_morning=0x7f140b1f;
    /**
     * The 12hr and 24hr variants are separate neighbouring IDs, 0x7f140b20 and 0x7f140b21. Which
     * one to use is decided outside this class.
     */
    public static final int wp_happening_soon_time_nearby_12hr=0x7f140b20;
    public static final int wp_happening_soon_time_nearby_24hr=0x7f140b21;
    public static final int wp_happening_soon_time_night=0x7f140b22;
    public static final int wp_happening_soon_time_today=0x7f140b23;
    public static final int wp_happening_soon_time_tomorrow=0x7f140b24;
    public static final int wp_happening_soon_time_yesterday=0x7f140b25;
    public static final int wp_happening_soon_timespan_exact=0x7f140b26;
    /**
     * Here, creator and last-modifier names each come in a current_user form and an other_user
     * form. This gives four IDs, 0x7f140b27 to 0x7f140b2a, one for each pairing.
     */
    public static final int wp_happening_soon_user_event_created_by_current_user=0x7f140b27;
    public static final int wp_happening_soon_user_event_created_by_other_user=0x7f140b28;
    public static final int wp_happening_soon_user_event_last_modified_by_current_user=0x7f140b29;
    public static final int wp_happening_soon_user_event_last_modified_by_other_user=0x7f140b2a;
    /**
     * The three wp_hardware_test_ constants, 0x7f140b2b to 0x7f140b2d, sort as button, content,
     * header. Their numeric order follows those suffixes, not any layout order.
     */
    public static final int wp_hardware_test_button=0x7f140b2b;
    public static final int wp_hardware_test_content=0x7f140b2c;
    public static final int wp_hardware_test_header=0x7f140b2d;
    public static final int wp_header_menu_accessibility_hint=0x7f140b2e;
    public static final int wp_header_menu_accessibility_label=0x7f140b2f;
    public static final int wp_header_menu_error_toast=0x7f140b30;
    public static final int wp_health_connect_name=0x7f140b31;
    public static final int wp_health_connect_privacy_policy_p1_subtitle=0x7f140b32;
    public static final int wp_health_connect_privacy_policy_p1_text=0x7f140b33;
    public static final int wp_health_connect_privacy_policy_p2_subtitle=0x7f140b34;
    public static final int wp_health_connect_privacy_policy_p2_text=0x7f140b35;
    public static final int wp_health_connect_privacy_policy_title=0x7f140b36;
    /**
     * Most names in this wp_health_data_ run end in _debug_message. They are still ordinary string
     * resources with IDs in the same sequence as every other field.
     */
    public static final int wp_health_data_connection_failed_debug_message=0x7f140b37;
    public static final int wp_health_data_debug_name=0x7f140b38;
    public static final int wp_health_data_epic_file_disconnected_debug_message=0x7f140b39;
    public static final int wp_health_data_epic_file_failed_debug_message=0x7f140b3a;
    public static final int wp_health_data_notification_category_name=0x7f140b3b;
    public static final int wp_health_data_sync_error_debug_message=0x7f140b3c;
    public static final int wp_health_data_sync_invalid_data_debug_message=0x7f140b3d;
    public static final int wp_health_data_sync_partial_success_debug_message=0x7f140b3e;
    public static final int wp_health_data_sync_success_no_data_debug_message=0x7f140b3f;
    public static final int wp_health_data_sync_success_with_data_debug_message=0x7f140b40;
    public static final int wp_health_data_syncing_stopped_message=0x7f140b41;
    public static final int wp_health_issues_title=0x7f140b42;
    /**
     * The wp_health_links_ group runs from 0x7f140b43 to 0x7f140b6d. It is the only place in this
     * class where the numbering skips values.
     */
    public static final int wp_health_links_acc_healthapp_is_syncing=0x7f140b43;
    public static final int wp_health_links_acc_healthapp_sync=0x7f140b44;
    public static final int wp_health_links_data_switch_text=0x7f140b45;
    public static final int wp_health_links_disconnect_button=0x7f140b46;
    public static final int wp_health_links_disconnect_device=0x7f140b47;
    public static final int wp_health_links_disconnect_message=0x7f140b48;
    public static final int wp_health_links_disconnect_negative_button=0x7f140b49;
    public static final int wp_health_links_disconnect_other_connection_message=0x7f140b4a;
    public static final int wp_health_links_disconnect_other_connection_negative=0x7f140b4b;
    public static final int wp_health_links_disconnect_other_connection_positive=0x7f140b4c;
    public static final int wp_health_links_disconnect_other_connection_title=0x7f140b4d;
    public static final int wp_health_links_disconnect_positive_button=0x7f140b4e;
    public static final int wp_health_links_disconnect_title=0x7f140b4f;
    public static final int wp_health_links_disconnected_another_device=0x7f140b50;
    public static final int wp_health_links_enabled_row_text_latest_reading_date_time=0x7f140b51;
    public static final int wp_health_links_enabled_row_text_no_readings=0x7f140b52;
    /**
     * The IDs jump from 0x7f140b52 on the line above to 0x7f140b55 here. This class defines no
     * field equal to 0x7f140b53 or 0x7f140b54. Any code that walks these constants by adding one,
     * or that counts fields to find an ID, goes wrong from this point on.
     */
    public static final int wp_health_links_enabled_rows_title=0x7f140b55;
    public static final int wp_health_links_existing_message=0x7f140b56;
    public static final int wp_health_links_existing_negative_button=0x7f140b57;
    public static final int wp_health_links_existing_positive_button=0x7f140b58;
    public static final int wp_health_links_existing_title=0x7f140b59;
    public static final int wp_health_links_help_text_off=0x7f140b5a;
    public static final int wp_health_links_help_text_on=0x7f140b5b;
    /**
     * Another skip: 0x7f140b5b comes just before this field's 0x7f140b5d, and no field here holds
     * 0x7f140b5c. After this line, each ID is three higher than a count of fields from 0x7f140a8f
     * would give.
     */
    public static final int wp_health_links_last_sync_date_time_text=0x7f140b5d;
    public static final int wp_health_links_new_rows_available_to_sync=0x7f140b5e;
    public static final int wp_health_links_new_rows_available_to_sync_negative=0x7f140b5f;
    public static final int wp_health_links_new_rows_available_to_sync_positive=0x7f140b60;
    public static final int wp_health_links_other_connections=0x7f140b61;
    public static final int wp_health_links_permissions_denied_message=0x7f140b62;
    public static final int wp_health_links_permissions_denied_title=0x7f140b63;
    public static final int wp_health_links_sync_enabled=0x7f140b64;
    public static final int wp_health_links_sync_now=0x7f140b65;
    public static final int wp_health_links_sync_now_error_message=0x7f140b66;
    public static final int wp_health_links_sync_now_message=0x7f140b67;
    public static final int wp_health_links_sync_now_no_new_data_message=0x7f140b68;
    public static final int wp_health_links_syncing=0x7f140b69;
    public static final int wp_health_links_title=0x7f140b6a;
    public static final int wp_health_links_upgrade_app_relink=0x7f140b6b;
    public static final int wp_health_links_upgrade_app_relink_negative=0x7f140b6c;
    public static final int wp_health_links_upgrade_app_relink_positive=0x7f140b6d;
    /**
     * wp_health_summary_title, here at 0x7f140b6e, and wp_healthsummary_title, further down at
     * 0x7f140b7a, are different fields with different IDs. Removing the underscore selects a
     * separate resource, not the same one.
     */
    public static final int wp_health_summary_title=0x7f140b6e;
    public static final int wp_healthadvisories_title=0x7f140b6f;
    public static final int wp_healthissues_empty=0x7f140b70;
    public static final int wp_healthissues_header_added=0x7f140b71;
    public static final int wp_healthissues_header_reconciled=0x7f140b72;
    public static final int wp_healthissues_header_removed=0x7f140b73;
    public static final int wp_healthissues_notedlabel=0x7f140b74;
    public static final int wp_healthkit_background_app_refresh_disabled_message=0x7f140b75;
    public static final int wp_healthkit_low_power_mode_enabled_message=0x7f140b76;
    /**
     * The underscore-free wp_healthsummary_ prefix sorts after wp_healthkit_ because s follows k.
     * That places these four constants after both healthkit entries.
     */
    public static final int wp_healthsummary_allergiestitle=0x7f140b77;
    public static final int wp_healthsummary_healthissuestitle=0x7f140b78;
    public static final int wp_healthsummary_immunizationstitle=0x7f140b79;
    public static final int wp_healthsummary_title=0x7f140b7a;
    public static final int wp_home_accessibility_mychart_epic_logo=0x7f140b7b;
    public static final int wp_home_choose_someone_to_begin=0x7f140b7c;
    public static final int wp_home_feed_button_reload=0x7f140b7d;
    public static final int wp_home_feed_end_of_list=0x7f140b7e;
    public static final int wp_home_feed_error_message=0x7f140b7f;
    public static final int wp_home_feed_error_title=0x7f140b80;
    public static final int wp_home_feed_h2g_toast_error=0x7f140b81;
    public static final int wp_home_feed_pregnancyhub_stopalert_cancel=0x7f140b82;
    public static final int wp_home_feed_pregnancyhub_stopalert_confirm=0x7f140b83;
    public static final int wp_home_feed_pregnancyhub_stopalert_msg=0x7f140b84;
    public static final int wp_home_feed_pregnancyhub_stopalert_msg_nocareplan=0x7f140b85;
    public static final int wp_home_feed_pregnancyhub_stopalert_title=0x7f140b86;
    public static final int wp_home_feed_unspecified_error=0x7f140b87;
    /**
     * The wp_home_header_ names include _accessibility twins for switching accounts and patients,
     * and three welcome variants. All of them have consecutive IDs from 0x7f140b88 to 0x7f140b92.
     */
    public static final int wp_home_header_logout=0x7f140b88;
    public static final int wp_home_header_select_a_patient=0x7f140b89;
    public static final int wp_home_header_select_an_account=0x7f140b8a;
    public static final int wp_home_header_select_from_feature_options=0x7f140b8b;
    public static final int wp_home_header_switch_accounts=0x7f140b8c;
    public static final int wp_home_header_switch_accounts_accessibility=0x7f140b8d;
    public static final int wp_home_header_switch_patients=0x7f140b8e;
    public static final int wp_home_header_switch_patients_accessibility=0x7f140b8f;
    public static final int wp_home_header_welcome=0x7f140b90;
    public static final int wp_home_header_welcome_with_name=0x7f140b91;
    public static final int wp_home_header_welcome_with_proxy=0x7f140b92;
    public static final int wp_home_information_from=0x7f140b93;
    public static final int wp_home_loading_text=0x7f140b94;
    public static final int wp_home_menu=0x7f140b95;
    public static final int wp_home_menu_cancel_menu=0x7f140b96;
    public static final int wp_home_menu_header_self=0x7f140b97;
    public static final int wp_home_menu_header_subject=0x7f140b98;
    public static final int wp_home_menu_pull_to_dismiss=0x7f140b99;
    public static final int wp_home_menu_search_no_results_found=0x7f140b9a;
    public static final int wp_home_menu_search_the_menu=0x7f140b9b;
    /**
     * The onboarding constants, 0x7f140b9c to 0x7f140b9f, sort as covid_quick_access_title,
     * welcome_description, welcome_header, welcome_title. So the title comes after the description
     * in numeric order.
     */
    public static final int wp_home_onboarding_covid_quick_access_title=0x7f140b9c;
    public static final int wp_home_onboarding_welcome_description=0x7f140b9d;
    public static final int wp_home_onboarding_welcome_header=0x7f140b9e;
    public static final int wp_home_onboarding_welcome_title=0x7f140b9f;
    public static final int wp_home_remember_my_choice=0x7f140ba0;
    public static final int wp_home_remember_my_choice_description=0x7f140ba1;
    public static final int wp_home_remote_proxies_connection_error=0x7f140ba2;
    public static final int wp_home_remote_proxies_feature_error_card_title=0x7f140ba3;
    public static final int wp_home_remote_proxies_lost_access_popup_content=0x7f140ba4;
    public static final int wp_home_remote_proxies_lost_access_popup_title=0x7f140ba5;
    public static final int wp_home_remote_proxies_lost_access_toast=0x7f140ba6;
    public static final int wp_home_select_patient_subheader=0x7f140ba7;
    public static final int wp_home_zero_state_message=0x7f140ba8;
    public static final int wp_home_zero_state_title=0x7f140ba9;
    /**
     * The wp_homepage_accessibility_ group holds twenty-three constants, 0x7f140baa to 0x7f140bc0.
     * Names ending in _proxy, _self_with_proxies or _single are separate entries. The caller
     * chooses among them, and nothing here links one to another.
     */
    public static final int wp_homepage_accessibility_clear_search=0x7f140baa;
    public static final int wp_homepage_accessibility_closed_menu=0x7f140bab;
    public static final int wp_homepage_accessibility_feed_header_text_empty=0x7f140bac;
    public static final int wp_homepage_accessibility_feed_header_text_empty_self=0x7f140bad;
    public static final int wp_homepage_accessibility_feed_overview_user_selected=0x7f140bae;
    public static final int wp_homepage_accessibility_menu_group=0x7f140baf;
    public static final int wp_homepage_accessibility_menu_name=0x7f140bb0;
    public static final int wp_homepage_accessibility_menu_opening=0x7f140bb1;
    public static final int wp_homepage_accessibility_myc3_progress_arc=0x7f140bb2;
    public static final int wp_homepage_accessibility_onboarding_announcement=0x7f140bb3;
    public static final int wp_homepage_accessibility_onboarding_skip=0x7f140bb4;
    public static final int wp_homepage_accessibility_proxy_selection_connection_error=0x7f140bb5;
    public static final int wp_homepage_accessibility_proxy_selection_currently_selected=0x7f140bb6;
    public static final int wp_homepage_accessibility_proxy_selection_currently_selected_connection_error=0x7f140bb7;
    public static final int wp_homepage_accessibility_select_account_or_cancel=0x7f140bb8;
    public static final int wp_homepage_accessibility_select_option_or_cancel=0x7f140bb9;
    public static final int wp_homepage_accessibility_select_patient_or_cancel=0x7f140bba;
    public static final int wp_homepage_accessibility_view_all_menu_options=0x7f140bbb;
    public static final int wp_homepage_accessibility_view_all_menu_options_proxy=0x7f140bbc;
    public static final int wp_homepage_accessibility_view_all_menu_options_self_with_proxies=0x7f140bbd;
    public static final int wp_homepage_accessibility_viewing_chart=0x7f140bbe;
    public static final int wp_homepage_accessibility_viewing_chart_single=0x7f140bbf;
    public static final int wp_homepage_accessibility_welcome=0x7f140bc0;
    /**
     * The wp_homepage_todo_ names sort after wp_homepage_accessibility_ because t follows a. That
     * puts these three IDs, 0x7f140bc1 to 0x7f140bc3, after that whole block.
     */
    public static final int wp_homepage_todo_changes_clinic_contacted=0x7f140bc1;
    public static final int wp_homepage_todo_changes_pcp_contacted=0x7f140bc2;
    public static final int wp_homepage_todo_summary_completed=0x7f140bc3;
    /**
     * The wp_how_to_ group, 0x7f140bc4 to 0x7f140bce, mixes close, label, video title, video
     * description and watch-more entries. Each video's title and description are adjacent only
     * where their names sort together.
     */
    public static final int wp_how_to_close=0x7f140bc4;
    public static final int wp_how_to_learning_topics_label=0x7f140bc5;
    public static final int wp_how_to_vaccination_credential_access_video_description=0x7f140bc6;
    public static final int wp_how_to_vaccination_credential_access_video_title=0x7f140bc7;
    public static final int wp_how_to_video_header=0x7f140bc8;
    public static final int wp_how_to_video_share_everywhere_description=0x7f140bc9;
    public static final int wp_how_to_video_share_everywhere_title=0x7f140bca;
    public static final int wp_how_to_video_thumbnail_accessibility=0x7f140bcb;
    public static final int wp_how_to_video_video_visit_description=0x7f140bcc;
    public static final int wp_how_to_video_video_visit_title=0x7f140bcd;
    public static final int wp_how_to_watch_more=0x7f140bce;
    public static final int wp_hyperlinkcampaign_removal_confirm_msg=0x7f140bcf;
    /**
     * This is the last and highest value, 0x7f140bd0. Counting from 0x7f140a8f gives 0x141 + 1 =
     * 322 possible IDs in the range. This class defines 319 fields, and the three values it does
     * not define are 0x7f140b53, 0x7f140b54 and 0x7f140b5c.
     */
    public static final int wp_immunizations_empty=0x7f140bd0;
}
