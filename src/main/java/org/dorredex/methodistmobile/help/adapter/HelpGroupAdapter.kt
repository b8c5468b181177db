/*
 * Shows each HelpGroup as an image card titled with its displayName. HelpGroupDiffCallback matches
 * rows by id when a new list is submitted, and each bound holder forwards the whole group to
 * GroupClick.
 */
package org.dorredex.methodistmobile.help.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.dorredex.methodistmobile.databinding.ImageCardBinding
import org.dorredex.methodistmobile.help.model.HelpGroup

/**
 * Adapter to show the main Groups
 */
class HelpGroupAdapter(private val groupClick: GroupClick) :
    ListAdapter<HelpGroup, HelpGroupAdapter.ViewHolder>(
        HelpGroupDiffCallback()
    ) {

    /**
     * Reassigned by every onCreateViewHolder, so it points only at the card inflated most
     * recently.
     */
    lateinit var binding: ImageCardBinding

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = getItem(position)
        holder.setupUI(group)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val itemViewBinding : ImageCardBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        fun setupUI(helpGroup: HelpGroup) {
            itemViewBinding.titleView.text = helpGroup.displayName

            // The title and the card call the same listener, so a tap on either one reports the
            // group captured at bind time.
            itemViewBinding.titleView.setOnClickListener { groupClick.groupClick(helpGroup) }
            itemViewBinding.cardView.setOnClickListener { groupClick.groupClick(helpGroup) }

        }
    }
}
