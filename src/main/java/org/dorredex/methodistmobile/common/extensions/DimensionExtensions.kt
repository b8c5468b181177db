/*
 * Converts between dp and pixels using the current display's density.
 */
package org.dorredex.methodistmobile.common.extensions

import android.content.Context
import android.util.DisplayMetrics

fun Int.dpToPx(context: Context) = this * context.resources.displayMetrics.density

/**
 * densityDpi divided by 160 gives the scale. At 480 dpi, 48f px becomes 16f dp.
 */
fun Float.pxToDp(context: Context) = this / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
