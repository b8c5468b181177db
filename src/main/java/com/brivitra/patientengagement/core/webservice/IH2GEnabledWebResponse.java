package com.brivitra.patientengagement.core.webservice;

import java.util.List;

/**
 * A response that gathers data from linked organizations and tells which of them failed.
 */
public interface IH2GEnabledWebResponse<T> {
    List<T> getFailedOrgs();

    void setFailedOrgs(List<T> failedOrgs);

    boolean hasRefreshableOrganizationLink();

    void setHasRefreshableOrganizationLink(boolean hasRefreshableOrganizationLink);
}
