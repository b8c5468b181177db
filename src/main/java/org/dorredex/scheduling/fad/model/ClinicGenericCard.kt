/*
 * Wraps a FadCard as a provider list item with its own view type and equality checks.
 */
package org.dorredex.scheduling.fad.model

import org.dorredex.scheduling.model.FadCard

data class ClinicGenericCard(val data: FadCard): ProviderResultItem {
    override fun getItemType(): ProviderListType {
        // The match ignores case, so any type containing "sdc" or "SDC" picks SDCCard and every
        // other type becomes OrthoCard.
        return if (data.type.contains("sdc", true))
            ProviderListType.SDCCard
        else
            ProviderListType.OrthoCard
    }

    override fun same(item: ProviderResultItem): Boolean {
        return item is ClinicGenericCard && data.type == item.data.type &&
             data.subtype == item.data.subtype && data.title == item.data.title &&
                data.button_text == item.data.button_text
    }

    override fun sameContent(item: ProviderResultItem): Boolean {
        return same(item)
    }
}
