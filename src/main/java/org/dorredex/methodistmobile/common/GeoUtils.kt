package org.dorredex.methodistmobile.common

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import kotlin.math.round
import kotlin.math.sqrt
import timber.log.Timber

/**
 * Utility functions related to latitude/longitude.
 */
object GeoUtils {

    /**
     * Metres to miles
     */
    private val M2Mi = 1609

    /**
     * Round the distance between locations.
     */
    fun distanceMiles(from: LatLng?, to: LatLng?): Double {
        // A missing endpoint returns 0.0, the same value a failure gives.
        return if (from == null || to == null) {
            0.0
        } else try {
            // Metres are divided by 1609 per mile, so 5000 m gives about 3.11 mi.
            val distanceMi = SphericalUtil.computeDistanceBetween(from, to) / M2Mi
            // Above 10 miles the result is rounded to whole miles, otherwise to one decimal: 15.54
            // becomes 16.0 and 3.11 becomes 3.1. round() breaks ties toward the even value.
            if (distanceMi > 10) {
                round(distanceMi)
            } else {
                round(distanceMi * 10) / 10
            }
        } catch (error: Exception) {
            Timber.e(error)
            0.0
        }
    }

    /**
     * Returns a LatLng for a specified Address String
     *
     * @param context application context
     * @param strAddress the query to use for the address lookup
     * @return a LatLng to represent the resolved address
     */
    fun geocodeAddress(context: Context?, strAddress: String?): LatLng? {
        // context!! is outside the try, so a null context throws. A null strAddress throws inside
        // the try and returns null.
        val coder = Geocoder(context!!)
        try {
            // Only the first match is requested. Any Throwable from the lookup ends in null.
            @Suppress("DEPRECATION") val addressList: List<Address>? = coder.getFromLocationName(
                strAddress!!,
                1
            )
            if (addressList.isNullOrEmpty()) return null
            val address = addressList[0]
            return LatLng(address.latitude, address.longitude)
        } catch (error: Throwable) {
            Timber.e(error)
        }
        return null
    }

    /**
     * Returns a bounds for a reasonable view port area around a found location.
     *
     * @param centerCoordinates found location
     * @param radiusInMeters distance from center
     */
    fun boundsAround(centerCoordinates: LatLng, radiusInMeters: Double): LatLngBounds {
        // Offsetting radius times sqrt(2) along the 225 and 45 degree diagonals places the corners
        // about radius metres away on each axis. For example, 1000 m gives a box roughly 2000 m
        // across.
        val diagonalFactor = sqrt(2.0)
        val southWest = SphericalUtil.computeOffset(
            centerCoordinates,
            radiusInMeters * diagonalFactor,
            225.0
        )
        val northEast = SphericalUtil.computeOffset(
            centerCoordinates,
            radiusInMeters * diagonalFactor,
            45.0
        )

        return LatLngBounds(southWest, northEast)
    }
}
