/*
 * Holds the header's title view, tints it once at creation and then only replaces its text on each
 * bind.
 */
package com.brivitra.patientengagement.problemlist.views

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.problemlist.R

/**
 * The list's title, in the organization's tint colour.
 */
class SectionHeaderViewHolder(view: View, theme: IPETheme?, context: Context) : ProblemListViewHolder(view) {
    private val titleText: TextView = view.findViewById(R.id.wp_problemlist_sectionheader_text)

    init {
        // With no theme, the text keeps the colour from its layout.
        theme?.let { titleText.setTextColor(it.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR)) }
    }

    override fun bind(body: String) {
        titleText.text = body
    }
}
