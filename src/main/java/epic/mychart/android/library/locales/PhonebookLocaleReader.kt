/*
 * Supplies a server's default and allowed locales. In a branded app with a current web server,
 * both come from that server's branded settings. Otherwise they are parsed from the phonebook
 * entry: the allowed languages are a comma-separated list, and the formatter locale supplies one
 * region that every resulting locale shares.
 */
package epic.mychart.android.library.locales

import android.content.Context

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.locales.Language
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.locales.Region
import com.brivitra.patientengagement.core.locales.Script
import com.brivitra.patientengagement.core.locales.ServerLocaleSourceReader

import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.prelogin.WebServer

/**
 * Returns allowed languages and default language from the branded web server or the phonebook
 *
 */
class PhonebookLocaleReader(private val phonebookEntry: IAuthenticationComponentAPI.IPhonebookEntry): ServerLocaleSourceReader {
    override fun readDefaultLocale(context: Context): PELocale {
        // In a branded app with a current web server, use its branded default locale
        if (MyChartManager.isBrandedApp() && WebServer.getCurrentServer() != null) {
            val webServer = WebServer.getCurrentServer()
            return PELocale.fromString(
                webServer.getBrandedDefaultLocale(context)
            )
        }

        // otherwise use the phonebook locales
        val defaultLanguageCode = phonebookEntry.defaultLanguage
        val regionCode = phonebookEntry.formatterLocale

        // The region falls back to Region.unitedStates when the formatter locale has no
        // hyphen-separated second part.
        val region = parseRegion(regionCode)

        return when {
            // An empty phonebook default language yields PELocale.englishUS and ignores the parsed
            // region; any other code is paired with that region.
            defaultLanguageCode.isEmpty() -> {
                PELocale.englishUS
            }
            else -> {
                PELocale(
                    Language(defaultLanguageCode),
                    region
                )
            }
        }
    }

    override fun readLocales(context: Context): List<PELocale> {
        // In a branded app with a current web server, use its branded allowed locales
        if (MyChartManager.isBrandedApp() && WebServer.getCurrentServer() != null) {
            val webServer = WebServer.getCurrentServer()
            return PELocale.fromStringArray(
                webServer.getBrandedAllowedLocales(context)
            )
        }

        // otherwise use the phonebook locales
        val languagesRaw = phonebookEntry.allowedLanguages
        val languages = parseLanguages(languagesRaw)
        val region = parseRegion(phonebookEntry.formatterLocale)

        return buildLocales(languages, region)
    }

    /**
     * Drops empty entries from stray commas, e.g. "en,,es" gives en and es; an empty string splits
     * into one empty entry, which is filtered out, so the list falls back to Language.english.
     */
    private fun parseLanguages(allowedLanguages: String): List<Language> =
        allowedLanguages
            .split(",")
            .filter { it.isNotEmpty() }
            .map { Language(it) }
            .ifEmpty { listOf(Language.english) }

    /**
     * Takes the second hyphen-separated part as the region, e.g. "en-US" gives US and "es-MX-x"
     * gives MX; a value with no hyphen, including an empty string, gives Region.unitedStates.
     */
    private fun parseRegion(formatterLocale: String): Region {
        val parts = formatterLocale.split("-")

        return if (parts.size < 2) {
            Region.unitedStates
        } else {
            Region(parts[1])
        }
    }

    private fun buildLocales(
        languages: List<Language>,
        region: Region
    ): List<PELocale> {
        return languages.map { language ->
            if (language == Language.chinese) {
                PELocale(
                    language,
                    region,
                    Script.simplifiedChinese
                )
            } else {
                PELocale(
                    language,
                    region
                )
            }
        }
    }
}
