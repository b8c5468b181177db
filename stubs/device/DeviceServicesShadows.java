// Stand-ins for the device services that Google Play services provide (not on this machine), not rebuilt:
// Robolectric shadows, applied to the start and every test by src/test/resources/robolectric.properties.
package stubs.device;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.lang.reflect.Proxy;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Google Play services as a device has them: present; a Places client (the served Places 6 client needs Java 21
 * classes that this JVM does not have) whose requests fail, as they would offline; and the messaging service that
 * hands the app its registration token.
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
                                    ? Tasks.forException(new IllegalStateException("Places is offline here"))
                                    : null);
        }
    }

    /**
     * The call that Firebase Messaging makes to Play services for a registration token: answered with a new token,
     * which Firebase keeps in the app's preferences and hands out from then on, as on a device.
     */
    @Implements(className = "com.google.firebase.messaging.GmsRpc")
    public static class MessagingToken {
        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult("device-" + UUID.randomUUID());
        }
    }
}
