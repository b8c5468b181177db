/*
 * Copies the response's element back to XML text so that list items can be parsed from it later.
 * The copy keeps only element names and text; attributes are dropped. It starts at the parser's
 * current event and stops at the end tag that closes the first start tag, or at document end.
 */
package epic.mychart.android.library.healthsummary;

import epic.mychart.android.library.custominterfaces.XmlParsable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/** A list answer kept as the XML of its own element, read into items when asked. */
abstract class HealthSummaryListResponse implements XmlParsable {
    /**
     * Stays "" until parseXml runs, so the getters of a subclass then parse nothing.
     */
    protected String xml = "";

    @Override
    public void parseXml(XmlPullParser parser, String startTag) throws IOException, XmlPullParserException {
        StringBuilder out = new StringBuilder();
        int depth = 0;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                depth++;
                out.append('<').append(parser.getName()).append('>');
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
                out.append("</").append(parser.getName()).append('>');
                // Depth counts open elements: for <A><B>x</B></A> it goes 1, 2, 1, 0 and stops
                // after </A>.
                if (depth == 0) {
                    break;
                }
            } else if (event == XmlPullParser.TEXT) {
                // Escapes & before <, so "a<b&c" becomes "a&lt;b&amp;c" without escaping the & of
                // "&lt;" a second time.
                out.append(parser.getText().replace("&", "&amp;").replace("<", "&lt;"));
            }
        }
        xml = out.toString();
    }
}
