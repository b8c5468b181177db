package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * outerChanged is captured at construction and masked before being passed to content, while the
 * changed argument of invoke only decides skipping here.
 */
internal class SearchBarContent(
    private val content: (Composer, Int) -> Unit,
    private val outerChanged: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed masked with 0b1011 equals 0b0010 and composer.skipping is true. For
        // example, 0b0110 masks to 0b0010 and may skip, while 0b0011 masks to 0b0011 and never
        // does.
        if ((changed and SKIP_MASK) == SKIP_VALUE && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The traceEventStart call here and the traceEventEnd call at the end use the same isTraceInProgress() check, so they stay
            // paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    COMPOSE_KEY,
                    changed,
                    COMPOSE_FLAGS,
                    COMPOSE_DESC,
                )
            }
            // The box that holds the search field fills the width; the wrapped content is given
            // only the low change bits of the enclosing call.
            val box: @Composable () -> Unit = {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                    content.invoke(currentComposer, outerChanged and CONTENT_SKIP)
                }
            }
            @Suppress("UNCHECKED_CAST")
            (box as (Composer, Int) -> Unit).invoke(composer, ALIGN_TOP_START)
            if (isTraceInProgress()) traceEventEnd()
        }
    }

    /**
     * COMPOSE_KEY is the fixed key for traceEventStart and must not change between runs.
     */
    private companion object {
        private const val SKIP_MASK = 0b1011
        private const val SKIP_VALUE = 0b0010
        private const val ALIGN_TOP_START = 0
        private const val CONTENT_SKIP = 0b1110
        private const val COMPOSE_KEY =
            -2132005981
        private const val COMPOSE_FLAGS = -1
        private const val COMPOSE_DESC =
            "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:256)"
    }
}
