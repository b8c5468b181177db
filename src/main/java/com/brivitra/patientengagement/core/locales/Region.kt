package com.brivitra.patientengagement.core.locales

/**
 * Class containing codes for a region.
 */
data class Region(val code: String) {
    /**
     * Lets callers pass a RegionCodes entry; only its code string is kept, so equality depends on
     * that string alone.
     */
    constructor(code: RegionCodes): this(code.code)
    companion object {
        // JvmStatic gives Java callers a static getter such as Region.getAustralia(), so they need
        // not go through Companion.
        @JvmStatic
        val Unspecified = Region("")
        @JvmStatic
        val Australia = Region(RegionCodes.AUSTRALIA)
        @JvmStatic
        val Belgium = Region(RegionCodes.BELGIUM)
        @JvmStatic
        val Brazil = Region(RegionCodes.BRAZIL)
        @JvmStatic
        val Canada = Region(RegionCodes.CANADA)
        @JvmStatic
        val China = Region(RegionCodes.CHINA)
        @JvmStatic
        val Denmark = Region(RegionCodes.DENMARK)
        @JvmStatic
        val Finland = Region(RegionCodes.FINLAND)
        @JvmStatic
        val France = Region(RegionCodes.FRANCE)
        @JvmStatic
        val Germany = Region(RegionCodes.GERMANY)
        @JvmStatic
        val Ireland = Region(RegionCodes.IRELAND)
        @JvmStatic
        val Lebanon = Region(RegionCodes.LEBANON)
        @JvmStatic
        val Netherlands = Region(RegionCodes.NETHERLANDS)
        @JvmStatic
        val Norway = Region(RegionCodes.NORWAY)
        @JvmStatic
        val SaudiArabia = Region(RegionCodes.SAUDIARABIA)
        @JvmStatic
        val Singapore = Region(RegionCodes.SINGAPORE)
        @JvmStatic
        val Sweden = Region(RegionCodes.SWEDEN)
        @JvmStatic
        val Switzerland = Region(RegionCodes.SWITZERLAND)
        @JvmStatic
        val UnitedArabEmirates = Region(RegionCodes.UNITEDARABEMIRATES)
        @JvmStatic
        val UnitedStates = Region(RegionCodes.UNITEDSTATES)
        @JvmStatic
        val UnitedKingdom = Region(RegionCodes.UNITEDKINGDOM)
        @JvmStatic
        val Russia = Region(RegionCodes.RUSSIA)
        @JvmStatic
        val Epic = Region(RegionCodes.EPIC)
    }

    /**
     * Codes compare ignoring case, so Region("us") equals Region("US"); this replaces the
     * case-sensitive equality a data class would generate.
     */
    override fun equals(other: Any?): Boolean {
        // Null or any object that is not a Region is never equal.
        val otherRegion = other as? Region ?: return false
        return this.code.equals(otherRegion.code, ignoreCase = true)
    }

    // Case-insensitive to stay consistent with equals
    override fun hashCode() = code.lowercase().hashCode()
}
