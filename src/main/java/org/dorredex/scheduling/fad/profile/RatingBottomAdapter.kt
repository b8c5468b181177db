/*
 * Shows a growing list of rating comments, each with an optional date. addData only appends and
 * notifies just the inserted range, so existing rows keep their views; nothing here removes or
 * replaces items. The holder sets the comment and shows or hides the date.
 */
package org.dorredex.scheduling.fad.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.scheduling.databinding.PatientRatingBottomItemBinding

class RatingBottomAdapter : RecyclerView.Adapter<RatingBottomAdapter.ViewHolder>() {

    private val bottomListItems = ArrayList<BottomListItem>()

    /**
     * Null or empty input is ignored. For example, with 3 items held, adding 2 places them at
     * positions 3 and 4 and notifies the range (3, 2).
     */
    fun addData(newData: List<BottomListItem>?) {
        if (!newData.isNullOrEmpty()) {
            val listToAdd = newData.toList()
            if (listToAdd.isNotEmpty()) {
                // Read before addAll because it is the position of the first new row.
                val startIndex = bottomListItems.size
                bottomListItems.addAll(listToAdd)
                notifyItemRangeInserted(startIndex, listToAdd.size)
            }
        }
    }

    override fun getItemCount() = bottomListItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(bottomListItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PatientRatingBottomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val itemBinding: PatientRatingBottomItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(data: BottomListItem) {
            itemBinding.bottomTitleTextView.text = data.comment
            data.date?.let {
                itemBinding.dateText.text = data.date
                // A recycled holder may have hidden the date for an earlier item
                itemBinding.dateText.visibility = View.VISIBLE
            } ?: run {
                // With no date the view is removed from layout instead of keeping empty space.
                itemBinding.dateText.visibility = View.GONE
            }
        }
    }
}
