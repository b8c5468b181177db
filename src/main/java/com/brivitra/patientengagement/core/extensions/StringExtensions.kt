package com.brivitra.patientengagement.core.extensions

import android.content.Context
import androidx.annotation.StringRes
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.utilities.LocaleUtil

/**
 * This string after the given prefix.
 */
fun String.prepending(prefix: String): String = prefix + this

/**
 * This string filled into the label string (a "%1$s" format) taken in the given locale, as the
 * reportable issue labels its values.
 */
fun String.labeledWith(context: Context, @StringRes labelResId: Int, locale: PELocale): String =
    LocaleUtil.getLocalizedResources(context, locale).getString(labelResId, this)
