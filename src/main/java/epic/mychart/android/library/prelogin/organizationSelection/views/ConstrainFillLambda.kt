package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.constraintlayout.compose.e
import androidx.constraintlayout.compose.t
import androidx.constraintlayout.compose.v

/**
 * Sets two links against constrainAs.i() and then one more property. It holds no state, so one
 * instance is shared.
 */
internal class ConstrainFillLambda private constructor() : (e) -> Unit {
    override fun invoke(constrainAs: e) {
        v.a.a(constrainAs.f(), constrainAs.i().a(), 0.0f, 0.0f, 6, null)
        v.a.a(constrainAs.k(), constrainAs.i().e(), 0.0f, 0.0f, 6, null)
        constrainAs.p(t.a_4.a())
    }

    companion object {
        val instance = ConstrainFillLambda()
    }
}
