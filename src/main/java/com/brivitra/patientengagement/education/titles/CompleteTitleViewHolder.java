/*
 * Binds one completed education title into a list row. The constructor tints the row's checkmark
 * with the theme's positive-button color and caches the two labels. bind then fills those labels
 * for whichever title the adapter hands over and routes taps on the row back to the adapter's
 * listener.
 */
package com.brivitra.patientengagement.education.titles;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.education.R;
import com.brivitra.patientengagement.education.models.EducationTitle;

/**
 * RecyclerView ViewHolder for displaying a title that has been completed
 */
class CompleteTitleViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Either label may be null if the inflated layout lacks that view, so bind checks each one
     * before using it.
     */
    private TextView titleLabel;
    private TextView completedDateLabel;

    CompleteTitleViewHolder(View itemView, IPETheme theme)
    {
        super(itemView);

        ImageView checkmark = (ImageView) itemView.findViewById(R.id.checkmark);
        checkmark.setColorFilter(theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR));

        titleLabel = itemView.findViewById(R.id.title_label);
        completedDateLabel = itemView.findViewById(R.id.completed_date_label);
    }

    /**
     * Binds a title to the ViewHolder and sets up a click listener.
     * @param title The title to display
     * @param listener OnTitleClickListener for handling clicks of the title
     */
    void bind(final EducationTitle title, EducationTitlesAdapter.OnTitleClickListener listener)
    {
        Context context = itemView.getContext();

        if (titleLabel != null)
        {
            titleLabel.setText(title.getDisplayName());
        }
        if (completedDateLabel != null)
        {
            String dateText;
            // The text is chosen by whether a completion time is set, not by the title's complete
            // flag, so a title flagged complete but with no recorded time shows its assigned date
            // instead.
            Boolean complete = title.getTitleCompletedAt() != null;
            if (complete)
            {
                String dateValue = DateUtil.getDateString(title.getTitleCompletedAt(), DateUtil.DateFormatStyle.LONG_MONTH_DATE_YEAR);
                dateText = context.getString(R.string.wp_education_title_completed, dateValue);
            }
            else
            {
                String dateValue = DateUtil.getDateString(title.getTitleAssignedAt(), DateUtil.DateFormatStyle.LONG_MONTH_DATE_YEAR);
                dateText = context.getString(R.string.wp_education_title_assigned_date_label, dateValue);
            }
            completedDateLabel.setText(dateText);
        }

        // With a null listener this call attaches no click handler to the row.
        if (listener != null)
        {
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The handler captures the title bound by this call, and binding the holder
                    // again replaces the handler.
                    listener.onTitleClick(title);
                }
            });
        }
    }
}
