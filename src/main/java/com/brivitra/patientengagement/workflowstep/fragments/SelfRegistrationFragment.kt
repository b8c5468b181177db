/*
 * Renders one self-registration card and launches its deep link when the button is tapped. Data
 * arrives through the argument bundle built by newInstance, is read in onCreate, and is drawn in
 * onViewCreated once the view references are looked up; applySelfRegistration later swaps in new
 * data and redraws. Styling colors the progress capsule and unread dot drawables and picks a
 * time-of-day background, while the in-progress flag switches between showing the capsule and the
 * unread dot. A tap adds the encounter's CSN to the link, asks a parent WorkflowStepFragment to
 * auto-refresh, and hands the link to the deep-link component.
 */
package com.brivitra.patientengagement.workflowstep.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.workflowstep.R
import com.brivitra.patientengagement.workflowstep.models.SelfRegistration
import com.brivitra.patientengagement.workflowstep.utilities.TimeOfDayProvider

/**
 * Card that shows self-registration data, such as title and in-progress status.
 */
class SelfRegistrationFragment : Fragment() {

    /**
     * Set only from the "selfRegData" argument or from applySelfRegistration; because it is
     * lateinit, reading it before either, as getDeepLinkTarget would, throws.
     */
    private lateinit var selfRegData: SelfRegistration
    /**
     * Optional; when null the link is launched without a CSN parameter.
     */
    private var encounterContext: EncounterContext? = null

    /**
     * These view references are bound in onViewCreated, so every method that styles or reads them
     * needs the view to exist first.
     */
    private lateinit var selfRegLayout: LinearLayout
    private lateinit var unreadIndicatorView: View
    private lateinit var selfRegTitleText: TextView
    private lateinit var selfRegInProgressContainer: FrameLayout
    private lateinit var selfRegInProgressText: TextView
    private lateinit var launchSelfRegButton: Button

    private fun applySelfRegistrationStyle(
        selfRegistrationData: SelfRegistration
    ) {

        selfRegTitleText.text = selfRegistrationData.title

        // inProgress is compared with true, so both null and false take the unread branch: bold
        // unread-colored title, capsule hidden and unread dot shown.
        if(selfRegistrationData.inProgress == true) {
            selfRegTitleText.setTypeface(null, Typeface.NORMAL)
            selfRegTitleText.setTextColor(Color.BLACK)
            selfRegInProgressContainer.visibility = View.VISIBLE

            unreadIndicatorView.visibility = View.GONE

        } else {
            selfRegTitleText.setTypeface(null, Typeface.BOLD)
            selfRegTitleText.setTextColor(resources.getColor(R.color.status_badge_unread_text, activity?.getTheme()))
            selfRegInProgressContainer.visibility = View.GONE

            unreadIndicatorView.visibility = View.VISIBLE
        }

        // The listener is replaced on each call and captures the data passed in, so a tap launches
        // the most recently applied registration.
        launchSelfRegButton.setOnClickListener {
            handleLaunchClick(selfRegistrationData, it)
        }

        view?.invalidate()
    }

    fun getTitleText(): String {
        return selfRegTitleText.text.toString()
    }

    /**
     * Returns an empty string when the registration has no url.
     */
    fun getDeepLinkTarget() : String {
        return selfRegData.url ?: ""
    }

    /**
     * Derived from the capsule's visibility rather than from the data, so it reflects the last
     * applied style.
     */
    fun isInProgress(): Boolean {
        return selfRegInProgressContainer.visibility == View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The !! makes a bundle without "selfRegData" fail here; with no arguments at all the
            // property stays unset and onViewCreated fails when it reads it.
            selfRegData = it.getParcelableCompat("selfRegData", SelfRegistration::class.java)!!
            encounterContext = it.getParcelableCompat("encounterContext", EncounterContext::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ed_self_reg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        unreadIndicatorView = view.findViewById(R.id.unread_indicator_view)
        selfRegLayout = view.findViewById(R.id.ed_self_reg_layout)
        selfRegTitleText = view.findViewById(R.id.ed_self_reg_title_text)
        selfRegInProgressContainer = view.findViewById(R.id.ed_self_reg_progress_capsule)
        selfRegInProgressText = view.findViewById(R.id.ed_self_reg_progress_text)
        launchSelfRegButton = view.findViewById(R.id.ed_self_reg_button)

        // Capsule styling runs first; applySelfRegistrationStyle then decides visibility and the
        // title look from the data.
        styleProgressCapsule()
        applySelfRegistrationStyle(selfRegData)
    }

    private fun handleLaunchClick(selfRegistrationData: SelfRegistration, view: View) {
        launchDeepLink(selfRegistrationData)
    }

    private fun launchDeepLink(selfRegistration: SelfRegistration) {
        // With no deep-link API registered nothing happens, including no refresh request to the
        // parent.
        val deepLinkApi: IDeepLinkComponentAPI? = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI::class.java)
        if (deepLinkApi != null) {
            val deepLinkData = HashMap<String, String>()

            // Add CSN info, if associated with an encounter
            encounterContext?.let { encounterContext ->
                encounterContext.getEncounter()?.let { encounterData ->
                    encounterData.getIdentifier()?.let {
                        deepLinkData.put(
                            "csn",
                            it
                        )
                    }
                }
            }

            // Notify the parent workflow step fragment, if there is one, before launching.
            (parentFragment as? WorkflowStepFragment)?.let { parentFragment ->
                parentFragment.requestAutoRefresh()
            }

            // The encounter's CSN goes with the link as a query parameter.
            val link = deepLinkData.entries.fold(selfRegistration.url) { url, (key, value) -> url?.let { WebUtil.addQueryParamToUrl(it, key, value, true) } }
            // The fold starts from the registration's url and adds one query parameter per map
            // entry, so with an encounter identifier of 123 the url gains a csn parameter with
            // value 123; with no entries the url is used unchanged, and a null url stays null
            // through the fold and is passed as is.
            deepLinkApi.execute(requireContext(), link)
        }
    }

