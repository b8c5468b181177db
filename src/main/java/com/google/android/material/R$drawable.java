/*
 * Maps drawable resource names to fixed integer IDs so other code can name an image, shape or
 * animation by a constant. Every field is a public static final int with a constant initializer,
 * so the Java compiler copies each value into the classes that read it rather than reading this
 * class at run time. All values share the prefix 0x7f08 and differ only in their lower 16 bits,
 * and the class holds no state or behaviour beyond them.
 */
package com.google.android.material;

/**
 * Declared final so it cannot be subclassed; its fields appear in ascending ID order, and that
 * order also follows the field names alphabetically, from abc_ab_share_pack_mtrl_alpha at
 * 0x7f080041 to tooltip_frame_light at 0x7f0804d1.
 */
public final class R$drawable {
  /**
   * 0x7f080041 is 2131230785 in decimal; since the top byte 0x7f is below 0x80, every ID in this
   * class is a positive int and none is zero.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080041;
  public static final int abc_action_bar_item_background_material = 0x7f080042;
  public static final int abc_btn_borderless_material = 0x7f080043;
  public static final int abc_btn_check_material = 0x7f080044;
  public static final int abc_btn_check_material_anim = 0x7f080045;
  /**
   * The _000 and _015 pair here, like the _00001 and _00012 pair further down, differs only in a
   * numeric name suffix and takes consecutive IDs, 0x7f080046 and 0x7f080047.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080046;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080047;
  public static final int abc_btn_colored_material = 0x7f080048;
  public static final int abc_btn_default_mtrl_shape = 0x7f080049;
  public static final int abc_btn_radio_material = 0x7f08004a;
  public static final int abc_btn_radio_material_anim = 0x7f08004b;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08004c;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08004d;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08004e;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08004f;
  public static final int abc_cab_background_internal_bg = 0x7f080050;
  public static final int abc_cab_background_top_material = 0x7f080051;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080052;
  public static final int abc_control_background_material = 0x7f080053;
  public static final int abc_dialog_material_background = 0x7f080054;
  public static final int abc_edit_text_material = 0x7f080055;
  public static final int abc_ic_ab_back_material = 0x7f080056;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080057;
  public static final int abc_ic_clear_material = 0x7f080058;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080059;
  public static final int abc_ic_go_search_api_material = 0x7f08005a;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08005b;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08005c;
  public static final int abc_ic_menu_overflow_material = 0x7f08005d;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08005e;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08005f;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080060;
  public static final int abc_ic_search_api_material = 0x7f080061;
  public static final int abc_ic_voice_search_api_material = 0x7f080062;
  public static final int abc_item_background_holo_dark = 0x7f080063;
  public static final int abc_item_background_holo_light = 0x7f080064;
  public static final int abc_list_divider_material = 0x7f080065;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080066;
  public static final int abc_list_focused_holo = 0x7f080067;
  public static final int abc_list_longpressed_holo = 0x7f080068;
  public static final int abc_list_pressed_holo_dark = 0x7f080069;
  public static final int abc_list_pressed_holo_light = 0x7f08006a;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08006b;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08006c;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08006d;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08006e;
  public static final int abc_list_selector_holo_dark = 0x7f08006f;
  public static final int abc_list_selector_holo_light = 0x7f080070;
  /**
   * Name endings such as _mult, _alpha or _material carry no meaning in this class: each field is
   * just an int, and the drawable's format is known only from the resource that the ID names.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080071;
  public static final int abc_popup_background_mtrl_mult = 0x7f080072;
  public static final int abc_ratingbar_indicator_material = 0x7f080073;
  public static final int abc_ratingbar_material = 0x7f080074;
  public static final int abc_ratingbar_small_material = 0x7f080075;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080076;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080077;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080078;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080079;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08007a;
  public static final int abc_seekbar_thumb_material = 0x7f08007b;
  public static final int abc_seekbar_tick_mark_material = 0x7f08007c;
  public static final int abc_seekbar_track_material = 0x7f08007d;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08007e;
  public static final int abc_spinner_textfield_background_material = 0x7f08007f;
  public static final int abc_star_black_48dp = 0x7f080080;
  public static final int abc_star_half_black_48dp = 0x7f080081;
  public static final int abc_switch_thumb_material = 0x7f080082;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080083;
  public static final int abc_tab_indicator_material = 0x7f080084;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080085;
  public static final int abc_text_cursor_material = 0x7f080086;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080087;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080088;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080089;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08008a;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08008b;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08008c;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008d;
  public static final int abc_textfield_search_material = 0x7f08008e;
  public static final int abc_vector_test = 0x7f08008f;
  /**
   * The sequence jumps here from 0x7f08008f to 0x7f0800a1, a step of 0x12 or 18, so IDs are sorted
   * but not contiguous and no ID should be computed from another by adding an offset.
   */
  public static final int avd_hide_password = 0x7f0800a1;
  public static final int avd_show_password = 0x7f0800a2;
  /**
   * Checkbox entries form a state pair and a transition pair: checked and unchecked, plus one
   * animation for each direction between them, at 0x7f0800e0 through 0x7f0800e3.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800e0;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800e1;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800e2;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800e3;
  /**
   * From 0x7f0800e3 above to 0x7f0800e5 the value 0x7f0800e4 is skipped, so even neighbouring
   * groups may not be one apart; the radio entries then repeat the checkbox layout of two states
   * and two transitions.
   */
  public static final int btn_radio_off_mtrl = 0x7f0800e5;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800e6;
  public static final int btn_radio_on_mtrl = 0x7f0800e7;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800e8;
  /**
   * After 0x7f0800e8 the next value is 0x7f080154, a step of 0x6c or 108.
   */
  public static final int design_fab_background = 0x7f080154;
  public static final int design_ic_visibility = 0x7f080155;
  public static final int design_ic_visibility_off = 0x7f080156;
  /**
   * design_password_eye at 0x7f080157 and m3_password_eye at 0x7f0802ed are distinct IDs; which
   * one a caller gets depends only on which constant it references.
   */
  public static final int design_password_eye = 0x7f080157;
  public static final int design_snackbar_background = 0x7f080158;
  /**
   * The ic_ entries spread from 0x7f080247 to 0x7f0802c1 with uneven steps, for example 0x1d or 29
   * between this field and the next.
   */
  public static final int ic_arrow_back_black_24 = 0x7f080247;
  public static final int ic_clear_black_24 = 0x7f080264;
  public static final int ic_clock_black_24dp = 0x7f080267;
  public static final int ic_keyboard_black_24dp = 0x7f08028c;
  /**
   * Because the value is inlined, a caller compiled while this field held 0x7f080298 keeps using
   * 0x7f080298 after the field changes, until that caller is compiled again.
   */
  public static final int ic_m3_chip_check = 0x7f080298;
  public static final int ic_m3_chip_checked_circle = 0x7f080299;
  public static final int ic_m3_chip_close = 0x7f08029a;
  public static final int ic_mtrl_checked_circle = 0x7f0802a1;
  public static final int ic_mtrl_chip_checked_black = 0x7f0802a2;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0802a3;
  public static final int ic_mtrl_chip_close_circle = 0x7f0802a4;
  public static final int ic_search_black_24 = 0x7f0802c1;
  /**
   * The m3_ entries fill 0x7f0802e9 through 0x7f0802f4 without a gap: twelve consecutive values
   * for twelve fields.
   */
  public static final int m3_appbar_background = 0x7f0802e9;
  public static final int m3_avd_hide_password = 0x7f0802ea;
  public static final int m3_avd_show_password = 0x7f0802eb;
  public static final int m3_bottom_sheet_drag_handle = 0x7f0802ec;
  public static final int m3_password_eye = 0x7f0802ed;
  public static final int m3_popupmenu_background_overlay = 0x7f0802ee;
  public static final int m3_radiobutton_ripple = 0x7f0802ef;
  public static final int m3_selection_control_ripple = 0x7f0802f0;
  public static final int m3_tabs_background = 0x7f0802f1;
  public static final int m3_tabs_line_indicator = 0x7f0802f2;
  public static final int m3_tabs_rounded_line_indicator = 0x7f0802f3;
  public static final int m3_tabs_transparent_background = 0x7f0802f4;
  /**
   * The step from 0x7f0802f4 to 0x7f0802fb leaves six values between the two that no field in this
   * class holds.
   */
  public static final int material_cursor_drawable = 0x7f0802fb;
  public static final int material_ic_calendar_black_24dp = 0x7f0802fc;
  public static final int material_ic_clear_black_24dp = 0x7f0802fd;
  public static final int material_ic_edit_black_24dp = 0x7f0802fe;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802ff;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080300;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080301;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080302;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080303;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080304;
  /**
   * The mtrl_ entries run unbroken from 0x7f080379 to 0x7f08039d, 37 consecutive IDs for 37
   * fields.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f080379;
  public static final int mtrl_checkbox_button = 0x7f08037a;
  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f08037b;
  public static final int mtrl_checkbox_button_icon = 0x7f08037c;
  /**
   * Each ordered pair of the states checked, unchecked and indeterminate has its own icon
   * transition ID, six in all from 0x7f08037d to 0x7f080382, next to the plain icon entry and the
   * two button-level transitions.
   */
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08037d;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f08037e;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f08037f;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080380;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080381;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080382;
  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080383;
  public static final int mtrl_dialog_background = 0x7f080384;
  public static final int mtrl_dropdown_arrow = 0x7f080385;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080386;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080387;
  public static final int mtrl_ic_cancel = 0x7f080388;
  public static final int mtrl_ic_check_mark = 0x7f080389;
  public static final int mtrl_ic_checkbox_checked = 0x7f08038a;
  public static final int mtrl_ic_checkbox_unchecked = 0x7f08038b;
  public static final int mtrl_ic_error = 0x7f08038c;
  public static final int mtrl_ic_indeterminate = 0x7f08038d;
  public static final int mtrl_navigation_bar_item_background = 0x7f08038e;
  public static final int mtrl_popupmenu_background = 0x7f08038f;
  public static final int mtrl_popupmenu_background_overlay = 0x7f080390;
  /**
   * Like the checkbox icons, the switch thumb has one ID for each of checked, pressed and
   * unchecked and one for each ordered pair of them, six in all, plus the plain mtrl_switch_thumb
   * entry.
   */
  public static final int mtrl_switch_thumb = 0x7f080391;
  public static final int mtrl_switch_thumb_checked = 0x7f080392;
  public static final int mtrl_switch_thumb_checked_pressed = 0x7f080393;
  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080394;
  public static final int mtrl_switch_thumb_pressed = 0x7f080395;
  public static final int mtrl_switch_thumb_pressed_checked = 0x7f080396;
  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080397;
  public static final int mtrl_switch_thumb_unchecked = 0x7f080398;
  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080399;
  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f08039a;
  public static final int mtrl_switch_track = 0x7f08039b;
  public static final int mtrl_switch_track_decoration = 0x7f08039c;
  public static final int mtrl_tabs_default_indicator = 0x7f08039d;
  public static final int navigation_empty_icon = 0x7f0803a5;
  public static final int notification_action_background = 0x7f0803a9;
  public static final int notification_bg = 0x7f0803aa;
  public static final int notification_bg_low = 0x7f0803ab;
  public static final int notification_bg_low_normal = 0x7f0803ac;
  public static final int notification_bg_low_pressed = 0x7f0803ad;
  public static final int notification_bg_normal = 0x7f0803ae;
  public static final int notification_bg_normal_pressed = 0x7f0803af;
  public static final int notification_icon_background = 0x7f0803b0;
  /**
   * The notification_ entries run consecutively from 0x7f0803a9 to 0x7f0803b0, then resume at
   * 0x7f0803b2 here, so the names sharing that prefix do not form one unbroken range.
   */
  public static final int notification_template_icon_bg = 0x7f0803b2;
  public static final int notification_template_icon_low_bg = 0x7f0803b3;
  public static final int notification_tile_bg = 0x7f0803b4;
  public static final int notify_panel_notification_icon_bg = 0x7f0803b5;
  /**
   * From notify_panel_notification_icon_bg at 0x7f0803b5 the numbering jumps to 0x7f0804c8, a step
   * of 0x113 or 275; test_level_drawable is otherwise an ordinary public constant like the rest.
   */
  public static final int test_level_drawable = 0x7f0804c8;
  /**
   * The dark and light tooltip frames are separate IDs one apart, and nothing in this class
   * chooses between them.
   */
  public static final int tooltip_frame_dark = 0x7f0804d0;
  public static final int tooltip_frame_light = 0x7f0804d1;
  
  /**
   * The only constructor is private, so code outside the class cannot create instances; every use
   * goes through the static fields.
   */
  private R$drawable() {}
}
