/*
 * Three fixed integer IDs naming boolean resources, held as constants in a class that code outside
 * it cannot instantiate.
 */
package com.google.android.material;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050013;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050014;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050016;
  
  private R$bool() {}
}
