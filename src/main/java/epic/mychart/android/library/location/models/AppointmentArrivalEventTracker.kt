package epic.mychart.android.library.location.models

import android.content.Context

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.utilities.EncryptionUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.guard
import com.google.gson.annotations.SerializedName

import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAppointmentSelfArrivalMechanism
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.general.AuthenticateResponse
import epic.mychart.android.library.location.AppointmentLocationManager
import epic.mychart.android.library.location.AppointmentLocationProvider
import epic.mychart.android.library.location.services.ArrivalEventServiceProvider
import epic.mychart.android.library.utilities.SessionManager

import java.util.Date

/**
 * Holds one appointment's arrival events and a bitmask of the event types already marked, so those
 * types are sent only once per CSN.
 */
internal class AppointmentArrivalEventTracker {
    @SerializedName("TrackingCSN")
    private var trackingCSN: String? = null

    @SerializedName("TrackingFlag")
    private var trackingFlag = 0L // Used for keeping track of the events currently stored for this appointment so we don't duplicate events

    @SerializedName("StoredEvent")
    private var storedEvents = ArrayList<ArrivalEvent>()

    private fun saveTracker(context: Context, orgId: String) {
        try {
            // This JSON is still plain text; it is encrypted in the upload call below.
            val encryptedText = GsonUtil.getGson().toJson(this)
            if (!StringUtils.isNullOrEmpty(encryptedText)) {
                AppointmentLocationProvider.getInstance().uploadEncryptedTracker(context, orgId, EncryptionUtil.encrypt(encryptedText, EncryptionUtil.WP_SCRAMBLE_KEY))
            }
        } catch (ex: Exception) {
            // The tracker is not saved if serialization or encryption fails.
        }
    }

    /**
     * The comparison ignores case, so "ab1" and "AB1" count as the same CSN; any other CSN,
     * including null, clears the flags and stored events.
     */
    private fun resetForCsn(currentCSN: String?) {
        // Only keep track for a single CSN at a time.
        if (!StringUtils.isEqualIgnoreCase(currentCSN, trackingCSN)) {
            trackingCSN = currentCSN
            trackingFlag = 0L
            storedEvents.clear()
        }
    }

    private fun checkAndMarkEvent(eventType: AppointmentArrivalEventTracker.ArrivalEventType): Boolean {
        var sendEvent = true // If flag is 0 or was not previously checked, then this is a new visit event type so we will put the stored event in the queue
        // A zero auditFlag means the type is never marked, so it is always sent. For example, with
        // trackingFlag 1, VISIT_TRACKED gives 1 and 1 = 1 and is not sent, while VISIT_NOTIFIED
        // gives 1 and 2 = 0, is sent, and leaves trackingFlag at 3.
        if (eventType.auditFlag <= 0L || (eventType.auditFlag and trackingFlag) <= 0L) {
            trackingFlag = trackingFlag or eventType.auditFlag
        } else {
            sendEvent = false // Event type already marked, don't add it to the queue
        }

        return sendEvent
    }

    /**
     * Each nonzero auditFlag is a separate bit so the flags can be combined in trackingFlag.
     */
    enum class ArrivalEventType(val value: Int, val auditFlag: Long) {
        VISIT_TRACKED(10, 1L),
        VISIT_NOTIFIED(11, 2L),
        VISIT_PROMPTED(12, 0L),
        VISIT_SNOOZED(13, 0L),
        VISIT_DECLINED(14, 0L),
        UNKNOWN(99, 0L);

        companion object {
            /**
             * Unmatched values map to UNKNOWN, which has flag 0 and so is never deduplicated.
             */
            fun fromValue(value: Int): AppointmentArrivalEventTracker.ArrivalEventType {
                return when (value) {
                    10 -> VISIT_TRACKED
                    11 -> VISIT_NOTIFIED
                    12 -> VISIT_PROMPTED
                    13 -> VISIT_SNOOZED
                    14 -> VISIT_DECLINED
                    else -> UNKNOWN
                }
            }
        }
    }

