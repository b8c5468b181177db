/*
 * Semantics block for the state text field that hides it from accessibility services, leaving the
 * surrounding column's merged selected-state description for screen readers.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object LocationSemantics: Function1<SemanticsPropertyReceiver, Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.invisibleToUser()
    }
}
