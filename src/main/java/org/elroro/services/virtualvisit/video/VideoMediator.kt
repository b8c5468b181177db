/*
 * Extends UiMediator with a joined-elsewhere alert taking a completion callback.
 */
package org.elroro.services.virtualvisit.video

internal interface VideoMediator : UiMediator {
    fun showJoinedElseWhereAlert(onFinish: () -> Unit)
}
