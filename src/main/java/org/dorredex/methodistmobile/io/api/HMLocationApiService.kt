/*
 * Retrofit endpoints that load the mobile locations and look up app version information.
 */
package org.dorredex.methodistmobile.io.api

import org.dorredex.methodistmobile.home.AppInfo
import org.dorredex.methodistmobile.locations.room.LocationModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HMLocationApiService {

    @GET("location/getmobilelocations")
    suspend fun getLocations(): Response<List<LocationModel>>

    /**
     * The version code is sent as a query parameter, for example versionCode=42.
     */
    @GET( "AndroidAppVersion/get")
    suspend fun getAppVersion(
        @Query("versionCode") versionCode: Int
    ): Response<AppInfo>
}
