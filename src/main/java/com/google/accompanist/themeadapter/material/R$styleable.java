/*
 * Attribute array and index constants for reading a Material theme: the array lists two android_
 * identifiers followed by the thirty in R$attr. Each ThemeAdapterMaterialTheme_ constant is the
 * position of its attribute and is used to look up that attribute's value after the theme is read
 * with this array.
 */
package com.google.accompanist.themeadapter.material;

public final class R$styleable {
  public static final int[] ThemeAdapterMaterialTheme;
  
  /**
   * Indices 0 and 1 are the android_ colorBackground and fontFamily entries; the package's own
   * fontFamily is a separate entry at index 13.
   */
  public static final int ThemeAdapterMaterialTheme_android_colorBackground = 0;
  
  public static final int ThemeAdapterMaterialTheme_android_fontFamily = 1;
  
  public static final int ThemeAdapterMaterialTheme_colorError = 2;
  
  public static final int ThemeAdapterMaterialTheme_colorOnBackground = 3;
  
  public static final int ThemeAdapterMaterialTheme_colorOnError = 4;
  
  public static final int ThemeAdapterMaterialTheme_colorOnPrimary = 5;
  
  public static final int ThemeAdapterMaterialTheme_colorOnSecondary = 6;
  
  public static final int ThemeAdapterMaterialTheme_colorOnSurface = 7;
  
  /**
   * Worked example: index 8 selects 2130968902 in the array, the same value as
   * R$attr.colorPrimary, so the name, the index and the identifier agree.
   */
  public static final int ThemeAdapterMaterialTheme_colorPrimary = 8;
  
  public static final int ThemeAdapterMaterialTheme_colorPrimaryVariant = 9;
  
  public static final int ThemeAdapterMaterialTheme_colorSecondary = 10;
  
  public static final int ThemeAdapterMaterialTheme_colorSecondaryVariant = 11;
  
  public static final int ThemeAdapterMaterialTheme_colorSurface = 12;
  
  public static final int ThemeAdapterMaterialTheme_fontFamily = 13;
  
  public static final int ThemeAdapterMaterialTheme_isLightTheme = 14;
  
  public static final int ThemeAdapterMaterialTheme_isMaterialTheme = 15;
  
  /**
   * Indices 16 to 18 run large, medium, small, matching the ascending identifiers 2130969744,
   * 2130969745 and 2130969747.
   */
  public static final int ThemeAdapterMaterialTheme_shapeAppearanceLargeComponent = 16;
  
  public static final int ThemeAdapterMaterialTheme_shapeAppearanceMediumComponent = 17;
  
  public static final int ThemeAdapterMaterialTheme_shapeAppearanceSmallComponent = 18;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceBody1 = 19;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceBody2 = 20;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceButton = 21;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceCaption = 22;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline1 = 23;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline2 = 24;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline3 = 25;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline4 = 26;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline5 = 27;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceHeadline6 = 28;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceOverline = 29;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceSubtitle1 = 30;
  
  public static final int ThemeAdapterMaterialTheme_textAppearanceSubtitle2 = 31;
  
  static {
    // Keep the thirty-two values in ascending order and in step with the index constants;
    // inserting or moving one entry shifts the position of every later attribute, so each constant
    // after it would read the wrong value.
    ThemeAdapterMaterialTheme = new int[] { 
        16842801, 16843692, 2130968877, 2130968879, 2130968882, 2130968884, 2130968889, 2130968893, 2130968902, 2130968909, 
        2130968911, 2130968915, 2130968916, 2130969183, 2130969262, 2130969265, 2130969744, 2130969745, 2130969747, 2130969937, 
        2130969938, 2130969942, 2130969943, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969964, 
        2130969969, 2130969970
       };
  }

  /**
   * The private constructor leaves only the static members for callers to use.
   */
  private R$styleable() {}
}
