/*
 * Models a provider search's state: only Completed carries a result count, and every other state
 * reports null.
 */
package org.dorredex.scheduling.fad

sealed class ProviderSearchStatus<T>(open val resultCount: T?) {
	class Loading<T> : ProviderSearchStatus<T>(null)
	class NotFound<T> : ProviderSearchStatus<T>(null)
	class Error<T> : ProviderSearchStatus<T>(null)
	data class Completed<T>(override val resultCount: T) : ProviderSearchStatus<T>(resultCount)
}
