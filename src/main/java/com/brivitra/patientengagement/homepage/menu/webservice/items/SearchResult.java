/*
 * Pairs a menu item found by a search with the text that matched, so a menu row can show both.
 * Display text, sub text, icon and the feature itself all come straight from the wrapped MenuItem,
 * so that item must not be null. The matched description is stored as given.
 */
package com.brivitra.patientengagement.homepage.menu.webservice.items;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;
import com.brivitra.patientengagement.homepage.menu.views.MenuRowView;

/**
 * A menu item found by a menu search, with the text that matched.
 */
public class SearchResult implements MenuRowView.RowItem {

    private final MenuItem _feature;
    private final String _matchedDescription;

    public SearchResult(MenuItem feature, String matchedDescription) {
        _feature = feature;
        _matchedDescription = matchedDescription;
    }

    @Override
    public CharSequence getDisplayText() {
        return _feature.getDisplayText();
    }

    @Override
    public CharSequence getSubDisplayText() {
        return _feature.getSubDisplayText();
    }

    @Override
    public IImageDataSource getIcon(Context context) {
        return _feature.getIcon(context);
    }

    @Override
    public HomePageMenuItem getFeature() {
        return _feature;
    }

    @Override
    public String getMatchedDescription() {
        return _matchedDescription;
    }
}
