/*
 * Result list rows expose a type tag plus identity and content checks.
 */
package org.dorredex.scheduling.fad.model

interface ProviderResultItem {
    fun getItemType(): ProviderListType

    fun same(item: ProviderResultItem): Boolean
    fun sameContent(item: ProviderResultItem): Boolean
}
