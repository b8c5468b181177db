/*
 * Exposes a person's photo as a cacheable image source, with an optional blob ticket and an
 * optional local bitmap.
 */
package com.brivitra.patientengagement.core.images

import android.graphics.Bitmap
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.utilities.StringUtils

class PersonPhotoDataSource(private val person: IPEPerson, val blobResourceTicket: String?, private val localResource: Bitmap?): ICacheableImageDataSource {

    /**
     * Depends only on the person identifier, so two sources for the same person give the same URL.
     */
    override fun getImageURL(): String = "person:" + person.identifier

    val localBitmap: Bitmap?
        get() = localResource

    fun hasImageOnBlob(): Boolean {
        return !StringUtils.isNullOrWhiteSpace(blobResourceTicket)
    }
}
