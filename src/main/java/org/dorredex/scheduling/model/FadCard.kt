/*
 * Models a card with display text, contact and address details, a button link and optional
 * availability slots; imageLink derives one image from two image fields.
 */
package org.dorredex.scheduling.model

data class FadCard (
    val title: String?,
    val sub_title: String?,
    val description: String?,
    val empty_description: String?,
    val image_url: String?,
    val phone: String?,
    val button_text: String?,
    val button_url: String?,
    val type: String = "",
    val subtype: String = "",
    val active: Boolean = false,
    val id: String?,
    val provider_id: String?,
    val image_portrait: String?,
    val image_landscape:String?,
    val office_hours: String?,
    val street1: String?,
    val street2: String?,
    val suite: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val availability: List <SdcCardAvailability>?

) {
    /**
     * Each slot field defaults to empty, so absent values read as empty rather than null.
     */
    data class SdcCardAvailability(
        val date: String = "",
        val start: String = "",
        val ehr_location_id: String = "",
        val source_system: String = "",
        val visit_type: String = "",
        val visit_method: String = "",
        val patient_relationship: String = "",
        val purpose: String = "",
        val webRouting: List<String> = listOf()
    )


    val imageLink: String get() {

         /**
          * An empty image_url counts as absent; if image_portrait is also null the result is an
          * empty string.
          */
         if (image_url.isNullOrEmpty()) {
            return image_portrait ?: ""
        } else {
            return image_url
        }

    }


}
