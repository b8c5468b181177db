/*
 * Turns a list of problems into rows: an optional section-header title at position 0, followed by
 * the problems in their given order. `updateItems` builds `items` and `hasHeader` together.
 * `getItemViewType` uses `hasHeader` to choose between the header and card view types.
 * `onCreateViewHolder` inflates the matching layout. `bindItem` passes each row's text to the
 * holder's `bind`. A header exists only when a context was available to load its string.
 */
package com.brivitra.patientengagement.problemlist.viewadapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.problemlist.R
import com.brivitra.patientengagement.problemlist.views.ProblemCardViewHolder
import com.brivitra.patientengagement.problemlist.views.ProblemListViewHolder
import com.brivitra.patientengagement.problemlist.views.SectionHeaderViewHolder

/**
 * ProblemListAdapter takes in a list of problems to render on the screen.
 */
class ProblemListAdapter(
    context: Context?,
    private val encounterContext: EncounterContext?,
    list: List<Any?>?,
    private val theme: IPETheme?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A flat list of rows: the header title string comes first when hasHeader is true, then the
     * problems exactly as supplied.
     */
    private var items: MutableList<Any?> = mutableListOf()
    /**
     * Must stay in step with items; updateItems sets both together.
     */
    private var hasHeader: Boolean = false

    init {
        updateItems(context, list)
    }

    /**
     * The integer values are what RecyclerView passes back to onCreateViewHolder; fromValue maps
     * them back to a type and throws for any other number.
     */
    enum class ViewType(internal val value: Int) {
        SECTION_HEADER(1),
        PROBLEM_CARD_CELL(2);

        companion object {
            fun fromValue(value: Int): ViewType {
                return when (value) {
                    SECTION_HEADER.value -> SECTION_HEADER
                    PROBLEM_CARD_CELL.value -> PROBLEM_CARD_CELL
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }

    /*
    This method is used to show what section header title to display

    @return String of section header depending on the user proxy or single user
     */
    private fun getHeaderTitle(context: Context): String {
        // Uses the patient's nickname only when the encounter is a proxy one and a patient is
        // present; otherwise it loads the generic header string.
        return if (encounterContext?.isPatientProxy == true
            && encounterContext.patient != null
        ) {
            StringUtils.getBidiStringFromResources(context,
                R.string.wp_problem_list_header_title_principal_problem_proxy,
                encounterContext.patient?.nickname
            )
        } else {
            context.getString(R.string.wp_problem_list_header_title_principal_problem)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is bound as the header only when updateItems put the header title first,
        // which it does only when it had a context.
        return if (hasHeader && position == 0) ViewType.SECTION_HEADER.value else ViewType.PROBLEM_CARD_CELL.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because both branches of onCreateViewHolder return a
        // ProblemListViewHolder.
        bindItem(holder as ProblemListViewHolder, position)
    }

    fun bindItem(holder: ProblemListViewHolder, position: Int){
        // With no items there is nothing to bind.
        if(items.isEmpty()){
            return
        }
        // Items that are not strings, including nulls, bind as empty text; for example, items
        // ["header", "A", null] bind position 2 with "".
        val body = when (val item = items[position]) {
            is String -> {
                item
            }
            else -> {
                ""
            }
        }
        holder.bind(body)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemListViewHolder {
        val holder: ProblemListViewHolder
        // An unknown view type throws from fromValue before any layout is inflated.
        if (ViewType.fromValue(viewType) == ViewType.SECTION_HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.wp_problemlist_encounterspecificproblem_sectionheader,
                    parent,
                    false
                )
            // Only the header holder receives the theme and context for styling; card holders get
            // just their view.
            holder = SectionHeaderViewHolder(view, theme, parent.context)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.wp_problemlist_encounterspecificproblem_cell, parent, false)
            holder = ProblemCardViewHolder(view)
        }
        return holder
    }

    /**
     * A null list returns early and leaves the previous items and hasHeader untouched. For
     * example, a non-null context with a two-problem list gives three rows, with the header at
     * position 0. This method does not notify RecyclerView of the change.
     */
    fun updateItems(context: Context?, list: List<Any?>?) {
        if (list == null) {
            return
        }
        items = mutableListOf()
        hasHeader = context != null
        if (context != null) {
            items.add(getHeaderTitle(context))
        }
        items.addAll(list)
    }
}
