/*
 * Turns the device's preferred languages into PELocale values. The tag string is read from
 * LocaleList.getDefault() into a companion cache that every instance shares, and it is reused
 * until updateUserPreferredLanguages is called again. readLocales splits that string and keeps
 * each non-empty tag that parses.
 */
package com.brivitra.patientengagement.core.locales

import android.annotation.SuppressLint
import android.os.LocaleList

class AndroidDeviceLocaleSettings: DeviceLocaleSourceReader {

    companion object {
        private var cachedUserPreferredLanguages: String? = null

        @JvmStatic
        val userPreferredLanguages: String
            @SuppressLint("WrongConstant")
            get() {
                if (cachedUserPreferredLanguages == null) {
                    updateUserPreferredLanguages()
                }
                return cachedUserPreferredLanguages ?: ""
            }

        @SuppressLint("NewApi")
        fun updateUserPreferredLanguages() {
            cachedUserPreferredLanguages = LocaleList.getDefault().toLanguageTags()
        }
    }

    override fun readLocales(): List<PELocale> {
        val locales = arrayListOf<PELocale>()
        // toLanguageTags joins tags with commas, e.g. "en-US,fr-FR"; an empty list gives "", which
        // splits into one empty entry that is then skipped.
        for (localeString in userPreferredLanguages.split(",")) {
            parseAndroidLocaleString(localeString)?.let {
                locales.add(it)
            }
        }
        return locales
    }

    private fun parseAndroidLocaleString(localeString: String): PELocale? {
        return localeString.takeIf { it.isNotEmpty() }?.let { locale ->
            PELocale.fromString(locale)
        }
    }
}
