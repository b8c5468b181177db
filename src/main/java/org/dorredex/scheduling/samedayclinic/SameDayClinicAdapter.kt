/*
 * Binds each SameDayClinicModel row of a RecyclerView list, with ClinicDiffCallback deciding which
 * rows change. Rows are recycled, so bind sets or clears every text colour, click listener and
 * visibility each time; this keeps one clinic's state from leaking into another's row. Taps on a
 * row can dial the clinic, open a map app, or start the VUC intent, and some rows load a web
 * widget.
 */
package org.dorredex.scheduling.samedayclinic

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import org.dorredex.methodistmobile.common.VersionProvider
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AdobeEventTracker
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.ItemClinicBinding
import org.dorredex.scheduling.model.SameDayClinicModel
import org.dorredex.scheduling.util.CreateVUCIntent

import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class SameDayClinicAdapter :
    ListAdapter<SameDayClinicModel, SameDayClinicAdapter.ClinicViewHolder>(ClinicDiffCallback()) {

    override fun onBindViewHolder(holder: ClinicViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClinicViewHolder {
        return ClinicViewHolder.from(parent)
    }

    class ClinicViewHolder private constructor(val binding: ItemClinicBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both are resolved lazily from the global Koin container on first use. The tracker is
         * looked up under the AnalyticsTracker class.
         */
        private val analyticsEventLogger: AdobeEventTracker by inject(AnalyticsTracker::class.java)
        private val appVersionProvider: VersionProvider by inject(VersionProvider::class.java)

        @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
        fun bind(item: SameDayClinicModel) {
            //get data and add to bindings
            binding.clinicName.text = item.name
            binding.clinicAddress.text = "${item.address1} \n${item.address2} "
            binding.clinicPhone.text = item.phone
            binding.clinicOpen.text = item.openHours
            // The colour is reset to gray on every bind because the closed case below turns it
            // red, and a recycled row would keep the red.
            binding.clinicOpen.setTextColor(binding.root.context.getColor(R.color.gray700))

            // With no phone number the listener is removed, so a recycled row cannot dial the
            // previous clinic.
            if (item.phone.isNotEmpty()) {
                binding.clinicPhone.setOnClickListener {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    binding.root.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${item.phone}")))
                    analyticsEventLogger.trackEvent(
                        AdobeEvent(
                            screenName = "SDCListView",
                            screenType = "SDC"
                        ), "click_to_call"
                    )
                }
            } else {
                binding.clinicPhone.setOnClickListener(null)
            }

            // A closed day or holiday evening replaces the open-hours text set above with the
            // closed text, shown in red.
            if (item.isTodayWeekendOrHoliday || item.isNowHolidayEvening) {
                binding.clinicOpen.text = binding.root.context.getText(R.string.closed)
                binding.clinicOpen.setTextColor(binding.root.context.getColor(R.color.red500))
            }

            Glide.with(binding.root.context).load(item.imageUrl)
                .placeholder(R.drawable.missing_profile_photo).into(binding.clinicImage)

            if (item.latLng != null) {
                binding.clinicAddress.setOnClickListener {
                    // For example, latLng 41.5,-87.6 with street1 "1 Main St" and address2 "Town"
                    // gives geo:41.5,-87.6?q=1%20Main%20St%2C%20Town. The query uses street1,
                    // while the row text uses address1.
                    val mapUri =
                        Uri.parse(
                            "geo:${item.latLng.latitude},${item.latLng.longitude}?q=${
                                Uri.encode("${item.street1}, ${item.address2}")
                            }"
                        )
                    val mapIntent = Intent(Intent.ACTION_VIEW, mapUri)
                    // No app may be able to handle a geo URI, so that failure is logged instead of
                    // crashing the tap.
                    try {
                        binding.root.context.startActivity(mapIntent)
                    } catch (ex: ActivityNotFoundException) {
                        // ignore if no app can open the map
                        Timber.e(ex)
                    }
                }
            } else {
                binding.clinicAddress.setOnClickListener(null)
            }

            // These two checks keep exactly one of the not-available container and the time
            // container visible.
            if (item.shouldShowVUC) {
                binding.sdcNotAvailableContainer.visibility = View.VISIBLE
            } else {
                binding.sdcNotAvailableContainer.visibility = View.GONE
            }

            if (!item.shouldShowVUC) {
                binding.timeContainer.visibility = View.VISIBLE
            } else {
                binding.timeContainer.visibility = View.GONE
            }

            // The widget loads only for clinics without VUC and with a widget URL. The version is
            // appended with "&", so the URL is expected to already carry a query string.
            if (!item.shouldShowVUC && item.simpleWidgetUrl.isNotEmpty()) {
                val vs = appVersionProvider.version
                binding.epicOsSimple.visibility = View.VISIBLE
                binding.epicOsSimple.loadUrl(item.simpleWidgetUrl + "&vs=$vs")
                binding.epicOsSimple.settings.javaScriptEnabled = true
                binding.epicOsSimple.webViewClient =
                    WidgetWebViewClient("SDCListView", adobeQueryParamValue = "SameDayClinicsHome")
                binding.timeContainer.visibility = View.VISIBLE
            } else {
                binding.epicOsSimple.visibility = View.GONE
            }

            // The VUC button listener is set on every row, whatever shouldShowVUC is.
            binding.buttonVuc.setOnClickListener {
                binding.root.context.startActivity(binding.root.context.CreateVUCIntent())
            }
        }

        companion object {

            fun from(parent: ViewGroup): ClinicViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because the RecyclerView attaches the row itself.
                val binding = ItemClinicBinding.inflate(layoutInflater, parent, false)

                return ClinicViewHolder(binding)
            }
        }
    }
}
