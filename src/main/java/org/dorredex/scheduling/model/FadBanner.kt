/*
 * Plain banner record; every field defaults to an empty string or false.
 */
package org.dorredex.scheduling.model

data class FadBanner(
    val banner: String = "",
    val url: String = "",
    val type: String = "",
    val active: Boolean = false
)
