/*
 * Holds the parameter names used when a deep link launches a screen, as string constants in a
 * companion object. Callers reach them through the class name, such as
 * DeepLinkLaunchParameters.ACCOUNT, without creating an instance.
 */
package com.brivitra.patientengagement.core.deeplink

/**
 * Defines deep link launch parameter names.
 */
class DeepLinkLaunchParameters {
    /**
     * Each const val is inlined into calling code at compile time, so changing a value means
     * recompiling every module that uses it.
     */
    companion object {
        //Ordered alphabetically as best we can

        const val ACCOUNT = "account"
        const val ACCOUNT_ID = "accountId"
        const val ADDRESS = "address"
        /**
         * The constant name and its string differ here, so a link must carry "fileKey" to match.
         */
        const val BILLING_BLOBKEY = "fileKey"
        const val BILLING_DOC_TYPE = "type"
        /**
         * "ID" here and "id" in ID differ only in case, so they stay separate keys wherever a
         * lookup compares strings exactly.
         */
        const val BILLING_ID = "ID"
        const val BILLING_SYSTEM = "billSys"
        const val CHANGE_DAT = "changeDAT"
        const val CHANGE_ID = "changeId"
        const val CONTEXT = "context"
        const val CONTEXT_TYPE = "contextType"
        const val CSN = "csn"
        const val DAT = "dat"
        const val DCS_EXT = "dcsExt"
        const val DCS_ID = "dcsId"
        const val EAR_ID = "earId"
        const val ECSN = "ecsn"
        const val EMID = "emid"
        const val ENCRYPTED_TREE_ID = "eTreeId"
        const val EPISODE_ID = "episodeId"
        const val EPP_URL = "eppurl"
        const val FEATURE = "feature"
        const val FILE_NAME = "fileName"
        const val FROM_ACTIVITY = "fromActivity"
        const val ID = "id"
        const val IED_ID = "iedId"
        const val IS_CSN_ENCRYPTED = "isCsnEncrypted"
        const val IS_EVISIT = "isEVisit"
        const val IS_ID_ENCRYPTED = "isIdEncrypted"
        const val IS_INPATIENT = "isInpatient"
        const val IS_ORDER_ID_ENCRYPTED = "isOrderIdEncrypted"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val LTK_ID = "ltkID"
        const val LTK_INSTANT = "ltkInstant"
        const val MEDICATION = "medication"
        /**
         * The value is all lower case, unlike the camel-case values around it.
         */
        const val MESSAGE_INFO = "messageinfo"
        const val MID = "mid"
        const val MODE = "mode"
        const val NOW_ENCOUNTER_CSN = "nowEncounterCSN"
        const val ORDER_ID = "orderId"
        const val ORG = "org"
        const val ORG_ID = "orgId"
        const val OVERDUE = "overdue"
        const val PATIENT_INDEX = "patientIndex"
        /**
         * This value starts with a capital letter, while nearly every other value starts lower
         * case.
         */
        const val PES_ID = "PesId"
        const val PROVIDER = "provider"
        const val REPORT_MNEMONIC = "reportMnemonic"
        const val RFV_ID = "rfvId"
        const val SCHED_TICKET_ID = "tktId"
        const val SEL_RFV_ID = "selRfvId"
        const val START_VIDEO_VISIT = "startVideoVisit"
        const val SUBJECT = "subject"
        const val SUB_MODE = "submode"
        const val TAB = "tab"
        const val TASK_TITLE = "taskTitle"
        const val TITLE = "title"
        const val TITLE_ID = "titleId"
        /**
         * "treeid" is all lower case, while ENCRYPTED_TREE_ID uses "eTreeId", so the two keys
         * differ in more than the prefix.
         */
        const val TREE_ID = "treeid"
        const val URL = "url"
        const val USE_SOURCE_ENCRYPTION = "useSourceEncryption"
        const val WORKFLOW = "workflow"
    }
}
