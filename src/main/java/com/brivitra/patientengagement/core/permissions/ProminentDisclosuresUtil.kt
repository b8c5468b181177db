package com.brivitra.patientengagement.core.permissions

/**
 * Helpers for callers of [PermissionUtil.showProminentDisclosures].
 */
class ProminentDisclosuresUtil {
    companion object {
        /**
         * A disclosure callback for callers that only need to know whether the user agreed. A
         * disclosure that couldn't be shown yet is still answered when it shows.
         */
        abstract class ProminentDisclosureCallback : IOnProminentDisclosuresCompleted {
            abstract fun onProminentDisclosureCompletion()

            abstract fun onProminentDisclosureCancel()

            override fun onCompleted() = onProminentDisclosureCompletion()

            override fun onDismissed() = onProminentDisclosureCancel()
        }
    }
}
