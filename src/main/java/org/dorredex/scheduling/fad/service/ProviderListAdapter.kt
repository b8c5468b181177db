/*
 * Displays one mixed list of search results: a result count, banners, provider rows and several
 * kinds of clinic cards. Each item's ProviderListType picks an integer view type, and that type
 * picks both the layout that is inflated and the holder that binds the item. Clicks are passed
 * outward to ProviderSelectHandler, ResultListIntentHandler, UrlNavigator, NavigationManager, the
 * analytics tracker, or a geo intent for map apps. The firstAvailable flag, set through
 * updateSorting, is read by every provider row bound afterwards and decides between full
 * horizontal slot lists and one next-slot button per visit type.
 */
package org.dorredex.scheduling.fad.service

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AdobeEventTracker
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.navigation.NavigationManager
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.ListItemClinicGenericCardBinding
import org.dorredex.scheduling.databinding.ListItemFadBannerBinding
import org.dorredex.scheduling.databinding.ListItemFadListCountBinding
import org.dorredex.scheduling.databinding.ListItemMammoCardBinding
import org.dorredex.scheduling.databinding.ListItemOrthoLocationCardBinding
import org.dorredex.scheduling.databinding.ListItemProviderResultBinding
import org.dorredex.scheduling.databinding.ListItemSdcLocationCardBinding
import org.dorredex.scheduling.databinding.ListItemVucCardBinding
import org.dorredex.scheduling.fad.ProviderTimeSlotAdapter
import org.dorredex.scheduling.fad.SDCLocationTimeSlotAdapter
import org.dorredex.scheduling.fad.SlotSelectHandler
import org.dorredex.scheduling.fad.model.ClinicGenericCard
import org.dorredex.scheduling.fad.model.MammoCard
import org.dorredex.scheduling.fad.model.OrthoLocationCard
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.fad.model.ProviderListType
import org.dorredex.scheduling.fad.model.ProviderResultItem
import org.dorredex.scheduling.fad.model.ResultBanner
import org.dorredex.scheduling.fad.model.ResultCount
import org.dorredex.scheduling.fad.model.SdcLocationCard
import org.dorredex.scheduling.fad.model.VucCard
import org.dorredex.scheduling.model.FadCard
import org.dorredex.scheduling.model.ProviderAvailability
import org.dorredex.scheduling.util.formatDate
import org.koin.java.KoinJavaComponent.get
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Both handlers are optional, and every call into them uses ?., so a click that needs a missing
 * handler does nothing. Items are compared by ProviderDiffCallback, so submitList only rebinds the
 * rows it reports as changed.
 */
