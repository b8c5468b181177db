/*
 * Lists the HelpTopic items of one group as underlined text rows. HelpTopicDiffCallback decides
 * which rows change when a new list is submitted. onCreateViewHolder inflates a row and wraps it
 * in a ViewHolder, and onBindViewHolder hands that holder the topic at its position. Clicks report
 * only a position to HelpTopicClick, so the listener has to index the same list that was submitted
 * here.
 */
package org.dorredex.methodistmobile.help.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.dorredex.methodistmobile.databinding.UnderlinedTextBinding
import org.dorredex.methodistmobile.help.model.HelpTopic

/**
 * Shows the list of topics associated with a Group
 */
class GroupDetailAdapter(private val helpTopicClick: HelpTopicClick) :
    ListAdapter<HelpTopic, GroupDetailAdapter.ViewHolder>(
        HelpTopicDiffCallback()
    ) {

    /**
     * Reassigned by every onCreateViewHolder, so it refers only to the row inflated last; each
     * ViewHolder keeps its own binding.
     */
    private lateinit var binding: UnderlinedTextBinding

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val helpTopic = getItem(position)
        holder.setUpUI(helpTopic, position)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        binding = UnderlinedTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val viewHolderBinding: UnderlinedTextBinding) :
        RecyclerView.ViewHolder(viewHolderBinding.root) {
        fun setUpUI(helpTopic: HelpTopic, position: Int) {
            viewHolderBinding.textView.text = helpTopic.topic

            viewHolderBinding.textView.setOnClickListener {
                // Passes the holder's current adapter position rather than the HelpTopic, so the
                // listener must look the topic up in its own list.
                val currentPosition = adapterPosition
                // NO_POSITION means the holder is detached or its item was just removed, so the
                // tap is dropped instead of reporting -1.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    helpTopicClick.helpClick(currentPosition)
                } }

        }
    }
}
