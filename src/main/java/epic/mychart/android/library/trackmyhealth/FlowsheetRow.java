/*
 * Holds one row of a flowsheet as Gson reads it: its ID, name, unit and optional low and high
 * bounds.
 */
package epic.mychart.android.library.trackmyhealth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A row of a flowsheet (one kind of reading), with the range its readings should stay in. */
public class FlowsheetRow implements Serializable {
    @SerializedName("Id")
    private int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Unit")
    private String unit;
    @SerializedName("LowThreshold")
    private Double lowThreshold;
    @SerializedName("HighThreshold")
    private Double highThreshold;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public boolean hasLowThreshold() {
        return lowThreshold != null;
    }

    public double getLowThreshold() {
        // Returns 0 when there is no bound; callers should check hasLowThreshold first, since 0
        // can be a real bound.
        return lowThreshold == null ? 0 : lowThreshold;
    }

    public boolean hasHighThreshold() {
        return highThreshold != null;
    }

    public double getHighThreshold() {
        return highThreshold == null ? 0 : highThreshold;
    }
}
