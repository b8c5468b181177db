/*
 * Shows a provider's profile screen: a header with photo, name, specialty, group, availability,
 * phone and rating, plus a pager of detail tabs. Data arrives from ProfileViewModel flows that
 * observe() collects while the view is at least STARTED. A fragment result received in onCreate
 * chooses which profile the view model loads. A Completed profile status drives setUpUI, which
 * fills the header and wires the collapsing app bar. onViewCreated must create tabAdapter before
 * observe() runs, because the tab collector and the rating and location click handlers read it.
 */
package org.dorredex.scheduling.fad.profile

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentFadDoctorProfileBinding
import org.dorredex.scheduling.model.HeaderRatingItem
import org.dorredex.scheduling.model.Provider
import org.dorredex.scheduling.model.ProviderResult
import org.dorredex.scheduling.util.CustomAppBarLayoutBehavior
import org.koin.android.ext.android.getKoin
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class FadDoctorProfileFragment : Fragment() {
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Resolved from Koin when the fragment is constructed, not lazily, so a UrlNavigator must
     * already be registered when the fragment is created.
     */
    private val intentResolver: UrlNavigator = KoinJavaComponent.get(UrlNavigator::class.java)
    private var _binding: FragmentFadDoctorProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var tabAdapter: ProfileDetailTabAdapter

    /**
     * Shared with the offset listener so the collapse branch runs once per scroll to the top; it
     * resets only when the bar is back at offset 0.
     */
    var collapsed = false
    var listener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Starts three collectors tied to viewLifecycleOwner, so they stop when the view is destroyed
     * and pause below STARTED. Errors in a flow are logged and end that collector.
     */
    private fun observe() {
        viewModel.profile
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filter { it != null }
            .onEach {
                // The spinner is hidden first on every emission, so only a Loading status leaves
                // it visible.
                binding.profileLoading.visibility = View.GONE
                when (it) {
                    is ProfileStatus.Loading -> binding.profileLoading.visibility = View.VISIBLE
                    is ProfileStatus.Completed -> setUpUI(it.result)
                    else -> {}
                }
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.providerRatingHeader
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
            .onEach {
                // A null header is skipped, so the rating UI keeps whatever it last showed.
                setupRatingUi(it ?: return@onEach)
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Tabs are installed once per adapter instance. Because onViewCreated builds a new
        // adapter, a recreated view sets the tabs up again.
        viewModel.profileTabs
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { tabs ->
                if (tabAdapter.itemCount == 0) {
                    tabAdapter.setTabs(tabs)
                    binding.vpLanding.adapter = tabAdapter
                    binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

                    // The mediator titles each tab from its titleResource. A position with no
                    // matching entry falls back to R.string.any.
                    TabLayoutMediator(
                        binding.tabLayout,
                        binding.vpLanding
                    ) { tab, position ->
                        tab.text = requireActivity().getString(
                            tabs.getOrNull(position)?.titleResource ?: R.string.any
                        )
                    }.attach()
                }
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setOnRatingClickedListener() {
        // Rating and Comment
        // getTabAt returns null for an index with no tab, in which case nothing is selected.
        binding.tabLayout.getTabAt(tabAdapter.getTab(ProfileTab.PATIENT_RATINGS))?.select()
    }

    /**
     * Sets the close and expand buttons and registers an offset listener that switches between the
     * full header and the compact collapsedBar.
     */
    private fun setUpCollapseHeader(provider: Provider) {
        binding.title.text = provider.nameWithTitle
        binding.closeBar.setOnClickListener { findNavController().navigateUp() }
        listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            Timber.d("offset $verticalOffset  scroll range ${appBarLayout.totalScrollRange}")
            val params =
                binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            // With totalScrollRange 300, an offset of -300 passes this check. The bar then snaps
            // collapsed, the compact bar appears, and CustomAppBarLayoutBehavior scrolling is
            // turned off so the header stays shut until expandBar is tapped.
            if (!collapsed && Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                binding.appBar.setExpanded(false)
                binding.collapsedBar.visibility = View.VISIBLE
                val behaviour = params.behavior as CustomAppBarLayoutBehavior
                behaviour.isShouldScroll = false
                collapsed = true
            }
            if (Math.abs(verticalOffset) == 0) {
                collapsed = false
            }
        }
        binding.appBar.addOnOffsetChangedListener(listener)
        // Reverses the collapse: hides the compact bar, expands the app bar and turns behavior
        // scrolling back on. collapsed is reset later by the listener when the offset reaches 0.
        binding.expandBar.setOnClickListener {
            binding.collapsedBar.visibility = View.GONE
            binding.appBar.setExpanded(true)
            val params =
                binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            val behaviour = params.behavior as CustomAppBarLayoutBehavior
            behaviour.isShouldScroll = true
        }
    }

    /**
     * A null or empty group hides the text view; otherwise the view keeps its layout visibility.
     */
    private fun setUpGroup(group: String?) {
        if (!group.isNullOrEmpty()) binding.providerGroupTxt.text = group else binding.providerGroupTxt.visibility =
            View.GONE
    }

    private fun setUpImageTitle(provider: Provider) {
        // While the image loads, Glide shows a placeholder avatar. Gender "Female" in any case
        // picks the female avatar; every other value, including null, picks the male one.
        Glide.with(requireContext()).load(provider.image)
            .placeholder(if (provider.gender.equals("Female", true)) R.mipmap.ic_female_avatar else R.mipmap.ic_male_avatar)
            .into(binding.providerImage)

        // For these two poGroup values, the name gets an icon appended after it inside the same
        // TextView.
        if (provider.poGroup == "PCG" || provider.poGroup == "SPG") {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_m_20_padding)
            // The icon is scaled to the text's line height, with width 1.56 times that height. For
            // example, a lineHeight of 40 gives bounds of 62 by 40, since 62.4 truncates to 62.
            drawable?.setBounds(
                0,
                0,
                binding.providerNameTxt.lineHeight.times(1.56).toInt(),
                binding.providerNameTxt.lineHeight
            )
            val spannable = SpannableStringBuilder(provider.nameWithTitle)
            drawable?.let {
                val imageSpan = ImageSpan(it, ImageSpan.ALIGN_BOTTOM)
                // The two appended spaces are replaced by the image span, so the icon sits after
                // the name, aligned to the bottom of the text.
                spannable.append("  ", imageSpan, 0)
            }
            binding.providerNameTxt.text = spannable
        } else binding.providerNameTxt.text = provider.nameWithTitle
    }

    private fun setUpNewPatientAndVideo(provider: Provider) {
        // Accepting New Patients
        binding.acceptingNewPatient.apply {
            // Limited availability hides the new-patient line entirely and skips the text, color
            // and icon choices.
            if (
                provider.limitedAvailability
            ) visibility = View.GONE
            else {
                // acceptNewPatient is compared to true, so a null value is shown the same way as
                // not accepting.
                text = getString(
                    if (
                        provider.acceptNewPatient == true
                    ) R.string.accepting_new_patient else R.string.not_accepting_new_patient
                )
                // text color
                setTextColor(
                    requireActivity().getColor(
                        if (
                            provider.acceptNewPatient == true
                        ) R.color.gray900 else R.color.gray700
                    )
                )
                // Display drawable for start icon
                val drawable = ContextCompat.getDrawable(
                    requireContext(),
                    if (
                        provider.acceptNewPatient == true
                    ) R.drawable.ic_hm_check else R.drawable.ic_cross
                )
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
        }
        // Video visits
        binding.videoVisitAvailable.apply {
            // Text, color and start icon all follow teleHealth: gray900 and a video icon when
            // true, gray700 and a crossed-out icon when false.
            text = getString(
                if (
                    provider.teleHealth
                ) R.string.video_visits_available else R.string.no_video_visits_available
            )
            setTextColor(
                requireActivity().getColor(
                    if (
                        provider.teleHealth
                    ) R.color.gray900 else R.color.gray700
                )
            )
            val drawable = ContextCompat.getDrawable(
                requireContext(),
                if (
                    provider.teleHealth
                ) R.drawable.ic_video else R.drawable.ic_no_video
            )
            binding.videoVisitAvailable.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        }
    }

    /**
     * A null or empty phone leaves the view in its layout state with no click action.
     */
    private fun setUpPhone(phone: String?) {
        if (!phone.isNullOrEmpty()) {
            binding.providerPhone.apply {
                visibility =
                    View.VISIBLE
                // Hyphens are shown as dots, so "555-123-4567" displays as "555.123.4567". The raw
                // value is still the number passed to the dialer.
                text = phone.replace("-", ".")

                setOnClickListener {
                    // The analytics event is recorded before the dialer opens, on each tap.
                    getKoin().get<AnalyticsTracker>()
                        .trackEvent(
                            AdobeEvent("FADDoctorProfile", "FAD"),
                            "click_to_call"
                        )
                    intentResolver.dialPhone(requireContext(), phone)
                }
            }
        }
    }

    /**
     * Fills the header from a completed ProviderResult; the collapse listener is wired last, after
     * the header content is set.
     */
    private fun setUpUI(result: ProviderResult) {
        Timber.d("Profile: ${result.provider.nameWithTitle}")

        binding.topHeaderContainer.visibility = View.VISIBLE

        setUpImageTitle(result.provider)
        setupSpecialty(result.provider)

        setupPracticeTitle(result.provider.practiceTitle)

        setUpGroup(result.provider.fad_dept_name)

        setUpNewPatientAndVideo(result.provider)

        // Only the first location's phone is shown; null or empty locations give no phone.
        setUpPhone(result.locations?.firstOrNull()?.phone)

        setUpViewLocation()

        // The request form is offered only when open scheduling is off and onLineAppointment
        // contains "form" in any letter case.
        if (!result.provider.hasOpenScheduling && result.provider.onLineAppointment.contains(
                "form",
                true
            )
        ) {
            setupAppointmentFormWorkDropDown()
            // A null profileId becomes an empty string in the request URL.
            setupRequestApp(result.provider.profileId ?: "")
        }

        setUpCollapseHeader(result.provider)
    }

    /**
     * Shows the View Location link once officeLocations emits a non-null value. A tap selects the
     * office locations tab by its index in tabAdapter.
     */
    private fun setUpViewLocation() {
        viewModel.officeLocations
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filter { it != null }
            .onEach {
                // View Location
                binding.providerViewLocations.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        binding.tabLayout.getTabAt(tabAdapter.getTab(ProfileTab.OFFICE_LOCATIONS))?.select()
                    }
                }
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupAppointmentFormWorkDropDown() {
        // Toggle the appointment form work detail
        binding.howAppointmentFormsWork.setOnClickListener {
            // Only VISIBLE counts as open. GONE and INVISIBLE both fall to the else branch, which
            // opens the detail and flips the chevron to point up.
            when (binding.appointmentWorkDetail.visibility) {
                View.VISIBLE -> {
                    binding.howAppointmentFormsWork.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.chevron_down_stroke,
                        0
                    )
                    binding.appointmentWorkDetail.visibility =
                        View.GONE

                }
                else -> {
                    binding.howAppointmentFormsWork.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.chevron_up_stroke,
                        0
                    )
                    binding.appointmentWorkDetail.visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * The back button pops the nav back stack, while closeBar in the collapsed header uses
     * navigateUp.
     */
    private fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun setupPracticeTitle(practiceTitle: String?) {
        if (!practiceTitle.isNullOrEmpty()) {
            binding.practiceTitleTxt.visibility = View.VISIBLE
            binding.practiceTitleTxt.text = practiceTitle
        } else binding.practiceTitleTxt.visibility = View.GONE
    }

    /**
     * The rating block is shown only when the rating value, the rating count and the comment count
     * are all above zero. Otherwise nothing here changes, so the container keeps its layout
     * visibility.
     */
    private fun setupRatingUi(ratingItem: HeaderRatingItem) {
        val ratingValue = ratingItem.value
        val ratingCount = ratingItem.totalRatingCount
        val commentsCount = ratingItem.totalCommentCount
        if (commentsCount > 0 && ratingCount > 0 && ratingValue > 0) {
            binding.ratingContainer.visibility = View.VISIBLE
            // The container and the count text both select the patient ratings tab.
            binding.ratingContainer.setOnClickListener {
                setOnRatingClickedListener()
            }
            binding.providerRatingText.text =
                resources.getString(R.string.rating_number, ratingValue)
            binding.providerRating.rating = ratingValue
            styleRatingBar()
            binding.providerRatingCount.visibility = View.VISIBLE
            binding.providerRatingCount.setOnClickListener {
                setOnRatingClickedListener()
            }
            binding.providerRatingCount.text = resources.getString(
                R.string.rating_comment_count,
                ratingCount,
                commentsCount
            )
        }
    }

    private fun setupRequestApp(profileId: String) {
        binding.requestAppContainer.visibility = View.VISIBLE
        binding.buttonRequestAppointment.setOnClickListener {
            val context = binding.root.context
            intentResolver.openCustomTab(
                context,
                "https://www.hospital.example/request-an-appointment/?physician=$profileId",
                "FADDoctorProfile"
            )
            getKoin().get<AnalyticsTracker>()
                .trackEvent(
                    AdobeEvent("FADDoctorProfile", "FAD"),
                    "request_appointment_click"
                )
        }
    }

    private fun setupSpecialty(provider: Provider) {
        if (provider.specialtyFullList.isEmpty()) binding.providerSpecialtyTxt.visibility =
            View.GONE else binding.providerSpecialtyTxt.text = provider.specialtyFullList
    }

    /**
     * Filled stars use colorActive; both the secondary progress and the background use gray400.
     */
    private fun styleRatingBar() {
        val colorActive = ContextCompat.getColor(requireContext(), R.color.colorActive)
        val colorInactive = ContextCompat.getColor(requireContext(), R.color.gray400)
        binding.providerRating.progressTintList =
            ColorStateList.valueOf(colorActive)
        binding.providerRating.secondaryProgressTintList =
            ColorStateList.valueOf(colorInactive)
        binding.providerRating.progressBackgroundTintList =
            ColorStateList.valueOf(colorInactive)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A "selected_provider" result loads by profileId when one is present. Otherwise it loads
        // by provider_id, where 0 means absent and nothing is loaded. A missing locationEhrId
        // becomes an empty string.
        setFragmentResultListener(
            "selected_provider"
        ) { _, bundle ->
            val profileId = bundle.getString("profile_id") ?: ""
            val locationEhrId = bundle.getString("locationEhrId") ?: ""
            val providerId = bundle.getLong("provider_id", 0L)
            if (profileId.isNotEmpty()) {
                viewModel.getProfile(profileId, locationEhrId)
            } else if (providerId != 0L)
                viewModel.getProfileById(providerId)
        }
        setFragmentResultListener(
            "single_provider"
        ) { _, bundle ->
            val providerId = bundle.getLong(
                "provider_id",
                0L
            )
            // Unlike the branch above, this calls the view model even when provider_id is missing
            // and defaults to 0.
            viewModel.getProfileById(providerId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFadDoctorProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding releases the views when the view is destroyed, while the fragment
     * instance itself may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The activity's support action bar is hidden when this screen pauses and shown again in
     * onResume, if the activity has one.
     */
    override fun onPause() {
        super.onPause()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        // A screen view is tracked on every resume, so returning to this screen from elsewhere
        // counts again.
        getKoin().get<AnalyticsTracker>()
            .trackScreenView(
                AdobeEvent("FADDoctorProfile", "FAD")
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        // The adapter is tied to the view lifecycle and must exist before observe(), whose tab
        // collector checks its itemCount.
        tabAdapter = ProfileDetailTabAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        observe()
    }
}
