/*
 * Gets the device's last known location from the fused location provider as a suspend call.
 * fetchLocation moves to the injected dispatcher, checks for fine or coarse location permission,
 * and then turns the callback-based Task into a coroutine result through LocationResultListener,
 * which resumes the suspended caller with the location or the failure.
 */
package org.dorredex.methodistmobile.common.livedata

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class FusedLocationSource(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocationSource {
    @SuppressLint("MissingPermission")
    override suspend fun fetchLocation(context: Context): Location? = withContext(ioDispatcher) {
        // The caller stays suspended until one of the resume calls below runs, either directly or
        // later from the listener holding this continuation.
        suspendCancellableCoroutine<Location?> { continuation ->
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            // Either permission is enough; the caller gets a SecurityException only when both are
            // missing.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                continuation.resumeWithException(SecurityException("Permission Denied"))
            } else {
                fusedLocationClient.lastLocation.addOnCompleteListener(
                    LocationResultListener(continuation)
                )
            }
        }
    }

    private class LocationResultListener(
        private val continuation: CancellableContinuation<Location?>
    ) : OnCompleteListener<Location> {
        override fun onComplete(task: Task<Location>) {
            if (task.isSuccessful) {
                // A successful task can still carry a null location, and that null is passed
                // straight to the caller.
                continuation.resume(task.result)
            } else {
                // A failed task with no exception attached still fails the caller, with a
                // NullPointerException.
                continuation.resumeWithException(
                    task.exception ?: NullPointerException()
                )
            }
        }
    }
}
