package epic.mychart.android.library.prelogin;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import epic.mychart.android.library.custominterfaces.XmlParsable;

/**
 * The organisation's terms and conditions (or the proxy disclaimer): the text of the answer's
 * element.
 */
public class TermsConditions implements XmlParsable {

    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public void parseXml(XmlPullParser parser, String startTag) throws IOException, XmlPullParserException {
        content = parser.nextText();
    }
}
