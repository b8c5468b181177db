package org.dorredex.methodistmobile.help.adapter

import androidx.recyclerview.widget.DiffUtil

import org.dorredex.methodistmobile.help.model.HelpTopic

/**
 * When RecyclerView determines that old object matches new object, there is no need to
 * rebind this and therefore reduces resource.
 */
internal class TopicAdapterDiffCallback : DiffUtil.ItemCallback<HelpTopic>() {
    override fun areItemsTheSame(oldItem: HelpTopic, newItem: HelpTopic): Boolean =
        oldItem.id == newItem.id

    /**
     * Only topic is compared, the one field this adapter shows, so other changes skip rebinding.
     */
    override fun areContentsTheSame(oldItem: HelpTopic, newItem: HelpTopic): Boolean =
        oldItem.topic == newItem.topic
}
