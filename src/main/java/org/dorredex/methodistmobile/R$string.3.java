/*
 * Maps string resource names to the int IDs that Android's resource system uses to look up text
 * for the current locale, with names covering allergies, app review, handoff and appointments.
 * Callers pass a field to Context.getString or Resources.getString, which resolve the text at run
 * time. The class holds no methods and no mutable state. The only rule tying the fields together
 * is numeric: 270 fields take consecutive IDs from 0x7f1405e2 to 0x7f1406ef, in the same order as
 * their names.
 */
package org.dorredex.methodistmobile;

/**
 * The class has only static constants and no instance state, and being final it cannot be
 * subclassed; each field is read as R$string.name. Every initializer is a constant expression, so
 * javac copies the value into each class that reads it instead of loading it from here at run
 * time. An edited value therefore reaches only callers that are recompiled. The same rule lets any
 * field serve as a case label in a switch over a resource ID.
 */
public final class R$string {
	/**
	 * The IDs start here at 0x7f1405e2, decimal 2132018658, and rise by exactly one per field down
	 * the list, so no two fields share a value. All of them keep the upper sixteen bits 0x7f14;
	 * only the low half varies, from 0x05e2 here to 0x06ef on the last field. If getString is
	 * given an int that matches no string entry, Android throws Resources.NotFoundException rather
	 * than returning null.
	 */
	public static final int wp_allergies_header_reconciled=0x7f1405e2;
	public static final int wp_allergies_header_removed=0x7f1405e3;
	public static final int wp_allergies_reactions_ax_label=0x7f1405e4;
	public static final int wp_allergies_title=0x7f1405e5;
	/**
	 * The nine numbered fields hold 0x7f1405e6 through 0x7f1405ee, so the number n in the name
	 * matches 0x7f1405e5 + n; for n = 4 that gives 0x7f1405e9, as on the line below. Stepping
	 * outside 1 to 9 leaves the group: n = 0 gives wp_allergies_title, and n = 10 gives
	 * wp_app_review_android_store_name.
	 */
	public static final int wp_allergy_1_accessibility_text=0x7f1405e6;
	public static final int wp_allergy_2_accessibility_text=0x7f1405e7;
	public static final int wp_allergy_3_accessibility_text=0x7f1405e8;
	public static final int wp_allergy_4_accessibility_text=0x7f1405e9;
	public static final int wp_allergy_5_accessibility_text=0x7f1405ea;
	public static final int wp_allergy_6_accessibility_text=0x7f1405eb;
	public static final int wp_allergy_7_accessibility_text=0x7f1405ec;
	public static final int wp_allergy_8_accessibility_text=0x7f1405ed;
	public static final int wp_allergy_9_accessibility_text=0x7f1405ee;
	/**
	 * The android and ios store names are two separate IDs, 0x7f1405ef and 0x7f1405f0. Nothing in
	 * this class chooses between them, so the caller must pick one.
	 */
	public static final int wp_app_review_android_store_name=0x7f1405ef;
	public static final int wp_app_review_ios_store_name=0x7f1405f0;
	/**
	 * The p1, p2 and p3 entries take the adjacent IDs 0x7f1405f1 to 0x7f1405f3. Adjacency is the
	 * only link between them here; each is fetched by its own getString call.
	 */
	public static final int wp_app_review_warning_message_p1=0x7f1405f1;
	public static final int wp_app_review_warning_message_p2=0x7f1405f2;
	public static final int wp_app_review_warning_message_p3=0x7f1405f3;
	/**
	 * The four handoff names, long and short for apple and for apple_watch, take 0x7f1405f4 to
	 * 0x7f1405f7. Name order puts apple_handoff before apple_watch because 'h' sorts before 'w'.
	 */
	public static final int wp_apple_handoff_long_name=0x7f1405f4;
	public static final int wp_apple_handoff_short_name=0x7f1405f5;
	public static final int wp_apple_watch_handoff_long_name=0x7f1405f6;
	public static final int wp_apple_watch_handoff_short_name=0x7f1405f7;
	/**
	 * The five applewatch fields take 0x7f1405f8 to 0x7f1405fc and follow the apple_watch group
	 * because '_' (0x5F) sorts before 'w'. The same byte-wise order puts wp_app_review before
	 * wp_apple.
	 */
	public static final int wp_applewatch_handoff_onboarding_from_apple_watch=0x7f1405f8;
	public static final int wp_applewatch_handoff_onboarding_text_line_1=0x7f1405f9;
	public static final int wp_applewatch_handoff_onboarding_text_line_2=0x7f1405fa;
	public static final int wp_applewatch_handoff_to_feed=0x7f1405fb;
	public static final int wp_applewatch_use_passcode=0x7f1405fc;
	public static final int wp_appointment_acc_barcode_image=0x7f1405fd;
	public static final int wp_appointment_acc_call_button_string=0x7f1405fe;
	public static final int wp_appointment_acc_cancel_reschedule_appointment_button=0x7f1405ff;
	/**
	 * This ID, 0x7f140600, directly follows 0x7f1405ff on the line above. The low byte wraps from
	 * ff to 00 and carries into the next byte, so the sequence stays consecutive across the
	 * boundary.
	 */
	public static final int wp_appointment_acc_composite_visit_part=0x7f140600;
	public static final int wp_appointment_acc_data_h2g_incomplete=0x7f140601;
	public static final int wp_appointment_acc_early_arrival_reason_button=0x7f140602;
	public static final int wp_appointment_acc_map_button_string=0x7f140603;
	public static final int wp_appointment_acc_reschedule_appointment_button=0x7f140604;
	/**
	 * The acc_ fields come before this accessibility field because '_' sorts before 'e'. That is
	 * why the ID here, 0x7f140605, is one above wp_appointment_acc_reschedule_appointment_button.
	 */
	public static final int wp_appointment_accessibility_card_title_barcode=0x7f140605;
	/**
	 * The four add-to-calendar entries take 0x7f140606 to 0x7f140609. The alert title, the
	 * already-exists message and the two action titles are separate IDs, and nothing here groups
	 * them.
	 */
	public static final int wp_appointment_add_to_calendar_alert_title=0x7f140606;
	public static final int wp_appointment_add_to_calendar_already_exists_alert_message=0x7f140607;
	public static final int wp_appointment_add_to_calendar_exclude_details_action_title=0x7f140608;
	public static final int wp_appointment_add_to_calendar_include_details_action_title=0x7f140609;
	public static final int wp_appointment_admission_date_string=0x7f14060a;
	public static final int wp_appointment_alert_scheduling_failed_message=0x7f14060b;
	public static final int wp_appointment_alert_scheduling_failed_title=0x7f14060c;
	/**
	 * The seven enable-button fields name each non-empty combination of location, bluetooth and
	 * alarm, which is 2^3 - 1 = 7 combinations, with IDs 0x7f14060d to 0x7f140613. The class
	 * offers no lookup from a set of items to a field; the caller must pick the matching constant.
	 */
	public static final int wp_appointment_arrival_accessibility_enable_button_alarm_bluetooth_missing=0x7f14060d;
	public static final int wp_appointment_arrival_accessibility_enable_button_alarm_missing=0x7f14060e;
	public static final int wp_appointment_arrival_accessibility_enable_button_bluetooth_missing=0x7f14060f;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_alarm_missing=0x7f140610;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_bluetooth_alarm_missing=0x7f140611;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_bluetooth_missing=0x7f140612;
	public static final int wp_appointment_arrival_accessibility_enable_button_location_missing=0x7f140613;
	/**
	 * The no, subject_yes and yes alert entries take 0x7f140614 to 0x7f140616. subject_yes falls
	 * between no and yes only because of name order.
	 */
	public static final int wp_appointment_arrival_alert_no=0x7f140614;
	public static final int wp_appointment_arrival_alert_subject_yes=0x7f140615;
	public static final int wp_appointment_arrival_alert_yes=0x7f140616;
	/**
	 * Body, button and title each have a plain entry and a proxy_subject twin, and title also has
	 * a checked_in entry. That makes seven IDs, 0x7f140617 to 0x7f14061d. Each twin sits directly
	 * after its base name because the longer name sorts after its own prefix.
	 */
	public static final int wp_appointment_arrival_banner_body=0x7f140617;
	public static final int wp_appointment_arrival_banner_body_proxy_subject=0x7f140618;
	public static final int wp_appointment_arrival_banner_button=0x7f140619;
	public static final int wp_appointment_arrival_banner_button_proxy_subject=0x7f14061a;
	public static final int wp_appointment_arrival_banner_title=0x7f14061b;
	public static final int wp_appointment_arrival_banner_title_checked_in=0x7f14061c;
	public static final int wp_appointment_arrival_banner_title_proxy_subject=0x7f14061d;
	public static final int wp_appointment_arrival_begin_button=0x7f14061e;
	public static final int wp_appointment_arrival_check_in_error=0x7f14061f;
	public static final int wp_appointment_arrival_check_in_error_title=0x7f140620;
	public static final int wp_appointment_arrival_checkin_announcement=0x7f140621;
	/**
	 * These four dwell messages cross two choices, long versus long_other and with or without
	 * no_time, giving 2 x 2 = 4 IDs from 0x7f140622 to 0x7f140625.
	 */
	public static final int wp_appointment_arrival_correct_time_dwell_message_long=0x7f140622;
	public static final int wp_appointment_arrival_correct_time_dwell_message_long_no_time=0x7f140623;
	public static final int wp_appointment_arrival_correct_time_dwell_message_long_other=0x7f140624;
	public static final int wp_appointment_arrival_correct_time_dwell_message_long_other_no_time=0x7f140625;
	public static final int wp_appointment_arrival_decline_button=0x7f140626;
	public static final int wp_appointment_arrival_decline_reminder=0x7f140627;
	public static final int wp_appointment_arrival_disabled_notification_missing_permissions=0x7f140628;
	public static final int wp_appointment_arrival_dont_ask_button=0x7f140629;
	public static final int wp_appointment_arrival_echeckin_yes=0x7f14062a;
	public static final int wp_appointment_arrival_enable_button=0x7f14062b;
	public static final int wp_appointment_arrival_is_user_initiated_arrival_allowed_alert=0x7f14062c;
	public static final int wp_appointment_arrival_location_correct_time_notification=0x7f14062d;
	public static final int wp_appointment_arrival_location_no_time_notification=0x7f14062e;
	public static final int wp_appointment_arrival_next_step_echeckin_message=0x7f14062f;
	public static final int wp_appointment_arrival_next_step_extra_steps_title=0x7f140630;
	public static final int wp_appointment_arrival_nextstep_checkedin_message=0x7f140631;
	public static final int wp_appointment_arrival_nextstep_default_message=0x7f140632;
	public static final int wp_appointment_arrival_nextstep_title=0x7f140633;
	/**
	 * The six notification entries, channel description and name, content text with its bluetooth
	 * variant, content title and title, take 0x7f140634 to 0x7f140639.
	 */
	public static final int wp_appointment_arrival_notification_channel_description=0x7f140634;
	public static final int wp_appointment_arrival_notification_channel_name=0x7f140635;
	public static final int wp_appointment_arrival_notification_content_text=0x7f140636;
	public static final int wp_appointment_arrival_notification_content_text_bluetooth=0x7f140637;
	public static final int wp_appointment_arrival_notification_content_title=0x7f140638;
	public static final int wp_appointment_arrival_notification_title=0x7f140639;
	public static final int wp_appointment_arrival_onboarding_activity_explanation=0x7f14063a;
	public static final int wp_appointment_arrival_onboarding_activity_title=0x7f14063b;
	public static final int wp_appointment_arrival_onboarding_announcement=0x7f14063c;
	/**
	 * The permissions_activity block runs from here, 0x7f14063d, to 0x7f140670 on the
	 * turn_on_location_service button. That is 0x670 - 0x63d + 1 = 52 consecutive IDs.
	 */
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_confirmation_android=0x7f14063d;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_error_android=0x7f14063e;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_instructions_ios=0x7f14063f;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p1=0x7f140640;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p2=0x7f140641;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_learnmore_p3=0x7f140642;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_title=0x7f140643;
	public static final int wp_appointment_arrival_permissions_activity_bluetooth_title_accessibility=0x7f140644;
	public static final int wp_appointment_arrival_permissions_activity_exact_alarm_confirmation_android=0x7f140645;
	public static final int wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p1=0x7f140646;
	public static final int wp_appointment_arrival_permissions_activity_exact_alarm_learnmore_p2=0x7f140647;
	public static final int wp_appointment_arrival_permissions_activity_exact_alarm_title=0x7f140648;
	public static final int wp_appointment_arrival_permissions_activity_instructions=0x7f140649;
	public static final int wp_appointment_arrival_permissions_activity_learnmore_button=0x7f14064a;
	/**
	 * Platform and mode suffixes make separate fields, and only the combinations listed here have
	 * IDs. There is a confirmation field for android_always but none for ios with the always
	 * suffix, so that pairing cannot be reached by name.
	 */
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android=0x7f14064b;
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android_always=0x7f14064c;
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_android_precise=0x7f14064d;
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_error_android_precise=0x7f14064e;
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_ios=0x7f14064f;
	public static final int wp_appointment_arrival_permissions_activity_location_confirmation_ios_precise=0x7f140650;
	public static final int wp_appointment_arrival_permissions_activity_location_error_android=0x7f140651;
	public static final int wp_appointment_arrival_permissions_activity_location_error_android_always=0x7f140652;
	public static final int wp_appointment_arrival_permissions_activity_location_error_android_precise=0x7f140653;
	public static final int wp_appointment_arrival_permissions_activity_location_error_ios=0x7f140654;
	public static final int wp_appointment_arrival_permissions_activity_location_error_ios_precise=0x7f140655;
	public static final int wp_appointment_arrival_permissions_activity_location_instructions_android_precise=0x7f140656;
	public static final int wp_appointment_arrival_permissions_activity_location_instructions_ios_precise=0x7f140657;
	public static final int wp_appointment_arrival_permissions_activity_location_learnmore_android_p1=0x7f140658;
	public static final int wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_always=0x7f140659;
	public static final int wp_appointment_arrival_permissions_activity_location_learnmore_android_p1_precise=0x7f14065a;
	public static final int wp_appointment_arrival_permissions_activity_location_learnmore_ios_p1_precise=0x7f14065b;
	public static final int wp_appointment_arrival_permissions_activity_location_learnmore_p2=0x7f14065c;
	public static final int wp_appointment_arrival_permissions_activity_location_permission_denied_warning_android=0x7f14065d;
	public static final int wp_appointment_arrival_permissions_activity_location_permission_denied_warning_ios=0x7f14065e;
	public static final int wp_appointment_arrival_permissions_activity_location_permission_denied_warning_ios_precise=0x7f14065f;
	/**
	 * The android and ios location titles are two IDs, 0x7f140660 and 0x7f140661, and the caller
	 * picks one. Their pairing follows from sort order alone.
	 */
	public static final int wp_appointment_arrival_permissions_activity_location_title_android=0x7f140660;
	public static final int wp_appointment_arrival_permissions_activity_location_title_ios=0x7f140661;
	public static final int wp_appointment_arrival_permissions_activity_location_warning_android=0x7f140662;
	public static final int wp_appointment_arrival_permissions_activity_location_warning_android_all=0x7f140663;
	public static final int wp_appointment_arrival_permissions_activity_location_while_using_warning_ios=0x7f140664;
	public static final int wp_appointment_arrival_permissions_activity_location_while_using_warning_ios_precise=0x7f140665;
	public static final int wp_appointment_arrival_permissions_activity_precise_location_denied_warning_ios=0x7f140666;
	public static final int wp_appointment_arrival_permissions_activity_title=0x7f140667;
	/**
	 * The nine turn-on button entries take 0x7f140668 to 0x7f140670 and cover bluetooth, exact
	 * alarm and location variants.
	 */
	public static final int wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android=0x7f140668;
	public static final int wp_appointment_arrival_permissions_activity_turn_on_bluetooth_button_android_permissions=0x7f140669;
	public static final int wp_appointment_arrival_permissions_activity_turn_on_exact_alarm_button_android=0x7f14066a;
	public static final int wp_appointment_arrival_permissions_activity_turn_on_location_all_button_android=0x7f14066b;
	public static final int wp_appointment_arrival_permissions_activity_turn_on_location_button_android=0x7f14066c;
	public static final int wp_appointment_arrival_permissions_activity_turn_on_location_button_android_always=0x7f14066d;
	public static final int wp_appointment_arrival_permissions_activity_turn_on_location_button_ios_precise=0x7f14066e;
	public static final int wp_appointment_arrival_permissions_activity_turn_on_location_precise_button_android=0x7f14066f;
	public static final int wp_appointment_arrival_permissions_activity_turn_on_location_service_button_android=0x7f140670;
	public static final int wp_appointment_arrival_remind_me_later_button=0x7f140671;
	public static final int wp_appointment_arrival_service_error=0x7f140672;
	/**
	 * The setting description, its bluetooth variant and the setting title take 0x7f140673 to
	 * 0x7f140675.
	 */
	public static final int wp_appointment_arrival_setting_description=0x7f140673;
	public static final int wp_appointment_arrival_setting_description_bluetooth=0x7f140674;
	public static final int wp_appointment_arrival_setting_title=0x7f140675;
	public static final int wp_appointment_ax_address=0x7f140676;
	public static final int wp_appointment_barcode_section_header_title=0x7f140677;
	public static final int wp_appointment_barcode_section_title_echeckin_completed=0x7f140678;
	public static final int wp_appointment_barcode_section_title_echeckin_uncompleted=0x7f140679;
	public static final int wp_appointment_barcode_section_title_help_text=0x7f14067a;
	/**
	 * The eight calendar entries, from add_success to title_proxy_no_provider, take 0x7f14067b to
	 * 0x7f140682. The plain, inpatient-subject and proxy titles are distinct IDs.
	 */
	public static final int wp_appointment_calendar_add_success=0x7f14067b;
	public static final int wp_appointment_calendar_appointment_time=0x7f14067c;
	public static final int wp_appointment_calendar_arrival_location=0x7f14067d;
	public static final int wp_appointment_calendar_notes_phone=0x7f14067e;
	public static final int wp_appointment_calendar_title=0x7f14067f;
	public static final int wp_appointment_calendar_title_for_inpatient_subject=0x7f140680;
	public static final int wp_appointment_calendar_title_proxy=0x7f140681;
	public static final int wp_appointment_calendar_title_proxy_no_provider=0x7f140682;
	public static final int wp_appointment_cancel_phone_alert_message=0x7f140683;
	public static final int wp_appointment_cancel_phone_alert_title=0x7f140684;
	public static final int wp_appointment_cancel_request_subject=0x7f140685;
	public static final int wp_appointment_canceling=0x7f140686;
	public static final int wp_appointment_cancellation_comments_prompt_text=0x7f140687;
	public static final int wp_appointment_cancellation_linked_appointments_table_header=0x7f140688;
	public static final int wp_appointment_cancellation_request_prompt=0x7f140689;
	public static final int wp_appointment_cancellation_request_sent_alert_message=0x7f14068a;
	public static final int wp_appointment_cancelled_request_popup_message=0x7f14068b;
	public static final int wp_appointment_cannot_join_video_visit_message=0x7f14068c;
	public static final int wp_appointment_change_appointment_cancel_alert_action_title=0x7f14068d;
	public static final int wp_appointment_change_appointment_reschedule_alert_action_title=0x7f14068e;
	/**
	 * The confirmation entries come in single and multiple forms, plus a panels variant of the
	 * confirmed message, at 0x7f14068f to 0x7f140692.
	 */
	public static final int wp_appointment_confirmation_item_confirmed_message=0x7f14068f;
	public static final int wp_appointment_confirmation_item_confirmed_message_panels=0x7f140690;
	public static final int wp_appointment_confirmation_item_confirmed_title=0x7f140691;
	public static final int wp_appointment_confirmation_multiple_item_confirmed_title=0x7f140692;
	public static final int wp_appointment_copay_ask_patient_alert_cancel_action_title=0x7f140693;
	public static final int wp_appointment_copay_ask_patient_alert_message=0x7f140694;
	public static final int wp_appointment_copay_ask_patient_alert_pay_now_action_title=0x7f140695;
	public static final int wp_appointment_copay_ask_patient_alert_title=0x7f140696;
	public static final int wp_appointment_copay_title_with_visit_title=0x7f140697;
	/**
	 * These four labels cross 12Hour and 24Hour with AM and PM, taking 0x7f140698 to 0x7f14069b.
	 * Java names are case-sensitive, so they must be written with the capital H and upper-case AM
	 * or PM exactly as declared.
	 */
	public static final int wp_appointment_date_label_fuzzy_12Hour_AM=0x7f140698;
	public static final int wp_appointment_date_label_fuzzy_12Hour_PM=0x7f140699;
	public static final int wp_appointment_date_label_fuzzy_24Hour_AM=0x7f14069a;
	public static final int wp_appointment_date_label_fuzzy_24Hour_PM=0x7f14069b;
	public static final int wp_appointment_date_time_zone_format=0x7f14069c;
	public static final int wp_appointment_default_calendar_event_title=0x7f14069d;
	public static final int wp_appointment_default_calendar_visit_type=0x7f14069e;
	public static final int wp_appointment_detailed_calendar_event_title=0x7f14069f;
	/**
	 * The details-unavailable group is one error title plus a message crossed with org and proxy,
	 * giving five IDs from 0x7f1406a0 to 0x7f1406a4.
	 */
	public static final int wp_appointment_details_unavailable_error_title=0x7f1406a0;
	public static final int wp_appointment_details_unavailable_message=0x7f1406a1;
	public static final int wp_appointment_details_unavailable_message_org=0x7f1406a2;
	public static final int wp_appointment_details_unavailable_message_org_proxy=0x7f1406a3;
	public static final int wp_appointment_details_unavailable_message_proxy=0x7f1406a4;
	/**
	 * The device entries for camera, mike and both take 0x7f1406a5 to 0x7f1406a7. Their permission
	 * counterparts sit apart at 0x7f1406c2, 0x7f1406c8 and 0x7f1406c9, because name order places
	 * other fields between them.
	 */
	public static final int wp_appointment_device_no_camera=0x7f1406a5;
	public static final int wp_appointment_device_no_mike=0x7f1406a6;
	public static final int wp_appointment_device_no_mike_camera=0x7f1406a7;
	public static final int wp_appointment_discharged_date_string=0x7f1406a8;
	public static final int wp_appointment_duration_minutes=0x7f1406a9;
	public static final int wp_appointment_echeckin_composite_number_completed_title=0x7f1406aa;
	public static final int wp_appointment_echeckin_not_now_alert_action_title=0x7f1406ab;
	public static final int wp_appointment_error_cancel_alert_message=0x7f1406ac;
	public static final int wp_appointment_error_cancel_alert_title=0x7f1406ad;
	public static final int wp_appointment_error_confirming_message=0x7f1406ae;
	/**
	 * The ten evisit entries take 0x7f1406af to 0x7f1406b8. Status texts and section titles are
	 * interleaved only by alphabetical order.
	 */
	public static final int wp_appointment_evisit_has_deleted_response=0x7f1406af;
	public static final int wp_appointment_evisit_has_read_response=0x7f1406b0;
	public static final int wp_appointment_evisit_is_not_yet_submitted=0x7f1406b1;
	public static final int wp_appointment_evisit_is_submitted=0x7f1406b2;
	public static final int wp_appointment_evisit_is_under_review=0x7f1406b3;
	public static final int wp_appointment_evisit_not_yet_submitted_section_title=0x7f1406b4;
	public static final int wp_appointment_evisit_submitted=0x7f1406b5;
	public static final int wp_appointment_evisit_submitted_section_title=0x7f1406b6;
	public static final int wp_appointment_evisit_title=0x7f1406b7;
	public static final int wp_appointment_evisit_under_review_section_title=0x7f1406b8;
	public static final int wp_appointment_go_to_echeckin_alert_action_title=0x7f1406b9;
	public static final int wp_appointment_insufficientmemoryerror=0x7f1406ba;
	public static final int wp_appointment_linked_fast_pass_offer_prompt=0x7f1406bb;
	public static final int wp_appointment_medication_infinite_appointments_header=0x7f1406bc;
	public static final int wp_appointment_medication_infinite_appointments_with_name_header=0x7f1406bd;
	public static final int wp_appointment_new_evisit_message=0x7f1406be;
	public static final int wp_appointment_new_evisit_message_section_title=0x7f1406bf;
	public static final int wp_appointment_next_appointment_button_label=0x7f1406c0;
	public static final int wp_appointment_no_calendar_permission=0x7f1406c1;
	public static final int wp_appointment_no_camera_permission=0x7f1406c2;
	/**
	 * The no_detail entries cover admission and ld, each with a proxy variant, plus a plain proxy
	 * entry. That gives five IDs from 0x7f1406c3 to 0x7f1406c7.
	 */
	public static final int wp_appointment_no_detail_admission=0x7f1406c3;
	public static final int wp_appointment_no_detail_admission_proxy=0x7f1406c4;
	public static final int wp_appointment_no_detail_ld=0x7f1406c5;
	public static final int wp_appointment_no_detail_ld_proxy=0x7f1406c6;
	public static final int wp_appointment_no_detail_proxy=0x7f1406c7;
	public static final int wp_appointment_no_mike_camera_permission=0x7f1406c8;
	public static final int wp_appointment_no_mike_permission=0x7f1406c9;
	public static final int wp_appointment_not_allowed_to_join_video_message=0x7f1406ca;
	/**
	 * The offer-cell entries pair accepted and declined with no_user variants, and add expired and
	 * unavailable, for six IDs from 0x7f1406cb to 0x7f1406d0.
	 */
	public static final int wp_appointment_offer_cell_accepted=0x7f1406cb;
	public static final int wp_appointment_offer_cell_accepted_no_user=0x7f1406cc;
	public static final int wp_appointment_offer_cell_declined=0x7f1406cd;
	public static final int wp_appointment_offer_cell_declined_no_user=0x7f1406ce;
	public static final int wp_appointment_offer_cell_expired=0x7f1406cf;
	public static final int wp_appointment_offer_cell_unavailable=0x7f1406d0;
	/**
	 * The expire, expire_today and expire_tomorrow entries are three unrelated IDs, 0x7f1406d1 to
	 * 0x7f1406d3. Any choice among them happens outside this class.
	 */
	public static final int wp_appointment_offer_expire=0x7f1406d1;
	public static final int wp_appointment_offer_expire_today=0x7f1406d2;
	public static final int wp_appointment_offer_expire_tomorrow=0x7f1406d3;
	/**
	 * ID order follows the names, not the counts they mention: the more_than_two entry, at
	 * 0x7f1406d4, comes before the two entry, at 0x7f1406d5, because 'm' sorts before 't'.
	 */
	public static final int wp_appointment_panel_visit_title_more_than_two_component_appointments=0x7f1406d4;
	public static final int wp_appointment_panel_visit_title_two_component_appointments=0x7f1406d5;
	public static final int wp_appointment_payment_name=0x7f1406d6;
	public static final int wp_appointment_payment_title_with_visit_title=0x7f1406d7;
	public static final int wp_appointment_prepay_title_with_visit_title=0x7f1406d8;
	public static final int wp_appointment_primary_surgeon_for_procedure=0x7f1406d9;
	public static final int wp_appointment_provider_is_admitting_provider=0x7f1406da;
	public static final int wp_appointment_standalone_fast_pass_offer_prompt=0x7f1406db;
	public static final int wp_appointment_statementloadingerror=0x7f1406dc;
	/**
	 * The three status entries, canceled, leftwithoutseen and noshow, take 0x7f1406dd to
	 * 0x7f1406df.
	 */
	public static final int wp_appointment_status_canceled=0x7f1406dd;
	public static final int wp_appointment_status_leftwithoutseen=0x7f1406de;
	public static final int wp_appointment_status_noshow=0x7f1406df;
	public static final int wp_appointment_surgical_instructions=0x7f1406e0;
	public static final int wp_appointment_surgical_questionnaire_details=0x7f1406e1;
	public static final int wp_appointment_ticket_decline_title=0x7f1406e2;
	public static final int wp_appointment_type_hospital_visit=0x7f1406e3;
	public static final int wp_appointment_type_stay=0x7f1406e4;
	public static final int wp_appointment_type_upcoming_delivery=0x7f1406e5;
	public static final int wp_appointment_type_upcoming_procedures=0x7f1406e6;
	/**
	 * The nine video entries run from 0x7f1406e7 to the last ID in the class.
	 */
	public static final int wp_appointment_video_cannot_start_generic=0x7f1406e7;
	public static final int wp_appointment_video_conference_full_message=0x7f1406e8;
	public static final int wp_appointment_video_conference_full_title=0x7f1406e9;
	public static final int wp_appointment_video_echeckin_required_alert_message=0x7f1406ea;
	public static final int wp_appointment_video_echeckin_required_alert_message_website=0x7f1406eb;
	public static final int wp_appointment_video_echeckin_required_alert_title=0x7f1406ec;
	public static final int wp_appointment_video_initialization_failed_generic_message=0x7f1406ed;
	public static final int wp_appointment_video_no_internet=0x7f1406ee;
	/**
	 * The final ID, 0x7f1406ef, is decimal 2132018927, exactly 269 above the first. That confirms
	 * 270 consecutive fields. Every value is well below Integer.MAX_VALUE, 2147483647, so all of
	 * them are positive ints.
	 */
	public static final int wp_appointment_video_test_succeeded_message=0x7f1406ef;
}
