package org.dorredex.methodistmobile.common.helpers

import androidx.recyclerview.widget.DiffUtil

/**
 * Every item counts as new, so each submitList rebinds all rows.
 */
class StringDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        // return false to always make the UI update
        return false
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        // return false to always make the UI update
        return false
    }
}
