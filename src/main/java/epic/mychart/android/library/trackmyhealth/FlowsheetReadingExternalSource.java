package epic.mychart.android.library.trackmyhealth;

/**
 * Where a flowsheet reading came from, with the value the server and the sync job's extras use.
 */
public enum FlowsheetReadingExternalSource {
    UNKNOWN(0),
    GOOGLE_FIT(1),
    HEALTH_CONNECT(2);

    private final int value;

    FlowsheetReadingExternalSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The source with this value; UNKNOWN for any other value. */
    public static FlowsheetReadingExternalSource getExternalSource(int value) {
        for (FlowsheetReadingExternalSource source : values()) {
            if (source.value == value) {
                return source;
            }
        }
        return UNKNOWN;
    }
}
