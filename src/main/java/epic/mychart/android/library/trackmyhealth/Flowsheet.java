package epic.mychart.android.library.trackmyhealth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A flowsheet the patient records readings in: its rows, whether it is still active, and whether it takes one reading a day. */
public class Flowsheet implements Serializable {
    @SerializedName("Id")
    private String id;
    @SerializedName("Name")
    private String name;
    @SerializedName("IsDaily")
    private boolean daily;
    @SerializedName("IsActive")
    private boolean active;
    @SerializedName("Rows")
    private ArrayList<FlowsheetRow> rows;

    public String getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public boolean isDaily() {
        return daily;
    }

    public boolean isActive() {
        return active;
    }

    public List<FlowsheetRow> getRows() {
        return rows == null ? new ArrayList<>() : rows;
    }
}
