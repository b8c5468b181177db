/*
 * Groups title, image and content text; any of them may be null.
 */
package org.dorredex.elroro.model

data class OfflineContentModel(
    val title: String?,
    val image: String?,
    val content: String?
)
