/*
 * JSON body pairing a user id with an FCM token, which is written under the key deviceId.
 */
package org.elroro.services.virtualvisit.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterPushNotificationsRequest(@JsonProperty("userId") val userId: String,
                                            @JsonProperty("deviceId") val fcmToken: String)
