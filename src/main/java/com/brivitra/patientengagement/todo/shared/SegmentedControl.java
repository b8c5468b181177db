/*
 * Builds a horizontal row of equal-width text segments from a list of labels, with one of them
 * selected. Every change to the labels, the selection or the colors calls refresh. refresh paints
 * the selected segment with tintColor behind offColor text and the other segments the other way
 * round. A tap selects the segment first and then tells the handler its index; setSelection on its
 * own never calls the handler.
 */
package com.brivitra.patientengagement.todo.shared;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of labelled segments of which one is selected; tapping a segment selects it and tells the
 * handler its index.
 */
public class SegmentedControl extends LinearLayout {

    public interface SegmentHandler {
        void onSegmentSelected(int segmentIndex);
    }

    private final List<TextView> segments = new ArrayList<>();
    private SegmentHandler handler;
    /**
     * The range is not checked, and setSegments does not reset it. For example, selection 5 with
     * three segments highlights none.
     */
    private int selection = 0;
    /**
     * Colors are ARGB ints, and the 0xFF alpha byte makes both defaults opaque.
     */
    private int tintColor = 0xFF1565C0;
    private int offColor = 0xFFFFFFFF;

    public SegmentedControl(Context context) {
        this(context, null);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setHandler(SegmentHandler handler) {
        this.handler = handler;
    }

    public void setTintColor(int color) {
        tintColor = color;
        refresh();
    }

    public void setOffColor(int color) {
        offColor = color;
        refresh();
    }

    public void setSegments(List<String> labels) {
        removeAllViews();
        // Both are cleared together, so the indexes in segments match the order of the child
        // views.
        segments.clear();
        for (int i = 0; i < labels.size(); i++) {
            // Each click lambda captures its own copy of the index.
            final int index = i;
            TextView segment = new TextView(getContext());
            segment.setText(labels.get(i));
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(8, 16, 8, 16);
            segment.setOnClickListener(v -> {
                setSelection(index);
                if (handler != null) {
                    handler.onSegmentSelected(index);
                }
            });
            // A width of 0 with weight 1 gives every segment an equal share of the row.
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            segments.add(segment);
        }
        refresh();
    }

    public void setSelection(int index) {
        selection = index;
        refresh();
    }

    public int getSelection() {
        return selection;
    }

    public void enableSegments() {
        setSegmentsEnabled(true);
    }

    public void disableSegments() {
        setSegmentsEnabled(false);
    }

    /**
     * Disabled segments ignore taps but keep their selected or unselected colors.
     */
    private void setSegmentsEnabled(boolean enabled) {
        for (TextView segment : segments) {
            segment.setEnabled(enabled);
        }
    }

    private void refresh() {
        for (int i = 0; i < segments.size(); i++) {
            boolean selected = i == selection;
            // The background tint list is cleared so that the plain color set next is drawn
            // untinted.
            segments.get(i).setBackgroundTintList(null);
            segments.get(i).setBackgroundColor(selected ? tintColor : offColor);
            segments.get(i).setTextColor(ColorStateList.valueOf(selected ? offColor : tintColor));
        }
    }
}
