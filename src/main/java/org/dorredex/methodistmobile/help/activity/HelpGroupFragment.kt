/*
 * Shows the help topics of one group as a titled list and opens a topic's detail screen when a
 * topic is tapped. The group id comes from the fragment arguments and is handed to
 * HelpGroupViewModel, whose topics, group and navigation-event flows are collected while the view
 * is at least STARTED. The click callback indexes into the most recently collected topic list and
 * records its position, so the list can scroll back there when topics are delivered again.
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
import org.dorredex.methodistmobile.databinding.TitledListBinding
import org.dorredex.methodistmobile.help.HelpGroupViewModel
import org.dorredex.methodistmobile.help.adapter.GroupDetailAdapter
import org.dorredex.methodistmobile.help.adapter.HelpTopicClick
import org.dorredex.methodistmobile.help.model.HelpTopic
import timber.log.Timber

class HelpGroupFragment : Fragment(), HelpTopicClick {

    private var _binding: TitledListBinding? = null
    private val binding: TitledListBinding get() = _binding!!

    private val helpGroupViewModel: HelpGroupViewModel by viewModels()
    private lateinit var groupDetailAdapter: GroupDetailAdapter

    /**
     * Read from the arguments in onViewCreated; stays 0 when the key is absent.
     */
    private var groupId = 0
    /**
     * Kept on the fragment rather than the view, so it outlives view recreation; 0 means no scroll
     * is needed.
     */
    var lastLayoutPosition = 0
    var currGroupTopics = listOf<HelpTopic>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key yields 0, but a fragment created with no arguments at all throws at the
        // !!.
        groupId = arguments?.getInt(EXTRA_HELP_GROUP_ID, 0)!!

        setupUI()
        observe()
    }

    private fun setupUI() {
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        groupDetailAdapter = GroupDetailAdapter(this)
        binding.listView.adapter = groupDetailAdapter
    }

    private fun observe() {
        // Asks the view model to load this group before the flows below are collected.
        helpGroupViewModel.updateGroupTopics(groupId)



        helpGroupViewModel.groupTopics.flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle
        ).onEach { items ->
            groupDetailAdapter.submitList(items)
            // Stored so helpClick can map an adapter position back to a topic.
            currGroupTopics = items
            scrollToLastPosition()
        }.catch { error ->
            Timber.e(error)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        helpGroupViewModel.group.flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle
        ).onEach { item ->
            item?.let {
                binding.titleText.text = it.displayName
            }
        }.catch { error ->
            Timber.e(error)
        }.launchIn(viewLifecycleOwner.lifecycleScope)


        helpGroupViewModel.continueToDetailEvent.flowWithLifecycle(
            lifecycle = viewLifecycleOwner.lifecycle
        ).onEach {
            val bundle = bundleOf("org.dorredex.methodistmobile.help.topic_id" to it)
            findNavController().navigate(R.id.action_group_to_detail, bundle)
        }.catch { error ->
            Timber.e(error)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun scrollToLastPosition() {
        // Position 0 is skipped because a freshly filled list already starts at the top.
        if (lastLayoutPosition > 0) {
            binding.listView.scrollToPosition(lastLayoutPosition)
        }
    }

    override fun helpClick(position: Int) {
        // Assumes the adapter's position matches currGroupTopics, which holds because both are set
        // from the same emission.
        val selectedTopic = currGroupTopics[position]
        lastLayoutPosition = position
        helpGroupViewModel.setDetailClick(selectedTopic.id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TitledListBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    companion object {
        /**
         * Argument key under which callers pass the group id.
         */
        const val EXTRA_HELP_GROUP_ID = "org.dorredex.methodistmobile.help.group_id"
    }

}
