package com.brivitra.patientengagement.core.model;

import java.util.Date;

/**
 * What is known of an organization whose data a page or item shows (the patient's own or a linked one).
 */
public interface IOrganizationInfo {
    String getOrganizationName();

    boolean isExternal();

    String getOrganizationID();

    String getLogoUrl();

    int getOrganizationLinkType();

    String getPayerName();

    int getLinkStatus();

    Date getLastRefreshDate();

    byte[] getPayerLogoData();
}
