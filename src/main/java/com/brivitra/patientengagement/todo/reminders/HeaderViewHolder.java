/*
 * Holds the help text row shown above the reminder schedule. The text view is looked up once, here
 * in the constructor, and setHelpText writes to it on each bind.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;

/**
 * The help text row at the top of the reminder schedule.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView helpText;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        // The text view is cached so that a rebind never searches the view tree again.
        helpText = itemView.findViewById(R.id.wp_todo_schedule_help_text);
    }

    public void setHelpText(String text) {
        helpText.setText(text);
    }
}
