package org.dorredex.methodistmobile.locations;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-ins for what the map screen needs from the device: Google Play services, which
 * Robolectric lacks, and a Places client (the served Places 6 client needs Java 21 classes that the
 * test JVM does not have). Place requests fail, as they would offline.
 */
public final class DeviceServicesShadows {
    private DeviceServicesShadows() {}

    /** Reports Play services present. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Hands out a Places client whose requests fail. */
    @Implements(Places.class)
    public static class OfflinePlaces {
        @Implementation
        protected static PlacesClient createClient(Context context) {
            return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(),
                    new Class<?>[]{PlacesClient.class}, (proxy, method, args) ->
                            Task.class.isAssignableFrom(method.getReturnType())
                                    ? Tasks.forException(new IllegalStateException("Places is offline in tests"))
                                    : null);
        }
    }
}
