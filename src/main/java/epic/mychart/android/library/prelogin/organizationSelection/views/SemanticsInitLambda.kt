package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.ui.semantics.v
import androidx.compose.ui.semantics.y

/**
 * Holds no state, so one shared instance serves every caller and the constructor stays private.
 */
internal class SemanticsInitLambda private constructor() : (y) -> Unit {
    override fun invoke(semantics: y) {
        applySemantics(semantics)
    }

    private fun applySemantics(semantics: y) {
        v.t(semantics)
    }

    companion object {
        val instance = SemanticsInitLambda()
    }
}
