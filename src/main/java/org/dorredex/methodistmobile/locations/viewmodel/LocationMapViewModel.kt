/*
 * Holds the map screen's location list and one cluster of locations as LiveData for observers. The
 * getters return the mutable holders themselves, so callers can write values without going through
 * the setters.
 */
package org.dorredex.methodistmobile.locations.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.maps.android.clustering.Cluster
import org.dorredex.methodistmobile.locations.room.LocationModel

class LocationMapViewModel (application: Application) : AndroidViewModel(application) {
    private val locations = MutableLiveData<List<LocationModel>>()
    private val clusters = MutableLiveData<Cluster<LocationModel>>()

    fun getLocations(): MutableLiveData<List<LocationModel>>
            = locations

    fun getClusters(): MutableLiveData<Cluster<LocationModel>>
            = clusters

    /**
     * Assigning value notifies observers at once and must happen on the main thread.
     */
    fun setLocations(locations: List<LocationModel>) {
        this.locations.value = locations
    }

    fun setClusters(cluster: Cluster<LocationModel>) {
        this.clusters.value = cluster
    }

}
