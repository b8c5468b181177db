/*
 * Declares feature-flag lookups with caller defaults, a readiness StateFlow, and adding a user
 * group to the flag context.
 */
package org.dorredex.methodistmobile.common.launchDarkly

import kotlinx.coroutines.flow.StateFlow

interface FeatureFlagService {
    fun getBooleanFlag(flagKey: String, default: Boolean): Boolean
    fun getStringFlag(flagKey: String, default: String): String
    fun observeReady(): StateFlow<Boolean>
    fun updateUserGroup(newGroup: String)
    fun getStringFlagOrDefault(flagKey: String, default: String): String

}
