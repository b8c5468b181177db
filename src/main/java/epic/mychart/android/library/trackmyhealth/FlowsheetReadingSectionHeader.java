package epic.mychart.android.library.trackmyhealth;

import android.content.Context;

import java.text.DateFormat;

/** A heading in a row's readings: the day of the readings that follow it. */
public class FlowsheetReadingSectionHeader extends FlowsheetReading {
    public FlowsheetReadingSectionHeader(int rowId, long time) {
        super(rowId, time, null, false, FlowsheetReadingExternalSource.UNKNOWN);
    }

    public String getTitle(Context context) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(getDate());
    }
}
