package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date shown as month over day, with the year under them when it is not the current one.
 */
public class StackedDateView extends LinearLayout {

    private final TextView monthView;
    private final TextView dayView;
    private final TextView yearView;

    public StackedDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        monthView = new TextView(context);
        dayView = new TextView(context);
        yearView = new TextView(context);
        addView(monthView);
        addView(dayView);
        addView(yearView);
    }

    /** The year is shown when asked for, or when the date falls in another year than today. */
    public static boolean shouldShowYear(Date date, boolean forceYear) {
        if (forceYear) {
            return true;
        }
        if (date == null) {
            return false;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return then.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR);
    }

    public void setDate(Date date, boolean forceYear) {
        monthView.setText(date == null ? null : new SimpleDateFormat("MMM", Locale.getDefault()).format(date));
        dayView.setText(date == null ? null : new SimpleDateFormat("d", Locale.getDefault()).format(date));
        yearView.setText(date == null ? null : new SimpleDateFormat("yyyy", Locale.getDefault()).format(date));
        yearView.setVisibility(shouldShowYear(date, forceYear) ? VISIBLE : GONE);
    }
}
