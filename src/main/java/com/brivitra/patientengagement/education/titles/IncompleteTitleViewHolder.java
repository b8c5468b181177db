/*
 * Holds the rows for titles that are not completed yet. bind fills in the name and, when there is
 * one, the assigned date, and makes a tap report the title to the listener.
 */
package com.brivitra.patientengagement.education.titles;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.education.R;
import com.brivitra.patientengagement.education.models.EducationTitle;

/**
 * RecyclerView ViewHolder for displaying a title that is not yet completed: its name and the date
 * it was assigned.
 */
class IncompleteTitleViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Looked up once when the holder is created and reused on every bind; either can be null if
     * the layout does not have that id.
     */
    private final TextView titleLabel;
    private final TextView assignedDateLabel;

    IncompleteTitleViewHolder(View itemView)
    {
        super(itemView);
        titleLabel = itemView.findViewById(R.id.title_label);
        assignedDateLabel = itemView.findViewById(R.id.assigned_date_label);
    }

    /**
     * Called again each time a recycled row shows a new title, so every label is set or hidden on
     * each call.
     */
    void bind(final EducationTitle title, final EducationTitlesAdapter.OnTitleClickListener listener)
    {
        Context context = itemView.getContext();
        if (titleLabel != null)
        {
            titleLabel.setText(title.getDisplayName());
        }
        if (assignedDateLabel != null)
        {
            if (title.getTitleAssignedAt() != null)
            {
                // The date is written with a long month name and then placed into the string
                // resource's format.
                String dateValue = DateUtil.getDateString(title.getTitleAssignedAt(), DateUtil.DateFormatStyle.LONG_MONTH_DATE_YEAR);
                assignedDateLabel.setText(context.getString(R.string.wp_education_title_assigned_date_label, dateValue));
                assignedDateLabel.setVisibility(View.VISIBLE);
            }
            else
            {
                // Hidden rather than left as it was, so a recycled row does not show the date of
                // an earlier title.
                assignedDateLabel.setVisibility(View.GONE);
            }
        }
        if (listener != null)
        {
            // The lambda captures the title from this bind, so a tap reports the title the row
            // shows now.
            itemView.setOnClickListener(view -> listener.onTitleClick(title));
        }
    }
}
