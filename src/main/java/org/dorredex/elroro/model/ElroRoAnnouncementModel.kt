/*
 * Holds an announcement's text, an optional read-more link and an enabled flag, all of them
 * nullable.
 */
package org.dorredex.elroro.model

data class ElroRoAnnouncementModel(
    val announcement : String?,
    val read_more_link : String?,
    val enabled : Boolean?
)
