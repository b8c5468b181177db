package org.elroro.services.virtualvisit.video

/**
 * Popup and dialog callbacks for session connection events.
 */
internal interface TokBoxEventListener {
    fun dismissPopups()
    fun showReconnectingDialog()
    fun showNetWorkErrorDialog()
    fun showProviderDeclined()
}
