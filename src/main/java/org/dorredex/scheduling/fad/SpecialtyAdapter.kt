/*
 * Lays out quick-search specialties as rows of up to three chips and forwards a tapped chip's
 * model to QuickSearchHandler. ListAdapter still holds the flat list of models. The adapter maps
 * each row position to a three-item slice of that list and redraws every row whenever the list is
 * replaced.
 */
package org.dorredex.scheduling.fad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.scheduling.databinding.SpecialityRowLayoutBinding
import org.dorredex.scheduling.fad.model.QuickSearchModel

class SpecialtyAdapter(private val handler: QuickSearchHandler) : ListAdapter<QuickSearchModel, SpecialtyAdapter.SpecialtyViewHolder>(
    SpecialtyCallback()
) {

    // Each row shows up to three chips
    override fun getItemCount(): Int = (currentList.size + 2) / 3

    // The differ reports changes by item position, but positions here are rows, so every row is
    // bound again once a new list is in place.
    override fun onCurrentListChanged(previousList: List<QuickSearchModel>, currentList: List<QuickSearchModel>) {
        notifyDataSetChanged()
    }

    /**
     * Row p covers items 3p to 3p+2. With seven items, row 2 gets startIndex 6 and endIndex min(9,
     * 7) = 7, which gives a one-chip slice.
     */
    override fun onBindViewHolder(holder: SpecialtyViewHolder, position: Int) {
        val startIndex = position * 3
        val endIndex = (startIndex + 3).coerceAtMost(currentList.size)
        val chips: List<QuickSearchModel> = currentList.slice(startIndex until endIndex)
        holder.bind(chips)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialtyViewHolder {
        val binding = SpecialityRowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpecialtyViewHolder(binding)
    }

    inner class SpecialtyViewHolder(private val binding: SpecialityRowLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Missing slots hide their chip with GONE, and listeners are set only on visible chips.
         * Each listener reads the chips list captured in this bind, so a recycled row reports its
         * current items.
         */
        fun bind(chips: List<QuickSearchModel>) {
            binding.firstChip.text = chips.getOrNull(0)?.displayText
            binding.firstChip.visibility = if (chips.getOrNull(0) != null) View.VISIBLE else View.GONE
            binding.secondChip.text = chips.getOrNull(1)?.displayText
            binding.secondChip.visibility = if (chips.getOrNull(1) != null) View.VISIBLE else View.GONE
            binding.thirdChip.text = chips.getOrNull(2)?.displayText
            binding.thirdChip.visibility = if (chips.getOrNull(2) != null) View.VISIBLE else View.GONE

            if (binding.firstChip.visibility == View.VISIBLE) {
                binding.firstChip.setOnClickListener {
                    handler.quickSearchSelected(chips.getOrNull(0))
                }
            }

            if (binding.secondChip.visibility == View.VISIBLE) {
                binding.secondChip.setOnClickListener {
                    handler.quickSearchSelected(chips.getOrNull(1))
                }
            }

            if (binding.thirdChip.visibility == View.VISIBLE) {
                binding.thirdChip.setOnClickListener {
                    handler.quickSearchSelected(chips.getOrNull(2))
                }
            }
        }
    }
}
