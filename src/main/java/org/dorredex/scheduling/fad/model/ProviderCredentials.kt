/*
 * Holds a list of maps, each keying strings to string lists.
 */
package org.dorredex.scheduling.fad.model

data class ProviderCredentials(val items: List<Map<String, List<String>>>)
