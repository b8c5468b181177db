/*
 * Shows HelpTopic items as blue underlined text rows and reports the tapped topic itself to
 * PopularTopicClick. TopicAdapterDiffCallback matches rows by id and rebinds a row only when its
 * topic text changes. A change only in content therefore leaves the row as it was drawn.
 */
package org.dorredex.methodistmobile.help.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.dorredex.elroro.R
import org.dorredex.methodistmobile.databinding.UnderlinedTextBinding
import org.dorredex.methodistmobile.help.model.HelpTopic

/**
 * This adapter shows help topics as underlined text
 */
class TopicAdapter(private val popularTopicClick: PopularTopicClick) :
    ListAdapter<HelpTopic, TopicAdapter.ViewHolder>(
        TopicAdapterDiffCallback()
    ) {

    /**
     * Reassigned on each onCreateViewHolder; each ViewHolder uses its own binding instead.
     */
    private lateinit var binding: UnderlinedTextBinding

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val topic = getItem(position)
        holder.setupUI(topic)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        binding = UnderlinedTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val itemHelpViewBinding : UnderlinedTextBinding) :
        RecyclerView.ViewHolder(itemHelpViewBinding.root) {

        fun setupUI(helpTopic: HelpTopic) {

            itemHelpViewBinding.textView.text = helpTopic.topic
            itemHelpViewBinding.textView.setTextColor(itemHelpViewBinding.root.context.getColor(R.color.blue400))
            // The listener captures the topic passed at bind time, and each rebind replaces it, so
            // a recycled row reports its current topic.
            itemHelpViewBinding.textView.setOnClickListener{
                popularTopicClick.popularTopicClick(helpTopic)
            }
        }
    }
}
