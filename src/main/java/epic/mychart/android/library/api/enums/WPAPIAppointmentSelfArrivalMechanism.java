package epic.mychart.android.library.api.enums;

import androidx.annotation.Keep;

/**
 * How a patient's arrival for a monitored appointment was noticed.
 */
@Keep
public enum WPAPIAppointmentSelfArrivalMechanism {
    GEOLOCATION,
    BLUETOOTH_BEACONS,
    USER_INITIATED
}
