/*
 * Chooses the app locale by matching the device's preferred locales against the server's allowed
 * list, and falls back to the server default. The constructor calls refresh at once, so both
 * readers are queried during construction. Later refresh calls recompute currentLocale and
 * defaultLocale and audit any change. The list overload of getMatchingAllowedLocale walks device
 * locales in preference order. The single-locale overload then picks the allowed entry for the
 * first device locale that has a match.
 */
package com.brivitra.patientengagement.core.locales

import android.content.Context
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.utilities.AuditUtil

class LocaleSettings(context: Context, private val localeReader: ServerLocaleSourceReader, private val deviceSettingsReader: DeviceLocaleSourceReader) {
    /**
     * Declared before the init block, so it already holds englishUS when refresh compares against
     * it. The first refresh audits a switch whenever the match differs from englishUS.
     */
    var currentLocale: PELocale = PELocale.englishUS
    var defaultLocale: PELocale = PELocale.englishUS

    init {
        refresh(context)
    }

    private fun getMatchingAllowedLocale(deviceLocale: PELocale, allowedLocales: List<PELocale>): PELocale? {
        // An exact match wins over a looser language-and-script match. For example, device fr-CA
        // with allowed [fr-FR, fr-CA] returns fr-CA, not fr-FR.
        if (allowedLocales.contains(deviceLocale)) {
            return deviceLocale
        } else {
            for (allowedLocale in allowedLocales) {
                if (allowedLocale.languageAndScriptMatch(deviceLocale)) {
                    return allowedLocale
                }
            }
        }
        return null
    }

    private fun getMatchingAllowedLocale(deviceLocales: List<PELocale>, allowedLocales: List<PELocale>): PELocale? {
        for (deviceLocale in deviceLocales) {
            for (allowedLocale in allowedLocales) {
                if (deviceLocale.languageAndScriptMatch(allowedLocale)) {
                    // Stops at the first device locale with any language-and-script match, so
                    // later device preferences are never considered, even an exact match.
                    return getMatchingAllowedLocale(deviceLocale, allowedLocales)
                }
            }
        }
        return null
    }

    fun getAllowedLocales(context: Context): List<PELocale> {
        return localeReader.readLocales(context)
    }

    fun getDebugDescription(context: Context, withDevice: Boolean): String {
        val sb: StringBuilder = java.lang.StringBuilder()
        sb.append("Server Allowed Locales: \n")
        sb.append(localeReader.readLocales(context))
        sb.append("\n")
        sb.append("Server Default Locales: \n")
        sb.append(localeReader.readDefaultLocale(context))
        sb.append("\n")
        if (withDevice) {
            sb.append("Device Preferred Locales: \n")
            sb.append(deviceSettingsReader.readLocales())
            sb.append("\n")
        }
        return sb.toString()
    }

    fun match(context: Context, deviceLocales: List<PELocale>): PELocale {
        val serverDefaultLocale = localeReader.readDefaultLocale(context)
        val matchedLocale = getMatchingAllowedLocale(
            deviceLocales,
            localeReader.readLocales(context)
        )
        // if no device locale is in the server-provided list, fall back to the server's default locale
        return matchedLocale ?: serverDefaultLocale
    }

    fun refresh(context: Context) {
        val locales = deviceSettingsReader.readLocales()
        val old = currentLocale
        val new = match(context, locales)
        if (old != new) {
            // The audit runs only when the provider returns a component API. The locale is updated
            // either way.
            ComponentAPIProvider.getComponentAPIProvider().get<IMyChartRefComponentAPI>(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)?.auditToWpr(AuditUtil.LogType.SwitchLocale, AuditUtil.CommandActionType.Put, "From: " + old.code + " switching to: " + new.code, true)
        }
        currentLocale = new
        defaultLocale = localeReader.readDefaultLocale(context)
    }
}
