/*
 * Starts the ElroRo SDK as soon as an instance is constructed, pointing it at URLs read from
 * string resources with the production flag set. It records in sdkInitiated whether that start
 * succeeded. Sign-in and sign-out go straight to the SDK, with sign-in failures logged and
 * reported as false. Push registration is built from the injected device token provider, and
 * checkVisitStatus retries the start when needed before asking the SDK for a visit's status.
 */
package org.dorredex.elroro.service

import android.app.Application

import org.elroro.ElroRoSDK
import org.elroro.Environment
import org.elroro.services.models.CustomizationOptions
import org.elroro.services.models.VirtualConfig
import org.elroro.services.virtualvisit.models.RegisterPushNotification
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.common.token.TokenProvider
import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

class ElroRoSDKServiceImp(
        private val application: Application
) : ElroRoSDKService {

    /**
     * Set to true only by a successful initElroRoSDK. Nothing here resets it, not even signOut.
     */
    private var sdkInitiated = false
    private val waitingRoomVideoId = "Ai1Gb6ygeXI"
    /**
     * Resolved lazily through Koin on first access, so a missing TokenProvider binding fails only
     * when createRegisterPushNotification runs.
     */
    private val deviceTokenService: TokenProvider by inject(TokenProvider::class.java)


    init {
        // Runs once per instance. A failure is logged and leaves sdkInitiated false, so
        // checkVisitStatus can try again.
        initElroRoSDK()
    }

    override fun initElroRoSDK(): Boolean {
        return try {
            ElroRoSDK.init(application,
                    object :
                            Environment {
                        override val fhirOrchUrl: String =
                                application.getString(R.string.elroro_fhirorch_url)

                        override val virtualVisitUrl: String =
                                application.getString(R.string.elroro_virtualvisit_url)

                        override val isProd: Boolean = true
                    })

            // The two arguments before VirtualConfig are null; the config carries a flag and the
            // waiting-room video id held in waitingRoomVideoId.
            ElroRoSDK.customizationOptions = CustomizationOptions(
                    null, null,
                    VirtualConfig(
                            true,
                            waitingRoomVideoId
                    )
            )
            // Reached only when both init and the customization assignment complete without
            // throwing; any exception skips it and returns false.
            sdkInitiated = true
            Timber.d("ElroRo SDK initiated")
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    override fun elroRoSDKInitiated(): Boolean {
        return sdkInitiated
    }

    override fun elroRoSDKSignIn(accessToken: String): Boolean {
        return try {
            ElroRoSDK.signIn(accessToken)
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    override fun signOut() {
        ElroRoSDK.signOut()
    }

    override fun createRegisterPushNotification(): RegisterPushNotification? {
        var registerPushNotification: RegisterPushNotification? = null
        // An empty token yields null instead of a registration. The provider is queried twice:
        // once for the check and once for the value.
        if (deviceTokenService.getToken().isNotEmpty())
            registerPushNotification = RegisterPushNotification(
                    application.getString(R.string.fcm_app_id),
                    deviceTokenService.getToken()
            )
        return registerPushNotification
    }

    override fun checkVisitStatus(visitId: String, callBack: (String) -> Unit) {
        // Covers the case where the constructor's start failed.
        if (!sdkInitiated)
            initElroRoSDK()

        // The callback receives the status string only on success. Errors are only logged and the
        // callback is never called, so callers get no reply on failure.
        ElroRoSDK.virtualService.getVirtualVisitStatus(visitId)
                .subscribe(
                        { visitStatus ->
                            callBack(visitStatus)
                        },
                        { error ->
                            Timber.e(error)
                        })
    }
}
