package epic.mychart.android.library.healthlinks

/** The outcome of sending health readings to the server. */
enum class FlowsheetReadingsSyncResult {
    SUCCESS,
    PARTIAL_SUCCESS,
    INVALID_DATA,
    DISCONNECTED,
    BAD_VERSION,
    TIMEOUT,
    FAILURE
}
