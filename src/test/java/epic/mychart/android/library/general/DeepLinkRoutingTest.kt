/*
 * Drives DeepLinkManager and DeepLinkRouter with no user signed in, then reads through a
 * DeepLinkComponentApi what was kept for after login. A plain https address is rejected, and an
 * epichttp link is pended as it stands. A push message's JSON payload is pended with its
 * notification id as context and a push data loader, and the organisation from its customer id is
 * cached.
 */
package epic.mychart.android.library.general

import android.app.Application
import android.os.Bundle
import com.brivitra.patientengagement.core.deeplink.DeepLinkContext
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.deeplink.DeepLinkComponentApi
import epic.mychart.android.library.deeplink.PushNotificationDeepLink
import epic.mychart.android.library.springboard.BaseFeatureType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.dorredex.methodistmobile.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Deep links and tapped push notifications before sign-in: links are checked and routed to
 * their feature, and a valid one waits for the login (in the notification's organization).
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class DeepLinkRoutingTest {

    @Test
    fun linksAndPushMessagesWaitForLoginInTheirOrganization() {
        val app: Application = RuntimeEnvironment.getApplication()
        val api = DeepLinkComponentApi()

        // An https address is rejected as a bad URL rather than pended.
        assertEquals(WPAPIDeepLinkExecuteResult.ExecuteFailedBadUrl, DeepLinkManager.executeUrl(app, "https://mychart.example/messages"))
        assertEquals(BaseFeatureType.GET_BILLING_CUSTOMER_SERVICE, DeepLinkRouter.getFeatureForUrl("epichttp://custsvc?account=12"))

        assertEquals(WPAPIDeepLinkExecuteResult.ExecutePendingLogin, DeepLinkManager.executeUrl(app, "epichttp://messages"))
        // getAndClear returns the pended link and removes it, so the push message below is pended
        // on its own; the later read uses the non-clearing getter.
        assertEquals("epichttp://messages", api.getAndClearDeepLinkPendedForLogin()?.url)

        // customerID joins an organisation and an account with a colon; the lowercase org1 here is
        // expected back as ORG1 below.
        val payload = JSONObject().put("customerID", "org1:WPR100").put("notificationID", "PN-1001")
        val push = RemoteMessage(Bundle().apply { putString("payload", payload.toString()) })
        // The message's data is a single "payload" string holding the JSON built above.
        assertEquals(WPAPIDeepLinkExecuteResult.ExecutePendingLogin, DeepLinkManager.executePushMessage(app, push))
        val pended = api.getDeepLinkPendedForLogin()!!
        assertEquals("PN-1001", (pended.params[DeepLinkParam.Context] as DeepLinkContext).id)
        assertTrue(pended.params[DeepLinkParam.DataLoader] is PushNotificationDeepLink)
        // The cached org id is the customerID's part before the colon, upper-cased.
        assertEquals("ORG1", api.getAndClearOrgIdCachePreLogin())
    }
}
