/*
 * Wraps the help service and unwraps each Response. On success it returns the body. On failure,
 * list calls give an empty list and single-item calls give null.
 */
package org.dorredex.methodistmobile.io.repository

import org.dorredex.methodistmobile.help.model.HelpGroup
import org.dorredex.methodistmobile.help.model.HelpTopic
import org.dorredex.methodistmobile.io.api.HMHelpApiService

class HelpRepository(
    private val service: HMHelpApiService
) {

    suspend fun searchTopics(token: String): List<HelpGroup>? {
        val response = service.getAutoCompleteTopics(token)
        // A successful response with no body still yields null, so callers must handle both null
        // and an empty list.
        return if (response.isSuccessful) response.body() else listOf()
    }

    suspend fun getGroup(groupId: Int): HelpGroup? {
        val response = service.getGroup(groupId)
        // A failed response and a successful response without a body both yield null and cannot be
        // told apart.
        return if (response.isSuccessful) response.body() else null
    }

    suspend fun getGroupsWithNoDetail(): List<HelpGroup>? {
        val response = service.groupsWithNoDetail()
        return if (response.isSuccessful) response.body() else listOf()
    }

    suspend fun getRecommendedTopics(): List<HelpTopic>? {
        val response = service.recommended()
        return if (response.isSuccessful) response.body() else listOf()
    }

    suspend fun getTopic(id: Int): HelpTopic? {
        val response = service.getTopic(id)
        return if (response.isSuccessful) response.body() else null
    }
}
