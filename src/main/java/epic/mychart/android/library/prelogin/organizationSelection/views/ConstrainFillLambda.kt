/*
 * Constraint block that pins a composable's top and bottom to its parent and sets its height to
 * fillToConstraints, so it stretches over the parent's full height; callers share one instance.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class ConstrainFillLambda private constructor() : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.height = Dimension.fillToConstraints
    }

    companion object {
        val instance = ConstrainFillLambda()
    }
}
