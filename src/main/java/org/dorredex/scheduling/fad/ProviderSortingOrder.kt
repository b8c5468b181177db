/*
 * Pairs each sort option with the string resource that displays it.
 */
package org.dorredex.scheduling.fad

import org.dorredex.scheduling.R

enum class ProviderSortingOrder(val displayResourceId: Int) {
	FirstAvailable(R.string.first_available),
	AnyTime(R.string.anytime)
}
