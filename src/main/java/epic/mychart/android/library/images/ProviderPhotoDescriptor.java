package epic.mychart.android.library.images;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;

/**
 * Descriptor interface for denoting a call for provider photo-specific related images.
 * Implementors must provide enough data to fulfill requests based on versions supported by given
 * web server.
 */
public interface ProviderPhotoDescriptor extends ImageRequest {
    /**
     * Flag to determine if provider photo descriptor has information necessary to request blob.
     * This flag determines whether {@link ProviderPhotoDescriptor#getSerId()} must return non-empty value
     * or if {@link ProviderPhotoDescriptor#getImageUrl()} is required to have non-empty value.
     */
    boolean hasBlobResourceTicket();

    /**
     * SER-ID of Provider used for requesting provider photo via blob when provider service
     * installed on given MyChart web server supports it.
     *
     * @return String of provider's ser-id
     */
    String getSerId();

    /**
     * OrganizationID and IsExternal values of the organization/provider, used in requesting provider photo.
     */
    OrganizationInfo getOrganization();
}
