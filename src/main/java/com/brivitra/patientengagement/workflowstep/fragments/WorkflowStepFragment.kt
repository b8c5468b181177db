/*
 * Loads the current workflow step for one encounter from WorkflowStepService and renders it in
 * three parts: a current-step card with collapsible details text, an optional self-registration
 * child fragment, and a stack of widget child fragments with one per widget type. Results that
 * arrive while the fragment is not resumed are parked in the pending fields and applied in
 * onResume. A local badge broadcast or an external request triggers performAutoRefresh, which
 * re-fetches. Each difference a refresh finds against what is on screen is queued as text, and the
 * queue is then spoken as a single accessibility announcement. The expanded or collapsed state of
 * the details text is kept in shared preferences across instances.
 */
package com.brivitra.patientengagement.workflowstep.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle

import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.locales.TextAlignment
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.LocaleUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.workflowstep.R
import com.brivitra.patientengagement.workflowstep.WorkflowStepService
import com.brivitra.patientengagement.workflowstep.models.CurrentStep
import com.brivitra.patientengagement.workflowstep.models.CurrentWorkflowStepDetails
import com.brivitra.patientengagement.workflowstep.models.SelfRegistration
import com.brivitra.patientengagement.workflowstep.models.WorkflowStepWidget
import com.brivitra.patientengagement.workflowstep.utilities.TimeOfDayProvider

/**
 * Fragment for the Workflow Step screen, showing the current care step,
 * the self-registration card and the workflow step widgets.
 */
class WorkflowStepFragment : Fragment(), IMyChartNowComponentAPI.AutoRefreshWidgette {
    /**
     * Read from the arguments in onCreate; its encounter identifiers feed every fetch, its theme
     * colors the views, and it is handed to each child fragment.
     */
    private var encounterContext: EncounterContext? = null
    /**
     * Kept after the first creation so later data updates the same child fragment in place instead
     * of adding another one.
     */
    private var selfRegFragment: SelfRegistrationFragment? = null

    /**
     * Whether long details text is shown in full; loaded from preferences in setupHeader and
     * flipped by toggleExpanded.
     */
    private var expanded = false
    /**
     * Service results that arrive below RESUMED are held in these three fields; onResume consumes
     * and clears them.
     */
    private var pendingStepDetails: CurrentWorkflowStepDetails? = null
    private var pendingError = false
    private var pendingRefresh = false
    /**
     * Widget fragments in display order, kept alongside widgetFragmentMap.
     */
    private var widgetFragments= arrayListOf<WidgetFragment>()
    /**
     * Replaced wholesale on each applyWidgets, so its keys are exactly the widget types of the
     * last applied response.
     */
    private var widgetFragmentMap = hashMapOf<WorkflowStepWidget.WidgetType, WidgetFragment>()
    /**
     * Filled while data is applied; only a refresh clears it beforehand and speaks it afterwards.
     */
    private var pendingAnnouncements = arrayListOf<String>()

    /**
     * Bound in onViewCreated; any method that touches these views must run after that.
     */
    private lateinit var errorView: FrameLayout
    private lateinit var errorText: TextView
    private lateinit var contentStackView: LinearLayout
    private lateinit var widgetStack: LinearLayout
    private lateinit var currentStepCard: CardView
    private lateinit var currentStepLayout: LinearLayout
    private lateinit var titleRow: CardView
    private lateinit var headerGradient: FrameLayout
    private lateinit var currentStepIconContainer: CardView
    private lateinit var currentStepIcon: ImageView
    private lateinit var currentStepTitleText: TextView
    private lateinit var currentStepDetailsText: TextView
    private lateinit var readMoreButton: Button
    private lateinit var selfRegContainer: FragmentContainerView
    private lateinit var loadingIndicator: View

