/*
 * Semantics block for the country text field that hides it from accessibility services, so screen
 * readers announce the enclosing column's merged country description instead.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object FilterSemantics: Function1<SemanticsPropertyReceiver, Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.invisibleToUser()
    }
}
