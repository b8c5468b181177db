/*
 * Holds the integer view and menu IDs that layout lookups and menu handling compare against, one
 * public constant per named element. Each name maps to a distinct value, and the values rise by
 * exactly one from the first constant to the last. They follow the names in character-code order,
 * so the list can be searched alphabetically and the next free value is easy to see. Nothing here
 * has state or behavior. Callers read the fields, and because the fields are compile-time
 * constants, the values are copied into the callers when they are compiled.
 */
package org.dorredex.methodistmobile.mychart;

/**
 * Uninstantiated holder of constants, referred to as R$id. Every field is public static final int
 * with a literal initializer, which makes each a Java constant variable that can serve as a switch
 * case label. Callers compiled against an older value keep that old number until they are rebuilt,
 * so a renumbering here does not reach them on its own. Each value must equal the ID packaged with
 * the matching resource, or a lookup by that ID finds the wrong view or none.
 */
public final class R$id {
    /**
     * Android resource IDs pack a package byte, a type byte and a 16-bit entry index as
     * 0xPPTTEEEE. Here every constant shares 0x7f0a, so only the low half differs, and this first
     * entry is 0x0a66, which is 2662.
     */
    public static final int wp_careteam_providerlist_filter_menu = 0x7f0a0a66;
    public static final int wp_careteam_providerlist_filter_menu_showhidden_item = 0x7f0a0a67;
    public static final int wp_careteam_providerlist_filter_menu_showinactive_item = 0x7f0a0a68;
    /**
     * The filter menu names fall into three kinds: a menu, one group, and items. The group and its
     * sort options still get separate, consecutive values (0x7f0a0a69 for the group, 0x7f0a0a6a
     * onward for items), so a handler that compares a selected ID with these constants cannot
     * confuse a group with an item.
     */
    public static final int wp_careteam_providerlist_filter_menu_sortby_group = 0x7f0a0a69;
    public static final int wp_careteam_providerlist_filter_menu_sortby_item = 0x7f0a0a6a;
    /**
     * Names sort by character code, so sortby_most_recently_visited_item (0x7f0a0a6b) comes before
     * sortby_name_item (0x7f0a0a6c) because "m" precedes "n", and sortby_recency_item comes before
     * sortby_relevance_item because "c" precedes "l".
     */
    public static final int wp_careteam_providerlist_filter_menu_sortby_most_recently_visited_item = 0x7f0a0a6b;
    public static final int wp_careteam_providerlist_filter_menu_sortby_name_item = 0x7f0a0a6c;
    public static final int wp_careteam_providerlist_filter_menu_sortby_recency_item = 0x7f0a0a6d;
    public static final int wp_careteam_providerlist_filter_menu_sortby_relevance_item = 0x7f0a0a6e;
    public static final int wp_careteam_providerlist_filter_menu_sortby_role_item = 0x7f0a0a6f;
    public static final int wp_careteam_providerlist_filter_menu_sortby_specialty_item = 0x7f0a0a70;
    /**
     * Row-level IDs for one provider list entry begin here. Rows in a recycled list are usually
     * inflated from the same layout many times, so the same ID can appear once per row. Lookups
     * must start from the row's own view rather than the screen root, or they return the first
     * matching row.
     */
    public static final int wp_careteam_providerlist_item_content_layout = 0x7f0a0a71;
    public static final int wp_careteam_providerlist_item_hidden_provider_icon = 0x7f0a0a72;
    public static final int wp_careteam_providerlist_item_icon = 0x7f0a0a73;
    public static final int wp_careteam_providerlist_item_image = 0x7f0a0a74;
    public static final int wp_careteam_providerlist_item_inactive_status = 0x7f0a0a75;
    public static final int wp_careteam_providerlist_item_name = 0x7f0a0a76;
    public static final int wp_careteam_providerlist_item_role_line1 = 0x7f0a0a77;
    public static final int wp_careteam_providerlist_item_role_line2 = 0x7f0a0a78;
    public static final int wp_careteam_providerlist_learn_more_button = 0x7f0a0a79;
    public static final int wp_careteam_providerlist_learn_more_divider = 0x7f0a0a7a;
    public static final int wp_careteam_providerlist_learn_more_layout = 0x7f0a0a7b;
    /**
     * Container IDs for the provider list screen, such as the loading view, the menu container,
     * the recycler view and the switcher container, are kept apart from the row IDs above only by
     * their names. All share one numeric space, so any two IDs here can be compared directly.
     */
    public static final int wp_careteam_providerlist_loadingview = 0x7f0a0a7c;
    public static final int wp_careteam_providerlist_menucontainerview = 0x7f0a0a7d;
    public static final int wp_careteam_providerlist_recyclerview = 0x7f0a0a7e;
    public static final int wp_careteam_providerlist_switchercontainerview = 0x7f0a0a7f;
    public static final int wp_careteam_sectionheader_textview = 0x7f0a0a80;
    public static final int wp_careteam_spinner_item_textview = 0x7f0a0a81;
    /**
     * The widget_encounter block covers error text, an empty-list label, a loading view,
     * per-provider fields and a see-all control. They run from 0x7f0a0a82 to 0x7f0a0a8d, twelve
     * consecutive values, matching the twelve names.
     */
    public static final int wp_careteam_widget_encounter_errortext = 0x7f0a0a82;
    public static final int wp_careteam_widget_encounter_linearlayout = 0x7f0a0a83;
    public static final int wp_careteam_widget_encounter_list_empty_text = 0x7f0a0a84;
    public static final int wp_careteam_widget_encounter_loadingview = 0x7f0a0a85;
    public static final int wp_careteam_widget_encounter_provider_item_icon = 0x7f0a0a86;
    public static final int wp_careteam_widget_encounter_provider_item_image = 0x7f0a0a87;
    public static final int wp_careteam_widget_encounter_provider_item_name = 0x7f0a0a88;
    public static final int wp_careteam_widget_encounter_provider_item_role = 0x7f0a0a89;
    public static final int wp_careteam_widget_encounter_seeall_icon = 0x7f0a0a8a;
    public static final int wp_careteam_widget_encounter_seeall_label = 0x7f0a0a8b;
    public static final int wp_careteam_widget_encounter_seeall_separator = 0x7f0a0a8c;
    public static final int wp_careteam_widget_encounter_seeall_view = 0x7f0a0a8d;
    /**
     * widget_linearlayout sorts after every widget_encounter name because "l" follows "e". That is
     * why it breaks the encounter block instead of sitting beside the other careteam widget
     * entries that start with later letters.
     */
    public static final int wp_careteam_widget_linearlayout = 0x7f0a0a8e;
    public static final int wp_careteam_widget_manage_all_icon = 0x7f0a0a8f;
    public static final int wp_careteam_widget_manage_all_label = 0x7f0a0a90;
    public static final int wp_careteam_widget_manage_all_separator = 0x7f0a0a91;
    public static final int wp_careteam_widget_manage_all_view = 0x7f0a0a92;
    public static final int wp_careteam_widget_no_member_label = 0x7f0a0a93;
    /**
     * The careteam prefix ends here. wp_cell_separator comes next because "careteam" and "cell"
     * first differ at the second letter, where "a" sorts before "e".
     */
    public static final int wp_cell_separator = 0x7f0a0a94;
    public static final int wp_change_language_icon = 0x7f0a0a95;
    public static final int wp_change_language_textview = 0x7f0a0a96;
    public static final int wp_change_modes = 0x7f0a0a97;
    public static final int wp_change_password_icon = 0x7f0a0a98;
    public static final int wp_change_password_textview = 0x7f0a0a99;
    /**
     * wp_change_shortcuts_button sorts before the check_in entries because "chan" precedes "chec"
     * at the fourth letter.
     */
    public static final int wp_change_shortcuts_button = 0x7f0a0a9a;
    public static final int wp_check_in_status_action_button = 0x7f0a0a9b;
    public static final int wp_check_in_status_body = 0x7f0a0a9c;
    public static final int wp_check_in_status_icon = 0x7f0a0a9d;
    public static final int wp_check_in_status_root_linearlayout = 0x7f0a0a9e;
    public static final int wp_check_in_status_title = 0x7f0a0a9f;
    /**
     * Underscore (code 95) sorts before lowercase letters, so every wp_check_in_status name comes
     * ahead of wp_checked_textview: "check_" precedes "checke".
     */
    public static final int wp_checked_textview = 0x7f0a0aa0;
    public static final int wp_chevron_icon = 0x7f0a0aa1;
    public static final int wp_circle_view = 0x7f0a0aa2;
    public static final int wp_close_button = 0x7f0a0aa3;
    public static final int wp_code_edit_text = 0x7f0a0aa4;
    public static final int wp_color_picker_view = 0x7f0a0aa5;
    public static final int wp_color_text_view = 0x7f0a0aa6;
    /**
     * Three communication_preferences IDs sit together. The bare wp_communication_preferences
     * comes first because a name that is a prefix of another sorts ahead of it.
     */
    public static final int wp_communication_preferences = 0x7f0a0aa7;
    public static final int wp_communication_preferences_email_phone_preview = 0x7f0a0aa8;
    public static final int wp_communication_preferences_textview = 0x7f0a0aa9;
    /**
     * The community datasource IDs cover an error indicator, a list root, a logo, a name, a scroll
     * container and a title. Like every entry here, each is a plain int with no tie to a view
     * type. A caller that casts the found view to the wrong class fails only at run time.
     */
    public static final int wp_community_datasource_error_indicator = 0x7f0a0aaa;
    public static final int wp_community_datasource_listroot = 0x7f0a0aab;
    public static final int wp_community_datasource_logo = 0x7f0a0aac;
    public static final int wp_community_datasource_name = 0x7f0a0aad;
    public static final int wp_community_datasource_scroll = 0x7f0a0aae;
    public static final int wp_community_datasource_title = 0x7f0a0aaf;
    public static final int wp_community_list_loading = 0x7f0a0ab0;
    public static final int wp_community_manage_my_accounts_container = 0x7f0a0ab1;
    public static final int wp_community_manage_my_accounts_row_subtitle = 0x7f0a0ab2;
    /**
     * The onboarding activities entries share the prefix wp_community_onboarding_activities_, so
     * they come before container, introduction_image, subtitle and title, which differ from them
     * at the first letter after "onboarding_".
     */
    public static final int wp_community_onboarding_activities_external_data_badge = 0x7f0a0ab3;
    public static final int wp_community_onboarding_activities_item_container = 0x7f0a0ab4;
    public static final int wp_community_onboarding_activities_item_grid = 0x7f0a0ab5;
    public static final int wp_community_onboarding_activities_item_image = 0x7f0a0ab6;
    public static final int wp_community_onboarding_activities_item_label = 0x7f0a0ab7;
    public static final int wp_community_onboarding_container = 0x7f0a0ab8;
    public static final int wp_community_onboarding_introduction_image = 0x7f0a0ab9;
    public static final int wp_community_onboarding_subtitle = 0x7f0a0aba;
    public static final int wp_community_onboarding_title = 0x7f0a0abb;
    public static final int wp_component_frame = 0x7f0a0abc;
    public static final int wp_component_popup_action_bar = 0x7f0a0abd;
    public static final int wp_compose_attachmentloading = 0x7f0a0abe;
    public static final int wp_confirm_password_edittext = 0x7f0a0abf;
    public static final int wp_confirm_password_header = 0x7f0a0ac0;
    public static final int wp_container_layout = 0x7f0a0ac1;
    /**
     * The generic content IDs show how prefixes order. wp_content (entry 0x0ac2, which is 2754)
     * comes first, then each longer name in turn, with container_parent before container_view
     * because "p" precedes "v".
     */
    public static final int wp_content = 0x7f0a0ac2;
    public static final int wp_content_container = 0x7f0a0ac3;
    public static final int wp_content_container_parent = 0x7f0a0ac4;
    public static final int wp_content_container_view = 0x7f0a0ac5;
    public static final int wp_content_header = 0x7f0a0ac6;
    public static final int wp_content_layout = 0x7f0a0ac7;
    public static final int wp_content_view = 0x7f0a0ac8;
    public static final int wp_continue_button = 0x7f0a0ac9;
    public static final int wp_copyright_row = 0x7f0a0aca;
    public static final int wp_copyright_textview = 0x7f0a0acb;
    public static final int wp_core_button_set = 0x7f0a0acc;
    public static final int wp_core_onboarding_main_view = 0x7f0a0acd;
    /**
     * Mixed-case names sort by raw character code, so wp_count, wp_countryFlag and wp_countryLabel
     * take 0x7f0a0ace through 0x7f0a0ad0 before wp_coverage, since "cou" precedes "cov".
     */
    public static final int wp_count = 0x7f0a0ace;
    public static final int wp_countryFlag = 0x7f0a0acf;
    public static final int wp_countryLabel = 0x7f0a0ad0;
    public static final int wp_coverage = 0x7f0a0ad1;
    /**
     * Uppercase letters sort before lowercase ones. wp_coverageDetailsPager (0x7f0a0ad2) and
     * wp_coverageName (0x7f0a0ad3) therefore precede wp_coveragesList (0x7f0a0ad4), because "D"
     * and "N" come before "s".
     */
    public static final int wp_coverageDetailsPager = 0x7f0a0ad2;
    public static final int wp_coverageName = 0x7f0a0ad3;
    public static final int wp_coveragesList = 0x7f0a0ad4;
    /**
     * The covid IDs begin here and fill most of the rest of the class, from 0x7f0a0ad5 up to
     * 0x7f0a0b64. Sub-prefixes such as barcode, qr_display, quick_access, resource_link,
     * screenings and status keep related elements together.
     */
    public static final int wp_covid_barcode_bottom_sheet_content = 0x7f0a0ad5;
    public static final int wp_covid_barcode_bottom_sheet_hide_button = 0x7f0a0ad6;
    public static final int wp_covid_barcode_card_image = 0x7f0a0ad7;
    public static final int wp_covid_barcode_card_set_number = 0x7f0a0ad8;
    public static final int wp_covid_qr_display_patient_dob = 0x7f0a0ad9;
    public static final int wp_covid_qr_display_patient_name = 0x7f0a0ada;
    public static final int wp_covid_qr_display_patient_photo = 0x7f0a0adb;
    public static final int wp_covid_quick_access_header = 0x7f0a0adc;
    public static final int wp_covid_resource_link_divider_line = 0x7f0a0add;
    public static final int wp_covid_resource_link_icon = 0x7f0a0ade;
    public static final int wp_covid_resource_link_root = 0x7f0a0adf;
    public static final int wp_covid_resource_link_textview = 0x7f0a0ae0;
    public static final int wp_covid_screenings_card = 0x7f0a0ae1;
    public static final int wp_covid_screenings_list = 0x7f0a0ae2;
    /**
     * The all-results button has a container ID plus separate image and text IDs, so code can
     * reach each child directly instead of walking the button's children by position.
     */
    public static final int wp_covid_status_all_results_button = 0x7f0a0ae3;
    public static final int wp_covid_status_all_results_button_image = 0x7f0a0ae4;
    public static final int wp_covid_status_all_results_button_text = 0x7f0a0ae5;
    public static final int wp_covid_status_animated_content = 0x7f0a0ae6;
    public static final int wp_covid_status_bottom_sheet_details = 0x7f0a0ae7;
    public static final int wp_covid_status_bottom_sheet_hide_button = 0x7f0a0ae8;
    public static final int wp_covid_status_card_patient_dob = 0x7f0a0ae9;
    public static final int wp_covid_status_card_patient_info = 0x7f0a0aea;
    public static final int wp_covid_status_card_patient_name = 0x7f0a0aeb;
    public static final int wp_covid_status_card_patient_photo = 0x7f0a0aec;
    public static final int wp_covid_status_content_list = 0x7f0a0aed;
    public static final int wp_covid_status_content_root = 0x7f0a0aee;
    /**
     * The detail_row IDs cover a card, icons, an info banner with its own buttons, loading view
     * and text, three text levels and a toggle. This is twenty consecutive values from 0x7f0a0aef
     * to 0x7f0a0b02.
     */
    public static final int wp_covid_status_detail_row_card = 0x7f0a0aef;
    public static final int wp_covid_status_detail_row_custom_subtext_holder = 0x7f0a0af0;
    public static final int wp_covid_status_detail_row_icon = 0x7f0a0af1;
    public static final int wp_covid_status_detail_row_info_banner = 0x7f0a0af2;
    public static final int wp_covid_status_detail_row_info_banner_button_holder = 0x7f0a0af3;
    public static final int wp_covid_status_detail_row_info_banner_holder = 0x7f0a0af4;
    public static final int wp_covid_status_detail_row_info_banner_icon = 0x7f0a0af5;
    public static final int wp_covid_status_detail_row_info_banner_loading = 0x7f0a0af6;
    public static final int wp_covid_status_detail_row_info_banner_primary_button = 0x7f0a0af7;
    public static final int wp_covid_status_detail_row_info_banner_secondary_button = 0x7f0a0af8;
    public static final int wp_covid_status_detail_row_info_banner_text = 0x7f0a0af9;
    public static final int wp_covid_status_detail_row_info_banner_title = 0x7f0a0afa;
    public static final int wp_covid_status_detail_row_primary_content = 0x7f0a0afb;
    public static final int wp_covid_status_detail_row_primary_text = 0x7f0a0afc;
    public static final int wp_covid_status_detail_row_root = 0x7f0a0afd;
    public static final int wp_covid_status_detail_row_secondary_text = 0x7f0a0afe;
    /**
     * The entry index carries into the next byte here. detail_row_simple_subtext is 0x7f0a0aff
     * (entry 2815), and the next name, detail_row_subtext_section, is 0x7f0a0b00 (entry 2816). The
     * values stay contiguous across the boundary.
     */
    public static final int wp_covid_status_detail_row_simple_subtext = 0x7f0a0aff;
    public static final int wp_covid_status_detail_row_subtext_section = 0x7f0a0b00;
    public static final int wp_covid_status_detail_row_tertiary_text = 0x7f0a0b01;
    public static final int wp_covid_status_detail_row_toggle = 0x7f0a0b02;
    public static final int wp_covid_status_details_holder = 0x7f0a0b03;
    public static final int wp_covid_status_disclaimer_divider = 0x7f0a0b04;
    /**
     * The enable_prelogin banner entries include a holder, an icon, text, a dismiss button and a
     * learn-more button. The status_preview entries that follow sort after them because "s"
     * follows "p".
     */
    public static final int wp_covid_status_enable_prelogin_banner = 0x7f0a0b05;
    public static final int wp_covid_status_enable_prelogin_banner_holder = 0x7f0a0b06;
    public static final int wp_covid_status_enable_prelogin_banner_icon = 0x7f0a0b07;
    public static final int wp_covid_status_enable_prelogin_banner_text = 0x7f0a0b08;
    public static final int wp_covid_status_enable_prelogin_dismiss_button = 0x7f0a0b09;
    public static final int wp_covid_status_enable_prelogin_learnmore_button = 0x7f0a0b0a;
    public static final int wp_covid_status_enable_status_preview_container = 0x7f0a0b0b;
    public static final int wp_covid_status_enable_status_preview_toggle = 0x7f0a0b0c;
    public static final int wp_covid_status_errortext = 0x7f0a0b0d;
    public static final int wp_covid_status_h2g_banner = 0x7f0a0b0e;
    /**
     * The hx_ entries come in results, screenings and status subgroups. Each list has its own
     * header, list and disclaimer ID, so the results and screenings sections can be found and
     * changed separately.
     */
    public static final int wp_covid_status_hx_result_divider = 0x7f0a0b0f;
    public static final int wp_covid_status_hx_result_text = 0x7f0a0b10;
    public static final int wp_covid_status_hx_results = 0x7f0a0b11;
    public static final int wp_covid_status_hx_results_disclaimer = 0x7f0a0b12;
    public static final int wp_covid_status_hx_results_header = 0x7f0a0b13;
    public static final int wp_covid_status_hx_results_list = 0x7f0a0b14;
    public static final int wp_covid_status_hx_screenings = 0x7f0a0b15;
    public static final int wp_covid_status_hx_screenings_disclaimer = 0x7f0a0b16;
    public static final int wp_covid_status_hx_screenings_header = 0x7f0a0b17;
    public static final int wp_covid_status_hx_screenings_list = 0x7f0a0b18;
    public static final int wp_covid_status_hx_status_icon = 0x7f0a0b19;
    public static final int wp_covid_status_hx_status_primary_text = 0x7f0a0b1a;
    public static final int wp_covid_status_hx_status_subtext = 0x7f0a0b1b;
    /**
     * wp_covid_status_loading_frame and wp_covid_status_loadingview are distinct values
     * (0x7f0a0b1c and 0x7f0a0b1d). Code that shows or hides one has no effect on the other.
     */
    public static final int wp_covid_status_loading_frame = 0x7f0a0b1c;
    public static final int wp_covid_status_loadingview = 0x7f0a0b1d;
    public static final int wp_covid_status_main_button_holder = 0x7f0a0b1e;
    public static final int wp_covid_status_qr_codes_button = 0x7f0a0b1f;
    public static final int wp_covid_status_quick_access_options = 0x7f0a0b20;
    public static final int wp_covid_status_resources = 0x7f0a0b21;
    public static final int wp_covid_status_resources_list = 0x7f0a0b22;
    public static final int wp_covid_status_resources_list_header = 0x7f0a0b23;
    public static final int wp_covid_status_resources_top_divider = 0x7f0a0b24;
    public static final int wp_covid_status_results_header = 0x7f0a0b25;
    public static final int wp_covid_status_screening_link = 0x7f0a0b26;
    public static final int wp_covid_status_screening_link_divider = 0x7f0a0b27;
    public static final int wp_covid_status_screening_link_image = 0x7f0a0b28;
    public static final int wp_covid_status_screening_link_text = 0x7f0a0b29;
    public static final int wp_covid_status_screening_subtext = 0x7f0a0b2a;
    public static final int wp_covid_status_screening_subtext_container = 0x7f0a0b2b;
    public static final int wp_covid_status_screening_subtext_holder = 0x7f0a0b2c;
    public static final int wp_covid_status_screenings_header = 0x7f0a0b2d;
    public static final int wp_covid_status_screenings_holder = 0x7f0a0b2e;
    public static final int wp_covid_status_share_button = 0x7f0a0b2f;
    public static final int wp_covid_status_test_details_container = 0x7f0a0b30;
    public static final int wp_covid_status_test_results_holder = 0x7f0a0b31;
    public static final int wp_covid_status_test_subtext = 0x7f0a0b32;
    /**
     * The test_subtext fields come in value and label pairs: collected, name, performed, resulted
     * and status. Each value ID sorts just before its label because the bare name is a prefix of
     * the name ending in _label.
     */
    public static final int wp_covid_status_test_subtext_collected = 0x7f0a0b33;
    public static final int wp_covid_status_test_subtext_collected_label = 0x7f0a0b34;
    public static final int wp_covid_status_test_subtext_container = 0x7f0a0b35;
    public static final int wp_covid_status_test_subtext_holder = 0x7f0a0b36;
    public static final int wp_covid_status_test_subtext_name = 0x7f0a0b37;
    public static final int wp_covid_status_test_subtext_name_label = 0x7f0a0b38;
    public static final int wp_covid_status_test_subtext_performed = 0x7f0a0b39;
    public static final int wp_covid_status_test_subtext_performed_label = 0x7f0a0b3a;
    public static final int wp_covid_status_test_subtext_resulted = 0x7f0a0b3b;
    public static final int wp_covid_status_test_subtext_resulted_label = 0x7f0a0b3c;
    public static final int wp_covid_status_test_subtext_status = 0x7f0a0b3d;
    public static final int wp_covid_status_test_subtext_status_label = 0x7f0a0b3e;
    public static final int wp_covid_status_vaccinations_holder = 0x7f0a0b3f;
    /**
     * The vaccine_dose IDs run from 0x7f0a0b40 to 0x7f0a0b5b, twenty-eight values. They cover a
     * warning, two banners with their parts, a button holder with confirm and delete actions, and
     * the dose detail fields.
     */
    public static final int wp_covid_status_vaccine_dose_not_shareable_warning = 0x7f0a0b40;
    public static final int wp_covid_status_vaccine_dose_subtext_banner = 0x7f0a0b41;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_holder = 0x7f0a0b42;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_icon = 0x7f0a0b43;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_loading = 0x7f0a0b44;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_text = 0x7f0a0b45;
    public static final int wp_covid_status_vaccine_dose_subtext_banner_title = 0x7f0a0b46;
    public static final int wp_covid_status_vaccine_dose_subtext_bannercard = 0x7f0a0b47;
    public static final int wp_covid_status_vaccine_dose_subtext_button_holder = 0x7f0a0b48;
    public static final int wp_covid_status_vaccine_dose_subtext_confirm_vaccination = 0x7f0a0b49;
    public static final int wp_covid_status_vaccine_dose_subtext_delete_vaccination = 0x7f0a0b4a;
    public static final int wp_covid_status_vaccine_dose_subtext_dose_date = 0x7f0a0b4b;
    public static final int wp_covid_status_vaccine_dose_subtext_dose_details_container = 0x7f0a0b4c;
    /**
     * Dose details repeat the value-then-label pattern: givenby, location, lot, manufacturer and
     * name, each followed by its _label twin.
     */
    public static final int wp_covid_status_vaccine_dose_subtext_givenby = 0x7f0a0b4d;
    public static final int wp_covid_status_vaccine_dose_subtext_givenby_label = 0x7f0a0b4e;
    public static final int wp_covid_status_vaccine_dose_subtext_location = 0x7f0a0b4f;
    public static final int wp_covid_status_vaccine_dose_subtext_location_label = 0x7f0a0b50;
    public static final int wp_covid_status_vaccine_dose_subtext_lot = 0x7f0a0b51;
    public static final int wp_covid_status_vaccine_dose_subtext_lot_label = 0x7f0a0b52;
    public static final int wp_covid_status_vaccine_dose_subtext_manufacturer = 0x7f0a0b53;
    public static final int wp_covid_status_vaccine_dose_subtext_manufacturer_label = 0x7f0a0b54;
    public static final int wp_covid_status_vaccine_dose_subtext_name = 0x7f0a0b55;
    public static final int wp_covid_status_vaccine_dose_subtext_name_label = 0x7f0a0b56;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner = 0x7f0a0b57;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_button = 0x7f0a0b58;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_icon = 0x7f0a0b59;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_text = 0x7f0a0b5a;
    public static final int wp_covid_status_vaccine_dose_subtext_status_banner_title = 0x7f0a0b5b;
    /**
     * The two view_ link sets (full test details and screening) each have a root, an icon and a
     * text ID. They are split by wp_covid_status_view_options_card, which sorts between them
     * because "o" falls between "f" and "s".
     */
    public static final int wp_covid_status_view_full_test_details_link = 0x7f0a0b5c;
    public static final int wp_covid_status_view_full_test_details_link_icon = 0x7f0a0b5d;
    public static final int wp_covid_status_view_full_test_details_link_text = 0x7f0a0b5e;
    public static final int wp_covid_status_view_options_card = 0x7f0a0b5f;
    public static final int wp_covid_status_view_screening_link = 0x7f0a0b60;
    public static final int wp_covid_status_view_screening_link_icon = 0x7f0a0b61;
    public static final int wp_covid_status_view_screening_link_text = 0x7f0a0b62;
    public static final int wp_covid_test_results_card = 0x7f0a0b63;
    public static final int wp_covid_vaccinations_card = 0x7f0a0b64;
    /**
     * The cpn IDs are ints like all the others. Their names end in fragment, but nothing in the
     * value separates them from view IDs.
     */
    public static final int wp_cpn_manage_reminders_fragment = 0x7f0a0b65;
    public static final int wp_cpn_time_zone_settings_fragment = 0x7f0a0b66;
    public static final int wp_current_container = 0x7f0a0b67;
    public static final int wp_current_header = 0x7f0a0b68;
    public static final int wp_custom_disclaimer_text = 0x7f0a0b69;
    /**
     * wp_data_label and the three data_switch IDs are consecutive. The bare wp_data_switch
     * precedes its _container and _root variants because it is their prefix.
     */
    public static final int wp_data_label = 0x7f0a0b6a;
    public static final int wp_data_switch = 0x7f0a0b6b;
    public static final int wp_data_switch_container = 0x7f0a0b6c;
    public static final int wp_data_switch_root = 0x7f0a0b6d;
    public static final int wp_date_provider_image_barrier = 0x7f0a0b6e;
    public static final int wp_date_sent = 0x7f0a0b6f;
    public static final int wp_date_stack = 0x7f0a0b70;
    public static final int wp_date_view = 0x7f0a0b71;
    /**
     * Separate day, month and year IDs follow the wp_date_view container, so each date part can be
     * set on its own.
     */
    public static final int wp_date_view_day = 0x7f0a0b72;
    public static final int wp_date_view_month = 0x7f0a0b73;
    public static final int wp_date_view_year = 0x7f0a0b74;
    public static final int wp_datepickerdialog_datepicker = 0x7f0a0b75;
    public static final int wp_day_week_month_year_layout = 0x7f0a0b76;
    public static final int wp_day_week_month_year_tablayout = 0x7f0a0b77;
    public static final int wp_day_week_month_year_text = 0x7f0a0b78;
    public static final int wp_deactivate_act_button = 0x7f0a0b79;
    /**
     * The debug entries (cookies, fastkeepalive, logout_request, manager, nocacheurls, string)
     * take 0x7f0a0b7a to 0x7f0a0b7f. Like every other constant, they are present wherever this
     * class is.
     */
    public static final int wp_debug_cookies = 0x7f0a0b7a;
    public static final int wp_debug_fastkeepalive = 0x7f0a0b7b;
    public static final int wp_debug_logout_request = 0x7f0a0b7c;
    public static final int wp_debug_manager = 0x7f0a0b7d;
    public static final int wp_debug_nocacheurls = 0x7f0a0b7e;
    public static final int wp_debug_string = 0x7f0a0b7f;
    public static final int wp_decline_button = 0x7f0a0b80;
    public static final int wp_decline_offer_text_view_button = 0x7f0a0b81;
    /**
     * The default_person IDs cover an icon, a row label, a setting container with its description,
     * and a subtitle, in character-code order.
     */
    public static final int wp_default_person_icon = 0x7f0a0b82;
    public static final int wp_default_person_rowlabel = 0x7f0a0b83;
    public static final int wp_default_person_setting_container = 0x7f0a0b84;
    public static final int wp_default_person_setting_description = 0x7f0a0b85;
    public static final int wp_default_person_subtitle = 0x7f0a0b86;
    public static final int wp_delinquency = 0x7f0a0b87;
    public static final int wp_deliverymethod_address = 0x7f0a0b88;
    public static final int wp_deliverymethod_container = 0x7f0a0b89;
    public static final int wp_deliverymethod_name = 0x7f0a0b8a;
    /**
     * The department entries sort by the word after wp_department_: address_label, container,
     * label, name, name_label, phone_label, subtext. The bare wp_department_name therefore sits
     * between label and name_label.
     */
    public static final int wp_department_address_label = 0x7f0a0b8b;
    public static final int wp_department_container = 0x7f0a0b8c;
    public static final int wp_department_label = 0x7f0a0b8d;
    public static final int wp_department_name = 0x7f0a0b8e;
    public static final int wp_department_name_label = 0x7f0a0b8f;
    public static final int wp_department_phone_label = 0x7f0a0b90;
    public static final int wp_department_subtext = 0x7f0a0b91;
    public static final int wp_description_text_view = 0x7f0a0b92;
    public static final int wp_detail_label = 0x7f0a0b93;
    public static final int wp_detail_view_container = 0x7f0a0b94;
    public static final int wp_details_container = 0x7f0a0b95;
    public static final int wp_details_text = 0x7f0a0b96;
    public static final int wp_device_container = 0x7f0a0b97;
    public static final int wp_device_removealllogins = 0x7f0a0b98;
    public static final int wp_device_removeallloginstext = 0x7f0a0b99;
    /**
     * This is the last constant, 0x7f0a0b9a, entry 0x0b9a or 2970. From 2662 to 2970 gives 309
     * values, which matches the 309 fields in the class, so no number is skipped or reused. Any
     * new ID placed in this range would collide with an existing one.
     */
    public static final int wp_device_root = 0x7f0a0b9a;
}
