/*
 * Turns the per-person menus the service returns into three lookups keyed by person ID: menu
 * titles, menu groups and quick links. Each getter builds a new HashMap on every call, and an
 * absent PersonMenus list yields an empty map.
 */
package com.brivitra.patientengagement.homepage.menu.webservice;

import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuItem;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The menus of each person the user may act for, keyed by the person's identifier.
 */
public class GetMenusResponse {

    @SerializedName("PersonMenus")
    private List<PersonMenu> _personMenus;

    public Map<String, String> getKeyedMenuTitles() {
        Map<String, String> titles = new HashMap<>();
        if (_personMenus != null) {
            for (PersonMenu menu : _personMenus) {
                // If two entries share a person ID, the later one replaces the earlier one, and
                // the same holds in all three getters.
                titles.put(menu._personId, menu._title);
            }
        }
        return titles;
    }

    public Map<String, MenuGroup[]> getKeyedMenus() {
        Map<String, MenuGroup[]> menus = new HashMap<>();
        if (_personMenus != null) {
            for (PersonMenu menu : _personMenus) {
                // A missing group array becomes an empty array here. In the quick-link map below,
                // the value stays null when an entry has no quick links.
                menus.put(menu._personId, menu._menuGroups != null ? menu._menuGroups : new MenuGroup[0]);
            }
        }
        return menus;
    }

    public Map<String, MenuItem[]> getKeyedQuickLinkMenus() {
        Map<String, MenuItem[]> quickLinks = new HashMap<>();
        if (_personMenus != null) {
            for (PersonMenu menu : _personMenus) {
                quickLinks.put(menu._personId, menu._quickLinks);
            }
        }
        return quickLinks;
    }

    private static class PersonMenu {
        @SerializedName("PersonID")
        private String _personId;
        @SerializedName("Title")
        private String _title;
        @SerializedName("MenuGroups")
        private MenuGroup[] _menuGroups;
        @SerializedName("QuickLinks")
        private MenuItem[] _quickLinks;
    }
}
