package epic.mychart.android.library.api.enums;

import androidx.annotation.Keep;

/**
 * Outcome of an appointment arrival (check-in) workflow.
 */
@Keep
public enum WPAPIAppointmentArrivalStatus {
    SIGNED_IN,
    CHECKED_IN,
    ERROR
}
