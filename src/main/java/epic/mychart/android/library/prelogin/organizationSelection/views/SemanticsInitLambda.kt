/*
 * Semantics block that marks the element it is applied to as a heading for accessibility services
 * and sets nothing else; callers share one instance.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal class SemanticsInitLambda private constructor() : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        applySemantics(semantics)
    }

    private fun applySemantics(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }

    companion object {
        val instance = SemanticsInitLambda()
    }
}
