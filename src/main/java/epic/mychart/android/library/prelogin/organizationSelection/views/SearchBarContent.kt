package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.layout.j
import androidx.compose.foundation.layout.x0
import androidx.compose.runtime.c2
import androidx.compose.runtime.f3
import androidx.compose.runtime.k
import androidx.compose.runtime.m
import androidx.compose.runtime.u
import androidx.compose.ui.layout.f0
import androidx.compose.ui.layout.v

/**
 * outerChanged is captured at construction and masked before being passed to content, while the
 * changed argument of invoke only decides skipping here.
 */
internal class SearchBarContent(
    private val content: (k, Int) -> Unit,
    private val outerChanged: Int,
) : (k, Int) -> Unit {
    override fun invoke(composer: k, changed: Int) {
        // Skips only when changed masked with 0b1011 equals 0b0010 and composer.h() is true. For
        // example, 0b0110 masks to 0b0010 and may skip, while 0b0011 masks to 0b0011 and never
        // does.
        if ((changed and SKIP_MASK) == SKIP_VALUE && composer.h()) {
            composer.G()
        } else {
            // The m.V call here and the m.U call at the end use the same m.K() check, so they stay
            // paired.
            if (m.K()) {
                m.V(
                    COMPOSE_KEY,
                    changed,
                    COMPOSE_FLAGS,
                    COMPOSE_DESC,
                )
            }
            val modifier = x0.h(androidx.compose.ui.g.a_4, 0.0f, 1, null)
            composer.x(USE_REPLACEABLE)
            val rowPolicy: f0 = androidx.compose.foundation.layout.h.h(
                androidx.compose.ui.b.a_4.m(),
                false,
                composer,
                ALIGN_TOP_START
            )
            composer.x(USE_ALIGN_ROW)
            val groupKey = androidx.compose.runtime.i.a(composer, ALIGN_TOP_START)
            val currentLocals: u = composer.o()
            val nodeFactory = androidx.compose.ui.node.g.j1
            val nodeCtor = nodeFactory.a()
            val materialize = v.b(modifier)
            if (composer.i() !is androidx.compose.runtime.e) androidx.compose.runtime.i.c()
            composer.D()
            // Either branch must finish before the updater calls below, which write into the node
            // this step leaves current.
            if (composer.e()) {
                composer.F(nodeCtor)
            } else {
                composer.p()
            }
            val updater: k = f3.a(composer)
            f3.c(updater, rowPolicy, nodeFactory.c())
            f3.c(updater, currentLocals, nodeFactory.e())
            val setBlock = nodeFactory.b()
            // groupKey is written again only when updater.e() is true or the stored value differs,
            // so an unchanged key does no work.
            if (updater.e() || updater.y() != groupKey) {
                updater.q(groupKey)
                updater.l(groupKey, setBlock)
            }
            materialize.invoke(c2.a(c2.b(composer)), composer, ALIGN_TOP_START)
            composer.x(USE_ALIGN_TOP)
            val boxScope = j.a

            // Forward only the low change bits of the enclosing call to the wrapped content
            content.invoke(composer, outerChanged and CONTENT_SKIP)

            // These closing calls match the x and D calls above in reverse order. Keep their count
            // and order in step when adding or removing a group.
            composer.N()
            composer.r()
            composer.N()
            composer.N()
            if (m.K()) m.U()
        }
    }

    /**
     * The large values are fixed keys for composer.x and m.V and must not change between runs.
     * USE_REPLACEABLE differs from the one in SearchActionsContent.
     */
    private companion object {
        private const val SKIP_MASK = 0b1011
        private const val SKIP_VALUE = 0b0010
        private const val ALIGN_TOP_START = 0
        private const val USE_ALIGN_ROW = -1323940314
        private const val USE_ALIGN_TOP = 2058660585
        private const val USE_REPLACEABLE = 733328855
        private const val CONTENT_SKIP = 0b1110
        private const val COMPOSE_KEY =
            -2132005981
        private const val COMPOSE_FLAGS = -1
        private const val COMPOSE_DESC =
            "epic.mychart.android.library.prelogin.organizationSelection.views.SearchBarRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrgSelectionHeaderView.kt:256)"
    }
}
