/*
 * Shows a list of strings in a RecyclerView, one TextView row per item. A submitted list is diffed
 * with StringDiffCallback, which reports no two strings as the same, so every submit rebinds all
 * rows. getItem picks the string for a position and ViewHolder.bind writes it into the text view.
 * Holders come only from create, which inflates the row without attaching it so that RecyclerView
 * can add it itself.
 */
package org.dorredex.methodistmobile.common.helpers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.methodistmobile.common.databinding.ItemConditionBinding

class StringAdapter : ListAdapter<String, StringAdapter.ViewHolder>(StringDiffCallback()) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    class ViewHolder private constructor(private val binding: ItemConditionBinding) : RecyclerView.ViewHolder(binding.root) {
        private val textView: TextView = binding.textSymptom

        fun bind(item: String) {
            textView.text = item
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val binding = ItemConditionBinding.inflate(
                    LayoutInflater.from(
                    parent.context), parent, false)

                return ViewHolder(binding)
            }
        }
    }
}
