/*
 * Centers a child horizontally in its parent and puts its top just below the given reference. The
 * header passes the title as that reference.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderConstraints(private val refs: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.centerHorizontallyTo(constraintScope.parent)
        constraintScope.top.linkTo(refs.bottom)
    }
}
