/*
 * Holds a group's title and items, either from Gson or built in code, and can drop the items whose
 * application key names an application outside a given list. The static filter builds a new array,
 * and the instance method puts that result in place of the group's items.
 */
package com.brivitra.patientengagement.homepage.menu.webservice.items;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of menu items.
 */
public class MenuGroup {

    @SerializedName("Title")
    private String _title;
    @SerializedName("MenuItems")
    private MenuItem[] _menuItems;

    public MenuGroup() {
    }

    public MenuGroup(String title, MenuItem[] menuItems) {
        _title = title;
        _menuItems = menuItems;
    }

    public String getTitle() {
        return _title;
    }

    public MenuItem[] getMenuItems() {
        return _menuItems != null ? _menuItems : new MenuItem[0];
    }

    /**
     * Keeps only the items that need no application or one of the given applications.
     */
    public void filterMenuItems(List<String> applicationKeys) {
        _menuItems = filterMenuItems(applicationKeys, getMenuItems());
    }

    public static MenuItem[] filterMenuItems(List<String> applicationKeys, MenuItem[] menuItems) {
        List<MenuItem> kept = new ArrayList<>();
        for (MenuItem item : menuItems) {
            // Null entries in the array are dropped rather than kept.
            if (item == null) {
                continue;
            }
            String key = item.getApplicationKey();
            // An item whose key is null, empty or blank is always kept. With the keys ["a"], items
            // keyed "a" and "" stay and an item keyed "b" goes. A null key list keeps only the
            // items with no key.
            if (StringUtils.isNullOrWhiteSpace(key) || (applicationKeys != null && applicationKeys.contains(key))) {
                kept.add(item);
            }
        }
        return kept.toArray(new MenuItem[0]);
    }

    /**
     * The group that internal builds add to every menu.
     */
    public static MenuGroup getMenuForInternalBuilds() {
        return new MenuGroup("Internal", new MenuItem[]{new MenuItem("internal-settings", "Internal settings", "epichttp://internalsettings")});
    }
}
