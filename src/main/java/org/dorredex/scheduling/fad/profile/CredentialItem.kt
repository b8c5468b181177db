package org.dorredex.scheduling.fad.profile

/**
 * One credentials group: its title and the lines listed under it.
 */
data class CredentialItem(
    val title: String?, val items: List<String?>
)
