/*
 * Sends broadcasts and registers receivers that stay inside this app: outgoing intents are pinned
 * to the app's own package, and receivers are registered as not exported. When the application
 * component reports an internal build, each send is logged. Each receiver registered in that state
 * is replaced by a DebugBroadcastReceiver wrapper that logs what it receives. A map from the
 * caller's receiver to its wrapper lets unregisterReceiver find the object Android actually holds,
 * so callers must unregister here with the same instance they registered.
 */
package com.brivitra.patientengagement.core.utilities.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.core.content.ContextCompat

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

@Suppress("unused")
object BroadcastManager {

    // region Fields
    private const val logCatTag = "MyChartBroadcastManager"

    /**
     * Keys are the receivers callers pass in; values are the wrappers registered with Android in
     * their place. Entries exist only for receivers registered while debug mode was on.
     */
    private val debugReceiverMapHolder: Lazy<MutableMap<BroadcastReceiver, BroadcastReceiver>> = lazy {
        mutableMapOf()
    }

    @get:Synchronized
    private val debugReceiverMap: MutableMap<BroadcastReceiver, BroadcastReceiver> by debugReceiverMapHolder
    // endregion Fields

    // region Properties
    private val debugMode: Boolean
        get() = ComponentAPIProvider.get(
            ComponentAPIKey.Application,
            IApplicationComponentAPI::class.java
        )?.isInternalBuild == true
    // endregion Properties

    // region Functions
    // region Public
    /**
     * Sends a local-only Broadcast with the specified action string.
     *
     * @param context   Used to get the application context for the intent. Don't pass Application Context.
     * @param action    The broadcast action to send.
     */
    @JvmStatic
    fun sendLocalBroadcast(
        context: Context,
        action: String
    ) = sendLocalBroadcast(context, Intent(action))

    /**
     * Sends a local-only Broadcast with the specified intent.
     *
     * @param context   Used to get the application context for the intent. Don't pass Application Context.
     * @param intent    The intent to send.
     *
     */
    @JvmStatic
    fun sendLocalBroadcast(
        context: Context,
        intent: Intent
    ) {
        with(context) {
            // setPackage limits delivery to receivers in this app's package. It changes the
            // caller's Intent object, so a reused intent keeps that package.
            intent.setPackage(applicationContext.packageName)

            sendBroadcast(intent)
        }

        // debugMode is read again on every call, so logging follows the component's current
        // internal-build flag.
        if (debugMode) onDebugModeBroadcastSent(intent)
    }

    @JvmStatic
    fun sendLocalOrderedBroadcast(
        context: Context,
        action: String,
        receiverPermission: String? = null
    ) = sendLocalOrderedBroadcast(context, Intent(action), receiverPermission)

    @JvmStatic
    fun sendLocalOrderedBroadcast(
        context: Context,
        intent: Intent,
        receiverPermission: String? = null
    ) {
        with(context) {
            intent.setPackage(applicationContext.packageName)

            sendOrderedBroadcast(intent, receiverPermission)
        }

        if (debugMode) onDebugModeBroadcastSent(intent)
    }

    @JvmStatic
    fun registerLocalReceiver(
        context: Context,
        receiver: BroadcastReceiver,
        action: String
    ) = registerLocalReceiver(context, receiver, intentFilterOf(action))

    @JvmStatic
    fun registerLocalReceiver(
        context: Context,
        receiver: BroadcastReceiver,
        filter: IntentFilter
    ): Intent? {
        // The wrapper is registered in place of the caller's receiver so that every delivery is
        // logged. It is also recorded in the map so unregistering can find it.
        val receiverOrDebuggableReceiver = if (debugMode) getOrCreateDebugReceiver(receiver) else receiver

        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver. The returned
        // intent is the first sticky broadcast matching the filter, or null if there is none.
        return ContextCompat.registerReceiver(
            context,
            receiverOrDebuggableReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    @JvmStatic
    fun unregisterReceiver(
        context: Context,
        receiver: BroadcastReceiver?
    ) {
        // A null receiver resolves to null, so nothing is unregistered. An
        // IllegalArgumentException is only logged in other builds but rethrown in internal builds;
        // Android raises it for a receiver that is not registered. Any other throwable caught by
        // runCatching is always rethrown.
        getAndPopDebugReceiverOrDefault(receiver)?.let { debugOrDefaultReceiver ->
            runCatching { context.unregisterReceiver(debugOrDefaultReceiver) }.onFailure { t ->
                if (t is IllegalArgumentException) {
                    Log.getStackTraceString(t).let { stackTrace ->
                        Log.e(logCatTag, "Caught exception while unregistering $receiver:\n$stackTrace")
                    }
                    if (debugMode) throw t
                } else {
                    throw t
                }
            }
        }
    }

    private fun getAndPopDebugReceiverOrDefault(receiver: BroadcastReceiver?): BroadcastReceiver? {
        // Example: if receiver R was registered in debug mode as wrapper W, this returns W and
        // removes R's entry. Otherwise R itself is returned.
        return debugReceiverMap[receiver]?.let { debugReceiver ->
            debugReceiverMap.remove(receiver)
            debugReceiver
        } ?: receiver
    }
    // endregion Public

    // region Private
    private fun onDebugModeBroadcastSent(intent: Intent?) {
        val action = intent.unwrapAction()
        val message = """
                SENT broadcast
                    INTENT: $intent
                    ACTION: $action
            """.trimIndent()

        Log.d(logCatTag, message)
    }

    private fun getOrCreateDebugReceiver(receiver: BroadcastReceiver): BroadcastReceiver {
        // Reusing an existing wrapper means a receiver registered twice gets the same wrapper
        // instance, so a single map entry covers both registrations.
        var debugReceiver = debugReceiverMap[receiver]
        if (debugReceiver == null) {
            debugReceiver = DebugBroadcastReceiver(receiver)
            debugReceiverMap[receiver] = debugReceiver
        }

        return debugReceiver
    }

    /**
     * DebugBroadcastReceiver calls this before delegating. Being internal, it is visible within
     * the module but not outside it.
     */
    @Suppress("unused_parameter")
    internal fun onDebugModeBroadcastReceived(
        receiver: BroadcastReceiver?,
        intent: Intent?
    ) {
        val action = intent.unwrapAction()
        val message = """
                RECEIVED broadcast
                    RECEIVER: $receiver
                    INTENT: $intent
                    ACTION: $action
            """.trimIndent()

        Log.d(logCatTag, message)
    }
    // endregion Private
    // endregion Functions
}
