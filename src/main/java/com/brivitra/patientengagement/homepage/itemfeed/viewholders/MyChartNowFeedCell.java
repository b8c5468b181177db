package com.brivitra.patientengagement.homepage.itemfeed.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.util.Pair;

import com.brivitra.patientengagement.homepage.menu.HomePageMenuItem;

/**
 * The feed cell of a visit happening now. Its action opens the visit's screen with a shared-element
 * transition from the cell.
 */
public class MyChartNowFeedCell extends FeedCell {

    /** A menu item launched from a cell, with the views that carry over into the opened screen. */
    public interface HomePageMenuItemCell extends HomePageMenuItem {
        Pair<View, String>[] getTransitionInfo();
    }

    public MyChartNowFeedCell(Context context) {
        super(context);
    }

    public MyChartNowFeedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
