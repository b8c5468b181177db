/*
 * Each displayVisitDetails call clears the earlier lines and adds one TextView per non-blank
 * value, in date, time, provider, location order. A null details object hides the control.
 */
package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.VisitDisplayDetails;

/**
 * Shows a visit's date, time, provider and location, one line each; blank parts are left out.
 */
public class FeedVisitDetailsControl extends LinearLayout {

    public FeedVisitDetailsControl(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FeedVisitDetailsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void displayVisitDetails(VisitDisplayDetails details) {
        // Clearing first keeps a rebind from stacking lines under the old ones.
        removeAllViews();
        if (details == null) {
            setVisibility(GONE);
            return;
        }
        for (String line : new String[]{details.getDateDisplayText(), details.getTimeDisplayText(), details.getProviderDisplayText(), details.getLocationDisplayText()}) {
            if (!StringUtils.isNullOrWhiteSpace(line)) {
                TextView text = new TextView(getContext());
                text.setText(line);
                addView(text);
            }
        }
        // Made visible whenever details is non-null, even when every value was blank and no line
        // was added.
        setVisibility(VISIBLE);
    }
}
