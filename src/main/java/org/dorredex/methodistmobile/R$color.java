/*
 * Declares 1,580 named int constants. Their values start at 0x7f050000 and rise by exactly one
 * with each declaration, ending at 0x7f05062b, so no two names share a value and each value equals
 * 0x7f050000 plus the number of constants declared before it. Each constant is a static final int
 * set from a literal, so the compiler copies its value into every class that reads it, and a
 * changed value reaches only callers that are recompiled. The constants fall into runs that share
 * a name prefix. The class holds no state and can be neither instantiated nor subclassed.
 */
package org.dorredex.methodistmobile;

/**
 * The class is final and its only constructor is private, so it exists purely as a namespace for
 * the constants; callers write R$color.name. Every value is a compile-time constant expression, so
 * any of them may serve as a case label, and because the values are unique, any set of them can
 * share one switch without duplicate-label errors.
 */
public final class R$color {
  /**
   * The Branding_ run fills offsets 0 through 28 (0x7f050000 to 0x7f05001c), 29 constants in all.
   * This first constant is the base value itself, with offset 0.
   */
  public static final int Branding_ApplicationColorPrimary = 0x7f050000;
  
  /**
   * Values follow the spelling of the names inside this run. The Dark variant sits at 0x7f050001,
   * one above the plain ApplicationColorPrimary at 0x7f050000, because it extends that name.
   */
  public static final int Branding_ApplicationColorPrimaryDark = 0x7f050001;
  
  public static final int Branding_BackgroundColor = 0x7f050002;
  
  public static final int Branding_BarButtonColor = 0x7f050003;
  
  public static final int Branding_BarTextColor = 0x7f050004;
  
  public static final int Branding_BarTintColor = 0x7f050005;
  
  public static final int Branding_HeaderBackgroundColor = 0x7f050006;
  
  public static final int Branding_HeaderTextColor = 0x7f050007;
  
  public static final int Branding_InconclusiveButtonColor = 0x7f050008;
  
  public static final int Branding_LauncherIconBackground = 0x7f050009;
  
  public static final int Branding_LinkColor = 0x7f05000a;
  
  public static final int Branding_LoginBackground = 0x7f05000b;
  
  public static final int Branding_LoginButtonColor = 0x7f05000c;
  
  public static final int Branding_LoginButtonTextColor = 0x7f05000d;
  
  public static final int Branding_NegativeButtonColor = 0x7f05000e;
  
  public static final int Branding_NegativeButtonTextColor = 0x7f05000f;
  
  public static final int Branding_NeutralButtonColor = 0x7f050010;
  
  public static final int Branding_NeutralButtonTextColor = 0x7f050011;
  
  public static final int Branding_NotificationColor = 0x7f050012;
  
  public static final int Branding_PositiveButtonColor = 0x7f050013;
  
  public static final int Branding_PositiveButtonTextColor = 0x7f050014;
  
  public static final int Branding_PositiveTextColor = 0x7f050015;
  
  public static final int Branding_SignUpButtonColor = 0x7f050016;
  
  public static final int Branding_SignUpButtonTextColor = 0x7f050017;
  
  public static final int Branding_StatusBarTintColor = 0x7f050018;
  
  public static final int Branding_TabBarSelectedItemColor = 0x7f050019;
  
  /**
   * Worked check of the position rule: this value is 0x7f05001a, an offset of 26, and exactly 26
   * constants precede it in the Branding_ run.
   */
  public static final int Branding_ThemeColor = 0x7f05001a;
  
  public static final int Branding_TintColor = 0x7f05001b;
  
  public static final int Branding_UnreadIndicatorColor = 0x7f05001c;
  
  /**
   * Grey, at 0x7f05001d, is a separate entry from grey30 (0x7f0500dd), grey50, the gray* run,
   * dark_grey and wp_Grey (0x7f0505b2). Names that differ only in case, spelling or prefix never
   * share a value here, so picking the wrong spelling silently selects a different entry.
   */
  public static final int Grey = 0x7f05001d;
  
  /**
   * The abc_ run holds 25 constants at 0x7f05001e through 0x7f050036. Each _dark/_light pair sits
   * side by side with the dark name one lower, for example 0x7f05001e and 0x7f05001f.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f05001e;
  
  public static final int abc_background_cache_hint_selector_material_light = 0x7f05001f;
  
  public static final int abc_btn_colored_borderless_text_material = 0x7f050020;
  
  public static final int abc_btn_colored_text_material = 0x7f050021;
  
  public static final int abc_color_highlight_material = 0x7f050022;
  
  public static final int abc_decor_view_status_guard = 0x7f050023;
  
  public static final int abc_decor_view_status_guard_light = 0x7f050024;
  
  public static final int abc_hint_foreground_material_dark = 0x7f050025;
  
  public static final int abc_hint_foreground_material_light = 0x7f050026;
  
  public static final int abc_primary_text_disable_only_material_dark = 0x7f050027;
  
  public static final int abc_primary_text_disable_only_material_light = 0x7f050028;
  
  public static final int abc_primary_text_material_dark = 0x7f050029;
  
  public static final int abc_primary_text_material_light = 0x7f05002a;
  
  public static final int abc_search_url_text = 0x7f05002b;
  
  public static final int abc_search_url_text_normal = 0x7f05002c;
  
  public static final int abc_search_url_text_pressed = 0x7f05002d;
  
  public static final int abc_search_url_text_selected = 0x7f05002e;
  
  public static final int abc_secondary_text_material_dark = 0x7f05002f;
  
  public static final int abc_secondary_text_material_light = 0x7f050030;
  
  public static final int abc_tint_btn_checkable = 0x7f050031;
  
  public static final int abc_tint_default = 0x7f050032;
  
  public static final int abc_tint_edittext = 0x7f050033;
  
  public static final int abc_tint_seek_thumb = 0x7f050034;
  
  public static final int abc_tint_spinner = 0x7f050035;
  
  public static final int abc_tint_switch_track = 0x7f050036;
  
  /**
   * These two constants form a dark/light pair at 0x7f050037 and 0x7f050038. As in the abc_ run,
   * the _light value is the _dark value plus one.
   */
  public static final int accent_material_dark = 0x7f050037;
  
  public static final int accent_material_light = 0x7f050038;
  
  public static final int android_dialogue_blue = 0x7f050039;
  
  public static final int androidx_core_ripple_material_light = 0x7f05003a;
  
  public static final int androidx_core_secondary_text_default_material_light = 0x7f05003b;
  
  public static final int azure = 0x7f05003c;
  
  public static final int background_color_box = 0x7f05003d;
  
  public static final int background_color_button_cta = 0x7f05003e;
  
  public static final int background_floating_material_dark = 0x7f05003f;
  
  public static final int background_floating_material_light = 0x7f050040;
  
  public static final int background_material_dark = 0x7f050041;
  
  public static final int background_material_light = 0x7f050042;
  
  public static final int biometric_error_color = 0x7f050043;
  
  public static final int black = 0x7f050044;
  
  public static final int black_two = 0x7f050045;
  
  /**
   * The blue run covers ten values, 0x7f050046 to 0x7f05004f. The order follows the text of the
   * suffix, not its number: blue50 lands at 0x7f05004a, between blue400 (0x7f050049) and blue500
   * (0x7f05004b). Stepping by one from blue50 therefore does not walk the shades in numeric order.
   */
  public static final int blue100 = 0x7f050046;
  
  public static final int blue200 = 0x7f050047;
  
  public static final int blue300 = 0x7f050048;
  
  public static final int blue400 = 0x7f050049;
  
  public static final int blue50 = 0x7f05004a;
  
  public static final int blue500 = 0x7f05004b;
  
  public static final int blue600 = 0x7f05004c;
  
  public static final int blue700 = 0x7f05004d;
  
  public static final int blue800 = 0x7f05004e;
  
  public static final int blue900 = 0x7f05004f;
  
  public static final int brandeisBlue = 0x7f050050;
  
  public static final int brightRed = 0x7f050051;
  
  public static final int bright_foreground_disabled_material_dark = 0x7f050052;
  
  public static final int bright_foreground_disabled_material_light = 0x7f050053;
  
  public static final int bright_foreground_inverse_material_dark = 0x7f050054;
  
  public static final int bright_foreground_inverse_material_light = 0x7f050055;
  
  public static final int bright_foreground_material_dark = 0x7f050056;
  
  public static final int bright_foreground_material_light = 0x7f050057;
  
  public static final int browser_actions_bg_grey = 0x7f050058;
  
  public static final int browser_actions_divider_color = 0x7f050059;
  
  public static final int browser_actions_text_color = 0x7f05005a;
  
  public static final int browser_actions_title_color = 0x7f05005b;
  
  public static final int button_background_tint_color_selector = 0x7f05005c;
  
  public static final int button_cta_text_color = 0x7f05005d;
  
  public static final int button_material_dark = 0x7f05005e;
  
  public static final int button_material_light = 0x7f05005f;
  
  public static final int button_stroke_color_selector = 0x7f050060;
  
  public static final int button_text_color_selector = 0x7f050061;
  
  /**
   * This pair sits at 0x7f050062 (answer) and 0x7f050063 (decline). Both are plain values that
   * share nothing with other names beginning with call.
   */
  public static final int call_notification_answer_color = 0x7f050062;
  
  public static final int call_notification_decline_color = 0x7f050063;
  
  public static final int cardview_dark_background = 0x7f050064;
  
  public static final int cardview_light_background = 0x7f050065;
  
  public static final int cardview_shadow_end_color = 0x7f050066;
  
  public static final int cardview_shadow_start_color = 0x7f050067;
  
  public static final int checkbox_color_selector = 0x7f050068;
  
  /**
   * The color* camel-case names occupy 0x7f050069 through 0x7f050070. colorPrimary, at 0x7f05006e,
   * is a different value from Branding_ApplicationColorPrimary at 0x7f050000, so the two names are
   * not interchangeable.
   */
  public static final int colorAccent = 0x7f050069;
  
  public static final int colorActive = 0x7f05006a;
  
  public static final int colorError = 0x7f05006b;
  
  public static final int colorInactive = 0x7f05006c;
  
  public static final int colorLink = 0x7f05006d;
  
  public static final int colorPrimary = 0x7f05006e;
  
  public static final int colorPrimaryDark = 0x7f05006f;
  
  public static final int colorSuccess = 0x7f050070;
  
  public static final int color_disabled = 0x7f050071;
  
  /**
   * The next eleven constants, 0x7f050072 through 0x7f05007c, share one prefix. A dark base name
   * comes first, followed by its _default, _disabled, _focused and _pressed variants. The light
   * set then repeats that layout, and a single _tint entry closes the run. Because of that layout,
   * each light variant is exactly five above its dark counterpart, for example 0x7f050073 and
   * 0x7f050078.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f050072;
  
  public static final int common_google_signin_btn_text_dark_default = 0x7f050073;
  
  public static final int common_google_signin_btn_text_dark_disabled = 0x7f050074;
  
  public static final int common_google_signin_btn_text_dark_focused = 0x7f050075;
  
  public static final int common_google_signin_btn_text_dark_pressed = 0x7f050076;
  
  public static final int common_google_signin_btn_text_light = 0x7f050077;
  
  public static final int common_google_signin_btn_text_light_default = 0x7f050078;
  
  public static final int common_google_signin_btn_text_light_disabled = 0x7f050079;
  
  public static final int common_google_signin_btn_text_light_focused = 0x7f05007a;
  
  public static final int common_google_signin_btn_text_light_pressed = 0x7f05007b;
  
  public static final int common_google_signin_btn_tint = 0x7f05007c;
  
  public static final int coralRed = 0x7f05007d;
  
  public static final int crimsonGlory = 0x7f05007e;
  
  public static final int darGreen = 0x7f05007f;
  
  public static final int darkCerulean = 0x7f050080;
  
  public static final int darkGray = 0x7f050081;
  
  public static final int darkJungleGreen = 0x7f050082;
  
  public static final int dark_blue = 0x7f050083;
  
  public static final int dark_grey = 0x7f050084;
  
  /**
   * debug_mode_bg (0x7f050085) and debug_mode_bg_prod (0x7f050086) are two distinct values. Code
   * reading one of them gets nothing from the other.
   */
  public static final int debug_mode_bg = 0x7f050085;
  
  public static final int debug_mode_bg_prod = 0x7f050086;
  
  /**
   * The design_ run holds 38 constants, 0x7f050087 through 0x7f0500ac. Inside it,
   * design_dark_default_* takes 13 values (0x7f050089 to 0x7f050095) and design_default_* repeats
   * the same 13 suffixes in the same order (0x7f050096 to 0x7f0500a2). So for each suffix, the
   * design_default_ value is the design_dark_default_ value plus 13; background goes from
   * 0x7f050089 to 0x7f050096.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f050087;
  
  public static final int design_box_stroke_color = 0x7f050088;
  
  public static final int design_dark_default_color_background = 0x7f050089;
  
  public static final int design_dark_default_color_error = 0x7f05008a;
  
  public static final int design_dark_default_color_on_background = 0x7f05008b;
  
  public static final int design_dark_default_color_on_error = 0x7f05008c;
  
  public static final int design_dark_default_color_on_primary = 0x7f05008d;
  
  public static final int design_dark_default_color_on_secondary = 0x7f05008e;
  
  public static final int design_dark_default_color_on_surface = 0x7f05008f;
  
  public static final int design_dark_default_color_primary = 0x7f050090;
  
  public static final int design_dark_default_color_primary_dark = 0x7f050091;
  
  public static final int design_dark_default_color_primary_variant = 0x7f050092;
  
  public static final int design_dark_default_color_secondary = 0x7f050093;
  
  public static final int design_dark_default_color_secondary_variant = 0x7f050094;
  
  public static final int design_dark_default_color_surface = 0x7f050095;
  
  public static final int design_default_color_background = 0x7f050096;
  
  public static final int design_default_color_error = 0x7f050097;
  
  public static final int design_default_color_on_background = 0x7f050098;
  
  public static final int design_default_color_on_error = 0x7f050099;
  
  public static final int design_default_color_on_primary = 0x7f05009a;
  
  public static final int design_default_color_on_secondary = 0x7f05009b;
  
  public static final int design_default_color_on_surface = 0x7f05009c;
  
  public static final int design_default_color_primary = 0x7f05009d;
  
  public static final int design_default_color_primary_dark = 0x7f05009e;
  
  public static final int design_default_color_primary_variant = 0x7f05009f;
  
  public static final int design_default_color_secondary = 0x7f0500a0;
  
  public static final int design_default_color_secondary_variant = 0x7f0500a1;
  
  public static final int design_default_color_surface = 0x7f0500a2;
  
  public static final int design_error = 0x7f0500a3;
  
  /**
   * The design_fab_ shadow and stroke names fill 0x7f0500a4 through 0x7f0500aa. They sort by text,
   * so end, mid and start come in that order, and inner comes before outer.
   */
  public static final int design_fab_shadow_end_color = 0x7f0500a4;
  
  public static final int design_fab_shadow_mid_color = 0x7f0500a5;
  
  public static final int design_fab_shadow_start_color = 0x7f0500a6;
  
  public static final int design_fab_stroke_end_inner_color = 0x7f0500a7;
  
  public static final int design_fab_stroke_end_outer_color = 0x7f0500a8;
  
  public static final int design_fab_stroke_top_inner_color = 0x7f0500a9;
  
  public static final int design_fab_stroke_top_outer_color = 0x7f0500aa;
  
  public static final int design_icon_tint = 0x7f0500ab;
  
  public static final int design_snackbar_background_color = 0x7f0500ac;
  
