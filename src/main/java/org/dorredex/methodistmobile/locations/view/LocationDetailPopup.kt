/*
 * Builds and shows a pop-up card for one location, with its name, address, distance from the user,
 * and buttons for website, phone, directions and close. showLocationDetailPopup inflates the card,
 * fills it in, wires each click handler, fits it to the screen width and shows it near the bottom
 * in a PopupWindow. That window is kept in locationPopup so the close button can dismiss it.
 * Directions taps open a LocationConfirmDialog with this object as its presenter, and
 * onLocationSelected turns a chosen location into a driving navigation URI for the UrlNavigator.
 * The caller learns of dismissal through DismissListener.
 */
package org.dorredex.methodistmobile.locations.view

import android.app.Activity
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import kotlin.Lazy
import kotlin.math.roundToInt
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.common.GeoUtils
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AdobeEventTracker
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.getScreenWidth
import org.dorredex.methodistmobile.databinding.CardDetailBinding
import org.dorredex.methodistmobile.locations.LocationSelectListener
import org.dorredex.methodistmobile.locations.dialog.LocationConfirmDialog
import org.dorredex.methodistmobile.locations.room.LocationModel
import org.koin.java.KoinJavaComponent.get
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * activity must also be a FragmentActivity, because showRoutingDialog casts it. A null location
 * makes showLocationDetailPopup show only a toast, and a null myCurrentLocation leaves the
 * distance label reading as the route text.
 */
