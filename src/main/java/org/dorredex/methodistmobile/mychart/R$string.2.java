/*
 * Maps a run of string-resource names to fixed int identifiers, one public static final int per
 * name, with no methods and no instance state. The names are in case-sensitive ASCII order, and
 * each value is exactly one more than the value above it, so the run climbs from 0x7f1407c5 to
 * 0x7f140910 without gaps. Every field is a compile-time constant, so javac copies its number into
 * each class that reads it, and the values can be used as switch case labels. Editing one value by
 * hand breaks the one-step sequence, and classes compiled earlier keep the old number until they
 * are rebuilt.
 */
package org.dorredex.methodistmobile.mychart;

// This file is an excerpt of a larger generated resource-constants class. It holds a run of
// string resource identifiers, from the care team and community strings through to the EULA string.
public final class R$string {
    /**
     * First value of the run, with low half 0x07c5 (1989 decimal); the last field, wp_eula_accept,
     * has 0x0910 (2320), and 2320 − 1989 = 331 steps cover all 332 fields at one step each.
     */
    public static final int wp_care_team_bio_member_since=0x7f1407c5;
    /**
     * A _proxy name usually sits directly after the name it extends, because a string sorts after
     * its own prefix; here since takes 0x7c5 and since_proxy takes 0x7c6, and today and
     * today_proxy repeat the pattern with 0x7c7 and 0x7c8.
     */
    public static final int wp_care_team_bio_member_since_proxy=0x7f1407c6;
    public static final int wp_care_team_bio_member_today=0x7f1407c7;
    public static final int wp_care_team_bio_member_today_proxy=0x7f1407c8;
    public static final int wp_care_team_bio_no_bio_text=0x7f1407c9;
    public static final int wp_care_team_bio_role_description_label=0x7f1407ca;
    public static final int wp_care_team_bio_role_description_label_proxy=0x7f1407cb;
    public static final int wp_care_team_checkbox_checked_accessibility=0x7f1407cc;
    public static final int wp_care_team_checkbox_not_checked_accessibility=0x7f1407cd;
    public static final int wp_care_team_close_accessibility=0x7f1407ce;
    public static final int wp_care_team_close_button_title=0x7f1407cf;
    /**
     * The _emergency name extends the empty-list name, so it follows at the next value: 0x7d0,
     * then 0x7d1.
     */
    public static final int wp_care_team_encounter_list_empty=0x7f1407d0;
    public static final int wp_care_team_encounter_list_empty_emergency=0x7f1407d1;
    public static final int wp_care_team_error_update_provider_status=0x7f1407d2;
    public static final int wp_care_team_item_about_me_label=0x7f1407d3;
    public static final int wp_care_team_item_see_more_label=0x7f1407d4;
    public static final int wp_care_team_list_no_members=0x7f1407d5;
    /**
     * Three headers each take two consecutive values, first the base name and then its _proxy
     * twin: 0x7d6/0x7d7, 0x7d8/0x7d9 and 0x7da/0x7db, in that order because added sorts before
     * currently and currently before standard.
     */
    public static final int wp_care_team_list_providers_added_via_rtls_header=0x7f1407d6;
    public static final int wp_care_team_list_providers_added_via_rtls_header_proxy=0x7f1407d7;
    public static final int wp_care_team_list_providers_currently_in_room_header=0x7f1407d8;
    public static final int wp_care_team_list_providers_currently_in_room_header_proxy=0x7f1407d9;
    public static final int wp_care_team_list_providers_standard_care_team_header=0x7f1407da;
    public static final int wp_care_team_list_providers_standard_care_team_header_proxy=0x7f1407db;
    public static final int wp_care_team_member_external_accessibility=0x7f1407dc;
    public static final int wp_care_team_member_external_name_accessibility=0x7f1407dd;
    public static final int wp_care_team_member_featured_accessibility=0x7f1407de;
    public static final int wp_care_team_member_inactive=0x7f1407df;
    public static final int wp_care_team_member_inactive_accessibility=0x7f1407e0;
    public static final int wp_care_team_member_show_bio_accessibility=0x7f1407e1;
    public static final int wp_care_team_popup_cant_hide_provider=0x7f1407e2;
    /**
     * The _with_org_name variants follow their base names for the same prefix reason:
     * cant_hide_provider is 0x7e2 and its twin 0x7e3, cant_unhide is 0x7e4/0x7e5, and
     * org_not_support is 0x7e7/0x7e8.
     */
    public static final int wp_care_team_popup_cant_hide_provider_with_org_name=0x7f1407e3;
    public static final int wp_care_team_popup_cant_unhide_provider=0x7f1407e4;
    public static final int wp_care_team_popup_cant_unhide_provider_with_org_name=0x7f1407e5;
    public static final int wp_care_team_popup_hide_provider=0x7f1407e6;
    public static final int wp_care_team_popup_org_not_support_hide_provider=0x7f1407e7;
    public static final int wp_care_team_popup_org_not_support_hide_provider_with_org_name=0x7f1407e8;
    public static final int wp_care_team_popup_request_appointment=0x7f1407e9;
    public static final int wp_care_team_popup_schedule_appointment=0x7f1407ea;
    public static final int wp_care_team_popup_see_details=0x7f1407eb;
    public static final int wp_care_team_popup_send_message=0x7f1407ec;
    public static final int wp_care_team_popup_unhide_provider=0x7f1407ed;
    public static final int wp_care_team_provider_hidden_accessibility=0x7f1407ee;
    /**
     * The four roles names take 0x7ef to 0x7f2 in letter order, so default lands between attending
     * and pcp rather than first.
     */
    public static final int wp_care_team_roles_admitting=0x7f1407ef;
    public static final int wp_care_team_roles_attending=0x7f1407f0;
    public static final int wp_care_team_roles_default=0x7f1407f1;
    public static final int wp_care_team_roles_pcp=0x7f1407f2;
    /**
     * Under the sorting prefix, names run button, filter, most, name, recency, relevance, role,
     * sort and specialty, covering 0x7f3 through 0x801; so before sp keeps the three sort_by names
     * ahead of specialty_option.
     */
    public static final int wp_care_team_sorting_button_accessibility=0x7f1407f3;
    public static final int wp_care_team_sorting_filter_hidden_changed_accessibility=0x7f1407f4;
    public static final int wp_care_team_sorting_filter_hidden_label=0x7f1407f5;
    public static final int wp_care_team_sorting_filter_inactive_accessibility=0x7f1407f6;
    public static final int wp_care_team_sorting_filter_inactive_changed_accessibility=0x7f1407f7;
    public static final int wp_care_team_sorting_filter_inactive_label=0x7f1407f8;
    public static final int wp_care_team_sorting_most_recently_visited_option=0x7f1407f9;
    public static final int wp_care_team_sorting_name_option=0x7f1407fa;
    public static final int wp_care_team_sorting_recency_option=0x7f1407fb;
    public static final int wp_care_team_sorting_relevance_option=0x7f1407fc;
    public static final int wp_care_team_sorting_role_option=0x7f1407fd;
    public static final int wp_care_team_sorting_sort_by_accessibility_hint=0x7f1407fe;
    public static final int wp_care_team_sorting_sort_by_change_confirmation_accessibility=0x7f1407ff;
    /**
     * The low half carries from 0x07ff to 0x0800 while the shared 0x7f14 upper half stays fixed;
     * the low half never goes beyond 0x0910 here, so no value spills into the upper 16 bits.
     */
    public static final int wp_care_team_sorting_sort_by_label=0x7f140800;
    public static final int wp_care_team_sorting_specialty_option=0x7f140801;
    public static final int wp_care_team_success_update_provider_status=0x7f140802;
    public static final int wp_care_team_toggle_off_accessibility=0x7f140803;
    public static final int wp_care_team_toggle_on_accessibility=0x7f140804;
    public static final int wp_care_team_tutorial_controls=0x7f140805;
    public static final int wp_care_team_tutorial_details=0x7f140806;
    public static final int wp_care_team_tutorial_details_proxy=0x7f140807;
    public static final int wp_care_team_tutorial_overview=0x7f140808;
    public static final int wp_care_team_tutorial_overview_proxy=0x7f140809;
    public static final int wp_care_team_widget_manage_all_label=0x7f14080a;
    public static final int wp_care_team_widget_see_all_accessibility=0x7f14080b;
    public static final int wp_care_team_widget_see_all_label=0x7f14080c;
    /**
     * The careteam names, with no underscore, follow every care_team name because the underscore
     * (0x5f) sorts before the letter t (0x74); that puts them at 0x80d and 0x80e, after the widget
     * names.
     */
    public static final int wp_careteam_retrieval_error_banner_text=0x7f14080d;
    public static final int wp_careteam_retrieval_error_popup_title=0x7f14080e;
    public static final int wp_checklist_tutorial_overview=0x7f14080f;
    public static final int wp_checklist_tutorial_overview_proxy=0x7f140810;
    /**
     * The communication name precedes every community name because, after the shared communi
     * prefix, c sorts before t.
     */
    public static final int wp_communication_preferences_settings_title=0x7f140811;
    public static final int wp_community_apt_popup_title=0x7f140812;
    public static final int wp_community_ct_popup_title=0x7f140813;
    public static final int wp_community_data_has_error=0x7f140814;
    public static final int wp_community_data_is_updating=0x7f140815;
    public static final int wp_community_datasource_from=0x7f140816;
    public static final int wp_community_datasource_multiple_organization=0x7f140817;
    public static final int wp_community_deeplink_error_message=0x7f140818;
    public static final int wp_community_deeplink_error_message_no_org_name=0x7f140819;
    public static final int wp_community_dismiss_error=0x7f14081a;
    public static final int wp_community_generic_connection_error=0x7f14081b;
    /**
     * The five hsu names run allergy, error, healthissue, immunization and popup_title at 0x81c to
     * 0x820; error sits between allergy and healthissue purely by letter order.
     */
    public static final int wp_community_hsu_allergy=0x7f14081c;
    public static final int wp_community_hsu_error=0x7f14081d;
    public static final int wp_community_hsu_healthissue=0x7f14081e;
    public static final int wp_community_hsu_immunization=0x7f14081f;
    public static final int wp_community_hsu_popup_title=0x7f140820;
    public static final int wp_community_inactive_account_error=0x7f140821;
    public static final int wp_community_information_for_title=0x7f140822;
    public static final int wp_community_information_for_title_single=0x7f140823;
    public static final int wp_community_link_my_accounts_account_settings_row_subtitle=0x7f140824;
    public static final int wp_community_link_my_accounts_title=0x7f140825;
    public static final int wp_community_msg_error=0x7f140826;
    public static final int wp_community_msg_popup_title=0x7f140827;
    public static final int wp_community_onboarding_body_text=0x7f140828;
    public static final int wp_community_onboarding_go_to_link_my_accounts=0x7f140829;
    public static final int wp_community_onboarding_go_to_website=0x7f14082a;
    public static final int wp_community_onboarding_title_connection_update=0x7f14082b;
    public static final int wp_community_onboarding_title_generic=0x7f14082c;
    public static final int wp_community_organization_dxr_warning=0x7f14082d;
    public static final int wp_community_organization_last_refresh_date=0x7f14082e;
    public static final int wp_community_organization_out_of_date_missing=0x7f14082f;
    public static final int wp_community_organization_out_of_date_warning=0x7f140830;
    /**
     * The _testresult form extends out_of_date_warning and so follows it at 0x831;
     * out_of_date_missing comes first, at 0x82f, because m precedes w.
     */
    public static final int wp_community_organization_out_of_date_warning_testresult=0x7f140831;
    public static final int wp_community_organization_up_to_date=0x7f140832;
    public static final int wp_community_outside_organization_label=0x7f140833;
    public static final int wp_community_outside_organization_name_label=0x7f140834;
    public static final int wp_community_tap_for_details_message=0x7f140835;
    public static final int wp_community_tap_view_view_message=0x7f140836;
    public static final int wp_community_tr_error=0x7f140837;
    public static final int wp_community_tr_popup_title=0x7f140838;
    public static final int wp_community_untrusted_ssl_certificate_body_text=0x7f140839;
    public static final int wp_community_untrusted_ssl_certificate_title=0x7f14083a;
    public static final int wp_community_update_banner_dismiss_button=0x7f14083b;
    public static final int wp_community_update_banner_error_body=0x7f14083c;
    public static final int wp_community_update_banner_error_body_other_orgs=0x7f14083d;
    /**
     * A _plural name follows its singular form, and a suffix such as _no_org_names comes before
     * _plural because n precedes p: loading_title is 0x841, loading_title_no_org_names 0x842 and
     * loading_title_plural 0x843.
     */
    public static final int wp_community_update_banner_error_body_other_orgs_plural=0x7f14083e;
    public static final int wp_community_update_banner_error_title=0x7f14083f;
    public static final int wp_community_update_banner_error_title_plural=0x7f140840;
    public static final int wp_community_update_banner_loading_title=0x7f140841;
    public static final int wp_community_update_banner_loading_title_no_org_names=0x7f140842;
    public static final int wp_community_update_banner_loading_title_plural=0x7f140843;
    public static final int wp_community_update_banner_standard_body=0x7f140844;
    public static final int wp_community_update_banner_standard_title=0x7f140845;
    public static final int wp_community_update_banner_standard_title_no_org_names=0x7f140846;
    public static final int wp_community_update_banner_standard_title_plural=0x7f140847;
    public static final int wp_community_update_banner_update_button=0x7f140848;
    public static final int wp_community_update_complete_notification_title=0x7f140849;
    public static final int wp_community_update_complete_with_error_notification_title=0x7f14084a;
    /**
     * The three update_complete titles order by the letter after complete_: notification (0x849)
     * comes before with_error (0x84a) and with_success_and_error (0x84b), and error sorts before
     * success.
     */
    public static final int wp_community_update_complete_with_success_and_error_notification_title=0x7f14084b;
    public static final int wp_community_update_my_account_title=0x7f14084c;
    /**
     * The alert names precede attachment names because l precedes t; inside them, messagesent
     * (0x850), messagesent_ok (0x851) and messagewhitespace (0x852) follow from s sorting before
     * w.
     */
    public static final int wp_compose_alert_choosesubject=0x7f14084d;
    public static final int wp_compose_alert_choosetopic=0x7f14084e;
    public static final int wp_compose_alert_entersubject=0x7f14084f;
    public static final int wp_compose_alert_messagesent=0x7f140850;
    public static final int wp_compose_alert_messagesent_ok=0x7f140851;
    public static final int wp_compose_alert_messagewhitespace=0x7f140852;
    public static final int wp_compose_alert_nomessage=0x7f140853;
    public static final int wp_compose_alert_noselectableprovider_message=0x7f140854;
    public static final int wp_compose_alert_noselectableprovider_title=0x7f140855;
    public static final int wp_compose_alert_recipient=0x7f140856;
    public static final int wp_compose_attachmentleftdescription=0x7f140857;
    public static final int wp_compose_attachmentrightdescription=0x7f140858;
    public static final int wp_compose_customerserviceheader=0x7f140859;
    public static final int wp_compose_h2g_header=0x7f14085a;
    public static final int wp_compose_maxmessagelength=0x7f14085b;
    public static final int wp_compose_maxsubjectlength=0x7f14085c;
    public static final int wp_compose_medicaladviceheader=0x7f14085d;
    public static final int wp_compose_messagehint=0x7f14085e;
    /**
     * The messagesentbyproxynotice name sits after messagehint (h before s), far from the
     * alert_messagesent names, because ordering runs over the whole name after wp_compose_.
     */
    public static final int wp_compose_messagesentbyproxynotice=0x7f14085f;
    public static final int wp_compose_ooctemplate=0x7f140860;
    public static final int wp_compose_origmsgtemplate=0x7f140861;
    public static final int wp_compose_regardinglabel=0x7f140862;
    public static final int wp_compose_replysubject=0x7f140863;
    public static final int wp_compose_sending=0x7f140864;
    public static final int wp_compose_sendingerror=0x7f140865;
    public static final int wp_compose_sendingnoreply=0x7f140866;
    public static final int wp_compose_subjecthintchoose=0x7f140867;
    public static final int wp_compose_subjecthinttype=0x7f140868;
    public static final int wp_compose_subjectlabel=0x7f140869;
    public static final int wp_compose_subjectspinnerprompt=0x7f14086a;
    public static final int wp_compose_templatelist=0x7f14086b;
    public static final int wp_compose_templateoffice=0x7f14086c;
    public static final int wp_compose_templatepcp=0x7f14086d;
    /**
     * The title (0x86e) and title_messagesent (0x86f) names precede tohintchoose because i
     * precedes o; later, tolabel precedes topichint because l precedes p.
     */
    public static final int wp_compose_title=0x7f14086e;
    public static final int wp_compose_title_messagesent=0x7f14086f;
    public static final int wp_compose_tohintchoose=0x7f140870;
    public static final int wp_compose_tohinttype=0x7f140871;
    public static final int wp_compose_tolabel=0x7f140872;
    public static final int wp_compose_topichint=0x7f140873;
    public static final int wp_compose_topiclabel=0x7f140874;
    public static final int wp_compose_tospinnerprompt=0x7f140875;
    public static final int wp_compose_viewers=0x7f140876;
    /**
     * The composite names follow every compose name: after the shared compos prefix, one has e and
     * the other i.
     */
    public static final int wp_composite_appointment_total_payment_due=0x7f140877;
    public static final int wp_composite_appointment_total_payment_paid=0x7f140878;
    public static final int wp_connecting_to_website=0x7f140879;
    /**
     * The contact, content and continuingcare names differ at the fifth letter, a, e and i, so
     * they fill 0x87a to 0x885 in that order.
     */
    public static final int wp_contact_verification_later_button=0x7f14087a;
    public static final int wp_contact_verification_popup_both=0x7f14087b;
    public static final int wp_contact_verification_popup_email=0x7f14087c;
    public static final int wp_contact_verification_popup_mobile=0x7f14087d;
    public static final int wp_contact_verification_verify_button=0x7f14087e;
    public static final int wp_content_description_action_bar_no_title=0x7f14087f;
    public static final int wp_content_description_action_bar_title=0x7f140880;
    public static final int wp_continuingcare_activity_title=0x7f140881;
    /**
     * The overview_2 name and its _proxy (0x883, 0x884) fall between overview (0x882) and
     * overview_proxy (0x885), because the character 2 (0x32) sorts before p (0x70); this is the
     * only _proxy name in the run that does not directly follow its base name.
     */
    public static final int wp_continuingcare_tutorial_overview=0x7f140882;
    public static final int wp_continuingcare_tutorial_overview_2=0x7f140883;
    public static final int wp_continuingcare_tutorial_overview_2_proxy=0x7f140884;
    public static final int wp_continuingcare_tutorial_overview_proxy=0x7f140885;
    public static final int wp_copyright_info_ios=0x7f140886;
    public static final int wp_copyright_label_title=0x7f140887;
    /**
     * The core names span 0x888 to 0x8c1, that is 0x39 + 1 = 58 values, one for each core field
     * through validation_specialcharacters_title.
     */
    public static final int wp_core_accessibility_onboarding_page_control=0x7f140888;
    public static final int wp_core_ax_section_collapsed=0x7f140889;
    public static final int wp_core_ax_section_expanded=0x7f14088a;
    public static final int wp_core_biometrics_label=0x7f14088b;
    public static final int wp_core_button_content_description=0x7f14088c;
    public static final int wp_core_camera_missing_permissions_message_ios=0x7f14088d;
    public static final int wp_core_camera_missing_permissions_title=0x7f14088e;
    public static final int wp_core_filechooser_attachmenterror=0x7f14088f;
    public static final int wp_core_filechooser_attachmenttitle=0x7f140890;
    public static final int wp_core_filechooser_choosefile=0x7f140891;
    public static final int wp_core_filechooser_choosephoto=0x7f140892;
    public static final int wp_core_filechooser_choosevideo=0x7f140893;
    public static final int wp_core_filechooser_takenewphoto=0x7f140894;
    public static final int wp_core_filechooser_takenewvideo=0x7f140895;
    /**
     * The four generic names, continue, no, warning and yes, take 0x896 to 0x899 in letter order.
     */
    public static final int wp_core_generic_continue=0x7f140896;
    public static final int wp_core_generic_no=0x7f140897;
    public static final int wp_core_generic_warning=0x7f140898;
    public static final int wp_core_generic_yes=0x7f140899;
    public static final int wp_core_imagecouldnotberetrieved=0x7f14089a;
    public static final int wp_core_link_content_description=0x7f14089b;
    /**
     * The download name precedes its _description, _no, _toast and _yes forms, and opennewapp
     * precedes its _no and _yes forms; download runs from 0x89d to download_yes at 0x8a1.
     */
    public static final int wp_core_mychartweb_close=0x7f14089c;
    public static final int wp_core_mychartweb_download=0x7f14089d;
    public static final int wp_core_mychartweb_download_description=0x7f14089e;
    public static final int wp_core_mychartweb_download_no=0x7f14089f;
    public static final int wp_core_mychartweb_download_toast=0x7f1408a0;
    public static final int wp_core_mychartweb_download_yes=0x7f1408a1;
    public static final int wp_core_mychartweb_noapp=0x7f1408a2;
    public static final int wp_core_mychartweb_opennewapp=0x7f1408a3;
    public static final int wp_core_mychartweb_opennewapp_no=0x7f1408a4;
    public static final int wp_core_mychartweb_opennewapp_yes=0x7f1408a5;
    public static final int wp_core_onboarding_back=0x7f1408a6;
    public static final int wp_core_onboarding_complete=0x7f1408a7;
    public static final int wp_core_onboarding_how_to_video=0x7f1408a8;
    public static final int wp_core_onboarding_next=0x7f1408a9;
    public static final int wp_core_onboarding_skip=0x7f1408aa;
    /**
     * The nevermind_button name falls between file_select and photo_select because names sort by
     * their full text, not by kind; error_title comes first, at 0x8ab.
     */
    public static final int wp_core_permissions_error_title=0x7f1408ab;
    public static final int wp_core_permissions_file_select_error_message=0x7f1408ac;
    public static final int wp_core_permissions_nevermind_button=0x7f1408ad;
    public static final int wp_core_permissions_photo_select_error_message=0x7f1408ae;
    public static final int wp_core_permissions_photo_take_error_message=0x7f1408af;
    public static final int wp_core_permissions_set_permissions_button=0x7f1408b0;
    public static final int wp_core_permissions_video_select_error_message=0x7f1408b1;
    public static final int wp_core_permissions_video_take_error_message=0x7f1408b2;
    /**
     * The tutorial_title name (0x8b3) precedes the tutorials names because the underscore (0x5f)
     * sorts before s (0x73).
     */
    public static final int wp_core_tutorial_title=0x7f1408b3;
    public static final int wp_core_tutorials_back=0x7f1408b4;
    public static final int wp_core_tutorials_close=0x7f1408b5;
    public static final int wp_core_tutorials_close_content_description=0x7f1408b6;
    public static final int wp_core_tutorials_done_button_accessibility_hint=0x7f1408b7;
    public static final int wp_core_tutorials_done_button_accessibility_label=0x7f1408b8;
    public static final int wp_core_tutorials_forward=0x7f1408b9;
    public static final int wp_core_tutorials_more_help=0x7f1408ba;
    public static final int wp_core_tutorials_next_button_accessibility_hint=0x7f1408bb;
    public static final int wp_core_tutorials_next_button_accessibility_label=0x7f1408bc;
    public static final int wp_core_tutorials_previous_button_accessibility_hint=0x7f1408bd;
    public static final int wp_core_tutorials_previous_button_accessibility_label=0x7f1408be;
    public static final int wp_core_tutorials_progress_accessibility_label=0x7f1408bf;
    public static final int wp_core_validation_specialcharacters_message=0x7f1408c0;
    public static final int wp_core_validation_specialcharacters_title=0x7f1408c1;
    public static final int wp_cross_deployment_evisit_toast=0x7f1408c2;
    public static final int wp_cross_deployment_evisit_toast_title=0x7f1408c3;
    /**
     * The today, tomorrow and yesterday names precede datetimepicker because, after wp_date, the
     * underscore (0x5f) sorts before t (0x74).
     */
    public static final int wp_date_today=0x7f1408c4;
    public static final int wp_date_tomorrow=0x7f1408c5;
    public static final int wp_date_yesterday=0x7f1408c6;
    /**
     * The mixed case in buttonLeaveUnspecified and errorPickFuture belongs to the identifiers;
     * Java names are case-sensitive, so readers must match the case exactly.
     */
    public static final int wp_datetimepicker_buttonLeaveUnspecified=0x7f1408c7;
    public static final int wp_datetimepicker_errorPickFuture=0x7f1408c8;
    /**
     * Each tab name is followed by its _lite form, so day is 0x8ca, day_lite 0x8cb, then month
     * 0x8cc; from_to comes first because f precedes t.
     */
    public static final int wp_day_week_month_year_from_to=0x7f1408c9;
    public static final int wp_day_week_month_year_tab_day=0x7f1408ca;
    public static final int wp_day_week_month_year_tab_day_lite=0x7f1408cb;
    public static final int wp_day_week_month_year_tab_month=0x7f1408cc;
    public static final int wp_day_week_month_year_tab_month_lite=0x7f1408cd;
    public static final int wp_day_week_month_year_tab_week=0x7f1408ce;
    public static final int wp_day_week_month_year_tab_week_lite=0x7f1408cf;
    public static final int wp_day_week_month_year_tab_year=0x7f1408d0;
    public static final int wp_day_week_month_year_tab_year_lite=0x7f1408d1;
    /**
     * The deep_link_wrong_org_selection_message name (0x8d2) precedes all deeplink names because
     * the underscore sorts before l; it and deeplink_wrong_org_selection_message (0x8d6) are
     * separate identifiers with separate values.
     */
    public static final int wp_deep_link_wrong_org_selection_message=0x7f1408d2;
    public static final int wp_deeplink_nosecurity=0x7f1408d3;
    public static final int wp_deeplink_notsupported=0x7f1408d4;
    public static final int wp_deeplink_security_out_of_date=0x7f1408d5;
    public static final int wp_deeplink_wrong_org_selection_message=0x7f1408d6;
    public static final int wp_deeplink_wrong_org_selection_title=0x7f1408d7;
    /**
     * The removeall names precede removedevicefailed because a precedes d, and thisdevice precedes
     * title because h precedes i.
     */
    public static final int wp_device_allloginsfailedremoving=0x7f1408d8;
    public static final int wp_device_empty=0x7f1408d9;
    public static final int wp_device_mydevices=0x7f1408da;
    public static final int wp_device_myotherdevices=0x7f1408db;
    public static final int wp_device_removeallbody=0x7f1408dc;
    public static final int wp_device_removealllogins=0x7f1408dd;
    public static final int wp_device_removealltitle=0x7f1408de;
    public static final int wp_device_removeallyes=0x7f1408df;
    public static final int wp_device_removedevicefailed=0x7f1408e0;
    public static final int wp_device_removemessage=0x7f1408e1;
    public static final int wp_device_removetitle=0x7f1408e2;
    public static final int wp_device_thisdevice=0x7f1408e3;
    public static final int wp_device_title=0x7f1408e4;
    public static final int wp_device_unknowndevice=0x7f1408e5;
    /**
     * The devicerow name follows every device_ name, since the underscore sorts before r.
     */
    public static final int wp_devicerow_removedevice_acc=0x7f1408e6;
    /**
     * A capital S sorts before every lowercase letter, so Share_button takes 0x8e7, ahead of
     * default_title at 0x8e8; load_Failed also keeps its capital.
     */
    public static final int wp_document_center_Share_button=0x7f1408e7;
    public static final int wp_document_center_default_title=0x7f1408e8;
    public static final int wp_document_center_load_Failed=0x7f1408e9;
    public static final int wp_document_hub_title=0x7f1408ea;
    public static final int wp_document_loading_title=0x7f1408eb;
    public static final int wp_download_health_connect_alert=0x7f1408ec;
    public static final int wp_download_health_connect_button=0x7f1408ed;
    public static final int wp_driving_directions_consent_popup_text_unknown_sentenceone=0x7f1408ee;
    public static final int wp_driving_directions_consent_popup_text_unknown_sentencetwo=0x7f1408ef;
    public static final int wp_driving_directions_consent_popup_title=0x7f1408f0;
    /**
     * The ed_ names precede education because the underscore (0x5f) sorts before u (0x75); the
     * download and driving names come earlier still.
     */
    public static final int wp_ed_problem_list_activity_title=0x7f1408f1;
    public static final int wp_ed_visit_expected_date=0x7f1408f2;
    public static final int wp_ed_visit_expected_time=0x7f1408f3;
    public static final int wp_education_book_navigation_current_page_number_label=0x7f1408f4;
    /**
     * The voiceOver casing is part of these identifiers and must be matched exactly by any reader.
     */
    public static final int wp_education_book_navigation_next_page_voiceOver_text=0x7f1408f5;
    public static final int wp_education_book_navigation_previous_page_voiceOver_text=0x7f1408f6;
    public static final int wp_education_chapter_section_header_other_topics=0x7f1408f7;
    public static final int wp_education_generic_close_button_voiceOver_text=0x7f1408f8;
    public static final int wp_education_no_education_available=0x7f1408f9;
    public static final int wp_education_percentage_understood_voiceOver_text=0x7f1408fa;
    public static final int wp_education_table_of_contents_button=0x7f1408fb;
    public static final int wp_education_table_of_contents_title=0x7f1408fc;
    public static final int wp_education_title=0x7f1408fd;
    /**
     * The title (0x8fd), title_assigned_date_label, title_completed and then titles_activity_title
     * (0x900) names show the underscore-before-s rule again.
     */
    public static final int wp_education_title_assigned_date_label=0x7f1408fe;
    public static final int wp_education_title_completed=0x7f1408ff;
    public static final int wp_education_titles_activity_title=0x7f140900;
    public static final int wp_education_titles_section_header_Complete=0x7f140901;
    public static final int wp_education_titles_section_header_InProgress=0x7f140902;
    public static final int wp_education_tutorial_list_overview=0x7f140903;
    public static final int wp_education_tutorial_list_overview_proxy=0x7f140904;
    public static final int wp_education_tutorial_title_and_point_overview=0x7f140905;
    public static final int wp_education_web_back_button=0x7f140906;
    public static final int wp_education_web_forward_button=0x7f140907;
    public static final int wp_education_web_launch_external_button=0x7f140908;
    public static final int wp_education_web_questions_message=0x7f140909;
    public static final int wp_education_web_questions_title=0x7f14090a;
    public static final int wp_education_your_response_I_have_questions_voiceOver_text=0x7f14090b;
    public static final int wp_education_your_response_I_understand_voiceOver_text=0x7f14090c;
    public static final int wp_education_your_response_no_response_voiceOver_text=0x7f14090d;
    public static final int wp_ellipsize_long_banner=0x7f14090e;
    public static final int wp_error_cannot_launch_web=0x7f14090f;
    /**
     * Last value of the run, 0x7f140910; every value from 0x7f1407c5 up to here is a positive int,
     * because the top byte 0x7f leaves the sign bit clear.
     */
    public static final int wp_eula_accept=0x7f140910;
}
