/*
 * Callback for search state: input cleared, or a new prediction list.
 */
package org.dorredex.methodistmobile.locations

import org.dorredex.methodistmobile.locations.utils.LocationAutoComplete

interface LocationSearchListener {
	fun onSearchCleared()
	fun onPredictionsUpdated(predictions: List<LocationAutoComplete>)
}
