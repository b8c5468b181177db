// Stand-in for the device's position, which Play services' fused location provider gives on a device (not on this
// machine), not rebuilt: a Robolectric shadow, applied to the start and every test by src/test/resources/robolectric.properties.
package stubs.device;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The fused location provider's last location is the device's position, a setting of the start as an emulator's is:
 * the system property stubs.position, "latitude,longitude" (the pom sets it). A device with no position set has no
 * last location (null). The provider's other requests fail.
 */
@Implements(LocationServices.class)
public class DevicePosition {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getLastLocation") && method.getParameterCount() == 0) {
                        return Tasks.forResult(position());
                    }
                    return Task.class.isAssignableFrom(method.getReturnType())
                            ? Tasks.forException(new UnsupportedOperationException(method.getName() + " is not stood in"))
                            : null;
                });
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
