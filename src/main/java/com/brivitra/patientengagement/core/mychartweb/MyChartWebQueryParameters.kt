/*
 * Holds the query parameter names the app writes to or reads from MyChart Web URLs, kept as
 * compile-time constants so every caller spells each key the same way.
 */
package com.brivitra.patientengagement.core.mychartweb

/**
 * Query parameter keys used by MyChart Web. Used for either appending or reading query parameter values.
 */
object MyChartWebQueryParameters {
    /**
     * "rfvId" here and "selRfvId" in REASON_FOR_VISIT_KEY are separate keys, so swapping the two
     * constants changes which parameter the page sees.
     */
    const val ALLOWED_REASON_FOR_VISIT_KEY = "rfvId"
    const val ACTION_KEY = "action"
    const val APPT_REFERENCE_ID_KEY = "refID"
    const val APPT_COUNT_KEY = "apptcount"
    const val CAMPAIGN_ID_KEY = "campaignID"
    const val CONTEXT_KEY = "context"
    const val CSN_KEY = "csn"
    const val IED_KEY = "iedID"
    /**
     * Parameter names are matched exactly, so mixed casing such as "IsEncrypted" and
     * "NowEncounterCSN" must stay as written.
     */
    const val CSN_IS_ENCRYPTED_KEY = "IsEncrypted"
    const val CUSTOM_MODE_KEY = "custommode"
    const val CAN_DIRECT_SCHEDULE_KEY = "canDirectSchedule"
    const val DXO_ID_KEY = "dxoID"
    const val ECHECKIN_CONFIRM_KEY = "eCheckInConfirm"
    const val ECSN_KEY = "eCSN"
    const val HIDE_REASON_FOR_VISIT_KEY = "rfvStep"
    /**
     * HIDE_TABS, TICKLER_METHOD and the NOW_ENCOUNTER names lack the _KEY suffix but are still
     * parameter names, not values.
     */
    const val HIDE_TABS = "hidetabs"
    const val HM_TOPIC_ID_KEY = "topic"
    const val HM_DONT_ENCRYPT_TOPIC_KEY = "dontEncryptTopic"
    const val ID_KEY = "id"
    const val IS_EVISIT_KEY = "isEVisit"
    const val IS_XORG_FEATURE_AVAILABLE_KEY = "isXorgFeatureAvailable"
    const val LTK_ID_KEY = "ltkID"
    const val LTK_INSTANT_KEY = "ltkInstant"
    const val MED_REFILL_MODE_KEY = "rx"
    const val MESSAGE_ID_KEY = "mid"
    const val MODE_KEY = "mode"
    const val MO_WORKFLOW_KEY = "moworkflow"
    const val WORKFLOW_COMPLETE_KEY = "workflowcomplete"
    const val TICKLER_METHOD = "ticklerMethod"
    const val NOW_ENCOUNTER_CSN = "NowEncounterCSN"
    const val NOW_ENCOUNTER_UCI = "NowEncounterUCI"
    const val PRESCRIPTION_ID_KEY = "selectedPrescriptionIDs"
    const val PROVIDER_BIO_KEY = "providerbio"
    const val PROVIDER_ID_KEY = "prov"
    const val REASON_FOR_VISIT_KEY = "selRfvId"
    /**
     * "tktId" and TICKET_ID_KEY's "ticketId" are distinct keys despite their similar meaning.
     */
    const val SCHEDULING_TICKET_ID_KEY = "tktId"
    const val SOURCE_ROUTE_KEY = "sourceRoute"
    const val SKIP_MOBILE_LOGOUT_KEY = "skipmobilelogout"
    const val STATUS_KEY = "status"
    const val SUPPORTS_MOBILE_BANNER_LINKS_KEY = "supportsmobilebannerlinks"
    const val SUB_MODE_KEY = "submode"
    const val TASK_ID_KEY = "task"
    const val TICKET_ID_KEY = "ticketId"
    const val TOKEN_KEY = "token"
    const val TREE_ID_KEY = "treeid"
    const val WORKFLOW_KEY = "workflow"
    const val XORGID_KEY = "xorgid"
}
