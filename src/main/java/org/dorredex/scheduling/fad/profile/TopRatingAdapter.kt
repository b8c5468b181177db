/*
 * Shows rating categories as a name, a star bar and the numeric score; setData replaces the whole
 * list and redraws every row.
 */
package org.dorredex.scheduling.fad.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.scheduling.databinding.PatientRatingTopItemBinding

class TopRatingAdapter : RecyclerView.Adapter<TopRatingAdapter.TopRatingViewHolder>() {

    private var topListItems = listOf<TopListItem>()

    override fun getItemCount() = topListItems.size

    /**
     * An empty list leaves the previous items on screen, so this method cannot clear the adapter.
     */
    fun setData(newData: List<TopListItem>) {
        if (newData.isNotEmpty()) {
            topListItems = newData
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: TopRatingViewHolder, position: Int) {
        holder.bind(topListItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopRatingViewHolder {
        val binding = PatientRatingTopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TopRatingViewHolder(binding)
    }

    inner class TopRatingViewHolder(private val itemBinding: PatientRatingTopItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(data: TopListItem) {
            itemBinding.topTitleTextView.text = data.name
            // One value drives both views: 4.5 sets the bar to 4.5 and the label to "4.5", and a
            // whole score such as 4.0 prints as "4.0" because Double.toString keeps the decimal.
            itemBinding.itemRatingBar.rating = data.value.toFloat()
            itemBinding.ratingRatio.text = data.value.toString()
        }
    }
}
