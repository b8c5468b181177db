/*
 * Holds one reading of a row: its time in epoch milliseconds, a numeric or text value and where it
 * came from. The row, time, order ID, aggregate flag and source are fixed at construction. Value,
 * text and value type can still be set afterwards.
 */
package epic.mychart.android.library.trackmyhealth;

import java.util.Date;

/**
 * One reading of a flowsheet row, as read from a health source or from the server: when it was
 * taken, its number or text value, and where it came from.
 */
public class FlowsheetReading {
    private final int rowId;
    private final long time;
    private double value;
    private String stringValue;
    /**
     * Starts as NUMERIC; text readings must set STRING, which makes readers use stringValue
     * instead of value.
     */
    private FlowsheetRowValueType valueType = FlowsheetRowValueType.NUMERIC;
    private final String orderId;
    private final boolean aggregate;
    private final FlowsheetReadingExternalSource externalSource;
    /**
     * Fixed at construction; no setter changes it.
     */
    private boolean readOnly;

    /**
     * This constructor leaves value at 0 and stringValue null.
     */
    public FlowsheetReading(int rowId, long time, String orderId, boolean aggregate, FlowsheetReadingExternalSource externalSource) {
        this.rowId = rowId;
        this.time = time;
        this.orderId = orderId;
        this.aggregate = aggregate;
        this.externalSource = externalSource;
        // Only a known outside source, GOOGLE_FIT or HEALTH_CONNECT, makes the reading read-only;
        // a null or UNKNOWN source leaves it editable.
        this.readOnly = externalSource != null && externalSource != FlowsheetReadingExternalSource.UNKNOWN;
    }

    public FlowsheetReading(int rowId, long time, double value, String orderId, boolean aggregate, FlowsheetReadingExternalSource externalSource) {
        this(rowId, time, orderId, aggregate, externalSource);
        this.value = value;
    }

    public int getRowId() {
        return rowId;
    }

    public long getTime() {
        return time;
    }

    /**
     * A new Date is made on each call, so changing it does not change the reading.
     */
    public Date getDate() {
        return new Date(time);
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public FlowsheetRowValueType getValueType() {
        return valueType;
    }

    public void setValueType(FlowsheetRowValueType valueType) {
        this.valueType = valueType;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isAggregate() {
        return aggregate;
    }

    public FlowsheetReadingExternalSource getExternalSource() {
        return externalSource;
    }

    public boolean isReadOnly() {
        return readOnly;
    }
}
