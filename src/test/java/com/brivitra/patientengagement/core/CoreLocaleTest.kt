/*
 * Checks locale handling: PELocale parses a code into a display code and a command code, gives US
 * English for an empty code, and reports text direction and whether app strings exist.
 * LocaleSettings then picks the current locale by comparing the device's ordered list with the
 * organization's list, and uses the organization's default when nothing matches.
 */
package com.brivitra.patientengagement.core

import android.content.Context
import com.brivitra.patientengagement.core.locales.DeviceLocaleSourceReader
import com.brivitra.patientengagement.core.locales.Language
import com.brivitra.patientengagement.core.locales.LocaleSettings
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.locales.Region
import com.brivitra.patientengagement.core.locales.ServerLocaleSourceReader
import com.brivitra.patientengagement.core.locales.TextAlignment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/**
 * Reading locale codes and matching the device's languages with the organization's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreLocaleTest {

    @Test
    fun codesAreReadAndWritten() {
        val chinese = PELocale.fromString("zh-Hans-CN")
        assertEquals("zh-Hans-CN", chinese.code)
        // The command form puts the region before the script, and parsing that form gives back an
        // equal locale.
        assertEquals("zh-CN-Hans", chinese.commandCode)
        assertEquals(chinese, PELocale.fromString(chinese.commandCode))
        // An empty code does not fail; it parses to the US English locale.
        assertEquals(PELocale.englishUS, PELocale.fromString(""))
        assertEquals(TextAlignment.RIGHTTOLEFT, PELocale.fromString("ar-SA").textAlignment)
        // Languages and regions compare ignoring case, and so do their hash codes
        assertEquals(setOf(Language("en")), setOf(Language("EN")))
        assertEquals(setOf(Region("us")), setOf(Region("US")))
        assertTrue(PELocale.fromString("fr-CA").hasMobileStrings)
    }

    @Test
    fun deviceLocaleIsMatchedWithTheServersList() {
        // Answers with a fixed organization list of en-US and fr-FR, with en-US as its default.
        val server = object : ServerLocaleSourceReader {
            override fun readLocales(context: Context) = listOf(PELocale.fromString("en-US"), PELocale.fromString("fr-FR"))
            override fun readDefaultLocale(context: Context) = PELocale.englishUS
        }
        fun settings(vararg device: String) = LocaleSettings(RuntimeEnvironment.getApplication(), server, object : DeviceLocaleSourceReader {
            override fun readLocales() = device.map { PELocale.fromString(it) }
        })
        // Neither device code is on the list, yet fr-CA leads to fr-FR, so a match on language
        // alone is taken before the default.
        assertEquals("fr-FR", settings("de-DE", "fr-CA").currentLocale.code)
        // With no language in common, the organization's default, en-US, is used.
        assertEquals("en-US", settings("de-DE").currentLocale.code)
    }
}
