/*
 * Wraps a script code string, with companion constants built from ScriptCodes entries. Equality
 * and hashing both ignore case, so codes that differ only in letter case act as one value.
 */
package com.brivitra.patientengagement.core.locales

/**
 * Class containing codes for a script.
 */
data class Script(val code: String) {
    constructor(code: ScriptCodes): this(code.code)
    companion object {
        @JvmStatic
        val unspecified = Script("")
        @JvmStatic
        val latin = Script(ScriptCodes.LATIN)
        @JvmStatic
        val simplifiedChinese = Script(ScriptCodes.SIMPLIFIEDCHINESE)
        @JvmStatic
        val arabic = Script(ScriptCodes.ARABIC)
    }

    /**
     * Null and non-Script arguments are never equal; Script("ab") equals Script("AB").
     */
    override fun equals(other: Any?): Boolean {
        val otherScript = other as? Script ?: return false
        return this.code.equals(otherScript.code, ignoreCase = true)
    }

    // Case-insensitive to stay consistent with equals
    override fun hashCode() = code.lowercase().hashCode()
}
