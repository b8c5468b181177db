/*
 * Shows a one-time home-page welcome onboarding as a Compose horizontal pager inside a fragment,
 * and reports to a listener when it ends. The host must call configure before the view is created,
 * because onCreateView uses the user context to request the welcome video URL and build the step
 * list. The video URL arrives later through onChanged and is used only when the welcome step's
 * dismiss callback launches the video. The step callbacks move the pager through the pager state
 * and coroutine scope captured during composition, and moving past the last step resets the status
 * bar and notifies the listener.
 */
package com.brivitra.patientengagement.homepage.onboarding

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.NavigationType
import com.brivitra.patientengagement.core.model.VideoResponse
import com.brivitra.patientengagement.core.model.VideoResponseViewModel
import com.brivitra.patientengagement.core.onboarding.IOnboardingListener
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.ui.EmbeddedVideoFragment
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.homepage.R

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class HomePageOnboardingFragment : Fragment(), Observer<VideoResponse?>{

    private var onboardingListener: com.brivitra.patientengagement.core.onboarding.IOnboardingListener? = null

    private var userContext: UserContext? = null
    private var componentHost: com.brivitra.patientengagement.core.component.IComponentHost? = null
    private var videoUrl : String? = null
    


    /**
     * Assigned only when HomePageOnboardingPager composes, so the scroll methods must not run
     * before the first composition.
     */
    private lateinit var pagerState: PagerState

    /**
     * Composition-bound scope that runs the animated page changes, which are suspend calls and
     * can't be made from the click callbacks directly.
     */
    private lateinit var navigatorScope : CoroutineScope

    /**
     * The same ID is used to request the video link and to mark the video handled and log its
     * view.
     */
    private val welcomeVideoId = "OnboardingVideoWelcomeMobile"

    /**
     * Serves as both the shared-preferences file name and the key read inside it.
     */
    private val preferenceKey = "isOnboardingComplete"

    private val onboardingSteps = ArrayList<IOnboardingComponentAPI.MidLoginOnboardingSteps>()

    /**
     * May be null; step loading and page rendering both do nothing when it is.
     */
    private val onboardingApi = ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)

    private fun setStatusBarGray() {
            val window = requireActivity().window
            val grayColor: Int = Color.GRAY
            window.statusBarColor = grayColor

    }

    /**
     * Loads the link of the onboarding welcome video
     */
    private fun loadVideoLink() {
        // Nothing is requested when configure supplied no user context, so videoUrl stays null and
        // the video can't launch.
        if (!com.brivitra.patientengagement.core.utilities.StringUtils.isNullOrWhiteSpace(welcomeVideoId) && userContext != null) {
            val viewModel =
                ViewModelProvider(this).get(VideoResponseViewModel::class.java)
           val videoLiveData = viewModel.loadVideoLink(userContext!!, welcomeVideoId)
            videoLiveData.observe(viewLifecycleOwner,this)
        }

    }


    private fun resetStatusBar() {
            val window = requireActivity().window
            window.statusBarColor = Color.TRANSPARENT

    }
    /**
     * Sets the user context, listener and component host used by the onboarding
     */
    fun configure(userContext: UserContext?, onboardingListener: IOnboardingListener?, componentHost: IComponentHost?) {
        this.userContext = userContext
        this.onboardingListener = onboardingListener
        this.componentHost = componentHost
    }
    @Composable
    fun HomePageOnboardingPager() {
        // The lambda reads the list size on demand, so steps loaded before setContent give the
        // page count.
        pagerState = rememberPagerState(pageCount = { onboardingSteps.size})
        navigatorScope = rememberCoroutineScope()
        Box {
       // Each page index renders the same step content, since GetPageForStep ignores currentPage.
       HorizontalPager(
           state = pagerState
       ) { currentPage ->
         GetPageForStep()
       }
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStatusBarGray()
        // Steps are loaded before the Compose content is set, and loading may already dismiss
        // onboarding when no step applies.
        loadVideoLink()
        loadOnboardingSteps()
        val view = ComposeView(requireContext())
        view.setContent {
        HomePageOnboardingPager()
        }
        return view
    }

    /**
     * Scrolls to the next page in the onboarding pager
     */
    private fun scrollToNextPage() {
       val nextPage = pagerState.currentPage+1
        // Moving past the last page ends onboarding instead of scrolling; with one step, page 0
        // gives nextPage 1, which is not below 1, so the listener is notified.
        if (nextPage >= onboardingSteps.count()) {
           dismissOnboarding()
        } else {
            navigatorScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage+1)
            }
        }
    }

    /**
     * Scrolls to the previous page in the onboarding pager
     */
    private fun scrollToPreviousPage() {
        navigatorScope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage-1)
        }
    }

    /**
     * Launches the welcome video
     */
    private fun launchWelcomeVideo() {
        // Does nothing until onChanged has stored a non-blank URL and a component host was
        // configured.
        if (!StringUtils.isNullOrWhiteSpace(videoUrl) && componentHost != null) {
            val embeddedVideoFragment = EmbeddedVideoFragment.getInstance(videoUrl)
            embeddedVideoFragment.setStyle(
                DialogFragment.STYLE_NO_TITLE,
                0
            )
            componentHost!!.launchComponentFragment(
                embeddedVideoFragment,
                NavigationType.ALERT
            )
            //mark the welcome video handled
            VideoResponseViewModel.setVideoHandled(welcomeVideoId)
            //log that the welcome video was viewed
            VideoResponseViewModel.logVideoView(welcomeVideoId)
        }
    }


    private fun loadOnboardingSteps() {
        if (onboardingApi != null && userContext != null) {
            onboardingSteps.clear()
            //Build array of onboarding steps only if there isn't a stored preference of having completed onboarding, which denotes onboarding having run before
            val sharedPreferences =
                this.activity?.applicationContext?.getSharedPreferences(
                    preferenceKey,
                    Context.MODE_PRIVATE
                )
            // True only when the preferences were readable and the stored value is missing or
            // empty; when the activity is unavailable the comparison is on null and gives false,
            // so no step is added.
            val isSkipped =
                sharedPreferences?.getString(preferenceKey, "").equals("")
            if (isSkipped) {
                // The welcome step is added only for a user with a patient record.
                if (userContext?.user?.patient != null) {
                    onboardingSteps.add(IOnboardingComponentAPI.MidLoginOnboardingSteps.HOME_PAGE_WELCOME)
                }
            }
            // With no applicable step the listener is told onboarding is dismissed straight away.
            if (onboardingSteps.size == 0) {
                dismissOnboarding()
            }
        }
    }


    @Composable
    fun GetPageForStep() {
        val context = LocalContext.current
        val username = userContext?.user?.nickname
        val orgName = userContext?.organization?.organizationName
        // Every pager page renders this same welcome step. The implementation reads these in order as
        // onboardingStep, headerTitle, headerImage, caption, content, hasNextStep, hasPreviousStep,
        // nextAction, backAction, bodyLinkAction and extraHeaderImages.
        onboardingApi?.HomePageOnboardingStepView(
            stepIndex = IOnboardingComponentAPI.MidLoginOnboardingSteps.HOME_PAGE_WELCOME.ordinal,
            title = context.resources.getString(R.string.wp_home_onboarding_welcome_header,orgName),
            stepCount = R.drawable.onboarding_welcome,
            subtitle = context.resources.getString(R.string.wp_home_onboarding_welcome_title,username),
            buttonText = context.resources.getString(R.string.wp_home_onboarding_welcome_description),
            showSkip = false,
            isLoading = false,
            onPrimaryClick = { scrollToNextPage() },
            onSecondaryClick = { scrollToPreviousPage() },
            onDismiss = { launchWelcomeVideo() },
            stepsCompleted = emptyList(),
        )
    }

    private fun dismissOnboarding() {
        resetStatusBar()
        // Always reports true; the intermediate view forwards this flag to its own listener.
        onboardingListener?.onboardingDismissed(true)
    }

    override fun onChanged(value: VideoResponse?) {
        // A null response or a null videoURL keeps any URL stored earlier.
        value?.let {
            if (it.videoURL != null) {
                videoUrl = it.videoURL
            }
        }
    }
}
