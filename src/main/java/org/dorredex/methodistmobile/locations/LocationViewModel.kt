/*
 * Holds the map screen's state as StateFlows: the last known device position, a loading flag, and
 * whether both location permissions have been granted. The position is fetched once on creation
 * and again by requestCurrentLocation, and a failure is logged and leaves the previous value.
 * permissionsGranted turns true only after both grant calls have run, in either order. The two
 * marker lookups scan a ClusterManager's marker collections for a marker at a given coordinate.
 */
package org.dorredex.methodistmobile.locations

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.common.livedata.LocationSource
import org.dorredex.methodistmobile.locations.room.LocationModel
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class LocationViewModel(app: Application) : AndroidViewModel(app) {
	private val application = app
	/**
	 * Koin resolves this on first access through the getter below, not when the view model is
	 * constructed.
	 */
	private val lastLocationServiceLazy = KoinJavaComponent.inject<LocationSource>(LocationSource::class.java)

	private val lastLocationService: LocationSource
		get() = lastLocationServiceLazy.value
	private val fineLocationGranted = MutableStateFlow(false)
	private val coarseLocationGranted = MutableStateFlow(false)
	private val permissionsGranted = MutableStateFlow(false)

	private val lastLocation = MutableStateFlow<Location?>(null)
	private val loading = MutableStateFlow(false)

	init {
		viewModelScope.launch {
			try {
				// If the fetch throws, lastLocation stays null and only a log entry remains.
				lastLocation.value = lastLocationService.fetchLocation(app)
			} catch (t: Throwable) {
				Timber.e(t)
			}
		}
	}
	fun findClusterMarker(position: LatLng, clusterManager: ClusterManager<LocationModel>): Marker? {
		for (marker in clusterManager.clusterMarkerCollection.markers) {
			// Coordinates are compared for exact equality, so the position must be the very one
			// the marker was placed at, and the first match is returned.
			if (marker.position.latitude == position.latitude && marker.position.longitude == position.longitude) {
				return marker
			}
		}
		return null
	}

	fun findItemMarker(position: LatLng, clusterManager: ClusterManager<LocationModel>): Marker? {
		for (marker in clusterManager.markerCollection.markers) {
			if (marker.position.latitude == position.latitude && marker.position.longitude == position.longitude) {
				return marker
			}
		}
		return null
	}
	fun getApp(): Application {
		return application
	}

	fun getLoading(): StateFlow<Boolean> {
		return loading
	}

	fun getPermissionsGranted(): StateFlow<Boolean> {
		return permissionsGranted
	}

	fun getLastLocation(): StateFlow<Location?> {
		return lastLocation
	}

	/**
	 * Fetches the position again, now that the permission question is settled, then reports the
	 * permissions as granted so that the map is populated, around the default centre when no
	 * position could be had.
	 */
	fun requestCurrentLocation() {
		viewModelScope.launch {
			try {
				lastLocation.value = lastLocationService.fetchLocation(application)
			} catch (t: Throwable) {
				Timber.e(t)
			}
			grantFineLocation()
			// Both calls are needed: the first only records its own flag, and the second sees the
			// other flag set and raises permissionsGranted.
			grantCoarseLocation()
		}
	}

	fun startLoading() {
		loading.value = true
	}
	fun grantFineLocation() {
		fineLocationGranted.value = true
		// permissionsGranted is set only here and in grantCoarseLocation and is never set back to
		// false, so it stays true once raised.
		if (coarseLocationGranted.value) permissionsGranted.value = true
	}

	fun grantCoarseLocation() {
		coarseLocationGranted.value = true
		if (fineLocationGranted.value) permissionsGranted.value = true
	}
}
