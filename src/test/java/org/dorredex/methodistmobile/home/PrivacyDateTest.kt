package org.dorredex.methodistmobile.home

import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.dorredex.methodistmobile.common.ApiServiceFactory
import org.dorredex.methodistmobile.io.api.HMPrivacyAlertApiService
import org.dorredex.methodistmobile.io.repository.PrivacyAlertRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The privacy-policy date comes from the back end's quoted timestamp (newest revision in force). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacyDateTest {

    @Test
    fun privacyDateIsTheNewestRevisionInForce() = runBlocking {
        stubs.server.StubServer.start()
        // Built as AppModules builds it, with the scalars converter for the plain-text answer.
        val repository = PrivacyAlertRepositoryImpl(
            ApiServiceFactory.createService(
                "https://app-backend.example/services/",
                HMPrivacyAlertApiService::class.java,
                ScalarsConverterFactory.create()
            )
        )
        assertEquals(LocalDate.of(2026, 6, 15), repository.getPrivacyPolicyUpdate())
    }
}
