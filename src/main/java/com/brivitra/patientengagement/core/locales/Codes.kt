package com.brivitra.patientengagement.core.locales

/**
 * ISO 639 codes of the languages that the app has strings for. GIBBERISH is the pseudo-language
 * of internal builds.
 */
enum class LanguageCodes(val code: String) {
    ARABIC("ar"),
    CHINESE("zh"),
    DANISH("da"),
    DUTCH("nl"),
    ENGLISH("en"),
    FINNISH("fi"),
    FRENCH("fr"),
    GERMAN("de"),
    NORWEGIAN("nb"),
    SPANISH("es"),
    SWEDISH("sv"),
    PORTUGUESE("pt"),
    RUSSIAN("ru"),
    MONGOLIAN("mn"),
    GIBBERISH("qps")
}

/**
 * ISO 3166 codes of the regions that locales name. EPIC is the private-use region of the
 * pseudo-language.
 */
enum class RegionCodes(val code: String) {
    AUSTRALIA("AU"),
    BELGIUM("BE"),
    BRAZIL("BR"),
    CANADA("CA"),
    CHINA("CN"),
    DENMARK("DK"),
    FINLAND("FI"),
    FRANCE("FR"),
    GERMANY("DE"),
    IRELAND("IE"),
    LEBANON("LB"),
    NETHERLANDS("NL"),
    NORWAY("NO"),
    SAUDIARABIA("SA"),
    SINGAPORE("SG"),
    SWEDEN("SE"),
    SWITZERLAND("CH"),
    UNITEDARABEMIRATES("AE"),
    UNITEDSTATES("US"),
    UNITEDKINGDOM("GB"),
    RUSSIA("RU"),
    EPIC("XA")
}

/**
 * ISO 15924 codes of the scripts that locales name.
 */
enum class ScriptCodes(val code: String) {
    LATIN("Latn"),
    SIMPLIFIEDCHINESE("Hans"),
    ARABIC("Arab")
}

/**
 * The direction that a language's text reads in.
 */
enum class TextAlignment {
    LEFTTORIGHT,
    RIGHTTOLEFT
}

/**
 * Reads the locales that the device's user prefers, most preferred first.
 */
interface DeviceLocaleSourceReader {
    fun readLocales(): List<PELocale>
}

/**
 * Reads the locales that an organization's server allows, and its default.
 */
interface ServerLocaleSourceReader {
    fun readLocales(context: android.content.Context): List<PELocale>

    fun readDefaultLocale(context: android.content.Context): PELocale
}
