package epic.mychart.android.library.trackmyhealth;

import java.util.ArrayList;
import java.util.List;

/** A flowsheet row (by its ID and name) with the readings taken for it. */
public class FlowsheetRowWithReadings {
    private final int rowId;
    private final String name;
    private final List<FlowsheetReading> readings;

    public FlowsheetRowWithReadings(int rowId, String name, List<FlowsheetReading> readings) {
        this.rowId = rowId;
        this.name = name;
        this.readings = readings == null ? new ArrayList<>() : readings;
    }

    public int getRowId() {
        return rowId;
    }

    public String getName() {
        return name;
    }

    public List<FlowsheetReading> getReadings() {
        return readings;
    }
}
