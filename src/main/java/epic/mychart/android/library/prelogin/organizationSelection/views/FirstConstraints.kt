/*
 * Pins a ConstraintLayout child to its parent's top-end corner. The sheet header uses it for the
 * cancel button.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.constraintlayout.compose.ConstrainScope

internal object FirstConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.top.linkTo(constraintScope.parent.top)
        constraintScope.end.linkTo(constraintScope.parent.end)
    }
}
