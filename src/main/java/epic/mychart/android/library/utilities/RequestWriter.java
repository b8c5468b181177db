package epic.mychart.android.library.utilities;

/** The request body builder ({@link XmlBuilder}) under the name its callers use. */
public class RequestWriter extends XmlBuilder {
    public RequestWriter(CustomAsyncTask.Namespace namespace) {
        super(namespace);
    }
}
