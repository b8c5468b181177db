/*
 * Integer identifiers for the thirty color, font, theme-flag, shape and text-appearance attributes
 * this package reads from a Material theme; the material styleable array lists every one of them
 * after two android_ entries. Values shared with the other packages match: colorError,
 * colorPrimary and isLightTheme equal their appcompat counterparts, and fontFamily is the same in
 * all three R$attr classes.
 */
package com.google.accompanist.themeadapter.material;

public final class R$attr {
  public static final int colorError = 2130968877;
  
  public static final int colorOnBackground = 2130968879;
  
  public static final int colorOnError = 2130968882;
  
  public static final int colorOnPrimary = 2130968884;
  
  public static final int colorOnSecondary = 2130968889;
  
  public static final int colorOnSurface = 2130968893;
  
  public static final int colorPrimary = 2130968902;
  
  public static final int colorPrimaryVariant = 2130968909;
  
  public static final int colorSecondary = 2130968911;
  
  public static final int colorSecondaryVariant = 2130968915;
  
  public static final int colorSurface = 2130968916;
  
  public static final int fontFamily = 2130969183;
  
  public static final int isLightTheme = 2130969262;
  
  public static final int isMaterialTheme = 2130969265;
  
  public static final int shapeAppearanceLargeComponent = 2130969744;
  
  public static final int shapeAppearanceMediumComponent = 2130969745;
  
  public static final int shapeAppearanceSmallComponent = 2130969747;
  
  /**
   * The text appearance values ascend in the same order as the material styleable indices 19
   * through 31.
   */
  public static final int textAppearanceBody1 = 2130969937;
  
  public static final int textAppearanceBody2 = 2130969938;
  
  public static final int textAppearanceButton = 2130969942;
  
  public static final int textAppearanceCaption = 2130969943;
  
  public static final int textAppearanceHeadline1 = 2130969947;
  
  public static final int textAppearanceHeadline2 = 2130969948;
  
  public static final int textAppearanceHeadline3 = 2130969949;
  
  public static final int textAppearanceHeadline4 = 2130969950;
  
  public static final int textAppearanceHeadline5 = 2130969951;
  
  public static final int textAppearanceHeadline6 = 2130969952;
  
  public static final int textAppearanceOverline = 2130969964;
  
  public static final int textAppearanceSubtitle1 = 2130969969;
  
  public static final int textAppearanceSubtitle2 = 2130969970;

  /**
   * The class holds only static constants, and the private constructor keeps it from being
   * instantiated.
   */
  private R$attr() {}
}
