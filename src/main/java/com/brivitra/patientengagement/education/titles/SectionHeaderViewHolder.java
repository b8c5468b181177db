package com.brivitra.patientengagement.education.titles;

import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.IPETheme;

/**
 * RecyclerView ViewHolder for the heading above the in-progress or the completed titles, in the
 * organization's header colour.
 */
class SectionHeaderViewHolder extends RecyclerView.ViewHolder
{
    private final TextView headerView;

    SectionHeaderViewHolder(TextView headerView, IPETheme theme)
    {
        super(headerView);
        this.headerView = headerView;
        if (theme != null)
        {
            headerView.setTextColor(theme.getBrandedColor(headerView.getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }
    }

    void bind(@StringRes int textId)
    {
        headerView.setText(textId);
    }
}
