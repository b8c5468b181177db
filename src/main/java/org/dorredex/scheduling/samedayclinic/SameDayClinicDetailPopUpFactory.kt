/*
 * Builds a non-focusable PopupWindow that shows one same-day clinic's details over a map screen,
 * and places it near the bottom of that screen. createPopUpView inflates the layout and fills in
 * the text. It wires taps for maps, dialing, the VUC button and the close icon, and chooses
 * between the VUC group and a JavaScript-enabled web widget. However the window is dismissed, the
 * clinic name is passed to onDismiss. The caller then shows the returned window with
 * showAtMapBottom.
 */
package org.dorredex.scheduling.samedayclinic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.net.toUri
import org.dorredex.methodistmobile.common.VersionProvider
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AdobeEventTracker
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.extensions.dpToPx
import org.dorredex.methodistmobile.common.getScreenWidth
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.SdcMapPopupBinding
import org.dorredex.scheduling.model.SameDayClinicModel
import org.dorredex.scheduling.util.CreateVUCIntent
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * onDismiss receives the clinic name each time a window created here is dismissed.
 */
class SameDayClinicDetailPopUpFactory(
    private val activity: Activity,
    private val mainLayout: ViewGroup,
    private val onDismiss: (String) -> Unit
) {
    private val appVersionProvider: VersionProvider by inject(VersionProvider::class.java)
    private val analyticsEventLogger: AnalyticsTracker by inject(AdobeEventTracker::class.java)

    @SuppressLint("SetJavaScriptEnabled")
    fun createPopUpView(clinic: SameDayClinicModel, webViewErrorHandler: () -> Unit): PopupWindow {
        // Passing false means mainLayout only supplies layout params; the inflated root becomes
        // the popup content.
        val popUpBinding: SdcMapPopupBinding =
            SdcMapPopupBinding.inflate(
                LayoutInflater.from(activity),
                mainLayout,
                false
            )

        popUpBinding.clinicName.text = clinic.name
        popUpBinding.clinicAddress.text = activity.baseContext.getString(
            R.string.clinic_address_format,
            clinic.address1,
            clinic.address2
        )

        // The address is tappable only when coordinates exist; latitude and longitude are read
        // from the latLng receiver inside apply.
        clinic.latLng?.apply {
            val street1 = clinic.street1
            val address2 = clinic.address2

            popUpBinding.clinicAddress.setOnClickListener {
                // Uri.encode escapes spaces and commas so the search text stays one query value,
                // e.g. 29.7, -95.4 with "1 Main St" and "Houston" gives
                // geo:29.7,-95.4?q=1%20Main%20St%2C%20Houston.
                val mapIntentUri = "geo:$latitude,$longitude?q=${Uri.encode("$street1, $address2")}"
                try {
                    popUpBinding.root.context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            mapIntentUri.toUri()
                        )
                    )
                } catch (ex: ActivityNotFoundException) {
                    // ignore if no app can open the map
                    Timber.e(ex)
                }
            }
        }
        popUpBinding.clinicOpen.text = clinic.openHours
        popUpBinding.clinicPhone.text = clinic.phone
        if (clinic.phone.isNotEmpty()) {
            val phone = clinic.phone
            popUpBinding.clinicPhone.setOnClickListener {
                popUpBinding.root.context.startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        "tel:$phone".toUri()
                    )
                )
                // The click is logged after the dialer is started.
                analyticsEventLogger.trackEvent(
                    AdobeEvent(
                        screenName = "SDCMapView",
                        screenType = "SDC"
                    ),
                    "click_to_call"
                )
            }
        }

        // This must run after the open-hours assignment above, which it overrides with a red
        // closed label.
        if (clinic.isTodayWeekendOrHoliday || clinic.isNowHolidayEvening) {
            popUpBinding.clinicOpen.text = activity.baseContext.getString(R.string.closed)
            popUpBinding.clinicOpen.setTextColor(
                popUpBinding.root.context.getColor(
                    R.color.red500
                )
            )
        }

        // Exactly one of the VUC group and the web widget is visible.
        popUpBinding.vucGroup.visibility = if (clinic.shouldShowVUC) View.VISIBLE else View.GONE
        popUpBinding.epicOsSimple.visibility = if (clinic.shouldShowVUC) View.GONE else View.VISIBLE
        // With an empty widget URL the widget stays visible but loads nothing; the URL must
        // already carry a query string, since the version is appended with an ampersand.
        if (!clinic.shouldShowVUC && clinic.simpleWidgetUrl.isNotEmpty()) {
            val versionName = appVersionProvider.version
            popUpBinding.epicOsSimple.loadUrl("${clinic.simpleWidgetUrl}&vs=$versionName")

            popUpBinding.epicOsSimple.settings.javaScriptEnabled = true

            popUpBinding.epicOsSimple.webViewClient =
                WidgetWebViewClient("SDCMapView", webViewErrorHandler)
            popUpBinding.epicOsSimple.visibility = View.VISIBLE
        }

        // The popup is the screen width minus 32dp, e.g. 1080 px minus 96 px at 3x density gives
        // 984 px.
        val popUpWidth = activity.getScreenWidth() - 32.dpToPx(activity).toInt()
        val window = PopupWindow(
            popUpBinding.root,
            popUpWidth,
            WindowManager.LayoutParams.WRAP_CONTENT,
            false
        )
        // Triggers onMeasure() to know the dimension of the PopUp
        popUpBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        popUpBinding.buttonVuc.setOnClickListener {
            activity.startActivity(activity.CreateVUCIntent())
        }

        // Closing goes through dismiss, so onDismiss still fires.
        popUpBinding.closeIcon.setOnClickListener {
            window.dismiss()
        }

        window.setOnDismissListener {
            onDismiss(clinic.name)
        }

        return window
    }
}

fun PopupWindow.showAtMapBottom(activity: Activity, mainLayout: View) {
    // getDimension already returns pixels, and this scales them again by densityDpi / 160, e.g.
    // 16dp at 480 dpi gives 48 px, then 144 px.
    val yMargin =
        activity.resources.getDimension(R.dimen.map_popup_margin) * (activity.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    this.showAtLocation(
        mainLayout,
        Gravity.BOTTOM,
        0,
        yMargin.toInt()
    )
}
