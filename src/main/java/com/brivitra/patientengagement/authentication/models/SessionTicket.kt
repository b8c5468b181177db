package com.brivitra.patientengagement.authentication.models

import android.os.Parcel
import android.os.Parcelable
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.core.utilities.EncryptionUtil
import com.brivitra.patientengagement.core.utilities.StringUtils

/**
 * Wrapper for a session ticket and its encryption method.
 */
class SessionTicket : Parcelable {

    /**
     * The ticket value.
     */
    var value: String? = null
        private set

    /**
     * This will get what encryption method the ticket currently is.
     */
    lateinit var encryptionMethod: AuthenticateResponse.TicketEncryptionMethod
        private set

    /**
     * Constructor used to instantiate the object.
     * @param value The ticket value. This will be encrypted if used with the AES128 encryption method.
     * @param encryptionMethod The encryption method to used. Defaults to no encryption when null.
     */
    constructor(value: String?, encryptionMethod: AuthenticateResponse.TicketEncryptionMethod?) {
        // A null method falls back to NO_ENCRYPTION, so encryptionMethod is always initialised.
        this.encryptionMethod = if(encryptionMethod != null) encryptionMethod else AuthenticateResponse.TicketEncryptionMethod.NO_ENCRYPTION
        // A null or blank value is never passed to updateTicket, so value stays null and nothing
        // is encrypted.
        if (!StringUtils.isNullOrWhiteSpace(value)) {
            updateTicket(value)
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel holds no file descriptors.
        return 0
    }

    /**
     * This will update the ticket's value. Note that the value is encrypted when the encryption method is AES128.
     * @param ticket The clear text ticket value.
     */
    fun updateTicket(ticket: String?){
        // Under AES128, value holds the encrypted form, not the clear text passed in.
        val adjustedValue = if (this.encryptionMethod == AuthenticateResponse.TicketEncryptionMethod.AES128_ENCRYPTION)
            EncryptionUtil.encrypt(ticket, EncryptionUtil.WP_SCRAMBLE_KEY)
        else
            ticket
        value = adjustedValue
    }

    /**
     * Parcelable Section
     */
    constructor(parcel: Parcel) {
        // The parcel holds the value as stored, already encrypted under AES128, so it is not encrypted again.
        value = parcel.readString()
        encryptionMethod = AuthenticateResponse.TicketEncryptionMethod.getEnum(parcel.readInt())
    }

    /**
     * The write order here, string then int, must match the reads in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeInt(encryptionMethod.value)
    }

    companion object CREATOR : Parcelable.Creator<SessionTicket> {

        override fun createFromParcel(parcel: Parcel): SessionTicket {
            return SessionTicket(parcel)
        }

        override fun newArray(size: Int): Array<SessionTicket?> {
            return arrayOfNulls(size)
        }
    }
}
