// Stand-in for the LaunchDarkly SDK's context and value types (no registry serves the Android SDK):
// only the members the app calls.
package com.launchdarkly.sdk

class LDContext private constructor(val key: String, val attributes: Map<String, LDValue>) {
    class Builder(private val key: String) {
        private val attributes = LinkedHashMap<String, LDValue>()

        fun set(name: String, value: String): Builder = set(name, LDValue(value))

        fun set(name: String, value: Boolean): Builder = set(name, LDValue(value))

        fun set(name: String, value: LDValue): Builder {
            attributes[name] = value
            return this
        }

        fun build() = LDContext(key, LinkedHashMap(attributes))
    }

    companion object {
        @JvmStatic
        fun builder(key: String?) = Builder(key ?: "")
    }
}

/** A JSON value: null, Boolean, Number, String, List<LDValue> or Map<String, LDValue>. */
class LDValue internal constructor(val value: Any?) {
    fun stringValue(): String? = value as? String

    fun booleanValue(): Boolean = value == true

    /**
     * Compares the wrapped objects with Kotlin equality, so an Int 1 and a Double 1.0 differ,
     * unlike the LaunchDarkly SDK, which compares numbers by their double value.
     */
    override fun equals(other: Any?) = other is LDValue && other.value == value

    override fun hashCode() = value?.hashCode() ?: 0

    class ObjectBuilder {
        private val map = LinkedHashMap<String, LDValue>()

        fun put(name: String, value: LDValue): ObjectBuilder {
            map[name] = value
            return this
        }

        fun build() = LDValue(LinkedHashMap(map))
    }

    abstract class Convert<T> {
        fun arrayFrom(values: Iterable<T>) = LDValue(values.map { LDValue(it) })

        object String : Convert<kotlin.String>()
    }

    companion object {
        @JvmStatic
        fun buildObject() = ObjectBuilder()

        @JvmStatic
        fun of(value: Any?): LDValue = when (value) {
            is LDValue -> value
            is List<*> -> LDValue(value.map { of(it) })
            is Map<*, *> -> LDValue(value.entries.associate { it.key.toString() to of(it.value) })
            else -> LDValue(value)
        }
    }
}
