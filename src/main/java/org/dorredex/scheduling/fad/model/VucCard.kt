/*
 * Adapts a FadCard into a VUCCard-typed provider result item.
 */
package org.dorredex.scheduling.fad.model

import org.dorredex.scheduling.model.FadCard

data class VucCard(val data: FadCard) : ProviderResultItem {
    override fun getItemType(): ProviderListType = ProviderListType.VUCCard

    /**
     * Matches on type, subtype, title and button_text only; sameContent reuses this, so other
     * FadCard fields affect neither check.
     */
    override fun same(item: ProviderResultItem): Boolean = item is VucCard && data.type == item.data.type && data.subtype == item.data.subtype && data.title == item.data.title && data.button_text == item.data.button_text

    override fun sameContent(item: ProviderResultItem): Boolean = same(item)
}
