/*
 * Drives the TytoCare pairing bottom sheet inside the virtual visit screen, turning view model
 * LiveData into sheet content, button text and button visibility. bind stores every collaborator
 * before any other method may run, then hides the sheet, wires the click listeners and starts the
 * observers. The primary sheet button dispatches on the current state. The pairing path runs
 * location permission, then Wi-Fi info, then a 2.4 GHz check, then the SSID stored in the view
 * model, then password entry, then a pairing request whose QR bitmap is shown. onActivityResult
 * lets the permission step resume after the user returns from system settings.
 */
package org.elroro.services.virtualvisit.video

import android.Manifest
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.elroro.ElroRoSDK
import org.elroro.R
import org.elroro.databinding.BxFragmentVirtualVisitBinding
import org.elroro.exts.hideKeyboard
import org.elroro.logs.Logger
import org.elroro.services.integrations.IntegrationsService
import org.elroro.services.integrations.tytocare.models.TytoCareBottomSheetState
import org.elroro.services.integrations.tytocare.viewmodels.TytoCareViewModel
import org.elroro.services.virtualvisit.errors.DevicePairFailedReason
import org.elroro.services.virtualvisit.errors.NeedPermissionError
import org.elroro.services.virtualvisit.errors.VirtualVisitError
import org.elroro.util.AndroidUtilProvider

/**
 * UI co-ordination for the TytoCare
 */
