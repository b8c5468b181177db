package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import androidx.compose.foundation.layout.h0
import androidx.compose.foundation.layout.u0
import androidx.compose.foundation.layout.w0
import androidx.compose.foundation.layout.x0
import androidx.compose.material.a1
import androidx.compose.material.b1
import androidx.compose.runtime.c2
import androidx.compose.runtime.f3
import androidx.compose.runtime.k
import androidx.compose.runtime.m
import androidx.compose.runtime.u
import androidx.compose.ui.layout.f0
import androidx.compose.ui.layout.v
import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

/**
 * Builds a row with an optional clear button followed by a voice button that is always present.
 */
internal class SearchActionsContent(private val context: Context) : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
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
            // ALIGN_TOP_START is used here only as the number 0, not as an alignment.
            val horizontalArrangement = androidx.compose.foundation.layout.d.a.o(
                androidx.compose.ui.unit.g.k(ALIGN_TOP_START)
            )
            composer.x(USE_REPLACEABLE)
            val companion = androidx.compose.ui.g.a_4
            val rowPolicy: f0 = u0.a(
                horizontalArrangement,
                androidx.compose.ui.b.a_4.k(),
                composer,
                ALIGN_TOP_END_SHIFT
            )
            composer.x(USE_ALIGN_ROW)
            val groupKey = androidx.compose.runtime.i.a(composer, ALIGN_TOP_START)
            val currentLocals: u = composer.o()
            val nodeFactory = androidx.compose.ui.node.g.j1
            val nodeCtor = nodeFactory.a()
            val materialize = v.b(companion)
            if (composer.i() !is androidx.compose.runtime.e) androidx.compose.runtime.i.c()
            composer.D()
            if (composer.e()) {
                composer.F(nodeCtor)
            } else {
                composer.p()
            }
            val updater: k = f3.a(composer)
            f3.c(updater, rowPolicy, nodeFactory.c())
            f3.c(updater, currentLocals, nodeFactory.e())
            val setBlock = nodeFactory.b()
            if (updater.e() || updater.y() != groupKey) {
                updater.q(groupKey)
                updater.l(groupKey, setBlock)
            }
            materialize.invoke(c2.a(c2.b(composer)), composer, ALIGN_TOP_START)
            composer.x(USE_ALIGN_TOP)
            val rowScope = w0.a
            // Null, empty and whitespace-only text all count as blank, so a query of only spaces
            // shows no clear button.
            val nullOrWhiteSpace = StringUtils.isNullOrWhiteSpace(
                OrgSelectionActivity.state.searchText.value as CharSequence?
            )
            // Everything opened by this composer.x call is closed by the N right after the if,
            // whether or not the clear button was added.
            composer.x(-526564302)
            // The clear button is only shown while there is search text
            if (!nullOrWhiteSpace) {
                // Clearing sets searchText to an empty string but leaves searchActive unchanged,
                // unlike SearchTextChangeLambda.
                a1.a(
                    { OrgSelectionActivity.state.searchText.value = "" },
                    h0.c(companion, androidx.compose.ui.unit.g.k(COMPONENT_PADDING), 0f, 2, null),
                    false,
                    null,
                    androidx.compose.runtime.internal.c.b(
                        composer,
                        1870177960,
                        true,
                        { innerComposer: k, innerChanged: Int ->
                            if ((innerChanged and SKIP_MASK) == SKIP_VALUE && innerComposer.h()) {
                                innerComposer.G()
                            } else {
                                if (m.K()) {
                                    m.V(
                                        1870177960,
                                        innerChanged,
                                        -1,
                                        "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:282)"
                                    )
                                }
                                // Uses the same ICON_SIZE_DISTANCE of 28 as the microphone icon,
                                // so changing it resizes both.
                                val iconModifier = x0.t(
                                    androidx.compose.ui.g.a_4,
                                    androidx.compose.ui.unit.g.k(ICON_SIZE_DISTANCE)
                                )
                                b1.a(
                                    androidx.compose.ui.res.e.d(R.drawable.wp_icon_cancel, innerComposer, 0),
                                    context.getString(R.string.wp_org_selection_clear_search_content_description),
                                    iconModifier,
                                    ICON_TINT,
                                    innerComposer,
                                    ICON_INNER_FLAGS,
                                    ICON_FLAGS
                                )
                                if (m.K()) m.U()
                            }
                        }
                    ) as (k, Int) -> Unit,
                    composer,
                    ALIGN_CLOSE_ACTION,
                    SKIP_SPEECH_ICON
                )
            }
            composer.N()
            // Added whatever searchText holds. Tapping it calls requestSpeechInput with the
            // Context stored at construction.
            a1.a(
                { requestSpeechInput(context) },
                null,
                false,
                null,
                androidx.compose.runtime.internal.c.b(
                    composer,
                    682700557,
                    true,
                    { innerComposer: k, innerChanged: Int ->
                        if ((innerChanged and SKIP_MASK) == SKIP_VALUE && innerComposer.h()) {
                            innerComposer.G()
                        } else {
                            if (m.K()) {
                                m.V(
                                    682700557,
                                    innerChanged,
                                    -1,
                                    "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:295)"
                                )
                            }
                            val iconModifier = x0.t(
                                androidx.compose.ui.g.a_4,
                                androidx.compose.ui.unit.g.k(ICON_SIZE_DISTANCE)
                            )
                            b1.a(
                                androidx.compose.ui.res.e.d(
                                    com.brivitra.patientengagement.core.R.drawable.microphone_icon,
                                    innerComposer,
                                    0
                                ),
                                context.getString(R.string.wp_org_selection_voice_to_text_content_description),
                                iconModifier,
                                ICON_TINT,
                                innerComposer,
                                ICON_INNER_FLAGS,
                                ICON_FLAGS
                            )
                            if (m.K()) m.U()
                        }
                    }
                ) as (k, Int) -> Unit,
                composer,
                ALIGN_VOICE_ACTION,
                SPEECH_ICON_FLAGS
            )
            // These closing calls match the opening x and D calls in reverse, as in
            // SearchBarContent.
            composer.N()
            composer.r()
            composer.N()
            composer.N()
            if (m.K()) m.U()
        }
    }

    /**
     * ALIGN_TOP_START is 0 and serves as the spacing input, group index and flag argument.
     * Changing it alters all of those uses.
     */
    private companion object {
        private const val SKIP_MASK = 0b1011
        private const val SKIP_VALUE = 0b0010
        private const val ALIGN_TOP_START = 0
        private const val COMPONENT_PADDING = 15
        private const val ICON_SIZE_DISTANCE = 28
        private const val ICON_TINT = 0L
        private const val USE_ALIGN_ROW = -1323940314
        private const val USE_ALIGN_TOP = 2058660585
        private const val USE_REPLACEABLE = 693286680
        private const val ICON_INNER_FLAGS = 392
        private const val ICON_FLAGS = 8
        private const val COMPOSE_KEY =
            -1801554675
        private const val COMPOSE_FLAGS = -1
        private const val COMPOSE_DESC =
            "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:272)"
        private const val ALIGN_CLOSE_ACTION =
            24630
        private const val SKIP_SPEECH_ICON = 12
        private const val ALIGN_VOICE_ACTION =
            24576
        private const val SPEECH_ICON_FLAGS = 14
        private const val ALIGN_TOP_END_SHIFT = 6
    }
}
