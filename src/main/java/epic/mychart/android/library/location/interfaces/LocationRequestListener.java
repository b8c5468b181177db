package epic.mychart.android.library.location.interfaces;

import android.location.Location;

import com.google.android.gms.common.api.ResolvableApiException;

/**
 * Receives the outcome of a location request started by LocationHelper: the location, or the
 * settings problem that the user can resolve.
 */
public interface LocationRequestListener {
    void onLocationReceived(Location location);

    void onResolutionRequired(ResolvableApiException exception);
}
