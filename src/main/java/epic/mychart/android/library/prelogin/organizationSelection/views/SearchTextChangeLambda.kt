/*
 * Text-change handler that sets the shared isSearching flag to true and then stores the new text
 * in searchTerm, so every edit, even one that empties the field, counts as searching.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

internal class SearchTextChangeLambda private constructor() : (String) -> Unit {
    override fun invoke(text: String) {
        updateSearchText(text)
    }

    private fun updateSearchText(text: String) {
        OrgSelectionActivity.state.isSearching.value = true
        OrgSelectionActivity.state.searchTerm.value = text
    }

    companion object {
        val instance = SearchTextChangeLambda()
    }
}
