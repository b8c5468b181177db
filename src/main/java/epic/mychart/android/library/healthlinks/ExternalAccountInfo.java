/*
 * Holds one health link as Gson reads it from the server's JSON, and keeps one instance in a
 * static slot shared across the app. The getters shield callers from absent JSON fields: a missing
 * name reads as an empty string and missing arrays or lists read as empty. The units map and link
 * status are created once and kept, so changes made to them stick.
 * ExternalAccountManager.loadExternalAccountInfo marks an instance as loaded right after parsing,
 * which tells a parsed answer from one built locally.
 */
package epic.mychart.android.library.healthlinks;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import epic.mychart.android.library.trackmyhealth.FlowsheetReadingExternalSource;

/**
 * The signed-in patient's health link as the server describes it: the rows it may sync, their
 * units, how far back to read, its status, and the other devices linked to it. One is current at
 * a time.
 */
public class ExternalAccountInfo {
    /** Whether the link exists and is active on the server. */
    public static class LinkStatus {
        @SerializedName("Linked")
        private boolean linked;
        @SerializedName("Active")
        private boolean active;

        public boolean isLinked() {
            return linked;
        }

        public void setLinked(boolean linked) {
            this.linked = linked;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        /**
         * Connected is the same flag as active, not linked.
         */
        public void setConnected(boolean connected) {
            setActive(connected);
        }
    }

    /**
     * getCurrent and getInstance read this one field, and setCurrent and setInstance write it. It
     * is null until one of the setters runs.
     */
    private static ExternalAccountInfo current;

    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("ExternalSource")
    private int externalSource;
    @SerializedName("AvailableTypes")
    private int[] availableTypes;
    @SerializedName("RowIds")
    private int[] rowIds;
    @SerializedName("Units")
    private HashMap<Integer, String> units;
    @SerializedName("MaxSyncDays")
    private int maxSyncDays;
    @SerializedName("LinkStatus")
    private LinkStatus linkStatus;
    @SerializedName("LinkedDevices")
    private ArrayList<LinkedDevice> linkedDevices;
    @SerializedName("LinkedAccounts")
    private ArrayList<String> linkedAccounts;
    /**
     * Unlike the other lists it gets no default, so getOtherConnections returns null until the
     * setter runs.
     */
    private List otherConnections;
    private boolean loaded;

    public static ExternalAccountInfo getCurrent() {
        return current;
    }

    public static void setCurrent(ExternalAccountInfo info) {
        current = info;
    }

    public static ExternalAccountInfo getInstance() {
        return current;
    }

    public static void setInstance(ExternalAccountInfo info) {
        current = info;
    }

    void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** True once the server's answer was read. */
    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLinked() {
        // Goes through getLinkStatus, so a reply without LinkStatus reads as not linked rather
        // than failing.
        return getLinkStatus().isLinked();
    }

    public String getAccountName() {
        return accountName == null ? "" : accountName;
    }

    public FlowsheetReadingExternalSource getExternalSource() {
        return FlowsheetReadingExternalSource.getExternalSource(externalSource);
    }

    public int[] getAvailableTypes() {
        return availableTypes == null ? new int[0] : availableTypes;
    }

    /** The rows the server lets this link sync. */
    public int[] getRowIds() {
        // Falls back to the available types, then to an empty array. For example, with RowIds
        // absent and AvailableTypes [3, 5] this gives [3, 5], and with both absent it gives [].
        return rowIds == null ? getAvailableTypes() : rowIds;
    }

    /**
     * The empty map is stored, so entries put into it remain on this instance.
     */
    public HashMap getUnits() {
        if (units == null) {
            units = new HashMap<>();
        }
        return units;
    }

    /**
     * Zero when the reply had no MaxSyncDays.
     */
    public int getMaxSyncDays() {
        return maxSyncDays;
    }

    public LinkStatus getLinkStatus() {
        if (linkStatus == null) {
            linkStatus = new LinkStatus();
        }
        return linkStatus;
    }

    public LinkStatus getConnectionStatus() {
        return getLinkStatus();
    }

    public List getLinkedDevices() {
        if (linkedDevices == null) {
            linkedDevices = new ArrayList<>();
        }
        return linkedDevices;
    }

    public List getLinkedAccounts() {
        // When absent, a new empty list is returned on each call and is not stored.
        return linkedAccounts == null ? new ArrayList<>() : linkedAccounts;
    }

    public List getOtherConnections() {
        return otherConnections;
    }

    public void setOtherConnections(List otherConnections) {
        this.otherConnections = otherConnections;
    }
}