    /**
     * Reacts only when both extras are present and the activity extra equals "WB_RESULTS",
     * ignoring case; it lives from onCreateView to onDestroyView.
     */
    private val badgeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ACTIVITY")
                && intent.hasExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ENCOUNTER_CONTEXT")) {
                val activity: String? = intent.getStringExtra("IMyChartNowComponentAPI#EXTRA_BADGE_INVALIDATED_ACTIVITY")
                if (activity?.equals("WB_RESULTS", true) == true) {
                    performAutoRefresh()
                }
            }
        }
    }

    companion object Factory {
        /**
         * Stores the context under the same "encounterContext" key that onCreate reads back; with
         * a null context, fetches run with empty identifiers.
         */
        fun newInstance(context: EncounterContext?): WorkflowStepFragment {
            val fragment = WorkflowStepFragment()
            val args = Bundle()
            args.putParcelable("encounterContext", context)
            fragment.arguments = args
            return fragment
        }

        /**
         * Result of computeTruncation: NO_TRUNCATE hides the button, TRUNCATE collapses to 4
         * lines, and TRUNCATE_AND_TRIM collapses to 3 lines when the fourth line is blank, so the
         * collapsed text does not end on an empty line.
         */
        enum class TruncationState {
            NO_TRUNCATE,
            TRUNCATE,
            TRUNCATE_AND_TRIM
        }
    }

    /**
     * Hides only the current-step card; the widgets and self-registration stay as they were until
     * applyStepDetails hides the error again.
     */
    private fun showServerError() {
        errorView.visibility = View.VISIBLE
        errorText.text = context?.resources?.getString(R.string.wp_generic_servererror)
        currentStepCard.visibility = View.GONE
    }

    /**
     * Uses the same file and key as saveExpanded and yields false when there is no context or no
     * stored value.
     */
    private fun readExpandedPreference(): Boolean {
        val prefs = context?.getSharedPreferences("workflow_step_prefs", Context.MODE_PRIVATE)
        return prefs?.getBoolean("workflow_step_expanded", false) ?: false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // computeTruncation measures against the view's width, which changes only after the next
        // layout pass, so the check waits for it; the listener removes itself so it fires once per
        // change.
        currentStepDetailsText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateReadMoreButton()
                currentStepDetailsText.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            encounterContext = it.getParcelableCompat("encounterContext", EncounterContext::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered with the view so the receiver cannot call performAutoRefresh before the views
        // it updates exist.
        BroadcastManager.registerLocalReceiver(
            requireContext(),
            badgeReceiver,
            "com.brivitra.patientengagement.mychartnow.broadcast.IMyChartNowComponentAPI#ACTION_BADGE_INVALIDATED"
        )
        return inflater.inflate(R.layout.fragment_workflow_step, container, false)
    }

    override fun onDestroyView() {
        BroadcastManager.unregisterReceiver(requireContext(), badgeReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // An error wins over parked details; a pending refresh then runs, and its newer data
        // replaces what was just applied.
        if (pendingError) {
            showServerError()
        } else {
            pendingStepDetails?.let { applyStepDetails(it) }
        }
    
        if (pendingRefresh) {
            performAutoRefresh()
        }
        // Cleared after use so each parked result is applied only once.
        pendingError = false
        pendingStepDetails = null
        pendingRefresh = false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Order matters: views are bound before theming, showLoading and setupHeader touch them,
        // and the fetch starts last.
        super.onViewCreated(view, savedInstanceState)

        errorView = view.findViewById(R.id.error_view)
        errorText = view.findViewById(R.id.error_text)
        contentStackView = view.findViewById(R.id.content_stack_view)
        widgetStack = view.findViewById(R.id.widget_stack)
        currentStepCard = view.findViewById(R.id.current_step_card)
        currentStepLayout = view.findViewById(R.id.current_step_layout)
        titleRow = view.findViewById(R.id.title_row)
        headerGradient = view.findViewById(R.id.header_gradient)
        currentStepIconContainer = view.findViewById(R.id.current_step_icon_container)
        currentStepIcon = view.findViewById(R.id.current_step_icon)
        currentStepTitleText = view.findViewById(R.id.current_step_title_text)
        currentStepDetailsText = view.findViewById(R.id.current_step_details_text)
        readMoreButton = view.findViewById(R.id.read_more_button)
        selfRegContainer = view.findViewById(R.id.ed_self_reg_fragment)
        loadingIndicator = view.findViewById(R.id.workflow_step_loading)


        encounterContext?.organization?.theme?.let { theme ->
            contentStackView.setBackgroundColor(theme.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR))
        }
        showLoading()
        setupHeader()

        // Empty strings stand in when there is no encounter context or encounter.
        val planningEpicCsn: String = encounterContext?.encounter?.identifier ?: ""
        val planningEpicCsnTypeExtId: String = encounterContext?.encounter?.universalIdentifier ?: ""
        // A null response is treated like a failure, while a response without details leaves the
        // card as it is; the loading indicator is hidden in every branch.
        WorkflowStepService.getInstance().getCurrentWorkflowStep(encounterContext, planningEpicCsn, planningEpicCsnTypeExtId)
            .setCompleteListener { response ->
                if (response != null) {
                    response.currentWorkflowStepDetails?.let {
                        // Views are changed only once the fragment is resumed; otherwise the
                        // details wait for onResume.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            applyStepDetails(it)
                        } else {
                            pendingStepDetails = it
                        }
                    }
                } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    showServerError()
                } else {
                    pendingError = true
                }
                hideLoading()
                // The step layout is made visible whatever the outcome of the request.
                currentStepLayout.visibility = View.VISIBLE
            }
            .setErrorListener { exception: WebServiceFailedException?  ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    showServerError()
                } else {
                    pendingError = true
                }
                hideLoading()
            }
            .run()
    }

    /**
     * Sends the same request as the initial load but shows no loading indicator; the queue is
     * cleared first so only the differences found by this refresh get announced.
     */
    override fun performAutoRefresh() {
        val planningEpicCsn: String = encounterContext?.encounter?.identifier ?: ""
        val planningEpicCsnTypeExtId: String = encounterContext?.encounter?.universalIdentifier ?: ""
        WorkflowStepService.getInstance().getCurrentWorkflowStep(encounterContext, planningEpicCsn, planningEpicCsnTypeExtId)
            .setCompleteListener { response ->
                response.currentWorkflowStepDetails?.let {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        pendingAnnouncements.clear()
                        applyStepDetails(it)
                        announcePendingUpdates()
                    } else {
                        pendingStepDetails = it
                    }
                }
            }
            // Refresh failures are ignored; the last shown data stays on screen.
            .setErrorListener { }
            .run()
    }


    /**
     * Persists the new state at once, so a new instance starts in the same state.
     */
    private fun toggleExpanded() {
        expanded = !expanded
        saveExpanded(expanded)
        updateReadMoreButton()
    }

    private fun hideLoading() {
        loadingIndicator.visibility = View.GONE
    }

    /**
     * Example: details laid out to 10 lines with a non-blank fourth line gives TRUNCATE;
     * collapsed, the text shows 4 lines with a down chevron, and expanded, it shows every line
     * with the chevron turned upward.
     */
    private fun updateReadMoreButton() {
        val truncationState = computeTruncation(currentStepDetailsText)
        if (truncationState == Factory.TruncationState.NO_TRUNCATE) {
            // Short text is always shown in full, whatever the expanded setting is.
            currentStepDetailsText.maxLines = Int.MAX_VALUE
            readMoreButton.visibility = View.GONE
        } else {
            readMoreButton.visibility = View.VISIBLE
            if (expanded) {
                currentStepDetailsText.maxLines = Int.MAX_VALUE
                // Draws the chevron into a new bitmap of the same size with the canvas rotated 180
                // degrees about its center, which yields the upward arrow.
                val originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.chevrondown)
                val rotatedBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(rotatedBitmap)
                canvas.rotate(180f, originalBitmap.width / 2f, originalBitmap.height / 2f)
                canvas.drawBitmap(originalBitmap, 0f, 0f, null)
                val rotatedDrawable: Drawable = BitmapDrawable(resources, rotatedBitmap)
                // Converts 24 dp to pixels, for example 48 px at a density of 2.0;
                // setCompoundDrawables needs explicit bounds to draw the icon.
                val size = (24 * resources.displayMetrics.density).toInt()
                rotatedDrawable.setBounds(0, 0, size, size)
                rotatedDrawable.setTint(readMoreButton.currentTextColor)
                readMoreButton.setCompoundDrawables(null, null, rotatedDrawable, null)
                // The content description adds the expanded or collapsed state to the button label
                // for screen readers.
                readMoreButton.contentDescription = "${readMoreButton.text}, ${context?.resources?.getString(R.string.wp_core_ax_section_expanded)}"
            } else {
                when (truncationState) {
                    Factory.TruncationState.TRUNCATE -> currentStepDetailsText.maxLines = 4
                    Factory.TruncationState.TRUNCATE_AND_TRIM -> currentStepDetailsText.maxLines = 3
                    else -> {}
                }
                context?.let {
                    val drawable = ContextCompat.getDrawable(it, R.drawable.chevrondown)
                    val size = (24 * resources.displayMetrics.density).toInt()
                    drawable?.setBounds(0, 0, size, size)
                    drawable?.setTint(readMoreButton.currentTextColor)
                    readMoreButton.setCompoundDrawables(null, null, drawable, null)
                    readMoreButton.contentDescription = "${readMoreButton.text}, ${it.resources.getString(R.string.wp_core_ax_section_collapsed)}"
                }
            }
        }
        // The card is redrawn and measured again because changing maxLines changes its height.
        currentStepCard.invalidate()
        currentStepCard.requestLayout()
    }

    /**
     * Must run after the views are bound; it also loads expanded before the first
     * updateReadMoreButton call from applyCurrentStep.
     */
    private fun setupHeader() {
        titleRow.cardElevation = 6f
        readMoreButton.text = getString(R.string.wp_workflow_step_additional_information)
        readMoreButton.setOnClickListener { toggleExpanded() }

        // Mirrors the gradient for right-to-left locales.
        if (LocaleUtil.currentPELocale().textAlignment == TextAlignment.RIGHTTOLEFT) {
            headerGradient.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        // Picks the header color and gradient by time of day; any other value leaves the layout
        // defaults.
        when (TimeOfDayProvider.getTimeOfDay()) {
            TimeOfDayProvider.TimeOfDay.Morning -> {
                titleRow.setCardBackgroundColor(resources.getColor(R.color.header_background_morning, activity?.theme))
                headerGradient.setBackgroundResource(R.drawable.header_gradient_morning)
            }

            TimeOfDayProvider.TimeOfDay.Afternoon -> {
                titleRow.setCardBackgroundColor(resources.getColor(R.color.header_background_afternoon, activity?.theme))
                headerGradient.setBackgroundResource(R.drawable.header_gradient_day)
            }

            TimeOfDayProvider.TimeOfDay.Evening -> {
                titleRow.setCardBackgroundColor(resources.getColor(R.color.header_background_evening, activity?.theme))
                headerGradient.setBackgroundResource(R.drawable.header_gradient_evening)
            }

            else -> {}
        }

        encounterContext?.organization?.theme?.let { theme ->
            readMoreButton.setTextColor(theme.getBrandedColor(context, IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR))
        }
        expanded = readExpandedPreference()
    }

    private fun showLoading() {
        loadingIndicator.visibility = View.VISIBLE
    }

    /**
     * Only sets a flag; the refresh itself runs at the next onResume.
     */
    fun requestAutoRefresh() {
        pendingRefresh = true
    }

    private fun queueAnnouncement(text: String) {
        pendingAnnouncements.add(text)
    }

    /**
     * Prefixes the section-updated string and joins the queued texts with no separator; the queue
     * is cleared afterwards so nothing is spoken twice.
     */
    private fun announcePendingUpdates() {
        if (pendingAnnouncements.isEmpty()) return
    
        val combined = pendingAnnouncements.joinToString("")
        val announcement = getString(R.string.wp_workflow_step_section_updated_announcement) + " " + combined
        view?.announceForAccessibility(announcement)
    
        pendingAnnouncements.clear()
    }

    /**
     * Lays out the text at the view's current width using a paint that matches only the text size;
     * more than 8 lines counts as long. Example: 9 lines with a blank fourth line (index 3) gives
     * TRUNCATE_AND_TRIM, and 8 lines gives NO_TRUNCATE.
     */
    private fun computeTruncation(textView: TextView): Factory.TruncationState {
        val paint = TextPaint().apply {
            isAntiAlias = true
            textSize = textView.textSize
        }
        val staticLayout = StaticLayout.Builder.obtain(textView.text, 0, textView.text.length, paint, textView.width).build()
        if (staticLayout.lineCount > 8) {
            val lineStart = staticLayout.getLineStart(3)
            val lineEnd = staticLayout.getLineEnd(3)
            return if (staticLayout.text.subSequence(lineStart, lineEnd).toString().isBlank()) {
                Factory.TruncationState.TRUNCATE_AND_TRIM
            } else {
                Factory.TruncationState.TRUNCATE
            }
        }
        return Factory.TruncationState.NO_TRUNCATE
    }

    private fun saveExpanded(expanded: Boolean) {
        // Does nothing without a context; apply() writes in the background.
        val prefs = context?.getSharedPreferences("workflow_step_prefs", Context.MODE_PRIVATE) ?: return
        prefs.edit().putBoolean("workflow_step_expanded", expanded).apply()
    }

    /**
     * The order of the three calls fixes the order in which their announcements are queued.
     */
    private fun applyStepDetails(workflowStepData: CurrentWorkflowStepDetails) {
        errorView.visibility = View.GONE
        currentStepLayout.visibility = View.VISIBLE
        applyCurrentStep(workflowStepData.currentStep)
        applySelfRegistration(workflowStepData.selfRegistration)
        applyWidgets(workflowStepData.workflowStepWidgets)
    }

    /**
     * An announcement is queued only when the new title differs from the title on screen; a
     * missing step or an empty title hides the card.
     */
    private fun applyCurrentStep(currentStep: CurrentStep?) {
        if (currentStep != null && currentStep.titleText?.isNotEmpty() == true) {
            if(currentStep.titleText != currentStepTitleText.text) {
                queueAnnouncement(getString(R.string.wp_workflow_step_care_progressed, currentStep.titleText) + " ")
            }
            currentStepCard.visibility = View.VISIBLE
            currentStepTitleText.text = currentStep.titleText
            currentStepDetailsText.text = currentStep.detailsText
            // The step's category supplies both the icon and the background color of the icon
            // container.
            currentStepIcon.setImageResource(currentStep.getCategory()!!.getWorkflowStepIcon())
            currentStepIconContainer.setCardBackgroundColor(resources.getColor(currentStep.getCategory()!!.iconBackgroundColor, activity?.theme))
            updateReadMoreButton()
        } else {
            currentStepCard.visibility = View.GONE
        }
    }

    /**
     * Three cases: with no data or an empty URL the container is hidden; an existing fragment is
     * updated; otherwise a new fragment is created.
     */
    private fun applySelfRegistration(selfRegData: SelfRegistration?) {
        val currentFragment = selfRegFragment
        if (selfRegData == null || selfRegData.url?.isNotEmpty() != true) {
            selfRegContainer.visibility = View.GONE
        } else if (currentFragment != null) {
            // The fragment is updated, and an announcement queued, only when the title, the
            // in-progress flag or the URL differs.
            if (currentFragment.getTitleText() != selfRegData.title || currentFragment.isInProgress() != selfRegData.inProgress || currentFragment.getDeepLinkTarget() != selfRegData.url) {
                currentFragment.applySelfRegistration(selfRegData)
                queueAnnouncement(getString(R.string.wp_workflow_step_sef_reg_updated_announcement))
            }
            selfRegContainer.visibility = View.VISIBLE
        } else {
            val transaction = childFragmentManager.beginTransaction()
            val fragment = SelfRegistrationFragment.newInstance(selfRegData, encounterContext)
            transaction.replace(R.id.ed_self_reg_fragment, fragment, null)
            // The reference is stored before the commit, so the next call takes the update branch
            // even if the transaction has not run yet.
            selfRegFragment = fragment
            transaction.commit()
            selfRegContainer.visibility = View.VISIBLE
            queueAnnouncement(getString(R.string.wp_workflow_step_sef_reg_added_announcement))
        }
    }

    /**
     * Every add and remove goes into one transaction. Example: shown types {A, B} and a response
     * [B, C] update B, add C and remove A.
     */
    private fun applyWidgets(workflowStepWidgets: ArrayList<WorkflowStepWidget>?) {
        val newMap = hashMapOf<WorkflowStepWidget.WidgetType, WidgetFragment>()
        val transaction = childFragmentManager.beginTransaction()
        workflowStepWidgets?.forEach { widget ->
            widget.widgetType?.let { widgetType ->
                val wf = widgetFragmentMap[widgetType]

                if (wf != null) {
                    // Only non-blank texts that differ from what the fragment already shows go
                    // into the update announcement.
                    var content = ""
                    if(!widget.newDataText.isNullOrBlank() && wf.newDataText != widget.newDataText) {
                        content += "${widget.newDataText}. "
                    }
                    if(!widget.detailsText.isNullOrBlank() && wf.detailsText != widget.detailsText) {
                        content += "${widget.detailsText}. "
                    }
                    if(!content.isBlank()) {
                        queueAnnouncement(getString(R.string.wp_workflow_step_button_updated_announcement, getString(widgetType.widgetTitle)) + " $content")
                    }
                    wf.update(widget)
                    newMap[widgetType] = wf
                } else {
                    var announcement = getString(R.string.wp_workflow_step_button_added_announcement, getString(widgetType.widgetTitle)) + " "
                    if(!widget.newDataText.isNullOrBlank()) {
                        announcement += "${widget.newDataText}. "
                    }
                    if(!widget.detailsText.isNullOrBlank()) {
                        announcement += "${widget.detailsText}. "
                    }
                    queueAnnouncement(announcement)
                    val newFragment = WidgetFragment.newInstance(widget, encounterContext)
                    transaction.add(R.id.widget_stack, newFragment, null)
                    // Inserted at newMap.size, the number of types already handled in this pass.
                    widgetFragments.add(newMap.size, newFragment)
                    newMap[widgetType] = newFragment
                }
            }
        }
        // Types shown before but absent from this response have their views removed from the
        // stack and their fragments removed.
        for (key in widgetFragmentMap.keys) {
           if(newMap[key] == null) {
               widgetStack.removeView(widgetFragmentMap[key]?.view)
               widgetFragmentMap[key]?.let { stale ->
                   transaction.remove(stale)
                   widgetFragments.remove(stale)
               }
           }
        }
        // Swapped in only after the removal loop, because that loop reads the old map.
        widgetFragmentMap = newMap
        // Adds and removes take effect together in this one commit.
        transaction.commit()
    }
}
