/*
 * Renders a flat list of SearchResultItem rows in which group titles and topics share one row
 * layout. Only isGroupTitle tells the two kinds apart. HelpSearchDiffCallback counts rows as the
 * same item when they are equal, and as unchanged when their topicValue matches. Binding styles
 * each row by its kind, and only topic rows report clicks to HelpSearchClick, passing the item
 * itself.
 */
package org.dorredex.methodistmobile.help.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.dorredex.elroro.R
import org.dorredex.methodistmobile.databinding.UnderlinedTextBinding
import org.dorredex.methodistmobile.help.model.SearchResultItem

/**
 * Shows help search results: group titles and clickable topics
 */
class HelpSearchAdapter(private val helpSearchClick: HelpSearchClick) :
    ListAdapter<SearchResultItem, HelpSearchAdapter.ViewHolder>(
        HelpSearchDiffCallback()
    ) {

    private lateinit var binding: UnderlinedTextBinding
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val searchResultItem = getItem(position)
        holder.setSearchResult(searchResultItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = UnderlinedTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val itemHelpTopicBinding: UnderlinedTextBinding) :
        RecyclerView.ViewHolder(itemHelpTopicBinding.root) {

        fun setSearchResult(item: SearchResultItem) {
            itemHelpTopicBinding.textView.text = item.topicValue
            // Both branches set the listener, size, typeface, colour and underline because holders
            // are recycled. A row first bound as a bold, underlined title and later reused for a
            // topic must have every one of these reset.
            if (item.isGroupTitle) {
                // Clears any listener left over from an earlier topic binding, so a title row does
                // nothing when tapped.
                itemHelpTopicBinding.textView.setOnClickListener(null)
                itemHelpTopicBinding.textView.textSize = 14F
                itemHelpTopicBinding.textView.setTypeface(null, Typeface.BOLD)
                itemHelpTopicBinding.textView.setTextColor(
                    itemHelpTopicBinding.root.context.getColor(R.color.globalCheckBoxBorderPressedColor)
                )
                itemHelpTopicBinding.underlineView.visibility = View.VISIBLE

            } else {
                itemHelpTopicBinding.textView.setOnClickListener { helpSearchClick.helpSearchClick(item) }
                itemHelpTopicBinding.textView.textSize = 14F
                itemHelpTopicBinding.textView.setTypeface(null, Typeface.NORMAL)
                itemHelpTopicBinding.textView.setTextColor(
                    itemHelpTopicBinding.root.context.getColor(R.color.gray700))
                itemHelpTopicBinding.underlineView.visibility = View.GONE
            }
        }
    }
}
