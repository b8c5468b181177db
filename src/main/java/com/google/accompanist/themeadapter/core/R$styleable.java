/*
 * Two attribute arrays with their index constants, one for shape appearance and one for text
 * appearance; each constant is the position of its attribute in the array with the same prefix, so
 * a value read with one array must be looked up with that array's constants.
 */
package com.google.accompanist.themeadapter.core;

public final class R$styleable {
  public static final int[] ThemeAdapterShapeAppearance;
  
  public static final int ThemeAdapterShapeAppearance_cornerFamily = 0;
  
  public static final int ThemeAdapterShapeAppearance_cornerSize = 1;
  
  public static final int ThemeAdapterShapeAppearance_cornerSizeBottomLeft = 2;
  
  public static final int ThemeAdapterShapeAppearance_cornerSizeBottomRight = 3;
  
  public static final int ThemeAdapterShapeAppearance_cornerSizeTopLeft = 4;
  
  public static final int ThemeAdapterShapeAppearance_cornerSizeTopRight = 5;
  
  public static final int[] ThemeAdapterTextAppearance;
  
  /**
   * Index constants follow array position, not name order: android_textSize is 0 and
   * android_fontFamily is 8.
   */
  public static final int ThemeAdapterTextAppearance_android_fontFamily = 8;
  
  public static final int ThemeAdapterTextAppearance_android_fontFeatureSettings = 10;
  
  public static final int ThemeAdapterTextAppearance_android_fontVariationSettings = 11;
  
  public static final int ThemeAdapterTextAppearance_android_letterSpacing = 9;
  
  public static final int ThemeAdapterTextAppearance_android_lineHeight = 12;
  
  public static final int ThemeAdapterTextAppearance_android_shadowColor = 4;
  
  public static final int ThemeAdapterTextAppearance_android_shadowDx = 5;
  
  public static final int ThemeAdapterTextAppearance_android_shadowDy = 6;
  
  public static final int ThemeAdapterTextAppearance_android_shadowRadius = 7;
  
  public static final int ThemeAdapterTextAppearance_android_textColor = 3;
  
  public static final int ThemeAdapterTextAppearance_android_textFontWeight = 13;
  
  public static final int ThemeAdapterTextAppearance_android_textSize = 0;
  
  public static final int ThemeAdapterTextAppearance_android_textStyle = 2;
  
  public static final int ThemeAdapterTextAppearance_android_typeface = 1;
  
  public static final int ThemeAdapterTextAppearance_fontFamily = 14;
  
  public static final int ThemeAdapterTextAppearance_lineHeight = 15;
  
  static {
    // The six values equal the corner entries of R$attr in ascending order, so index 0 is
    // cornerFamily and index 5 is cornerSizeTopRight.
    ThemeAdapterShapeAppearance = new int[] { 
        2130968965, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976
       };
    // Fourteen identifiers for the android_ constants come first in ascending order, then the
    // package's own two; ThemeAdapterTextAppearance_lineHeight = 15 picks 2130969398
    // (R$attr.lineHeight), while android_lineHeight = 12 picks a separate entry.
    ThemeAdapterTextAppearance = new int[] { 
        16842901, 16842902, 16842903, 16842904, 16843105, 16843106, 16843107, 16843108, 16843692, 16843958, 
        16843959, 16844144, 16844159, 16844165, 2130969183, 2130969398
       };
  }

  private R$styleable() {}
}
