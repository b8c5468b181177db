package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import java.util.List;

/**
 * The explore-more cards a person scrolled to, by ID, for the audit web service.
 */
public class AuditExploreMoreViewRequest {
    private final List<String> itemIds;

    public AuditExploreMoreViewRequest(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public List<String> getItemIds() {
        return itemIds;
    }
}
