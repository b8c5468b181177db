/*
 * Renders one onboarding page, chosen by the position stored in its arguments. newInstance puts
 * the index in the bundle and onCreate reads it back. Once the view exists, observe waits for the
 * view model's page list and fills the title, message and optional button from the page at that
 * index. The page's imageData picks the visual: a string starting with https: is loaded with
 * Glide, and any other non-blank string is parsed as Lottie JSON and played. The binding exists
 * only between onCreateView and onDestroyView.
 */
package org.dorredex.methodistmobile.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.navigation.NavigationManager
import org.dorredex.methodistmobile.databinding.LottieStatusBinding
import org.dorredex.methodistmobile.onboarding.model.OnBoardingPageModel
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

/**
 * Shows a single onboarding page: title, message, an optional action button and
 * either a remote image or a Lottie animation.
 */
class OnboardingPageFragment : Fragment() {

    /**
     * Stays 0 when no arguments are set, so a fragment created without newInstance shows the first
     * page.
     */
    private var pageIndex = 0
    private var pages: ArrayList<OnBoardingPageModel>? = null
    private var binding: LottieStatusBinding? = null
    private val viewModel: OnBoardingViewModel by viewModels()
    private val navManager by inject<NavigationManager>(NavigationManager::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            pageIndex = requireArguments().getInt(KEY_POSITION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LottieStatusBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held; every binding!! call relies on
        // running while the view exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.observe()
    }

    private fun parseLottieJson(jsonString: String) {
        val inputStream = jsonString.byteInputStream()
        // Parsing is asynchronous and a null cache key skips Lottie's cache; the listeners later
        // apply the composition or log the error.
        LottieCompositionFactory.fromJsonInputStream(inputStream, null)
            .addListener { composition ->
                applyComposition(composition)
            }
            .addFailureListener { throwable ->
                logError(throwable)
            }
    }

    private fun applyComposition(composition: LottieComposition?) {
        // The catch also covers a parse that finishes after onDestroyView has cleared the binding,
        // when binding!! would throw.
        try {
            composition?.let {
                binding!!.animationView.setComposition(it)
                binding!!.animationView.playAnimation()
            }
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun onLinkClick(url: String, view: View) {
        try {
            // Errors from opening the path are logged and swallowed, so a bad action leaves the
            // user on the page.
            this.navManager.openPath(url, requireActivity())
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    private fun observe() {
        // Observed with viewLifecycleOwner so updates stop after onDestroyView; a null or empty
        // list, or an index past the end, leaves the page blank, e.g. pageIndex 3 with 3 pages
        // shows nothing.
        viewModel.getPagesLiveData().observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                this.pages = ArrayList(list)
                if (this.pageIndex < this.pages!!.size) {
                    val pageModel = this.pages!![this.pageIndex]
                    val title = pageModel.title
                    val message = pageModel.content
                    val imageData = pageModel.imageData
                    val hasButton = pageModel.isHasButton
                    val buttonText = pageModel.buttonText
                    val buttonAction = pageModel.buttonAction
                    binding!!.detailText.text = title
                    binding!!.messageText.text = message
                    // GONE rather than INVISIBLE, so a page without a button gives up the button's
                    // layout space.
                    binding!!.actionButton.visibility = if (hasButton) View.VISIBLE else View.GONE
                    if (hasButton) {
                        binding!!.actionButton.text = buttonText
                        // A button whose action is null or empty stays visible but gets no click
                        // listener.
                        if (!buttonAction.isNullOrEmpty()) {
                            binding!!.actionButton.setOnClickListener { view ->
                                onLinkClick(
                                    buttonAction,
                                    view
                                )
                            }
                        }
                    }
                    if (imageData != null) {
                        if (imageData.trim().isNotEmpty()) {
                            // Only the https: prefix selects Glide; any other non-blank string,
                            // including an http URL, goes to Lottie parsing.
                            if (imageData.trim().startsWith("https:")) {
                                Glide.with(this)
                                    .load(imageData)
                                    .placeholder(R.drawable.no_image)
                                    .into(binding!!.animationView)
                            } else {
                                parseLottieJson(imageData.trim())
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key shared by newInstance and onCreate; arguments survive fragment recreation, unlike
         * constructor parameters.
         */
        private const val KEY_POSITION = "onboarding.pager.position"

        /**
         * Factory method for this fragment class. Constructs a new fragment for the given page number.
         */
        @JvmStatic
        fun newInstance(pageNumber: Int): OnboardingPageFragment {
            val fragment = OnboardingPageFragment()
            val args = Bundle()
            args.putInt(KEY_POSITION, pageNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