  /**
   * The five elroro_ constants take 0x7f0500ad through 0x7f0500b1. They sit between
   * design_snackbar_background_color (0x7f0500ac) and dim_foreground_disabled_material_dark
   * (0x7f0500b2). A value here is fixed by position in the file, not by how the name would sort.
   */
  public static final int elroro_chat_input_background = 0x7f0500ad;
  
  public static final int elroro_tytocare_button_text_color = 0x7f0500ae;
  
  public static final int elroro_tytocare_status_green = 0x7f0500af;
  
  public static final int elroro_tytocare_status_red = 0x7f0500b0;
  
  public static final int elroro_videocall_background = 0x7f0500b1;
  
  public static final int dim_foreground_disabled_material_dark = 0x7f0500b2;
  
  public static final int dim_foreground_disabled_material_light = 0x7f0500b3;
  
  public static final int dim_foreground_material_dark = 0x7f0500b4;
  
  public static final int dim_foreground_material_light = 0x7f0500b5;
  
  public static final int dim_gray = 0x7f0500b6;
  
  public static final int divider_grey = 0x7f0500b7;
  
  public static final int dodger_blue = 0x7f0500b8;
  
  public static final int error_color_material_dark = 0x7f0500b9;
  
  public static final int error_color_material_light = 0x7f0500ba;
  
  /**
   * The exo_ run holds eight values, 0x7f0500bb through 0x7f0500c2. The opacity-suffixed names are
   * ordinary entries; the numbers in their names play no part in the values.
   */
  public static final int exo_black_opacity_60 = 0x7f0500bb;
  
  public static final int exo_black_opacity_70 = 0x7f0500bc;
  
  public static final int exo_bottom_bar_background = 0x7f0500bd;
  
  public static final int exo_edit_mode_background_color = 0x7f0500be;
  
  public static final int exo_error_message_background_color = 0x7f0500bf;
  
  public static final int exo_styled_error_message_background = 0x7f0500c0;
  
  public static final int exo_white = 0x7f0500c1;
  
  public static final int exo_white_opacity_70 = 0x7f0500c2;
  
  public static final int foreground_material_dark = 0x7f0500c3;
  
  public static final int foreground_material_light = 0x7f0500c4;
  
  public static final int gamboge = 0x7f0500c5;
  
  public static final int ghostWhite = 0x7f0500c6;
  
  /**
   * The gray run has 14 constants at 0x7f0500c7 to 0x7f0500d4. Single-digit names interleave with
   * the hundreds by text order: gray2 (0x7f0500c9) falls between gray100 (0x7f0500c8) and gray200
   * (0x7f0500ca), and gray50 (0x7f0500cf) follows gray400 (0x7f0500ce).
   */
  public static final int gray1 = 0x7f0500c7;
  
  public static final int gray100 = 0x7f0500c8;
  
  public static final int gray2 = 0x7f0500c9;
  
  public static final int gray200 = 0x7f0500ca;
  
  public static final int gray3 = 0x7f0500cb;
  
  public static final int gray300 = 0x7f0500cc;
  
  public static final int gray4 = 0x7f0500cd;
  
  public static final int gray400 = 0x7f0500ce;
  
  public static final int gray50 = 0x7f0500cf;
  
  public static final int gray500 = 0x7f0500d0;
  
  public static final int gray600 = 0x7f0500d1;
  
  public static final int gray700 = 0x7f0500d2;
  
  public static final int gray800 = 0x7f0500d3;
  
  public static final int gray900 = 0x7f0500d4;
  
  /**
   * The green run takes eight values, 0x7f0500d5 through 0x7f0500dc. As with blue, green50
   * (0x7f0500d8) follows green300 (0x7f0500d7) rather than leading the run.
   */
  public static final int green100 = 0x7f0500d5;
  
  public static final int green200 = 0x7f0500d6;
  
  public static final int green300 = 0x7f0500d7;
  
  public static final int green50 = 0x7f0500d8;
  
  public static final int green500 = 0x7f0500d9;
  
  public static final int green600 = 0x7f0500da;
  
  public static final int green700 = 0x7f0500db;
  
  public static final int green800 = 0x7f0500dc;
  
  public static final int grey30 = 0x7f0500dd;
  
  public static final int grey50 = 0x7f0500de;
  
  public static final int grey_cedentials = 0x7f0500df;
  
  public static final int greyish_black = 0x7f0500e0;
  
  public static final int greyish_brown = 0x7f0500e1;
  
  /**
   * This triple runs afternoon (0x7f0500e2), evening (0x7f0500e3), morning (0x7f0500e4). That is
   * alphabetical order, not time-of-day order, so morning holds the highest value. The
   * to_do_background_ and wp_inpatient_header_ triples follow the same pattern.
   */
  public static final int header_background_afternoon = 0x7f0500e2;
  
  public static final int header_background_evening = 0x7f0500e3;
  
  public static final int header_background_morning = 0x7f0500e4;
  
  public static final int highlighted_text_material_dark = 0x7f0500e5;
  
  public static final int highlighted_text_material_light = 0x7f0500e6;
  
  public static final int hint_color = 0x7f0500e7;
  
  public static final int hm_green = 0x7f0500e8;
  
  public static final int hm_grey_text = 0x7f0500e9;
  
  public static final int hm_tier_1 = 0x7f0500ea;
  
  public static final int hm_tier_3 = 0x7f0500eb;
  
  /**
   * Nine icon_*_background constants occupy 0x7f0500ec through 0x7f0500f4 and are ordered by the
   * word between the prefix and the suffix.
   */
  public static final int icon_clipboard_background = 0x7f0500ec;
  
  public static final int icon_door_background = 0x7f0500ed;
  
  public static final int icon_heart_in_hands_background = 0x7f0500ee;
  
  public static final int icon_hospital_bed_background = 0x7f0500ef;
  
  public static final int icon_hospital_building_background = 0x7f0500f0;
  
  public static final int icon_medical_bag_background = 0x7f0500f1;
  
  public static final int icon_pin_background = 0x7f0500f2;
  
  public static final int icon_pin_with_cross_background = 0x7f0500f3;
  
  public static final int icon_stethoscope_background = 0x7f0500f4;
  
  public static final int image_view_color_selector = 0x7f0500f5;
  
  public static final int info_zone_header_text = 0x7f0500f6;
  
  public static final int isabelline = 0x7f0500f7;
  
  public static final int launcher_icon_background = 0x7f0500f8;
  
  public static final int lavendarMist = 0x7f0500f9;
  
  public static final int light_blue_grey = 0x7f0500fa;
  
  public static final int light_gray = 0x7f0500fb;
  
  /**
   * The m3_ run is the largest prefix run in the class: 413 constants from 0x7f0500fc to
   * 0x7f050298, with manatee (0x7f050299) the first value after it.
   */
  public static final int m3_appbar_overlay_color = 0x7f0500fc;
  
  public static final int m3_assist_chip_icon_tint_color = 0x7f0500fd;
  
  public static final int m3_assist_chip_stroke_color = 0x7f0500fe;
  
  public static final int m3_bottom_sheet_drag_handle_color = 0x7f0500ff;
  
  public static final int m3_button_background_color_selector = 0x7f050100;
  
  public static final int m3_button_foreground_color_selector = 0x7f050101;
  
  public static final int m3_button_outline_color_selector = 0x7f050102;
  
  public static final int m3_button_ripple_color = 0x7f050103;
  
  public static final int m3_button_ripple_color_selector = 0x7f050104;
  
  public static final int m3_calendar_item_disabled_text = 0x7f050105;
  
  public static final int m3_calendar_item_stroke_color = 0x7f050106;
  
  public static final int m3_card_foreground_color = 0x7f050107;
  
  public static final int m3_card_ripple_color = 0x7f050108;
  
  public static final int m3_card_stroke_color = 0x7f050109;
  
  public static final int m3_checkbox_button_icon_tint = 0x7f05010a;
  
  public static final int m3_checkbox_button_tint = 0x7f05010b;
  
  public static final int m3_chip_assist_text_color = 0x7f05010c;
  
  public static final int m3_chip_background_color = 0x7f05010d;
  
  public static final int m3_chip_ripple_color = 0x7f05010e;
  
  public static final int m3_chip_stroke_color = 0x7f05010f;
  
  public static final int m3_chip_text_color = 0x7f050110;
  
  public static final int m3_dark_default_color_primary_text = 0x7f050111;
  
  public static final int m3_dark_default_color_secondary_text = 0x7f050112;
  
  public static final int m3_dark_highlighted_text = 0x7f050113;
  
  public static final int m3_dark_hint_foreground = 0x7f050114;
  
  public static final int m3_dark_primary_text_disable_only = 0x7f050115;
  
  public static final int m3_default_color_primary_text = 0x7f050116;
  
  public static final int m3_default_color_secondary_text = 0x7f050117;
  
  public static final int m3_dynamic_dark_default_color_primary_text = 0x7f050118;
  
  public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f050119;
  
  public static final int m3_dynamic_dark_highlighted_text = 0x7f05011a;
  
  public static final int m3_dynamic_dark_hint_foreground = 0x7f05011b;
  
  public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f05011c;
  
  public static final int m3_dynamic_default_color_primary_text = 0x7f05011d;
  
  public static final int m3_dynamic_default_color_secondary_text = 0x7f05011e;
  
  public static final int m3_dynamic_highlighted_text = 0x7f05011f;
  
  public static final int m3_dynamic_hint_foreground = 0x7f050120;
  
  public static final int m3_dynamic_primary_text_disable_only = 0x7f050121;
  
  public static final int m3_efab_ripple_color_selector = 0x7f050122;
  
  public static final int m3_elevated_chip_background_color = 0x7f050123;
  
  public static final int m3_fab_efab_background_color_selector = 0x7f050124;
  
  public static final int m3_fab_efab_foreground_color_selector = 0x7f050125;
  
  public static final int m3_fab_ripple_color_selector = 0x7f050126;
  
  public static final int m3_filled_icon_button_container_color_selector = 0x7f050127;
  
  public static final int m3_highlighted_text = 0x7f050128;
  
  public static final int m3_hint_foreground = 0x7f050129;
  
  public static final int m3_icon_button_icon_color_selector = 0x7f05012a;
  
  public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f05012b;
  
  public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f05012c;
  
  public static final int m3_navigation_bar_ripple_color_selector = 0x7f05012d;
  
  public static final int m3_navigation_item_background_color = 0x7f05012e;
  
  public static final int m3_navigation_item_icon_tint = 0x7f05012f;
  
  public static final int m3_navigation_item_ripple_color = 0x7f050130;
  
  public static final int m3_navigation_item_text_color = 0x7f050131;
  
  public static final int m3_navigation_rail_item_with_indicator_icon_tint = 0x7f050132;
  
  public static final int m3_navigation_rail_item_with_indicator_label_tint = 0x7f050133;
  
  public static final int m3_navigation_rail_ripple_color_selector = 0x7f050134;
  
  public static final int m3_popupmenu_overlay_color = 0x7f050135;
  
  public static final int m3_primary_text_disable_only = 0x7f050136;
  
  public static final int m3_radiobutton_button_tint = 0x7f050137;
  
  public static final int m3_radiobutton_ripple_tint = 0x7f050138;
  
  /**
   * m3_ref_palette_ spans 167 values, 0x7f050139 to 0x7f0501df. black opens it and white closes
   * it. In between, each tonal family lists its numeric suffixes in text order, so neutral4
   * (0x7f05019c) follows neutral30 (0x7f05019b) and precedes neutral40 (0x7f05019d).
   */
  public static final int m3_ref_palette_black = 0x7f050139;
  
  /**
   * The dynamic_neutral family holds 24 tones (0x7f05013a to 0x7f050151), while the variant,
   * primary, secondary and tertiary dynamic families hold 13 each with one shared suffix list. So
   * a suffix moves up 13 per family: dynamic_primary40 is 0x7f050164, dynamic_secondary40
   * 0x7f050171 and dynamic_tertiary40 0x7f05017e.
   */
  public static final int m3_ref_palette_dynamic_neutral0 = 0x7f05013a;
  
  public static final int m3_ref_palette_dynamic_neutral10 = 0x7f05013b;
  
  public static final int m3_ref_palette_dynamic_neutral100 = 0x7f05013c;
  
  public static final int m3_ref_palette_dynamic_neutral12 = 0x7f05013d;
  
  public static final int m3_ref_palette_dynamic_neutral17 = 0x7f05013e;
  
  public static final int m3_ref_palette_dynamic_neutral20 = 0x7f05013f;
  
  public static final int m3_ref_palette_dynamic_neutral22 = 0x7f050140;
  
  public static final int m3_ref_palette_dynamic_neutral24 = 0x7f050141;
  
  public static final int m3_ref_palette_dynamic_neutral30 = 0x7f050142;
  
  public static final int m3_ref_palette_dynamic_neutral4 = 0x7f050143;
  
  public static final int m3_ref_palette_dynamic_neutral40 = 0x7f050144;
  
  public static final int m3_ref_palette_dynamic_neutral50 = 0x7f050145;
  
  public static final int m3_ref_palette_dynamic_neutral6 = 0x7f050146;
  
  public static final int m3_ref_palette_dynamic_neutral60 = 0x7f050147;
  
  public static final int m3_ref_palette_dynamic_neutral70 = 0x7f050148;
  
  public static final int m3_ref_palette_dynamic_neutral80 = 0x7f050149;
  
  public static final int m3_ref_palette_dynamic_neutral87 = 0x7f05014a;
  
  public static final int m3_ref_palette_dynamic_neutral90 = 0x7f05014b;
  
  public static final int m3_ref_palette_dynamic_neutral92 = 0x7f05014c;
  
  public static final int m3_ref_palette_dynamic_neutral94 = 0x7f05014d;
  
  public static final int m3_ref_palette_dynamic_neutral95 = 0x7f05014e;
  
  public static final int m3_ref_palette_dynamic_neutral96 = 0x7f05014f;
  
  public static final int m3_ref_palette_dynamic_neutral98 = 0x7f050150;
  
  public static final int m3_ref_palette_dynamic_neutral99 = 0x7f050151;
  
  public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f050152;
  
  public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f050153;
  
  public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f050154;
  
  public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f050155;
  
  public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f050156;
  
  public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f050157;
  
  public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f050158;
  
  public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f050159;
  
  public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f05015a;
  
  public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f05015b;
  
  public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f05015c;
  
  public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f05015d;
  
  public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f05015e;
  
  public static final int m3_ref_palette_dynamic_primary0 = 0x7f05015f;
  
  public static final int m3_ref_palette_dynamic_primary10 = 0x7f050160;
  
  public static final int m3_ref_palette_dynamic_primary100 = 0x7f050161;
  
  public static final int m3_ref_palette_dynamic_primary20 = 0x7f050162;
  
  public static final int m3_ref_palette_dynamic_primary30 = 0x7f050163;
  
  public static final int m3_ref_palette_dynamic_primary40 = 0x7f050164;
  
  public static final int m3_ref_palette_dynamic_primary50 = 0x7f050165;
  
  public static final int m3_ref_palette_dynamic_primary60 = 0x7f050166;
  
  public static final int m3_ref_palette_dynamic_primary70 = 0x7f050167;
  
  public static final int m3_ref_palette_dynamic_primary80 = 0x7f050168;
  
  public static final int m3_ref_palette_dynamic_primary90 = 0x7f050169;
  
  public static final int m3_ref_palette_dynamic_primary95 = 0x7f05016a;
  
  public static final int m3_ref_palette_dynamic_primary99 = 0x7f05016b;
  
  public static final int m3_ref_palette_dynamic_secondary0 = 0x7f05016c;
  
  public static final int m3_ref_palette_dynamic_secondary10 = 0x7f05016d;
  
  public static final int m3_ref_palette_dynamic_secondary100 = 0x7f05016e;
  
