/*
 * Pins a ConstraintLayout child to its parent's top-start corner. The sheet header uses it for the
 * title.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.constraintlayout.compose.ConstrainScope

internal object SecondConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.start.linkTo(constraintScope.parent.start)
        constraintScope.top.linkTo(constraintScope.parent.top)
    }
}
