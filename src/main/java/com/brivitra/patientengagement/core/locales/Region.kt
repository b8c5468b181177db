/*
 * Wraps a region code string so regions compare without regard to letter case. Named companion
 * constants are built from RegionCodes entries through the secondary constructor. Because equals
 * and hashCode both ignore case, mixed-case codes act as one key in sets and maps.
 */
package com.brivitra.patientengagement.core.locales

/**
 * Class containing codes for a region.
 */
data class Region(val code: String) {
    /**
     * Passes the enum's code string to the primary constructor, so a Region built from a
     * RegionCodes entry equals one built from the same text in any case.
     */
    constructor(code: RegionCodes): this(code.code)
    companion object {
        // @JvmStatic lets Java callers read each constant as a static getter on Region, for
        // example Region.getAustralia().
        @JvmStatic
        val unspecified = Region("")
        @JvmStatic
        val australia = Region(RegionCodes.AUSTRALIA)
        @JvmStatic
        val belgium = Region(RegionCodes.BELGIUM)
        @JvmStatic
        val brazil = Region(RegionCodes.BRAZIL)
        @JvmStatic
        val canada = Region(RegionCodes.CANADA)
        @JvmStatic
        val china = Region(RegionCodes.CHINA)
        @JvmStatic
        val denmark = Region(RegionCodes.DENMARK)
        @JvmStatic
        val finland = Region(RegionCodes.FINLAND)
        @JvmStatic
        val france = Region(RegionCodes.FRANCE)
        @JvmStatic
        val germany = Region(RegionCodes.GERMANY)
        @JvmStatic
        val ireland = Region(RegionCodes.IRELAND)
        @JvmStatic
        val lebanon = Region(RegionCodes.LEBANON)
        @JvmStatic
        val netherlands = Region(RegionCodes.NETHERLANDS)
        @JvmStatic
        val norway = Region(RegionCodes.NORWAY)
        @JvmStatic
        val saudiArabia = Region(RegionCodes.SAUDIARABIA)
        @JvmStatic
        val singapore = Region(RegionCodes.SINGAPORE)
        @JvmStatic
        val sweden = Region(RegionCodes.SWEDEN)
        @JvmStatic
        val switzerland = Region(RegionCodes.SWITZERLAND)
        @JvmStatic
        val unitedArabEmirates = Region(RegionCodes.UNITEDARABEMIRATES)
        @JvmStatic
        val unitedStates = Region(RegionCodes.UNITEDSTATES)
        @JvmStatic
        val unitedKingdom = Region(RegionCodes.UNITEDKINGDOM)
        @JvmStatic
        val russia = Region(RegionCodes.RUSSIA)
        @JvmStatic
        val epic = Region(RegionCodes.EPIC)
    }

    /**
     * Replaces the equality the data class would generate. Null and non-Region arguments are
     * unequal, and codes are compared ignoring case, so Region("ab") equals Region("AB").
     */
    override fun equals(other: Any?): Boolean {
        val otherRegion = other as? Region ?: return false
        return this.code.equals(otherRegion.code, ignoreCase = true)
    }

    // Case-insensitive to stay consistent with equals
    override fun hashCode() = code.lowercase().hashCode()
}
