/*
 * Diffs quick-search models by equals for both identity and content. Any change in a model
 * therefore counts as one item removed and another added.
 */
package org.dorredex.scheduling.fad

import androidx.recyclerview.widget.DiffUtil
import org.dorredex.scheduling.fad.model.QuickSearchModel

class SpecialtyCallback : DiffUtil.ItemCallback<QuickSearchModel>() {
    override fun areContentsTheSame(
        oldItem: QuickSearchModel,
        newItem: QuickSearchModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: QuickSearchModel,
        newItem: QuickSearchModel
    ): Boolean {
        return oldItem == newItem
    }
}
