/*
 * Holds a locale as language, region and script values, parses BCP 47-style strings into it and
 * renders it back as tag strings or a java Locale. Parsing in fromString normalises case and
 * accepts the script and region in either order. The code and commandCode strings are built once
 * on first use, and equality and hashing compare code without regard to case. hasMobileStrings
 * checks this locale against getTranslatedLocales, whose list can grow on internal builds. The
 * matching ignores the region.
 */
package com.brivitra.patientengagement.core.locales

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import java.util.Locale

/**
 * A class to consolidate the components of a locale. It includes all the information which will go into building out a
 * Locale object when needed
 * @param language The language component of this Locale
 * @param region The region component of this Locale. This is an optional field.
 * @param script The script component of this Locale. This is an optional field.
 */
data class PELocale(val language: Language, val region: Region = Region.unspecified, val script: Script = Script.unspecified){
    companion object {
        @JvmStatic
        val englishUS = PELocale(Language.english, Region.unitedStates)
        @JvmStatic
        val englishGB = PELocale(Language.english, Region.unitedKingdom)
        @JvmStatic
        val arabicSA = PELocale(Language.arabic, Region.saudiArabia)
        @JvmStatic
        val arabicAE = PELocale(Language.arabic, Region.unitedArabEmirates)
        @JvmStatic
        val arabicLB = PELocale(Language.arabic, Region.lebanon)
        @JvmStatic
        val german = PELocale(Language.german, Region.germany)
        @JvmStatic
        val mongolianUS = PELocale(Language.mongolian, Region.unitedStates)
        @JvmStatic
        val gibberish = PELocale(Language.gibberish, Region.epic)
        @JvmStatic
        val russian = PELocale(Language.russian, Region.russia)
        /**
         * Only the language is set here, so the region and script take their unspecified defaults.
         */
        @JvmStatic
        val unspecified = PELocale(Language("Unspecified"))


        /**
         * Creates a PE Locale object from an IETF BCP 47-compliant string
         */
        @JvmStatic
        fun fromString(string: String) : PELocale {
            // For bcp 47 format en-AU-scrips -> en-Scrips-AU
            return if (string == gibberish.code){
                // Input equal to the gibberish locale's code becomes mongolianUS rather than being
                // parsed.
                mongolianUS
            } else {
                val bcpStringList = string.split("-")
                // Splitting an empty string yields one empty element, so empty input falls back to
                // englishUS.
                if (bcpStringList.size == 1 && bcpStringList[0].isEmpty()) {
                    englishUS
                } else {
                    // The language is lowercased. The script below is title-cased, so "hANT"
                    // becomes "Hant", and the region is uppercased.
                    val language = Language(bcpStringList[0].lowercase())
                    val script: Script
                    val region: Region
                    if (bcpStringList.size == 2) {
                        if (bcpStringList[1].length == 4) {
                            region = Region.unspecified
                            script = Script(bcpStringList[1].lowercase().replaceFirstChar { it.uppercase() })
                        } else if (bcpStringList[1].length == 2) {
                            region = Region(bcpStringList[1].uppercase())
                            script = Script.unspecified
                        } else {
                            region = Region.unspecified
                            script = Script.unspecified
                        }
                    } else if (bcpStringList.size >= 3) {
                        // Either order is accepted, e.g. zh-TW-Hant or zh-Hant-TW
                        if (bcpStringList[2].length == 4) {
                            region = Region(bcpStringList[1].uppercase())
                            script = Script(bcpStringList[2].lowercase().replaceFirstChar { it.uppercase() })
                        } else {
                            region = Region(bcpStringList[2].uppercase())
                            script = Script(bcpStringList[1].lowercase().replaceFirstChar { it.uppercase() })
                        }
                    } else {
                        region = Region.unspecified
                        script = Script.unspecified
                    }
                    PELocale(language, region, script)
                }
            }
        }

        /**
         * @param stringArr A string list of bcp47 strings
         */
        @JvmStatic
        fun fromStringArray(stringArr : List<String>) : List<PELocale> {
            // Each string is parsed on its own, so order and duplicates are kept.
            return stringArr.map{ fromString(it) }
        }

        /**
         * Creates a PELocale from the components of a java [Locale].
         */
        @JvmStatic
        fun fromLocale(locale: Locale) : PELocale {
            // The java Locale components are copied as they are, with no case changes and no check
            // against the unspecified values.
            return PELocale(Language(locale.language), Region(locale.country), Script(locale.script))
        }

        /**
         * This list of [PELocale] represents the locales that we have strings for
         */
        @JvmStatic
        fun getTranslatedLocales(): List<PELocale> {
            // A new list is built on each call, so the internal-build check runs every time.
            val locales = arrayListOf(
                PELocale(Language.arabic),
                PELocale(Language.danish),
                PELocale(Language.german),
                PELocale(Language.german, Region.switzerland),
                PELocale(Language.english, Region.unitedStates),
                PELocale(Language.english, Region.australia),
                PELocale(Language.english, Region.unitedKingdom),
                PELocale(Language.english, Region.ireland),
                PELocale(Language.english, Region.singapore),
                PELocale(Language.spanish),
                PELocale(Language.finnish),
                PELocale(Language.french),
                PELocale(Language.french, Region.canada),
                PELocale(Language.french, Region.belgium),
                PELocale(Language.norwegian),
                PELocale(Language.dutch),
                PELocale(Language.portuguese),
                PELocale(Language.swedish),
                PELocale(Language.chinese, script = Script.simplifiedChinese)
            )
            // Internal builds also offer the test languages
            ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.let {
                // The test languages are added only when the application component is present and
                // reports an internal build.
                if (it.isInternalBuild) {
                    locales.add(PELocale(Language.mongolian))
                    locales.add(PELocale(Language.gibberish))
                }
            }

            return locales
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PELocale) {
            return false
        }

        // Because the comparison ignores case, "en-us" and "en-US" codes count as equal. This
        // replaces the data-class equality over the three fields.
        return code.equals(other.code, true)
    }

