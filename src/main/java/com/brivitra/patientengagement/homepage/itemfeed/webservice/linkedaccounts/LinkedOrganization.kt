/*
 * Gson-mapped linked organization that extends PEOrganizationInfo with payer-only details. The
 * logo arrives as a JSON byte list, is decoded into a Bitmap on first read and kept in a transient
 * field, so calling hasPayerOnlyDetails can trigger that decode.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.google.gson.annotations.SerializedName

data class LinkedOrganization(
        @SerializedName("CELocationId")
        val ceLocationId: String,
        @SerializedName("FallbackCELocationId")
        val fallbackCELocationId: String,
        @SerializedName("IsPayerOnly")
        val isPayerOnly: Boolean = false,
        @SerializedName("PayerCvgName")
        val payerCvgName: String?,
        @SerializedName("PayerCvgLogoData")
        private val _payerCvgLogoData: List<Byte>?
): PEOrganizationInfo() {

    @Transient
    private var cachedPayerLogo: Bitmap? = null

    /**
     * && short-circuits, so the logo is decoded only when the flag is set and the name is
     * non-blank.
     */
    fun hasPayerOnlyDetails(): Boolean
        = isPayerOnly && !payerCvgName.isNullOrBlank() && payerLogo != null

    /**
     * Returns null for organizations that are not payer-only, even when payerCvgName is set.
     */
    override fun getPayerName(): String? {
        return if (isPayerOnly) payerCvgName else null
    }

    // Decoded lazily from the raw logo bytes and cached after the first decode
    val payerLogo: Bitmap?
        get() {
            _payerCvgLogoData?.let { data ->
                if(data.isNotEmpty()) {
                    if(cachedPayerLogo == null) {
                        // Gson gives a List<Byte>, but BitmapFactory needs a ByteArray, so the
                        // list is copied first.
                        val payerCvgLogo = data.toByteArray()
                        cachedPayerLogo = BitmapFactory.decodeByteArray(payerCvgLogo, 0, payerCvgLogo.size)
                    }
                    return cachedPayerLogo
                }
            }
            return null
        }

}
