/*
 * Callbacks that ask the UI to dismiss pop-ups or show reconnecting, network-error and
 * provider-declined dialogs.
 */
package org.elroro.services.virtualvisit.video

interface TokBoxEventListener {
    fun dismissPopups()
    fun showReconnectingDialog()
    fun showNetWorkErrorDialog()
    fun showProviderDeclined()
}
