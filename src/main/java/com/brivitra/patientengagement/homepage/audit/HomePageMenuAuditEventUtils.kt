package com.brivitra.patientengagement.homepage.audit

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.session.IPEPatientIndex

/**
 * Logs and submits audit events for navigation in the menus
 * @see HomePageMenuAuditEvent
 */
object HomePageMenuAuditEventUtils {
    private val _auditedEvents: ArrayList<HomePageMenuAuditEvent> = ArrayList()
    private const val sDeviceSource = "MyChart Android"
    /**
     * A batch is submitted as soon as 10 events are queued.
     */
    private const val sMaxAuditEventBatchSize = 10

    init {
        _auditedEvents.clear()
    }

    /**
     * Determines whether home page menu events should/can be audited
     */
    private fun shouldAuditHomePageMenuEvents(): Boolean {
        // Both the home page and application component APIs are required. If either is missing,
        // nothing is audited.
        val homePageComponentAPI: IHomePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)
            ?: return false
        val appApi: IApplicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            ?: return false

        return homePageComponentAPI.hasAccessForHomePageMenuAudit(
            appApi.currentUserContext
        ) == ComponentAccessResult.ACCESS_ALLOWED
    }

    /**
     * Either logs the given [HomePageMenuAuditEvent] and/or submits the audits (see [GeneratedHomePageMenuAuditWebServiceAPI])
     * @param event [HomePageMenuAuditEvent] to log
     * @param submitAllLogs Whether to submit the logs, specifically regardless of batch size
     */
    @Synchronized
    private fun logAndSubmitEvents(event: HomePageMenuAuditEvent?, submitAllLogs: Boolean = false) {
        // When auditing is not allowed, the new event is dropped rather than queued. Events
        // already queued stay in place.
        if (!shouldAuditHomePageMenuEvents()) {
            return
        }
        val appApi: IApplicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            ?: return

        event?.let {
            // log the event
            _auditedEvents.add(it)
        }

        // For example, 9 queued events plus a MENU_SCROLLED event reach 10 and submit. A flush
        // with an empty queue sends nothing.
        val shouldSubmitMenuAudits = _auditedEvents.size >= sMaxAuditEventBatchSize
                || event?.isTerminatingAction() == true
                || (submitAllLogs && _auditedEvents.size > 0)

        // if we have a full batch, a terminating action, or a forced flush, submit the audits
        if (shouldSubmitMenuAudits) {
            // make sure there is an active patient context
            if (appApi.currentPatientContext != null) {
                // toTypedArray copies the events into a new array, so the clear below does not
                // empty what was passed.
                GeneratedHomePageMenuAuditWebServiceAPI.getApi().auditMenuActions(
                    appApi.currentUserContext,
                    sDeviceSource,
                    _auditedEvents.toTypedArray()
                ).run()
            }
            // The queue is cleared even without a patient context, so those events are discarded
            // rather than carried into a later batch.
            _auditedEvents.clear()
        }
    }

    /**
     * Sets the current patient index on the [HomePageMenuAuditEvent] and logs it, submitting the batch when ready
     * @param event [HomePageMenuAuditEvent] to log
     */
    fun logEvent(event: HomePageMenuAuditEvent) {
        // Without the application component API, the event is neither indexed nor logged.
        val appApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
            ?: return

        // get index of current patient
        val patient = appApi.currentPatientContext?.patient
        // The index falls back to 0 when there is no patient context or the patient is not an
        // IPEPatientIndex.
        val pePatIndex = patient as? IPEPatientIndex

        // set the index of the current patient on the event
        event._patientIndex = if (pePatIndex != null) pePatIndex.patientIndex else 0

        // log event and submit event batch if it is ready
        logAndSubmitEvents(event)
    }

    /**
     * Flushes any currently logged home page menu item audits
     */
    fun flushMenuAuditLogs() {
        // Submits whatever is queued, even below the batch size.
        logAndSubmitEvents(null, true)
    }

}
