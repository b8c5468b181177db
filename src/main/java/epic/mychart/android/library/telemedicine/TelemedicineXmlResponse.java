/*
 * Base of the telemedicine responses: parse fills a map from each child element's text, and
 * writeToParcel writes that map, which subclasses' CREATORs read back into a new instance.
 */
package epic.mychart.android.library.telemedicine;

import android.os.Parcel;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.JsonParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** A telemedicine answer read from its XML element: the text of each child element, by lower-case name. */
abstract class TelemedicineXmlResponse implements IParcelable {
    protected final Map<String, String> fields = new HashMap<>();

    @Override
    public void parse(XmlPullParser xpp, String tag) throws IOException, XmlPullParserException {
        // Reading starts at the event after the opening tag and stops once JsonParser.isInsideTag
        // returns false.
        int eventType = xpp.next();
        while (JsonParser.isInsideTag(xpp, eventType, tag)) {
            if (eventType == XmlPullParser.START_TAG) {
                // Names are lower-cased, so "IsReady" and "isready" share one key; a later element
                // with the same name replaces the earlier one.
                fields.put(JsonParser.getElementName(xpp).toLowerCase(), xpp.nextText().trim());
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
}
