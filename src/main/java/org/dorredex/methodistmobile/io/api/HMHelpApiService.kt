/*
 * Retrofit endpoints for help topics and groups. Each suspend call returns a Response, so callers
 * check for success before reading the body.
 */
package org.dorredex.methodistmobile.io.api

import org.dorredex.methodistmobile.help.model.HelpGroup
import org.dorredex.methodistmobile.help.model.HelpTopic
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HMHelpApiService {

    /**
     * The search token goes in the query string as token.
     */
    @GET("HelpTopic/AutoComplete")
    suspend fun getAutoCompleteTopics(@Query("token") token: String): Response<List<HelpGroup>>

    @GET("HelpTopic/GetTopicGroup")
    suspend fun getGroup(@Query("groupid") groupid: Int): Response<HelpGroup>

    @GET("HelpTopic/TopicNameList")
    suspend fun groupsWithNoDetail(): Response<List<HelpGroup>>

    @GET("HelpTopic/GetRecommended")
    suspend fun recommended(): Response<List<HelpTopic>>

    /**
     * The id fills the {id} path segment, so id 7 requests HelpTopic/Get/7.
     */
    @GET("HelpTopic/Get/{id}")
    suspend fun getTopic(@Path("id") id: Int): Response<HelpTopic>
}
