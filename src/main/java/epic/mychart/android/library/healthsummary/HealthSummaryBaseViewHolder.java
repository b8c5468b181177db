/*
 * Holds one list cell: the constructor looks up the cell's views once, and the setters fill them
 * on each bind. Any of these views may be absent from the inflated layout, and every setter then
 * skips it. Empty text hides a view entirely instead of leaving a blank line. setDetails joins the
 * detail and sub-items into one hidden text and wires a tap toggle only when there is something to
 * show.
 */
package epic.mychart.android.library.healthsummary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import epic.mychart.android.library.R;

/**
 * A cell of the health summary lists (wp_hsu_cell): title, subtitle, date, an optional icon, and
 * details (the detail text and any sub-items) that a tap shows or hides when the item allows it.
 */
public class HealthSummaryBaseViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView dateText;
    private final ImageView iconView;
    private final TextView detailText;

    public HealthSummaryBaseViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.wp_hsu_cell_title);
        subtitleText = view.findViewById(R.id.wp_hsu_cell_subtitle);
        dateText = view.findViewById(R.id.wp_hsu_cell_date);
        iconView = view.findViewById(R.id.wp_hsu_cell_icon);
        detailText = view.findViewById(R.id.wp_hsu_cell_detail);
    }

    /**
     * Both null and "" give GONE, so the cell takes no space for a missing title, subtitle or
     * date.
     */
    private static void show(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setTexts(String title, String subtitle, String date) {
        show(titleText, title);
        show(subtitleText, subtitle);
        show(dateText, date);
    }

    public void setIcon(int iconRes, Context context) {
        if (iconView == null) {
            return;
        }
        // A resource id of 0 means no icon; the old image is left set but hidden.
        iconView.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
    }

    /** The details start hidden; an enabled item shows or hides them on a tap. */
    public void setDetails(String detail, boolean enabled, List subItems, String title, Context context) {
        // Joins the detail and each sub-item's toString with newlines, with no leading newline
        // when the detail is empty: detail null and sub-items "a","b" give "a\nb"; detail "x"
        // gives "x\na\nb".
        StringBuilder text = new StringBuilder(detail == null ? "" : detail);
        if (subItems != null) {
            for (Object item : subItems) {
                text.append(text.length() == 0 ? "" : "\n").append(item);
            }
        }
        if (detailText == null) {
            return;
        }
        detailText.setText(text);
        // A recycled holder may still show an earlier item's details, so each bind starts
        // collapsed.
        detailText.setVisibility(View.GONE);
        // Passing null clears a toggle left from an earlier bind, so a disabled or empty item does
        // not react to taps.
        itemView.setOnClickListener(enabled && text.length() > 0
                ? v -> detailText.setVisibility(detailText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE)
                : null);
        itemView.setContentDescription(title);
    }
}
