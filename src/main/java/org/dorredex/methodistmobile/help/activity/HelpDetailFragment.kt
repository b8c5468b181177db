/*
 * Shows one help topic, chosen by an id from the fragment arguments, with an optional action
 * button that dials a number, opens a browser tab or follows an in-app path. onViewCreated reads
 * the id and starts collecting the view model's topic flow. Each topic it emits fills the texts
 * and, when it has action text, shows the button. The last topic received is kept so a later tap
 * can act on its action name and data.
 */
package org.dorredex.methodistmobile.help.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.UrlNavigator
import org.dorredex.methodistmobile.common.navigation.NavigationManager
import org.dorredex.methodistmobile.common.toSpanned
import org.dorredex.methodistmobile.databinding.ScrollableFormBinding
import org.dorredex.methodistmobile.help.HelpDetailViewModel
import org.dorredex.methodistmobile.help.model.HelpTopic
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Shows the details of a single help topic and its optional action button.
 */

class HelpDetailFragment : Fragment() {
    private var _binding: ScrollableFormBinding? = null

    /**
     * Koin resolves this when the fragment is constructed, while the two fields below are injected
     * lazily on first use.
     */
    private val intentResolver: UrlNavigator = get()
    private val helpDetailViewModel: HelpDetailViewModel by viewModels()
    private val navManager: NavigationManager by inject()

    /**
     * Stays 0 when the arguments lack the topic id key.
     */
    private var topicId: Int = 0
    private lateinit var helpTopic: HelpTopic

    companion object {
        const val DEEPLINK = "DEEPLINK"
        const val BROWSER = "BROWSER"
        const val CALL = "CALL"

        const val EXTRA_TOPIC_ID =
            "org.dorredex.methodistmobile.help.topic_id"
    }

    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    private fun callNumber(phoneNumber: String) {
        intentResolver.dialPhone(requireContext(), phoneNumber)
    }

    private fun handleDeepLink(link: String) {
        try {
            navManager.openPath(link, requireActivity())
        } catch (t: Throwable) {
            // A failure to open the path is logged, so the tap leaves the help screen running.
            Timber.e(t)
        }
    }

    private fun observe() {
        // The load is requested before collection starts so the flow has a topic to emit;
        // collection runs only while the view is at least started and ends with the view
        // lifecycle.
        helpDetailViewModel.getTopics(topicId)
        helpDetailViewModel.topic
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { helpTopic ->
                helpTopic?.let { topic ->
                    this.helpTopic = topic
                    showDetail(topic)
                    if (!topic.actionText.isNullOrEmpty()) showButton(topic.actionText)
                }
            }.catch {
                Timber.e(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onButtonClick() {
        // With empty action data there is nothing to dial, open or follow, so the tap does
        // nothing.
        if (helpTopic.actionData.isEmpty()) return

        // Matching ignores case, so an action name of "browser" becomes BROWSER; any name other
        // than the three constants does nothing.
        when (helpTopic.actionName.uppercase(Locale.ROOT)) {
            CALL -> callNumber(helpTopic.actionData)
            BROWSER -> openBrowser(helpTopic.actionData)
            DEEPLINK -> handleDeepLink(helpTopic.actionData)
        }
    }

    private fun openBrowser(uri: String) {
        intentResolver.openCustomTab(
            requireContext(),
            uri, "HelpTopicButton"
        )
    }

    private fun showButton(title: String) {
        binding.actionButton.visibility = View.VISIBLE
        binding.actionButton.text = title
        binding.actionButton.setOnClickListener {
            onButtonClick()
        }
    }

    private fun showDetail(topic: HelpTopic) {
        binding.bodyText.text = topic.topic
        binding.headerText.text = topic.content.toSpanned()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScrollableFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topicId = arguments?.getInt(EXTRA_TOPIC_ID, 0)!!
        observe()
    }
}
