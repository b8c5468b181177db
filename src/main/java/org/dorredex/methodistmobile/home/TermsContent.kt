package org.dorredex.methodistmobile.home

/**
 * The terms and privacy sheet ([TermsBottomSheet]) and the screen that hosts it.
 */
object TermsContent {
    /**
     * Implemented by the host activity: the first action accepts the terms, the second declines.
     */
    interface ActionCallback {
        fun onTermsAccepted()

        fun onTermsDeclined()
    }
}