  public static final int m3_ref_palette_dynamic_secondary20 = 0x7f05016f;
  
  public static final int m3_ref_palette_dynamic_secondary30 = 0x7f050170;
  
  public static final int m3_ref_palette_dynamic_secondary40 = 0x7f050171;
  
  public static final int m3_ref_palette_dynamic_secondary50 = 0x7f050172;
  
  public static final int m3_ref_palette_dynamic_secondary60 = 0x7f050173;
  
  public static final int m3_ref_palette_dynamic_secondary70 = 0x7f050174;
  
  public static final int m3_ref_palette_dynamic_secondary80 = 0x7f050175;
  
  public static final int m3_ref_palette_dynamic_secondary90 = 0x7f050176;
  
  public static final int m3_ref_palette_dynamic_secondary95 = 0x7f050177;
  
  public static final int m3_ref_palette_dynamic_secondary99 = 0x7f050178;
  
  public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f050179;
  
  public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f05017a;
  
  public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f05017b;
  
  public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f05017c;
  
  public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f05017d;
  
  public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f05017e;
  
  public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f05017f;
  
  public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f050180;
  
  public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f050181;
  
  public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f050182;
  
  public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f050183;
  
  public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f050184;
  
  public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f050185;
  
  /**
   * The error family takes 13 values, 0x7f050186 to 0x7f050192, using the same 13 suffixes as the
   * dynamic families above. error40, at 0x7f05018b, is the sixth entry.
   */
  public static final int m3_ref_palette_error0 = 0x7f050186;
  
  public static final int m3_ref_palette_error10 = 0x7f050187;
  
  public static final int m3_ref_palette_error100 = 0x7f050188;
  
  public static final int m3_ref_palette_error20 = 0x7f050189;
  
  public static final int m3_ref_palette_error30 = 0x7f05018a;
  
  public static final int m3_ref_palette_error40 = 0x7f05018b;
  
  public static final int m3_ref_palette_error50 = 0x7f05018c;
  
  public static final int m3_ref_palette_error60 = 0x7f05018d;
  
  public static final int m3_ref_palette_error70 = 0x7f05018e;
  
  public static final int m3_ref_palette_error80 = 0x7f05018f;
  
  public static final int m3_ref_palette_error90 = 0x7f050190;
  
  public static final int m3_ref_palette_error95 = 0x7f050191;
  
  public static final int m3_ref_palette_error99 = 0x7f050192;
  
  /**
   * The non-dynamic neutral family again holds 24 tones (0x7f050193 to 0x7f0501aa), including the
   * extra 4, 6, 12, 17, 22, 24, 87, 92, 94, 96 and 98 steps. The neutral_variant, primary,
   * secondary and tertiary families that follow each take 13.
   */
  public static final int m3_ref_palette_neutral0 = 0x7f050193;
  
  public static final int m3_ref_palette_neutral10 = 0x7f050194;
  
  public static final int m3_ref_palette_neutral100 = 0x7f050195;
  
  public static final int m3_ref_palette_neutral12 = 0x7f050196;
  
  public static final int m3_ref_palette_neutral17 = 0x7f050197;
  
  public static final int m3_ref_palette_neutral20 = 0x7f050198;
  
  public static final int m3_ref_palette_neutral22 = 0x7f050199;
  
  public static final int m3_ref_palette_neutral24 = 0x7f05019a;
  
  public static final int m3_ref_palette_neutral30 = 0x7f05019b;
  
  public static final int m3_ref_palette_neutral4 = 0x7f05019c;
  
  public static final int m3_ref_palette_neutral40 = 0x7f05019d;
  
  public static final int m3_ref_palette_neutral50 = 0x7f05019e;
  
  public static final int m3_ref_palette_neutral6 = 0x7f05019f;
  
  public static final int m3_ref_palette_neutral60 = 0x7f0501a0;
  
  public static final int m3_ref_palette_neutral70 = 0x7f0501a1;
  
  public static final int m3_ref_palette_neutral80 = 0x7f0501a2;
  
  public static final int m3_ref_palette_neutral87 = 0x7f0501a3;
  
  public static final int m3_ref_palette_neutral90 = 0x7f0501a4;
  
  public static final int m3_ref_palette_neutral92 = 0x7f0501a5;
  
  public static final int m3_ref_palette_neutral94 = 0x7f0501a6;
  
  public static final int m3_ref_palette_neutral95 = 0x7f0501a7;
  
  public static final int m3_ref_palette_neutral96 = 0x7f0501a8;
  
  public static final int m3_ref_palette_neutral98 = 0x7f0501a9;
  
  public static final int m3_ref_palette_neutral99 = 0x7f0501aa;
  
  public static final int m3_ref_palette_neutral_variant0 = 0x7f0501ab;
  
  public static final int m3_ref_palette_neutral_variant10 = 0x7f0501ac;
  
  public static final int m3_ref_palette_neutral_variant100 = 0x7f0501ad;
  
  public static final int m3_ref_palette_neutral_variant20 = 0x7f0501ae;
  
  public static final int m3_ref_palette_neutral_variant30 = 0x7f0501af;
  
  public static final int m3_ref_palette_neutral_variant40 = 0x7f0501b0;
  
  public static final int m3_ref_palette_neutral_variant50 = 0x7f0501b1;
  
  public static final int m3_ref_palette_neutral_variant60 = 0x7f0501b2;
  
  public static final int m3_ref_palette_neutral_variant70 = 0x7f0501b3;
  
  public static final int m3_ref_palette_neutral_variant80 = 0x7f0501b4;
  
  public static final int m3_ref_palette_neutral_variant90 = 0x7f0501b5;
  
  public static final int m3_ref_palette_neutral_variant95 = 0x7f0501b6;
  
  public static final int m3_ref_palette_neutral_variant99 = 0x7f0501b7;
  
  public static final int m3_ref_palette_primary0 = 0x7f0501b8;
  
  public static final int m3_ref_palette_primary10 = 0x7f0501b9;
  
  public static final int m3_ref_palette_primary100 = 0x7f0501ba;
  
  public static final int m3_ref_palette_primary20 = 0x7f0501bb;
  
  public static final int m3_ref_palette_primary30 = 0x7f0501bc;
  
  public static final int m3_ref_palette_primary40 = 0x7f0501bd;
  
  public static final int m3_ref_palette_primary50 = 0x7f0501be;
  
  public static final int m3_ref_palette_primary60 = 0x7f0501bf;
  
  public static final int m3_ref_palette_primary70 = 0x7f0501c0;
  
  public static final int m3_ref_palette_primary80 = 0x7f0501c1;
  
  public static final int m3_ref_palette_primary90 = 0x7f0501c2;
  
  public static final int m3_ref_palette_primary95 = 0x7f0501c3;
  
  public static final int m3_ref_palette_primary99 = 0x7f0501c4;
  
  public static final int m3_ref_palette_secondary0 = 0x7f0501c5;
  
  public static final int m3_ref_palette_secondary10 = 0x7f0501c6;
  
  public static final int m3_ref_palette_secondary100 = 0x7f0501c7;
  
  public static final int m3_ref_palette_secondary20 = 0x7f0501c8;
  
  public static final int m3_ref_palette_secondary30 = 0x7f0501c9;
  
  public static final int m3_ref_palette_secondary40 = 0x7f0501ca;
  
  public static final int m3_ref_palette_secondary50 = 0x7f0501cb;
  
  public static final int m3_ref_palette_secondary60 = 0x7f0501cc;
  
  public static final int m3_ref_palette_secondary70 = 0x7f0501cd;
  
  public static final int m3_ref_palette_secondary80 = 0x7f0501ce;
  
  public static final int m3_ref_palette_secondary90 = 0x7f0501cf;
  
  public static final int m3_ref_palette_secondary95 = 0x7f0501d0;
  
  public static final int m3_ref_palette_secondary99 = 0x7f0501d1;
  
  public static final int m3_ref_palette_tertiary0 = 0x7f0501d2;
  
  public static final int m3_ref_palette_tertiary10 = 0x7f0501d3;
  
  public static final int m3_ref_palette_tertiary100 = 0x7f0501d4;
  
  public static final int m3_ref_palette_tertiary20 = 0x7f0501d5;
  
  public static final int m3_ref_palette_tertiary30 = 0x7f0501d6;
  
  public static final int m3_ref_palette_tertiary40 = 0x7f0501d7;
  
  public static final int m3_ref_palette_tertiary50 = 0x7f0501d8;
  
  public static final int m3_ref_palette_tertiary60 = 0x7f0501d9;
  
  public static final int m3_ref_palette_tertiary70 = 0x7f0501da;
  
  public static final int m3_ref_palette_tertiary80 = 0x7f0501db;
  
  public static final int m3_ref_palette_tertiary90 = 0x7f0501dc;
  
  public static final int m3_ref_palette_tertiary95 = 0x7f0501dd;
  
  public static final int m3_ref_palette_tertiary99 = 0x7f0501de;
  
  public static final int m3_ref_palette_white = 0x7f0501df;
  
  public static final int m3_selection_control_ripple_color_selector = 0x7f0501e0;
  
  public static final int m3_simple_item_ripple_color = 0x7f0501e1;
  
  public static final int m3_slider_active_track_color = 0x7f0501e2;
  
  public static final int m3_slider_halo_color = 0x7f0501e3;
  
  public static final int m3_slider_inactive_track_color = 0x7f0501e4;
  
  public static final int m3_slider_thumb_color = 0x7f0501e5;
  
  public static final int m3_switch_thumb_tint = 0x7f0501e6;
  
  public static final int m3_switch_track_tint = 0x7f0501e7;
  
  /**
   * m3_sys_color_ spans 152 values, 0x7f0501e8 to 0x7f05027f. The dark set has 34 names, then
   * dynamic_dark 30, dynamic_light 30, dynamic fixed 12, light 34 and fixed 12. The light set
   * repeats the dark set's 34 suffixes in the same order, so each light value is its dark value
   * plus 106; background goes from 0x7f0501e8 to 0x7f050252.
   */
  public static final int m3_sys_color_dark_background = 0x7f0501e8;
  
  public static final int m3_sys_color_dark_error = 0x7f0501e9;
  
  public static final int m3_sys_color_dark_error_container = 0x7f0501ea;
  
  public static final int m3_sys_color_dark_inverse_on_surface = 0x7f0501eb;
  
  public static final int m3_sys_color_dark_inverse_primary = 0x7f0501ec;
  
  public static final int m3_sys_color_dark_inverse_surface = 0x7f0501ed;
  
  public static final int m3_sys_color_dark_on_background = 0x7f0501ee;
  
  public static final int m3_sys_color_dark_on_error = 0x7f0501ef;
  
  public static final int m3_sys_color_dark_on_error_container = 0x7f0501f0;
  
  public static final int m3_sys_color_dark_on_primary = 0x7f0501f1;
  
  public static final int m3_sys_color_dark_on_primary_container = 0x7f0501f2;
  
  public static final int m3_sys_color_dark_on_secondary = 0x7f0501f3;
  
  public static final int m3_sys_color_dark_on_secondary_container = 0x7f0501f4;
  
  public static final int m3_sys_color_dark_on_surface = 0x7f0501f5;
  
  public static final int m3_sys_color_dark_on_surface_variant = 0x7f0501f6;
  
  public static final int m3_sys_color_dark_on_tertiary = 0x7f0501f7;
  
  public static final int m3_sys_color_dark_on_tertiary_container = 0x7f0501f8;
  
  public static final int m3_sys_color_dark_outline = 0x7f0501f9;
  
  public static final int m3_sys_color_dark_outline_variant = 0x7f0501fa;
  
  public static final int m3_sys_color_dark_primary = 0x7f0501fb;
  
  public static final int m3_sys_color_dark_primary_container = 0x7f0501fc;
  
  public static final int m3_sys_color_dark_secondary = 0x7f0501fd;
  
  public static final int m3_sys_color_dark_secondary_container = 0x7f0501fe;
  
  public static final int m3_sys_color_dark_surface = 0x7f0501ff;
  
  public static final int m3_sys_color_dark_surface_bright = 0x7f050200;
  
  public static final int m3_sys_color_dark_surface_container = 0x7f050201;
  
  public static final int m3_sys_color_dark_surface_container_high = 0x7f050202;
  
  public static final int m3_sys_color_dark_surface_container_highest = 0x7f050203;
  
  public static final int m3_sys_color_dark_surface_container_low = 0x7f050204;
  
  public static final int m3_sys_color_dark_surface_container_lowest = 0x7f050205;
  
  public static final int m3_sys_color_dark_surface_dim = 0x7f050206;
  
  public static final int m3_sys_color_dark_surface_variant = 0x7f050207;
  
  public static final int m3_sys_color_dark_tertiary = 0x7f050208;
  
  public static final int m3_sys_color_dark_tertiary_container = 0x7f050209;
  
  /**
   * The dynamic_dark set has 30 names because the four names containing error appear only in the
   * dark and light sets. The gap to the dark set therefore varies: background differs by 34
   * (0x7f0501e8 to 0x7f05020a), but on_primary differs by 30 (0x7f0501f1 to 0x7f05020f).
   */
  public static final int m3_sys_color_dynamic_dark_background = 0x7f05020a;
  
  public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f05020b;
  
  public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f05020c;
  
  public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f05020d;
  
  public static final int m3_sys_color_dynamic_dark_on_background = 0x7f05020e;
  
  public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f05020f;
  
  public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f050210;
  
  public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f050211;
  
  public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f050212;
  
  public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f050213;
  
  public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f050214;
  
  public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f050215;
  
  public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f050216;
  
  public static final int m3_sys_color_dynamic_dark_outline = 0x7f050217;
  
  public static final int m3_sys_color_dynamic_dark_outline_variant = 0x7f050218;
  
  public static final int m3_sys_color_dynamic_dark_primary = 0x7f050219;
  
  public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f05021a;
  
  public static final int m3_sys_color_dynamic_dark_secondary = 0x7f05021b;
  
  public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f05021c;
  
  public static final int m3_sys_color_dynamic_dark_surface = 0x7f05021d;
  
  public static final int m3_sys_color_dynamic_dark_surface_bright = 0x7f05021e;
  
  public static final int m3_sys_color_dynamic_dark_surface_container = 0x7f05021f;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_high = 0x7f050220;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_highest = 0x7f050221;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_low = 0x7f050222;
  
  public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7f050223;
  
  public static final int m3_sys_color_dynamic_dark_surface_dim = 0x7f050224;
  
  public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f050225;
  
  public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f050226;
  
  public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f050227;
  
  /**
   * dynamic_light repeats dynamic_dark's 30 suffixes in the same order, so each value is its
   * dynamic_dark counterpart plus 30. For example, background moves from 0x7f05020a to 0x7f050228.
   */
  public static final int m3_sys_color_dynamic_light_background = 0x7f050228;
  
  public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f050229;
  
  public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f05022a;
  
  public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f05022b;
  
  public static final int m3_sys_color_dynamic_light_on_background = 0x7f05022c;
  
  public static final int m3_sys_color_dynamic_light_on_primary = 0x7f05022d;
  
  public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f05022e;
  
  public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f05022f;
  
  public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f050230;
  
  public static final int m3_sys_color_dynamic_light_on_surface = 0x7f050231;
  
  public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f050232;
  
  public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f050233;
  
  public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f050234;
  
  public static final int m3_sys_color_dynamic_light_outline = 0x7f050235;
  
  public static final int m3_sys_color_dynamic_light_outline_variant = 0x7f050236;
  
  public static final int m3_sys_color_dynamic_light_primary = 0x7f050237;
  
  public static final int m3_sys_color_dynamic_light_primary_container = 0x7f050238;
  
  public static final int m3_sys_color_dynamic_light_secondary = 0x7f050239;
  
