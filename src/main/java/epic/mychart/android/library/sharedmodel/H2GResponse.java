/*
 * Walks XML pull events once from the parser's current position. Along the way it rebuilds the
 * visited markup as a string, collects one OrganizationInfo per Organization element and reads the
 * UnableToConnect flag. The walk stops when the element it started in closes. The rebuilt string
 * holds tag names and text only, without attributes.
 */
package epic.mychart.android.library.sharedmodel;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.custominterfaces.XmlParsable;

/**
 * The answer of a health-information-network (H2G) call: the service's own response element, the
 * organisations its data came from (Organization elements with ID and Name) and whether any of
 * them could not be reached (UnableToConnect).
 */
public class H2GResponse implements XmlParsable {
    private final StringBuilder response = new StringBuilder();
    private final List<OrganizationInfo> organizations = new ArrayList<>();
    private boolean unableToConnect;

    @Override
    public void parseXml(XmlPullParser parser, String startTag) throws IOException, XmlPullParserException {
        // Counts open elements since the start. For
        // <A><Organization><ID>7</ID></Organization></A>, depth runs 1, 2, 3, 2, 1, 0, and the
        // loop stops after </A>.
        int depth = 0;
        // Holds the element most recently opened. Any end tag resets it, so text between a closing
        // tag and the next tag is neither copied nor read as a value.
        String element = null;
        String orgId = null;
        String orgName = null;
        boolean inOrganization = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                depth++;
                element = parser.getName();
                inOrganization |= "Organization".equalsIgnoreCase(element);
                response.append('<').append(element).append('>');
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
                String name = parser.getName();
                response.append("</").append(name).append('>');
                if ("Organization".equalsIgnoreCase(name)) {
                    // Adds one entry per Organization end tag, using the latest ID and Name seen
                    // inside it, or null if either was absent. Both values are then reset so they
                    // don't carry into the next Organization.
                    organizations.add(new OrganizationInfo(new PEOrganizationInfo(orgId, orgName, null, 0, true)));
                    orgId = null;
                    orgName = null;
                    inOrganization = false;
                }
                element = null;
                if (depth == 0) {
                    break;
                }
            } else if (event == XmlPullParser.TEXT && element != null) {
                String text = parser.getText();
                // Escapes & and < in copied text so the rebuilt string stays readable as markup.
                response.append(text.replace("&", "&amp;").replace("<", "&lt;"));
                // ID and Name count only inside an Organization, and all names are matched
                // ignoring case.
                if (inOrganization && "ID".equalsIgnoreCase(element)) {
                    orgId = text;
                } else if (inOrganization && "Name".equalsIgnoreCase(element)) {
                    orgName = text;
                } else if ("UnableToConnect".equalsIgnoreCase(element)) {
                    // Only text equal to true, ignoring case and surrounding whitespace, sets the
                    // flag. Any other value clears it.
                    unableToConnect = Boolean.parseBoolean(text.trim());
                }
            }
        }
    }

    /** The XML of the whole answer, in which the service's own response element is found by its name. */
    public String getResponse() {
        return response.toString();
    }

    public List<OrganizationInfo> getOrganizations() {
        return organizations;
    }

    public boolean isUnableToConnect() {
        return unableToConnect;
    }
}
