package org.dorredex.elroro

import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** V1: the virtual-care tile's sign-in runs through the Auth0 stand-in and the SDK sign-in. */
@RunWith(RobolectricTestRunner::class)
class VucSignInTest {
    @Test
    fun signInOpensTheVisitScreen() {
        VucTestSupport.prepareDevice()
        val (login, next) = VucTestSupport.signIn()
        assertEquals(ElroRoVisitActivity::class.java.name, next.component?.className)
        assert(login.get().isFinishing)
    }
}