  public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f05023a;
  
  public static final int m3_sys_color_dynamic_light_surface = 0x7f05023b;
  
  public static final int m3_sys_color_dynamic_light_surface_bright = 0x7f05023c;
  
  public static final int m3_sys_color_dynamic_light_surface_container = 0x7f05023d;
  
  public static final int m3_sys_color_dynamic_light_surface_container_high = 0x7f05023e;
  
  public static final int m3_sys_color_dynamic_light_surface_container_highest = 0x7f05023f;
  
  public static final int m3_sys_color_dynamic_light_surface_container_low = 0x7f050240;
  
  public static final int m3_sys_color_dynamic_light_surface_container_lowest = 0x7f050241;
  
  public static final int m3_sys_color_dynamic_light_surface_dim = 0x7f050242;
  
  public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f050243;
  
  public static final int m3_sys_color_dynamic_light_tertiary = 0x7f050244;
  
  public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f050245;
  
  /**
   * The 12 dynamic fixed names (0x7f050246 to 0x7f050251) share their suffix order with the 12
   * non-dynamic fixed names at the end of this run. Each of those is exactly 46 higher;
   * on_primary_fixed, for example, goes from 0x7f050246 to 0x7f050274.
   */
  public static final int m3_sys_color_dynamic_on_primary_fixed = 0x7f050246;
  
  public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7f050247;
  
  public static final int m3_sys_color_dynamic_on_secondary_fixed = 0x7f050248;
  
  public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7f050249;
  
  public static final int m3_sys_color_dynamic_on_tertiary_fixed = 0x7f05024a;
  
  public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7f05024b;
  
  public static final int m3_sys_color_dynamic_primary_fixed = 0x7f05024c;
  
  public static final int m3_sys_color_dynamic_primary_fixed_dim = 0x7f05024d;
  
  public static final int m3_sys_color_dynamic_secondary_fixed = 0x7f05024e;
  
  public static final int m3_sys_color_dynamic_secondary_fixed_dim = 0x7f05024f;
  
  public static final int m3_sys_color_dynamic_tertiary_fixed = 0x7f050250;
  
  public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7f050251;
  
  public static final int m3_sys_color_light_background = 0x7f050252;
  
  public static final int m3_sys_color_light_error = 0x7f050253;
  
  public static final int m3_sys_color_light_error_container = 0x7f050254;
  
  public static final int m3_sys_color_light_inverse_on_surface = 0x7f050255;
  
  public static final int m3_sys_color_light_inverse_primary = 0x7f050256;
  
  public static final int m3_sys_color_light_inverse_surface = 0x7f050257;
  
  public static final int m3_sys_color_light_on_background = 0x7f050258;
  
  public static final int m3_sys_color_light_on_error = 0x7f050259;
  
  public static final int m3_sys_color_light_on_error_container = 0x7f05025a;
  
  public static final int m3_sys_color_light_on_primary = 0x7f05025b;
  
  public static final int m3_sys_color_light_on_primary_container = 0x7f05025c;
  
  public static final int m3_sys_color_light_on_secondary = 0x7f05025d;
  
  public static final int m3_sys_color_light_on_secondary_container = 0x7f05025e;
  
  public static final int m3_sys_color_light_on_surface = 0x7f05025f;
  
  public static final int m3_sys_color_light_on_surface_variant = 0x7f050260;
  
  public static final int m3_sys_color_light_on_tertiary = 0x7f050261;
  
  public static final int m3_sys_color_light_on_tertiary_container = 0x7f050262;
  
  public static final int m3_sys_color_light_outline = 0x7f050263;
  
  public static final int m3_sys_color_light_outline_variant = 0x7f050264;
  
  public static final int m3_sys_color_light_primary = 0x7f050265;
  
  public static final int m3_sys_color_light_primary_container = 0x7f050266;
  
  public static final int m3_sys_color_light_secondary = 0x7f050267;
  
  public static final int m3_sys_color_light_secondary_container = 0x7f050268;
  
  public static final int m3_sys_color_light_surface = 0x7f050269;
  
  public static final int m3_sys_color_light_surface_bright = 0x7f05026a;
  
  public static final int m3_sys_color_light_surface_container = 0x7f05026b;
  
  public static final int m3_sys_color_light_surface_container_high = 0x7f05026c;
  
  public static final int m3_sys_color_light_surface_container_highest = 0x7f05026d;
  
  public static final int m3_sys_color_light_surface_container_low = 0x7f05026e;
  
  public static final int m3_sys_color_light_surface_container_lowest = 0x7f05026f;
  
  public static final int m3_sys_color_light_surface_dim = 0x7f050270;
  
  public static final int m3_sys_color_light_surface_variant = 0x7f050271;
  
  public static final int m3_sys_color_light_tertiary = 0x7f050272;
  
  public static final int m3_sys_color_light_tertiary_container = 0x7f050273;
  
  public static final int m3_sys_color_on_primary_fixed = 0x7f050274;
  
  public static final int m3_sys_color_on_primary_fixed_variant = 0x7f050275;
  
  public static final int m3_sys_color_on_secondary_fixed = 0x7f050276;
  
  public static final int m3_sys_color_on_secondary_fixed_variant = 0x7f050277;
  
  public static final int m3_sys_color_on_tertiary_fixed = 0x7f050278;
  
  public static final int m3_sys_color_on_tertiary_fixed_variant = 0x7f050279;
  
  public static final int m3_sys_color_primary_fixed = 0x7f05027a;
  
  public static final int m3_sys_color_primary_fixed_dim = 0x7f05027b;
  
  public static final int m3_sys_color_secondary_fixed = 0x7f05027c;
  
  public static final int m3_sys_color_secondary_fixed_dim = 0x7f05027d;
  
  public static final int m3_sys_color_tertiary_fixed = 0x7f05027e;
  
  public static final int m3_sys_color_tertiary_fixed_dim = 0x7f05027f;
  
  /**
   * The m3_tabs_ names come in base/_secondary pairs at 0x7f050280 through 0x7f050285. In each
   * pair the _secondary value is the base value plus one.
   */
  public static final int m3_tabs_icon_color = 0x7f050280;
  
  public static final int m3_tabs_icon_color_secondary = 0x7f050281;
  
  public static final int m3_tabs_ripple_color = 0x7f050282;
  
  public static final int m3_tabs_ripple_color_secondary = 0x7f050283;
  
  public static final int m3_tabs_text_color = 0x7f050284;
  
  public static final int m3_tabs_text_color_secondary = 0x7f050285;
  
  public static final int m3_text_button_background_color_selector = 0x7f050286;
  
  public static final int m3_text_button_foreground_color_selector = 0x7f050287;
  
  public static final int m3_text_button_ripple_color_selector = 0x7f050288;
  
  public static final int m3_textfield_filled_background_color = 0x7f050289;
  
  public static final int m3_textfield_indicator_text_color = 0x7f05028a;
  
  public static final int m3_textfield_input_text_color = 0x7f05028b;
  
  public static final int m3_textfield_label_color = 0x7f05028c;
  
  public static final int m3_textfield_stroke_color = 0x7f05028d;
  
  public static final int m3_timepicker_button_background_color = 0x7f05028e;
  
  public static final int m3_timepicker_button_ripple_color = 0x7f05028f;
  
  public static final int m3_timepicker_button_text_color = 0x7f050290;
  
  public static final int m3_timepicker_clock_text_color = 0x7f050291;
  
  public static final int m3_timepicker_display_background_color = 0x7f050292;
  
  public static final int m3_timepicker_display_ripple_color = 0x7f050293;
  
  public static final int m3_timepicker_display_text_color = 0x7f050294;
  
  public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f050295;
  
  public static final int m3_timepicker_secondary_text_button_text_color = 0x7f050296;
  
  public static final int m3_timepicker_time_input_stroke_color = 0x7f050297;
  
  public static final int m3_tonal_button_ripple_color_selector = 0x7f050298;
  
  public static final int manatee = 0x7f050299;
  
  /**
   * The material_ run holds 156 constants, 0x7f05029a to 0x7f050335. It mixes standalone names,
   * dynamic tonal families, a grey scale and a long personalized block.
   */
  public static final int material_blue_grey_800 = 0x7f05029a;
  
  public static final int material_blue_grey_900 = 0x7f05029b;
  
  public static final int material_blue_grey_950 = 0x7f05029c;
  
  public static final int material_cursor_color = 0x7f05029d;
  
  public static final int material_deep_teal_200 = 0x7f05029e;
  
  public static final int material_deep_teal_500 = 0x7f05029f;
  
  public static final int material_divider_color = 0x7f0502a0;
  
  /**
   * The five material_dynamic_ families each take 13 values with one shared suffix list (0, 10,
   * 100, 20 up to 99 in text order). That puts a given suffix 13 apart between neighbouring
   * families: primary40 is 0x7f0502c0 and secondary40 is 0x7f0502cd.
   */
  public static final int material_dynamic_neutral0 = 0x7f0502a1;
  
  public static final int material_dynamic_neutral10 = 0x7f0502a2;
  
  public static final int material_dynamic_neutral100 = 0x7f0502a3;
  
  public static final int material_dynamic_neutral20 = 0x7f0502a4;
  
  public static final int material_dynamic_neutral30 = 0x7f0502a5;
  
  public static final int material_dynamic_neutral40 = 0x7f0502a6;
  
  public static final int material_dynamic_neutral50 = 0x7f0502a7;
  
  public static final int material_dynamic_neutral60 = 0x7f0502a8;
  
  public static final int material_dynamic_neutral70 = 0x7f0502a9;
  
  public static final int material_dynamic_neutral80 = 0x7f0502aa;
  
  public static final int material_dynamic_neutral90 = 0x7f0502ab;
  
  public static final int material_dynamic_neutral95 = 0x7f0502ac;
  
  public static final int material_dynamic_neutral99 = 0x7f0502ad;
  
  public static final int material_dynamic_neutral_variant0 = 0x7f0502ae;
  
  public static final int material_dynamic_neutral_variant10 = 0x7f0502af;
  
  public static final int material_dynamic_neutral_variant100 = 0x7f0502b0;
  
  public static final int material_dynamic_neutral_variant20 = 0x7f0502b1;
  
  public static final int material_dynamic_neutral_variant30 = 0x7f0502b2;
  
  public static final int material_dynamic_neutral_variant40 = 0x7f0502b3;
  
  public static final int material_dynamic_neutral_variant50 = 0x7f0502b4;
  
  public static final int material_dynamic_neutral_variant60 = 0x7f0502b5;
  
  public static final int material_dynamic_neutral_variant70 = 0x7f0502b6;
  
  public static final int material_dynamic_neutral_variant80 = 0x7f0502b7;
  
  public static final int material_dynamic_neutral_variant90 = 0x7f0502b8;
  
  public static final int material_dynamic_neutral_variant95 = 0x7f0502b9;
  
  public static final int material_dynamic_neutral_variant99 = 0x7f0502ba;
  
  public static final int material_dynamic_primary0 = 0x7f0502bb;
  
  public static final int material_dynamic_primary10 = 0x7f0502bc;
  
  public static final int material_dynamic_primary100 = 0x7f0502bd;
  
  public static final int material_dynamic_primary20 = 0x7f0502be;
  
  public static final int material_dynamic_primary30 = 0x7f0502bf;
  
  public static final int material_dynamic_primary40 = 0x7f0502c0;
  
  public static final int material_dynamic_primary50 = 0x7f0502c1;
  
  public static final int material_dynamic_primary60 = 0x7f0502c2;
  
  public static final int material_dynamic_primary70 = 0x7f0502c3;
  
  public static final int material_dynamic_primary80 = 0x7f0502c4;
  
  public static final int material_dynamic_primary90 = 0x7f0502c5;
  
  public static final int material_dynamic_primary95 = 0x7f0502c6;
  
  public static final int material_dynamic_primary99 = 0x7f0502c7;
  
  public static final int material_dynamic_secondary0 = 0x7f0502c8;
  
  public static final int material_dynamic_secondary10 = 0x7f0502c9;
  
  public static final int material_dynamic_secondary100 = 0x7f0502ca;
  
  public static final int material_dynamic_secondary20 = 0x7f0502cb;
  
  public static final int material_dynamic_secondary30 = 0x7f0502cc;
  
  public static final int material_dynamic_secondary40 = 0x7f0502cd;
  
  public static final int material_dynamic_secondary50 = 0x7f0502ce;
  
  public static final int material_dynamic_secondary60 = 0x7f0502cf;
  
  public static final int material_dynamic_secondary70 = 0x7f0502d0;
  
  public static final int material_dynamic_secondary80 = 0x7f0502d1;
  
  public static final int material_dynamic_secondary90 = 0x7f0502d2;
  
  public static final int material_dynamic_secondary95 = 0x7f0502d3;
  
  public static final int material_dynamic_secondary99 = 0x7f0502d4;
  
  public static final int material_dynamic_tertiary0 = 0x7f0502d5;
  
  public static final int material_dynamic_tertiary10 = 0x7f0502d6;
  
  public static final int material_dynamic_tertiary100 = 0x7f0502d7;
  
  public static final int material_dynamic_tertiary20 = 0x7f0502d8;
  
  public static final int material_dynamic_tertiary30 = 0x7f0502d9;
  
  public static final int material_dynamic_tertiary40 = 0x7f0502da;
  
  public static final int material_dynamic_tertiary50 = 0x7f0502db;
  
  public static final int material_dynamic_tertiary60 = 0x7f0502dc;
  
  public static final int material_dynamic_tertiary70 = 0x7f0502dd;
  
  public static final int material_dynamic_tertiary80 = 0x7f0502de;
  
  public static final int material_dynamic_tertiary90 = 0x7f0502df;
  
  public static final int material_dynamic_tertiary95 = 0x7f0502e0;
  
  public static final int material_dynamic_tertiary99 = 0x7f0502e1;
  
  /**
   * The material_grey_ values are 0x7f0502e2 to 0x7f0502e8. material_grey_50 (0x7f0502e4) sits
   * after material_grey_300, and material_grey_850 after material_grey_800, following text order.
   */
  public static final int material_grey_100 = 0x7f0502e2;
  
  public static final int material_grey_300 = 0x7f0502e3;
  
  public static final int material_grey_50 = 0x7f0502e4;
  
  public static final int material_grey_600 = 0x7f0502e5;
  
  public static final int material_grey_800 = 0x7f0502e6;
  
  public static final int material_grey_850 = 0x7f0502e7;
  
  public static final int material_grey_900 = 0x7f0502e8;
  
  public static final int material_harmonized_color_error = 0x7f0502e9;
  
  public static final int material_harmonized_color_error_container = 0x7f0502ea;
  
  public static final int material_harmonized_color_on_error = 0x7f0502eb;
  
  public static final int material_harmonized_color_on_error_container = 0x7f0502ec;
  
  public static final int material_on_background_disabled = 0x7f0502ed;
  
  public static final int material_on_background_emphasis_high_type = 0x7f0502ee;
  
  public static final int material_on_background_emphasis_medium = 0x7f0502ef;
  
  public static final int material_on_primary_disabled = 0x7f0502f0;
  
  public static final int material_on_primary_emphasis_high_type = 0x7f0502f1;
  
  public static final int material_on_primary_emphasis_medium = 0x7f0502f2;
  
  public static final int material_on_surface_disabled = 0x7f0502f3;
  
  public static final int material_on_surface_emphasis_high_type = 0x7f0502f4;
  
  public static final int material_on_surface_emphasis_medium = 0x7f0502f5;
  
  public static final int material_on_surface_stroke = 0x7f0502f6;
  
