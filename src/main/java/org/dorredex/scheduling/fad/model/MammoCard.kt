/*
 * Wraps an AdTemplate as a Template row in the provider results list, matched by its text fields.
 */
package org.dorredex.scheduling.fad.model

import org.dorredex.scheduling.model.AdTemplate

data class MammoCard(val data: AdTemplate) : ProviderResultItem {
    override fun getItemType(): ProviderListType = ProviderListType.Template

    /**
     * Cards match when title, description and button1_text are equal; sameContent applies the same
     * test.
     */
    override fun same(item: ProviderResultItem): Boolean = item is MammoCard && data.title == item.data.title &&
        data.description == item.data.description &&
        data.title == item.data.title &&
        data.button1_text == item.data.button1_text

    override fun sameContent(item: ProviderResultItem): Boolean = same(item)
}
