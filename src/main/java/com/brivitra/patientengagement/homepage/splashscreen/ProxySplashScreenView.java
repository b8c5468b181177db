/*
 * Each time show runs, fills this vertical, centred layout with a title and one tappable text
 * button per person in the user context. A tap first reports the chosen person to the listener and
 * then asks it to dismiss the overlays, in that order. refreshLayout only requests a new layout
 * pass and does not rebuild the buttons.
 */
package com.brivitra.patientengagement.homepage.splashscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.R;

import java.util.List;

/**
 * Shown over the home page of a user who may act for others, before a person is chosen: a title and
 * one button per person. Choosing one opens the home page on that person.
 */
public class ProxySplashScreenView extends LinearLayout {

    public interface ProxySplashScreenListener {
        void onPersonChanged(IPEPerson person);

        void dismissOverlays();
    }

    public ProxySplashScreenView(Context context) {
        super(context);
    }

    public ProxySplashScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(UserContext userContext, final ProxySplashScreenListener listener) {
        // Clears the views from any earlier show, so calling it again rebuilds the list instead of
        // adding a second set of buttons.
        removeAllViews();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView title = new TextView(getContext());
        title.setText(R.string.wp_hmp_proxy_splash_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setGravity(Gravity.CENTER);
        addView(title);
        List<IPEPerson> persons = userContext != null ? userContext.getPersonList() : null;
        // With no user context or no person list, only the title is shown.
        if (persons == null) {
            return;
        }
        // Converts twelve density-independent pixels to screen pixels and rounds the result. On a
        // screen of density 2, that gives 24 pixels on each side of every button.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        for (final IPEPerson person : persons) {
            TextView button = new TextView(getContext());
            button.setText(person.getNickname());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            button.setTextColor(person.getColor(getContext()));
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(v -> {
                listener.onPersonChanged(person);
                listener.dismissOverlays();
            });
            addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Lays the choices out again after the screen size changed. */
    public void refreshLayout() {
        requestLayout();
    }
}
