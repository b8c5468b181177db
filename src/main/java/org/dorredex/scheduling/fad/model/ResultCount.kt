/*
 * Wraps a count as a ProviderCount row; rows match only on equal counts.
 */
package org.dorredex.scheduling.fad.model

data class ResultCount(val count: Int) : ProviderResultItem {
    override fun getItemType() = ProviderListType.ProviderCount

    override fun same(item: ProviderResultItem): Boolean = item is ResultCount && count == item.count

    override fun sameContent(item: ProviderResultItem) = same(item)
}
