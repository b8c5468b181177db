// Stand-in for the LaunchDarkly Android client (no registry serves it): only the members the app calls.
// Flag values come from a data file, stubs/host/data/launchdarkly-flags.json (path set by -Dstubs.launchdarkly.flags),
// a JSON object of flag key to value; a flag that is not in the file reads as the caller's default.
package com.launchdarkly.sdk.android

import android.app.Application
import com.google.gson.Gson
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class LDConfig private constructor(val mobileKey: String) {
    class Builder(val autoEnvAttributes: AutoEnvAttributes) {
        private var mobileKey = ""

        fun mobileKey(key: String): Builder {
            mobileKey = key
            return this
        }

        fun build() = LDConfig(mobileKey)

        enum class AutoEnvAttributes { Enabled, Disabled }
    }
}

class LDClient private constructor(val config: LDConfig, context: LDContext, private val flags: Map<String, LDValue>) {
    @Volatile
    var context: LDContext = context
        private set

    /** Events waiting to be flushed: here only the contexts identified. */
    private val pending = ArrayList<LDContext>()

    fun boolVariation(key: String, defaultValue: Boolean): Boolean =
        flags[key]?.value as? Boolean ?: defaultValue

    fun stringVariation(key: String, defaultValue: String?): String? =
        flags[key]?.stringValue() ?: defaultValue

    fun jsonValueVariation(key: String, defaultValue: LDValue): LDValue = flags[key] ?: defaultValue

    @Synchronized
    fun identify(newContext: LDContext): Future<Void?> {
        context = newContext
        pending.add(newContext)
        return CompletableFuture.completedFuture(null)
    }

    @Synchronized
    fun flush() {
        pending.clear()
    }

    companion object {
        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext): Future<LDClient> {
            val file = File(System.getProperty("stubs.launchdarkly.flags", "stubs/host/data/launchdarkly-flags.json"))
            val flags = if (file.isFile) {
                val parsed = Gson().fromJson(file.readText(), Map::class.java) ?: emptyMap<Any, Any>()
                parsed.entries.associate { it.key.toString() to LDValue.of(it.value) }
            } else {
                emptyMap()
            }
            return CompletableFuture.completedFuture(LDClient(config, context, flags))
        }
    }
}
