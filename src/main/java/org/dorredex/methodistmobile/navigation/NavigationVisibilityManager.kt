/*
 * Tracks activity names in a list and, on dismiss, emits true to visibility observers only while
 * SDC is listed. replace adds a name and open removes it, and observeVisibility hands out the flow
 * over the shared channel.
 */
package org.dorredex.methodistmobile.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.dorredex.methodistmobile.common.coroutine.CoroutineScopes
import org.dorredex.methodistmobile.common.navigation.ActivityName
import org.dorredex.methodistmobile.common.navigation.NavigationController

class NavigationVisibilityManager(
    private val coroutineScope: CoroutineScope = CoroutineScopes.Default
) : NavigationController {

    /**
     * Allows duplicates; open removes one occurrence, so a name added twice needs two opens to be
     * gone.
     */
    private val activities: MutableList<ActivityName> = mutableListOf()
    /**
     * Buffered, so send in dismiss suspends only once the buffer is full. receiveAsFlow lets a
     * later screen collect again after an earlier collector is cancelled.
     */
    private val visibilityChannel = Channel<Boolean>(Channel.BUFFERED)
    private val visibilityFlow = visibilityChannel.receiveAsFlow()

    override fun open(activityName: ActivityName) {
        activities.remove(activityName)
    }

    override fun dismiss() {
        coroutineScope.launch {
            // Checked inside the coroutine, so the list as it is when the coroutine runs decides,
            // not as it was when dismiss was called.
            if (activities.contains(ActivityName.SDC)) {
                visibilityChannel.send(true)
            }
        }
    }

    override fun observeVisibility(): Flow<Boolean> = visibilityFlow

    override fun replace(activityName: ActivityName) {
        activities.add(activityName)
    }

}
