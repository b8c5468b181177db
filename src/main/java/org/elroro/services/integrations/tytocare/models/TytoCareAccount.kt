/*
 * Holds one account's state and device pairing status, read from JSON through the named Jackson
 * properties and made Parcelable for Android.
 */
package org.elroro.services.integrations.tytocare.models

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class TytoCareAccount(
    @JsonProperty("accountId")
    val accountId: String,

    @JsonProperty("isActive")
    val isActive: Boolean,

    @JsonProperty("devicePairingStatus")
    val devicePairingStatus: TytoCareDevicePairingStatus,

    @JsonProperty("isDeviceOnline")
    val isDeviceOnline: Boolean
) : Parcelable
