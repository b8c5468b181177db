/*
 * Holds the title view of a list section header, found once when the holder is made. Each bind
 * puts the same text into the visible title and into the description that screen readers announce.
 */
package epic.mychart.android.library.customobjects;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;

/** A list's section header (layout wp_section_header_view_holder): one line of title text. */
public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;

    public SectionHeaderViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.wp_section_header_title);
    }

    public void bind(String text, Context context) {
        title.setText(text);
        title.setContentDescription(text);
    }
}
