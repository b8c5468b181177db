/*
 * Builds a request body as XML through an XmlSerializer that writes into an in-memory
 * StringWriter. Elements are placed in the namespace URI taken at construction unless another
 * Namespace is passed. The expected order is startDocument (or one of its aliases), then nested
 * start and end calls, then endDocument, then toString to get the text. Most methods are aliases
 * that forward to startDocument, endDocument, startElement, endElement or writeElement.
 */
package epic.mychart.android.library.utilities;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Writes the XML body of a web service request, every element in the namespace of the service
 * version. The request writers of the library (RequestWriter, SoapRequest, SoapRequestBuilder,
 * ServiceXmlWriter) are this builder under the names their callers use.
 */
public class XmlBuilder {

    private final StringWriter out = new StringWriter();
    private final XmlSerializer serializer = Xml.newSerializer();
    private final String namespace;

    public XmlBuilder(CustomAsyncTask.Namespace namespace) {
        // Only the URI is kept; every element written without an explicit Namespace uses it.
        this.namespace = namespace.getUri();
        try {
            serializer.setOutput(out);
        } catch (IOException e) {
            // Wrapped as unchecked so the constructor does not declare IOException.
            throw new IllegalStateException(e);
        }
    }

    public void startDocument() throws IOException {
        serializer.startDocument("UTF-8", null);
        // Makes the service namespace the default one, so the root element declares it and
        // elements are written without a prefix. It must come before the first start tag.
        serializer.setPrefix("", namespace);
    }

    public void endDocument() throws IOException {
        serializer.endDocument();
    }

    public void startElement(String name) throws IOException {
        serializer.startTag(namespace, name);
    }

    public void endElement(String name) throws IOException {
        // The name and namespace must match the element opened last.
        serializer.endTag(namespace, name);
    }

    /** An element with its text; nothing for a null value. */
    public void writeElement(String name, String value) throws IOException {
        // A null value writes nothing, but an empty string writes an empty element.
        if (value == null) {
            return;
        }
        serializer.startTag(namespace, name);
        // The serializer escapes markup characters, so "a<b" is written as "a&lt;b".
        serializer.text(value);
        serializer.endTag(namespace, name);
    }

    public void startTag(String name) throws IOException {
        startElement(name);
    }

    public void endTag(String name) throws IOException {
        endElement(name);
    }

    public void startTag(String name, CustomAsyncTask.Namespace ns) throws IOException {
        // This element uses the other namespace's URI instead of the builder's.
        serializer.startTag(ns.getUri(), name);
    }

    public void endTag(String name, CustomAsyncTask.Namespace ns) throws IOException {
        serializer.endTag(ns.getUri(), name);
    }

    public void writeElement(String name, String value, CustomAsyncTask.Namespace ns) throws IOException {
        if (value == null) {
            return;
        }
        serializer.startTag(ns.getUri(), name);
        serializer.text(value);
        serializer.endTag(ns.getUri(), name);
    }

    public void addElement(String name, String value) throws IOException {
        writeElement(name, value);
    }

    public void startEnvelope() throws IOException {
        startDocument();
    }

    public void endEnvelope() throws IOException {
        endDocument();
    }

    public void start() throws IOException {
        startDocument();
    }

    public void finish() throws IOException {
        endDocument();
    }

    public void beginMethod(String name) throws IOException {
        startElement(name);
    }

    public void endMethod(String name) throws IOException {
        endElement(name);
    }

    public void addParameter(String name, String value) throws IOException {
        writeElement(name, value);
    }

    @Override
    public String toString() {
        try {
            // Flushes so that output still held by the serializer reaches the writer. If the flush
            // fails, whatever was already written is returned.
            serializer.flush();
        } catch (IOException e) {
            return out.toString();
        }
        return out.toString();
    }
}
