package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import androidx.compose.material.r2
import androidx.compose.runtime.k
import androidx.compose.runtime.m
import epic.mychart.android.library.R

/**
 * The Context is kept so that the placeholder string is looked up when this runs, not at
 * construction.
 */
internal class PlaceholderTextLambda(private val context: Context) : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        // Uses the same skip rule as the other content lambdas: changed masked with 0b1011 must
        // equal 0b0010.
        if ((changed and SKIP_MASK) == SKIP_VALUE && composer.h()) {
            composer.G()
        } else {
            if (m.K()) {
                m.V(
                    COMPOSE_KEY,
                    changed,
                    COMPOSE_FLAGS,
                    COMPOSE_DESC,
                )
            }
            val placeholder = context.getString(R.string.wp_org_selection_search_bar_placeholder)
            // Only the placeholder and composer carry values here. Every other argument is zero,
            // null or false.
            r2.b(
                placeholder,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                ALIGN_TOP_START,
                0,
                131070
            )
            if (m.K()) m.U()
        }
    }

    private companion object {
        private const val SKIP_MASK = 0b1011
        private const val SKIP_VALUE = 0b0010
        private const val ALIGN_TOP_START = 0
        private const val COMPOSE_KEY =
            279937532
        private const val COMPOSE_FLAGS = -1
        private const val COMPOSE_DESC =
            "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:261)"
    }
}
