package org.elroro.exts

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import org.elroro.services.virtualvisit.models.Conference
import org.koin.core.Koin

/**
 * Koin property key under which the current conference is stored as JSON.
 */
private const val CONFERENCE_PROPERTY_KEY = "ElroRoSDK_Conference"

/**
 * Reads a Koin property holding JSON and deserializes it into [T].
 * Returns null when the property is missing, empty or cannot be parsed.
 */
inline fun <reified T> Koin.getPropertyTyped(key: String): T? {
    val propertyJson = getProperty<String>(key)
    var objectInstance: T? = null

    // Both a missing property and an empty one, which is how a cleared conference is saved, give
    // null.
    if (propertyJson?.isNotEmpty() == true) {
        try {
            // The anonymous TypeReference keeps the reified T, so generic types such as lists keep
            // their element type.
            objectInstance = get<ObjectMapper>().readValue(propertyJson, object : TypeReference<T>() {})
        } catch (e: Exception) {
            //fail silently
        }
    }
    return objectInstance
}

/**
 * Serializes [objectInstance] to JSON and stores it as a Koin property under [key].
 */
inline fun <reified T> Koin.setPropertyTyped(key: String, objectInstance: T) {
    val json = get<ObjectMapper>().writeValueAsString(objectInstance)
    setProperty(key, json)
}

internal fun Koin.getConferenceProperty(): Conference? = getPropertyTyped<Conference>(CONFERENCE_PROPERTY_KEY)

internal fun Koin.saveConferenceProperty(conference: Conference?) {
    // A null conference is stored as an empty string, which reads back as null.
    conference?.let { setPropertyTyped<Conference>(CONFERENCE_PROPERTY_KEY, it) }
        ?: setProperty(CONFERENCE_PROPERTY_KEY, "")
}