    override fun hashCode(): Int {
        // The code is lowercased before hashing so that locales equal under the case-insensitive
        // equals get the same hash.
        return code.lowercase().hashCode()
    }

    override fun toString(): String = code

    /**
     * The code is computed once per instance, in the order language, script, region: zh, Hant and
     * TW give "zh-Hant-TW".
     */
    val code : String by lazy { constructLocaleCode() }

    private fun constructLocaleCode() : String {
        var result = language.code
        if (script != Script.unspecified) {
            result += "-${script.code}"
        }

        if (region != Region.unspecified) {
            result += "-${region.code}"
        }

        return result
    }

    val textAlignment : TextAlignment
        get() = language.textAlignment

    /**
     * Like [code], but with the region placed before the script.
     */
    val commandCode : String by lazy { constructCommandCode() }

    private fun constructCommandCode() : String {
        var result = language.code
        // The region comes before the script, so the same zh, Hant and TW give "zh-TW-Hant".
        if (region != Region.unspecified) {
            result += "-${region.code}"
        }
        if (script != Script.unspecified) {
            result += "-${script.code}"
        }
        return result
    }

    fun languageAndScriptMatch(locale : PELocale) : Boolean {
        // The region is never compared. The result is true when both scripts are equal, including
        // both unspecified, and the languages are equal. So de-CH matches a plain German locale.
        return if (script == Script.unspecified && locale.script == Script.unspecified || script == locale.script) {
            language == locale.language
        } else {
            false
        }
    }

    fun toLocale() : Locale {
        // Locale.Builder throws IllformedLocaleException for ill-formed language, script or region
        // values. Unspecified parts are skipped so they are never passed to it.
        val builder = Locale.Builder()
        builder.setLanguage(language.code)
        if (script != Script.unspecified) {
            builder.setScript(script.code)
        }
        if (region != Region.unspecified) {
            builder.setRegion(region.code)
        }
        return builder.build()
    }

    val isArabicLang : Boolean by lazy { language == Language.arabic }

    /**
     * Whether a translated locale shares this locale's language and script.
     */
    val hasMobileStrings : Boolean by lazy { checkHasMobileStrings() }
    /**
     * The translated list is fetched once per instance on first use, so later changes to
     * internal-build status do not affect an instance that has already computed it.
     */
    private val translatedStringLocales : List<PELocale> by lazy { getTranslatedLocales() }
    private fun checkHasMobileStrings() : Boolean {
        var result = false
        // Stops at the first match. A zh locale with no script matches nothing here, because the
        // only Chinese entry carries the simplified script.
        for (mobileStringLocale in translatedStringLocales){
            if (this.languageAndScriptMatch(mobileStringLocale)) {
                result = true
                break
            }
        }

        return result
    }
}
