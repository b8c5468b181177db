/*
 * Parses pipe-separated in-app navigation paths into enum targets. splitPath turns a path into
 * trimmed segments, the first segment maps case-insensitively to a top module, the second to an
 * appointment area, and the third may hold a quoted search term. Each lookup returns null or an
 * empty string when its segment is missing or unrecognized.
 */
package org.dorredex.methodistmobile.common.navigation

import java.util.Locale

/**
 * Parses in-app navigation paths whose segments are separated by `|`.
 */
object InAppNavigationHelper {

    enum class NavigationTopModule {
        VUC,
        VHC,
        Appointment,
        Location,
        MyChart,
        FAQ,
    }

    enum class AreaInAppointment {
        FAD,
        Imaging,
        SameDay,
    }

    fun splitPath(path: String): List<String> {
        val out = mutableListOf<String>()
        // Trailing empty segments are removed before counting, e.g. "a|b||" gives a and b.
        val segments = Regex("\\|").split(path).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (segments.size > 1) {
            for (segment in segments) {
                val t = segment.trim()
                // Stops at the first blank segment, keeping the segments before it
                if (t.isEmpty()) return out
                out.add(t)
            }
            return out
        }
        // With a single segment the whole trimmed path is kept, e.g. " VUC " gives VUC.
        out.add(path.trim())
        return out
    }

    fun topModuleFromPaths(paths: List<String>): NavigationTopModule? {
        // Only the first segment is examined; an empty list gives null.
        val t = paths.getOrNull(0) ?: return null
        return when {
            t.equals("VUC", ignoreCase = true) -> NavigationTopModule.VUC
            t.equals("VHC", ignoreCase = true) -> NavigationTopModule.VHC
            t.equals("Appointment", ignoreCase = true) -> NavigationTopModule.Appointment
            t.equals("MyChart", ignoreCase = true) -> NavigationTopModule.MyChart
            t.equals("Location", ignoreCase = true) -> NavigationTopModule.Location
            t.equals("FAQ", ignoreCase = true) -> NavigationTopModule.FAQ
            else -> null
        }
    }

    private fun areaFromSegments(paths: List<String>): AreaInAppointment? {
        if (paths.size <= 1) return null
        val t = paths[1]
        return when {
            t.equals("FAD", ignoreCase = true) -> AreaInAppointment.FAD
            t.equals("Imaging", ignoreCase = true) -> AreaInAppointment.Imaging
            t.equals("SameDay", ignoreCase = true) -> AreaInAppointment.SameDay
            else -> null
        }
    }

    fun areaInAppointment(path: String): AreaInAppointment? = areaFromSegments(splitPath(path))

    /**
     * Returns the quoted search term from the third path segment, or an empty string.
     */
    fun searchTermFromPath(path: String): String {
        val segs = splitPath(path)
        if (segs.size <= 2) return ""
        val att = segs[2]
        // The third segment must contain search in any letter case, otherwise no term is returned.
        if (!att.lowercase(Locale.getDefault()).contains("search")) return ""
        // The first quoted text lands at index 1, e.g. search "knee pain" splits into search, knee
        // pain and an empty piece; the trailing empty piece is cut and knee pain is returned.
        val parts = Regex("\"").split(att)
        val last = parts.indexOfLast { it.isNotEmpty() }
        if (last < 0) return ""
        val trimmed = parts.take(last + 1)
        return if (trimmed.size >= 2) trimmed[1] else ""
    }
}
