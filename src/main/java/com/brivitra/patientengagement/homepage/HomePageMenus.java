package com.brivitra.patientengagement.homepage;

import android.content.Context;

import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuItem;

/**
 * The home page's own menu entries, which are not loaded from the server: the menu button, sign
 * out, switch organization, personalize shortcuts, and the item that skips the proxy check.
 */
public final class HomePageMenus {

    private HomePageMenus() {}

    public static HomePageMenuItem getMenuButtonItem(Context context) {
        return new MenuItem("menu", context.getString(R.string.wp_hmp_menu_button), "epichttp://homepage/menu");
    }

    public static HomePageMenuItem logoutItem(Context context) {
        return new MenuItem("logout", context.getString(R.string.wp_hmp_menu_logout), "epichttp://logout");
    }

    public static HomePageMenuItem switchOrgItem(Context context) {
        return new MenuItem("switchorg", context.getString(R.string.wp_hmp_menu_switch_org), "epichttp://switchorg");
    }

    public static HomePageMenuItem getPersonalizeShortcutsItem() {
        return new MenuItem("personalizeshortcuts", "", "epichttp://menu/changeshortcuts");
    }

    /** The personal details item, which a proxy may open without choosing a person first. */
    public static HomePageMenuItem getProxyCheckExemptMenuItem(Context context) {
        return new MenuItem("personalinformation", "", "epichttp://personalinformation");
    }
}
