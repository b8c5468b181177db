package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.constraintlayout.compose.e
import androidx.constraintlayout.compose.v

/**
 * Uses the same first link as ConstrainAsLambda with no second one. It holds no state, so one
 * instance is shared.
 */
internal class ConstrainTopLambda private constructor() : (e) -> Unit {
    override fun invoke(constrainAs: e) {
        v.a.a(constrainAs.k(), constrainAs.i().e(), 0.0f, 0.0f, 6, null)
    }

    companion object {
        val instance = ConstrainTopLambda()
    }
}