  /**
   * The material_personalized_ block holds 52 constants, 0x7f0502f7 to 0x7f05032a. Its two
   * double-underscore names sort ahead of the color_ names, and the hint and text-disable names
   * close the block.
   */
  public static final int material_personalized__highlighted_text = 0x7f0502f7;
  
  public static final int material_personalized__highlighted_text_inverse = 0x7f0502f8;
  
  public static final int material_personalized_color_background = 0x7f0502f9;
  
  public static final int material_personalized_color_control_activated = 0x7f0502fa;
  
  public static final int material_personalized_color_control_highlight = 0x7f0502fb;
  
  public static final int material_personalized_color_control_normal = 0x7f0502fc;
  
  public static final int material_personalized_color_error = 0x7f0502fd;
  
  public static final int material_personalized_color_error_container = 0x7f0502fe;
  
  public static final int material_personalized_color_on_background = 0x7f0502ff;
  
  public static final int material_personalized_color_on_error = 0x7f050300;
  
  public static final int material_personalized_color_on_error_container = 0x7f050301;
  
  public static final int material_personalized_color_on_primary = 0x7f050302;
  
  public static final int material_personalized_color_on_primary_container = 0x7f050303;
  
  public static final int material_personalized_color_on_secondary = 0x7f050304;
  
  public static final int material_personalized_color_on_secondary_container = 0x7f050305;
  
  public static final int material_personalized_color_on_surface = 0x7f050306;
  
  public static final int material_personalized_color_on_surface_inverse = 0x7f050307;
  
  public static final int material_personalized_color_on_surface_variant = 0x7f050308;
  
  public static final int material_personalized_color_on_tertiary = 0x7f050309;
  
  public static final int material_personalized_color_on_tertiary_container = 0x7f05030a;
  
  public static final int material_personalized_color_outline = 0x7f05030b;
  
  public static final int material_personalized_color_outline_variant = 0x7f05030c;
  
  public static final int material_personalized_color_primary = 0x7f05030d;
  
  public static final int material_personalized_color_primary_container = 0x7f05030e;
  
  public static final int material_personalized_color_primary_inverse = 0x7f05030f;
  
  public static final int material_personalized_color_primary_text = 0x7f050310;
  
  public static final int material_personalized_color_primary_text_inverse = 0x7f050311;
  
  public static final int material_personalized_color_secondary = 0x7f050312;
  
  public static final int material_personalized_color_secondary_container = 0x7f050313;
  
  public static final int material_personalized_color_secondary_text = 0x7f050314;
  
  public static final int material_personalized_color_secondary_text_inverse = 0x7f050315;
  
  public static final int material_personalized_color_surface = 0x7f050316;
  
  public static final int material_personalized_color_surface_bright = 0x7f050317;
  
  public static final int material_personalized_color_surface_container = 0x7f050318;
  
  public static final int material_personalized_color_surface_container_high = 0x7f050319;
  
  public static final int material_personalized_color_surface_container_highest = 0x7f05031a;
  
  public static final int material_personalized_color_surface_container_low = 0x7f05031b;
  
  public static final int material_personalized_color_surface_container_lowest = 0x7f05031c;
  
  public static final int material_personalized_color_surface_dim = 0x7f05031d;
  
  public static final int material_personalized_color_surface_inverse = 0x7f05031e;
  
  public static final int material_personalized_color_surface_variant = 0x7f05031f;
  
  public static final int material_personalized_color_tertiary = 0x7f050320;
  
  public static final int material_personalized_color_tertiary_container = 0x7f050321;
  
  public static final int material_personalized_color_text_hint_foreground_inverse = 0x7f050322;
  
  public static final int material_personalized_color_text_primary_inverse = 0x7f050323;
  
  public static final int material_personalized_color_text_primary_inverse_disable_only = 0x7f050324;
  
  public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7f050325;
  
  public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7f050326;
  
  public static final int material_personalized_hint_foreground = 0x7f050327;
  
  public static final int material_personalized_hint_foreground_inverse = 0x7f050328;
  
  public static final int material_personalized_primary_inverse_text_disable_only = 0x7f050329;
  
  public static final int material_personalized_primary_text_disable_only = 0x7f05032a;
  
  public static final int material_slider_active_tick_marks_color = 0x7f05032b;
  
  public static final int material_slider_active_track_color = 0x7f05032c;
  
  public static final int material_slider_halo_color = 0x7f05032d;
  
  public static final int material_slider_inactive_tick_marks_color = 0x7f05032e;
  
  public static final int material_slider_inactive_track_color = 0x7f05032f;
  
  public static final int material_slider_thumb_color = 0x7f050330;
  
  public static final int material_timepicker_button_background = 0x7f050331;
  
  public static final int material_timepicker_button_stroke = 0x7f050332;
  
  public static final int material_timepicker_clock_text_color = 0x7f050333;
  
  public static final int material_timepicker_clockface = 0x7f050334;
  
  public static final int material_timepicker_modebutton_tint = 0x7f050335;
  
  public static final int medium_jungle_green = 0x7f050336;
  
  public static final int methodist_mulberry = 0x7f050337;
  
  /**
   * The mtrl_ run takes 55 values, 0x7f050338 to 0x7f05036e. Its names are independent entries
   * even where they echo m3_ names, for example mtrl_chip_text_color (0x7f050347) and
   * m3_chip_text_color (0x7f050110).
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f050338;
  
  public static final int mtrl_btn_ripple_color = 0x7f050339;
  
  public static final int mtrl_btn_stroke_color_selector = 0x7f05033a;
  
  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f05033b;
  
  public static final int mtrl_btn_text_btn_ripple_color = 0x7f05033c;
  
  public static final int mtrl_btn_text_color_disabled = 0x7f05033d;
  
  public static final int mtrl_btn_text_color_selector = 0x7f05033e;
  
  public static final int mtrl_btn_transparent_bg_color = 0x7f05033f;
  
  public static final int mtrl_calendar_item_stroke_color = 0x7f050340;
  
  public static final int mtrl_calendar_selected_range = 0x7f050341;
  
  public static final int mtrl_card_view_foreground = 0x7f050342;
  
  public static final int mtrl_card_view_ripple = 0x7f050343;
  
  public static final int mtrl_chip_background_color = 0x7f050344;
  
  public static final int mtrl_chip_close_icon_tint = 0x7f050345;
  
  public static final int mtrl_chip_surface_color = 0x7f050346;
  
  public static final int mtrl_chip_text_color = 0x7f050347;
  
  public static final int mtrl_choice_chip_background_color = 0x7f050348;
  
  public static final int mtrl_choice_chip_ripple_color = 0x7f050349;
  
  public static final int mtrl_choice_chip_text_color = 0x7f05034a;
  
  public static final int mtrl_error = 0x7f05034b;
  
  public static final int mtrl_fab_bg_color_selector = 0x7f05034c;
  
  public static final int mtrl_fab_icon_text_color_selector = 0x7f05034d;
  
  public static final int mtrl_fab_ripple_color = 0x7f05034e;
  
  public static final int mtrl_filled_background_color = 0x7f05034f;
  
  public static final int mtrl_filled_icon_tint = 0x7f050350;
  
  public static final int mtrl_filled_stroke_color = 0x7f050351;
  
  public static final int mtrl_indicator_text_color = 0x7f050352;
  
  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f050353;
  
  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f050354;
  
  public static final int mtrl_navigation_bar_item_tint = 0x7f050355;
  
  public static final int mtrl_navigation_bar_ripple_color = 0x7f050356;
  
  public static final int mtrl_navigation_item_background_color = 0x7f050357;
  
  public static final int mtrl_navigation_item_icon_tint = 0x7f050358;
  
  public static final int mtrl_navigation_item_text_color = 0x7f050359;
  
  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f05035a;
  
  public static final int mtrl_on_surface_ripple_color = 0x7f05035b;
  
  public static final int mtrl_outlined_icon_tint = 0x7f05035c;
  
  public static final int mtrl_outlined_stroke_color = 0x7f05035d;
  
  public static final int mtrl_popupmenu_overlay_color = 0x7f05035e;
  
  public static final int mtrl_scrim_color = 0x7f05035f;
  
  public static final int mtrl_switch_thumb_icon_tint = 0x7f050360;
  
  public static final int mtrl_switch_thumb_tint = 0x7f050361;
  
  public static final int mtrl_switch_track_decoration_tint = 0x7f050362;
  
  public static final int mtrl_switch_track_tint = 0x7f050363;
  
  public static final int mtrl_tabs_colored_ripple_color = 0x7f050364;
  
  public static final int mtrl_tabs_icon_color_selector = 0x7f050365;
  
  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f050366;
  
  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f050367;
  
  public static final int mtrl_tabs_ripple_color = 0x7f050368;
  
  public static final int mtrl_text_btn_text_color_selector = 0x7f050369;
  
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f05036a;
  
  public static final int mtrl_textinput_disabled_color = 0x7f05036b;
  
  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f05036c;
  
  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f05036d;
  
  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f05036e;
  
  public static final int munsell = 0x7f05036f;
  
  public static final int mychart_checkbox_text = 0x7f050370;
  
  public static final int no_times_available_color = 0x7f050371;
  
  public static final int notification_action_color_filter = 0x7f050372;
  
  public static final int notification_icon_bg_color = 0x7f050373;
  
  public static final int notification_material_background_media_default_color = 0x7f050374;
  
  public static final int ocean_blue = 0x7f050375;
  
  /**
   * The orange run takes eight values, 0x7f050376 to 0x7f05037d. orange50 (0x7f050379) lies
   * between orange300 and orange500.
   */
  public static final int orange100 = 0x7f050376;
  
  public static final int orange200 = 0x7f050377;
  
  public static final int orange300 = 0x7f050378;
  
  public static final int orange50 = 0x7f050379;
  
  public static final int orange500 = 0x7f05037a;
  
  public static final int orange600 = 0x7f05037b;
  
  public static final int orange700 = 0x7f05037c;
  
  public static final int orange800 = 0x7f05037d;
  
  public static final int outerSpace = 0x7f05037e;
  
  public static final int overlay = 0x7f05037f;
  
  public static final int pale_sky_blue = 0x7f050380;
  
  public static final int pastelGray = 0x7f050381;
  
  /**
   * The six pay_button_generic_ names form dark/light pairs, with the light value one above the
   * dark each time, for example 0x7f050382 and 0x7f050383.
   */
  public static final int pay_button_generic_background_color_dark = 0x7f050382;
  
  public static final int pay_button_generic_background_color_light = 0x7f050383;
  
  public static final int pay_button_generic_background_outline_color_dark = 0x7f050384;
  
  public static final int pay_button_generic_background_outline_color_light = 0x7f050385;
  
  public static final int pay_button_generic_ripple_color_dark = 0x7f050386;
  
  public static final int pay_button_generic_ripple_color_light = 0x7f050387;
  
  public static final int pink500 = 0x7f050388;
  
  /**
   * The places_ run holds 17 values, 0x7f050389 to 0x7f050399. Its alpha_26 and alpha_87 names are
   * plain entries; the numbers only affect where the names sort.
   */
  public static final int places_autocomplete_error_button = 0x7f050389;
  
  public static final int places_autocomplete_error_message = 0x7f05038a;
  
  public static final int places_autocomplete_fullscreen_background = 0x7f05038b;
  
  public static final int places_autocomplete_list_background = 0x7f05038c;
  
  public static final int places_autocomplete_prediction_primary_text = 0x7f05038d;
  
  public static final int places_autocomplete_prediction_primary_text_highlight = 0x7f05038e;
  
  public static final int places_autocomplete_prediction_secondary_text = 0x7f05038f;
  
  public static final int places_autocomplete_progress_tint = 0x7f050390;
  
  public static final int places_autocomplete_search_hint = 0x7f050391;
  
  public static final int places_autocomplete_search_text = 0x7f050392;
  
  public static final int places_autocomplete_separator = 0x7f050393;
  
  public static final int places_text_black_alpha_26 = 0x7f050394;
  
  public static final int places_text_black_alpha_87 = 0x7f050395;
  
  public static final int places_text_white_alpha_26 = 0x7f050396;
  
  public static final int places_text_white_alpha_87 = 0x7f050397;
  
  public static final int places_ui_default_primary = 0x7f050398;
  
  public static final int places_ui_default_primary_dark = 0x7f050399;
  
  public static final int platinum = 0x7f05039a;
  
  public static final int preference_fallback_accent_color = 0x7f05039b;
  
  public static final int primary_dark_material_dark = 0x7f05039c;
  
  public static final int primary_dark_material_light = 0x7f05039d;
  
  public static final int primary_material_dark = 0x7f05039e;
  
  public static final int primary_material_light = 0x7f05039f;
  
  public static final int primary_text_default_material_dark = 0x7f0503a0;
  
  public static final int primary_text_default_material_light = 0x7f0503a1;
  
  public static final int primary_text_disabled_material_dark = 0x7f0503a2;
  
  public static final int primary_text_disabled_material_light = 0x7f0503a3;
  
  /**
   * quantum_ is the second-largest run: 343 constants, 0x7f0503a4 to 0x7f0504fa. A family of 14
   * such as amber puts 50 after 400 (amber50 is 0x7f0503a8) and places the A-suffixed names after
   * 900 (amberA100 is 0x7f0503ae).
   */
  public static final int quantum_amber100 = 0x7f0503a4;
  
  public static final int quantum_amber200 = 0x7f0503a5;
  
  public static final int quantum_amber300 = 0x7f0503a6;
  
  public static final int quantum_amber400 = 0x7f0503a7;
  
  public static final int quantum_amber50 = 0x7f0503a8;
  
  public static final int quantum_amber500 = 0x7f0503a9;
  
  public static final int quantum_amber600 = 0x7f0503aa;
  
  public static final int quantum_amber700 = 0x7f0503ab;
  
  public static final int quantum_amber800 = 0x7f0503ac;
  
  public static final int quantum_amber900 = 0x7f0503ad;
  
  public static final int quantum_amberA100 = 0x7f0503ae;
  
  public static final int quantum_amberA200 = 0x7f0503af;
  
  public static final int quantum_amberA400 = 0x7f0503b0;
  
  public static final int quantum_amberA700 = 0x7f0503b1;
  
  public static final int quantum_black_100 = 0x7f0503b2;
  
  public static final int quantum_black_divider = 0x7f0503b3;
  
  public static final int quantum_black_hint_text = 0x7f0503b4;
  
  public static final int quantum_black_secondary_text = 0x7f0503b5;
  
  public static final int quantum_black_text = 0x7f0503b6;
  
  public static final int quantum_bluegrey100 = 0x7f0503b7;
  
  public static final int quantum_bluegrey200 = 0x7f0503b8;
  
  public static final int quantum_bluegrey300 = 0x7f0503b9;
  
  public static final int quantum_bluegrey400 = 0x7f0503ba;
  
  public static final int quantum_bluegrey50 = 0x7f0503bb;
  
  public static final int quantum_bluegrey500 = 0x7f0503bc;
  
  public static final int quantum_bluegrey600 = 0x7f0503bd;
  
  public static final int quantum_bluegrey700 = 0x7f0503be;
  
  public static final int quantum_bluegrey800 = 0x7f0503bf;
  
  public static final int quantum_bluegrey900 = 0x7f0503c0;
  
  public static final int quantum_bluegrey950 = 0x7f0503c1;
  
  /**
   * Some quantum_ families begin with a bare family name one below their first tone; quantum_brown
   * (0x7f0503c2) precedes quantum_brown100 (0x7f0503c3). Offsets inside a family therefore depend
   * on whether that leading name is present.
   */
  public static final int quantum_brown = 0x7f0503c2;
  
  public static final int quantum_brown100 = 0x7f0503c3;
  
  public static final int quantum_brown200 = 0x7f0503c4;
  
