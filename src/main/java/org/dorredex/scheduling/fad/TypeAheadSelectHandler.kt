/*
 * Callback that TypeAheadAdapter invokes with the tapped non-header item.
 */
package org.dorredex.scheduling.fad

import org.dorredex.scheduling.model.TypeAheadItem

interface TypeAheadSelectHandler {
    fun typeAheadSelected(selected: TypeAheadItem): Unit
}
