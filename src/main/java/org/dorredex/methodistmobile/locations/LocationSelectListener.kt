/*
 * Callback that receives the LocationModel the user picked.
 */
package org.dorredex.methodistmobile.locations

import org.dorredex.methodistmobile.locations.room.LocationModel

interface LocationSelectListener {
    fun onLocationSelected(location: LocationModel)
}
