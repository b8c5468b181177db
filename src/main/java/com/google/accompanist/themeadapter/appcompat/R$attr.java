/*
 * Integer identifiers for the seven theme attributes this package reads; the appcompat styleable
 * array repeats each value, so changing one here means changing it there too.
 */
package com.google.accompanist.themeadapter.appcompat;

public final class R$attr {
  public static final int colorAccent = 2130968870;
  
  public static final int colorError = 2130968877;
  
  public static final int colorPrimary = 2130968902;
  
  public static final int colorPrimaryDark = 2130968904;
  
  public static final int fontFamily = 2130969183;
  
  public static final int isLightTheme = 2130969262;
  
  public static final int windowActionBar = 2130970119;

  private R$attr() {}
}
