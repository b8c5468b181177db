/*
 * Links SearchView typing to the view model. Each non-empty change asks it for suggestions, and
 * clearing the text tells the listener the search was cleared. The observer on the suggestions
 * LiveData then swaps the autocomplete adapter. It uses a plain string list when suggestions
 * exist, or else a Places-backed adapter that filters the latest query inside the fixed bounds.
 * The query field is the state shared between onQueryTextChange and that observer.
 */
package org.dorredex.methodistmobile.locations.utils

import android.app.Activity
import android.widget.ArrayAdapter
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.PlacesClient
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.locations.adapter.LocationAutocompleteAdapter
import org.dorredex.methodistmobile.locations.viewmodel.LocationsViewModel
import timber.log.Timber

class LocationQueryTextListener(
    private val activity: Activity,
    private val listener: org.dorredex.methodistmobile.locations.LocationSearchListener,
    placesClient: PlacesClient,
    token: AutocompleteSessionToken,
    searchAutoComplete: SearchView.SearchAutoComplete,
    private val viewModel: LocationsViewModel
) : SearchView.OnQueryTextListener {

    /**
     * Southwest corner first, then northeast, as RectangularBounds.newInstance expects.
     */
    private val bounds: RectangularBounds = RectangularBounds.newInstance(
        LatLng(29.278733, -96.049730),
        LatLng(30.384249, -94.847814)
    )

    private var adapter: ArrayAdapter<String>
    /**
     * Holds the last typed text, so the Places fallback filters on what the user most recently
     * entered.
     */
    private var query = ""

    init {
        // This placeholder is not attached to searchAutoComplete here. Only the observer sets an
        // adapter.
        adapter = ArrayAdapter(activity, R.layout.autocomplete_item, R.id.tvTitle, arrayOf("Please search..."))

        // The cast sits outside the try, so an activity that is not a LifecycleOwner throws during
        // construction.
        viewModel.getSuggestions().observe(activity as LifecycleOwner, Observer {
            try {
                if (it != null && it.isNotEmpty()) {
                    adapter = ArrayAdapter(activity, R.layout.autocomplete_item, R.id.tvTitle, it)
                    searchAutoComplete.setAdapter(adapter)
                } else {
                    // A new Places adapter is built each time the suggestions come back null or
                    // empty.
                    val placesAdapter = LocationAutocompleteAdapter(activity, listener, placesClient, bounds, token)
                    placesAdapter.filter.filter(query)
                    searchAutoComplete.setAdapter(placesAdapter)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        })
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        try {
            query = newText
            if (newText.isEmpty()) {
                listener.onSearchCleared()
            } else {
                viewModel.fetchSuggestions(newText)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Always reports the change as handled, even when an exception was logged.
        return true
    }
}
