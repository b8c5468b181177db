package epic.mychart.android.library.location.models

import com.brivitra.patientengagement.core.utilities.EncryptionUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.google.gson.annotations.SerializedName
import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism

/**
 * An appointment whose arrival is being watched. It travels encrypted (JSON under the scramble key)
 * in the arrival broadcast and in the stored monitoring list.
 */
class MonitoredForArrivalAppointment() {
    @SerializedName("CSN") var csn: String = ""
    @SerializedName("AppointmentId") var appointmentId: String = ""
    @SerializedName("MonitorId") var monitorId: String = ""
    @SerializedName("OrgID") var orgID: String = ""
    @SerializedName("DisplayTime") var displayTime: String = ""
    @SerializedName("Patient") var patient: String = ""
    @SerializedName("AppointmentLocation") var appointmentLocation: Int = 0
    @SerializedName("SelfArrivalMechanism") var selfArrivalMechanism: WPAPIAppointmentSelfArrivalMechanism = WPAPIAppointmentSelfArrivalMechanism.GEOLOCATION
    @SerializedName("SnoozedUntil") var snoozedUntil: Long = 0L

    /** Reads the appointment from its encrypted form; a text that does not decrypt leaves it empty. */
    constructor(encrypted: String) : this() {
        val json = try { EncryptionUtil.decrypt(encrypted) } catch (e: Exception) { null }
        val read = json?.let { runCatching { GsonUtil.getGson().fromJson(it, MonitoredForArrivalAppointment::class.java) }.getOrNull() }
        if (read != null) {
            csn = read.csn; appointmentId = read.appointmentId; monitorId = read.monitorId; orgID = read.orgID
            displayTime = read.displayTime; patient = read.patient; appointmentLocation = read.appointmentLocation
            selfArrivalMechanism = read.selfArrivalMechanism; snoozedUntil = read.snoozedUntil
        }
    }

    fun encrypt(): String = EncryptionUtil.encrypt(GsonUtil.getGson().toJson(this), EncryptionUtil.WP_SCRAMBLE_KEY)
}