    companion object {
        const val MAX_STORED_EVENTS = 8

        /**
         * Process-wide tracker; it is null until it is loaded or set.
         */
        private var instance: AppointmentArrivalEventTracker? = null

        fun getInstance(): AppointmentArrivalEventTracker? {
            return instance
        }

        fun setInstance (tracker: AppointmentArrivalEventTracker?) {
            instance = tracker
        }

        /**
         * Sends an appointment arrival event. Visit tracked and visit notified events are only sent once
         * for the csn that is currently tracked.
         *
         * @param context The context used to load and save the tracker
         * @param eventType The appointment arrival event to send
         * @param csn The id for the appointment being requested for record
         * @param appointmentLocation The location of the appointment
         * @param selfArrivalMechanism Mechanism by which automated appointment audit event takes place
         */
        internal fun recordEvent(context: Context, eventType: AppointmentArrivalEventTracker.ArrivalEventType, csn: String, appointmentLocation: Int, selfArrivalMechanism: WPAPIAppointmentSelfArrivalMechanism) {
            sendEvents(context, arrayListOf(ArrivalEvent(eventType.value, Date(), csn, appointmentLocation,
                AppointmentLocationManager.SelfArrivalMechanism.getValue(selfArrivalMechanism))))
        }

        internal fun recordAppointmentEvent(context: Context, arrivalEventType: ArrivalEventType, appt: MonitoredForArrivalAppointment) {
            // Returns without recording if the org ID or CSN is null or empty.
            guard(!StringUtils.isNullOrEmpty(appt.orgID), !StringUtils.isNullOrEmpty(appt.csn),
                    !StringUtils.isNullOrEmpty(appt.appointmentLocation.toString()))?.let { return }

            val epicId: String = appt.orgID
            val csn: String = appt.csn
            this.initTrackerForCsn(context, epicId, csn)
            val tracker = getInstance()
            if (tracker != null) {
                // An event is stored only while fewer than MAX_STORED_EVENTS are held for the
                // current CSN.
                if (tracker.storedEvents.size < MAX_STORED_EVENTS) {
                    tracker.storedEvents.add(ArrivalEvent(arrivalEventType.value, Date(), appt.csn, appt.appointmentLocation,
                        AppointmentLocationManager.SelfArrivalMechanism.getValue(appt.selfArrivalMechanism)))

                    this.uploadTrackedEvents(context, tracker, appt.orgID)
                }
            }
        }

        internal fun sendEvents(context: Context, events: ArrayList<ArrivalEvent>, onSent: () -> Unit = {}) {
            // May be null; the guard below then stops the send.
            val userContext = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.currentUserContext

            // Ensure we only audit when authenticated and feature flag is enabled
            guard(WPAPIUserManager.getAuthenticationStatus() == WPAPIAuthenticationStatus.FULLY_AUTHENTICATED,
                    SessionManager.hasFeature2022(AuthenticateResponse.Available2022Features.ARRIVAL_EVENT_AUDIT),
                    userContext != null, SessionManager.getWebServer() != null)?.let { return }

            val validEvents = ArrayList<ArrivalEvent>()
            for (event in events) {
                // Non-null here because the guard returns when getWebServer() is null.
                val cacheId: String = SessionManager.getWebServer()!!.orgId
                // Only VISIT_TRACKED and VISIT_NOTIFIED can be filtered out here; this call also
                // marks and saves them.
                if (checkAndTrackVisitEvent(context, cacheId, event.csn, event.eventType)) {
                    validEvents.add(event)
                }
            }

            // No send task is created when every event was filtered out.
            if (validEvents.size == 0) {
                onSent()
                return
            }

            val task = ArrivalEventServiceProvider.getInstance().createSendTask(userContext, validEvents.toTypedArray())
            task.setCompleteListener { onSent() }
            task.run()
        }

        internal fun flushStoredEvents(context: Context, orgId: String) {
            // Send any events that are still stored locally
            if (getInstance() == null) {
                // A loaded tracker is kept for later calls whatever orgId they pass.
                val tracker = AppointmentLocationProvider.getInstance().getTracker(context, orgId)
                setInstance(tracker)
            }

            val tracker = getInstance()
            if (tracker != null && tracker.storedEvents.size > 0) {
                // Stored events go through the same filter, so an already marked visit type is not
                // sent again. They are removed from the list once sent or filtered out.
                val flushed = ArrayList(tracker.storedEvents)
                this.sendEvents(context, flushed) {
                    tracker.storedEvents.removeAll(flushed)
                    uploadTrackedEvents(context, tracker, orgId)
                }
            }
        }

        private fun initTrackerForCsn(context: Context, epicUID: String, csn: String) {
            // Load the stored tracker if none is loaded yet
            if (getInstance() == null) {
                val tracker = AppointmentLocationProvider.getInstance().getTracker(context, epicUID)
                setInstance(tracker)
            }

            // Ensure that our stored arrival events are only tracking this csn
            val tracker = getInstance()
            if (tracker != null) {
                tracker.resetForCsn(csn)
            }
        }

        private fun checkAndTrackVisitEvent(context: Context, epicUID: String, csn: String, eventType: Int): Boolean {
            // Track events, making sure not to duplicate visit notified/visit tracked (this is handled by the underlying class/flag).
            if (eventType == ArrivalEventType.VISIT_TRACKED.value || eventType == ArrivalEventType.VISIT_NOTIFIED.value) {
                // Resetting to this CSN first keeps flags from a previous appointment from
                // suppressing this one.
                initTrackerForCsn(context, epicUID, csn)

                // Only send the event if it wasn't already marked for this appointment, and save the updated tracker
                val tracker = getInstance()
                // Marking changes trackingFlag, so the tracker is saved right away to persist the
                // mark.
                if (tracker != null && tracker.checkAndMarkEvent(ArrivalEventType.fromValue(eventType))) {
                    val tracker = getInstance()
                    if (tracker != null) {
                        uploadTrackedEvents(context, tracker, epicUID)
                    }
                    return true
                }
                return false
            }
            // Types other than tracked and notified are always sent.
            return true
        }

        private fun uploadTrackedEvents(context: Context, tracker: AppointmentArrivalEventTracker, epicUID: String) {
            tracker.saveTracker(context, epicUID)
        }
    }
}
