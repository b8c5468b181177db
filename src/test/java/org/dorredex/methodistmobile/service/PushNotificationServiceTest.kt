package org.dorredex.methodistmobile.service

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.pushnotifications.NotificationActivity
import org.dorredex.methodistmobile.AppTestRunner
import org.dorredex.methodistmobile.common.token.TokenProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Push messages: a visit notice is shown, a portal payload goes to the portal SDK, a new token is kept. */
@RunWith(AppTestRunner::class)
class PushNotificationServiceTest {

    @After
    fun tearDown() = stopKoin()

    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } })

    @Test
    fun visitNoticesAndPortalMessagesAreShownAndTheTokenIsKept() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()

        // A visit notice while the app is in the background is shown by the host
        KoinJavaComponent.get<AppLifecycleObserver>(AppLifecycleObserver::class.java).onStop(ProcessLifecycleOwner.get())
        service.onMessageReceived(message("title" to "Virtual visit", "message" to "Your provider is ready", "visitURL" to "hmapp://virtual"))
        val visit = shadowOf(notifications.getNotification(8080))
        assertEquals("Virtual visit", visit.contentTitle)

        // A portal message goes to the portal SDK, which shows it; tapping it runs its deep link
        val payload = JSONObject().put("customerID", "org1:WPR100").put("notificationID", "PN-1001")
            .put("message", "You have a new message").put("deepLinkUrl", "epichttp://messages").put("focusWPR", "WPR100")
        service.onMessageReceived(message("payload" to payload.toString()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val portal = notifications.allNotifications.first { shadowOf(it).contentText == "You have a new message" }
        val opens = shadowOf(portal.contentIntent).savedIntent
        assertEquals(NotificationActivity::class.java.name, opens.component?.className)

        // A new token reaches the host's token provider
        service.onNewToken("token-42")
        assertEquals("token-42", KoinJavaComponent.get<TokenProvider>(TokenProvider::class.java).getToken())
        assertTrue(notifications.size() >= 2)
    }
}
