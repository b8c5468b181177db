package com.brivitra.patientengagement.core.deeplink;

/**
 * A web page that can show data of a linked (remote) organization.
 */
public interface IRemoteOrganizationSupport {
    /**
     * @return true when the page shows the linked organization's data itself instead of jumping to it
     */
    default boolean launchesH2GContextLocally() {
        return false;
    }

    /**
     * @return true when the page can be opened in a linked organization's context
     */
    default boolean supportsH2GLaunchContext() {
        return true;
    }
}
