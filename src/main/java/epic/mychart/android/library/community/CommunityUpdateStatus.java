/*
 * Reads one organisation's refresh result out of an XML pull parser, taking the CommunityId,
 * BrandName, VisitId and Status elements found before startTag closes and leaving the getters to
 * hand them out.
 */
package epic.mychart.android.library.community;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.Serializable;

import epic.mychart.android.library.custominterfaces.XmlParsable;
import epic.mychart.android.library.utilities.JsonParser;

/**
 * How the refresh of one linked organisation ("community") went: 1 new data, 0 no change yet,
 * -1 failed.
 */
public class CommunityUpdateStatus implements XmlParsable, Serializable {

    private String communityId = "";
    private String brandName = "";
    private String visitId = "";
    /**
     * With no Status element this stays 0, which reads the same as "no change yet".
     */
    private int status;

    public String getCommunityId() {
        return communityId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getVisitId() {
        return visitId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void parseXml(XmlPullParser parser, String startTag) throws IOException, XmlPullParserException {
        int event = parser.next();
        // Each pass handles the current event, then advances one event, until
        // JsonParser.isBeforeEndTag reports the startTag element has ended.
        while (JsonParser.isBeforeEndTag(parser, event, startTag)) {
            if (event == XmlPullParser.START_TAG) {
                String name = JsonParser.getElementNameWithoutNamespace(parser);
                // Names match without case and namespace, so "CommunityID" counts; when an element
                // repeats, the last value wins.
                if ("CommunityId".equalsIgnoreCase(name)) {
                    communityId = parser.nextText();
                } else if ("BrandName".equalsIgnoreCase(name)) {
                    brandName = parser.nextText();
                } else if ("VisitId".equalsIgnoreCase(name)) {
                    visitId = parser.nextText();
                } else if ("Status".equalsIgnoreCase(name)) {
                    // Padding is trimmed first, so " 1 " gives 1; text that is not an integer
                    // throws NumberFormatException out of parseXml.
                    status = Integer.parseInt(parser.nextText().trim());
                }
            }
            event = parser.next();
        }
    }
}
