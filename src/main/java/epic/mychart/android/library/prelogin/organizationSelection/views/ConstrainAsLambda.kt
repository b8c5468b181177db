package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Unlike ConstrainTopLambda, this keeps a caller-supplied anchor, so it cannot share one instance
 * and is built per use.
 */
internal class ConstrainAsLambda(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        // The second link goes to the given anchor instead of the reference from constrainAs.parent
        // used on the line above.
        constrainAs.bottom.linkTo(anchor.bottom)
    }
}
