/*
 * Shows the help landing screen, with one list of recommended topics and one of help groups, both
 * filled from HelpViewModel state flows, plus a search field that opens search. Item clicks only
 * pass the item id to the view model. The fragment navigates when the view model's events flow
 * emits a NavEvent, putting the id in a bundle. setupUI must run before observe, because the
 * collectors submit lists to adapters that setupUI creates.
 */
package org.dorredex.methodistmobile.help.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.databinding.SearchFormBinding
import org.dorredex.methodistmobile.help.HelpViewModel
import org.dorredex.methodistmobile.help.adapter.GroupClick
import org.dorredex.methodistmobile.help.adapter.HelpGroupAdapter
import org.dorredex.methodistmobile.help.adapter.PopularTopicClick
import org.dorredex.methodistmobile.help.adapter.TopicAdapter
import org.dorredex.methodistmobile.help.model.HelpGroup
import org.dorredex.methodistmobile.help.model.HelpTopic
import timber.log.Timber

class HelpLandingFragment : Fragment(), PopularTopicClick, GroupClick {
    private val helpViewModel: HelpViewModel by viewModels()


    private var _binding: SearchFormBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in setupUI; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var helpGroupAdapter: HelpGroupAdapter

    private lateinit var topicAdapter: TopicAdapter

    private fun navigateToDetail(id: Int){
        // The id travels under this fully qualified key, so whatever reads it must use the same
        // string.
        val bundle = bundleOf("org.dorredex.methodistmobile.help.topic_id" to id)
        findNavController().navigate(R.id.action_topic_detailed, bundle)
    }

    private fun navigateToGroup(id: Int){
        val bundle = bundleOf("org.dorredex.methodistmobile.help.group_id" to id)
        findNavController().navigate(R.id.action_topic_group, bundle)
    }

    private fun observe(){
        // Collection is tied to the view lifecycle and is active only while the view is at least
        // STARTED. Null or empty lists are skipped, so the adapter keeps showing the previous list
        // instead of clearing.
        helpViewModel.recommendedTopicsStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { topics ->
            if(!topics.isNullOrEmpty()) topicAdapter.submitList(topics)
        }.catch {
            // catch logs an upstream failure, and that flow's collection then ends for this view.
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        helpViewModel.topicGroupsStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { groups ->
            if(!groups.isNullOrEmpty()) helpGroupAdapter.submitList(groups)
        }.catch {
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Navigation is driven only by these events, never directly from the click callbacks.
        helpViewModel.eventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { navEvent ->
            when(navEvent) {
                is HelpViewModel.NavEvent.NavigateToGroup -> navigateToGroup(navEvent.id)
                is HelpViewModel.NavEvent.NavigateToDetail -> navigateToDetail(navEvent.id)
            }
        }.catch {
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupUI(){
        binding.searchInput.setOnClickListener {
            findNavController().navigate(R.id.action_search)
        }
        helpGroupAdapter = HelpGroupAdapter(this)
        topicAdapter = TopicAdapter(this)
        binding.resultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.resultsList.adapter = topicAdapter
        binding.secondList.layoutManager = LinearLayoutManager(requireContext())
        binding.secondList.adapter = helpGroupAdapter

    }


    override fun groupClick(helpGroup: HelpGroup) {
        // Only the id is forwarded; the navigation comes back through eventsFlow.
        helpViewModel.setGroupClick(helpGroup.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchFormBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the observers in observe() use adapters created here.
        setupUI()
        observe()
    }

    // Topic in recommended
    override fun popularTopicClick(helpTopic: HelpTopic) {
        helpViewModel.setPopularTopicClick(helpTopic.id)
    }

}
