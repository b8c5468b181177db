/*
 * Drives the TytoCare device-pairing flow in a visit screen: a call button, a bottom sheet that
 * moves between steps, and a QR code built from Wi-Fi details. The view exposes LiveData for sheet
 * state, visibility and enablement, and writes the SSID and password into public fields.
 * initialize must run first, because the lateinit services it stores are used by pairing, QR
 * building and the timer's error path. requestDevicePairingDetails fetches server details, builds
 * the pairing string, renders it as a QR bitmap and moves the sheet to SCAN_QR_CODE. Both the
 * pending request and the button timer are disposed in onCleared.
 */
package org.elroro.services.integrations.tytocare.viewmodels

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import net.glxn.qrgen.android.QRCode
import okio.utf8Size
import org.elroro.ElroRoSDK
import org.elroro.R
import org.elroro.dal.exts.observeOnMain
import org.elroro.dal.exts.subscribeOnIO
import org.elroro.logs.Logger
import org.elroro.services.integrations.IntegrationsService
import org.elroro.services.integrations.models.IntegrationsAccountKey
import org.elroro.services.integrations.tytocare.errors.TytoAccountMinAgeError
import org.elroro.services.integrations.tytocare.models.TytoCareBottomSheetState
import org.elroro.services.integrations.tytocare.models.TytoCareConfig
import org.elroro.services.virtualvisit.errors.DevicePairFailedReason
import org.elroro.services.virtualvisit.errors.VirtualVisitError
import org.elroro.services.virtualvisit.video.VisitUiState
import org.elroro.services.virtualvisit.video.models.VirtualVisitData