  public static final int quantum_brown300 = 0x7f0503c5;
  
  public static final int quantum_brown400 = 0x7f0503c6;
  
  public static final int quantum_brown50 = 0x7f0503c7;
  
  public static final int quantum_brown500 = 0x7f0503c8;
  
  public static final int quantum_brown600 = 0x7f0503c9;
  
  public static final int quantum_brown700 = 0x7f0503ca;
  
  public static final int quantum_brown800 = 0x7f0503cb;
  
  public static final int quantum_brown900 = 0x7f0503cc;
  
  public static final int quantum_cyan = 0x7f0503cd;
  
  public static final int quantum_cyan100 = 0x7f0503ce;
  
  public static final int quantum_cyan200 = 0x7f0503cf;
  
  public static final int quantum_cyan300 = 0x7f0503d0;
  
  public static final int quantum_cyan400 = 0x7f0503d1;
  
  public static final int quantum_cyan50 = 0x7f0503d2;
  
  public static final int quantum_cyan500 = 0x7f0503d3;
  
  public static final int quantum_cyan600 = 0x7f0503d4;
  
  public static final int quantum_cyan700 = 0x7f0503d5;
  
  public static final int quantum_cyan800 = 0x7f0503d6;
  
  public static final int quantum_cyan900 = 0x7f0503d7;
  
  public static final int quantum_cyanA100 = 0x7f0503d8;
  
  public static final int quantum_cyanA200 = 0x7f0503d9;
  
  public static final int quantum_cyanA400 = 0x7f0503da;
  
  public static final int quantum_cyanA700 = 0x7f0503db;
  
  public static final int quantum_deeporange = 0x7f0503dc;
  
  public static final int quantum_deeporange100 = 0x7f0503dd;
  
  public static final int quantum_deeporange200 = 0x7f0503de;
  
  public static final int quantum_deeporange300 = 0x7f0503df;
  
  public static final int quantum_deeporange400 = 0x7f0503e0;
  
  public static final int quantum_deeporange50 = 0x7f0503e1;
  
  public static final int quantum_deeporange500 = 0x7f0503e2;
  
  public static final int quantum_deeporange600 = 0x7f0503e3;
  
  public static final int quantum_deeporange700 = 0x7f0503e4;
  
  public static final int quantum_deeporange800 = 0x7f0503e5;
  
  public static final int quantum_deeporange900 = 0x7f0503e6;
  
  public static final int quantum_deeporangeA100 = 0x7f0503e7;
  
  public static final int quantum_deeporangeA200 = 0x7f0503e8;
  
  public static final int quantum_deeporangeA400 = 0x7f0503e9;
  
  public static final int quantum_deeporangeA700 = 0x7f0503ea;
  
  public static final int quantum_deeppurple = 0x7f0503eb;
  
  public static final int quantum_deeppurple100 = 0x7f0503ec;
  
  public static final int quantum_deeppurple200 = 0x7f0503ed;
  
  public static final int quantum_deeppurple300 = 0x7f0503ee;
  
  public static final int quantum_deeppurple400 = 0x7f0503ef;
  
  public static final int quantum_deeppurple50 = 0x7f0503f0;
  
  public static final int quantum_deeppurple500 = 0x7f0503f1;
  
  public static final int quantum_deeppurple600 = 0x7f0503f2;
  
  public static final int quantum_deeppurple700 = 0x7f0503f3;
  
  public static final int quantum_deeppurple800 = 0x7f0503f4;
  
  public static final int quantum_deeppurple900 = 0x7f0503f5;
  
  public static final int quantum_deeppurpleA100 = 0x7f0503f6;
  
  public static final int quantum_deeppurpleA200 = 0x7f0503f7;
  
  public static final int quantum_deeppurpleA400 = 0x7f0503f8;
  
  public static final int quantum_deeppurpleA700 = 0x7f0503f9;
  
  public static final int quantum_error_dark = 0x7f0503fa;
  
  public static final int quantum_error_light = 0x7f0503fb;
  
  public static final int quantum_googblue = 0x7f0503fc;
  
  public static final int quantum_googblue100 = 0x7f0503fd;
  
  public static final int quantum_googblue200 = 0x7f0503fe;
  
  public static final int quantum_googblue300 = 0x7f0503ff;
  
  public static final int quantum_googblue400 = 0x7f050400;
  
  public static final int quantum_googblue50 = 0x7f050401;
  
  public static final int quantum_googblue500 = 0x7f050402;
  
  public static final int quantum_googblue600 = 0x7f050403;
  
  public static final int quantum_googblue700 = 0x7f050404;
  
  public static final int quantum_googblue800 = 0x7f050405;
  
  public static final int quantum_googblue900 = 0x7f050406;
  
  public static final int quantum_googblueA100 = 0x7f050407;
  
  public static final int quantum_googblueA200 = 0x7f050408;
  
  public static final int quantum_googblueA400 = 0x7f050409;
  
  public static final int quantum_googblueA700 = 0x7f05040a;
  
  public static final int quantum_googgreen = 0x7f05040b;
  
  public static final int quantum_googgreen100 = 0x7f05040c;
  
  public static final int quantum_googgreen200 = 0x7f05040d;
  
  public static final int quantum_googgreen300 = 0x7f05040e;
  
  public static final int quantum_googgreen400 = 0x7f05040f;
  
  public static final int quantum_googgreen50 = 0x7f050410;
  
  public static final int quantum_googgreen500 = 0x7f050411;
  
  public static final int quantum_googgreen600 = 0x7f050412;
  
  public static final int quantum_googgreen700 = 0x7f050413;
  
  public static final int quantum_googgreen800 = 0x7f050414;
  
  public static final int quantum_googgreen900 = 0x7f050415;
  
  public static final int quantum_googgreenA100 = 0x7f050416;
  
  public static final int quantum_googgreenA200 = 0x7f050417;
  
  public static final int quantum_googgreenA400 = 0x7f050418;
  
  public static final int quantum_googgreenA700 = 0x7f050419;
  
  public static final int quantum_googred = 0x7f05041a;
  
  public static final int quantum_googred100 = 0x7f05041b;
  
  public static final int quantum_googred200 = 0x7f05041c;
  
  public static final int quantum_googred300 = 0x7f05041d;
  
  public static final int quantum_googred400 = 0x7f05041e;
  
  public static final int quantum_googred50 = 0x7f05041f;
  
  public static final int quantum_googred500 = 0x7f050420;
  
  public static final int quantum_googred600 = 0x7f050421;
  
  public static final int quantum_googred700 = 0x7f050422;
  
  public static final int quantum_googred800 = 0x7f050423;
  
  public static final int quantum_googred900 = 0x7f050424;
  
  public static final int quantum_googredA100 = 0x7f050425;
  
  public static final int quantum_googredA200 = 0x7f050426;
  
  public static final int quantum_googredA400 = 0x7f050427;
  
  public static final int quantum_googredA700 = 0x7f050428;
  
  public static final int quantum_googyellow = 0x7f050429;
  
  public static final int quantum_googyellow100 = 0x7f05042a;
  
  public static final int quantum_googyellow200 = 0x7f05042b;
  
  public static final int quantum_googyellow300 = 0x7f05042c;
  
  public static final int quantum_googyellow400 = 0x7f05042d;
  
  public static final int quantum_googyellow50 = 0x7f05042e;
  
  public static final int quantum_googyellow500 = 0x7f05042f;
  
  public static final int quantum_googyellow600 = 0x7f050430;
  
  public static final int quantum_googyellow700 = 0x7f050431;
  
  public static final int quantum_googyellow800 = 0x7f050432;
  
  public static final int quantum_googyellow900 = 0x7f050433;
  
  public static final int quantum_googyellowA100 = 0x7f050434;
  
  public static final int quantum_googyellowA200 = 0x7f050435;
  
  public static final int quantum_googyellowA400 = 0x7f050436;
  
  public static final int quantum_googyellowA700 = 0x7f050437;
  
  public static final int quantum_grey = 0x7f050438;
  
  public static final int quantum_grey100 = 0x7f050439;
  
  public static final int quantum_grey200 = 0x7f05043a;
  
  public static final int quantum_grey300 = 0x7f05043b;
  
  public static final int quantum_grey400 = 0x7f05043c;
  
  public static final int quantum_grey50 = 0x7f05043d;
  
  public static final int quantum_grey500 = 0x7f05043e;
  
  public static final int quantum_grey600 = 0x7f05043f;
  
  public static final int quantum_grey700 = 0x7f050440;
  
  public static final int quantum_grey800 = 0x7f050441;
  
  public static final int quantum_grey900 = 0x7f050442;
  
  public static final int quantum_greyblack1000 = 0x7f050443;
  
  public static final int quantum_greywhite1000 = 0x7f050444;
  
  public static final int quantum_indigo = 0x7f050445;
  
  public static final int quantum_indigo100 = 0x7f050446;
  
  public static final int quantum_indigo200 = 0x7f050447;
  
  public static final int quantum_indigo300 = 0x7f050448;
  
  public static final int quantum_indigo400 = 0x7f050449;
  
  public static final int quantum_indigo50 = 0x7f05044a;
  
  public static final int quantum_indigo500 = 0x7f05044b;
  
  public static final int quantum_indigo600 = 0x7f05044c;
  
  public static final int quantum_indigo700 = 0x7f05044d;
  
  public static final int quantum_indigo800 = 0x7f05044e;
  
  public static final int quantum_indigo900 = 0x7f05044f;
  
  public static final int quantum_indigoA100 = 0x7f050450;
  
  public static final int quantum_indigoA200 = 0x7f050451;
  
  public static final int quantum_indigoA400 = 0x7f050452;
  
  public static final int quantum_indigoA700 = 0x7f050453;
  
  public static final int quantum_lightblue = 0x7f050454;
  
  public static final int quantum_lightblue100 = 0x7f050455;
  
  public static final int quantum_lightblue200 = 0x7f050456;
  
  public static final int quantum_lightblue300 = 0x7f050457;
  
  public static final int quantum_lightblue400 = 0x7f050458;
  
  public static final int quantum_lightblue50 = 0x7f050459;
  
  public static final int quantum_lightblue500 = 0x7f05045a;
  
  public static final int quantum_lightblue600 = 0x7f05045b;
  
  public static final int quantum_lightblue700 = 0x7f05045c;
  
  public static final int quantum_lightblue800 = 0x7f05045d;
  
  public static final int quantum_lightblue900 = 0x7f05045e;
  
  public static final int quantum_lightblueA100 = 0x7f05045f;
  
  public static final int quantum_lightblueA200 = 0x7f050460;
  
  public static final int quantum_lightblueA400 = 0x7f050461;
  
  public static final int quantum_lightblueA700 = 0x7f050462;
  
  public static final int quantum_lightgreen = 0x7f050463;
  
  public static final int quantum_lightgreen100 = 0x7f050464;
  
  public static final int quantum_lightgreen200 = 0x7f050465;
  
  public static final int quantum_lightgreen300 = 0x7f050466;
  
  public static final int quantum_lightgreen400 = 0x7f050467;
  
  public static final int quantum_lightgreen50 = 0x7f050468;
  
  public static final int quantum_lightgreen500 = 0x7f050469;
  
  public static final int quantum_lightgreen600 = 0x7f05046a;
  
  public static final int quantum_lightgreen700 = 0x7f05046b;
  
  public static final int quantum_lightgreen800 = 0x7f05046c;
  
  public static final int quantum_lightgreen900 = 0x7f05046d;
  
  public static final int quantum_lightgreenA100 = 0x7f05046e;
  
  public static final int quantum_lightgreenA200 = 0x7f05046f;
  
  public static final int quantum_lightgreenA400 = 0x7f050470;
  
  public static final int quantum_lightgreenA700 = 0x7f050471;
  
  public static final int quantum_lime = 0x7f050472;
  
  public static final int quantum_lime100 = 0x7f050473;
  
  public static final int quantum_lime200 = 0x7f050474;
  
  public static final int quantum_lime300 = 0x7f050475;
  
  public static final int quantum_lime400 = 0x7f050476;
  
  public static final int quantum_lime50 = 0x7f050477;
  
  public static final int quantum_lime500 = 0x7f050478;
  
  public static final int quantum_lime600 = 0x7f050479;
  
  public static final int quantum_lime700 = 0x7f05047a;
  
  public static final int quantum_lime800 = 0x7f05047b;
  
  public static final int quantum_lime900 = 0x7f05047c;
  
  public static final int quantum_limeA100 = 0x7f05047d;
  
  public static final int quantum_limeA200 = 0x7f05047e;
  
  public static final int quantum_limeA400 = 0x7f05047f;
  
  public static final int quantum_limeA700 = 0x7f050480;
  
  public static final int quantum_orange = 0x7f050481;
  
  public static final int quantum_orange100 = 0x7f050482;
  
  public static final int quantum_orange200 = 0x7f050483;
  
  public static final int quantum_orange300 = 0x7f050484;
  
  public static final int quantum_orange400 = 0x7f050485;
  
  public static final int quantum_orange50 = 0x7f050486;
  
  public static final int quantum_orange500 = 0x7f050487;
  
  public static final int quantum_orange600 = 0x7f050488;
  
  public static final int quantum_orange700 = 0x7f050489;
  
  public static final int quantum_orange800 = 0x7f05048a;
  
  public static final int quantum_orange900 = 0x7f05048b;
  
  public static final int quantum_orangeA100 = 0x7f05048c;
  
  public static final int quantum_orangeA200 = 0x7f05048d;
  
  public static final int quantum_orangeA400 = 0x7f05048e;
  
  public static final int quantum_orangeA700 = 0x7f05048f;
  
  public static final int quantum_pink = 0x7f050490;
  
  public static final int quantum_pink100 = 0x7f050491;
  
  public static final int quantum_pink200 = 0x7f050492;
  
  public static final int quantum_pink300 = 0x7f050493;
  
  public static final int quantum_pink400 = 0x7f050494;
  
  public static final int quantum_pink50 = 0x7f050495;
  
  public static final int quantum_pink500 = 0x7f050496;
  
  public static final int quantum_pink600 = 0x7f050497;
  
  public static final int quantum_pink700 = 0x7f050498;
  
  public static final int quantum_pink800 = 0x7f050499;
  
  public static final int quantum_pink900 = 0x7f05049a;
  
  public static final int quantum_pinkA100 = 0x7f05049b;
  
  public static final int quantum_pinkA200 = 0x7f05049c;
  
  public static final int quantum_pinkA400 = 0x7f05049d;
  
  public static final int quantum_pinkA700 = 0x7f05049e;
  
  public static final int quantum_purple = 0x7f05049f;
  
  public static final int quantum_purple100 = 0x7f0504a0;
  
  public static final int quantum_purple200 = 0x7f0504a1;
  
  public static final int quantum_purple300 = 0x7f0504a2;
  
  public static final int quantum_purple400 = 0x7f0504a3;
  
  public static final int quantum_purple50 = 0x7f0504a4;
  
  public static final int quantum_purple500 = 0x7f0504a5;
  
  public static final int quantum_purple600 = 0x7f0504a6;
  
  public static final int quantum_purple700 = 0x7f0504a7;
  
  public static final int quantum_purple800 = 0x7f0504a8;
  
  public static final int quantum_purple900 = 0x7f0504a9;
  
  public static final int quantum_purpleA100 = 0x7f0504aa;
  
  public static final int quantum_purpleA200 = 0x7f0504ab;
  
  public static final int quantum_purpleA400 = 0x7f0504ac;
  
  public static final int quantum_purpleA700 = 0x7f0504ad;
  
  public static final int quantum_teal = 0x7f0504ae;
  
  public static final int quantum_teal100 = 0x7f0504af;
  
  public static final int quantum_teal200 = 0x7f0504b0;
  
