/*
 * Collects every CommunityUpdateStatus element under startTag into a list, in document order,
 * delegating each element's fields to CommunityUpdateStatus.parseXml.
 */
package epic.mychart.android.library.community;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.custominterfaces.XmlParsable;
import epic.mychart.android.library.utilities.JsonParser;

/**
 * The answer of the GetCommunityUpdateStatus service: one status for each linked organisation.
 */
public class GetCommunityUpdateStatusResponse implements XmlParsable, Serializable {

    private final ArrayList<CommunityUpdateStatus> statuses = new ArrayList<>();

    /**
     * The list itself is returned, not a copy; parsing again appends to it.
     */
    public List<CommunityUpdateStatus> getStatuses() {
        return statuses;
    }

    @Override
    public void parseXml(XmlPullParser parser, String startTag) throws IOException, XmlPullParserException {
        int event = parser.next();
        while (JsonParser.isBeforeEndTag(parser, event, startTag)) {
            if (event == XmlPullParser.START_TAG && "CommunityUpdateStatus".equalsIgnoreCase(JsonParser.getElementNameWithoutNamespace(parser))) {
                CommunityUpdateStatus status = new CommunityUpdateStatus();
                // The child reads up to its own closing tag, so the next event continues after it.
                status.parseXml(parser, "CommunityUpdateStatus");
                statuses.add(status);
            }
            event = parser.next();
        }
    }
}
