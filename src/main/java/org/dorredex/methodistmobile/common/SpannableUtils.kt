package org.dorredex.methodistmobile.common

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View

/**
 * Utility functions for manipulating SpannableString views dynamically.
 */
class SpannableUtils {

    /**
     * Returns a styled phrase that can be provided a click action, and color.
     */
    fun setClickablePhrase(
        text: String,
        phraseInText: String,
        phraseColor: Int,
        listener: View.OnClickListener
    ): SpannableString {
        // Only the first occurrence of phraseInText is styled. If the phrase is absent, indexOf
        // returns -1 and setSpan throws IndexOutOfBoundsException. Clicks reach the span only when
        // the TextView uses a movement method such as LinkMovementMethod.
        val spannable = SpannableString(text)
        spannable.setSpan(
            ColoredClickableSpan(phraseColor, listener),
            text.indexOf(phraseInText),
            text.indexOf(phraseInText) + phraseInText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Returns a styled phrase that can be provided a text color.
     */
    fun setColoredPhrase(
        text: String,
        phraseInText: String,
        phraseColor: Int
    ): SpannableString {
        // The same first-occurrence rule and absent-phrase failure apply as in setClickablePhrase.
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(phraseColor),
            text.indexOf(phraseInText),
            text.indexOf(phraseInText) + phraseInText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Returns a styled phrase that can be provided a text appearance.
     */
    fun setTextAppearancePhrase(
        text: String,
        phraseInText: String,
        style: Int,
        context: Context
    ): SpannableString {
        // The same first-occurrence rule and absent-phrase failure apply as in setClickablePhrase.
        val spannable = SpannableString(text)
        spannable.setSpan(
            TextAppearanceSpan(context, style),
            text.indexOf(phraseInText),
            text.indexOf(phraseInText) + phraseInText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