  public static final int quantum_teal300 = 0x7f0504b1;
  
  public static final int quantum_teal400 = 0x7f0504b2;
  
  public static final int quantum_teal50 = 0x7f0504b3;
  
  public static final int quantum_teal500 = 0x7f0504b4;
  
  public static final int quantum_teal600 = 0x7f0504b5;
  
  public static final int quantum_teal700 = 0x7f0504b6;
  
  public static final int quantum_teal800 = 0x7f0504b7;
  
  public static final int quantum_teal900 = 0x7f0504b8;
  
  public static final int quantum_tealA100 = 0x7f0504b9;
  
  public static final int quantum_tealA200 = 0x7f0504ba;
  
  public static final int quantum_tealA400 = 0x7f0504bb;
  
  public static final int quantum_tealA700 = 0x7f0504bc;
  
  public static final int quantum_vanillablue100 = 0x7f0504bd;
  
  public static final int quantum_vanillablue200 = 0x7f0504be;
  
  public static final int quantum_vanillablue300 = 0x7f0504bf;
  
  public static final int quantum_vanillablue400 = 0x7f0504c0;
  
  public static final int quantum_vanillablue50 = 0x7f0504c1;
  
  public static final int quantum_vanillablue500 = 0x7f0504c2;
  
  public static final int quantum_vanillablue600 = 0x7f0504c3;
  
  public static final int quantum_vanillablue700 = 0x7f0504c4;
  
  public static final int quantum_vanillablue800 = 0x7f0504c5;
  
  public static final int quantum_vanillablue900 = 0x7f0504c6;
  
  public static final int quantum_vanillablueA100 = 0x7f0504c7;
  
  public static final int quantum_vanillablueA200 = 0x7f0504c8;
  
  public static final int quantum_vanillablueA400 = 0x7f0504c9;
  
  public static final int quantum_vanillablueA700 = 0x7f0504ca;
  
  public static final int quantum_vanillagreen100 = 0x7f0504cb;
  
  public static final int quantum_vanillagreen200 = 0x7f0504cc;
  
  public static final int quantum_vanillagreen300 = 0x7f0504cd;
  
  public static final int quantum_vanillagreen400 = 0x7f0504ce;
  
  public static final int quantum_vanillagreen50 = 0x7f0504cf;
  
  public static final int quantum_vanillagreen500 = 0x7f0504d0;
  
  public static final int quantum_vanillagreen600 = 0x7f0504d1;
  
  public static final int quantum_vanillagreen700 = 0x7f0504d2;
  
  public static final int quantum_vanillagreen800 = 0x7f0504d3;
  
  public static final int quantum_vanillagreen900 = 0x7f0504d4;
  
  public static final int quantum_vanillagreenA100 = 0x7f0504d5;
  
  public static final int quantum_vanillagreenA200 = 0x7f0504d6;
  
  public static final int quantum_vanillagreenA400 = 0x7f0504d7;
  
  public static final int quantum_vanillagreenA700 = 0x7f0504d8;
  
  public static final int quantum_vanillared100 = 0x7f0504d9;
  
  public static final int quantum_vanillared200 = 0x7f0504da;
  
  public static final int quantum_vanillared300 = 0x7f0504db;
  
  public static final int quantum_vanillared400 = 0x7f0504dc;
  
  public static final int quantum_vanillared50 = 0x7f0504dd;
  
  public static final int quantum_vanillared500 = 0x7f0504de;
  
  public static final int quantum_vanillared600 = 0x7f0504df;
  
  public static final int quantum_vanillared700 = 0x7f0504e0;
  
  public static final int quantum_vanillared800 = 0x7f0504e1;
  
  public static final int quantum_vanillared900 = 0x7f0504e2;
  
  public static final int quantum_vanillaredA100 = 0x7f0504e3;
  
  public static final int quantum_vanillaredA200 = 0x7f0504e4;
  
  public static final int quantum_vanillaredA400 = 0x7f0504e5;
  
  public static final int quantum_vanillaredA700 = 0x7f0504e6;
  
  /**
   * These five white_ entries (0x7f0504e7 to 0x7f0504eb) sit between the vanilla families and the
   * yellow family because of where "white" falls in text order.
   */
  public static final int quantum_white_100 = 0x7f0504e7;
  
  public static final int quantum_white_divider = 0x7f0504e8;
  
  public static final int quantum_white_hint_text = 0x7f0504e9;
  
  public static final int quantum_white_secondary_text = 0x7f0504ea;
  
  public static final int quantum_white_text = 0x7f0504eb;
  
  public static final int quantum_yellow = 0x7f0504ec;
  
  public static final int quantum_yellow100 = 0x7f0504ed;
  
  public static final int quantum_yellow200 = 0x7f0504ee;
  
  public static final int quantum_yellow300 = 0x7f0504ef;
  
  public static final int quantum_yellow400 = 0x7f0504f0;
  
  public static final int quantum_yellow50 = 0x7f0504f1;
  
  public static final int quantum_yellow500 = 0x7f0504f2;
  
  public static final int quantum_yellow600 = 0x7f0504f3;
  
  public static final int quantum_yellow700 = 0x7f0504f4;
  
  public static final int quantum_yellow800 = 0x7f0504f5;
  
  public static final int quantum_yellow900 = 0x7f0504f6;
  
  public static final int quantum_yellowA100 = 0x7f0504f7;
  
  public static final int quantum_yellowA200 = 0x7f0504f8;
  
  public static final int quantum_yellowA400 = 0x7f0504f9;
  
  public static final int quantum_yellowA700 = 0x7f0504fa;
  
  public static final int reason_chip_background = 0x7f0504fb;
  
  public static final int reason_chip_text_color = 0x7f0504fc;
  
  /**
   * The red run starts with bare red (0x7f0504fd), then red100 to red800 with red50 at 0x7f050501
   * between red300 and red500. red_error (0x7f050506) follows red800, so the underscore name comes
   * after the digit-suffixed ones.
   */
  public static final int red = 0x7f0504fd;
  
  public static final int red100 = 0x7f0504fe;
  
  public static final int red200 = 0x7f0504ff;
  
  public static final int red300 = 0x7f050500;
  
  public static final int red50 = 0x7f050501;
  
  public static final int red500 = 0x7f050502;
  
  public static final int red600 = 0x7f050503;
  
  public static final int red700 = 0x7f050504;
  
  public static final int red800 = 0x7f050505;
  
  public static final int red_error = 0x7f050506;
  
  public static final int ripple_material_dark = 0x7f050507;
  
  public static final int ripple_material_light = 0x7f050508;
  
  /**
   * The secondary run fills 0x7f050509 to 0x7f050510. secondary50 (0x7f05050c) again lands after
   * secondary300.
   */
  public static final int secondary100 = 0x7f050509;
  
  public static final int secondary200 = 0x7f05050a;
  
  public static final int secondary300 = 0x7f05050b;
  
  public static final int secondary50 = 0x7f05050c;
  
  public static final int secondary500 = 0x7f05050d;
  
  public static final int secondary600 = 0x7f05050e;
  
  public static final int secondary700 = 0x7f05050f;
  
  public static final int secondary800 = 0x7f050510;
  
  public static final int secondary_text_default_material_dark = 0x7f050511;
  
  public static final int secondary_text_default_material_light = 0x7f050512;
  
  public static final int secondary_text_disabled_material_dark = 0x7f050513;
  
  public static final int secondary_text_disabled_material_light = 0x7f050514;
  
  public static final int shallow_white = 0x7f050515;
  
  public static final int shamrock = 0x7f050516;
  
  public static final int shimmerColor = 0x7f050517;
  
  public static final int silver = 0x7f050518;
  
  public static final int skobeloff = 0x7f050519;
  
  public static final int slateGray = 0x7f05051a;
  
  /**
   * The five status_badge_ names take 0x7f05051b to 0x7f05051f: three pending entries first, then
   * two unread entries.
   */
  public static final int status_badge_pending_back = 0x7f05051b;
  
  public static final int status_badge_pending_border = 0x7f05051c;
  
  public static final int status_badge_pending_fore = 0x7f05051d;
  
  public static final int status_badge_unread_back = 0x7f05051e;
  
  public static final int status_badge_unread_text = 0x7f05051f;
  
  /**
   * The nine stepview_ names occupy 0x7f050520 to 0x7f050528, sorted as circle, line, mark,
   * selected, then text. That order does not follow any sequence of steps.
   */
  public static final int stepview_circle_done = 0x7f050520;
  
  public static final int stepview_circle_selected = 0x7f050521;
  
  public static final int stepview_line_done = 0x7f050522;
  
  public static final int stepview_line_next = 0x7f050523;
  
  public static final int stepview_mark = 0x7f050524;
  
  public static final int stepview_selected_number = 0x7f050525;
  
  public static final int stepview_text_done = 0x7f050526;
  
  public static final int stepview_text_next = 0x7f050527;
  
  public static final int stepview_text_selected = 0x7f050528;
  
  /**
   * The 74 constants from 0x7f050529 to 0x7f050572 share one prefix. The 13 entries that carry
   * 3ds2 in their names come first, at 0x7f050529 to 0x7f050535.
   */
  public static final int stripe_3ds2_accent = 0x7f050529;
  
  public static final int stripe_3ds2_background = 0x7f05052a;
  
  public static final int stripe_3ds2_chevron = 0x7f05052b;
  
  public static final int stripe_3ds2_control_activated = 0x7f05052c;
  
  public static final int stripe_3ds2_divider = 0x7f05052d;
  
  public static final int stripe_3ds2_primary = 0x7f05052e;
  
  public static final int stripe_3ds2_primary_dark = 0x7f05052f;
  
  public static final int stripe_3ds2_text_color = 0x7f050530;
  
  public static final int stripe_3ds2_text_color_primary = 0x7f050531;
  
  public static final int stripe_3ds2_text_edit = 0x7f050532;
  
  public static final int stripe_3ds2_text_info_toggled = 0x7f050533;
  
  public static final int stripe_3ds2_text_input_fill = 0x7f050534;
  
  public static final int stripe_3ds2_text_input_hint = 0x7f050535;
  
  public static final int stripe_accent_color_default = 0x7f050536;
  
  public static final int stripe_add_payment_method_pressed = 0x7f050537;
  
  public static final int stripe_card_form_view_background_default = 0x7f050538;
  
  public static final int stripe_card_form_view_background_disabled = 0x7f050539;
  
  public static final int stripe_card_form_view_form_border = 0x7f05053a;
  
  public static final int stripe_card_form_view_form_error = 0x7f05053b;
  
  public static final int stripe_card_form_view_text_color = 0x7f05053c;
  
  public static final int stripe_card_form_view_textinput_color = 0x7f05053d;
  
  public static final int stripe_card_form_view_textinput_disabled_color = 0x7f05053e;
  
  public static final int stripe_card_multiline_textinput_hint_color = 0x7f05053f;
  
  public static final int stripe_card_widget_progress_background = 0x7f050540;
  
  public static final int stripe_card_widget_progress_foreground = 0x7f050541;
  
  public static final int stripe_clear_icon_tint = 0x7f050542;
  
  public static final int stripe_color_text_secondary_default = 0x7f050543;
  
  public static final int stripe_color_text_unselected_primary_default = 0x7f050544;
  
  public static final int stripe_color_text_unselected_secondary_default = 0x7f050545;
  
  public static final int stripe_control_normal_color_default = 0x7f050546;
  
  public static final int stripe_divider_text_color = 0x7f050547;
  
  public static final int stripe_error_text_dark_theme = 0x7f050548;
  
  public static final int stripe_error_text_light_theme = 0x7f050549;
  
  public static final int stripe_link_window_background = 0x7f05054a;
  
  public static final int stripe_mandate_text_color = 0x7f05054b;
  
  public static final int stripe_paymentsheet_add_payment_method_form_stroke = 0x7f05054c;
  
  public static final int stripe_paymentsheet_add_pm_card_selected_stroke = 0x7f05054d;
  
  public static final int stripe_paymentsheet_add_pm_card_unselected_stroke = 0x7f05054e;
  
  public static final int stripe_paymentsheet_background = 0x7f05054f;
  
  public static final int stripe_paymentsheet_card_stroke = 0x7f050550;
  
  public static final int stripe_paymentsheet_country_chevron_color = 0x7f050551;
  
  public static final int stripe_paymentsheet_elements_background_default = 0x7f050552;
  
  public static final int stripe_paymentsheet_elements_background_disabled = 0x7f050553;
  
  public static final int stripe_paymentsheet_elements_background_states = 0x7f050554;
  
  public static final int stripe_paymentsheet_form = 0x7f050555;
  
  public static final int stripe_paymentsheet_form_border = 0x7f050556;
  
  public static final int stripe_paymentsheet_form_error = 0x7f050557;
  
  public static final int stripe_paymentsheet_googlepay_divider_background = 0x7f050558;
  
  public static final int stripe_paymentsheet_googlepay_divider_line = 0x7f050559;
  
  public static final int stripe_paymentsheet_googlepay_divider_text = 0x7f05055a;
  
  public static final int stripe_paymentsheet_googlepay_primary_button_background_color = 0x7f05055b;
  
  public static final int stripe_paymentsheet_googlepay_primary_button_tint_color = 0x7f05055c;
  
  public static final int stripe_paymentsheet_header_text = 0x7f05055d;
  
  public static final int stripe_paymentsheet_link_mark = 0x7f05055e;
  
  public static final int stripe_paymentsheet_payment_method_label_text = 0x7f05055f;
  
  public static final int stripe_paymentsheet_payment_method_label_text_disabled = 0x7f050560;
  
  public static final int stripe_paymentsheet_payment_option_selected_stroke = 0x7f050561;
  
  public static final int stripe_paymentsheet_payment_option_unselected_stroke = 0x7f050562;
  
  public static final int stripe_paymentsheet_primary_button_confirming_progress = 0x7f050563;
  
  public static final int stripe_paymentsheet_primary_button_default_background = 0x7f050564;
  
  public static final int stripe_paymentsheet_primary_button_success_background = 0x7f050565;
  
  public static final int stripe_paymentsheet_save_checkbox_color = 0x7f050566;
  
  public static final int stripe_paymentsheet_testmode_background = 0x7f050567;
  
  public static final int stripe_paymentsheet_testmode_text = 0x7f050568;
  
  public static final int stripe_paymentsheet_textinput_color = 0x7f050569;
  
  public static final int stripe_paymentsheet_textinputlayout_hint = 0x7f05056a;
  
  public static final int stripe_paymentsheet_title_text = 0x7f05056b;
  
  public static final int stripe_paymentsheet_toolbar_items_color = 0x7f05056c;
  
  public static final int stripe_swipe_start_payment_method = 0x7f05056d;
  
  public static final int stripe_swipe_threshold_payment_method = 0x7f05056e;
  
  public static final int stripe_text_color_secondary = 0x7f05056f;
  
  public static final int stripe_title_text_color = 0x7f050570;
  
  public static final int stripe_toolbar_color_default = 0x7f050571;
  
  public static final int stripe_toolbar_color_default_dark = 0x7f050572;
  
  /**
   * The switch_ names fill 0x7f050573 to 0x7f05057a. Each thumb name has separate dark and light
   * values one apart, for example 0x7f050574 and 0x7f050575.
   */
  public static final int switch_thumb_color_selector = 0x7f050573;
  
  public static final int switch_thumb_disabled_material_dark = 0x7f050574;
  
  public static final int switch_thumb_disabled_material_light = 0x7f050575;
  
  public static final int switch_thumb_material_dark = 0x7f050576;
  
  public static final int switch_thumb_material_light = 0x7f050577;
  
  public static final int switch_thumb_normal_material_dark = 0x7f050578;
  
