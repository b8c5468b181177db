/*
 * Wraps a FadBanner as a Banner row in the provider results list.
 */
package org.dorredex.scheduling.fad.model

import org.dorredex.scheduling.model.FadBanner

data class ResultBanner(val data: FadBanner) : ProviderResultItem {
    override fun getItemType(): ProviderListType = ProviderListType.Banner

    /**
     * Banners match when type, active flag and banner are equal; content equality uses the same
     * test.
     */
    override fun same(item: ProviderResultItem): Boolean = item is ResultBanner && data.type == item.data.type &&
        data.active == item.data.active &&
        data.banner == item.data.banner

    override fun sameContent(item: ProviderResultItem): Boolean = same(item)
}
