/*
 * Pairs a credentials section title with its list of entries.
 */
package org.dorredex.scheduling.fad.model

data class CredentialsMainItem(val title: String, val items: List<String>)