  public static final int switch_thumb_normal_material_light = 0x7f050579;
  
  public static final int switch_track_color_selector = 0x7f05057a;
  
  public static final int tangelo = 0x7f05057b;
  
  public static final int taupe_gray = 0x7f05057c;
  
  /**
   * Worked check of the position rule deep in the file: this value is 0x7f05057d, an offset of
   * 1,405, so it is the 1,406th constant declared.
   */
  public static final int textColorPrimary = 0x7f05057d;
  
  public static final int text_color_selector = 0x7f05057e;
  
  public static final int text_input_error_color_selector = 0x7f05057f;
  
  public static final int timberWolf = 0x7f050580;
  
  /**
   * This triple uses the same afternoon, evening, morning ordering as the header_background_
   * triple, at 0x7f050581, 0x7f050582 and 0x7f050583.
   */
  public static final int to_do_background_afternoon = 0x7f050581;
  
  public static final int to_do_background_evening = 0x7f050582;
  
  public static final int to_do_background_morning = 0x7f050583;
  
  public static final int tooltip_background_dark = 0x7f050584;
  
  public static final int tooltip_background_light = 0x7f050585;
  
  public static final int transparent = 0x7f050586;
  
  public static final int trolleyGrey = 0x7f050587;
  
  public static final int vector_tint_color = 0x7f050588;
  
  public static final int vector_tint_theme_color = 0x7f050589;
  
  public static final int video_switch_thumb = 0x7f05058a;
  
  public static final int virtual_visit_icon_color = 0x7f05058b;
  
  /**
   * The wallet_ run holds 13 values, 0x7f05058c to 0x7f050598. Its dark and light names do not
   * always come in pairs, so no fixed distance separates them.
   */
  public static final int wallet_bright_foreground_disabled_holo_light = 0x7f05058c;
  
  public static final int wallet_bright_foreground_holo_dark = 0x7f05058d;
  
  public static final int wallet_bright_foreground_holo_light = 0x7f05058e;
  
  public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f05058f;
  
  public static final int wallet_dim_foreground_holo_dark = 0x7f050590;
  
  public static final int wallet_highlighted_text_holo_dark = 0x7f050591;
  
  public static final int wallet_highlighted_text_holo_light = 0x7f050592;
  
  public static final int wallet_hint_foreground_holo_dark = 0x7f050593;
  
  public static final int wallet_hint_foreground_holo_light = 0x7f050594;
  
  public static final int wallet_holo_blue_light = 0x7f050595;
  
  public static final int wallet_link_text_light = 0x7f050596;
  
  public static final int wallet_primary_text_holo_light = 0x7f050597;
  
  public static final int wallet_secondary_text_holo_dark = 0x7f050598;
  
  public static final int warm_grey = 0x7f050599;
  
  /**
   * white (0x7f05059a), whiteSmoke (0x7f05059b) and white_smoke (0x7f05059c) are three distinct
   * entries. Names that differ only in case or an underscore still resolve to different values.
   */
  public static final int white = 0x7f05059a;
  
  public static final int whiteSmoke = 0x7f05059b;
  
  public static final int white_smoke = 0x7f05059c;
  
  /**
   * The wp_ run holds 143 constants, 0x7f05059d to 0x7f05062b. The 57 names with a capital letter
   * after the prefix come first, ending with wp_White (0x7f0505d5), and the lowercase names begin
   * with wp_abnormal (0x7f0505d6).
   */
  public static final int wp_BadgeColor = 0x7f05059d;
  
  public static final int wp_BannerBorderColor = 0x7f05059e;
  
  public static final int wp_Black = 0x7f05059f;
  
  public static final int wp_Blue = 0x7f0505a0;
  
  public static final int wp_BlueGray = 0x7f0505a1;
  
  public static final int wp_BlueGreen = 0x7f0505a2;
  
  public static final int wp_BorderSubtle = 0x7f0505a3;
  
  public static final int wp_Clear = 0x7f0505a4;
  
  public static final int wp_ComponentGraphInRangeColor = 0x7f0505a5;
  
  public static final int wp_ComponentGraphOutOfRangeBorderColor = 0x7f0505a6;
  
  public static final int wp_ComponentGraphOutOfRangeColor = 0x7f0505a7;
  
  public static final int wp_DarkGrey = 0x7f0505a8;
  
  public static final int wp_DarkYellow = 0x7f0505a9;
  
  public static final int wp_DefaultLoginBarTint = 0x7f0505aa;
  
  public static final int wp_DefaultLoginStatusBarTint = 0x7f0505ab;
  
  public static final int wp_DisabledButtonColor = 0x7f0505ac;
  
  public static final int wp_DisabledButtonTextColor = 0x7f0505ad;
  
  public static final int wp_DividerColor = 0x7f0505ae;
  
  public static final int wp_Education_Unread = 0x7f0505af;
  
  public static final int wp_ErrorTextColor = 0x7f0505b0;
  
  public static final int wp_ExtremelyLightGrey = 0x7f0505b1;
  
  public static final int wp_Grey = 0x7f0505b2;
  
  public static final int wp_Grey69 = 0x7f0505b3;
  
  /**
   * The ten wp_HealthAdvisory_ values run from 0x7f0505b4 (Addressed) to 0x7f0505bd (Unknown) in
   * text order. So Due (0x7f0505b7) comes before Overdue (0x7f0505bb), and the order carries no
   * meaning about urgency.
   */
  public static final int wp_HealthAdvisory_Addressed = 0x7f0505b4;
  
  public static final int wp_HealthAdvisory_Background = 0x7f0505b5;
  
  public static final int wp_HealthAdvisory_Completed = 0x7f0505b6;
  
  public static final int wp_HealthAdvisory_Due = 0x7f0505b7;
  
  public static final int wp_HealthAdvisory_DueSoon = 0x7f0505b8;
  
  public static final int wp_HealthAdvisory_NeverDue = 0x7f0505b9;
  
  public static final int wp_HealthAdvisory_NotDue = 0x7f0505ba;
  
  public static final int wp_HealthAdvisory_Overdue = 0x7f0505bb;
  
  public static final int wp_HealthAdvisory_Postponed = 0x7f0505bc;
  
  public static final int wp_HealthAdvisory_Unknown = 0x7f0505bd;
  
  public static final int wp_HospitalAdmissionBannerColor = 0x7f0505be;
  
  public static final int wp_LightBlue = 0x7f0505bf;
  
  public static final int wp_LightGrey = 0x7f0505c0;
  
  public static final int wp_LoginButtonColor = 0x7f0505c1;
  
  public static final int wp_MoneyTextColor = 0x7f0505c2;
  
  public static final int wp_OriginalMessageText = 0x7f0505c3;
  
  public static final int wp_PastAppointments_VitalLabelsTextColor = 0x7f0505c4;
  
  public static final int wp_Pink = 0x7f0505c5;
  
  public static final int wp_Reminder_Background = 0x7f0505c6;
  
  public static final int wp_SlightlySubtleTextColor = 0x7f0505c7;
  
  public static final int wp_SubtleTextColor = 0x7f0505c8;
  
  public static final int wp_TabBarItemColor = 0x7f0505c9;
  
  public static final int wp_ToolbarDisabled_Tint = 0x7f0505ca;
  
  public static final int wp_Toolbar_Tint = 0x7f0505cb;
  
  public static final int wp_TransparentGray = 0x7f0505cc;
  
  public static final int wp_VeryLightGrey = 0x7f0505cd;
  
  public static final int wp_VeryVeryLightGrey = 0x7f0505ce;
  
  public static final int wp_VideoTag = 0x7f0505cf;
  
  public static final int wp_Video_Doctor = 0x7f0505d0;
  
  public static final int wp_Video_Doctor_Background = 0x7f0505d1;
  
  /**
   * The gradient triple sorts as Center (0x7f0505d2), End (0x7f0505d3), Start (0x7f0505d4). Start
   * has the highest value, so the values do not follow the gradient from start to end.
   */
  public static final int wp_WaitingRoomGradient_Center = 0x7f0505d2;
  
  public static final int wp_WaitingRoomGradient_End = 0x7f0505d3;
  
  public static final int wp_WaitingRoomGradient_Start = 0x7f0505d4;
  
  public static final int wp_White = 0x7f0505d5;
  
  public static final int wp_abnormal = 0x7f0505d6;
  
  public static final int wp_background = 0x7f0505d7;
  
  public static final int wp_background_transparent = 0x7f0505d8;
  
  public static final int wp_button_disable = 0x7f0505d9;
  
  public static final int wp_button_hm_appointment = 0x7f0505da;
  
  public static final int wp_button_negative = 0x7f0505db;
  
  public static final int wp_button_positive = 0x7f0505dc;
  
  public static final int wp_button_positive_text = 0x7f0505dd;
  
  public static final int wp_clear_background = 0x7f0505de;
  
  public static final int wp_coloritembackground_dark = 0x7f0505df;
  
  public static final int wp_coloritembackground_light = 0x7f0505e0;
  
  public static final int wp_contrasting_disabled_button_text_color = 0x7f0505e1;
  
  /**
   * The seven numbered names take consecutive values, so color_k equals color_1 plus k minus 1 for
   * k from 1 to 7. For example, wp_default_person_color_5 is 0x7f0505e2 plus 4, which is
   * 0x7f0505e6.
   */
  public static final int wp_default_person_color_1 = 0x7f0505e2;
  
  public static final int wp_default_person_color_2 = 0x7f0505e3;
  
  public static final int wp_default_person_color_3 = 0x7f0505e4;
  
  public static final int wp_default_person_color_4 = 0x7f0505e5;
  
  public static final int wp_default_person_color_5 = 0x7f0505e6;
  
  public static final int wp_default_person_color_6 = 0x7f0505e7;
  
  public static final int wp_default_person_color_7 = 0x7f0505e8;
  
  public static final int wp_error_toast_background = 0x7f0505e9;
  
  public static final int wp_feed_message_color = 0x7f0505ea;
  
  public static final int wp_general_background = 0x7f0505eb;
  
  public static final int wp_general_dark_text_color = 0x7f0505ec;
  
  public static final int wp_general_light_text_color = 0x7f0505ed;
  
  public static final int wp_generallist_background = 0x7f0505ee;
  
  public static final int wp_graph_abnormal = 0x7f0505ef;
  
  public static final int wp_graph_bar_base_line = 0x7f0505f0;
  
  public static final int wp_graph_canvas_background = 0x7f0505f1;
  
  public static final int wp_graph_line_dashed_line = 0x7f0505f2;
  
  public static final int wp_graph_normal = 0x7f0505f3;
  
  public static final int wp_graph_point_middle_line = 0x7f0505f4;
  
  public static final int wp_graph_text = 0x7f0505f5;
  
  public static final int wp_h2g_error_banner_color = 0x7f0505f6;
  
  public static final int wp_indicator_color = 0x7f0505f7;
  
  /**
   * The six inpatient header background names come as dark/light pairs per time of day, with each
   * light value one above its dark value (afternoon: 0x7f0505f8 and 0x7f0505f9). The three header
   * text names that follow take 0x7f0505fe to 0x7f050600 in the same afternoon, evening, morning
   * order.
   */
  public static final int wp_inpatient_header_background_afternoon_dark = 0x7f0505f8;
  
  public static final int wp_inpatient_header_background_afternoon_light = 0x7f0505f9;
  
  public static final int wp_inpatient_header_background_evening_dark = 0x7f0505fa;
  
  public static final int wp_inpatient_header_background_evening_light = 0x7f0505fb;
  
  public static final int wp_inpatient_header_background_morning_dark = 0x7f0505fc;
  
  public static final int wp_inpatient_header_background_morning_light = 0x7f0505fd;
  
  public static final int wp_inpatient_header_text_afternoon = 0x7f0505fe;
  
  public static final int wp_inpatient_header_text_evening = 0x7f0505ff;
  
  public static final int wp_inpatient_header_text_morning = 0x7f050600;
  
  public static final int wp_light_overlay = 0x7f050601;
  
  public static final int wp_loading_background = 0x7f050602;
  
  public static final int wp_message_compose_thumbnail_background = 0x7f050603;
  
  public static final int wp_message_compose_thumbnail_text = 0x7f050604;
  
  public static final int wp_message_task_unavailable = 0x7f050605;
  
  public static final int wp_notification = 0x7f050606;
  
  public static final int wp_pdf_page_background = 0x7f050607;
  
  public static final int wp_pdf_page_number_background = 0x7f050608;
  
  public static final int wp_pdf_page_number_text = 0x7f050609;
  
  public static final int wp_portrait_default_background = 0x7f05060a;
  
  public static final int wp_refilltextcolor = 0x7f05060b;
  
  /**
   * The four wp_schedule_ names take 0x7f05060c to 0x7f05060f, with the selected date and time
   * first, then unselected, then weekend.
   */
  public static final int wp_schedule_selected_date = 0x7f05060c;
  
  public static final int wp_schedule_selected_time = 0x7f05060d;
  
  public static final int wp_schedule_unselected_date = 0x7f05060e;
  
  public static final int wp_schedule_weekend_date = 0x7f05060f;
  
  public static final int wp_secondary_card_background = 0x7f050610;
  
  public static final int wp_share_everywhere_token_card_color = 0x7f050611;
  
  public static final int wp_softinfobackground = 0x7f050612;
  
  public static final int wp_softwarningbackground = 0x7f050613;
  
  public static final int wp_text_copay = 0x7f050614;
  
  public static final int wp_text_link = 0x7f050615;
  
  public static final int wp_text_tertiary = 0x7f050616;
  
  public static final int wp_tmh_add_readings_date_disabled = 0x7f050617;
  
  public static final int wp_tmh_normal = 0x7f050618;
  
  public static final int wp_tmh_row_editable = 0x7f050619;
  
  public static final int wp_tmh_row_noneditable = 0x7f05061a;
  
  /**
   * The wp_todo_ block holds 14 constants, 0x7f05061b to 0x7f050628. Its completed and skipped
   * entries each pair a task value with a text value one above it, for example 0x7f05061e and
   * 0x7f05061f.
   */
  public static final int wp_todo_appointment_greentintcolor = 0x7f05061b;
  
  public static final int wp_todo_bottomsheet_scrim = 0x7f05061c;
  
  public static final int wp_todo_cell_divider_color = 0x7f05061d;
  
  public static final int wp_todo_completed_task_color = 0x7f05061e;
  
  public static final int wp_todo_completed_task_text_color = 0x7f05061f;
  
  public static final int wp_todo_education_question_color = 0x7f050620;
  
  public static final int wp_todo_saving_spinner = 0x7f050621;
  
  public static final int wp_todo_skipped_task_color = 0x7f050622;
  
  public static final int wp_todo_skipped_task_text_color = 0x7f050623;
  
  public static final int wp_todo_unactionable_text = 0x7f050624;
  
  public static final int wp_todo_undo_icon_color = 0x7f050625;
  
  public static final int wp_todo_watermark_darktintcolor = 0x7f050626;
  
  public static final int wp_todo_watermark_greentintcolor = 0x7f050627;
  
  public static final int wp_todo_watermark_lighttintcolor = 0x7f050628;
  
  public static final int wp_transparent_white = 0x7f050629;
  
  public static final int wp_webserversectionedlist_background = 0x7f05062a;
  
  /**
   * This is the last constant. Its offset, 0x62b, is 1,579, which confirms 1,580 constants in all
   * with no gaps. The next unused value above the run is 0x7f05062c.
   */
  public static final int wp_webserversectionedlist_cacheHintcolor = 0x7f05062b;
  
  /**
   * This is the only constructor, and it is private, so no other class can create an instance.
   * Combined with the final modifier, this leaves the static constants as the class's entire use.
   */
  private R$color() {}
}
