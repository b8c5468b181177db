/*
 * Feeds a filterable drop-down with Places autocomplete predictions limited to the US and biased
 * toward the given bounds. Typing runs the Filter: performFiltering queries the PlacesClient and
 * blocks for the answer, and publishResults swaps in the new list, informs the
 * LocationSearchListener and refreshes the views. Rows come from the adapter's own results list
 * rather than ArrayAdapter's storage, which is why getItem and getCount are overridden. Each row
 * shows the primary and secondary text in a two-line layout.
 */
package org.dorredex.methodistmobile.locations.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.locations.LocationSearchListener
import org.dorredex.methodistmobile.locations.utils.LocationAutoComplete
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class LocationAutocompleteAdapter(context: Context, private val listener: LocationSearchListener, private var placesClient: PlacesClient?, private var bounds: RectangularBounds?, private var sessionToken: AutocompleteSessionToken?) : ArrayAdapter<LocationAutoComplete>(context, R.layout.simple_list_item_2, android.R.id.text1), Filterable {
	private var results: MutableList<LocationAutoComplete> = arrayListOf()
	/**
	 * Blocks the calling thread for up to five seconds. It is called from performFiltering, which
	 * Filter runs on a worker thread. Errors and timeouts are only printed, so a failed or
	 * unfinished task yields an empty list.
	 */
	private fun fetchPredictions(constraint: CharSequence): ArrayList<LocationAutoComplete> {
		val resultList = arrayListOf<LocationAutoComplete>()

		// The same session token goes with every query, so the requests belong to one autocomplete
		// session.
		val request = FindAutocompletePredictionsRequest.builder()
			.setLocationBias(bounds)
			.setCountries("US")
			.setSessionToken(sessionToken)
			.setQuery(constraint.toString())
			.build()
		val task = placesClient!!.findAutocompletePredictions(request)
		try {
			Tasks.await(task!!, 5, TimeUnit.SECONDS)
		} catch (e: ExecutionException) {
			e.printStackTrace()
		} catch (e: InterruptedException) {
			e.printStackTrace()
		} catch (e: TimeoutException) {
			e.printStackTrace()
		}
		if (task.isSuccessful && task.result != null) {
			for (prediction in task.result!!.autocompletePredictions) {
				val placeId = prediction.placeId
				// A null style gives the text without match highlighting.
				val primary = prediction.getPrimaryText(null).toString()
				val secondary = prediction.getSecondaryText(null).toString()
				resultList.add(LocationAutoComplete(placeId, primary, secondary))
			}
		}
		return resultList
	}

	override fun getItem(position: Int): LocationAutoComplete? {
		// A position past the end gives null rather than an index error.
		return if (position >= results.size) null else results[position]
	}

	override fun getCount(): Int {
		return results.size
	}

	override fun getFilter(): Filter {
		return object : Filter() {
			override fun convertResultToString(resultValue: Any?): CharSequence {
				return if (resultValue is LocationAutoComplete) {
					// A picked prediction is turned into its primary text.
					resultValue.primaryText
				} else {
					super.convertResultToString(resultValue)!!
				}
			}

			override fun performFiltering(constraint: CharSequence?): FilterResults {
				val filterResults = FilterResults()
				// A null constraint skips the network call and produces an empty result.
				val suggestions = if (constraint != null) fetchPredictions(constraint) else ArrayList()
				filterResults.apply {
					values = suggestions
					count = suggestions.size
				}
				return filterResults
			}

			override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
				if (results != null && results.count > 0) {
					// This cast relies on performFiltering always putting an ArrayList of
					// LocationAutoComplete into values.
					this@LocationAutocompleteAdapter.results = results.values as MutableList<LocationAutoComplete>
					listener.onPredictionsUpdated(this@LocationAutocompleteAdapter.results)
					notifyDataSetChanged()
				} else {
					// Zero results still reach the listener, as an empty list, before the data set
					// is invalidated.
					this@LocationAutocompleteAdapter.results = arrayListOf()
					listener.onPredictionsUpdated(this@LocationAutocompleteAdapter.results)
					notifyDataSetInvalidated()
				}
			}
		}
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		// The base view fills text1 from the item's toString, and both lines are then overwritten
		// with the prediction fields.
		val view = super.getView(position, convertView, parent)
		val item = getItem(position)
		val tv1 = view.findViewById<TextView>(android.R.id.text1)
		val tv2 = view.findViewById<TextView>(android.R.id.text2)
		item?.let {
			tv1?.text = it.primaryText
			tv2?.text = it.secondaryText
		}

		return view
	}

}
