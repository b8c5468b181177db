/*
 * Holds the attribute identifiers requested from an AppCompat theme and, for each attribute, its
 * position in that array, which is the index used to read its value from the resulting typed
 * values.
 */
package com.google.accompanist.themeadapter.appcompat;

public final class R$styleable {
  public static final int[] ThemeAdapterAppCompatTheme;
  
  public static final int ThemeAdapterAppCompatTheme_android_colorBackground = 0;
  
  public static final int ThemeAdapterAppCompatTheme_android_fontFamily = 2;
  
  public static final int ThemeAdapterAppCompatTheme_android_textColorPrimary = 1;
  
  public static final int ThemeAdapterAppCompatTheme_colorAccent = 3;
  
  public static final int ThemeAdapterAppCompatTheme_colorError = 4;
  
  public static final int ThemeAdapterAppCompatTheme_colorPrimary = 5;
  
  public static final int ThemeAdapterAppCompatTheme_colorPrimaryDark = 6;
  
  public static final int ThemeAdapterAppCompatTheme_fontFamily = 7;
  
  public static final int ThemeAdapterAppCompatTheme_isLightTheme = 8;
  
  public static final int ThemeAdapterAppCompatTheme_windowActionBar = 9;
  
  static {
    // Values stay in ascending order; index 3 holds 2130968870, the same value as
    // R$attr.colorAccent, which matches ThemeAdapterAppCompatTheme_colorAccent = 3.
    ThemeAdapterAppCompatTheme = new int[] { 
        16842801, 16842806, 16843692, 2130968870, 2130968877, 2130968902, 2130968904, 2130969183, 2130969262, 2130970119
       };
  }

  private R$styleable() {}
}
