/*
 * Fills one reading row of a flowsheet row's list with the reading's time and value, and makes a
 * tap report that reading. The time is shown as a date only for daily flowsheets. The value is
 * chosen from a paired reading, text or a number, in that order of precedence.
 */
package epic.mychart.android.library.trackmyhealth;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.DecimalFormat;

import epic.mychart.android.library.R;

/** A reading of a row's list (wp_tmh_flowsheet_row_detail_cell): its time and value; a tap opens it. */
public class FlowsheetReadingDetailViewHolder extends RecyclerView.ViewHolder {
    /** Told which reading was tapped. */
    public interface OnReadingClickListener {
        void onReadingClicked(Flowsheet flowsheet, FlowsheetRowWithReadings rowWithReadings, FlowsheetReading reading);
    }

    private final TextView timeText;
    private final TextView valueText;

    public FlowsheetReadingDetailViewHolder(View view) {
        super(view);
        timeText = view.findViewById(R.id.wp_tmh_reading_time);
        valueText = view.findViewById(R.id.wp_tmh_reading_value);
    }

    public void bind(Flowsheet flowsheet, FlowsheetRowWithReadings rowWithReadings, FlowsheetReading reading, OnReadingClickListener listener) {
        // A daily flowsheet takes one reading a day, so its time of day is left out.
        DateFormat format = flowsheet.isDaily() ? DateFormat.getDateInstance() : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        timeText.setText(format.format(reading.getDate()));
        String value;
        // A pair without a second value falls through and shows as a single reading.
        if (reading instanceof FlowsheetTwoReadings && ((FlowsheetTwoReadings) reading).getSecondReading() != null) {
            value = TrackMyHealthUtils.formatRange(reading.getValue(), ((FlowsheetTwoReadings) reading).getSecondReading().getValue());
        } else if (reading.getValueType() == FlowsheetRowValueType.STRING) {
            value = reading.getStringValue();
        } else {
            // Up to two decimals with trailing zeros dropped: 72.0 shows "72" and 98.456 shows
            // "98.46".
            value = new DecimalFormat("0.##").format(reading.getValue());
        }
        valueText.setText(value);
        // Replaced on every bind, so a recycled view reports the reading it now shows.
        itemView.setOnClickListener(v -> listener.onReadingClicked(flowsheet, rowWithReadings, reading));
    }
}
