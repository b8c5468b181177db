/*
 * Runs WebService against a JDK HttpServer on a free local port. The server's handler keeps the
 * last request body and picks the status and body by path. The tests check that a JSON answer is
 * parsed into Answer, with the authorization header and parameters sent. They also check that
 * statuses and bad JSON map to WebServiceExceptionType values, and that a closed port counts as no
 * network. The last test checks that the asynchronous run delivers a failure through its error
 * listener on the main thread.
 */
package com.brivitra.patientengagement.core

import android.os.Looper
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/**
 * The web-service layer's answers and failures, against a small local HTTP server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreWebServiceTest {
    /**
     * The field names match the JSON keys the server sends, so they stay capitalized.
     */
    class Answer { var Name: String? = null; var Count = 0 }

    private lateinit var server: HttpServer
    private var lastBody = ""

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            lastBody = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val (status, body) = when (exchange.requestURI.path) {
                "/ok" -> 200 to "{\"Name\":\"${exchange.requestHeaders.getFirst("Authorization")}\",\"Count\":2}"
                "/denied" -> 401 to "{}"
                "/busy" -> 429 to "{}"
                "/garbled" -> 200 to "{not json"
                else -> 500 to "{}"
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Each service here sends one parameter, Ticket=t1, in a JSON body, with the token as its
     * authorization.
     */
    private fun service(path: String): WebService<Answer> = WebService<Answer>(true).apply {
        setUrl("http://127.0.0.1:${server.address.port}$path")
        setAuthorization("MyChart token")
        setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON))
        setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, Answer::class.java, null))
        addParameter("Ticket", "t1")
    }

    private fun failure(path: String): WebServiceFailedException {
        try {
            service(path).runSynchronously()
        } catch (e: WebServiceFailedException) {
            return e
        }
        fail("expected a failure for $path")
        // fail is a Java void method, so Kotlin needs this throw for the function to end without
        // returning a value.
        throw IllegalStateException()
    }

    @Test
    fun answersAreParsedAndFailuresTyped() {
        val answer = service("/ok").runSynchronously()
        assertEquals("MyChart token", answer.Name)
        assertEquals(2, answer.Count)
        // The parameters arrive as a JSON object in the request body.
        assertEquals("{\"Ticket\":\"t1\"}", lastBody)

        assertEquals(WebServiceExceptionType.UnauthorizedError, failure("/denied").type)
        val busy = failure("/busy")
        assertEquals(WebServiceExceptionType.TooManyRequestsError, busy.type)
        assertEquals(429, busy.statusCode)
        assertEquals(WebServiceExceptionType.ServerError, failure("/broken").type)
        assertEquals(WebServiceExceptionType.ResponseParsingError, failure("/garbled").type)

        val port = server.address.port
        // With the server stopped, the port refuses connections.
        server.stop(0)
        val offline = WebService<Answer>(false).apply { setUrl("http://127.0.0.1:$port/ok") }
        try {
            offline.runSynchronously()
            fail()
        } catch (e: WebServiceFailedException) {
            assertEquals(WebServiceExceptionType.NoNetworkConnectionError, e.type)
        }
        // Restarted so that @After has a running server to stop.
        startServer()
    }

    @Test
    fun runCallsTheErrorListenerOnTheMainThread() {
        var received: WebServiceFailedException? = null
        // run returns at once; the listeners are called later.
        service("/busy").setCompleteListener { fail("no answer expected") }
            .setErrorListener { received = it }
            .run()
        val deadline = System.currentTimeMillis() + 5000
        // Idles the main looper every 20 ms for up to 5 s, because the listener is called only
        // once its message runs there.
        while (received == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(WebServiceExceptionType.TooManyRequestsError, received?.type)
    }
}
