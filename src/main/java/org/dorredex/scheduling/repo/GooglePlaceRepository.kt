/*
 * Looks up zip autocomplete suggestions through the Google Places SDK, biased toward a fixed
 * rectangle and limited to US region-type places. Construction sets up the SDK once per process
 * and creates a client. Each query runs on the IO dispatcher and uses the single session token
 * held by the instance. The Places Task callbacks are turned into a suspend result: a success
 * yields a list of zip/city pairs, and a failure or a cancelled task is rethrown to the caller.
 */
package org.dorredex.scheduling.repo

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.PlaceTypes
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.dorredex.scheduling.R

class GooglePlaceRepository(context: Context, private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) : IPlaceAddressRepository {
  /**
   * RectangularBounds.newInstance takes the southwest corner first and then the northeast corner.
   */
  private val houstonAreaBound: RectangularBounds = RectangularBounds.newInstance(
    LatLng(29.278733, -96.049730),
    LatLng(30.384249, -94.847814)
  )

  private lateinit var placesClient: PlacesClient

  init {
    // Places keeps process-wide state, so initialising is skipped when another instance or
    // component has already done it.
    if (!Places.isInitialized()) {
      Places.initializeWithNewPlacesApiEnabled(context, context.getString(R.string.google_places_key))
    }
    placesClient = Places.createClient(context)
  }

  /**
   * One token is created per repository instance, so every query from this instance shares it.
   */
  val token = AutocompleteSessionToken.newInstance()
  override suspend fun getAutoCompleteZip(partialZip: String): List<AutoCompleteZipResult> =
    withContext(ioDispatcher) {
      // Exactly one of the three Task listeners resumes the continuation.
      suspendCancellableCoroutine { cont ->
        val request = FindAutocompletePredictionsRequest.builder()
          .setLocationBias(houstonAreaBound)
          .setCountries("US")
          .setTypesFilter(listOf(PlaceTypes.REGIONS))
          .setSessionToken(token)
          .setQuery(partialZip)
          .build()
        placesClient.findAutocompletePredictions(request)
          .addOnSuccessListener { response ->
            val list = ArrayList<AutoCompleteZipResult>()
            for (prediction in response.autocompletePredictions) {
              // Passing null asks for plain text with no style spans. The primary text is taken as
              // the zip and the secondary text as city and state.
              val zip = prediction.getPrimaryText(null).toString()
              val cityState = prediction.getSecondaryText(null).toString()
              list.add(AutoCompleteZipResult(zip, cityState))
            }
            cont.resume(list)
          }.addOnFailureListener { ex ->
            cont.resumeWithException(ex)
          }
          .addOnCanceledListener {
            // This is the type that kotlinx.coroutines treats as cancellation, so a cancelled
            // Places task reaches the caller as coroutine cancellation.
            cont.resumeWithException(CancellationException("Cancelled"))
          }
      }
    }

}
