package com.brivitra.patientengagement.careteam.models;

import java.util.Comparator;

/**
 * The ways a care team list can be sorted.
 */
public class ProviderSortOptions {

    /** One sort: the menu item that picks it, its label and the order it gives. */
    public static class SortOption {
        private final int _menuItemId;
        private final String _title;
        private final Comparator _comparator;

        public SortOption(int menuItemId, String title, Comparator comparator) {
            _menuItemId = menuItemId;
            _title = title;
            _comparator = comparator;
        }

        public int getMenuItemId() {
            return _menuItemId;
        }

        public String getTitle() {
            return _title;
        }

        public Comparator getComparator() {
            return _comparator;
        }
    }
}
