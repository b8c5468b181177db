/*
 * Wraps SharedPreferences with typed getters and setters keyed by string. Each write opens its own
 * editor and commits with apply(), which saves asynchronously, so several puts in a row are
 * separate edits. Dates are stored as ISO local-date strings (yyyy-MM-dd), so putLocalDate and
 * getLocalDate round-trip each other.
 */
package org.dorredex.methodistmobile.common

import android.content.SharedPreferences
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import timber.log.Timber

/**
 * Mini-client for SharedPreferences.
 */
class PreferenceStore(private val preferences: SharedPreferences) {

    fun hasKey(key: String) : Boolean {
        return preferences.contains(key)
    }

    fun getBoolean(key: String?, default: Boolean): Boolean {
        return preferences.getBoolean(key, default)
    }

    fun putBoolean(key: String?, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String?, default: Int): Int {
        return preferences.getInt(key, default)
    }

    fun getLocalDate(key: String, default: LocalDate?): LocalDate? {
        // A missing key and an empty stored string both return the default. A string that fails to
        // parse is logged and also yields the default, so this never throws on bad stored data.
        preferences.getString(key, "").let {
            if (it.isNullOrEmpty()) {
                return default
            }
            return runCatching {
                LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE)
            }.onFailure { error ->
                Timber.e(error)
            }.getOrDefault(default)
        }
    }

    fun putLocalDate(key: String, value: LocalDate) {
        val saveValue = value.format(DateTimeFormatter.ISO_LOCAL_DATE)
        preferences.edit().putString(key, saveValue).apply()
    }

    /**
     * Returns the given default set when the key is absent.
     */
    fun getStringSet(key: String, default: Set<String>): Set<String>? {
        return preferences.getStringSet(key, default)
    }

    fun putStringSet(key: String, value: Set<String>) {
        preferences.edit().putStringSet(key, value).apply()
    }

    fun getString(key: String, default: String): String? {
        return preferences.getString(key, default)
    }

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * Removing a key that is not present leaves the stored values unchanged.
     */
    fun remove(key: String?) {
        val editor = preferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Exposes the permission-check key through a getter so callers use one shared key string
     * instead of repeating the constant.
     */
    companion object {
        private const val LOCATION_PERMISSION_CHECKED_KEY = "key.location_permission_checked"

        /**
         * Key marking that the location permission was checked.
         */
        fun getLocationPermissionKey(): String {
            return LOCATION_PERMISSION_CHECKED_KEY
        }
    }
}
