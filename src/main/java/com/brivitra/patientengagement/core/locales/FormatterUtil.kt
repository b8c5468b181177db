/*
 * Builds number and currency formatters from the locales that LocaleUtil reports. Each getter
 * makes a fresh formatter on every access, so it follows the current locale. getFormattedCurrency
 * and parseDecimal go through these getters, and needsArabicHandling picks the currency formatting
 * path and also backs isArabicLangAndRegion.
 */
package com.brivitra.patientengagement.core.locales

import com.brivitra.patientengagement.core.utilities.LocaleUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException

class FormatterUtil {

    companion object {
        private const val MAX_DECIMAL_DIGITS = 10

        val decimalSeparator: Char
            @JvmStatic
            get() {
                val formatterLocale = LocaleUtil.getFormatterLocale()
                val symbolCcanSepartor = DecimalFormatSymbols.getInstance(formatterLocale)
                return symbolCcanSepartor.decimalSeparator
            }

        @JvmStatic
        val epicCurrencyFormatter: NumberFormat
            get() {
                val formatterLocale = LocaleUtil.getCurrencyFormatterLocale()
                // Matches Arabic or English in Saudi Arabia, the United Arab Emirates or Lebanon.
                // For example, Arabic in Saudi Arabia is formatted with the English currency
                // format for Saudi Arabia.
                if (needsArabicHandling(formatterLocale)) {
                    // Arabic locales are formatted with the English currency formatter for their region
                    val englishFormatterLocale = PELocale(Language.english, formatterLocale.region)
                    return NumberFormat.getCurrencyInstance(englishFormatterLocale.toLocale())
                } else if (formatterLocale.region == Region.unitedStates) {
                    // Fixed US pattern with a leading minus for negatives: 1234.5 gives $1,234.50
                    // and -3 gives -$3.00.
                    return DecimalFormat("\$#,##0.00;-\$#,##0.00")
                } else {
                    return NumberFormat.getCurrencyInstance(formatterLocale.toLocale())
                }
            }

        @JvmStatic
        val epicNumberFormatter: NumberFormat
            get() {
                val formatterLocale = LocaleUtil.getFormatterLocale()
                val numberInstance = NumberFormat.getNumberInstance(formatterLocale)
                // Allows up to ten fraction digits instead of the default three, so 1/3 formats as
                // 0.3333333333.
                numberInstance.maximumFractionDigits = MAX_DECIMAL_DIGITS
                return numberInstance
            }

        @JvmStatic
        fun getFormattedCurrency(amount: Any?): String {
            return epicCurrencyFormatter.format(amount)
        }

        @Deprecated("Should use NumberFormat.format to get the formatted currency")
        @JvmStatic
        fun getFormattedCurrencyFromString(amount: String): String {
            var formattedCurrency = amount
            try {
                formattedCurrency = getFormattedCurrency(amount.toDouble())
            } catch (exception: IllegalArgumentException) {
                // if amount String is not a number, just return amount
            }

            return formattedCurrency
        }

        @JvmStatic
        val isArabicLangAndRegion: Boolean
            get() {
                val peLocale = LocaleUtil.currentPELocale()
                return needsArabicHandling(peLocale, true)
            }

        // This method determines where the app needs to handle Arabic language and region specific issues.
        @JvmStatic
        fun needsArabicHandling(locale: PELocale, arabicOnly: Boolean = false): Boolean {
            val regionsToUse = arrayOf(Region.saudiArabia, Region.unitedArabEmirates, Region.lebanon)
            // With arabicOnly false, English in these regions also counts, and the currency path
            // relies on that.
            val languagesToUse = if (arabicOnly) arrayOf(Language.arabic) else arrayOf(Language.arabic, Language.english)
            return regionsToUse.contains(locale.region) && languagesToUse.contains(locale.language)
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun parseDecimal(value: String): Double {
            // parse reads only the leading number, so in a US locale "1,234.5kg" yields 1234.5.
            // Text with no leading number throws ParseException.
            val number: Number? = epicNumberFormatter.parse(value)

            if (number != null) {
                return number.toDouble()
            }

            throw ParseException("Null value received from NumberFormat parse", -1)
        }
    }
}
