/*
 * Builds the trailing actions of the search field: a row with an optional clear button and a
 * microphone button, each with an icon and a content description from resources. The search term
 * is read from the shared OrgSelectionActivity state before the row is built. The clear button
 * appears only when StringUtils.isNullOrWhiteSpace reports false for that term. Skipping and
 * tracing work as in the placeholder content: the group is skipped when the change bits and the
 * composer allow it, and otherwise the row is wrapped in an optional trace section.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

internal class SearchActionsContent(private val context: Context) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // With changed 0b0110 the masked value is 0b0010, so the group is skipped if the composer
        // is skipping; 0b0001 masks to 0b0001, so the row is always rebuilt.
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
            // Computed once per run and captured by the row, so the clear button's visibility
            // follows searchTerm as it stood when this call began.
            val nullOrWhiteSpace = StringUtils.isNullOrWhiteSpace(
                OrgSelectionActivity.state.searchTerm.value
            )
            val row: @Composable () -> Unit = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ALIGN_TOP_START.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The clear button is only shown while there is search text
                    if (!nullOrWhiteSpace) {
                        // Clearing sets searchTerm to an empty string but leaves isSearching
                        // unchanged, unlike SearchTextChangeLambda.
                        IconButton(
                            onClick = { OrgSelectionActivity.state.searchTerm.value = "" },
                            modifier = Modifier.padding(horizontal = COMPONENT_PADDING.dp),
                        ) {
                            // The painter and description come from this library's resources,
                            // while the microphone icon below uses the core library's drawable.
                            Icon(
                                painterResource(R.drawable.wp_icon_cancel),
                                context.getString(R.string.wp_org_selection_clear_search_content_description),
                                Modifier.size(ICON_SIZE_DISTANCE.dp),
                            )
                        }
                    }
                    // Added whatever searchTerm holds. Tapping it starts speech input with the
                    // Context stored at construction.
                    IconButton(onClick = { launchSpeechRecognition(context) }) {
                        Icon(
                            painterResource(com.brivitra.patientengagement.core.R.drawable.microphone_icon),
                            context.getString(R.string.wp_org_selection_voice_to_text_content_description),
                            Modifier.size(ICON_SIZE_DISTANCE.dp),
                        )
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            (row as (Composer, Int) -> Unit).invoke(composer, ALIGN_TOP_START)
            if (isTraceInProgress()) traceEventEnd()
        }
    }

    /**
     * ALIGN_TOP_START is 0 and serves as the spacing input and the flag argument. Changing it
     * alters both of those uses.
     */
    private companion object {
        private const val SKIP_MASK = 0b1011
        private const val SKIP_VALUE = 0b0010
        private const val ALIGN_TOP_START = 0
        /**
         * Horizontal padding on the clear button only; because the row's spacing is zero, this
         * padding is the only gap between the two buttons.
         */
        private const val COMPONENT_PADDING = 15
        /**
         * Edge length in dp for both the clear icon and the microphone icon.
         */
        private const val ICON_SIZE_DISTANCE = 28
        private const val COMPOSE_KEY =
            -1801554675
        private const val COMPOSE_FLAGS = -1
        private const val COMPOSE_DESC =
            "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:272)"
    }
}
