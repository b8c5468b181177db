/*
 * Gets a single high-accuracy location fix from Google Play services in two stages: a location
 * settings check, then a current-location request. Each stage reports through three callbacks, and
 * the two public requestLocation overloads map those callbacks onto their listener types. Only the
 * LocationRequestListener overload is remembered, so startLocationRequest can repeat it later. The
 * helper is one process-wide instance.
 */
package epic.mychart.android.library.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import epic.mychart.android.library.location.interfaces.LocationRequestListener
import epic.mychart.android.library.location.interfaces.LocationResultListener

/**
 * Asks the fused location provider for one current location after checking the location
 * settings, and hands the outcome to the listener of the request.
 */
class LocationHelper private constructor(private val context: Context) {
    private var lastListener: LocationRequestListener? = null

    companion object {
        private var instance: LocationHelper? = null

        @JvmStatic
        fun getInstance(context: Context): LocationHelper {
            // The first caller creates the instance and later contexts are ignored. Its
            // application context is kept, or the given context when that is null.
            return instance ?: LocationHelper(context.applicationContext ?: context).also { instance = it }
        }
    }

    /** Requests the location again for the listener of the last request (after settings were fixed). */
    fun startLocationRequest() {
        lastListener?.let { requestLocation(it) }
    }

    fun requestLocation(listener: LocationRequestListener) {
        lastListener = listener
        // This listener type has no failure callback, so any failure reaches it as a null
        // location.
        request({ listener.onLocationReceived(it) }, { listener.onResolutionRequired(it) }, { listener.onLocationReceived(null) })
    }

    fun requestLocation(listener: LocationResultListener) {
        listener.onLocationRequestStarted()
        request({ listener.onLocationReceived(it) }, { listener.onLocationResolutionRequired(it) }, { listener.onLocationFailed() })
    }

    @SuppressLint("MissingPermission")
    private fun request(onLocation: (Location?) -> Unit, onResolution: (ResolvableApiException) -> Unit, onFailure: () -> Unit) {
        // The 10 000 ms interval and single update only describe the needed settings to the
        // settings check; getCurrentLocation is given its priority directly.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).setMaxUpdates(1).build()
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        try {
            LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest)
                .addOnSuccessListener {
                    LocationServices.getFusedLocationProviderClient(context)
                        .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                        .addOnSuccessListener { onLocation(it) }
                        .addOnFailureListener { onFailure() }
                }
                .addOnFailureListener { if (it is ResolvableApiException) onResolution(it) else onFailure() }
        } catch (e: SecurityException) {
            onFailure()
        } catch (e: IllegalStateException) {
            onFailure()
        }
    }
}
