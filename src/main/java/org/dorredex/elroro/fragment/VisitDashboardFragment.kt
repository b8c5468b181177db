/*
 * Drives the visit home screen. It inflates a view binding, wires click listeners in setUpUI, then
 * observes DashboardViewModel LiveData and turns each emitted value into a navigation, a dialog, a
 * list update or a visibility change. Most streams carry one-shot wrappers that are checked with
 * hasUnhandledContent and consumed with getContentIfNotHandled before the fragment acts. Choices
 * made in dialogs and sheets go back to the view model through continueButtonClick, setUserInTexas
 * and notificationPDReject, and the view model's answers return through the same observers. The
 * host activity's bottom navigation is shown in onResume and hidden again in onStop.
 */
package org.dorredex.elroro.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.dorredex.elroro.R
import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.dorredex.elroro.databinding.FragmentDashboardBinding
import org.dorredex.elroro.viewmodel.DashboardViewModel
import org.dorredex.elroro.viewmodel.VUCVisitViewModel
import org.dorredex.methodistmobile.common.SpannableUtils
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.helpers.CommonWebViewActivity
import org.dorredex.methodistmobile.common.helpers.StringAdapter
import org.dorredex.methodistmobile.common.showAlertDialog
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber

class VisitDashboardFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView, so the fragment does not keep
     * a destroyed view hierarchy alive.
     */
    private var _binding: FragmentDashboardBinding? = null

    /**
     * Throws a NullPointerException if read outside that window, for example from a click callback
     * that runs after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so this instance is shared with the activity and its other
     * fragments. Here it is used only to log out.
     */
    private val activityViewModel: VUCVisitViewModel by activityViewModels()
    private val spanMaker: SpannableUtils by inject()
    /**
     * Scoped to this fragment, unlike activityViewModel, so it survives view recreation but not
     * removal of the fragment.
     */
    private val dashboardViewModel: DashboardViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Either step can throw: requireActivity when the fragment is detached, or the cast when
        // the host is some other activity. The error is logged instead of crashing the screen.
        try {
            (requireActivity() as ElroRoVisitActivity).toggleBottomNav(true)
        } catch (t: Throwable) {
            Timber.e(t)
        }
        // Runs on every resume, so returning to this screen from another one records another
        // screen view.
        get<AnalyticsTracker>().trackScreenView(AdobeEvent("VUCHome", "VUC"))
    }


    /**
     * Paired with onResume: the bottom navigation is visible only while this screen is resumed or
     * started.
     */
    override fun onStop() {
        super.onStop()
        try {
            (requireActivity() as ElroRoVisitActivity).toggleBottomNav(false)
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = dashboardViewModel
        // Needed so that data-binding expressions that read LiveData from viewModel update with
        // the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        setUpUI()

        observe()

    }

    /**
     * Observers are tied to viewLifecycleOwner. They are removed when the view is destroyed and
     * registered again on each onViewCreated.
     */
    private fun observe() {
        // Show US state alert
        dashboardViewModel.showLocationConfirmationLiveData.observe(viewLifecycleOwner) {
            // The outer check skips content that was already consumed. The inner call consumes it,
            // and true means the dialog should be shown.
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    Timber.d("showing confirm dialog")
                    showLocationConfirmationDialog()
                }
            }
        }

        // Navigate to LocationWarning fragment
        dashboardViewModel.showLocationExplanationLiveData.observe(viewLifecycleOwner){
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    findNavController().navigate(R.id.action_VisitDashboardFragment_to_LocationWarning)
                }
            }
        }

        dashboardViewModel.startNewIntakeLiveData.observe(viewLifecycleOwner){
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    findNavController().navigate(R.id.action_dashboard_to_input)
                }
            }
        }

        // Navigate to InvalidPhone edit
        dashboardViewModel.showInvalidPhoneEdit.observe(viewLifecycleOwner){
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    findNavController().navigate(R.id.action_dashboard_to_phone_edit)
                }
            }
        }

        // Navigate to return user profile
        dashboardViewModel.showReturnUserProfile.observe(viewLifecycleOwner){
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    findNavController().navigate(R.id.action_dashboard_to_return_profile)
                }
            }
        }

        // Navigate to service offline fragment
        dashboardViewModel.regionAvailableLiveData.observe(viewLifecycleOwner){
            // This value is a plain Boolean rather than a one-shot wrapper. Every delivery of
            // false navigates to the offline screen, including a delivery repeated after the view
            // is recreated.
            if (!it){
                showServiceOffline()
            }
        }

        dashboardViewModel.finishLoading.observe(viewLifecycleOwner) {
            // Comparing with true also ignores a null value. Only true reveals the start buttons
            // and hides the spinner.
            if (it == true) {
                enableContinueButton()
            }
        }

        dashboardViewModel.dataErrorLiveData.observe(viewLifecycleOwner){
            if (it.hasUnhandledContent()) {
                // Only the loading indicator is hidden. The start container keeps whatever
                // visibility it had.
                binding.loadingIndicator.visibility = GONE
                // The consumed content is a string resource id, which is resolved with getString
                // before the dialog is shown.
                requireContext().showAlertDialog(
                    getString(it.getContentIfNotHandled()),
                    "Error"
                )
            }
        }

        dashboardViewModel.conditionListLeft.observe(viewLifecycleOwner){
            // The !! throws if the view model ever posts null to this list.
            setUpConditionsTreatedList(it!!)
        }

        dashboardViewModel.conditionListRight.observe(viewLifecycleOwner){
            setUpConditionsTreatedList(it!!, false)
        }

        dashboardViewModel.showNotificationPermissionLiveData.observe(viewLifecycleOwner){
            if (it.hasUnhandledContent()) {
                // Check notification permission and show alert dialog. For sdk level 33 or above
                if (it.getContentIfNotHandled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showNotificationDisclosure()
                }
            }
        }

        dashboardViewModel.showMoreConditions.observe(viewLifecycleOwner){
            if (it.hasUnhandledContent()) {
                if (it.getContentIfNotHandled()) {
                    navigateToLearnMore()
                }
            }
        }

        dashboardViewModel.showAnnouncement.observe(viewLifecycleOwner){
            // A null value throws through !!. A value of false leaves the container as it is
            // rather than hiding it.
            if (it!!){
                try {
                    binding.elroroAnnouncementContainer.visibility = VISIBLE
                    // Closing hides the banner locally and also tells the view model, through
                    // closeAnnouncement.
                    binding.iconClose.setOnClickListener {
                        binding.elroroAnnouncementContainer.visibility = GONE
                        dashboardViewModel.closeAnnouncement()
                    }
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        }

        dashboardViewModel.announcementFeature.observe(viewLifecycleOwner){
            it?.let {
                try {
                    // A blank announcement leaves the text view unchanged. Without a link the text
                    // is set as plain text; with a link a clickable phrase is appended to it.
                    if(!it.announcement.isNullOrBlank()) {
                        if(it.read_more_link.isNullOrBlank()) {
                            binding.elroroAnnounce.text = it.announcement
                        } else {
                            showAnnouncementWithReadMore(it.announcement, it.read_more_link)
                        }
                    }

                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Each emission builds a new adapter and a new layout manager and replaces the old ones. The
     * default value true targets the left column.
     */
    private fun setUpConditionsTreatedList(list: List<String>, isFirstList: Boolean = true){
        val adapter = StringAdapter()
        val layoutManager = LinearLayoutManager(requireContext())

        if (isFirstList) {
            binding.recycleViewLeft.adapter = adapter
            binding.recycleViewLeft.layoutManager = layoutManager
            adapter.submitList(list)
        } else {
            binding.recycleViewRight.adapter = adapter
            binding.recycleViewRight.layoutManager = layoutManager
            adapter.submitList(list)
        }
    }

    private fun setUpExpandableConditionsLayout(){
        binding.iconExpand.setOnClickListener {

            val conditionListLeft = dashboardViewModel.conditionListLeft.value


            // The collapsed state is recognised when the left list has exactly 3 items. Any other
            // size, or a null list, is treated as expanded, so the click calls initConditionList.
            if (conditionListLeft != null && conditionListLeft.size == 3) { // In collapsed state
                dashboardViewModel.expandSymptomList()
                binding.iconExpand.setImageResource(R.drawable.ic_expand_arrow)
            } else { // In expanded state
                dashboardViewModel.initConditionList()
                binding.iconExpand.setImageResource(R.drawable.ic_collapse_arrow)
            }
        }
    }

    private fun setUpUI() {
        binding.buttonMyself.setOnClickListener {
            dashboardViewModel.continueButtonClick()
        }

        binding.learnMore.setOnClickListener {
            navigateToLearnMore("VUCHomeLearnMore")
        }

        // The listener is registered once here, but the sheet itself is built anew on every click.
        someOneElseBottomSheet()

        setUpExpandableConditionsLayout()
    }

    private fun showAnnouncementWithReadMore(announcement: String, link: String) {
        val linkPhrase: String = getString(R.string.read_more_link)
        // For example, the announcement "Clinic closed" becomes "Clinic closed " followed by the
        // read-more phrase. That phrase is the one passed to setClickablePhrase, coloured
        // orange600.
        val announcementWithAppendLink = "$announcement $linkPhrase"
        val spanned = spanMaker.setClickablePhrase(announcementWithAppendLink, linkPhrase, requireActivity().getColor(R.color.orange600)) {
            get<UrlNavigator>().openWebBrowser(requireContext(), link)
        }
        binding.elroroAnnounce.setText(spanned, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, taps on the clickable span would not reach its handler.
        binding.elroroAnnounce.movementMethod = LinkMovementMethod.getInstance()
    }

    //show dialog box for if the user is in Texas State
    private fun showLocationConfirmationDialog() {
        // The dialog cannot be closed by back or by touching outside it, so the user has to press
        // one of the two buttons. Each button dismisses the dialog and reports the answer through
        // setUserInTexas.
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_texas_location_alert)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_rounded_corner)
        // findViewById can return null here. The safe calls below then leave that button without a
        // listener instead of throwing.
        val yesBtn = dialog.findViewById<Button>(R.id.button_yes_texas)
        val noBtn = dialog.findViewById<Button>(R.id.button_not_texas)
        yesBtn?.setOnClickListener {
            dialog.dismiss()
            dashboardViewModel.setUserInTexas(true)
        }
        noBtn?.setOnClickListener {
            dialog.dismiss()
            dashboardViewModel.setUserInTexas(false)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /*
    * Show notification disclosure
    * */
    private fun hasNotificationPermission() = requireActivity().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    /**
     * Does nothing if permission is already granted. Agree leads to the system permission request,
     * and Not now reports the refusal through notificationPDReject.
     */
    private fun showNotificationDisclosure(){
        if (!hasNotificationPermission()) {
            val alertDialog = AlertDialog.Builder(
                requireContext(), R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
            )
                .setTitle(getString(R.string.need_permission))
                .setMessage(getString(R.string.push_notification_pd))
                .setPositiveButton(getString(R.string.agree)) { d, _ ->
                    d.dismiss()
                    showNotificationPermissionRequest()
                }
                .setNegativeButton(getString(R.string.not_now)) { d, _ ->
                    d.dismiss()
                    dashboardViewModel.notificationPDReject()
                }
                .setCancelable(false)
                .create()
            alertDialog.show()
        }
    }

    private fun showNotificationPermissionRequest(){
        // The request is made on the activity, so the result goes to the activity's permission
        // callback under this request code, not to this fragment.
        requireActivity().requestPermissions(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            1234
        )
    }

    /**
     * Called once loading has finished. It swaps the spinner for the start-visit buttons.
     */
    private fun enableContinueButton(){
        binding.startVisitContainer.visibility = VISIBLE
        binding.loadingIndicator.visibility = GONE
    }

    private fun navigateToLearnMore(adobeQueryParamValue: String? = null) {

        val bundle = Bundle()
        // prepareUrl gets the page address and an optional analytics value; the learn-more button
        // passes "VUCHomeLearnMore" and the showMoreConditions event passes null. The callback
        // receives the final url and opens it in CommonWebViewActivity with an empty title.
        get<UrlNavigator>().prepareUrl("https://www.hospital.example/myhealth/vuc-app/", adobeQueryParamValue) { url ->
            bundle.putString("org.dorredex.methodistmobile.webview.url", url)
            bundle.putString("org.dorredex.methodistmobile.webview.title", "")
            val intent = Intent(requireContext(), CommonWebViewActivity::class.java)
            intent.putExtras(bundle)
            Timber.d("url: $url")
            startActivity(intent)
        }
    }

    private fun showServiceOffline(){
        findNavController().navigate(R.id.action_VisitDashboardFragment_to_serviceOfflineFragment)
    }

    private fun someOneElseBottomSheet() {
        binding.buttonSomeoneElse.setOnClickListener {
            val sheetDialog = BottomSheetDialog(requireContext(), R.style.ThemeOverlay_MyMethodist_RoundedBottomSheetDialog)
            // The view is inflated with no parent; setContentView below attaches it to the sheet.
            val sheetView = layoutInflater.inflate(R.layout.fragment_someoneelse_bottom_sheet, null)
            val understandBtn = sheetView.findViewById<Button>(R.id.understand_and_continue_btn)
            val createOwnAccountBtn = sheetView.findViewById<Button>(R.id.create_your_own_account_btn)

            understandBtn?.setOnClickListener {
                sheetDialog.dismiss()
                // Same path as the myself button, except that myself is false.
                dashboardViewModel.continueButtonClick(myself = false)
            }
            createOwnAccountBtn?.setOnClickListener {
                sheetDialog.dismiss()
                // Logs out through the activity-scoped view model, so the logout goes through the
                // visit activity's shared state.
                activityViewModel.logOut(requireContext())
            }
            sheetDialog.setContentView(sheetView)
            sheetDialog.show()
        }
    }
}
