/*
 * Holds an ad's text, image, link and phone fields as strings, each defaulting to empty when not
 * supplied.
 */
package org.dorredex.scheduling.model

data class AdTemplate(
    val title: String = "",
    val description: String = "",
    val image_url: String = "",
    val button1_text: String = "",
    val button1_url: String = "",
    val logo_url: String = "",
    val additional_info_header: String = "",
    val additional_info_body: String = "",
    val phone: String = ""
)
