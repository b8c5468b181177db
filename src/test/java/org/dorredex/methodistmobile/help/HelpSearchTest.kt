/*
 * Calls the help repository directly, built from ApiServiceFactory with the help service, against
 * the stub back end started at the top of the test. It checks three things. A search returns
 * topics grouped under a display name, and an unmatched search gives an empty list rather than
 * null. The recommended topics come back. A topic's detail carries its action name and data, with
 * null for an unknown id.
 */
package org.dorredex.methodistmobile.help

import kotlinx.coroutines.runBlocking
import org.dorredex.methodistmobile.common.ApiServiceFactory
import org.dorredex.methodistmobile.io.api.HMHelpApiService
import org.dorredex.methodistmobile.io.repository.HelpRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Help search, popular topics and topic detail from the host back end, with the repository built as AppModules builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HelpSearchTest {

    /**
     * The base URL is the stub host, so the stub server must be running before any repository
     * call, which the test starts first.
     */
    private val repo = HelpRepository(
        ApiServiceFactory.createService("https://app-backend.example/services/", HMHelpApiService::class.java)
    )

    @Test
    fun searchFindsMatchingTopicsGroupedAndDetailCarriesItsAction() = runBlocking {
        stubs.server.StubServer.start()

        val groups = repo.searchTopics("forgot")!!
        assertEquals(listOf("Account and Sign In"), groups.map { it.displayName })
        assertEquals(listOf(102), groups[0].topics.map { it.id })
        assertTrue(repo.searchTopics("no such words here")!!.isEmpty())

        val popular = repo.getRecommendedTopics()!!
        // The ids are sorted before comparing, so the order the back end returns them in does not
        // matter.
        assertEquals(listOf(101, 201, 203), popular.map { it.id }.sorted())

        val topic = repo.getTopic(201)!!
        assertEquals("DEEPLINK", topic.actionName)
        assertEquals("Appointment|FAD", topic.actionData)
        // An id the back end does not know yields null, not an exception.
        assertEquals(null, repo.getTopic(999))
    }
}
