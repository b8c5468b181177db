package com.brivitra.patientengagement.todo.tasks;

import com.brivitra.patientengagement.todo.models.Matchable;

/**
 * A row that switches the to-do list to another part of it.
 */
public class LinkItem implements Matchable {

    public enum LinkType {
        TODAY_TO_FUTURE, TODAY_TO_OVERDUE
    }

    private final LinkType linkType;

    public LinkItem(LinkType linkType) {
        this.linkType = linkType;
    }

    public LinkType getLinkType() {
        return linkType;
    }
}
