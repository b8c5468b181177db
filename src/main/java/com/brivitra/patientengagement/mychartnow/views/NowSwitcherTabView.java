/*
 * A horizontal tab that keeps three child views and one switcher context, which is stored and
 * returned unchanged. The label and icon are set from resource IDs, and the badge appears only for
 * positive counts. The active flag changes the label's weight, the tab's opacity and its selected
 * state together.
 */
package com.brivitra.patientengagement.mychartnow.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;

/**
 * A tab of the "now" switcher: icon, label and badge count, shown bold while active.
 */
public class NowSwitcherTabView extends LinearLayout {

    private final ImageView imageView;
    private final TextView labelView;
    private final TextView badgeView;
    private IMyChartNowComponentAPI.MyChartNowSwitcherContext switcherContext;
    private boolean active;

    public NowSwitcherTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        labelView = new TextView(context);
        badgeView = new TextView(context);
        // The badge stays hidden until setBadgeCount is given a count above zero.
        badgeView.setVisibility(View.GONE);
        // The views are added in this order, so the row reads icon, label, badge.
        addView(imageView);
        addView(labelView);
        addView(badgeView);
    }

    public void setSwitcherContext(IMyChartNowComponentAPI.MyChartNowSwitcherContext context) {
        switcherContext = context;
    }

    public IMyChartNowComponentAPI.MyChartNowSwitcherContext getSwitcherContext() {
        return switcherContext;
    }

    public void setLabel(int label) {
        labelView.setText(label);
    }

    public void setImage(int image) {
        imageView.setImageResource(image);
    }

    public void setBadgeCount(int count) {
        badgeView.setText(String.valueOf(count));
        // A count of 0 or below hides the badge, though its text is still set. For example, 3
        // shows "3" and 0 hides the badge.
        badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setActive(boolean active, boolean animated) {
        this.active = active;
        labelView.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
        // An inactive tab is drawn at 60% opacity.
        setAlpha(active ? 1f : 0.6f);
        setSelected(active);
    }

    public boolean isActive() {
        return active;
    }
}
