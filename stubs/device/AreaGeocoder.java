// Stand-in for the device's geocoder (a network service behind android.location.Geocoder), not rebuilt: a Robolectric
// shadow, applied to the start and every test by src/test/resources/robolectric.properties.
package stubs.device;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers from the area's list of ZIP codes with their towns, states and centres (stubs/scheduling/data/zips.json,
 * which the scheduling stub also reads): a position gets the addresses of the ZIP centres nearest to it within some
 * 50 miles (none farther out, as for a place a geocoder can't name), a name the ZIP or town it names.
 */
@Implements(Geocoder.class)
public class AreaGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        List<Address> all = addresses();
        all.sort(Comparator.comparingDouble(a -> metres(latitude, longitude, a)));
        all.removeIf(a -> metres(latitude, longitude, a) > 80_000);
        return all.subList(0, Math.min(maxResults, all.size()));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        List<Address> found = new ArrayList<>();
        for (Address a : addresses()) {
            if (found.size() < maxResults && (locationName.equals(a.getPostalCode()) || locationName.equalsIgnoreCase(a.getLocality()))) {
                found.add(a);
            }
        }
        return found;
    }

    private static float metres(double latitude, double longitude, Address a) {
        float[] metres = new float[1];
        Location.distanceBetween(latitude, longitude, a.getLatitude(), a.getLongitude(), metres);
        return metres[0];
    }

    private static List<Address> addresses() throws IOException {
        JsonObject zips = JsonParser.parseString(stubs.server.StubServer.data("scheduling", "zips.json")).getAsJsonObject();
        List<Address> all = new ArrayList<>();
        for (Map.Entry<String, JsonElement> zip : zips.entrySet()) {
            JsonArray place = zip.getValue().getAsJsonArray();
            Address a = new Address(Locale.US);
            a.setLatitude(place.get(0).getAsDouble());
            a.setLongitude(place.get(1).getAsDouble());
            a.setLocality(place.get(2).getAsString());
            a.setAdminArea(place.get(4).getAsString());
            a.setPostalCode(zip.getKey());
            a.setCountryCode("US");
            all.add(a);
        }
        return all;
    }
}
