package epic.mychart.android.library.prelogin

import android.app.Application
import android.os.Looper
import epic.mychart.android.library.customobjects.PhonebookList
import epic.mychart.android.library.customobjects.ServerError
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager
import epic.mychart.android.library.utilities.PreferenceUtil
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** What the portal SDK's tests share: waiting on the main looper, and the phonebook loaded from the portal stub. */
object PhonebookTestSupport {

    /** Runs the main looper until [done] holds, while background work (network) goes on. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        check(done()) { "timed out" }
    }

    /** Loads the organisations from the portal's phonebook, as the pre-login screens do. */
    fun loadPhonebook(app: Application): PhonebookList<WebServer> {
        var loaded: PhonebookList<WebServer>? = null
        PhonebookManager.loadPhonebook(app, object : PhonebookManager.PhonebookCallback {
            override fun onPhonebookLoaded(phonebook: PhonebookList<WebServer>, fromCache: Boolean) { loaded = phonebook }
            override fun onError(error: ServerError) = throw AssertionError(error.message)
        })
        await { loaded != null }
        return loaded!!
    }

    /** For a plain Application (no app start): the stub servers, the SDK's preferences and server list, and the phonebook. */
    fun startWithoutApp(app: Application) {
        StubServer.start()
        PreferenceUtil.init(app)
        WebServer.init(app)
        loadPhonebook(app)
    }
}
