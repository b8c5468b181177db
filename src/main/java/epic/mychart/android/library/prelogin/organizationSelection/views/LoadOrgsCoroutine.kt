/*
 * Suspend block that asks the shared OrgSelectionActivity state to refresh its search results; the
 * CoroutineScope it receives is not used.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity
import kotlinx.coroutines.CoroutineScope

internal class LoadOrgsCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OrgSelectionActivity.state.updateSearchResults()
    }
}
