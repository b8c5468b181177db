/*
 * Binds one problem's text into the card's text view, which is found once when the holder is
 * created.
 */
package com.brivitra.patientengagement.problemlist.views

import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.problemlist.R

/**
 * One problem of the encounter, as a card.
 */
class ProblemCardViewHolder(view: View) : ProblemListViewHolder(view) {
    private val problemText: TextView = view.findViewById(R.id.wp_problemlist_problem_text)

    override fun bind(body: String) {
        problemText.text = body
    }
}
