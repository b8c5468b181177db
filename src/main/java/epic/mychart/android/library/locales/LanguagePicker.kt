/*
 * Backs a language-selection screen by holding the applied locale and a pending choice as Compose
 * state, then turning a confirmed choice into an app-wide locale plus a locale stored for the
 * organization. The screen edits pendingLocaleState, and confirmLocaleChange either applies it at
 * once or shows a disclaimer dialog first. Within this class only applyLocale reassigns
 * selectedLocaleState, so hasUnsavedChanges stays true until a change is applied. userContext
 * needs an organization identifier before applying, or applying does nothing.
 */
package epic.mychart.android.library.locales

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentManager
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.StringUtilsKt
import com.brivitra.patientengagement.core.utilities.guard
import epic.mychart.android.library.general.DefaultThemeProvider
import epic.mychart.android.library.utilities.LocaleUtil

open class LanguagePicker(context: Context) {

    /**
     * Supplies the brand name for dialog text and the identifier the locale is stored under; when
     * it is null, applyLocale returns without any change.
     */
    var userContext: UserContext? = null

    open val theme: IPETheme =
        ContextProvider.getThemeForCurrentOrganization()
            ?: DefaultThemeProvider()

    /**
     * Resolved from the theme's tint on first read, using the context passed to the constructor.
     */
    open val tintColor: Color by lazy {
        Color(
            theme.getBrandedColor(
                context,
                IPETheme.BrandedColor.TINT_COLOR
            )
        )
    }

    open val allowedLocales: List<PELocale> = LocaleUtil.getAllowedLocalesForServer(context)

    /**
     * Starts at the first app-wide locale set through AppCompatDelegate; with no such entry the
     * picker starts on the system-default entry.
     */
    open val selectedLocaleState = mutableStateOf(
        (AppCompatDelegate.getApplicationLocales().get(0)?.let { locale ->
            PELocale.fromLocale(locale)
        } ?: LanguagePickerLocale.systemDefault())
    )

    /**
     * Lazily copies the applied locale on first access, so pending and applied start equal and
     * hasUnsavedChanges starts false.
     */
    val pendingLocaleState by lazy {
        mutableStateOf(selectedLocaleState.value)
    }

    /**
     * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var scaffoldState : ScaffoldState

    val hasUnsavedChanges: Boolean
        get() = pendingLocaleState.value != selectedLocaleState.value

    /**
     * Shown only when the pending locale matches no translated locale; the brand name and the
     * pending locale's name fill the title, body and confirm text. Confirm dismisses the dialog
     * and then applies the locale, while cancel only dismisses it and leaves the pending choice
     * unsaved.
     */
    private fun showDisclaimerDialog(context: Context, manager: FragmentManager) {
        val title = context.getString(
            R.string.wp_language_picker_custom_locale_disclaimer_dialog_title,
            userContext?.organization?.myChartBrandName,
            localeSubtitle(context, pendingLocaleState.value)
        )

        val body = context.getString(
            R.string.wp_language_picker_custom_locale_disclaimer_dialog_text,
            userContext?.organization?.myChartBrandName,
            localeSubtitle(context, pendingLocaleState.value)
        )

        val dialog = AlertUtil.makeAlertFragment(
            context,
            theme,
            title,
            body,
            true
        )

        val confirmListener = DialogInterface.OnClickListener { d, _ ->
            d.dismiss()
            applyLocale(context)
        }

        val cancelListener = DialogInterface.OnClickListener { d, _ ->
            d.dismiss()
        }

        dialog.addPositiveButton(
            context.getString(
                R.string.wp_language_picker_custom_locale_disclaimer_dialog_confirm_button,
                localeSubtitle(context, pendingLocaleState.value)
            ),
            confirmListener
        )
        dialog.addNegativeButton(
            context.getString(R.string.wp_generic_cancel),
            cancelListener
        )

        dialog.show(manager, null)
    }

    /**
     * Names a locale in its own language, so a French locale is named in French; when guard on the
     * not-system-default test yields a value, the system-default row text is returned instead.
     */
    fun localeDisplayName(context: Context, pelocale: PELocale): String {
        guard(pelocale != LanguagePickerLocale.systemDefault())?.let {
            return context.getString(R.string.wp_language_picker_system_default_row_primary_text)
        }
        val locale = pelocale.toLocale()
        return locale.getDisplayName(locale)
    }

