/*
 * Shows zip strings in the shared type-ahead row layout, always as plain body rows without the
 * divider. Entries that start with "recent", ignoring case, are labels that cannot be clicked.
 * Every other entry passes its string to the optional ZipSelectHandler on tap.
 */
package org.dorredex.scheduling.fad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.ListItemTypeaheadBinding

class ZipPredictionAdapter(
    private val handler: ZipSelectHandler? = null) : ListAdapter<String, ZipPredictionAdapter.ViewHolder>(StringDiffCallback()) {

    /**
     * Overwritten on each row creation, so it refers only to the latest inflated row.
     */
    private var binding: ListItemTypeaheadBinding? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setZip(getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ListItemTypeaheadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding!!)
    }

    inner class ViewHolder(private val itemBinding: ListItemTypeaheadBinding): RecyclerView.ViewHolder(itemBinding.root) {
        fun setZip(item: String) {
            itemBinding.typeaheadDisplay.text = item
            // Style and divider are reset on every bind, since a recycled view may have held
            // another entry.
            TextViewCompat.setTextAppearance(itemBinding.typeaheadDisplay, R.style.body2)
            itemBinding.headerLine.visibility = View.GONE
            // The prefix test ignores case: "Recent searches" and "RECENTLY" get no listener,
            // while "94107" gets one.
            if (!item.startsWith("recent", true)) {
                itemBinding.typeaheadDisplay.setOnClickListener {
                    handler?.zipSelected(item)
                }
            } else {
                // Recycled views may still carry a listener from a previously bound zip
                itemBinding.typeaheadDisplay.setOnClickListener(null)
            }
        }
    }
}
