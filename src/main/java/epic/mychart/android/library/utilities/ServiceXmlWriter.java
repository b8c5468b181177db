package epic.mychart.android.library.utilities;

/** The request body builder ({@link XmlBuilder}) under the name its callers use. */
public class ServiceXmlWriter extends XmlBuilder {
    public ServiceXmlWriter(CustomAsyncTask.Namespace namespace) {
        super(namespace);
    }
}
