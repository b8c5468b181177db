/*
 * Exposes color helpers as a Kotlin object with @JvmStatic entry points, so Java callers can use
 * them without an instance. Every method except getColorOrNull forwards its arguments unchanged to
 * ColorUtilLegacy and returns its result. getColorOrNull resolves a color resource itself and
 * turns any failure into null instead of throwing.
 */
package com.brivitra.patientengagement.core.utilities.color

import android.content.Context

import androidx.annotation.ColorRes

import com.brivitra.patientengagement.core.compat.getColorCompat

/**
 * Utility class for colors.
 */
@Suppress("unused")
object ColorUtil {

    /**
     * @see com.brivitra.patientengagement.core.utilities.color.ColorUtilLegacy.applyTransparency
     */
    @JvmStatic
    fun applyTransparency(
        overlayColor: Int,
        backgroundColor: Int,
        alpha: Float
    ): Int = ColorUtilLegacy.applyTransparency(overlayColor, backgroundColor, alpha)

    /**
     * @see com.brivitra.patientengagement.core.utilities.color.ColorUtilLegacy.argb
     */
    @JvmStatic
    fun argb(
        alpha: Int,
        red: Int,
        green: Int,
        blue: Int
    ): Int = ColorUtilLegacy.argb(alpha, red, green, blue)

    /**
     * Returns null when the context is null, when its resources are null, or when resolving the ID
     * throws. runCatching catches every throwable, so a caller receiving null cannot tell these
     * cases apart and must supply its own fallback color.
     */
    @JvmStatic
    fun getColorOrNull(context: Context?, @ColorRes colorResId: Int): Int? = runCatching {
        context?.resources?.getColorCompat(colorResId)
    }.getOrNull()

    /**
     * @see com.brivitra.patientengagement.core.utilities.color.ColorUtilLegacy.getContrastingTextColor
     */
    @JvmStatic
    fun getContrastingTextColor(
        context: Context,
        @ColorRes colorResId: Int
    ): Int = ColorUtilLegacy.getContrastingTextColor(context, colorResId)

    /**
     * @see com.brivitra.patientengagement.core.utilities.color.ColorUtilLegacy.getTintedColor
     */
    @JvmStatic
    fun getTintedColor(
        color: Int,
        saturation: Float,
        brightness: Float
    ): Int = ColorUtilLegacy.getTintedColor(color, saturation, brightness)

    /**
     * @see com.brivitra.patientengagement.core.utilities.color.ColorUtilLegacy.isContrastingTextColorDark
     */
    @JvmStatic
    fun isContrastingTextColorDark(
        context: Context,
        @ColorRes colorResId: Int
    ): Boolean = ColorUtilLegacy.isContrastingTextColorDark(context, colorResId)

    /**
     * @see com.brivitra.patientengagement.core.utilities.color.ColorUtilLegacy.lighten
     */
    @JvmStatic
    fun lighten(
        color: Int,
        factor: Float
    ): Int = ColorUtilLegacy.lighten(color, factor)

    /**
     * @see com.brivitra.patientengagement.core.utilities.color.ColorUtilLegacy.parseRGBAString
     */
    @JvmStatic
    fun parseRGBAString(rgbaString: String?): Int? = ColorUtilLegacy.parseRGBAString(rgbaString)

    /**
     * @see com.brivitra.patientengagement.core.utilities.color.ColorUtilLegacy.saturate
     */
    @JvmStatic
    fun saturate(
        color: Int,
        factor: Float
    ): Int = ColorUtilLegacy.saturate(color, factor)
}
