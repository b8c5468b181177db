package epic.mychart.android.library.images;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.XmlBuilder;

import java.io.IOException;

/**
 * A class to build the GetProviderPhotoBlobRequest request.
 */
public class ProviderPhotoBlobRequestBuilder {

    private String serId;
    private OrganizationInfo organization;

    public ProviderPhotoBlobRequestBuilder(String serId, OrganizationInfo organization) {
        this.serId = serId;
        this.organization = organization;
    }

    /**
     * Builds the request for the provider's SER-ID. When an organization is set, its
     * organization ID and external flag are added to the request.
     *
     * @return An XML string representing a GetProviderPhotoBlobRequest
     * @throws IOException If a failure occurs while building the request
     */
    public String buildRequestXml() throws IOException {
        // The namespace must match the one set on the CustomAsyncTask that sends this request.
        XmlBuilder xmlBuilder = new XmlBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);
        // A ticket is always requested, so the reply may hold a BlobResourceTicket instead of
        // image bytes. BlobResultHandler then downloads the image separately.
        final boolean useBlobResourceTicket = true;

        xmlBuilder.startDocument();
        xmlBuilder.startElement("GetProviderPhotoBlobRequest");
        xmlBuilder.writeElement("SerID", serId);
        // The organization elements are omitted entirely when no organization is given. IsExternal
        // is written as "true" or "false".
        if (organization != null) {
            xmlBuilder.writeElement("OrganizationID", organization.getOrganizationID());
            xmlBuilder.writeElement("IsExternal", String.valueOf(organization.isExternal()));
        }
        xmlBuilder.writeElement("UseBlobResourceTicket", String.valueOf(useBlobResourceTicket));
        xmlBuilder.endElement("GetProviderPhotoBlobRequest");
        xmlBuilder.endDocument();
        return xmlBuilder.toString();
    }
}
