package com.brivitra.patientengagement.todo.tasks;

import com.brivitra.patientengagement.todo.models.Matchable;

/**
 * The row that ends the to-do list, telling how many items it holds.
 */
public class FooterItem implements Matchable {

    private final int itemCount;

    public FooterItem(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getText() {
        return itemCount == 1 ? "1 item" : itemCount + " items";
    }

    @Override
    public boolean isSameAs(Matchable other) {
        return other instanceof FooterItem;
    }
}
