package org.dorredex.methodistmobile.help.adapter

import androidx.recyclerview.widget.DiffUtil

import org.dorredex.methodistmobile.help.model.HelpTopic

/**
 * DiffCallback comparing help topics by id and content
 */
class HelpTopicDiffCallback : DiffUtil.ItemCallback<HelpTopic>() {
    override fun areItemsTheSame(oldItem: HelpTopic, newItem: HelpTopic): Boolean = oldItem.id == newItem.id

    /**
     * Compares content, not topic, so a changed title with the same content is not rebound.
     */
    override fun areContentsTheSame(oldItem: HelpTopic, newItem: HelpTopic): Boolean = oldItem.content == newItem.content
}
