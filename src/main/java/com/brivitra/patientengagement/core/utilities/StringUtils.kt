package com.brivitra.patientengagement.core.utilities

import android.text.Html
import android.text.Spanned
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

class StringUtilsKt {
    companion object {
        /**
         * The resource callback receives this token so its position can be found. The resource
         * text must contain it exactly once for the returned range to be right.
         */
        private const val PlaceholderParam = "@StringUtilsPlaceholder@"

        //region StringWithParameter helpers
        /**
         * Takes in a callback function to return a string with a placeholder and a string to replace the placeholder
         * with returns a triple containing the replaced string and the start and end location of the replacement.
         */
        private fun replacePlaceholderParam(getStringResourceWithPlaceholder: (String) -> String, parameter: String): Triple<String, Int, Int> {
            val string = getStringResourceWithPlaceholder(PlaceholderParam)
            // The position comes from the string before replacement. It is still valid afterwards
            // because nothing before the first token changes.
            val placeholderStart = string.indexOf(PlaceholderParam)
            // Worked example: "Hi @StringUtilsPlaceholder@!" with "Ann" gives start 3 and end 6,
            // which covers "Ann" in "Hi Ann!".
            val placeholderEnd = placeholderStart + parameter.length
            val stringWithParam = string.replace(PlaceholderParam, parameter)

            return Triple(stringWithParam, placeholderStart, placeholderEnd)
        }

        /**
         * Takes in a callback function to return a string with a placeholder and a string to replace the placeholder
         * with returns a string with the original string with the parameter included and styles with the provided SpanStyle
         */
        @JvmStatic
        fun getStringWithStyledParameter(getStringResourceWithPlaceholder: (String) -> String, parameter: String, spanStyle: SpanStyle) : AnnotatedString {
            return buildAnnotatedString {
                val (string, start, end) = replacePlaceholderParam(getStringResourceWithPlaceholder, parameter)

                append(string)
                addStyle(spanStyle, start, end)
            }
        }

        /**
         * Takes in a callback function to return a string with a placeholder and a string to replace the placeholder
         * with returns a string with the original string with the parameter included and wrapped in the provided HTML tags.
         */
        @JvmStatic
        fun getStringWithStyledParameterHtml(getStringResourceWithPlaceholder: (String) -> String, parameter: String, htmlStartTag: String, htmlCloseTag: String) : Spanned {
            val (string, start, end) = replacePlaceholderParam(getStringResourceWithPlaceholder, parameter)
            val styledStringBuilder = StringBuilder(string).insert(start, htmlStartTag)
            // The start tag is inserted first, so the end index shifts by its length. With start
            // 3, end 6 and <b>, the </b> tag goes at 9, giving "Hi <b>Ann</b>!".
            styledStringBuilder.insert(end + htmlStartTag.length, htmlCloseTag)

            // FROM_HTML_MODE_LEGACY separates block-level elements with two newlines.
            return Html.fromHtml(styledStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY)
        }
        //endregion
    }
}
