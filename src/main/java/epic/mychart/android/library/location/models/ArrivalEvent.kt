package epic.mychart.android.library.location.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/** One appointment arrival event as it is stored and sent to the server. */
internal class ArrivalEvent(
    @SerializedName("EventType") val eventType: Int,
    @SerializedName("EventInstant") val eventInstant: Date,
    @SerializedName("CSN") val csn: String,
    @SerializedName("AppointmentLocation") val appointmentLocation: Int,
    @SerializedName("SelfArrivalMechanism") val selfArrivalMechanism: Int
)
