/*
 * Parcelable holder of an app id, FCM token and platform, with every field marked for Jackson to
 * ignore.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import kotlinx.parcelize.Parcelize

/**
 * Platform defaults to "android" when not passed.
 */
@Parcelize
data class RegisterPushNotification(@field:JsonIgnore val appId: String, @field:JsonIgnore val fcmToken: String, @field:JsonIgnore val platform: String = "android") : Parcelable
