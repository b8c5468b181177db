// Stand-in for the Adobe Experience Platform mobile SDK (no registry serves it): only the members the app calls.
// Settings are kept in memory and events are kept in a short list; nothing is sent anywhere.
package com.adobe.marketing.mobile

import android.app.Application

object MobileCore {
    var application: Application? = null
        private set
    var appId: String? = null
        private set
    var logLevel: LoggingMode = LoggingMode.ERROR
        private set
    var lifecycleRunning = false
        private set

    fun setApplication(app: Application) {
        application = app
    }

    fun configureWithAppID(id: String) {
        appId = id
    }

    fun setLogLevel(mode: LoggingMode) {
        logLevel = mode
    }

    fun registerExtensions(extensions: List<Class<*>>, callback: AdobeCallback<Any?>?) {
        callback?.call(null)
    }

    fun lifecycleStart(additionalContextData: Map<String, String>?) {
        lifecycleRunning = true
    }

    fun lifecyclePause() {
        lifecycleRunning = false
    }
}

enum class LoggingMode { ERROR, WARNING, DEBUG, VERBOSE }

fun interface AdobeCallback<T> {
    fun call(value: T?)
}

interface AdobeCallbackWithError<T> : AdobeCallback<T> {
    fun fail(error: AdobeError?)
}

class AdobeError private constructor(val errorName: String)

class ExperienceEvent private constructor(val xdmSchema: Map<String, Any?>) {
    class Builder {
        private var xdm: Map<String, Any?> = emptyMap()

        fun setXdmSchema(schema: Map<String, Any?>): Builder {
            xdm = HashMap(schema)
            return this
        }

        fun build() = ExperienceEvent(xdm)
    }
}

fun interface EdgeCallback {
    fun onComplete(handles: List<Any>)
}

/** Keeps the last 100 events the app sends instead of sending them to Adobe's edge network. */
object Edge {
    @JvmField val EXTENSION: Class<*> = Edge::class.java
    private val sent = ArrayList<ExperienceEvent>()

    @Synchronized
    fun sendEvent(event: ExperienceEvent, callback: EdgeCallback?) {
        sent.add(event)
        if (sent.size > 100) sent.removeAt(0)
        callback?.onComplete(emptyList())
    }

    @Synchronized
    fun sentEvents(): List<ExperienceEvent> = ArrayList(sent)
}

object Assurance { @JvmField val EXTENSION: Class<*> = Assurance::class.java }
object Identity { @JvmField val EXTENSION: Class<*> = Identity::class.java }
object Lifecycle { @JvmField val EXTENSION: Class<*> = Lifecycle::class.java }
object Signal { @JvmField val EXTENSION: Class<*> = Signal::class.java }
object UserProfile { @JvmField val EXTENSION: Class<*> = UserProfile::class.java }