    private fun styleProgressCapsule() {
        val capsule = selfRegInProgressContainer
        val capsuleBackground = capsule.background

        if (capsuleBackground is GradientDrawable) {
            val textColor = Color.parseColor("#935D15")

            val bgFill = Color.parseColor("#FFE8C9")
            val strokeColor = Color.parseColor("#FFA020")

            val selfRegInProgressTextView: TextView = selfRegInProgressText
            selfRegInProgressTextView.setTextColor(textColor)

            // Step 1: Mutate the background so changes don't affect shared drawables
            capsuleBackground.mutate()
            val mutableBackground = capsuleBackground

            // Step 2: Apply concrete ARGB color
            mutableBackground.setStroke(1, strokeColor)
            mutableBackground.setColor(bgFill)

            // Adjust corner radius
            val paddingDp = 6f
            val pillPadding = paddingDp * resources.displayMetrics.density  // Convert dp to pixels
            val textHeight = selfRegInProgressTextView.textSize
            // textSize is already in pixels. For example, 28px plus 12px padding gives a 40px
            // radius.
            val pillRadius = textHeight + pillPadding
            mutableBackground.cornerRadius = pillRadius
        }

        // The card background color follows the current time of day, with each of the three values
        // mapped to its own color resource.
        when (TimeOfDayProvider.getTimeOfDay()) {
            TimeOfDayProvider.TimeOfDay.Morning -> selfRegLayout.setBackgroundColor(resources.getColor(R.color.to_do_background_morning, activity?.getTheme()))
            TimeOfDayProvider.TimeOfDay.Afternoon -> selfRegLayout.setBackgroundColor(resources.getColor(R.color.to_do_background_afternoon, activity?.getTheme()))
            TimeOfDayProvider.TimeOfDay.Evening -> selfRegLayout.setBackgroundColor(resources.getColor(R.color.to_do_background_evening, activity?.getTheme()))
        }

        // Runs after the capsule styling above and sets the capsule text color, stroke and fill
        // from the pending-status color resources, then colors the unread dot.
        applyPendingStyling()
    }

    fun applySelfRegistration(
        selfRegistrationData: SelfRegistration
    ) {
        // Stored first so getDeepLinkTarget and later taps use the new data; the views must
        // already be bound before this is called.
        selfRegData = selfRegistrationData

        applySelfRegistrationStyle(selfRegistrationData)
    }

    private fun applyPendingStyling() {
        val textPendingColor = resources.getColor(R.color.status_badge_pending_fore, activity?.theme)

        selfRegInProgressText.setTextColor(textPendingColor)

        val requiredCapsule = selfRegInProgressContainer
        // The as? cast skips the recoloring when the background is not a GradientDrawable, just as
        // the is check does in styleProgressCapsule.
        val requiredBackground = requiredCapsule.background as? GradientDrawable
        requiredBackground?.let {
            it.mutate()
            val mutableBackground = it
            mutableBackground.setStroke(1, resources.getColor(R.color.status_badge_pending_border, activity?.theme))
            mutableBackground.setColor(resources.getColor(R.color.status_badge_pending_back, activity?.theme))
        }

        //unread indicator color
        val unreadIndicatorBackground = unreadIndicatorView.background as? GradientDrawable
        unreadIndicatorBackground?.let {

            it.mutate()
            val mutableBackground = it
            mutableBackground.setColor(resources.getColor(R.color.status_badge_unread_back, activity?.theme))
        }
    }

    companion object Factory {
        /**
         * The bundle keys must match the ones read in onCreate; the encounter context may be null.
         */
        fun newInstance(
            selfRegistrationData: SelfRegistration,
            context: EncounterContext?
        ): SelfRegistrationFragment {
            return SelfRegistrationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("selfRegData", selfRegistrationData)
                    putParcelable("encounterContext", context)
                }
            }
        }
    }
}
