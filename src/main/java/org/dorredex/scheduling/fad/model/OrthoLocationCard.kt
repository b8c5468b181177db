/*
 * Wraps a FadCard as an OrthoLocationCard row in the provider results list.
 */
package org.dorredex.scheduling.fad.model

import org.dorredex.scheduling.model.FadCard

data class OrthoLocationCard(val data: FadCard) : ProviderResultItem {
    override fun getItemType(): ProviderListType = ProviderListType.OrthoLocationCard

    /**
     * Identity and content both rest on type, subtype, title and button_text; other FadCard fields
     * are ignored.
     */
    override fun same(item: ProviderResultItem): Boolean = item is OrthoLocationCard && data.type == item.data.type &&
        data.subtype == item.data.subtype &&
        data.title == item.data.title &&
        data.button_text == item.data.button_text

    override fun sameContent(item: ProviderResultItem): Boolean = same(item)
}
