package com.brivitra.patientengagement.homepage.itemfeed.viewholders.viewpager

import android.content.Context
import androidx.core.graphics.ColorUtils
import com.brivitra.patientengagement.core.session.IPEPerson

/**
 * The person's colour for text on a light card: their own colour, or dark grey when that colour is too light to read.
 */
fun IPEPerson.getTextColor(context: Context): Int {
    val color = getColor(context)
    return if (ColorUtils.calculateLuminance(color) > 0.6) 0xFF212121.toInt() else color
}
