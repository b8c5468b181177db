/*
 * Supplies dropdown-menu content with one preferences item, whose label is read from the given
 * Context. Choosing the item sets the shared Boolean state to false, which closes the menu, and
 * then calls launchPreferencesOnClick.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import epic.mychart.android.library.R

internal class ThreeDotMenuContent(private val state: MutableState<Boolean>, private val context: Context) {
    @Composable
    private fun composeThreeDotMenuContent() {
        // Keyed on state, so the same click lambda is kept across recompositions.
        val onClick = remember(state) {
            {
                state.value = false
                launchPreferencesOnClick()
            }
        }
        DropdownMenuItem(onClick) { Text(context.getString(R.string.wp_menu_preferences)) }
    }

    @Composable
    operator fun invoke(receiver: ColumnScope) {
        composeThreeDotMenuContent()
    }
}
