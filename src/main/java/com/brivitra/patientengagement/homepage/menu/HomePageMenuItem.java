package com.brivitra.patientengagement.homepage.menu;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageDataSource;

/**
 * A feature that the home page can launch: from a menu row, a quick link or a feed cell.
 */
public interface HomePageMenuItem {

    String getId();

    String getLaunchUri();

    CharSequence getDisplayText();

    /**
     * Returns null when the item has no icon.
     */
    IImageDataSource getIcon(Context context);
}
