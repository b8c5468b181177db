/*
 * Turns a string into a Spanned with clickable links found by the system text classifier, off the
 * calling thread. On empty input, failure or links not applied it falls back to unstyled text.
 */
package org.dorredex.methodistmobile.common.extensions

import android.content.Context
import android.os.LocaleList
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextLinks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * The receiver is used only through the text default, so passing text overrides it.
 */
suspend fun String.linkifyAsync(context: Context, text: String = this, ioDispatcher: kotlinx.coroutines.CoroutineDispatcher = Dispatchers.IO): Spanned = withContext(ioDispatcher) {
    // Empty text returns at once, without contacting the classifier service.
    if (text.isEmpty()) {
        return@withContext SpannedString("")
    }
    val textClassificationManager = context.getSystemService(Context.TEXT_CLASSIFICATION_SERVICE) as TextClassificationManager
    val textClassifier = textClassificationManager.getTextClassifier()
    try {
        val textLinksRequest = TextLinks.Request.Builder(text)
            .setDefaultLocales(LocaleList.getDefault())
            .build()
        val textLinks = textClassifier.generateLinks(textLinksRequest)
        val spannable: Spannable = SpannableString(text)
        // The replace strategy drops existing spans in the range, and each link becomes a
        // TextLinkSpan.
        val applyStatus = textLinks.apply(spannable, TextLinks.APPLY_STRATEGY_REPLACE) {
            span -> TextLinks.TextLinkSpan(span)
        }
        // A status of 0 means the links were applied to the spannable
        if (applyStatus == TextLinks.STATUS_LINKS_APPLIED) {
            spannable
        } else SpannedString(text)
    } catch (throwable: Throwable) {
        Timber.e(throwable)
        SpannedString(text)
    }
}
