// Stand-ins for the device services that Google Play services provide (not on this machine), not rebuilt:
// Robolectric shadows, applied to the start and every test by src/test/resources/robolectric.properties.
package stubs.device;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.server.StubServer;

/**
 * Google Play services as a device has them: present; a Places client (the served Places 6 client needs Java 21
 * classes that this JVM does not have) that finds and places the area's towns and ZIPs; and the messaging service
 * that hands the app its registration token.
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

    /**
     * Hands out a Places client that answers from the area's ZIP centres and towns (stubs/scheduling/data/zips.json,
     * each ZIP [lat, lon, town, state, state's name]), built with the Places model's own factories: autocomplete
     * predictions of the towns and ZIPs that start with the typed text (secondary text as Places gives it: a town's
     * state and country, a ZIP's town, state and country), and a place's location (a ZIP's centre; a
     * town's, the mean of its ZIPs' centres). Its other requests fail, as offline.
     */
    @Implements(Places.class)
    public static class AreaPlaces {
        @Implementation
        protected static PlacesClient createClient(Context context) throws IOException {
            JsonObject zips = JsonParser.parseString(StubServer.data("scheduling", "zips.json")).getAsJsonObject();
            return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(),
                    new Class<?>[]{PlacesClient.class}, (proxy, method, args) -> {
                        if (method.getName().equals("findAutocompletePredictions")) {
                            return Tasks.forResult(predictions(zips, ((FindAutocompletePredictionsRequest) args[0]).getQuery()));
                        }
                        if (method.getName().equals("fetchPlace")) {
                            String id = ((FetchPlaceRequest) args[0]).getPlaceId();
                            double lat = 0, lon = 0;
                            int n = 0;
                            for (String zip : zips.keySet()) {
                                JsonArray place = zips.getAsJsonArray(zip);
                                if (zip.equals(id) || place.get(2).getAsString().equals(id)) {
                                    lat += place.get(0).getAsDouble();
                                    lon += place.get(1).getAsDouble();
                                    n++;
                                }
                            }
                            return n == 0 ? Tasks.forException(new IllegalArgumentException("No place " + id))
                                    : Tasks.forResult(FetchPlaceResponse.newInstance(Place.builder().setId(id)
                                            .setDisplayName(id).setLocation(new LatLng(lat / n, lon / n)).build()));
                        }
                        return Task.class.isAssignableFrom(method.getReturnType())
                                ? Tasks.forException(new IllegalStateException("Places is offline here"))
                                : null;
                    });
        }

        /** The towns (once each) and ZIPs that start with the query; a place's id is its town or ZIP. */
        private static FindAutocompletePredictionsResponse predictions(JsonObject zips, String query) {
            Map<String, AutocompletePrediction> found = new LinkedHashMap<>();
            String typed = query.trim().toLowerCase(Locale.US);
            for (String zip : zips.keySet()) {
                JsonArray place = zips.getAsJsonArray(zip);
                String town = place.get(2).getAsString();
                String id = zip.startsWith(typed) ? zip : town.toLowerCase(Locale.US).startsWith(typed) ? town : null;
                String secondary = (zip.equals(id) ? town + ", " : "") + place.get(3).getAsString() + ", USA";
                if (id != null && !typed.isEmpty()) {
                    found.putIfAbsent(id, AutocompletePrediction.builder(id).setPrimaryText(id)
                            .setSecondaryText(secondary).setFullText(id + ", " + secondary).build());
                }
            }
            return FindAutocompletePredictionsResponse.newInstance(new ArrayList<>(found.values()));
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
