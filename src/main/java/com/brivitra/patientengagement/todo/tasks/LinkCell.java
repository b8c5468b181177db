/*
 * Holds one link row of the to-do list. bind sets its text from the LinkItem's type, and a tap
 * anywhere on the row goes to the shared TaskActionListener as an ordinary row click, with the
 * row's current adapter position. The first and last link positions are fixed when the holder is
 * made and are compared with the live position only when asked.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.view.View;
import android.widget.TextView;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.CellPayload;

/**
 * A link row: tapping it hands the row's position to the adapter like any row click.
 */
public class LinkCell extends BaseViewHolder implements View.OnClickListener {

    private final TaskViewHolder.TaskActionListener listener;
    private final int firstLinkPosition;
    private final int lastLinkPosition;
    private final TextView textView;

    public LinkCell(View itemView, TaskViewHolder.TaskActionListener listener, int firstLinkPosition, int lastLinkPosition) {
        super(itemView);
        this.listener = listener;
        this.firstLinkPosition = firstLinkPosition;
        this.lastLinkPosition = lastLinkPosition;
        this.textView = itemView.findViewById(R.id.wp_todo_link_text);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Object item, CellPayload payload) {
        // Any link type other than TODAY_TO_FUTURE shows the overdue text. Non-link items, and
        // layouts without the text view, are left as they are.
        if (item instanceof LinkItem && textView != null) {
            textView.setText(((LinkItem) item).getLinkType() == LinkItem.LinkType.TODAY_TO_FUTURE
                    ? R.string.wp_todo_link_future : R.string.wp_todo_link_overdue);
        }
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        // -1 is RecyclerView's NO_POSITION, which is given while the row is being removed or is
        // not yet laid out, so such taps are dropped.
        if (position != -1) {
            listener.onRowClick(position);
        }
    }

    public boolean isFirstLink() {
        return getAdapterPosition() == firstLinkPosition;
    }

    public boolean isLastLink() {
        return getAdapterPosition() == lastLinkPosition;
    }
}
