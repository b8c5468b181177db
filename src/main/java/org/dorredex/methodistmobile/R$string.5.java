/*
 * Holds a block of named int constants, one per string resource, that other code passes around and
 * compares instead of the text itself. Each field is a public static final int with a literal hex
 * value, so the class keeps no mutable state and needs no call order. The values rise by one per
 * line in name order, with a single jump near the middle. Because every value is a compile-time
 * constant, Java copies it into each class that reads it, so any class that uses a changed value
 * must be recompiled.
 */
package org.dorredex.methodistmobile;

// Generated string resource ids.
public final class R$string {
    /**
     * The fields run in lexicographic name order and their values rise with them, so sorting by
     * name and sorting by value give the same order. Every value here is positive as an int,
     * because its top byte, 0x7f, is below 0x80; for example, 0x7f140967 is 2132019559. The block
     * has 293 fields, and no two of them share a value, because each value is larger than the one
     * before it.
     */
    public static final int wp_flowsheet_tap_to_choose_an_option=0x7f140967;
    public static final int wp_flowsheet_too_many_readings_not_prompt=0x7f140968;
    public static final int wp_flowsheet_too_many_readings_ok=0x7f140969;
    public static final int wp_flowsheet_unexpected_value_alert_title=0x7f14096a;
    public static final int wp_flowsheet_unsaved_changes=0x7f14096b;
    public static final int wp_flowsheet_unsaved_changes_discard=0x7f14096c;
    public static final int wp_flowsheet_unsaved_changes_save=0x7f14096d;
    /**
     * These four validation ids sit next to each other only because of name order. Their values,
     * 0x7f14096e through 0x7f140971, are not grouped by meaning. Code that picks a message by
     * adding an offset to one id would break if a field were added or renamed, because the later
     * values would then shift.
     */
    public static final int wp_flowsheet_value_abnormal=0x7f14096e;
    public static final int wp_flowsheet_valueabovemaximum=0x7f14096f;
    public static final int wp_flowsheet_valuebelowminimum=0x7f140970;
    public static final int wp_flowsheet_valuenotnumeric=0x7f140971;
    public static final int wp_flowsheet_valueoutofrange=0x7f140972;
    /**
     * The prefix changes from wp_flowsheet to wp_fragment here, but the values carry straight on
     * from 0x7f140972 to 0x7f140973. Prefixes set only the name order and leave the numbering
     * untouched.
     */
    public static final int wp_fragment_bar_me=0x7f140973;
    public static final int wp_fragment_goals_accessibility=0x7f140974;
    public static final int wp_fragment_main_activities=0x7f140975;
    public static final int wp_fragment_main_alert_empty=0x7f140976;
    public static final int wp_fragment_patientinfo_deletephoto=0x7f140977;
    public static final int wp_fragment_personalize_changessaved=0x7f140978;
    public static final int wp_fragment_pt_campaigns=0x7f140979;
    public static final int wp_fragment_pt_careteam_header=0x7f14097a;
    public static final int wp_fragment_pt_goal_noreading=0x7f14097b;
    public static final int wp_fragment_pt_goals_header=0x7f14097c;
    public static final int wp_fragment_pt_goals_improving=0x7f14097d;
    public static final int wp_fragment_pt_goals_no_change=0x7f14097e;
    public static final int wp_fragment_pt_goals_not_on_track=0x7f14097f;
    public static final int wp_fragment_pt_goals_on_track=0x7f140980;
    public static final int wp_fragment_pt_goals_worsening=0x7f140981;
    public static final int wp_fragment_pt_providers_detail_message=0x7f140982;
    public static final int wp_fragment_pt_providers_detail_request=0x7f140983;
    public static final int wp_fragment_pt_providers_detail_schedule=0x7f140984;
    /**
     * wp_future_appointment_ sorts before wp_future_appointments_ and wp_futureappointment_,
     * because an underscore, 0x5F, sorts below the letter a, 0x61. That is why the three similar
     * families appear in this order and not together.
     */
    public static final int wp_future_appointment_answer_questionnaires_button_title=0x7f140985;
    public static final int wp_future_appointment_arrival_action_image_label=0x7f140986;
    public static final int wp_future_appointment_call_button_title=0x7f140987;
    public static final int wp_future_appointment_change_appointment_button_title_cancel_evisit=0x7f140988;
    public static final int wp_future_appointment_change_appointment_button_title_cancel_reschedule=0x7f140989;
    public static final int wp_future_appointment_change_appointment_button_title_reschedule=0x7f14098a;
    public static final int wp_future_appointment_confirm_button_title=0x7f14098b;
    public static final int wp_future_appointment_connecting_to_video_message=0x7f14098c;
    public static final int wp_future_appointment_copay_amount_due_title=0x7f14098d;
    public static final int wp_future_appointment_copay_authorized_detail_message=0x7f14098e;
    public static final int wp_future_appointment_copay_details_message_telemedicine=0x7f14098f;
    public static final int wp_future_appointment_copay_main_details_message_string=0x7f140990;
    public static final int wp_future_appointment_copay_original_price_string=0x7f140991;
    public static final int wp_future_appointment_copay_paid_details=0x7f140992;
    public static final int wp_future_appointment_copay_paid_title=0x7f140993;
    public static final int wp_future_appointment_copay_telemedicine_message=0x7f140994;
    public static final int wp_future_appointment_copay_unpaid_details_message_string=0x7f140995;
    public static final int wp_future_appointment_default_surgery_patient_instructions=0x7f140996;
    public static final int wp_future_appointment_echeckin_additional_steps_required_button_title=0x7f140997;
    public static final int wp_future_appointment_echeckin_additional_steps_required_message=0x7f140998;
    public static final int wp_future_appointment_echeckin_complete_detail_header=0x7f140999;
    public static final int wp_future_appointment_echeckin_complete_details_message=0x7f14099a;
    public static final int wp_future_appointment_echeckin_complete_scan_barcode_message=0x7f14099b;
    public static final int wp_future_appointment_echeckin_continue_button_title=0x7f14099c;
    public static final int wp_future_appointment_echeckin_in_progress_details_message=0x7f14099d;
    /**
     * This id, 0x7f14099e, is a different constant from
     * wp_futureappointment_echeckin_message_alert below, which is 0x7f140a17, even though the two
     * names differ only by an underscore. Code must reference the exact name it means, because a
     * lookup by either value returns only its own entry.
     */
    public static final int wp_future_appointment_echeckin_message_alert=0x7f14099e;
    public static final int wp_future_appointment_echeckin_not_started_details_message=0x7f14099f;
    public static final int wp_future_appointment_echeckin_title=0x7f1409a0;
    public static final int wp_future_appointment_eregistration_in_progress_details_message=0x7f1409a1;
    public static final int wp_future_appointment_eregistration_not_started_details_message=0x7f1409a2;
    public static final int wp_future_appointment_evisit_new_message_button_title=0x7f1409a3;
    public static final int wp_future_appointment_external_actions_unavailable_banner=0x7f1409a4;
    public static final int wp_future_appointment_get_on_wait_list_button_title=0x7f1409a5;
    public static final int wp_future_appointment_get_ready_section_header_title=0x7f1409a6;
    public static final int wp_future_appointment_get_ready_section_header_title_evisit=0x7f1409a7;
    public static final int wp_future_appointment_hello_patient_disabled_bluetooth_details_message=0x7f1409a8;
    public static final int wp_future_appointment_hello_patient_disabled_button_title=0x7f1409a9;
    public static final int wp_future_appointment_hello_patient_disabled_details_message=0x7f1409aa;
    public static final int wp_future_appointment_hello_patient_enabled_bluetooth_details_message=0x7f1409ab;
    public static final int wp_future_appointment_hello_patient_enabled_button_title=0x7f1409ac;
    public static final int wp_future_appointment_hello_patient_enabled_details_message=0x7f1409ad;
    public static final int wp_future_appointment_hello_patient_header_title=0x7f1409ae;
    public static final int wp_future_appointment_map_button_title=0x7f1409af;
    public static final int wp_future_appointment_not_confirmed_detail_message=0x7f1409b0;
    public static final int wp_future_appointment_not_confirmed_detail_title=0x7f1409b1;
    public static final int wp_future_appointment_not_confirmed_multiple_detail_message=0x7f1409b2;
    public static final int wp_future_appointment_not_confirmed_multiple_detail_title=0x7f1409b3;
    public static final int wp_future_appointment_off_waitlist_detail_header=0x7f1409b4;
    public static final int wp_future_appointment_off_waitlist_detail_message=0x7f1409b5;
    public static final int wp_future_appointment_on_waitlist_detail_header=0x7f1409b6;
    public static final int wp_future_appointment_on_waitlist_detail_message=0x7f1409b7;
    public static final int wp_future_appointment_past_appointments_alert_title=0x7f1409b8;
    public static final int wp_future_appointment_patient_instructions_header_title=0x7f1409b9;
    public static final int wp_future_appointment_pay_copay_button_title=0x7f1409ba;
    public static final int wp_future_appointment_payment_amount_due_title=0x7f1409bb;
    public static final int wp_future_appointment_payment_made_title=0x7f1409bc;
    public static final int wp_future_appointment_payment_plan_offer_message=0x7f1409bd;
    public static final int wp_future_appointment_payment_plan_title=0x7f1409be;
    public static final int wp_future_appointment_prepay_amount_due_title=0x7f1409bf;
    public static final int wp_future_appointment_prepay_details_message_telemedicine=0x7f1409c0;
    public static final int wp_future_appointment_prepay_on_payment_plan_message=0x7f1409c1;
    public static final int wp_future_appointment_prepay_on_payment_plan_remainder_message=0x7f1409c2;
    public static final int wp_future_appointment_prepay_paid_title=0x7f1409c3;
    public static final int wp_future_appointment_questionnaires_details_message=0x7f1409c4;
    public static final int wp_future_appointment_questionnaires_header_title=0x7f1409c5;
    public static final int wp_future_appointment_remove_from_wait_list_button_title=0x7f1409c6;
    public static final int wp_future_appointment_show_invite_participants_message=0x7f1409c7;
    public static final int wp_future_appointment_show_participants_message=0x7f1409c8;
    public static final int wp_future_appointment_some_actions_available_external_banner=0x7f1409c9;
    public static final int wp_future_appointment_start_echeckin_button_title=0x7f1409ca;
    public static final int wp_future_appointment_start_video_button_title=0x7f1409cb;
    public static final int wp_future_appointment_test_video_button_title=0x7f1409cc;
    public static final int wp_future_appointment_time_evisit=0x7f1409cd;
    public static final int wp_future_appointment_upcoming_appointments_alert_title=0x7f1409ce;
    public static final int wp_future_appointment_video_button_title_no_camera=0x7f1409cf;
    public static final int wp_future_appointment_video_button_title_no_mike=0x7f1409d0;
    public static final int wp_future_appointment_video_button_title_no_mike_no_camera=0x7f1409d1;
    public static final int wp_future_appointment_view_visit_guide_button_title=0x7f1409d2;
    public static final int wp_future_appointment_visit_autopay_eligible_additional_info=0x7f1409d3;
    public static final int wp_future_appointment_visit_autopay_eligible_message=0x7f1409d4;
    public static final int wp_future_appointment_visit_autopay_signed_up_message=0x7f1409d5;
    public static final int wp_future_appointment_visit_autopay_title=0x7f1409d6;
    public static final int wp_future_appointment_visit_guide_detail_message=0x7f1409d7;
    public static final int wp_future_appointment_visit_guide_detail_title=0x7f1409d8;
    public static final int wp_future_appointment_vv_participants_detail_message_has_guests=0x7f1409d9;
    public static final int wp_future_appointment_vv_participants_detail_message_no_guests=0x7f1409da;
    public static final int wp_future_appointment_while_you_wait_header_title=0x7f1409db;
    /**
     * The plural prefix wp_future_appointments_ comes right after the singular one because s sorts
     * after the letters used there. Its values continue the run at 0x7f1409dc.
     */
    public static final int wp_future_appointments_cancel_appointment_button_title=0x7f1409dc;
    public static final int wp_future_appointments_close_modal_controller_button_title=0x7f1409dd;
    public static final int wp_future_appointments_video_visit_banner_message=0x7f1409de;
    public static final int wp_future_appointments_video_visit_conference_full_message=0x7f1409df;
    public static final int wp_future_visit_change_visit_button_title_cancel=0x7f1409e0;
    public static final int wp_futureappointment_accessibility_callbutton=0x7f1409e1;
    public static final int wp_futureappointment_accessibility_mapbutton=0x7f1409e2;
    public static final int wp_futureappointment_additionalstep_title=0x7f1409e3;
    public static final int wp_futureappointment_addtocalendar=0x7f1409e4;
    public static final int wp_futureappointment_alert_addtocalendar_details=0x7f1409e5;
    public static final int wp_futureappointment_alert_addtocalendar_summary=0x7f1409e6;
    public static final int wp_futureappointment_alert_nocalendar_message=0x7f1409e7;
    public static final int wp_futureappointment_alert_offersuccess=0x7f1409e8;
    public static final int wp_futureappointment_alert_offersuccess_title=0x7f1409e9;
    public static final int wp_futureappointment_alert_respondfail_accepted=0x7f1409ea;
    public static final int wp_futureappointment_alert_respondfail_accepted_title=0x7f1409eb;
    public static final int wp_futureappointment_alert_respondfail_alreadydeclined=0x7f1409ec;
    public static final int wp_futureappointment_alert_respondfail_title=0x7f1409ed;
    public static final int wp_futureappointment_alert_respondfail_tryagain=0x7f1409ee;
    public static final int wp_futureappointment_alert_respondfail_unavailable=0x7f1409ef;
    public static final int wp_futureappointment_alert_respondpending_accept=0x7f1409f0;
    public static final int wp_futureappointment_alert_respondpending_accept_title=0x7f1409f1;
    public static final int wp_futureappointment_alert_respondpending_decline=0x7f1409f2;
    public static final int wp_futureappointment_alert_respondpending_decline_title=0x7f1409f3;
    public static final int wp_futureappointment_appointment_time_with_time_zone=0x7f1409f4;
    public static final int wp_futureappointment_appointmenttime=0x7f1409f5;
    public static final int wp_futureappointment_arrivaltime=0x7f1409f6;
    public static final int wp_futureappointment_beginvideo=0x7f1409f7;
    public static final int wp_futureappointment_callclinic=0x7f1409f8;
    public static final int wp_futureappointment_calltocancel=0x7f1409f9;
    public static final int wp_futureappointment_cancel=0x7f1409fa;
    public static final int wp_futureappointment_cancelrequestsent=0x7f1409fb;
    public static final int wp_futureappointment_cancelvideono=0x7f1409fc;
    public static final int wp_futureappointment_cancelvideotext=0x7f1409fd;
    public static final int wp_futureappointment_cancelvideotitle=0x7f1409fe;
    public static final int wp_futureappointment_cancelvideoyes=0x7f1409ff;
    /**
     * The values cross a hex digit boundary here, from 0x7f1409ff on the line above to 0x7f140a00.
     * This is still a step of one.
     */
    public static final int wp_futureappointment_cannotcancel=0x7f140a00;
    public static final int wp_futureappointment_cannotmakecalls=0x7f140a01;
    public static final int wp_futureappointment_checkinonline_completed_barcode=0x7f140a02;
    public static final int wp_futureappointment_checkinonline_complinfo=0x7f140a03;
    public static final int wp_futureappointment_checkinonline_inprogress=0x7f140a04;
    public static final int wp_futureappointment_checkinonline_notstarted=0x7f140a05;
    public static final int wp_futureappointment_conferencefull_message=0x7f140a06;
    public static final int wp_futureappointment_conferencefull_message_alert=0x7f140a07;
    public static final int wp_futureappointment_conferencefull_title=0x7f140a08;
    public static final int wp_futureappointment_confirm=0x7f140a09;
    public static final int wp_futureappointment_confirmpopupbtn=0x7f140a0a;
    public static final int wp_futureappointment_confirmpopupcancel=0x7f140a0b;
    public static final int wp_futureappointment_confirmpopupheader=0x7f140a0c;
    public static final int wp_futureappointment_copaypopupno=0x7f140a0d;
    public static final int wp_futureappointment_copaypopupyes=0x7f140a0e;
    public static final int wp_futureappointment_copayworkquestion=0x7f140a0f;
    public static final int wp_futureappointment_copayworkquestiontitle=0x7f140a10;
    public static final int wp_futureappointment_directionsalert=0x7f140a11;
    public static final int wp_futureappointment_donotmakecall=0x7f140a12;
    public static final int wp_futureappointment_drivingdirections=0x7f140a13;
    public static final int wp_futureappointment_echeckin=0x7f140a14;
    public static final int wp_futureappointment_echeckin_begin=0x7f140a15;
    public static final int wp_futureappointment_echeckin_continue=0x7f140a16;
    public static final int wp_futureappointment_echeckin_message_alert=0x7f140a17;
    public static final int wp_futureappointment_echeckin_test_done_message_alert=0x7f140a18;
    public static final int wp_futureappointment_echeckin_test_done_website_message_alert=0x7f140a19;
    public static final int wp_futureappointment_echeckin_title=0x7f140a1a;
    public static final int wp_futureappointment_echeckin_website_message_alert=0x7f140a1b;
    public static final int wp_futureappointment_echeckinbarcode_desc=0x7f140a1c;
    public static final int wp_futureappointment_event_description_arrival_location=0x7f140a1d;
    public static final int wp_futureappointment_event_description_lowdetail=0x7f140a1e;
    public static final int wp_futureappointment_event_description_phone=0x7f140a1f;
    /**
     * This is the one place where the values of neighbouring lines differ by more than one. The
     * value is 0x7f140a23, four above the 0x7f140a1f just before it, so the three values from
     * 0x7f140a20 to 0x7f140a22 belong to none of the fields shown. The one-per-line pattern can
     * predict a value only within the run on each side of this gap: from here on, the value at any
     * line is three more than the count alone would give.
     */
    public static final int wp_futureappointment_evisit_name=0x7f140a23;
    public static final int wp_futureappointment_evisit_status_new_message=0x7f140a24;
    public static final int wp_futureappointment_evisit_status_not_yet_submitted=0x7f140a25;
    public static final int wp_futureappointment_evisit_status_submitted=0x7f140a26;
    public static final int wp_futureappointment_evisit_status_under_review=0x7f140a27;
    public static final int wp_futureappointment_expected_time=0x7f140a28;
    /**
     * The four fuzzy expected-time ids are separate constants whose names differ by clock format
     * and half of the day. Code that chooses among them has to map its own format and period to
     * the right name, because the values alone, 0x7f140a29 through 0x7f140a2c, say nothing about
     * which is which.
     */
    public static final int wp_futureappointment_expected_time_fuzzy_12Hour_AM=0x7f140a29;
    public static final int wp_futureappointment_expected_time_fuzzy_12Hour_PM=0x7f140a2a;
    public static final int wp_futureappointment_expected_time_fuzzy_24Hour_AM=0x7f140a2b;
    public static final int wp_futureappointment_expected_time_fuzzy_24Hour_PM=0x7f140a2c;
    public static final int wp_futureappointment_goto_echeckin=0x7f140a2d;
    public static final int wp_futureappointment_instructionstitle=0x7f140a2e;
    public static final int wp_futureappointment_jointime=0x7f140a2f;
    public static final int wp_futureappointment_makecall=0x7f140a30;
    public static final int wp_futureappointment_missingcomponenttitle=0x7f140a31;
    public static final int wp_futureappointment_nofrontcamera=0x7f140a32;
    public static final int wp_futureappointment_nomicrophonemsg=0x7f140a33;
    public static final int wp_futureappointment_nomikebutton=0x7f140a34;
    public static final int wp_futureappointment_notnow_echeckin=0x7f140a35;
    public static final int wp_futureappointment_novideo=0x7f140a36;
    public static final int wp_futureappointment_novideolibrarybutton=0x7f140a37;
    public static final int wp_futureappointment_novideolibrarymsg=0x7f140a38;
    public static final int wp_futureappointment_novideomsg=0x7f140a39;
    public static final int wp_futureappointment_outside_visit_window=0x7f140a3a;
    public static final int wp_futureappointment_prep_confirm_details_default=0x7f140a3b;
    public static final int wp_futureappointment_prep_confirm_topic=0x7f140a3c;
    public static final int wp_futureappointment_prep_confirmed_details=0x7f140a3d;
    public static final int wp_futureappointment_prep_confirmed_topic=0x7f140a3e;
    public static final int wp_futureappointment_prep_copaid_details=0x7f140a3f;
    public static final int wp_futureappointment_prep_copaid_details_telemedicine=0x7f140a40;
    public static final int wp_futureappointment_prep_copaid_topic=0x7f140a41;
    public static final int wp_futureappointment_prep_copay_details=0x7f140a42;
    public static final int wp_futureappointment_prep_copay_details_telemedicine=0x7f140a43;
    public static final int wp_futureappointment_prep_copay_icon=0x7f140a44;
    public static final int wp_futureappointment_prep_copay_topic=0x7f140a45;
    public static final int wp_futureappointment_prep_header=0x7f140a46;
    public static final int wp_futureappointment_prep_prepay_discount_details=0x7f140a47;
    public static final int wp_futureappointment_prep_prepay_discount_topic=0x7f140a48;
    public static final int wp_futureappointment_prep_prepay_original_price=0x7f140a49;
    public static final int wp_futureappointment_prep_prepay_topic=0x7f140a4a;
    public static final int wp_futureappointment_questionnaires_message=0x7f140a4b;
    public static final int wp_futureappointment_reschedulebutton=0x7f140a4c;
    public static final int wp_futureappointment_rescheduleorcancelbutton=0x7f140a4d;
    public static final int wp_futureappointment_show_arrival_time=0x7f140a4e;
    public static final int wp_futureappointment_show_join_time=0x7f140a4f;
    public static final int wp_futureappointment_show_start_time=0x7f140a50;
    public static final int wp_futureappointment_surgery_amappointment=0x7f140a51;
    public static final int wp_futureappointment_surgery_pmappointment=0x7f140a52;
    public static final int wp_futureappointment_surgeryinstructions=0x7f140a53;
    public static final int wp_futureappointment_testvideo=0x7f140a54;
    public static final int wp_futureappointment_time_evisit=0x7f140a55;
    public static final int wp_futureappointment_time_ondemand=0x7f140a56;
    public static final int wp_futureappointment_time_tbd=0x7f140a57;
    public static final int wp_futureappointment_videobanner=0x7f140a58;
    public static final int wp_futureappointment_videocheckok=0x7f140a59;
    public static final int wp_futureappointment_videochecktitle=0x7f140a5a;
    public static final int wp_futureappointment_videoconnecting=0x7f140a5b;
    /**
     * The waitlist ids, 0x7f140a5c through 0x7f140a67, interleave add and remove variants in name
     * order, not in pairs. Treat each name as its own key and do not derive the remove id from the
     * add id.
     */
    public static final int wp_futureappointment_waitlist_add_errortext=0x7f140a5c;
    public static final int wp_futureappointment_waitlist_confirmation_dialog=0x7f140a5d;
    public static final int wp_futureappointment_waitlist_confirmation_getoffbutton=0x7f140a5e;
    public static final int wp_futureappointment_waitlist_confirmation_staybutton=0x7f140a5f;
    public static final int wp_futureappointment_waitlist_confirmation_title=0x7f140a60;
    public static final int wp_futureappointment_waitlist_detailstext_add=0x7f140a61;
    public static final int wp_futureappointment_waitlist_detailstext_remove=0x7f140a62;
    public static final int wp_futureappointment_waitlist_icontext_add=0x7f140a63;
    public static final int wp_futureappointment_waitlist_icontext_remove=0x7f140a64;
    public static final int wp_futureappointment_waitlist_remove_errortext=0x7f140a65;
    public static final int wp_futureappointment_waitlist_topictext_add=0x7f140a66;
    public static final int wp_futureappointment_waitlist_topictext_remove=0x7f140a67;
    /**
     * The names without an underscore after futureappointment sort after every
     * wp_futureappointment_ name, because letters sort above the underscore. So these four ids
     * follow the whole underscore family at 0x7f140a68 through 0x7f140a6c.
     */
    public static final int wp_futureappointmentchangeappt_title=0x7f140a68;
    public static final int wp_futureappointmenttime_arrivalreasondescription=0x7f140a69;
    public static final int wp_futureappointmenttime_duration=0x7f140a6a;
    public static final int wp_futureappointmenttime_start_time=0x7f140a6b;
    public static final int wp_futureappointmenttime_timetimezone=0x7f140a6c;
    /**
     * wp_general and wp_generic share the prefix wp_gener, and a sorts before i, so the general
     * ids, 0x7f140a6d through 0x7f140a75, come first.
     */
    public static final int wp_general_and=0x7f140a6d;
    public static final int wp_general_bang=0x7f140a6e;
    public static final int wp_general_listseparatorprimary=0x7f140a6f;
    public static final int wp_general_listseparatorsecondary=0x7f140a70;
    public static final int wp_general_loadmore=0x7f140a71;
    public static final int wp_general_notification_category_name=0x7f140a72;
    public static final int wp_general_pcp=0x7f140a73;
    public static final int wp_general_pdf_memoryerror=0x7f140a74;
    public static final int wp_general_unable_to_load_pdf=0x7f140a75;
    /**
     * The wp_generic family starts at 0x7f140a76 and runs to the last field at 0x7f140a8e. These
     * names carry no screen-specific prefix, but that does not change how they are numbered.
     */
    public static final int wp_generic_alert_servererror=0x7f140a76;
    public static final int wp_generic_alert_title=0x7f140a77;
    public static final int wp_generic_allow_always=0x7f140a78;
    public static final int wp_generic_allow_once=0x7f140a79;
    public static final int wp_generic_am=0x7f140a7a;
    public static final int wp_generic_back=0x7f140a7b;
    public static final int wp_generic_badbiometricsecurityerror_report=0x7f140a7c;
    public static final int wp_generic_badsecurityerror=0x7f140a7d;
    public static final int wp_generic_badsecurityerror_report=0x7f140a7e;
    public static final int wp_generic_badsecurityerrortitle=0x7f140a7f;
    public static final int wp_generic_button_donotsend=0x7f140a80;
    public static final int wp_generic_button_send=0x7f140a81;
    /**
     * wp_generic_button_title_cancel and wp_generic_cancel, at 0x7f140a82 and 0x7f140a87, are
     * distinct constants, so checking an id against one of them will not match the other. Any code
     * that treats both as cancel must test both.
     */
    public static final int wp_generic_button_title_cancel=0x7f140a82;
    public static final int wp_generic_button_title_done=0x7f140a83;
    public static final int wp_generic_button_title_edit=0x7f140a84;
    public static final int wp_generic_button_title_hide_details=0x7f140a85;
    public static final int wp_generic_button_title_more_details=0x7f140a86;
    public static final int wp_generic_cancel=0x7f140a87;
    public static final int wp_generic_cancel_task=0x7f140a88;
    public static final int wp_generic_close=0x7f140a89;
    public static final int wp_generic_confirm_task=0x7f140a8a;
    public static final int wp_generic_continue=0x7f140a8b;
    public static final int wp_generic_data_cannot_be_loaded_message=0x7f140a8c;
    public static final int wp_generic_deviceerror=0x7f140a8d;
    /**
     * This is the highest value in the class, 0x7f140a8e, which is 295 above the first field's
     * 0x7f140967. That span is 292 steps of one plus the jump of four at
     * wp_futureappointment_evisit_name.
     */
    public static final int wp_generic_deviceerrortitle=0x7f140a8e;
}
