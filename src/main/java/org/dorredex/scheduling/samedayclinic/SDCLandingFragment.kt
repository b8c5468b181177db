/*
 * Shows the same-day clinic landing screen: an intro paragraph with styled opening hours and a
 * tappable "Virtual Urgent Care" link, two columns of treated conditions that can be expanded, and
 * a list of clinics. The condition lists and the expand icon come from a fragment-scoped view
 * model, while clinic results come from an activity-scoped view model shared with other screens.
 * onViewCreated wires the menu, data binding, flow collection and RecyclerViews. onResume rebuilds
 * the intro spans and logs a screen view. Every collector runs in the view lifecycle scope, so it
 * stops when the view is destroyed.
 */
package org.dorredex.scheduling.samedayclinic

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.helpers.StringAdapter
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentSdcLandingBinding
import org.dorredex.scheduling.util.CreateVUCIntent
import org.koin.android.ext.android.get
import timber.log.Timber

class SDCLandingFragment : Fragment() {

    private val sdcLandingViewModel: SDCLandingViewModel by viewModels()
    private val sdcListViewModel: SameDayClinicsViewModel by activityViewModels()
    /**
     * The adapters are fields that outlive the view, and setUpConditionsTreatedList reattaches
     * them each time a view is created.
     */
    private val conditionLeftAdapter = StringAdapter()
    private val conditionRightAdapter = StringAdapter()

    private var _binding: FragmentSdcLandingBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any other access throws a
     * NullPointerException.
     */
    private val binding: FragmentSdcLandingBinding get() = _binding!!

    /**
     * The provider is tied to viewLifecycleOwner at RESUMED, so the menu shows only while the view
     * is resumed. Any failure is logged instead of thrown.
     */
    private fun createActionBarMenu() = runCatching {
        val menuHost: MenuHost = requireActivity()

        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.sdc_map_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.map -> {
                        findNavController()
                            .navigate(R.id.SDCMapViewFragment)
                        return true
                    }
                }
                // Returning false for other items lets the activity or other providers handle
                // them.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }.getOrElse { error -> Timber.e(error) }

    /**
     * Because catch sits after onEach, it also catches exceptions thrown while updating adapters
     * or views, and then that flow stops collecting.
     */
    private fun observe() {
        sdcLandingViewModel.conditionListLeft.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach { conditionLeftAdapter.submitList(it) }
            .catch { error -> Timber.e(error) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        sdcLandingViewModel.conditionListRight.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach { conditionRightAdapter.submitList(it) }
            .catch { error -> Timber.e(error) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        sdcLandingViewModel.conditionListExpandIcon.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach { binding.iconExpandCondition.setImageResource(it) }
            .catch { error -> Timber.e(error) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Uses the default minimum state of STARTED, the same as the three flows above.
        sdcListViewModel.sharedClinicListFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { status ->
                binding.shimmerLayout.visibility = View.GONE
                when (status) {
                    is SameDayClinicStatus.NotFound ->
                        Timber.d(getString(R.string.sdc_not_found_message))

                    is SameDayClinicStatus.Error -> {
                        (requireActivity() as SDCLandingActivity).showAlertDialog()
                    }

                    is SameDayClinicStatus.Loading -> {
                        binding.shimmerLayout.startShimmer()
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.recycleClinics.visibility = View.GONE
                    }

                    is SameDayClinicStatus.Completed -> {
                        // A new adapter is made for each Completed result and replaces the
                        // previous one.
                        val sdcAdapter = SameDayClinicAdapter()
                        binding.recycleClinics.adapter = sdcAdapter
                        sdcAdapter.submitList(status.result)
                        binding.recycleClinics.visibility = View.VISIBLE
                    }
                }
            }
            .catch { error ->
                Timber.e(error)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each call creates its own LinearLayoutManager, because a layout manager cannot be attached
     * to two RecyclerViews at once.
     */
    private fun setUpConditionsTreatedList(left: Boolean = true) {
        val rvLayout = LinearLayoutManager(requireContext())

        if (left) {
            binding.recycleViewLeft.adapter = conditionLeftAdapter
            binding.recycleViewLeft.layoutManager = rvLayout
        } else {
            binding.recycleViewRight.adapter = conditionRightAdapter
            binding.recycleViewRight.layoutManager = rvLayout
        }

    }

    /**
     * intro_body must contain "Monday", a later "for" and "Virtual Urgent Care". A missing phrase
     * makes indexOf return -1, and setSpan then throws.
     */
    private fun setUpExpandableHeader() {
        val body = resources.getText(R.string.intro_body)
        val content = SpannableString(body)
        // Highlight the opening-hours part of the intro text
        content.setSpan(
            TextAppearanceSpan(requireContext(), R.style.Headline2),
            body.indexOf("Monday"),
            body.indexOf("for"),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Turn the "Virtual Urgent Care" phrase into a link that opens the VUC flow
        val vucStart = body.indexOf("Virtual Urgent Care")
        // The end is exclusive. For example, a start of 40 plus the 19-character phrase gives 59,
        // which covers the whole phrase.
        val vucEnd = vucStart + "Virtual Urgent Care".length
        val virtualCareLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(requireActivity().CreateVUCIntent())
            }

            // Not calling super skips ClickableSpan's default underline and link colour; only the
            // colour set here applies.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = (requireActivity()).getColor(R.color.blue500)
            }
        }

        content.setSpan(
            TextAppearanceSpan(requireContext(), R.style.Headline2),
            vucStart,
            vucEnd,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        content.setSpan(virtualCareLink, vucStart, vucEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.sdcLandingIntro.text = content
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        binding.sdcLandingIntro.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupExpandableConditions() {
        binding.iconExpandCondition.setOnClickListener {
            // The icon image changes through the conditionListExpandIcon flow collected in
            // observe.
            sdcLandingViewModel.toggleConditionListState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        _binding = FragmentSdcLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding destroyed
        // views.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the intro spans are rebuilt and the screen view is logged each
        // time.
        setUpExpandableHeader()

        get<AnalyticsTracker>().trackScreenView(AdobeEvent(
            "SDCListView",
            "SDC",
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createActionBarMenu()
        binding.viewModel = sdcLandingViewModel
        // Lets lifecycle-aware expressions in the layout, which reads viewModel, update while the
        // view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        observe()
        setUpConditionsTreatedList()
        setUpConditionsTreatedList(false)
        setupExpandableConditions()
        // Only the layout manager is set here; the clinic adapter is assigned when a Completed
        // status arrives.
        binding.recycleClinics.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleClinics.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
    }
}
