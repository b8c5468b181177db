/*
 * Declares the operations for starting the ElroRo SDK, signing in and out, building a push
 * registration and fetching a visit's status through a callback.
 */
package org.dorredex.elroro.service

import org.elroro.services.virtualvisit.models.RegisterPushNotification

interface ElroRoSDKService {
    fun initElroRoSDK(): Boolean
    fun elroRoSDKInitiated(): Boolean
    fun elroRoSDKSignIn(accessToken: String): Boolean
    fun signOut()
    fun createRegisterPushNotification(): RegisterPushNotification?
    fun checkVisitStatus(visitId: String, callBack: (String) -> Unit)
}
