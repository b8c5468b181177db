/*
 * Holds a fixed set of named static final int constants in a final class that cannot be
 * instantiated; callers read the values directly by name, and nothing here computes or changes
 * them.
 */
package androidx.appcompat;

public final class R$string
{

	/**
	 * Values from here through the last constant before search_menu_title rise by exactly one per
	 * line, from 2132017194 to 2132017220, so these 27 constants are all distinct.
	 */
	public static final int abc_action_bar_home_description = 2132017194;
	public static final int abc_action_bar_up_description = 2132017195;
	public static final int abc_action_menu_overflow_description = 2132017196;
	public static final int abc_action_mode_done = 2132017197;
	public static final int abc_activity_chooser_view_see_all = 2132017198;
	public static final int abc_activitychooserview_choose_application = 2132017199;
	public static final int abc_capital_off = 2132017200;
	public static final int abc_capital_on = 2132017201;
	public static final int abc_menu_alt_shortcut_label = 2132017202;
	public static final int abc_menu_ctrl_shortcut_label = 2132017203;
	public static final int abc_menu_delete_shortcut_label = 2132017204;
	public static final int abc_menu_enter_shortcut_label = 2132017205;
	public static final int abc_menu_function_shortcut_label = 2132017206;
	public static final int abc_menu_meta_shortcut_label = 2132017207;
	public static final int abc_menu_shift_shortcut_label = 2132017208;
	public static final int abc_menu_space_shortcut_label = 2132017209;
	public static final int abc_menu_sym_shortcut_label = 2132017210;
	public static final int abc_prepend_shortcut_label = 2132017211;
	public static final int abc_search_hint = 2132017212;
	public static final int abc_searchview_description_clear = 2132017213;
	public static final int abc_searchview_description_query = 2132017214;
	public static final int abc_searchview_description_search = 2132017215;
	public static final int abc_searchview_description_submit = 2132017216;
	public static final int abc_searchview_description_voice = 2132017217;
	public static final int abc_shareactionprovider_share_with = 2132017218;
	public static final int abc_shareactionprovider_share_with_application = 2132017219;
	public static final int abc_toolbar_collapse_description = 2132017220;
	/**
	 * This value lies outside that consecutive run, 829 above its last entry (2132018049 minus
	 * 2132017220).
	 */
	public static final int search_menu_title = 2132018049;

	/**
	 * The private constructor stops other code from creating instances, since every member is
	 * static.
	 */
	private R$string()
	{
		super();
	}
}
