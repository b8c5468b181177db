package epic.mychart.android.library.custominterfaces;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * An object that reads itself from XML, starting at its own element.
 */
public interface XmlParsable {
    void parseXml(XmlPullParser parser, String startTag) throws IOException, XmlPullParserException;
}
