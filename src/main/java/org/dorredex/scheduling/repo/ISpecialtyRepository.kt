/*
 * Contract for loading the options offered by quick search.
 */
package org.dorredex.scheduling.repo

import org.dorredex.scheduling.fad.model.QuickSearchModel

interface ISpecialtyRepository {
  suspend fun getQuickSearch(): List<QuickSearchModel>

}
