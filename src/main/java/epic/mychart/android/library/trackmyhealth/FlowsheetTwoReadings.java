package epic.mychart.android.library.trackmyhealth;

/** A reading made of two values taken together (such as systolic and diastolic pressure). */
public class FlowsheetTwoReadings extends FlowsheetReading {
    private final FlowsheetReading second;

    public FlowsheetTwoReadings(FlowsheetReading first, FlowsheetReading second) {
        super(first.getRowId(), first.getTime(), first.getValue(), first.getOrderId(), first.isAggregate(), first.getExternalSource());
        this.second = second;
    }

    public FlowsheetReading getSecondReading() {
        return second;
    }

    public boolean isSecondReadingReadOnly() {
        return second != null && second.isReadOnly();
    }
}
