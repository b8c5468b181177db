package com.brivitra.patientengagement.core.images;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;

/**
 * The photo of a care provider, which may be kept on the organization's blob server.
 */
public interface IProviderImageDataSource extends IImageDataSource {
    String getProviderID();

    boolean hasImageOnBlob();

    default boolean isProviderIdEncrypted() {
        return false;
    }

    /**
     * @return the organization the provider belongs to, or null for the patient's own
     */
    IOrganizationInfo getOrganization();
}
