/*
 * Suspending wrappers that turn Places fetch and map camera animation callbacks into coroutine
 * results.
 */
package org.dorredex.methodistmobile.locations.utils

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Fetches a LatLng using coroutines
 */
suspend fun fetchLatLng(client: PlacesClient, request: FetchPlaceRequest)
        = withContext(Dispatchers.Main) {
    // Runs on the Main dispatcher. It resumes with the place's location, or with null when the
    // place has none. A fetch failure is rethrown to the caller.
    suspendCancellableCoroutine<LatLng?> { cont ->
        client.fetchPlace(request)
            .addOnSuccessListener { cont.resume(it.place.location) }
            .addOnFailureListener { cont.resumeWithException(it)}
    }
}

/**
 * Animates the camera, resuming with true when finished and false when cancelled
 */
suspend fun GoogleMap.animateCamera(cameraUpdate: CameraUpdate, timeMills: Int): Boolean {
    // Resumes with true from onFinish or false from onCancel, so callers can tell an interrupted
    // camera move from a finished one.
    return suspendCancellableCoroutine { cont ->
        animateCamera(cameraUpdate, timeMills, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                cont.resume(true)
            }

            override fun onCancel() {
                cont.resume(false)
            }
        })
    }
}