class LocationDetailPopup(
    private val activity: Activity,
    private val mainLayout: ViewGroup,
    private val location: LocationModel?,
    private val myCurrentLocation: LatLng?
) : LocationSelectListener {
    /**
     * Assigned only after the card has been built without error; if building throws, it stays null
     * and close taps find nothing to dismiss.
     */
    private var locationPopup: PopupWindow? = null
    private val contactActions: UrlNavigator = get(UrlNavigator::class.java)
    /**
     * Koin resolves the tracker only when value is first read, which happens on the first call
     * tap.
     */
    private val analyticsTracker: Lazy<AnalyticsTracker> = inject(AdobeEventTracker::class.java)

    fun showLocationDetailPopup(listener: DismissListener) {
        location?.let { location ->
            try {
                val cardDetailBinding = CardDetailBinding
                    .inflate(LayoutInflater.from(activity), mainLayout, false)
                val cardDetail = cardDetailBinding.root
                cardDetailBinding.labelFour.text = location.name
                cardDetailBinding.labelOne.text = location.getStreetAddress()
                cardDetailBinding.labelThree.text = location.getCityStateZip()
                myCurrentLocation?.let {
                    // A negative distance means not yet computed; the result is written back into
                    // the model, so a later popup for the same object skips the calculation.
                    if (location.distance < 0) {
                        location.distance = GeoUtils
                            .distanceMiles(myCurrentLocation, LatLng(location.latitude, location.longitude))
                    }
                    cardDetailBinding.labelFive.setText(R.string.route)
                    // Exactly 1.0 or more rounds to whole miles, so 2.6 shows the plural for 3 and
                    // 1.2 the form for 1. Values from 0 up to just under 1 show less_than_mile.
                    // Anything else, such as a negative result, keeps the route text.
                    if (location.distance >= 1) {
                        val rounded = location.distance.roundToInt()
                        cardDetailBinding.labelFive.text = cardDetailBinding.labelFive.resources
                            .getQuantityString(R.plurals.miles, rounded, rounded)
                    } else if (location.distance in 0.0..1.0) {
                        cardDetailBinding.labelFive.text = cardDetailBinding.labelFive.context
                            .getString(R.string.less_than_mile)
                    } else {
                        cardDetailBinding.labelFive.setText(R.string.route)
                    }
                } ?: run {
                    cardDetailBinding.labelFive.setText(R.string.route)
                }
                val url = location.url
                // The website icon and label are shown only for a non-empty URL, and both open the
                // same address.
                if (!url.isNullOrEmpty()) {
                    cardDetailBinding.imageFour.visibility = View.VISIBLE
                    cardDetailBinding.labelSix.visibility = View.VISIBLE
                    cardDetailBinding.imageFour.setOnClickListener { view ->
                        onWebsiteClicked(url, view)
                    }
                    cardDetailBinding.labelSix.setOnClickListener { view ->
                        onWebsiteIconClicked(url, view)
                    }
                } else {
                    cardDetailBinding.imageFour.visibility = View.GONE
                    cardDetailBinding.labelSix.visibility = View.GONE
                }
                cardDetailBinding.apply {
                    // Phone taps are wired only when the number is non-empty and canDial reports
                    // the device can dial. Otherwise the phone label is greyed and made
                    // unclickable, which also covers a null number.
                    location.phone?.let { phoneNumber ->
                        if (phoneNumber.isNotEmpty() && contactActions.canDial(activity.applicationContext)) {
                            imageOne.setOnClickListener {
                                onPhoneClicked(phoneNumber, it)
                            }
                            labelTwo.setOnClickListener {
                                onPhoneButtonClicked(phoneNumber, it)
                            }
                        } else {
                            labelTwo.isClickable = false
                            labelTwo.setTextColor(ContextCompat.getColor(activity, R.color.Grey))
                            labelTwo.setTextColor(ContextCompat.getColor(activity, R.color.Grey))
                        }
                    } ?: run {
                        labelTwo.isClickable = false
                        labelTwo.setTextColor(ContextCompat.getColor(activity, R.color.Grey))
                        labelTwo.setTextColor(ContextCompat.getColor(activity, R.color.Grey))
                    }
                }
                cardDetailBinding.apply {
                    imageThree.setOnClickListener { view ->
                        onDirectionsClicked(location, view)
                    }
                    labelFive.setOnClickListener { view ->
                        onRouteTextClicked(location, view)
                    }
                    imageTwo.setOnClickListener { view ->
                        onCloseClicked(view)
                    }
                }
                // Measuring with UNSPECIFIED gives the card's natural width before the window
                // exists. That width is capped at the screen width, so a natural 1200 px on a 1080
                // px screen becomes 1080.
                cardDetail.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                // getDimension returns pixels for the current density; toInt truncates them into
                // the vertical offset from the bottom edge.
                val margin = cardDetail.resources.getDimension(R.dimen.dp_32)
                val screenWidth = activity.getScreenWidth()
                val width = if (cardDetail.measuredWidth <= screenWidth) {
                    cardDetail.measuredWidth
                } else {
                    screenWidth
                }

                // The last argument makes the window focusable; height follows the card's content.
                locationPopup = PopupWindow(
                    cardDetail,
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                ).apply {
                    showAtLocation(
                        cardDetail,
                        Gravity.BOTTOM,
                        0,
                        margin.toInt()
                    )
                    // Every dismissal, including the close button, reaches the caller's listener.
                    setOnDismissListener {
                        notifyDismissed(listener)
                    }
                }
            } catch (e: Exception) {
                // Any exception while inflating or showing is only logged at debug level, and no
                // card appears.
                Timber.d(e, "showLocationDetailPopup")
            }
        } ?: run {
            // Reached only when the popup was created without a location.
            Toast.makeText(activity, "No information found", Toast.LENGTH_LONG).show()
        }
    }

    private fun onPhoneButtonClicked(phoneNumber: String, view: View) = dialPhone(phoneNumber)

    private fun onCloseClicked(view: View) {
        locationPopup?.dismiss()
    }

    private fun onRouteTextClicked(location: LocationModel, view: View) {
        showRoutingDialog(location)
    }

    private fun onDirectionsClicked(location: LocationModel, view: View) {
        showRoutingDialog(location)
    }

    private fun onPhoneClicked(phoneNumber: String, view: View) = dialPhone(phoneNumber)

    private fun onWebsiteIconClicked(websiteString: String, view: View) {
        // The emergency care filter extra marks a map opened for emergency care centers
        val trackingState = if (activity.intent.hasExtra("org.dorredex.methodistmobile.locations.EMERGENCY_CARE_CENTER_FILTER"))
            "LocationsMapEmergencyCare"
        else
            "LocationsMapWebsiteIcon"
        // The tracking label switches to the emergency-care value when the launching intent
        // carries the emergency care filter extra.
        contactActions.openWebBrowser(activity, websiteString, trackingState)

    }

    private fun onWebsiteClicked(websiteString: String, view: View) {
        // Uses the same label choice as onWebsiteIconClicked, so both website targets are tracked
        // alike.
        val trackingState = if (activity.intent.hasExtra("org.dorredex.methodistmobile.locations.EMERGENCY_CARE_CENTER_FILTER"))
            "LocationsMapEmergencyCare"
        else
            "LocationsMapWebsiteIcon"
        contactActions.openWebBrowser(activity, websiteString, trackingState)
    }

    private fun dialPhone(phoneNumber: String) {
        // Both the phone image and the phone label log this click_to_call event before dialing.
        getAnalyticsTracker().trackEvent(
            AdobeEvent("LocationsMap", "LocationsMap"),
            "click_to_call"
        )
        contactActions.dialPhone(activity, phoneNumber)
    }

    private fun getAnalyticsTracker() = analyticsTracker.value

    private fun showRoutingDialog(location: LocationModel) {
        // Throws ClassCastException if the activity is not a FragmentActivity.
        val supportFragmentManager = (activity as FragmentActivity).supportFragmentManager
        val dialog = LocationConfirmDialog()
        // This class implements LocationSelectListener, so a presenter callback from the dialog
        // arrives at onLocationSelected.
        dialog.setPresenter(this)
        dialog.setLocation(location)
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Methodist_Dialog)
        dialog.show(supportFragmentManager, "dialog_routing")
    }

    private fun notifyDismissed(listener: DismissListener) {
        listener.onDismissed()
    }

    override fun onLocationSelected(location: LocationModel) {
        // Latitude 29.7 and longitude -95.4 give "google.navigation:q=29.7,-95.4&mode=d", where
        // mode=d asks for driving directions.
        val uri = Uri.parse("google.navigation:q=${location.latitude},${location.longitude}&mode=d")
        contactActions.openMaps(activity, uri)
    }

    //region DismissListener Interface
    interface DismissListener {
        /**
         * Called once for each dismissal of a shown popup, through the window's dismiss listener.
         */
        fun onDismissed()
    }
    //endregion
}
