/*
 * Checks that signing in from the virtual-care tile finishes the sign-in screen and starts the
 * visit screen next.
 */
package org.dorredex.elroro

import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.dorredex.methodistmobile.AppTestRunner

/** The virtual-care tile's sign-in runs through the Auth0 stand-in and the SDK sign-in. */
@RunWith(AppTestRunner::class)
class VucSignInTest {
    /**
     * Stops Koin after each test so the next test can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun signInOpensTheVisitScreen() {
        // Must run before sign-in: it starts the stub servers and sets up the browser.
        VucTestSupport.prepareDevice()
        val (login, next) = VucTestSupport.signIn()
        assertEquals(ElroRoVisitActivity::class.java.name, next.component?.className)
        assert(login.get().isFinishing)
    }
}
