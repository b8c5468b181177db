/*
 * Callback for a chosen quick search; the argument may be null.
 */
package org.dorredex.scheduling.fad

import org.dorredex.scheduling.fad.model.QuickSearchModel

interface QuickSearchHandler {
    fun quickSearchSelected(search: QuickSearchModel?)
}
