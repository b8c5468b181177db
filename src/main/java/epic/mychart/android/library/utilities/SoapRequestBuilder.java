package epic.mychart.android.library.utilities;

/** The request body builder ({@link XmlBuilder}) under the name its callers use. */
public class SoapRequestBuilder extends XmlBuilder {
    public SoapRequestBuilder(CustomAsyncTask.Namespace namespace) {
        super(namespace);
    }
}
