/*
 * Wraps a SharedPreferences instance so each getter falls back to a caller-given default and each
 * putter opens its own editor, writes one key and saves it straight away.
 */
package org.elroro.dal.cache

import android.content.SharedPreferences

class SecuredPreferences(private val preferences: SharedPreferences) {

    @Suppress("unused")
    fun clear() {
        preferences.edit().clear().apply()
    }

    fun getBoolean(key: String, defaultVal: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultVal)
    }

    @Suppress("unused")
    fun containsKey(key: String): Boolean {
        return preferences.contains(key)
    }

    fun getInt(key: String, defaultVal: Int): Int {
        return preferences.getInt(key, defaultVal)
    }

    fun getLong(key: String, defaultVal: Long): Long {
        return preferences.getLong(key, defaultVal)
    }

    fun getString(key: String, defaultVal: String): String {
        // getString can still return null for a stored null, so the elvis falls back to defaultVal
        // to keep the return type non-null.
        return preferences.getString(key, defaultVal) ?: defaultVal
    }

    fun putBoolean(key: String, value: Boolean) {
        with(preferences.edit()) {
            putBoolean(key, value)
            // commit writes synchronously on the calling thread, whereas putInt, putLong and clear
            // call apply, which saves in the background.
            commit()
        }
    }

    fun putInt(key: String, value: Int) {
        with(preferences.edit()) {
            putInt(key, value)
            apply()
        }
    }

    fun putLong(key: String, value: Long) {
        with(preferences.edit()) {
            putLong(key, value)
            apply()
        }
    }

    fun putString(key: String, value: String) {
        with(preferences.edit()) {
            putString(key, value)
            commit()
        }
    }

    companion object {
        const val uniqueId: String = "855CF034-1305-481F-8239-3F7F2749C286"
    }
}
