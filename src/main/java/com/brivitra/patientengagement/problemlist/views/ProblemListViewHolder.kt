package com.brivitra.patientengagement.problemlist.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the problem list: the section header or one problem.
 */
abstract class ProblemListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(body: String)
}
