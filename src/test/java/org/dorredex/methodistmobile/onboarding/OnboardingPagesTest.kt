package org.dorredex.methodistmobile.onboarding

import android.app.Application
import android.os.Looper
import org.dorredex.methodistmobile.common.ApiServiceFactory
import org.dorredex.methodistmobile.io.api.HMOnboardingApiService
import org.dorredex.methodistmobile.io.repository.OnboardingRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** H4: the onboarding guide loads the active pages of the onboarding screen set, in order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingPagesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun guideShowsTheActivePagesInOrder() {
        stubs.server.StubServer.start()
        // The repository as the app's Koin module defines it.
        startKoin {
            modules(module {
                single {
                    OnboardingRepositoryImpl(
                        ApiServiceFactory.createService("https://app-backend.example/services/", HMOnboardingApiService::class.java)
                    )
                }
            })
        }
        val viewModel = OnBoardingViewModel(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.getPagesLiveData().value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(
            listOf("Welcome", "Find a Doctor", "Virtual Urgent Care", "Locations"),
            viewModel.getPagesLiveData().value!!.map { it.title }
        )
    }
}