class ProviderListAdapter ( val handler: ProviderSelectHandler? = null,
                                     private val intentHandler: ResultListIntentHandler? = null
) : ListAdapter<ProviderResultItem, RecyclerView.ViewHolder>(ProviderDiffCallback()){

    /**
     * Each binding field is overwritten by onCreateViewHolder every time a holder of its type is
     * inflated, so it refers only to the most recently created view of that type; the holders keep
     * their own bindings.
     */
    private var bindingProvider: ListItemProviderResultBinding? = null
    private var bindingSdcGeneric: ListItemClinicGenericCardBinding? = null
    private var bindingSdcLocation: ListItemSdcLocationCardBinding? = null
    private var bindingVuc: ListItemVucCardBinding? = null
    private var bindingMammoCard: ListItemMammoCardBinding? = null
    private var bindingOrthoGeneric: ListItemClinicGenericCardBinding? = null
    private var bindingOrthoLocation: ListItemOrthoLocationCardBinding? = null
    private var bindingFadBanner: ListItemFadBannerBinding? = null
    private var bindingCount: ListItemFadListCountBinding? = null
    /**
     * Used as the view type for the result count row, so that row's type is 0; the other types
     * below run from 1 to 8, so no two types collide.
     */
    private var layoutCount = 0
    /**
     * Read by ProviderViewHolder.displayAvailability on each bind. Changing it through
     * updateSorting does not rebind rows that are already on screen.
     */
    private var firstAvailable = false
    /**
     * Resolved from Koin once, when the adapter is constructed, so a NavigationManager must
     * already be registered at that point.
     */
    private val inAppNavManager: NavigationManager = get(NavigationManager::class.java)

    /**
     * View type constants returned by getItemViewType and matched in onCreateViewHolder.
     * RecyclerView keeps a separate recycle pool for each value, so a holder is only ever rebound
     * with items of the kind it was built for.
     */
    private val layoutBanner = 1
    private val layoutSDCGeneric = 2
    private val layoutSDCLocation = 3
    private val layoutVUCCard = 4
    private val layoutMammoCard = 5
    private val layoutProvider = 6
    private val layoutOrth = 7
    private val layoutOrthLocation = 8

    private val intentResolver : UrlNavigator = get(UrlNavigator::class.java)
    /**
     * The when is exhaustive over ProviderListType, so a new enum value will not compile until it
     * is mapped here. For example, ProviderCount gives 0, Banner gives 1 and Provider gives 6.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).getItemType()) {
            ProviderListType.Provider -> layoutProvider
            ProviderListType.SDCCard -> layoutSDCGeneric
            ProviderListType.SDCLocationCard -> layoutSDCLocation
            ProviderListType.VUCCard -> layoutVUCCard
            ProviderListType.Template -> layoutMammoCard
            ProviderListType.OrthoCard -> layoutOrth
            ProviderListType.OrthoLocationCard -> layoutOrthLocation
            ProviderListType.Banner -> layoutBanner
            ProviderListType.ProviderCount -> layoutCount
        }
    }
    /**
     * The casts rely on getItemViewType and onCreateViewHolder agreeing: for the same item type,
     * the holder class built there must match the class cast to here. Template items are bound by
     * MammoViewHolder, and both SDCCard and OrthoCard items are ClinicGenericCard but go to
     * different holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item.getItemType()) {
            ProviderListType.ProviderCount -> {
                (holder as CountViewHolder).setCount(item as ResultCount)
            }
            ProviderListType.Banner -> {
                (holder as BannerViewHolder).setBanner(item as ResultBanner)
            }
            ProviderListType.Provider -> {
                (holder as ProviderViewHolder).setProvider(item as ProviderListItem)
            }
            ProviderListType.SDCCard -> {
                (holder as SdcGenericViewHolder).setCard(item as ClinicGenericCard)
            }
            ProviderListType.SDCLocationCard -> {
                (holder as SdcLocationViewHolder).setCard(item as SdcLocationCard)
            }
            ProviderListType.VUCCard -> {
                (holder as VucViewHolder).setCard(item as VucCard)
            }
            ProviderListType.Template -> {
                (holder as MammoViewHolder).setCard(item as MammoCard)
            }
            ProviderListType.OrthoCard -> {
                (holder as OrthoGenericViewHolder).setCard(item as ClinicGenericCard)
            }
            ProviderListType.OrthoLocationCard -> {
                (holder as OrthoLocationViewHolder).setCard(item as OrthoLocationCard)
            }
        }
    }

    /**
     * Binds a location card: image, title, description, a two-line address that opens a map, a
     * phone number that can be tapped, and a button whose URL goes to the intent handler.
     */
    inner class OrthoLocationViewHolder(private val itemBinding: ListItemOrthoLocationCardBinding)
        : RecyclerView.ViewHolder(itemBinding.root)
    {
        /**
         * Builds a geo URI with 0,0 coordinates and an encoded query from the street, city, state
         * and zip. If no installed app handles ACTION_VIEW for it, the exception is logged and the
         * tap does nothing.
         */
        private fun handleAddressClick(cardData: FadCard) {
            val scheme = "geo:0,0?q=" + Uri.encode("${cardData.street1}, ${cardData.city}, ${cardData.state} ${cardData.zip}")
            try {
                itemBinding.root.context.startActivity(
                    Intent(Intent.ACTION_VIEW, scheme.toUri())
                )
            } catch (ex: ActivityNotFoundException) {
                // ignore if no app can open the map
                Timber.e(ex)
            }
        }
        /**
         * Glide shows the placeholder until the image loads. Every text field gets a value on each
         * bind, with null becoming an empty string, so a recycled holder does not keep the
         * previous card's text.
         */
        fun setCard(card: OrthoLocationCard) {
            Glide.with(itemBinding.root.context)
                .load(card.data.imageLink)
                .placeholder(R.drawable.texas_map)
                .into(itemBinding.clinicImage)

            itemBinding.clinicTitle.text = card.data.title ?: ""
            itemBinding.clinicDesc.text = card.data.description ?: ""
            val street1 = card.data.street1 ?: ""
            val city = card.data.city ?: ""
            val state = card.data.state ?: ""
            val zip = card.data.zip ?: ""
            // For example, city Austin, state TX and zip 78701 give "Austin, TX 78701"; when all
            // three are null the line is ", " followed by a space.
            val line2 = "$city, $state $zip"
            // The suite is appended only when it is non-empty. For example, street1 "100 Main St"
            // with suite "Ste 4" gives "100 Main St, Ste 4".
            val line1 =
                if (card.data.suite.isNullOrEmpty()) street1 else "$street1, ${card.data.suite}"
            itemBinding.clinicAddress1.text = line1
            itemBinding.clinicAddress2.text = line2
            // Both address lines open the same map search. The search is built from the card
            // fields, not from the text shown.
            itemBinding.clinicAddress1.setOnClickListener {
                handleAddressClick(card.data)
            }
            itemBinding.clinicAddress2.setOnClickListener {
                handleAddressClick(card.data)
            }
            itemBinding.clinicPhone.text = card.data.phone ?: ""
            // The listener does nothing when phone is null, even though the text view then shows
            // an empty string.
            itemBinding.clinicPhone.setOnClickListener {
                card.data.phone?.let {
                    intentResolver.dialPhone(itemBinding.root.context, it)
                }
            }
            itemBinding.clinicButton.text = card.data.button_text ?: ""
            // The button URL goes to the intent handler, not to UrlNavigator. It is dropped when
            // the URL is null or the handler is missing.
            itemBinding.clinicButton.setOnClickListener {
                card.data.button_url?.let {
                    intentHandler?.openUrl(it)
                }
            }
        }
    }

    /**
     * Uses the same generic clinic layout as SdcGenericViewHolder but is created under its own
     * view type, so views hidden here never reach that holder.
     */
    inner class OrthoGenericViewHolder(private val itemBinding: ListItemClinicGenericCardBinding)
        : RecyclerView.ViewHolder(itemBinding.root)
    {
        fun setCard(card: ClinicGenericCard) {
            Glide.with(itemBinding.root.context)
                .load(card.data.imageLink)
                .placeholder(R.drawable.texas_map)
                .into(itemBinding.clinicImage)

            itemBinding.clinicTitle.text = card.data.title ?: ""
            itemBinding.clinicDesc.text = card.data.description ?: ""
            // The phone line is hidden on every bind, and the button icon is cleared, leaving a
            // text-only button.
            itemBinding.clinicPhoneLine.visibility = View.GONE
            itemBinding.clinicActionButton.text = card.data.button_text ?: ""
            itemBinding.clinicActionButton.icon =  null
            itemBinding.clinicActionButton.setOnClickListener {
                card.data.button_url?.let {
                    intentHandler?.openUrl(card.data.button_url)
                }
            }
        }
    }

    /**
     * Binds the card for Template items. Unlike the other cards, its text fields are assigned
     * without null defaults.
     */
    inner class MammoViewHolder(private val itemBinding: ListItemMammoCardBinding)
        : RecyclerView.ViewHolder(itemBinding.root)
    {
        fun setCard(card: MammoCard) {
            Glide.with(itemBinding.root.context)
                .load(card.data.image_url)
                .placeholder(R.drawable.texas_map)
                .into(itemBinding.mammoImage)

            itemBinding.mammoTitle.text = card.data.title
            itemBinding.mammoDesc.text = card.data.description
            itemBinding.mammoPhone.text = card.data.phone

            // Dials whatever phone value the card carries, without a null check.
            itemBinding.mammoPhone.setOnClickListener {

                intentResolver.dialPhone(itemBinding.root.context, card.data.phone)

            }

            itemBinding.goToMammo.text = card.data.button1_text
            // Casts the item view's context to Activity, so this click requires the list to be
            // inflated from an Activity context.
            itemBinding.goToMammo.setOnClickListener {
                inAppNavManager.openMammo(itemBinding.root.context as Activity)
            }

        }
    }

    /**
     * Binds a banner item. Tapping anywhere on the row opens one of two destinations.
     */
    inner class BannerViewHolder(private val itemBinding: ListItemFadBannerBinding)
        : RecyclerView.ViewHolder(itemBinding.root)
    {
        fun setBanner(banner: ResultBanner) {

            // Each comma is followed by a line break. For example, "Open now, walk in" is shown as
            // "Open now," and then " walk in" on the next line.
            itemBinding.fadBanner.text = banner.data.banner.replace(",", ",\n")

            itemBinding.root.setOnClickListener {

                // The case-insensitive check on the type means "VUC" or "vuc_x" both call openVUC;
                // any other type calls openSDC.
                if (banner.data.type.contains("vuc", true)) {
                    intentHandler?.openVUC()
                } else {
                    intentHandler?.openSDC()
                }

            }
        }
    }

    /**
     * Binds a card whose button always calls openVUC, whatever the card's URL fields contain.
     */
    inner class VucViewHolder(private val itemBinding: ListItemVucCardBinding)
        : RecyclerView.ViewHolder(itemBinding.root)
    {
        fun setCard(card: VucCard) {
            Glide.with(itemBinding.root.context)
                .load(card.data.imageLink)
                .placeholder(R.drawable.texas_map)
                .into(itemBinding.vucImage)

            itemBinding.vucTitle.text = card.data.title ?: ""
            itemBinding.vucDesc.text = card.data.description ?: ""
            itemBinding.goToVuc.text = card.data.button_text ?: ""
            itemBinding.goToVuc.setOnClickListener {
                intentHandler?.openVUC()
            }
        }
    }


    /**
     * Binds a location card like OrthoLocationViewHolder, and also either shows a horizontal list
     * of time slots or switches to a fallback that has only a button.
     */
    inner class SdcLocationViewHolder(private val itemBinding: ListItemSdcLocationCardBinding)
        : RecyclerView.ViewHolder(itemBinding.root)
    {

        /**
         * Same geo URI construction and error handling as in
         * OrthoLocationViewHolder.handleAddressClick.
         */
        private fun handleAddressClick(cardData: FadCard) {
            val scheme = "geo:0,0?q=" + Uri.encode("${cardData.street1}, ${cardData.city}, ${cardData.state} ${cardData.zip}")
            try {
                itemBinding.root.context.startActivity(
                    Intent(Intent.ACTION_VIEW, scheme.toUri())
                )
            } catch (ex: ActivityNotFoundException) {
                // ignore if no app can open the map
                Timber.e(ex)
            }
        }
        /**
         * Hides the slot container and shows the one without times. Both visibilities are set
         * because the holder may be recycled from a card that showed slots.
         */
        private fun showNoTimeSlotSDC(data: FadCard) {
            itemBinding.sdcNoTimeContainer.visibility = View.VISIBLE
            itemBinding.sdcCardTimeContainer.visibility = View.GONE
            itemBinding.goToSdc.text = data.button_text ?: ""
            itemBinding.goToSdc.setOnClickListener {
                intentHandler?.openSDC()
            }
        }

        /**
         * A new LinearLayoutManager and SDCLocationTimeSlotAdapter are created on every bind, so
         * no slot state from an earlier card carries over to this one.
         */
        private fun showSDCTimeSlot(availability: List<FadCard.SdcCardAvailability>) {
            itemBinding.sdcNoTimeContainer.visibility = View.GONE
            itemBinding.sdcCardTimeContainer.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(itemBinding.root.context, RecyclerView.HORIZONTAL,false)
            itemBinding.sdcCardTimes.layoutManager = layoutManager
            val adapter = SDCLocationTimeSlotAdapter()
            // Asks the layout manager to prefetch as many items as there are slots, so every slot
            // is prepared when the nested list first scrolls into view.
            layoutManager.initialPrefetchItemCount = availability.size
            itemBinding.sdcCardTimes.adapter = adapter
            adapter.submitList(availability)
        }

        /**
         * The description field here is filled from sub_title, not from description. The address,
         * phone and map handling match the other location card.
         */
        fun setCard(card: SdcLocationCard) {
            Glide.with(itemBinding.root.context)
                .load(card.data.imageLink)
                .placeholder(R.drawable.texas_map)
                .into(itemBinding.sdcImage)

            itemBinding.sdcTitle.text = card.data.title ?: ""
            itemBinding.sdcDesc.text = card.data.sub_title ?: ""
            val street1 = card.data.street1 ?: ""
            val city = card.data.city ?: ""
            val state = card.data.state ?: ""
            val zip = card.data.zip ?: ""
            val line2 = "$city, $state $zip"
            val line1 = if (card.data.suite.isNullOrEmpty()) street1 else "$street1, ${card.data.suite}"
            itemBinding.sdcAddress1.text = line1
            itemBinding.sdcAddress2.text = line2
            itemBinding.sdcAddress1.setOnClickListener {
                handleAddressClick(card.data)
            }
            itemBinding.sdcAddress2.setOnClickListener {
                handleAddressClick(card.data)
            }
            itemBinding.sdcPhone.text = card.data.phone ?: ""
            itemBinding.sdcPhone.setOnClickListener{
                card.data.phone?.let {
                    intentResolver.dialPhone(itemBinding.root.context, it)
                }
            }

            // shouldShowAvailability alone picks the branch; timeSlots is used only when it is
            // true.
            if (card.shouldShowAvailability) {
                showSDCTimeSlot(card.timeSlots)
            } else {
                showNoTimeSlotSDC(card.data)
            }

        }
    }

    /**
     * Generic card where the whole phone line, not just the number, listens for taps. The action
     * button always calls openSDC.
     */
    inner class SdcGenericViewHolder(private val itemBinding: ListItemClinicGenericCardBinding)
        : RecyclerView.ViewHolder(itemBinding.root)
    {
        fun setCard(card: ClinicGenericCard) {
            Glide.with(itemBinding.root.context)
                .load(card.data.imageLink)
                .placeholder(R.drawable.texas_map)
                .into(itemBinding.clinicImage)

            itemBinding.clinicTitle.text = card.data.title ?: ""
            itemBinding.clinicDesc.text = card.data.description ?: ""
            itemBinding.clinicPhone.text = card.data.phone ?: ""
            // The listener does nothing when phone is null.
            itemBinding.clinicPhoneLine.setOnClickListener {
                card.data.phone?.let {
                    intentResolver.dialPhone(itemBinding.root.context, it)
                }
            }
            itemBinding.clinicActionButton.text = card.data.button_text ?: ""
            itemBinding.clinicActionButton.setOnClickListener {
                intentHandler?.openSDC()
            }
        }
    }
    /**
     * Shows how many results matched.
     */
    inner class CountViewHolder(private val itemBinding: ListItemFadListCountBinding)
        : RecyclerView.ViewHolder(itemBinding.root)
    {
        fun setCount(count: ResultCount) {
            // The count is passed as the format argument of doctors_match_criteria, so the string
            // resource must contain a placeholder that accepts count.count.
            itemBinding.resultCount.text = itemBinding.root.context.getString(R.string.doctors_match_criteria, count.count)
        }
    }

    /**
     * Binds one provider: photo, name with an optional badge, specialty, address, phone,
     * acceptance and video status, then one of several availability layouts chosen by
     * displayAvailability.
     */
    inner class ProviderViewHolder(private val itemBinding: ListItemProviderResultBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Injected lazily through Koin, so the tracker is resolved on the first event this holder
         * logs, not when the holder is created.
         */
        private val analyticsEventLogger: AdobeEventTracker by inject(AnalyticsTracker::class.java)
        
        /**
         * Logs the same event name for taps on in-person and on video slots.
         */
        internal fun logAppointmentTimeClickToAdobe() {
            analyticsEventLogger.trackEvent(AdobeEvent("FADSearchResults", "FAD"), "appointment_time_click")
        }
        private fun logNextAppointmentClickToAdobe() {

            analyticsEventLogger.trackEvent(AdobeEvent("FADSearchResults", "FAD"), "Button: Next Appointment")
        }
        /**
         * Used when first-available sorting is off. Instead of the slot lists, it shows at most
         * one button per visit type, each for the first slot in that list, and tapping a button
         * books exactly that slot.
         */
        private fun showAnyTime(item: ProviderListItem) {
            itemBinding.noneTimeContainer.visibility = View.GONE
            itemBinding.providerSlotContainer.visibility = View.VISIBLE
            itemBinding.nextTimeContainer.visibility = View.GONE
            itemBinding.slotLoading.visibility = View.GONE
            itemBinding.inPersonTimeList.visibility = View.GONE
            itemBinding.videoTimeList.visibility = View.GONE
            // With more than one location the link text also mentions locations. With zero or one
            // location the shorter text is used.
            itemBinding.viewMoreTime.text = if (item.locationCount > 1) {
                itemBinding.root.context.getString(R.string.view_additional_dates_times_locations)
            }
            else {
                itemBinding.root.context.getString(R.string.view_additional_dates_times)
            }

            // A missing availability object and an empty list are treated alike, and both hide the
            // in-person label and button.
            if (item.itemAvailability?.inPersonSlots.isNullOrEmpty()) {
                itemBinding.inPersonLabel.visibility = View.GONE
                itemBinding.buttonNextInPerson.visibility = View.GONE
            } else {
                itemBinding.inPersonLabel.visibility = View.VISIBLE
                // Only index 0 is read. The date must match yyyy-MM-dd and the start must match
                // HH:mm, or parsing throws while the row is being bound.
                val slotDate = item.itemAvailability!!.inPersonSlots!![0].date
                val date = LocalDate.parse(slotDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                val slotTime = item.itemAvailability!!.inPersonSlots!![0].start
                val time  = LocalTime.parse(slotTime, DateTimeFormatter.ofPattern("HH:mm"))
                // The start time is reformatted to 12-hour form, so "14:30" is shown as "2:30 PM"
                // after the formatted date.
                val dateTime = "${date.formatDate(showDayOfWeek = false)}, ${time.format(DateTimeFormatter.ofPattern("h:mm a"))}"
                itemBinding.buttonNextInPerson.text = dateTime
                // The click listener reads the slot again from the item, so it books whatever slot
                // is first in the list when the tap happens.
                itemBinding.buttonNextInPerson.setOnClickListener{
                    handler?.providerSlotSelected(item.nameWithPrefix, item.itemAvailability!!.inPersonSlots!![0])
                }
                itemBinding.buttonNextInPerson.visibility = View.VISIBLE
            }

            // Same handling for video slots: only the first slot is shown and booked.
            if (item.itemAvailability?.videoSlots.isNullOrEmpty()) {
                itemBinding.videoVisitLabel.visibility = View.GONE
                itemBinding.buttonNextVideo.visibility = View.GONE
            } else {
                itemBinding.videoVisitLabel.visibility = View.VISIBLE
                val slotDate = item.itemAvailability!!.videoSlots!![0].date
                val date = LocalDate.parse(slotDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                val slotTime = item.itemAvailability!!.videoSlots!![0].start
                val time  = LocalTime.parse(slotTime, DateTimeFormatter.ofPattern("HH:mm"))
                val dateTime = "${date.formatDate(showDayOfWeek = false)}, ${time.format(DateTimeFormatter.ofPattern("h:mm a"))}"
                itemBinding.buttonNextVideo.text = dateTime
                itemBinding.buttonNextVideo.visibility = View.VISIBLE
                itemBinding.buttonNextVideo.setOnClickListener{
                    handler?.providerSlotSelected(item.nameWithPrefix, item.itemAvailability!!.videoSlots!![0])
                }
            }

            // Opens the full list of times for the provider.
            itemBinding.viewMoreTime.setOnClickListener{
                handler?.showMoreTimeSlots(item)
            }
        }
        /**
         * Shown when booking is neither direct nor through a form, or when no slots were found.
         * The request button is hidden because the holder may be recycled from a row that showed
         * it.
         */
        private fun showCallForApp() {
            itemBinding.providerSlotContainer.visibility = View.GONE
            itemBinding.nextTimeContainer.visibility = View.GONE
            itemBinding.noneTimeContainer.visibility = View.VISIBLE
            itemBinding.slotLoading.visibility = View.GONE
            itemBinding.pleaseCallText.text = itemBinding.root.context.getString(R.string.please_call_description)
            itemBinding.buttonRequestAppointment.visibility = View.GONE
        }
        /**
         * Called only when the slot lists are empty and a next-available date exists, which
         * displayAvailability checks before calling, so the non-null assertions hold.
         */
        private fun showNextApp(item: ProviderListItem) {
            itemBinding.noneTimeContainer.visibility = View.GONE
            itemBinding.providerSlotContainer.visibility = View.GONE
            itemBinding.nextTimeContainer.visibility = View.VISIBLE
            itemBinding.slotLoading.visibility = View.GONE
            // The date is formatted without the year and without the day of the week.
            val appDate = item.itemAvailability!!.epicNextAvailableDate!!
            val nextApp = "Next Appointment is ${appDate.formatDate(showYear = false, showDayOfWeek = false)}"
            itemBinding.buttonNextAppointment.text = nextApp
            itemBinding.buttonNextAppointment.setOnClickListener{
                logNextAppointmentClickToAdobe()
                handler?.showMoreTimeSlots(item)
            }
        }
        /**
         * Shown when direct booking is off but form booking is on. The button opens a custom tab
         * with the provider's profileId as a query parameter and logs an analytics event.
         */
        private fun showRequestApp(item: ProviderListItem) {
            itemBinding.providerSlotContainer.visibility = View.GONE
            itemBinding.nextTimeContainer.visibility = View.GONE
            itemBinding.noneTimeContainer.visibility = View.VISIBLE
            itemBinding.slotLoading.visibility = View.GONE
            itemBinding.pleaseCallText.text = itemBinding.root.context.getString(R.string.please_call_or_button_description)
            itemBinding.buttonRequestAppointment.visibility = View.VISIBLE
            // The listener captures item, so it uses the profileId of the provider bound last.
            itemBinding.buttonRequestAppointment.setOnClickListener{
                intentResolver.openCustomTab(
                    itemBinding.root.context,
                    "https://www.hospital.example/request-an-appointment/?physician=${item.profileId}",
                    "FADSearchResults")

                analyticsEventLogger.trackEvent(AdobeEvent("FADSearchResults", "FAD"), "request_appointment_click")

            }
        }
        /**
         * Shows only the loader. The text and buttons inside the other containers are left as they
         * were.
         */
        private fun showSlotLoading() {
            itemBinding.noneTimeContainer.visibility = View.GONE
            itemBinding.providerSlotContainer.visibility = View.GONE
            itemBinding.nextTimeContainer.visibility = View.GONE
            itemBinding.slotLoading.visibility = View.VISIBLE
        }
        /**
         * Used when first-available sorting is on and at least one slot list is non-empty. It
         * hides the single next-slot buttons and fills horizontal lists instead.
         */
        private fun showTimeSlots(item: ProviderListItem) {
            itemBinding.noneTimeContainer.visibility = View.GONE
            itemBinding.providerSlotContainer.visibility = View.VISIBLE
            itemBinding.nextTimeContainer.visibility = View.GONE
            itemBinding.slotLoading.visibility = View.GONE
            itemBinding.buttonNextInPerson.visibility = View.GONE
            itemBinding.buttonNextVideo.visibility = View.GONE
            itemBinding.viewMoreTime.text = if (item.locationCount > 1) {
                itemBinding.root.context.getString(R.string.view_additional_dates_times_locations)
            }
            else {
                itemBinding.root.context.getString(R.string.view_additional_dates_times)
            }
            itemBinding.viewMoreTime.setOnClickListener{
                handler?.showMoreTimeSlots(item)
            }

            if (item.itemAvailability?.inPersonSlots.isNullOrEmpty()) {
                itemBinding.inPersonLabel.visibility = View.GONE
                itemBinding.inPersonTimeList.visibility = View.GONE
            } else {
                itemBinding.inPersonLabel.visibility = View.VISIBLE
                // Each bind creates a fresh layout manager and ProviderTimeSlotAdapter, so no slot
                // from an earlier provider stays in the list.
                val layoutManager = LinearLayoutManager(itemBinding.root.context, RecyclerView.HORIZONTAL,false)
                itemBinding.inPersonTimeList.layoutManager = layoutManager
                val adapter = ProviderTimeSlotAdapter(
                    object : SlotSelectHandler {
                        override fun slotSelected(selected: ProviderAvailability.EpicSlot) {
                            logAppointmentTimeClickToAdobe()
                            handler?.providerSlotSelected(item.nameWithPrefix, selected)
                        }
                    }
                )
                // Prefetches every slot, as in the card slot list. The non-null assertion holds
                // because the branch runs only when the list is non-empty.
                layoutManager.initialPrefetchItemCount = item.itemAvailability?.inPersonSlots!!.size
                itemBinding.inPersonTimeList.adapter = adapter
                adapter.submitList(item.itemAvailability!!.inPersonSlots!!)
                itemBinding.inPersonTimeList.visibility = View.VISIBLE
            }

            if (item.itemAvailability?.videoSlots.isNullOrEmpty()) {
                itemBinding.videoVisitLabel.visibility = View.GONE
                itemBinding.videoTimeList.visibility = View.GONE
            } else {
                itemBinding.videoVisitLabel.visibility = View.VISIBLE
                val layoutManager = LinearLayoutManager(itemBinding.root.context, RecyclerView.HORIZONTAL,false)
                itemBinding.videoTimeList.layoutManager = layoutManager
                val adapter = ProviderTimeSlotAdapter(
                    object : SlotSelectHandler {
                        override fun slotSelected(selected: ProviderAvailability.EpicSlot) {
                            handler?.providerSlotSelected(item.nameWithPrefix, selected)
                            logAppointmentTimeClickToAdobe()
                        }
                    }
                )
                layoutManager.initialPrefetchItemCount = item.itemAvailability!!.videoSlots!!.size
                itemBinding.videoTimeList.adapter = adapter
                itemBinding.videoTimeList.visibility = View.VISIBLE
                adapter.submitList(item.itemAvailability!!.videoSlots!!)
            }
        }
        /**
         * Decision order: first the scheduling mode, then whether data is loading, then whether
         * nothing was found, then the sort mode, and finally whether any slots exist. Every path
         * sets the container visibilities itself, so a recycled row never shows two states at
         * once.
         */
        private fun displayAvailability(item: ProviderListItem) {
            if (!item.directScheduling) {
                if (item.isFormScheduling) {
                    showRequestApp(item)
                } else {
                    showCallForApp()
                }
            } else {
                // A null availability object also counts as loading, so the loader is shown until
                // data arrives and the row is rebound.
                if (item.itemAvailability == null || item.itemAvailability!!.loadingData) {
                    showSlotLoading()
                } else {
                    if (item.itemAvailability!!.noAvailabilityFound == true) {
                        showCallForApp()
                    } else {
                        // With first-available sorting, a provider with no slots falls back to the
                        // next-available date, or to the call message when there is no such date.
                        // Without it, showAnyTime runs even when both slot lists are empty, and
                        // both buttons are then hidden.
                        if(firstAvailable) {
                            if (item.itemAvailability?.inPersonSlots.isNullOrEmpty() && item.itemAvailability?.videoSlots.isNullOrEmpty()) {
                                if (item.itemAvailability!!.epicNextAvailableDate != null) {
                                    showNextApp(item)
                                } else {
                                    showCallForApp()
                                }
                            } else {
                                showTimeSlots(item)
                            }
                        } else {
                            showAnyTime(item)
                        }
                    }
                }
            }
        }

        /**
         * Every view is set on each bind, including the background color and both name forms,
         * because the holder may still hold values from another provider.
         */
        fun setProvider(item: ProviderListItem) {
            // The placeholder avatar is chosen by a case-insensitive match of gender against
            // "Female"; any other value, including null, gets the male avatar.
            Glide.with(itemBinding.root.context)
                .load(item.image)
                .placeholder(
                    if (item.gender.equals("Female", true))
                        R.mipmap.ic_female_avatar
                    else
                        R.mipmap.ic_male_avatar
                )
                .into(itemBinding.providerImage)

            itemBinding.providerImage.setOnClickListener {
                handler?.providerSelected(item)
            }

            // Any exception while building or launching the map intent is logged and swallowed, so
            // a tap with bad data or no map app does nothing.
            itemBinding.providerAddress.setOnClickListener {

                try {
                    val lat = item.coordinates?.lat
                    val lon = item.coordinates?.lon
                    // Uses the coordinates only when both are present. For example, lat 30.1 and
                    // lon -97.2 give "geo:30.1,-97.2", and a missing value gives "geo:0,0".
                    val latLon = if (lat != null && lon != null) "$lat,$lon" else "0,0"
                    val scheme = "geo:$latLon?q=" + Uri.encode("${item.streetAddressWithoutSuite}, ${item.address2}")
                    it.context.startActivity(
                        Intent(Intent.ACTION_VIEW, scheme.toUri())
                    )
                } catch(ex: Exception) {
                    // ignore if no app can open the map
                    Timber.e(ex)
                }

            }


            // Only the first network entry is checked. "3" gives gray100, "4" gives blue50, and
            // anything else, including an empty or null list, gives white.
            if (item.networks?.firstOrNull() == "3") {
                itemBinding.root.setBackgroundColor(itemBinding.root.context.getColor(R.color.gray100))
            } else if (item.networks?.firstOrNull() == "4") {
                itemBinding.root.setBackgroundColor(itemBinding.root.context.getColor(R.color.blue50))
            } else {
                itemBinding.root.setBackgroundColor(Color.WHITE)
            }

            // For these two groups, a badge drawable is appended after the name and scaled to the
            // line height of the name text.
            if (item.poGroup.contentEquals("PCG") || item.poGroup.contentEquals("SPG")) {
                val imgBox: Drawable? = ContextCompat.getDrawable(
                    itemBinding.root.context,
                    R.drawable.ic_m_20_padding
                )
                val textHeight: Int = itemBinding.providerNameTxt.lineHeight
                // The width is 1.56 times the line height, rounded down. For example, a line
                // height of 40 px gives bounds of 62 by 40.
                imgBox?.setBounds(0, 0, (textHeight * 1.56).toInt(), textHeight);
                val sb = SpannableStringBuilder(item.nameWithTitle)
                if (imgBox != null) {
                    // The ImageSpan covers the two appended spaces, so they render as a single
                    // badge image. ALIGN_BOTTOM aligns it to the bottom of the line.
                    sb.append("  ", ImageSpan(imgBox, ImageSpan.ALIGN_BOTTOM), 0)
                }
                itemBinding.providerNameTxt.text = sb
            } else {
                itemBinding.providerNameTxt.text = item.nameWithTitle
            }
            itemBinding.providerNameTxt.setOnClickListener {
                handler?.providerSelected(item)
            }

            itemBinding.providerSpecialtyTxt.text = item.specialties
            val addr = item.address1 + "\n"+ item.address2
            itemBinding.providerAddress.text = addr

            itemBinding.providerPhone.text = item.formattedPhone

            itemBinding.providerPhone.setOnClickListener {
                intentResolver.dialPhone(itemBinding.root.context, item.formattedPhone)
                analyticsEventLogger.trackEvent(AdobeEvent("FADSearchResults", "FAD"), "click_to_call")

            }

            // When availability is limited, the accepting line is hidden entirely. Otherwise its
            // text, color and icon all follow acceptNew.
            if (item.limitedAvailability) {
                itemBinding.acceptingNewPatient.visibility = View.GONE
            } else {
                itemBinding.acceptingNewPatient.visibility = View.VISIBLE
                itemBinding.acceptingNewPatient.text =
                    if (item.acceptNew) itemBinding.root.context.getString(R.string.accepting_new_patient)
                    else itemBinding.root.context.getString(R.string.not_accepting_new_patient)
                itemBinding.acceptingNewPatient.setTextColor(
                    if (item.acceptNew) itemBinding.root.context.getColor(R.color.gray900)
                    else
                        itemBinding.root.context.getColor(R.color.gray700)
                )
                val drawCheck = ContextCompat.getDrawable(itemBinding.root.context, if (item.acceptNew) R.drawable.ic_hm_check else R.drawable.ic_cross)
                itemBinding.acceptingNewPatient.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawCheck, null, null, null
                )
            }

            // The video line is always visible, with text, color and icon chosen by videoVisit.
            itemBinding.videoVisitAvailable.text =
                if (item.videoVisit) itemBinding.root.context.getString(R.string.video_visits_available)
                else itemBinding.root.context.getString(R.string.no_video_visits_available)
            itemBinding.videoVisitAvailable.setTextColor(
                if (item.videoVisit) itemBinding.root.context.getColor(R.color.gray900)
                else
                    itemBinding.root.context.getColor(R.color.gray700)
            )
            val drawCheck =
                if (item.videoVisit) ContextCompat.getDrawable(itemBinding.root.context, R.drawable.ic_video) else
                    ContextCompat.getDrawable(itemBinding.root.context, R.drawable.ic_no_video)
            itemBinding.videoVisitAvailable.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawCheck, null, null, null
            )

            // Runs last, after all the static fields are set, and picks the availability layout
            // from the current firstAvailable value.
            displayAvailability(item)
        }
    }

    /**
     * Each view type inflates its own binding and stores it in the matching field. The else branch
     * catches layoutProvider, so any view type not listed also gets a provider row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            layoutSDCGeneric -> {
                bindingSdcGeneric = ListItemClinicGenericCardBinding.inflate(inflater,parent,false)
                SdcGenericViewHolder(bindingSdcGeneric!!)
            }
            layoutSDCLocation -> {
                bindingSdcLocation = ListItemSdcLocationCardBinding.inflate(inflater,parent,false)
                SdcLocationViewHolder(bindingSdcLocation!!)
            }
            layoutOrth -> {
                bindingOrthoGeneric = ListItemClinicGenericCardBinding.inflate(inflater,parent,false)
                OrthoGenericViewHolder(bindingOrthoGeneric!!)
            }
            layoutOrthLocation -> {
                bindingOrthoLocation = ListItemOrthoLocationCardBinding.inflate(inflater,parent,false)
                OrthoLocationViewHolder(bindingOrthoLocation!!)
            }
            layoutVUCCard -> {
                bindingVuc = ListItemVucCardBinding.inflate(inflater,parent,false)
                VucViewHolder(bindingVuc!!)
            }
            layoutMammoCard -> {
                bindingMammoCard = ListItemMammoCardBinding.inflate(inflater,parent,false)
                MammoViewHolder(bindingMammoCard!!)
            }
            layoutBanner -> {
                bindingFadBanner = ListItemFadBannerBinding.inflate(inflater,parent,false)
                BannerViewHolder(bindingFadBanner!!)
            }
            layoutCount -> {
                bindingCount = ListItemFadListCountBinding.inflate(inflater,parent,false)
                CountViewHolder(bindingCount!!)
            }
            else -> {
                // Provider rows are the only type that reaches this branch through
                // getItemViewType.
                bindingProvider = ListItemProviderResultBinding.inflate(inflater,parent,false)
                ProviderViewHolder(bindingProvider!!)
            }
        }
    }

    /**
     * Only stores the flag. Rows already bound keep their layout until they are rebound, for
     * example after submitList or a notify call.
     */
    fun updateSorting(sortFirstAvailable: Boolean) {
        firstAvailable = sortFirstAvailable
    }
}