@SuppressLint("CheckResult")
internal class TytoCareUi(
    private val logger: Logger,
    private val alertManager: AlertManager
) {

    /**
     * WIFI_SETTINGS_REQUEST_CODE tags the settings launch. The two bounds are inclusive MHz values
     * compared with WifiInfo.frequency.
     */
    companion object {
        const val WIFI_SETTINGS_REQUEST_CODE = 65300
        const val FREQUENCY_24GHZ_MIN = 2412
        const val FREQUENCY_24GHZ_MAX = 2484
    }

    /**
     * These lateinit fields are assigned only in bind, so any method that runs before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BxFragmentVirtualVisitBinding
    private lateinit var viewModel: TytoCareViewModel
    private lateinit var integrationsService: IntegrationsService
    private lateinit var androidUtilProvider: AndroidUtilProvider
    private lateinit var uiMediator: TytoCareMediator
    private var disposable: Disposable? = null
    /**
     * Collects the permission-request subscriptions made in requestWifiPermissionAndPair.
     */
    private val disposables = CompositeDisposable()

    fun bind(
        binding: BxFragmentVirtualVisitBinding,
        integrationsService: IntegrationsService,
        viewModel: TytoCareViewModel,
        androidUtilProvider: AndroidUtilProvider,
        mediator: TytoCareMediator

    ) {
        // Every field is assigned before the setup calls because those calls read binding,
        // viewModel and uiMediator.
        this.binding = binding
        this.viewModel = viewModel
        this.integrationsService = integrationsService
        this.androidUtilProvider = androidUtilProvider
        this.uiMediator = mediator
        // The sheet is hidden and its callback registered before the observers start, so LiveData
        // values that arrive right away act on a configured sheet.
        setupBottomSheet()
        setupClickListeners()
        observeViewModel()
    }

    /**
     * This is resolved from the bound view each time, so it is only valid after bind.
     */
    private val context: Context
        get() = binding.root.context

    /**
     * On versions < Android 12 (Build.VERSION_CODES.S), read the WifiManager.
     * On higher version read the WifiManager once the active network's transport info is Wi-Fi
     */
    private fun getWifiInfo(): WifiInfo? {
        // Android 12+ checks the active network's transport info, then reads Wi-Fi details from
        // WifiManager, since the transport info has the network name redacted. This is null
        // when there is no active network or it is not Wi-Fi, and the caller then returns to the
        // permission state.
        return if (androidUtilProvider.isAndroid12OrHigher()) {
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            (capabilities?.transportInfo as? WifiInfo)?.let {
                (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
            }
        } else {
            // Below Android 12 the connection info is returned without checking the active
            // network's transport, so this branch does not yield null just because Wi-Fi is off.
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.connectionInfo
        }
    }

    private fun setupBottomSheet() {
        val bottomSheetView = binding.tytoCareBottomSheet.tytoCareBottomSheetFrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
        // The sheet starts hidden until the bottomSheetBehavior LiveData sets another state.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any dismissal, whether by swipe or by the view model setting STATE_HIDDEN,
                // resets the flow to OVERVIEW and starts the button close timer, so the next open
                // begins from the start.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    viewModel.updateBottomSheetState(TytoCareBottomSheetState.OVERVIEW)
                    viewModel.startTytoCareButtonCloseTimer()
                }
            }
        })
        binding.tytoCareBottomSheet.txtBottomSheetFooterButton.setOnClickListener(::onSecondaryButtonClicked)
        binding.tytoCareBottomSheet.btnBottomSheet.setOnClickListener(::onBottomSheetButtonClicked)
    }

    private fun onSecondaryButtonClicked(view: View) {
        view.hideKeyboard()
        viewModel.onSecondaryButtonClick()
    }

    private fun onBottomSheetButtonClicked(view: View) {
        view.hideKeyboard()
        handleBottomSheetPrimaryAction()
    }

    private fun handleBottomSheetPrimaryAction() {
        // This reads the current LiveData value once. A null value falls into else and does
        // nothing.
        when (viewModel.bottomSheetState.value) {
            TytoCareBottomSheetState.OVERVIEW,
            TytoCareBottomSheetState.SCAN_QR_CODE -> {
                // Both the first screen and the QR screen restart the permission and Wi-Fi check
                // from the beginning.
                requestWifiPermissionAndPair()
            }
            TytoCareBottomSheetState.AUTHORIZE_LOCATION_PERMISSIONS -> showSettingsForAllowPermissions()
            TytoCareBottomSheetState.ENTER_WIFI_SSID -> {
                // A manually entered SSID is used only if it is non-empty, and the button is also
                // disabled for an empty SSID in updateBottomSheetButtons. Passing true sets the
                // secondary button to the back text.
                if (viewModel.wifiSSID.isNotEmpty()) {
                    onWifiSSIDObtained(viewModel.wifiSSID, true)
                }
            }
            TytoCareBottomSheetState.ENTER_WIFI_PASSWORD -> {
                // The QR bitmap is placed into the QR content view, while the SCAN_QR_CODE state
                // that shows it is set elsewhere. Failures are routed to showPairFailedAlert,
                // which ignores unknown reasons.
                viewModel.requestDevicePairingDetails(
                    onQrCodeAvailable = { qrCodeBitmap ->
                        binding.tytoCareBottomSheet.tytoCareContentQRCode.imgTytoCareQRCode.setImageBitmap(
                            qrCodeBitmap
                        )
                    },
                    onError = { devicePairFailedReason ->
                        showPairFailedAlert(devicePairFailedReason)
                    }
                )
            }
            TytoCareBottomSheetState.LOADING -> {
                logger.wtf(this, "TytoCare button visible while in loading state")
            }
            else -> {}
        }
    }

    private fun requestWifiPermissionAndPair() {
        // Android 12 and higher ask for coarse and fine location together, and older versions ask
        // only for fine.
        val requiredPermissions =
            if (androidUtilProvider.isAndroid12OrHigher())
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) else {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }

        // provideActivity must return a FragmentActivity, otherwise the cast throws. RxPermissions
        // emits a single Boolean for the group, which is true only when every requested permission
        // is granted.
        val disposable = RxPermissions(uiMediator.provideActivity() as FragmentActivity)
            .request(*requiredPermissions)
            .flatMapCompletable { permitted: Boolean ->
                if (permitted) {
                    Completable.complete()
                } else {
                    // Throwing inside flatMapCompletable turns a denial into an error signal, so
                    // the error consumer below handles denial and any other failure the same way.
                    throw NeedPermissionError(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }.subscribe({ onWifiPermissionGranted() }, {
                // Any failure shows the screen that sends the user to app settings.
                viewModel.updateBottomSheetState(TytoCareBottomSheetState.AUTHORIZE_LOCATION_PERMISSIONS)
            })
        disposables.add(disposable)
    }

    private fun setupClickListeners() {
        // Both entry buttons call the same view model method and differ only in the VisitUiState
        // they pass.
        binding.waitingRoomLayout.btnTytoCare.root.setOnClickListener(::onWaitingRoomTytoCareClicked)
        binding.conferenceLayout.constraintLayoutTytoCareButtonConference.setOnClickListener(::onConferenceTytoCareClicked)
    }

    private fun onWaitingRoomTytoCareClicked(view: View) {
        viewModel.onTytoCareButtonClicked(VisitUiState.WAITING_ROOM, view.context)
    }

    private fun onConferenceTytoCareClicked(view: View) {
        viewModel.onTytoCareButtonClicked(VisitUiState.VIDEO_CALL, view.context)
    }

    private fun observeViewModel() {
        // With no view lifecycle owner the method returns before registering anything, so the
        // sheet then never reacts to view model changes.
        val lifecycleOwner = uiMediator.viewLifecycleOwner() ?: return

        viewModel.bottomSheetState.observe(lifecycleOwner, {
            showBottomSheetState(it)
        })

        // The emitted value is a BottomSheetBehavior state constant. Setting STATE_HIDDEN here
        // also fires the callback from setupBottomSheet.
        viewModel.bottomSheetBehavior.observe(lifecycleOwner, {
            val bottomSheetBehavior =
                BottomSheetBehavior.from(binding.tytoCareBottomSheet.tytoCareBottomSheetFrameLayout)
            bottomSheetBehavior.state = it
        })

        viewModel.primaryButtonEnabled.observe(lifecycleOwner, {
            binding.tytoCareBottomSheet.btnBottomSheet.isEnabled = it
        })

        // Enabling the integration shows both entry buttons, turns on CHANGING layout transitions
        // so size changes of the container animate, and sets the button label. Disabling only
        // hides the buttons.
        viewModel.integrationEnabled.observe(lifecycleOwner, {
            if (it) {
                binding.waitingRoomLayout.btnTytoCare.constraintLayoutTytoCareContainer.visibility =
                    View.VISIBLE
                binding.conferenceLayout.constraintLayoutTytoCareButtonConference.visibility =
                    View.VISIBLE
                binding.waitingRoomLayout.btnTytoCare.constraintLayoutTytoCareContainer.layoutTransition.enableTransitionType(
                    LayoutTransition.CHANGING
                )
                viewModel.tytoButtonText =
                    context.getString(R.string.elroro_tytocare_pair_device)
            } else {
                binding.waitingRoomLayout.btnTytoCare.constraintLayoutTytoCareContainer.visibility =
                    View.GONE
                binding.conferenceLayout.constraintLayoutTytoCareButtonConference.visibility =
                    View.GONE
            }
        })

        viewModel.informationLink.observe(lifecycleOwner, {
            // A null or empty link hides the help container, and any other value is shown as the
            // link text.
            if (!it.isNullOrEmpty()) {
                binding.tytoCareBottomSheet.tytoCareContentExplanation.constraintLayoutTytoCareHelpContainer.visibility =
                    View.VISIBLE
                binding.tytoCareBottomSheet.tytoCareContentExplanation.txtMoreInfoLink.text = it
            } else {
                binding.tytoCareBottomSheet.tytoCareContentExplanation.constraintLayoutTytoCareHelpContainer.visibility =
                    View.GONE
            }
        })
    }

    /**
     * Called when returning from the settings view.
     * The pairing flow continues only when the [TytoCareBottomSheetState.AUTHORIZE_LOCATION_PERMISSIONS]
     * state is shown in the expanded bottom sheet.
     */
    fun onActivityResult() {
        // Returning from settings continues pairing only while the permission screen is showing in
        // a fully expanded sheet. A collapsed or hidden sheet, or any other state, does nothing.
        if (viewModel.bottomSheetState.value == TytoCareBottomSheetState.AUTHORIZE_LOCATION_PERMISSIONS) {
            val bottomSheetBehavior =
                BottomSheetBehavior.from(binding.tytoCareBottomSheet.tytoCareBottomSheetFrameLayout)
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                requestWifiPermissionAndPair()
            }
        }
    }

    /**
     * Show the settings view for the user to grant location permissions from the settings view.
     */
    private fun showSettingsForAllowPermissions() {
        val activity = uiMediator.provideActivity()
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The settings screen opened is the host app's details page, named by
        // ElroRoSDK.hostAppPackageName, where the user can grant the location permission.
        val uri = Uri.fromParts("package", ElroRoSDK.hostAppPackageName, null)
        intent.data = uri
        // The result is tagged with WIFI_SETTINGS_REQUEST_CODE so the caller can route it back to
        // onActivityResult.
        activity.startActivityForResult(
            intent,
            TytoCareUi.WIFI_SETTINGS_REQUEST_CODE
        )
    }

    /**
     * Called once the location permissions are granted.
     * Without Wi-Fi info we go back to [TytoCareBottomSheetState.AUTHORIZE_LOCATION_PERMISSIONS].
     * On a connection that is not 2.4 GHz the error is reported and the user is asked to enter
     * the SSID in [TytoCareBottomSheetState.ENTER_WIFI_SSID]; otherwise the SSID read on the device is used.
     */
    private fun onWifiPermissionGranted() {
        val wifiInfo = getWifiInfo()
        if (wifiInfo == null) {
            viewModel.updateBottomSheetState(TytoCareBottomSheetState.AUTHORIZE_LOCATION_PERMISSIONS)
            return
        }
        if (!isWifi24GHz(wifiInfo)) {
            // The listener is optional, and with none set the safe call skips reporting while the
            // UI still switches state and shows the alert.
            ElroRoSDK.virtualService.virtualEventListener?.onVirtualVisitError(
                VirtualVisitError.DevicePairError(
                    DevicePairFailedReason.ConnectionIsNot24GHz
                )
            )
            viewModel.updateBottomSheetState(TytoCareBottomSheetState.ENTER_WIFI_SSID)
            alertManager.showAlert(
                context,
                context.getString(R.string.elroro_tytocare_5ghz_error_title),
                context.getString(R.string.elroro_tytocare_5ghz_error_message)
            )
            return
        }
        // WifiInfo reports a UTF-8 SSID wrapped in double quotes, so "Home" in quotes becomes
        // Home. removeSurrounding strips the quotes only when both ends have one. Passing false
        // keeps the default secondary button text.
        val wifiSSID = wifiInfo.ssid.removeSurrounding("\"")
        onWifiSSIDObtained(wifiSSID, false)
    }

    /**
     * Update the [TytoCareViewModel.wifiSSID] with the [ssid] read and update the [TytoCareBottomSheetState] to [TytoCareBottomSheetState.ENTER_WIFI_PASSWORD]
     */
    internal fun onWifiSSIDObtained(ssid: String, showBackButton: Boolean) {
        // The SSID is stored and the prompt text set before the state changes, so the password
        // screen appears with the right network name.
        viewModel.wifiSSID = ssid
        binding.tytoCareBottomSheet.tytoCareContentInputPassword.txtTytoCareConnectToTheNetwork.text =
            context.getString(R.string.elroro_tytocare_connect_to_the_network, ssid)
        viewModel.updateBottomSheetState(TytoCareBottomSheetState.ENTER_WIFI_PASSWORD)
        if (showBackButton) {
            viewModel.bottomSheetSecondaryButtonText =
                context.getString(R.string.elroro_tytocare_back)
        }
    }

    private fun isWifi24GHz(
        wifiInfo: WifiInfo
    ): Boolean {
        // The range is inclusive, so 2412 and 2484 pass, 2437 passes, and a 5 GHz frequency such
        // as 5180 fails.
        return wifiInfo.frequency in FREQUENCY_24GHZ_MIN..FREQUENCY_24GHZ_MAX
    }

    private fun showPairFailedAlert(reason: DevicePairFailedReason) {
        val title: String
        val message: String
        // Only UnderAge and ServiceFailed have alert text. Any other reason returns without
        // showing anything.
        when (reason) {
            DevicePairFailedReason.UnderAge -> {
                title =
                    context.getString(R.string.elroro_tytocare_device_pair_minimum_age_error_title)
                message =
                    context.getString(R.string.elroro_tytocare_device_pair_minimum_age_error_message)
            }
            DevicePairFailedReason.ServiceFailed -> {
                title = context.getString(R.string.elroro_tytocare_device_pair_error_title)
                message = context.getString(R.string.elroro_tytocare_device_pair_error_message)
            }

            else -> return
        }
        alertManager.showAlert(context, title, message)
    }

    private fun showBottomSheetState(newBottomSheetState: TytoCareBottomSheetState) {
        // The buttons are updated first, then all six content views are hidden, then exactly one
        // is shown. A state without a mapping leaves every content view hidden.
        updateBottomSheetButtons(newBottomSheetState, context)
        binding.tytoCareBottomSheet.tytoCareContentExplanation.root.visibility = View.GONE
        binding.tytoCareBottomSheet.tytoCareContentAllowPermission.root.visibility = View.GONE
        binding.tytoCareBottomSheet.tytoCareContentInputPassword.root.visibility = View.GONE
        binding.tytoCareBottomSheet.tytoCareContentInputSSID.root.visibility = View.GONE
        binding.tytoCareBottomSheet.tytoCareContentLoading.root.visibility = View.GONE
        binding.tytoCareBottomSheet.tytoCareContentQRCode.root.visibility = View.GONE
        val content = when (newBottomSheetState) {
            TytoCareBottomSheetState.OVERVIEW -> binding.tytoCareBottomSheet.tytoCareContentExplanation
            TytoCareBottomSheetState.SCAN_QR_CODE -> binding.tytoCareBottomSheet.tytoCareContentQRCode
            TytoCareBottomSheetState.AUTHORIZE_LOCATION_PERMISSIONS -> binding.tytoCareBottomSheet.tytoCareContentAllowPermission
            TytoCareBottomSheetState.ENTER_WIFI_SSID -> binding.tytoCareBottomSheet.tytoCareContentInputSSID
            TytoCareBottomSheetState.ENTER_WIFI_PASSWORD -> binding.tytoCareBottomSheet.tytoCareContentInputPassword
            TytoCareBottomSheetState.LOADING -> binding.tytoCareBottomSheet.tytoCareContentLoading
            else -> return
        }
        content.root.visibility = View.VISIBLE
    }

    private fun updateBottomSheetButtons(
        state: TytoCareBottomSheetState,
        context: Context
    ) {
        // Each state holds string resource ids. A blank primary text hides the button together
        // with its separator instead of showing an empty button.
        val primaryButtonText = context.getString(state.primaryButtonText)
        if (primaryButtonText.isNotBlank()) {
            binding.tytoCareBottomSheet.btnBottomSheet.text = primaryButtonText
            binding.tytoCareBottomSheet.btnBottomSheet.visibility = View.VISIBLE
            binding.tytoCareBottomSheet.bottomSheetSeparator.visibility = View.VISIBLE
        } else {
            binding.tytoCareBottomSheet.btnBottomSheet.visibility = View.GONE
            binding.tytoCareBottomSheet.bottomSheetSeparator.visibility = View.GONE
        }
        binding.tytoCareBottomSheet.txtBottomSheetHeader.text = context.getString(state.titleText)
        binding.tytoCareBottomSheet.txtBottomSheetFooterButton.text =
            context.getString(state.secondaryButtonText)
        // The button is disabled only on the SSID entry screen with no SSID yet. For example,
        // ENTER_WIFI_SSID with an empty SSID gives false, and any other state gives true.
        binding.tytoCareBottomSheet.btnBottomSheet.isEnabled =
            state != TytoCareBottomSheetState.ENTER_WIFI_SSID || viewModel.wifiSSID.isNotEmpty()
    }
}
