/*
 * Keeps a local store of locations in sync with a remote location API and answers queries from
 * that store. refreshLocations pulls the full list from the server and hands it to the DAO's
 * replaceAll. The getters and searches only read from the database, so they return what the last
 * successful refresh stored. The refreshed flag is the only mutable state and records whether this
 * instance has completed a refresh.
 */
package org.dorredex.methodistmobile.io.repository

import kotlinx.coroutines.flow.Flow
import org.dorredex.methodistmobile.home.AppInfo
import org.dorredex.methodistmobile.io.api.HMLocationApiService
import org.dorredex.methodistmobile.locations.model.LocationTypeModel
import org.dorredex.methodistmobile.locations.room.LocationDatabase
import org.dorredex.methodistmobile.locations.room.LocationModel
import retrofit2.Response
import timber.log.Timber

class LocationRepositoryImpl(
    private val database: LocationDatabase,
    private val service: HMLocationApiService
) : LocationRepository {
    /**
     * Set only after a successful, non-empty refresh and never reset, so isLocationsLoaded stays
     * true for the life of this instance once any refresh has worked.
     */
    private var refreshed = false

    private suspend fun saveLocations(locations: List<LocationModel>?) {
        // A null or empty list skips replaceAll entirely, so the DAO never receives an empty
        // payload.
        if (!locations.isNullOrEmpty()) {
            database.getLocationDao().replaceAll(locations)
        }
    }

    override fun getLocationsFlow(): Flow<List<LocationModel>> {
        return database.getLocationDao().observeLocations()
    }

    override fun getLocationTypesFlow(): Flow<List<LocationTypeModel>> {
        return database.getLocationDao().observeLocationTypes()
    }

    override suspend fun refreshLocations(): Boolean {
        val response = service.getLocations()
        val data = response.body()
        // A failed call, a null body or an empty list returns false without touching the database
        // or the flag.
        if (!response.isSuccessful || data == null) return false
        if (data.isEmpty()) return false
        saveLocations(data)
        refreshed = true
        Timber.d("locationdata refresh from server")
        return true
    }

    override suspend fun searchLocations(term: String, filterTypes: List<Int>?): List<String> {
        // A null or empty filter searches every type; otherwise matches are limited to the given
        // type ids.
        val result = if (filterTypes.isNullOrEmpty()) {
            database.getLocationDao().searchLocations(term)
        } else {
            queryLocations(term, filterTypes)
        }
        // Each match becomes a string through its own toString.
        return result.map { it.toString() }
    }

    override fun isLocationsLoaded() = refreshed

    suspend fun queryLocations(
        term: String,
        filterTypes: List<Int>
    ): List<LocationModel> {
        return database.getLocationDao().searchLocationsByType(term, filterTypes)
    }

    override suspend fun getAppVersion(appVersion: Int): Response<AppInfo> {
        return service.getAppVersion(appVersion)
    }
}
