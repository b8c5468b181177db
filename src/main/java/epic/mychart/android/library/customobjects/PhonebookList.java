package epic.mychart.android.library.customobjects;

import java.util.ArrayList;
import java.util.List;

/**
 * A list read from a server answer (the phonebook's organisations, or other legacy lists).
 */
public class PhonebookList<T> {

    private final List<T> items;

    public PhonebookList(List<T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getObjectList() {
        return items;
    }

    public List<T> getServers() {
        return items;
    }
}
