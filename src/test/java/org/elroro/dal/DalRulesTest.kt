/*
 * Checks the ElroRo SDK's call rules under Robolectric against StubServer. Module loading must be
 * refused before init, and server errors must become the SDK's error types. A 401 must go through
 * RefreshTokenContract, and the retry policies HttpRetryImpl and retryWithDelay must follow their
 * timing. start() boots the stub server and the SDK with a contract that counts token requests and
 * answers with a fixed token. outcome() blocks on one observer result while pumping the main
 * looper. The retry tests swap in a TestScheduler as the computation scheduler, and stop() undoes
 * both the DAL and that swap after each test.
 */
package org.elroro.dal

import android.os.Looper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody.Companion.toResponseBody
import org.elroro.ElroRoSDK
import org.elroro.Environment
import org.elroro.HttpRetryImpl
import org.elroro.R
import org.elroro.RefreshTokenContract
import org.elroro.dal.errorHandling.errors.DalNotInitError
import org.elroro.dal.exts.retryWithDelay
import org.elroro.services.NetworkError
import org.elroro.services.virtualvisit.errors.VirtualVisitNotFound
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/**
 * The rules the SDK's calls rest on: the data layer refuses modules before init, HTTP errors map
 * to the SDK's errors, retries back off and stop, and a 401 asks the host app for a new token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DalRulesTest {
    /**
     * The getter asks Robolectric for the application each time it is read.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit 4 makes a new instance for each test, so the count starts at zero in every test.
     */
    private var tokenRequests = 0

    /**
     * answer is the token the contract hands back each time the SDK asks for one.
     */
    private fun start(answer: String) {
        stubs.server.StubServer.start()
        ElroRoSDK.init(app, object : Environment {
            override val fhirOrchUrl = app.getString(R.string.elroro_fhirorch_url)
            override val virtualVisitUrl = app.getString(R.string.elroro_virtualvisit_url)
            override val isProd = true
        }, object : RefreshTokenContract() {
            override fun onNewTokenRequest() {
                tokenRequests++
                setNewAuthToken(answer)
            }
        })
        // Signing out right after init means calls begin without a token, so the first authorised
        // call meets the 401 path the token tests rely on.
        ElroRoSDK.signOut()
    }

    @After
    fun stop() {
        DAL.stop()
        // Resetting the plugins removes the TestScheduler handler, so no later test inherits the
        // fake clock.
        RxJavaPlugins.reset()
    }

    /** Waits for the observer's one answer, letting the main thread run the callbacks. */
    private fun <T> outcome(observer: DataObserver<T>): Result<T> {
        var result: Result<T>? = null
        val done = CountDownLatch(1)
        observer.subscribe({ result = Result.success(it); done.countDown() }, { result = Result.failure(it); done.countDown() })
        val deadline = System.currentTimeMillis() + 20_000
        // The wait goes in 20 ms steps, idling the main looper between them so callbacks posted
        // there can run; after 20 seconds with no answer it gives up.
        while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        return result ?: throw AssertionError("no answer")
    }

    @Test
    fun modulesNeedInitAndHttpErrorsMapToSdkErrors() {
        // Stopping first makes sure the DAL is not initialised, whatever ran before.
        DAL.stop()
        assertTrue(runCatching { DAL.loadModules(emptyList()) }.exceptionOrNull() is DalNotInitError)
        assertTrue(runCatching { DAL.reloadModules() }.exceptionOrNull() is DalNotInitError)

        start("ann@example.com")
        // a 404 of the summary is the SDK's "no such visit"
        assertTrue(outcome(ElroRoSDK.virtualService.getVirtualVisitStatus("no-such-visit")).exceptionOrNull() is VirtualVisitNotFound)
        // a coupon the server doesn't know is invalid; an empty one never reaches it
        assertTrue(outcome(ElroRoSDK.paymentService.verifyCouponCode("NOPE")).exceptionOrNull() is org.elroro.services.virtualvisit.errors.InvalidCouponCodeError)
        // Surrounding spaces and lower case still match the known coupon, which is worth exactly
        // 15.0.
        assertEquals(15.0, outcome(ElroRoSDK.paymentService.verifyCouponCode(" welcome15 ")).getOrThrow(), 0.0)
        assertTrue(outcome(ElroRoSDK.paymentService.verifyCouponCode("")).exceptionOrNull() is org.elroro.services.errors.MissingInformationError)
    }

    @Test
    fun unauthorisedCallGetsTheHostsTokenAndRetries() {
        start("ann@example.com")
        // the 401 brings one token from the host; the retried call answers (no demographics yet)
        assertTrue(outcome(ElroRoSDK.patientService.getPatient()).getOrThrow().demographicsLinks.isEmpty())
        // The host is asked exactly once, and the token it returns becomes the service manager's
        // token.
        assertEquals(1, tokenRequests)
        assertEquals("ann@example.com", ElroRoSDK.serviceManager.authToken)
    }

    @Test
    fun unauthorisedCallWithNoTokenSignsOutAndFails() {
        // An empty answer means the host has no token, so the call fails as not authorised, the
        // host is asked only once, and the token stays empty.
        start("")
        assertTrue(outcome(ElroRoSDK.patientService.deletePatientAccount()).exceptionOrNull() is NetworkError.NotAuthError)
        assertEquals(1, tokenRequests)
        assertEquals("", ElroRoSDK.serviceManager.authToken)
    }

    @Test
    fun retriesBackOffOnServerAndNetworkErrorsButNotOnClientErrors() {
        start("ann@example.com")
        val clock = TestScheduler()
        // Delays scheduled on the computation scheduler now move only when the test advances the
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        fun http(code: Int) = HttpException(Response.error<Any>(code, "{}".toResponseBody()))

        var attempts = 0
        // A 400 is not retried, so the error arrives after a single attempt.
        Single.defer { attempts++; Single.error<Int>(http(400)) }.retryWhen(HttpRetryImpl()).test().assertError(HttpException::class.java)
        assertEquals(1, attempts)

        attempts = 0
        val failing = Single.defer { attempts++; Single.error<Int>(http(500)) }.retryWhen(HttpRetryImpl()).test()
        // delays of 1, 4 and 9 seconds, then the fourth failure is final
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS); assertEquals(1, attempts)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS); assertEquals(2, attempts)
        clock.advanceTimeBy(4000, TimeUnit.MILLISECONDS); assertEquals(3, attempts)
        clock.advanceTimeBy(9000, TimeUnit.MILLISECONDS); assertEquals(4, attempts)
        failing.assertError(HttpException::class.java)

        attempts = 0
        // An IOException is retried, and the second attempt succeeds one second later with 7.
        val recovering = Single.defer { if (attempts++ == 0) Single.error(IOException("offline")) else Single.just(7) }
            .retryWhen(HttpRetryImpl()).test()
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        recovering.assertValue(7)
    }

    @Test
    fun aStreamWithRetryWithDelayRetriesOnEachSubscription() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        var attempts = 0
        val failing = Single.defer { attempts++; Single.error<Int>(IOException("offline")) }.retryWithDelay()
        // subscribed again, as on a refresh: each subscription gets its two retries
        repeat(2) {
            attempts = 0
            val run = failing.test()
            // Two seconds covers both retries, so three attempts then the error; resetting
            // attempts each round shows a fresh subscription starts its retries from zero.
            clock.advanceTimeBy(2, TimeUnit.SECONDS)
            assertEquals(3, attempts)
            run.assertError(IOException::class.java)
        }
    }
}
