package epic.mychart.android.library.locales

import com.brivitra.patientengagement.core.locales.PELocale

/**
 * The language picker's row that is no real locale: "system default" (the unspecified locale),
 * which clears the organization's stored choice so that the app follows the device language.
 */
object LanguagePickerLocale {
    @JvmStatic
    fun systemDefault(): PELocale = PELocale.unspecified
}
