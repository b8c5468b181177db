/*
 * Contract to open, replace or dismiss named activities and observe visibility as a Flow.
 */
package org.dorredex.methodistmobile.common.navigation

import kotlinx.coroutines.flow.Flow

interface NavigationController {
    fun open(activityName: ActivityName)
    fun dismiss()
    fun replace(activityName: ActivityName)
    fun observeVisibility(): Flow<Boolean>
}
