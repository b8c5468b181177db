/*
 * Pairs a zip string with its city-and-state text for autocomplete.
 */
package org.dorredex.scheduling.repo

data class AutoCompleteZipResult(val zipCode: String, val cityAndState: String)
