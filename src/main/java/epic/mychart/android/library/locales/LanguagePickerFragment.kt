/*
 * Shows a screen where the user picks the app's display language from radio rows, built in Compose
 * inside a fragment. `newInstance` stores the `UserContext` in the arguments. `onCreateView`
 * copies it into a `LanguagePicker` view model that is created on first use, and the Compose tree
 * then reads the row data, tint and pending choice from that model. Tapping a row writes
 * `pendingLocaleState`. A bottom save bar appears only while the model reports unsaved changes,
 * and its button calls `confirmLocaleChange`. `handleBackNavigation` shows the unsaved-changes
 * dialog instead of leaving while such changes exist.
 */
package epic.mychart.android.library.locales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.IComponentFragment
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.guard

/**
 * Provides a view for selecting the display language of the app.
 */
class LanguagePickerFragment: IComponentFragment, Fragment() {

    companion object {
        /**
         * Always rendered as the first row, ahead of every allowed locale, so the user can choose
         * no specific language.
         */
        val unspecifiedLocale = PELocale.unspecified

        /**
         * Creates an instance of LanguagePickerFragment.
         */
        @JvmStatic
        fun newInstance(userContext: UserContext): LanguagePickerFragment {
            return LanguagePickerFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in `onCreateView`; if only one is changed,
                    // the view model's `userContext` ends up null.
                    putParcelable("KEY_USER_CONTEXT", userContext)
                }
            }
        }
    }

    /**
     * Null until `getViewModel` first runs; after that the same instance is kept for the life of
     * this fragment object.
     */
    private var viewModel: LanguagePicker? = null

    override fun handleBackNavigation(): Boolean {
        // The result returned below is read after the dialog call, so it reflects
        // `hasUnsavedChanges` at that point; it is true exactly when the dialog path was taken and
        // the flag stayed set.
        if (getViewModel().hasUnsavedChanges) {
            getViewModel().showUnsavedChangesDialog(requireContext(), parentFragmentManager, componentHost, id)
        }

        return getViewModel().hasUnsavedChanges
    }

    /**
     * Nothing is done on a retained configuration change; the view model simply carries over with
     * this fragment instance.
     */
    override fun onRetainedConfigurationChange() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so the context is re-read from the arguments each time and
        // is null if no arguments were set.
        getViewModel().userContext = arguments?.getParcelableCompat("KEY_USER_CONTEXT", UserContext::class.java)
        // When neither the parent fragment nor the activity is a component host, no title is set.
        componentHost?.setComponentTitle(getString(R.string.wp_language_picker_title))

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is torn down
            // together with the fragment's view rather than when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderMainView(getViewModel()) }
        }
    }

    @Composable
    private fun renderHeaderView(viewModel: LanguagePicker) {
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
        ) {
            Text(
                text = context.getString(R.string.wp_language_picker_description, viewModel.userContext?.organization?.organizationName),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.wp_DarkGrey),
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
            )
        }
    }

    @Composable
    private fun renderMainView(viewModel: LanguagePicker) {
        // A new scaffold state is remembered here and stored on the view model, so code outside
        // this composable can reach the same state.
        viewModel.scaffoldState = rememberScaffoldState()

        Scaffold(
            scaffoldState = viewModel.scaffoldState
        ) { innerPadding ->

            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxHeight()
                    .background(colorResource(R.color.wp_ExtremelyLightGrey))
            ) {
                // Holds exactly three items; because all locale rows are built inside a single
                // item, they are composed together rather than lazily one by one.
                LazyColumn {
                    // Initial header
                    item {
                        renderHeaderView(viewModel)
                    }

                    // Locale row selections
                    item {
                        renderContentView(viewModel)
                    }

                    // Bottom spacing
                    item {
                        // Leaves 80dp of room at the end so the last row can scroll clear of the
                        // save bar that is overlaid at the bottom.
                        Spacer(modifier = Modifier.height(80.dp))
                    }
                }

                // Drawn after the list inside the same Box, so it sits on top of the list, aligned
                // to the bottom edge.
                renderBottomSaveButton(viewModel, Modifier.align(Alignment.BottomCenter))
            }
        }
    }

    @Composable
    private fun renderContentView(viewModel: LanguagePicker) {
        // Gives every selectable row below a ripple in the view model's tint colour.
        CompositionLocalProvider(LocalIndication provides ripple(color = viewModel.tintColor)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            ) {
                // Uses the default `hasDivider = true`, so a divider always follows this row, even
                // when the allowed list is empty.
                renderLanguageRadioRow(viewModel = viewModel, locale = unspecifiedLocale)

                val locales = viewModel.allowedLocales
                // A divider goes after every row except the last; with 3 locales, indices 0 and 1
                // get one and index 2 does not.
                locales.forEachIndexed { index, locale ->
                    renderLanguageRadioRow(viewModel = viewModel, locale = locale, hasDivider = index < locales.size - 1)
                }
            }
        }
    }

    @Composable
    private fun renderLanguageRadioRow(
        viewModel: LanguagePicker,
        locale: PELocale, // Chosen locale that this row represents
        hasDivider: Boolean = true
    ) {
        val context = LocalContext.current

        // The whole row is the click target and carries the radio role; the RadioButton's own
        // `onClick` is null, so taps and accessibility go through the row alone.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .selectable(
                    selected = isSelected(viewModel = viewModel, locale = locale),
                    role = Role.RadioButton,
                    onClick = {
                        selectLocale(locale = locale)
                    }
                )
                .padding(4.dp)
        ) {
            // Radio button
            RadioButton(
                selected = isSelected(viewModel = viewModel, locale = locale),
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    selectedColor = viewModel.tintColor,
                    disabledColor = Color.Gray,
                ),
            )

            // Locale name
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Both texts are looked up from the view model for this locale, which also covers
                // the unspecified entry.
                Text(
                    text = viewModel.localeDisplayName(context, locale),
                    modifier = Modifier
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(start = 8.dp),
                    fontSize = 16.sp,
                )

                Text(
                    text = viewModel.localeSubtitle(context, locale),
                    modifier = Modifier
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(start = 8.dp),
                    color = colorResource(R.color.wp_Grey),
                    fontSize = 12.sp,
                )
            }
        }

        if (hasDivider) {
            // The 32dp start indent keeps the line from running under the radio button.
            Divider(
                modifier = Modifier
                    .padding(top = 4.dp, end = 16.dp, bottom = 4.dp),
                startIndent = 32.dp
            )
        }
    }

    @Composable
    private fun renderBottomSaveButton(viewModel: LanguagePicker, modifier: Modifier) {
        // Only shown while there are unsaved changes
        guard(viewModel.hasUnsavedChanges)?.let { return }

        // The 32dp shadow and white surface set the bar apart from the light grey background it
        // floats over.
        Surface(
            modifier = modifier
                .shadow(32.dp)
                .fillMaxWidth(),
            color = Color.White,
            content = { renderSaveButton() }
        )
    }

    @Composable
    private fun renderSaveButton() {
        // `CoreButton` is an Android View wrapped for Compose; the factory runs once, so the
        // properties set here are not refreshed on recomposition.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            factory = { context ->
                return@AndroidView CoreButton(context).apply {
                    type = CoreButton.ButtonType.STANDARD
                    text = context.getString(R.string.wp_generic_save)
                    priority = ButtonPriority.PRIMARY
                    tone = ButtonTone.POSITIVE
                    isDisabled = false
                    setOnClickListener {
                        // Goes through `getViewModel()` rather than a parameter, which yields the
                        // same instance the rest of the screen renders from.
                        getViewModel().confirmLocaleChange(context, parentFragmentManager)
                    }
                }
            }
        )
    }

    private fun isSelected(viewModel: LanguagePicker, locale: PELocale): Boolean {
        // Compares against the pending choice, not the saved locale, so the checked row follows
        // taps before anything is saved.
        return locale == viewModel.pendingLocaleState.value
    }

    private fun selectLocale(locale: PELocale) {
        getViewModel().pendingLocaleState.value = locale
    }

    /**
     * Recomputed on every access; a parent fragment that implements the interface takes precedence
     * over the activity.
     */
    private val componentHost: IComponentHost?
        get() = if (parentFragment is IComponentHost) {
            parentFragment as? IComponentHost
        } else if (activity is IComponentHost) {
            activity as? IComponentHost
        } else {
            null
        }

    private fun getViewModel(): LanguagePicker {
        // `requireContext()` throws if the fragment is not attached, so the first call must come
        // while it is attached, as in `onCreateView`.
        if (viewModel == null) {
            viewModel = LanguagePicker(requireContext())
        }
        return viewModel!!
    }
}