internal class TytoCareViewModel(
    private val scheduler: Scheduler = Schedulers.computation(),
) : ViewModel() {
    private lateinit var objectMapper: ObjectMapper
    private lateinit var integrationsService: IntegrationsService
    private lateinit var virtualVisitData: VirtualVisitData
    private lateinit var logger: Logger

    private var closeTimer: Disposable? = null
    var tytoButtonText = ""
    var wifiSSID = ""
    var wifiPassword = ""
    var bottomSheetTitle = ""
    var bottomSheetPrimaryButtonText = ""
    var bottomSheetSecondaryButtonText = ""
    /**
     * Holds the step before the current one, so the secondary button can step back one level.
     */
    private var previousBottomSheetState = TytoCareBottomSheetState.OVERVIEW
    private var currentBottomSheetState = TytoCareBottomSheetState.OVERVIEW

    val bottomSheetState = MutableLiveData(currentBottomSheetState)
    val bottomSheetBehavior = MutableLiveData(BottomSheetBehavior.STATE_HIDDEN)
    val primaryButtonEnabled = MutableLiveData(true)
    val integrationEnabled = MutableLiveData(false)
    val informationLink = MutableLiveData<String?>(null)

    private val disposables = CompositeDisposable()

    /**
     * Disposing here stops a late pairing response or timer tick from touching LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        disposables.dispose()
        closeTimer?.dispose()
        super.onCleared()
    }

    fun applyConfig(config: TytoCareConfig?) {
        // A null config leaves informationLink unchanged instead of clearing it.
        if (config == null) return
        informationLink.value = config.helpUrl?.toString()
    }

    fun closeBottomSheet() {
        bottomSheetBehavior.value = BottomSheetBehavior.STATE_HIDDEN
    }

    fun generateQrCodeBitmap(qrCodeString: String): Bitmap {
        // The 2000 by 2000 pixel bitmap is built on the calling thread, which is main when reached
        // from the pairing success callback.
        return QRCode.from(qrCodeString).withSize(2000, 2000).bitmap()
    }

    fun initialize(objectMapper: ObjectMapper, integrationsService: IntegrationsService, virtualVisitData: VirtualVisitData, logger: Logger) {
        this.objectMapper = objectMapper
        this.integrationsService = integrationsService
        this.virtualVisitData = virtualVisitData
        this.logger = logger

        setEnabled(virtualVisitData.virtualIntegrations.tytoCareIntegration.enabled)
        applyConfig(ElroRoSDK.customizationOptions.tytoCareConfig)
        // Starting the timer here means any button label is cleared after
        // BUTTON_CLOSE_TIMEOUT_SECONDS.
        startTytoCareButtonCloseTimer()
    }

    fun onSecondaryButtonClick() {
        when (currentBottomSheetState) {
            TytoCareBottomSheetState.ENTER_WIFI_PASSWORD -> {
                // Steps back to the SSID step only when the password step was reached from it;
                // otherwise the sheet closes.
                if (previousBottomSheetState == TytoCareBottomSheetState.ENTER_WIFI_SSID) {
                    updateBottomSheetState(TytoCareBottomSheetState.ENTER_WIFI_SSID)
                } else {
                    closeBottomSheet()
                }
            }
            TytoCareBottomSheetState.OVERVIEW,
            TytoCareBottomSheetState.ENTER_WIFI_SSID,
            TytoCareBottomSheetState.SCAN_QR_CODE -> closeBottomSheet()
            TytoCareBottomSheetState.AUTHORIZE_LOCATION_PERMISSIONS -> {
                updateBottomSheetState(TytoCareBottomSheetState.ENTER_WIFI_SSID)
            }
            else -> Unit // nothing
        }
    }

    fun onTytoCareButtonClicked(uiSource: VisitUiState, context: Context) {
        val inWaitingRoom = uiSource == VisitUiState.WAITING_ROOM
        // The first tap outside the waiting room only shows the label and restarts the timer. A
        // second tap within 10 seconds, or any tap in the waiting room, cancels the timer and
        // opens the sheet.
        if (tytoButtonText.isEmpty() && !inWaitingRoom) {
            tytoButtonText = context.getString(R.string.elroro_tytocare_pair_device)
            startTytoCareButtonCloseTimer()
        } else {
            closeTimer?.dispose()
            openBottomSheet()
        }
    }

    fun openBottomSheet() {
        bottomSheetBehavior.value = BottomSheetBehavior.STATE_EXPANDED
    }

    fun requestDevicePairingDetails(onQrCodeAvailable: (bitmap: Bitmap) -> Unit, onError: (e: DevicePairFailedReason) -> Unit) {
        // The sheet shows LOADING until the request finishes either way.
        updateBottomSheetState(TytoCareBottomSheetState.LOADING)

        disposables.add(
            integrationsService
                .pairDevice(virtualVisitData.virtualSession.visitId, IntegrationsAccountKey.TytoCare)
                .observeOnMain()
                .subscribe(
                    { response ->
                        val pairingDetails = response.tytoCare.pairingDetails

                        // The QR string reads wifiSSID and wifiPassword when the response arrives,
                        // so both must already be set.
                        onQrCodeAvailable(generateQrCodeBitmap(buildPairingString(pairingDetails)))
                        updateBottomSheetState(TytoCareBottomSheetState.SCAN_QR_CODE)
                        ElroRoSDK.virtualService.virtualEventListener?.onDevicePairInitiated()
                    },
                    { error ->
                        logger.e(this, "Failed requesting TytoCare device pairing details")
                        // On failure the flow returns to the password step, and
                        // previousBottomSheetState becomes LOADING. A secondary click there then
                        // closes the sheet instead of going back to the SSID step.
                        updateBottomSheetState(TytoCareBottomSheetState.ENTER_WIFI_PASSWORD)
                        val devicePairFailedReason =
                            if (error is TytoAccountMinAgeError) {
                                ElroRoSDK.virtualService.virtualEventListener?.onVirtualVisitError(
                                    VirtualVisitError.DevicePairError(DevicePairFailedReason.UnderAge),
                                )
                                DevicePairFailedReason.UnderAge
                            } else {
                                ElroRoSDK.virtualService.virtualEventListener?.onVirtualVisitError(
                                    VirtualVisitError.DevicePairError(DevicePairFailedReason.ServiceFailed),
                                )
                                DevicePairFailedReason.ServiceFailed
                            }
                        onError(devicePairFailedReason)
                    },
                ),
        )
    }

    fun setEnabled(enabled: Boolean) {
        integrationEnabled.value = enabled
    }

    fun startTytoCareButtonCloseTimer() {
        // Disposing first keeps a single pending timer, so repeated calls restart the countdown
        // instead of stacking clears.
        closeTimer?.dispose()
        closeTimer =
            Completable
                .timer(BUTTON_CLOSE_TIMEOUT_SECONDS, TimeUnit.SECONDS, scheduler)
                .subscribeOnIO()
                .observeOnMain()
                .subscribe(
                    { tytoButtonText = "" },
                    { logger.wtf(this, it) },
                )
    }

    fun updateBottomSheetState(newState: TytoCareBottomSheetState) {
        // Every call shifts the old state into previousBottomSheetState, even when newState equals
        // the current state.
        previousBottomSheetState = currentBottomSheetState
        currentBottomSheetState = newState
        bottomSheetState.value = newState
    }

    fun buildPairingString(pairingDetails: Map<String, Any>): String {
        // utf8Size counts encoded bytes, not characters; for example "café" gives 5.
        val ssidByteLength = wifiSSID.utf8Size()
        val utsTimestamp = System.currentTimeMillis() / 1000
        // Base64.DEFAULT ends its output with a newline, which trim removes so it does not enter
        // the payload. For SSID "home" this gives "aG9tZQ==" with length 8, beside a byte length
        // of 4.
        val base64Ssid = Base64.encodeToString(wifiSSID.toByteArray(), Base64.DEFAULT).trim()
        val base64Length = base64Ssid.length
        val flags = "0"

        // Pairing payload fields, comma separated, with no extra whitespace.
        return ":V4:" + wifiPassword.length + "::" + flags + ":" + "," + "," +
            "," + ssidByteLength + "," + wifiSSID + wifiPassword + "," + utsTimestamp + "," +
            base64Length + "," + base64Ssid + "," + objectMapper.writeValueAsString(pairingDetails) + ",vExternal"
    }

    internal companion object {
        /**
         * Seconds that the call button label stays visible before the timer clears it.
         */
        const val BUTTON_CLOSE_TIMEOUT_SECONDS = 10L
    }
}
