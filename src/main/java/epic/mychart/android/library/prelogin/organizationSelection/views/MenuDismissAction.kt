/*
 * No-argument callback that dismisses a menu by setting its shared flag to false.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.runtime.MutableState

internal class MenuDismissAction(private val state: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        state.value = false
    }

}
