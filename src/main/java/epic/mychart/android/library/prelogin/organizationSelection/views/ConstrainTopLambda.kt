/*
 * Constraint block that links only a composable's top to its parent's top and leaves the other
 * edges free; callers share one instance.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainTopLambda private constructor() : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
    }

    companion object {
        val instance = ConstrainTopLambda()
    }
}
