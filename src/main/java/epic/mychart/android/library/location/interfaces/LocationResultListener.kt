package epic.mychart.android.library.location.interfaces

import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException

/**
 * Receives each step of a location request started by LocationHelper: started, the location,
 * a failure, or a settings problem that the user can resolve.
 */
interface LocationResultListener {
    fun onLocationRequestStarted()

    fun onLocationReceived(loc: Location?)

    fun onLocationFailed()

    fun onLocationResolutionRequired(resolvedError: ResolvableApiException?)
}
