package org.dorredex.methodistmobile.help.adapter

import androidx.recyclerview.widget.DiffUtil

import org.dorredex.methodistmobile.help.model.HelpTopic

/**
 * DiffCallback comparing help topics by id and content
 */
class HelpTopicDiffCallback : DiffUtil.ItemCallback<HelpTopic>() {
    override fun areItemsTheSame(oldItem: HelpTopic, newItem: HelpTopic): Boolean = oldItem.id == newItem.id

    /**
     * Compares content and topic, so a changed topic with the same content is rebound.
     */
    override fun areContentsTheSame(oldItem: HelpTopic, newItem: HelpTopic): Boolean = oldItem.content == newItem.content && oldItem.topic == newItem.topic
}
