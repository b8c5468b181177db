/*
 * Composable content that shows the search bar's placeholder text, read from a string resource
 * through the stored Context. If the incoming change bits and the composer both allow it, the
 * whole group is skipped. Otherwise it opens a trace section when tracing is on, emits the Text,
 * and closes the section.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import epic.mychart.android.library.R

internal class PlaceholderTextLambda(private val context: Context) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the bits in 0b1011 are compared: changed 0b0010 masks to 0b0010 and skips while the
        // composer is skipping, but 0b1010 masks to 0b1010 and always runs the body.
        if ((changed and SKIP_MASK) == SKIP_VALUE && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    COMPOSE_KEY,
                    changed,
                    COMPOSE_FLAGS,
                    COMPOSE_DESC,
                )
            }
            val placeholder = context.getString(R.string.wp_org_selection_search_bar_placeholder)
            // Only the placeholder text is given; every other parameter of Text keeps its default.
            val text: @Composable () -> Unit = { Text(placeholder) }
            @Suppress("UNCHECKED_CAST")
            (text as (Composer, Int) -> Unit).invoke(composer, ALIGN_TOP_START)
            // Repeats the isTraceInProgress test rather than reusing the first result, so the end
            // call is made under the same condition as the start.
            if (isTraceInProgress()) traceEventEnd()
        }
    }

    private companion object {
        private const val SKIP_MASK = 0b1011
        private const val SKIP_VALUE = 0b0010
        /**
         * Despite the name, this is only passed as the change bits when the inner content is
         * invoked.
         */
        private const val ALIGN_TOP_START = 0
        private const val COMPOSE_KEY =
            279937532
        private const val COMPOSE_FLAGS = -1
        private const val COMPOSE_DESC =
            "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:261)"
    }
}
