/*
 * Turns a plain string into a SpannableString with clickable links for the chosen Linkify mask,
 * plus a phone link over the first "911" in the text. getSpannableText runs its steps in a fixed
 * order: it linkifies, swaps every URLSpan for a subclass drawn without underline, and adds bold
 * over linked ranges only when the mask is exactly WEB_URLS. The swap must come after all links
 * exist, including the 911 one, so that no link keeps the default underline.
 */
package org.elroro.services.virtualvisit.video.fragment.uiviews

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.core.text.util.LinkifyCompat

class BetterLinkify @JvmOverloads constructor(
    private val text: String = "",
    private val mask: Int = Linkify.WEB_URLS
) {

    private fun linkifyWithEmergency(linkedMessage: SpannableString, mask: Int) {
        LinkifyCompat.addLinks(linkedMessage, mask)

        val emergencyText = "911"
        // Only the first occurrence is linked, because indexOf returns the earliest match; indices
        // from text line up with the spannable built from the same string.
        if (text.contains(emergencyText)) {
            val headStartIndex = text.indexOf(emergencyText)
            val tailEndIndex = headStartIndex + emergencyText.length
            linkedMessage.setSpan(
                URLSpanNoUnderline("tel:911"),
                headStartIndex,
                tailEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun replaceUrlSpans(spannableString: SpannableString) {
        val spans =
            spannableString.getSpans(0, spannableString.length, android.text.style.URLSpan::class.java)
        spans.forEach { span ->
            val start = spannableString.getSpanStart(span)
            val end = spannableString.getSpanEnd(span)
            // Each span is removed before its replacement is set on the same start and end with
            // the same URL, so links are not doubled.
            spannableString.removeSpan(span)
            val url = span.url
            spannableString.setSpan(URLSpanNoUnderline(url), start, end, 0)
        }
    }

    fun getSpannableText(): SpannableString {
        val spannableString = SpannableString(text)
        linkifyWithEmergency(spannableString, mask)
        replaceUrlSpans(spannableString)
        if (mask == Linkify.WEB_URLS) {
            boldLinks(spannableString)
        }
        return spannableString
    }

    private fun boldLinks(spannableString: SpannableString) {
        var startIndex = 0
        // Walks the text from one URLSpan boundary to the next and bolds each range that lies
        // inside a URLSpan, so in "see example.com" only the link text turns bold.
        while (startIndex < spannableString.length) {
            val endIndex = spannableString.nextSpanTransition(
                startIndex,
                spannableString.length,
                URLSpan::class.java
            )
            val urlLinks = spannableString.getSpans(startIndex, endIndex, URLSpan::class.java)
            if (!urlLinks.isNullOrEmpty()) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            startIndex = endIndex
        }
    }

    /**
     * Keeps URLSpan's click and link colour behaviour, then turns the underline off after the
     * parent has set it.
     */
    private class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
