package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.constraintlayout.compose.e
import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.v

/**
 * Unlike ConstrainTopLambda, this keeps a caller-supplied anchor, so it cannot share one instance
 * and is built per use.
 */
internal class ConstrainAsLambda(private val anchor: f) : (e) -> Unit {
    override fun invoke(constrainAs: e) {
        v.a.a(constrainAs.k(), constrainAs.i().e(), 0.0f, 0.0f, 6, null)
        // The second link goes to the given anchor instead of the reference from constrainAs.i()
        // used on the line above.
        v.a.a(constrainAs.f(), anchor.a(), 0.0f, 0.0f, 6, null)
    }
}
