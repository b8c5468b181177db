/*
 * Contract for location data: streams of locations and location types, a network refresh that
 * reports success, a term search with an optional type filter, a loaded check and an app version
 * lookup.
 */
package org.dorredex.methodistmobile.io.repository

import kotlinx.coroutines.flow.Flow
import org.dorredex.methodistmobile.home.AppInfo
import org.dorredex.methodistmobile.locations.model.LocationTypeModel
import org.dorredex.methodistmobile.locations.room.LocationModel
import retrofit2.Response

interface LocationRepository {

    fun getLocationsFlow(): Flow<List<LocationModel>>

    fun getLocationTypesFlow(): Flow<List<LocationTypeModel>>

    suspend fun refreshLocations(): Boolean

    suspend fun searchLocations(term: String, filterTypes: List<Int>?): List<String>

    fun isLocationsLoaded(): Boolean

    /**
     * Unlike the other members, this returns the raw Response and leaves the success check to the
     * caller.
     */
    suspend fun getAppVersion(appVersion: Int): Response<AppInfo>
}
