/*
 * Holds a reassignable composable for the organization selection screen, defaulting to
 * OrgSelectionView; the getter returns whatever was last assigned.
 */
package epic.mychart.android.library.prelogin.organizationSelection

import androidx.compose.runtime.Composable
import epic.mychart.android.library.prelogin.organizationSelection.views.OrgSelectionView

object OrgSelectionSingletons {
    /**
     * Exposed as a plain field so Java callers can swap the content directly.
     */
    @JvmField
    var orgSelectionContent: @Composable () -> Unit = {
        OrgSelectionView()
    }

    fun getOrgSelectionContent(): @Composable () -> Unit {
        return orgSelectionContent
    }
}
