/*
 * Contract that maps a partial zip to a list of suggested zips.
 */
package org.dorredex.scheduling.repo

interface IPlaceAddressRepository {
  suspend fun getAutoCompleteZip(partialZip: String): List<AutoCompleteZipResult>
}
