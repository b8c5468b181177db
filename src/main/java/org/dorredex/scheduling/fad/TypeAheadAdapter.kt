/*
 * Renders TypeAheadItem rows in a RecyclerView, with updates diffed by TypeAheadDiffCallback.
 * Every row uses the same inflated layout, and each bind restyles it. Items whose scope is
 * "header" show their uppercased group as a headline with a divider line. All other items show
 * their name and pass taps to the optional handler.
 */
package org.dorredex.scheduling.fad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.ListItemTypeaheadBinding
import org.dorredex.scheduling.model.TypeAheadItem

class TypeAheadAdapter(private val handler: TypeAheadSelectHandler? = null) : ListAdapter<TypeAheadItem, TypeAheadAdapter.TypeAheadViewHolder>(TypeAheadDiffCallback()) {

    /**
     * Holds only the most recently inflated row binding and is overwritten on each creation; each
     * holder keeps its own binding.
     */
    private var binding: ListItemTypeaheadBinding? = null

    override fun onBindViewHolder(holder: TypeAheadViewHolder, position: Int) {
        holder.setTypeAhead(getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeAheadViewHolder {
        binding = ListItemTypeaheadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TypeAheadViewHolder(binding!!)
    }

    inner class TypeAheadViewHolder(private val itemBinding: ListItemTypeaheadBinding): RecyclerView.ViewHolder(itemBinding.root) {
        fun setTypeAhead(item: TypeAheadItem) {
            // The check is an exact, case-sensitive match, so a scope of "Header" falls through to
            // the plain item branch.
            if (item.scope == "header") {
                itemBinding.typeaheadDisplay.text = item.group.uppercase(Locale.getDefault())
                // Both branches set style, divider visibility and listener, because recycled views
                // move between header and item rows.
                TextViewCompat.setTextAppearance(itemBinding.typeaheadDisplay, R.style.Headline2)
                itemBinding.headerLine.visibility = View.VISIBLE
                // Recycled views may still carry a listener from a previously bound item
                itemBinding.typeaheadDisplay.setOnClickListener(null)
            } else {
                itemBinding.typeaheadDisplay.text = item.name
                TextViewCompat.setTextAppearance(itemBinding.typeaheadDisplay, R.style.body2)
                itemBinding.headerLine.visibility = View.GONE
                // The lambda captures the item bound at this moment, and with a null handler a tap
                // does nothing.
                itemBinding.typeaheadDisplay.setOnClickListener {
                    handler?.typeAheadSelected(item)
                }
            }
        }
    }
}