    fun localeSubtitle(
        context: Context,
        pelocale: PELocale,
        includeRegion: Boolean = false
    ): String {
        guard(pelocale != LanguagePickerLocale.systemDefault())?.let {
            return context.getString(R.string.wp_language_picker_system_default_row_secondary_text)
        }
        val loc = pelocale.toLocale()
        // Names the pending locale in the applied locale's language, or in the stored locale's
        // language while system default is applied; e.g. French pending with German applied gives
        // "Französisch". includeRegion switches from the language alone to the full display name.
        return if (selectedLocaleState.value == LanguagePickerLocale.systemDefault()) {
            if (includeRegion) {
                loc.getDisplayName(LocaleUtil.getStoredLocale())
            } else {
                loc.getDisplayLanguage(LocaleUtil.getStoredLocale())
            }
        } else {
            if (includeRegion) {
                loc.getDisplayName(selectedLocaleState.value.toLocale())
            } else {
                loc.getDisplayLanguage(selectedLocaleState.value.toLocale())
            }
        }
    }

    fun confirmLocaleChange(context: Context, fragmentManager: FragmentManager) {
        // System default skips the disclaimer and is applied at once.
        if (pendingLocaleState.value == LanguagePickerLocale.systemDefault()) {
            applyLocale(context)
            return
        }

        // Any translated locale whose language and script match the pending one lets it apply
        // without the disclaimer.
        val isTranslated = PELocale.getTranslatedLocales().firstOrNull {
            it.languageAndScriptMatch(pendingLocaleState.value)
        }

        isTranslated?.let {
            applyLocale(context)
            return
        }

        showDisclaimerDialog(context, fragmentManager)
    }

    private fun applyLocale(context: Context) {
        // With no organization identifier nothing is written, and the pending change stays
        // unsaved.
        val orgId =
            userContext?.organization?.identifier ?: return
        val selected = pendingLocaleState.value

        // System default clears the app-wide locale and this organization's stored locale. Any
        // other locale is set app-wide and stored for the organization.
        if (selected == LanguagePickerLocale.systemDefault()) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
            LocaleUtil.removeStoredLocale(context, orgId)
        } else {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(
                    selected.code,
                )
            )
            LocaleUtil.storeLocale(orgId, selected.code)
        }

        // Set after the app-wide and stored locales are written, which makes pending and applied
        // equal and clears hasUnsavedChanges.
        selectedLocaleState.value = pendingLocaleState.value
    }

    /**
     * Offers save or discard for a pending change; both buttons close the component through host,
     * which closes nothing when host is null, but only save applies the locale first.
     */
    fun showUnsavedChangesDialog(
        context: Context,
        fragmentManager: FragmentManager,
        host: IComponentHost?,
        componentId: Int
    ) {

        // PELocale.unspecified gets a generic message; any other pending locale is named with its
        // region and wrapped in bold tags inside the formatted text.
        val message: CharSequence =
            if (pendingLocaleState.value == PELocale.unspecified) {
                context.getString(R.string.wp_language_picker_unsaved_changes_dialog_text_default)
            } else {
                StringUtilsKt.getStringWithStyledParameterHtml(
                    { placeholder: String -> context.getString(R.string.wp_language_picker_unsaved_changes_dialog_text, placeholder) },
                    localeSubtitle(
                        context,
                        pendingLocaleState.value,
                        true
                    ),
                    "<b>",
                    "</b>"
                )
            }

        val dialog = AlertUtil.makeAlertFragment(
            context,
            theme,
            context.getString(R.string.wp_language_picker_unsaved_changes_dialog_title),
            message,
            true
        )

        val saveListener = DialogInterface.OnClickListener { d, _ ->
            applyLocale(context)
            host?.closeComponentFragment(componentId)
            d.dismiss()
        }

        val dismissListener = DialogInterface.OnClickListener { d, _ ->
            host?.closeComponentFragment(componentId)
            d.dismiss()
        }

        dialog.addPositiveButton(
            context.getString(R.string.wp_generic_save),
            saveListener
        )

        dialog.addNegativeButton(
            context.getString(R.string.wp_language_picker_unsaved_changes_dialog_negative_button),
            dismissListener
        )

        dialog.show(fragmentManager, null)
    }
}
