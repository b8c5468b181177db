package epic.mychart.android.library.utilities;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.custominterfaces.XmlParsable;

/**
 * Reads and writes the XML of the mobile web services. Element names match without their
 * namespace prefix and regardless of case. The objects read are {@link IParcelable} or
 * {@link XmlParsable}: each reads itself from its own element.
 */
public final class JsonParser {

    private JsonParser() { }

    public static XmlPullParser createParser(String xml) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml == null ? "" : xml));
        return parser;
    }

    /** Reads the first [tag] element of the XML into a new [cls]; null when there is none or it does not read. */
    public static <T> T parse(String xml, String tag, Class<T> cls) {
        List<T> list = parseList(xml, tag, cls, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> T parseObject(String xml, String tag, Class<T> cls) {
        return parse(xml, tag, cls);
    }

    /** Reads every [tag] element of the XML into a new [cls] each. */
    public static <T> List<T> parseList(String xml, String tag, Class<T> cls) {
        return parseList(xml, tag, cls, Integer.MAX_VALUE);
    }

    private static <T> List<T> parseList(String xml, String tag, Class<T> cls, int max) {
        List<T> items = new ArrayList<>();
        try {
            XmlPullParser parser = createParser(xml);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT && items.size() < max; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !getElementNameWithoutNamespace(parser).equalsIgnoreCase(tag)) {
                    continue;
                }
                java.lang.reflect.Constructor<T> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                T item = constructor.newInstance();
                if (item instanceof IParcelable) {
                    ((IParcelable) item).parse(parser, tag);
                } else if (item instanceof XmlParsable) {
                    ((XmlParsable) item).parseXml(parser, tag);
                } else if (item instanceof String) {
                    item = cls.cast(parser.nextText());
                }
                items.add(item);
            }
        } catch (Exception e) {
            return items;
        }
        return items;
    }

    public static String getElementName(XmlPullParser parser) {
        return getElementNameWithoutNamespace(parser);
    }

    public static String getElementNameWithoutNamespace(XmlPullParser parser) {
        String name = parser.getName();
        if (name == null) {
            return "";
        }
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }

    private static boolean isEnd(XmlPullParser parser, int eventType, String tag) {
        return eventType == XmlPullParser.END_DOCUMENT
                || (eventType == XmlPullParser.END_TAG && tag != null && getElementNameWithoutNamespace(parser).equalsIgnoreCase(tag));
    }

    /** True while the parser has not reached the end of the [tag] element or of the document. */
    public static boolean isInsideTag(XmlPullParser parser, int eventType, String tag) {
        return !isEnd(parser, eventType, tag);
    }

    public static boolean isBeforeEndTag(XmlPullParser parser, int eventType, String endTag) {
        return !isEnd(parser, eventType, endTag);
    }

    public static boolean hasNextElement(XmlPullParser parser, int eventType, String elementName) {
        return !isEnd(parser, eventType, elementName);
    }

    public static boolean shouldContinueParsing(XmlPullParser parser, int eventType, String startTag) {
        return !isEnd(parser, eventType, startTag);
    }

    public static String openRootTag(String name, CustomAsyncTask.Namespace namespace) {
        return "<" + name + " xmlns=\"" + namespace.getUri() + "\">";
    }

    public static String openTag(String name) {
        return "<" + name + ">";
    }

    public static String closeTag(String name) {
        return "</" + name + ">";
    }

    /** The element with the value, escaped; nothing for a null value. */
    public static String valueTag(String name, String value) {
        if (value == null) {
            return "";
        }
        String escaped = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        return openTag(name) + escaped + closeTag(name);
    }
}
