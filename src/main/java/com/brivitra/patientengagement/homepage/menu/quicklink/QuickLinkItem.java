package com.brivitra.patientengagement.homepage.menu.quicklink;

import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;

/**
 * A quick link button's content: the menu item it launches, its position and the colour it is
 * drawn in.
 */
public class QuickLinkItem {
    private final HomePageMenuItem _menuItem;
    private final int _index;
    private final int _color;

    public QuickLinkItem(HomePageMenuItem menuItem, int index, int color) {
        _menuItem = menuItem;
        _index = index;
        _color = color;
    }

    public HomePageMenuItem getMenuItem() {
        return _menuItem;
    }

    public int getIndex() {
        return _index;
    }

    public int getColor() {
        return _color;
    }
}
