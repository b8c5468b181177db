/*
 * Shows a profile's bio tab by filling the notice, video thumbnail, biography and statement views
 * from the parent fragment's ProfileViewModel. onCreateView inflates the binding, so binding must
 * not be read before it runs. onViewCreated collects aboutMe while the view lifecycle is at least
 * STARTED and skips null values. Any exception from the flow or from the view updates is logged,
 * and collection then stops.
 */
package org.dorredex.scheduling.fad.profile

import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentAboutMeProfileTabBinding
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class FadProfileBioFragment : Fragment() {

    private var _binding: FragmentAboutMeProfileTabBinding? = null
    internal val binding get() = _binding!!
    /**
     * Scoped to the parent fragment, so sibling tabs share this instance; requireParentFragment
     * throws if this fragment is not nested.
     */
    private val viewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val intentResolver: UrlNavigator = KoinJavaComponent.get(UrlNavigator::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAboutMeProfileTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // flowWithLifecycle stops collecting below STARTED and resubscribes on return, so views
        // may be refilled from a fresh emission.
        @Suppress("DEPRECATION")
        viewModel.aboutMe
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filter { it != null }
            .onEach {
                val noticeString = it?.patientNotice
                if (noticeString != null) {
                    // A null notice sets no visibility here, so the view keeps whatever visibility
                    // it already had.
                    binding.txtTerminationNotice.visibility = View.VISIBLE
                    val noticeText = getString(R.string.termination_notice, noticeString)
                    val noticeSpan = SpannableString(noticeText)
                    // Adding the 9 characters of "ATTENTION" to its index colors only that word.
                    // For example, "ATTENTION: ..." gives a span from 0 to 9.
                    val index = noticeText.indexOf("ATTENTION")
                    noticeSpan.setSpan(
                        ForegroundColorSpan(requireActivity().getColor(R.color.red500)),
                        index,
                        index + 9,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.txtTerminationNotice.text = noticeSpan
                }
                binding.videoThumbnailWebView.apply {
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true

                    val thumbnailUrl = it?.videoThumbnailUrl
                    if (thumbnailUrl != null) {
                        visibility = View.VISIBLE
                        loadUrl(thumbnailUrl)
                    } else {
                        visibility = View.GONE
                    }
                    // The play button becomes visible only after a page load finishes in this
                    // WebView, so it follows the thumbnail rather than the data.
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            binding.videoThumbnailPlayButton.visibility = View.VISIBLE
                        }
                    }
                }
                if (it != null) {
                    val videoURL = it.videoUrl
                    if (videoURL != null) {
                        // The lambda captures this emission's videoURL. With a null URL no
                        // listener is set here.
                        binding.videoThumbnailPlayButton.setOnClickListener {
                            intentResolver.openWebBrowser(requireContext(), videoURL)
                        }
                    }
                    val biographyText = it.biography
                    if (biographyText != null) {
                        // Biography is treated as HTML, so its tags become spans instead of
                        // literal text.
                        binding.aboutMeText.text = Html.fromHtml(biographyText, Html.FROM_HTML_MODE_COMPACT)
                    }
                    val statementText = it.professionalStatement
                    if (statementText != null) {
                        binding.professionalStatement.text = statementText
                    }
                }
            }.catch {
                // Placed after onEach, this also catches exceptions thrown while updating views,
                // not only upstream ones.
                Timber.e(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
