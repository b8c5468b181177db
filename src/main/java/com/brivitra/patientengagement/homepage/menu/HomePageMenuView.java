/*
 * Builds the whole menu once, in the constructor, as one vertical LinearLayout inside this
 * ScrollView. The layout holds an optional title, then a header and a row per item for each group
 * that has items, then a sign-out row when the application component enables it. Every row routes
 * its click to the MenuListener along with the person the view was built for. The view keeps no
 * menu data after it is built, so showing other groups means building a new view.
 */
package com.brivitra.patientengagement.homepage.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.HomePageMenus;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.menu.views.MenuHeaderView;
import com.brivitra.patientengagement.homepage.menu.views.MenuRowView;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuItem;

/**
 * The home page's full menu for one person: a title, then each menu group's heading and its
 * items, and last the home page's sign out where the app enables the logout button. Picking an
 * item hands it to the listener.
 */
public class HomePageMenuView extends ScrollView {

    /**
     * The person that every row is bound to and every click reports; it is fixed for the life of
     * the view.
     */
    private final IPEPerson _person;
    private final MenuListener _listener;
    private final LinearLayout _content;
    private String _search = "";

    public HomePageMenuView(Context context, UserContext userContext, IPEPerson person, MenuGroup[] menuGroups, String title, MenuListener listener) {
        super(context);
        _person = person;
        _listener = listener;
        _content = new LinearLayout(context);
        _content.setOrientation(LinearLayout.VERTICAL);
        // All rows go into this single child, since a ScrollView holds one direct child. Its
        // height wraps the rows, so the scroll range follows how many rows there are.
        addView(_content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null or empty title adds no view, so the first group header sits at the top.
        if (title != null && !title.isEmpty()) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(20);
            _content.addView(titleView);
        }
        for (final MenuGroup group : menuGroups) {
            MenuItem[] items = group.getMenuItems();
            // Groups with no items get no header. For example, a group whose MenuItems was absent
            // returns an empty array from getMenuItems and is skipped whole.
            if (items == null || items.length == 0) {
                continue;
            }
            // Passing the container as the parent with attach set to false gives the header the
            // container's layout params; the next line adds it.
            MenuHeaderView header = (MenuHeaderView) inflater.inflate(R.layout.wp_hmp_menu_header, _content, false);
            header.bind(group::getTitle, person);
            _content.addView(header);
            // Only the group's last row is marked last. With three items, indexes 0 and 1 pass
            // false and index 2 passes true.
            for (int i = 0; i < items.length; i++) {
                addRow(inflater, items[i], i == items.length - 1);
            }
        }
        // When the application component is absent, no sign-out row is added.
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null && applicationComponentAPI.shouldEnableLogoutButton()) {
            // The sign-out row stands alone at the end, so it is always marked last. The cast
            // holds only if HomePageMenus.logoutItem returns a MenuItem.
            addRow(inflater, (MenuItem) HomePageMenus.logoutItem(context), true);
        }
    }

    private void addRow(LayoutInflater inflater, final MenuItem item, boolean isLast) {
        MenuRowView row = (MenuRowView) inflater.inflate(R.layout.wp_hmp_menu_row, _content, false);
        row.bind(new Row(item), isLast, _person);
        // Each row's lambda captures its own item, so a click reports that row's item; the context
        // comes from the clicked view.
        row.setOnClickListener(v -> _listener.onMenuItemSelected(v.getContext(), _person, item));
        _content.addView(row);
    }

    public IPEPerson getSelectedPerson() {
        return _person;
    }

    /** The search text entered in the menu, for the audit of its closing. */
    public String getSearch() {
        return _search;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // Scrolls back to the top, so each showing starts at the title.
        scrollTo(0, 0);
    }

    public void close(boolean animated) {
        setVisibility(View.GONE);
        _listener.onMenuCloseRequested();
    }

    /** Shows the rows again in the person's colours. */
    public void refreshSelection() {
        invalidate();
    }

    /**
     * Adapts a MenuItem to the row view. A plain menu row has not matched any search, so its
     * matched description is empty.
     */
    private static final class Row implements MenuRowView.RowItem {
        private final MenuItem _item;

        Row(MenuItem item) {
            _item = item;
        }

        @Override
        public CharSequence getDisplayText() {
            return _item.getDisplayText();
        }

        @Override
        public CharSequence getSubDisplayText() {
            return _item.getSubDisplayText();
        }

        @Override
        public IImageDataSource getIcon(Context context) {
            return _item.getIcon(context);
        }

        @Override
        public HomePageMenuItem getFeature() {
            return _item;
        }

        @Override
        public String getMatchedDescription() {
            return "";
        }
    }
}
