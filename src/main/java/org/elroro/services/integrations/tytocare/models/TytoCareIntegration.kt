/*
 * Top-level integration state: an enabled flag plus a nested account that defaults to null, with
 * both classes Parcelable for Android.
 */
package org.elroro.services.integrations.tytocare.models

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Parcelize
data class TytoCareIntegration(
    @JsonProperty("enabled")
    val enabled: Boolean,

    @JsonProperty("account")
    val account: TytoCareAccount? = null
): Parcelable
