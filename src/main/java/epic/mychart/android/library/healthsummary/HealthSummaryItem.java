/*
 * A server entry kept as a map from lowercased child element name to trimmed text, so lookups
 * ignore case. parse fills the map from XML, the typed getters in subclasses read it through
 * field, and the parcel methods copy the same map. A missing field reads as "", which getStatus
 * treats as reconciled.
 */
package epic.mychart.android.library.healthsummary;

import android.os.Parcel;

import androidx.annotation.NonNull;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * An entry of the health summary lists (allergy, health issue, immunization) as the server sends
 * it: the text of each child element of its own element, and its update status.
 */
abstract class HealthSummaryItem implements IParcelable, IHealthSummaryPatientUpdate {
    /**
     * Keys are always lowercased; a repeated child element overwrites the earlier value.
     */
    protected final Map<String, String> fields = new HashMap<>();

    protected String field(String name) {
        String value = fields.get(name.toLowerCase());
        return value == null ? "" : value;
    }

    @NonNull
    @Override
    public UpdateStatus getStatus() {
        String status = field("Status");
        // An empty status means RECONCILED; any other value must be an integer, or
        // Integer.parseInt throws NumberFormatException.
        return status.isEmpty() ? UpdateStatus.RECONCILED : UpdateStatus.fromInt(Integer.parseInt(status));
    }

    @Override
    public void parse(XmlPullParser xpp, String tag) throws IOException, XmlPullParserException {
        // Starts after the current event. For each start tag, nextText reads its text and moves to
        // its end tag; a child that has elements of its own makes nextText throw
        // XmlPullParserException.
        int eventType = xpp.next();
        while (JsonParser.isInsideTag(xpp, eventType, tag)) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = JsonParser.getElementName(xpp).toLowerCase();
                fields.put(name, xpp.nextText().trim());
            }
            eventType = xpp.next();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(fields);
    }

    protected void readFromParcel(Parcel in) {
        // readMap adds to the existing map, so this is meant for a freshly created instance, as
        // each CREATOR does.
        in.readMap(fields, getClass().getClassLoader());
    }
}
