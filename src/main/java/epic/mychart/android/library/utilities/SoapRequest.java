package epic.mychart.android.library.utilities;

/** The request body builder ({@link XmlBuilder}) under the name its callers use. */
public class SoapRequest extends XmlBuilder {
    public SoapRequest(CustomAsyncTask.Namespace namespace) {
        super(namespace);
    }
}
