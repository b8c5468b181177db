package epic.mychart.android.library.custominterfaces;

import android.os.Parcelable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A web service answer that reads itself from the XML of the answer, starting at its own element.
 */
public interface IParcelable extends Parcelable {
    void parse(XmlPullParser xpp, String tag) throws IOException, XmlPullParserException;
}
