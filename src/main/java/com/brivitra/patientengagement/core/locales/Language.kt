/*
 * Describes a language by its code and a text direction, and shares constants for the supported
 * languages. Equality and hashing ignore case and ignore textAlignment, so Language("EN") equals
 * english and both have the same hash. When no alignment is given, getTextAlignment derives it
 * from the code.
 */
package com.brivitra.patientengagement.core.locales

data class Language(val code: String, val textAlignment: TextAlignment) {
    constructor(code: String) : this(code, getTextAlignment(code))
    constructor(code: LanguageCodes, textAlignment: TextAlignment) : this(code.code, textAlignment)
    constructor(code: LanguageCodes) : this(code.code)

    override fun equals(other: Any?): Boolean {
        if (other !is Language) return false
        // textAlignment is not compared, so two languages with the same code but different
        // directions are equal.
        return code.equals(other.code, true)
    }

    // Case-insensitive to stay consistent with equals
    override fun hashCode(): Int {
        return code.lowercase().hashCode()
    }

    companion object {
        @JvmStatic
        val arabic = Language(LanguageCodes.ARABIC, TextAlignment.RIGHTTOLEFT)
        @JvmStatic
        val chinese = Language(LanguageCodes.CHINESE)
        @JvmStatic
        val danish = Language(LanguageCodes.DANISH)
        @JvmStatic
        val dutch = Language(LanguageCodes.DUTCH)
        @JvmStatic
        val english = Language(LanguageCodes.ENGLISH)
        @JvmStatic
        val finnish = Language(LanguageCodes.FINNISH)
        @JvmStatic
        val french = Language(LanguageCodes.FRENCH)
        @JvmStatic
        val german = Language(LanguageCodes.GERMAN)
        @JvmStatic
        val norwegian = Language(LanguageCodes.NORWEGIAN)
        @JvmStatic
        val spanish = Language(LanguageCodes.SPANISH)
        @JvmStatic
        val swedish = Language(LanguageCodes.SWEDISH)
        @JvmStatic
        val portuguese = Language(LanguageCodes.PORTUGUESE)
        @JvmStatic
        val russian = Language(LanguageCodes.RUSSIAN)
        @JvmStatic
        val mongolian = Language(LanguageCodes.MONGOLIAN)

        @JvmStatic
        val gibberish = Language(LanguageCodes.GIBBERISH)

        @JvmStatic
        fun getTextAlignment(code: String): TextAlignment {
            // The comparison is case-sensitive, and any other code, unknown ones included, is
            // left-to-right.
            return if (code == LanguageCodes.ARABIC.code) {
                TextAlignment.RIGHTTOLEFT
            } else {
                TextAlignment.LEFTTORIGHT
            }
        }
    }
}
