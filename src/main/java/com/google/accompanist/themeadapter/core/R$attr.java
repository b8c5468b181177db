/*
 * Integer identifiers for the corner and text attributes used by this package; each value appears
 * again in the shape or text array of the core styleable class.
 */
package com.google.accompanist.themeadapter.core;

public final class R$attr {
  public static final int cornerFamily = 2130968965;
  
  public static final int cornerSize = 2130968972;
  
  public static final int cornerSizeBottomLeft = 2130968973;
  
  public static final int cornerSizeBottomRight = 2130968974;
  
  public static final int cornerSizeTopLeft = 2130968975;
  
  public static final int cornerSizeTopRight = 2130968976;
  
  public static final int fontFamily = 2130969183;
  
  public static final int lineHeight = 2130969398;

  private R$attr() {}
}
