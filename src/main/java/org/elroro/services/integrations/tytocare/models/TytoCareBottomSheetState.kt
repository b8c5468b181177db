package org.elroro.services.integrations.tytocare.models

import androidx.annotation.StringRes
import org.elroro.R

/**
 * The steps of the TytoCare pairing sheet with the texts of its header and buttons: the overview,
 * the location permission needed to read the Wi-Fi name, the Wi-Fi name and password, the wait
 * for the pairing code, and its QR code. A blank primary text hides the primary button.
 */
enum class TytoCareBottomSheetState(
    @StringRes val titleText: Int,
    @StringRes val primaryButtonText: Int,
    @StringRes val secondaryButtonText: Int
) {
    OVERVIEW(R.string.elroro_tytocare_pair_device, R.string.elroro_tytocare_button_start, R.string.elroro_tytocare_button_close),
    AUTHORIZE_LOCATION_PERMISSIONS(R.string.elroro_tytocare_title_permission, R.string.elroro_tytocare_button_allow, R.string.elroro_tytocare_back),
    ENTER_WIFI_SSID(R.string.elroro_tytocare_title_ssid, R.string.elroro_tytocare_button_next, R.string.elroro_tytocare_back),
    ENTER_WIFI_PASSWORD(R.string.elroro_tytocare_title_password, R.string.elroro_tytocare_button_get_code, R.string.elroro_tytocare_back),
    LOADING(R.string.elroro_tytocare_title_loading, R.string.elroro_tytocare_button_none, R.string.elroro_tytocare_button_close),
    SCAN_QR_CODE(R.string.elroro_tytocare_title_qr_code, R.string.elroro_tytocare_button_none, R.string.elroro_tytocare_button_done)
}
