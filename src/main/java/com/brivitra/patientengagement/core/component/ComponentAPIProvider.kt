package com.brivitra.patientengagement.core.component

import java.util.HashMap

/**
 * A singleton for access into component APIs.
 */
class ComponentAPIProvider private constructor() {
    /**
     * Holds one API per key. Entries are only ever added, never replaced or removed.
     */
    private val componentAPIs: HashMap<ComponentAPIKey, IComponentAPI> = HashMap()

    companion object {
        // Created with the companion object, so every caller shares this single map.
        private val instance: ComponentAPIProvider = ComponentAPIProvider()

        // JvmStatic lets Java code call this on the class without going through Companion.
        @JvmStatic
        fun getComponentAPIProvider(): ComponentAPIProvider {
            return instance
        }

        /**
         * Utility method for getting a component API object with key [componentAPIKey] as type [clazz].
         */
        fun <T: IComponentAPI> get(componentAPIKey: ComponentAPIKey, clazz: Class<T>): T? = instance.get(componentAPIKey, clazz)

        /**
         * Utility method for getting a component API object with key [componentAPIKey] as type [T].
         */
        inline fun <reified T: IComponentAPI> get(componentAPIKey: ComponentAPIKey) = get(componentAPIKey, T::class.java)
    }

    /**
     * Gets the component API object for key [componentAPIKey] or `null` if there is not one registered for that key.
     * The object returned is cast to type [T] and is `null` if not of the expected type.
     */
    operator fun <T: IComponentAPI> get(componentAPIKey: ComponentAPIKey, clazz: Class<T>): T? {
        val objectFromMap = componentAPIs[componentAPIKey]
        // A missing key and an object of the wrong type both give null, so callers cannot tell the
        // two cases apart.
        return objectFromMap?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
    }

    /**
     * Registers the [componentAPI] for key [componentAPIKey]. If there is already a component API that is
     * registered for the given [componentAPIKey], throws an [Exception].
     */
    @Throws(Exception::class)
    fun register(componentAPIKey: ComponentAPIKey, componentAPI: IComponentAPI) {
        // A duplicate key throws before anything is written, so the first registration for a key
        // is kept.
        if (componentAPIs.containsKey(componentAPIKey))
            throw Exception("An object is already registered for key: $componentAPIKey")
        componentAPIs[componentAPIKey] = componentAPI
    }
}
