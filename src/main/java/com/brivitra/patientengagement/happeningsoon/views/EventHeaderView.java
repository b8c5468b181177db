/*
 * A vertical header for one event. The constructor builds three text rows (title, date range,
 * creator) inside 16dp padding, and setEvent fills them from a HappeningSoonItem using the view's
 * own context. The creator row collapses when the item has no creator.
 */
package com.brivitra.patientengagement.happeningsoon.views;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonItem;

/**
 * The top of an event's details: its title, when it happens and who added it.
 */
public class EventHeaderView extends LinearLayout {

    private final TextView _title;
    private final TextView _time;
    private final TextView _creator;

    public EventHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Converts 16dp to pixels through the screen density and rounds it, e.g. 32 px at density
        // 2.0.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        _title = new TextView(context);
        _title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        _time = new TextView(context);
        _creator = new TextView(context);
        addView(_title);
        addView(_time);
        addView(_creator);
    }

    public void setEvent(HappeningSoonItem event) {
        // A null event leaves whatever was shown before in place.
        if (event == null) {
            return;
        }
        Context context = getContext();
        _title.setText(event.getTitle(context));
        _time.setText(event.getDateRangeText(context));
        String creator = event.getCreatorText(context);
        _creator.setText(creator);
        // GONE rather than INVISIBLE, so the row takes no space for events with no creator.
        _creator.setVisibility(creator == null ? GONE : VISIBLE);
    }
}
