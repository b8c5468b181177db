/*
 * Describes one type-ahead suggestion, with an optional refinement that can change its shown text.
 */
package org.dorredex.scheduling.model

import org.dorredex.scheduling.fad.model.SearchRefinementModel

data class TypeAheadItem(
        val name: String,
        val scope: String,
        val group: String,
        val id: Long? = null,
        val refinement: SearchRefinementModel? = null
) {
        fun getDisplayTerm(): String {
                // Prefers the refinement's display text, and falls back to name when there is no
                // refinement or its display is null.
                return refinement?.display ?: name
        }
}
