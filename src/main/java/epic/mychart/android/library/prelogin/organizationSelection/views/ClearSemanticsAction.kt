/*
 * Semantics block that marks a composable's node as invisible to accessibility users.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal class ClearSemanticsAction(): (SemanticsPropertyReceiver) -> Unit {
    /**
     * The opt-in is needed because invisibleToUser is an experimental Compose UI API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(parameter: SemanticsPropertyReceiver) {
        parameter.invisibleToUser()
    }

}
