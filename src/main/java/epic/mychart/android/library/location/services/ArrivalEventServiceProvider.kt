/*
 * Hands out, from one shared instance, a new Appointments/RecordArrivalEvents portal call for each
 * createSendTask. The call posts a batch of arrival events and reads back a Success flag.
 */
package epic.mychart.android.library.location.services

import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.IWebService
import com.google.gson.annotations.SerializedName
import epic.mychart.android.library.billing.portalServiceCall
import epic.mychart.android.library.location.models.ArrivalEvent

/** Builds the web service call that records appointment arrival events on the server. */
internal class ArrivalEventServiceProvider private constructor() {
    class RecordArrivalEventsResponse {
        @SerializedName("Success")
        var success = false
    }

    fun createSendTask(userContext: UserContext?, events: Array<ArrivalEvent>): IWebService<RecordArrivalEventsResponse> {
        val service = portalServiceCall(userContext, "2022", "Appointments/RecordArrivalEvents", RecordArrivalEventsResponse::class.java)
        // The array is sent as a list under the Events parameter; the call is returned without
        // being run here.
        service.addParameter("Events", events.toList())
        return service
    }

    companion object {
        private val instance = ArrivalEventServiceProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}
