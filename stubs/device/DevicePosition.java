// Stand-in for the device's position and location setting, which Play services' fused location provider and settings client
// give on a device (not on this machine), not rebuilt: a Robolectric shadow, applied to the start and every test by src/test/resources/robolectric.properties.
package stubs.device;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The fused location provider's last and current location (getCurrentLocation(priority, token)) is the device's
 * position, a setting of the start as an emulator's is: the system property stubs.position, "latitude,longitude" (the
 * pom sets it). A device with no position set has no location (null). The provider's other requests fail. The
 * settings client's check finds location on (GPS and network usable).
 */
@Implements(LocationServices.class)
public class DevicePosition {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getLastLocation") && method.getParameterCount() == 0
                            || method.getName().equals("getCurrentLocation") && method.getParameterTypes()[0] == int.class) {
                        return Tasks.forResult(position());
                    }
                    return Task.class.isAssignableFrom(method.getReturnType())
                            ? Tasks.forException(new UnsupportedOperationException(method.getName() + " is not stood in"))
                            : null;
                });
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return (SettingsClient) Proxy.newProxyInstance(SettingsClient.class.getClassLoader(), new Class<?>[]{SettingsClient.class},
                (proxy, method, args) -> method.getName().equals("checkLocationSettings") ? Tasks.forResult(new LocationSettingsResponse(
                        new LocationSettingsResult(Status.RESULT_SUCCESS, new LocationSettingsStates(true, true, false, true, true, false)))) : null);
    }

    private static Location position() {
        String setting = System.getProperty("stubs.position", "");
        if (!setting.contains(",")) return null;
        String[] latLng = setting.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
