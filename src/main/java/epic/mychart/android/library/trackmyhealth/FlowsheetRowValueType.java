package epic.mychart.android.library.trackmyhealth;

/** How a flowsheet reading's value is kept: as a number or as text (such as "120/80"). */
public enum FlowsheetRowValueType {
    NUMERIC,
    STRING
}
