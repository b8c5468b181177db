/*
 * Shows a provider's rating tab: a header with rating and comment counts plus a ratio, a top list,
 * and a paged bottom list of comments. onCreateView inflates the binding and builds the shared
 * divider before either list, because both lists add that divider. The ViewModel belongs to the
 * parent fragment, so the parent holds this tab's state. onViewCreated collects three ViewModel
 * flows while the view is at least STARTED. Header and top-list values replace what is shown,
 * bottom-list values are appended, and scrolling to the end asks the ViewModel for the next page.
 */
package org.dorredex.scheduling.fad.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentRatingProfileTabBinding
import timber.log.Timber

class FadProfileRatingFragment : Fragment() {

    /**
     * Scoping to the parent fragment means this fragment must be hosted as a child fragment;
     * otherwise requireParentFragment throws IllegalStateException on first access.
     */
    private val viewModel by viewModels<ProfileViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private lateinit var topRecyclerView: RecyclerView
    private lateinit var bottomRecyclerView: RecyclerView
    private lateinit var bottomLayoutManager: LinearLayoutManager
    private lateinit var bottomAdapter: RatingBottomAdapter
    private lateinit var topAdapter: TopRatingAdapter
    private lateinit var dividerItemDecoration: DividerItemDecoration
    private lateinit var nestedScrollView: NestedScrollView

    private var _binding: FragmentRatingProfileTabBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRatingProfileTabBinding.inflate(inflater, container, false)

        // Must run first, because both list setups read the lateinit dividerItemDecoration and
        // would throw UninitializedPropertyAccessException without it.
        setupRecyclerViewDivider()
        setupTopRecyclerView()
        setupBottomRecyclerView()

        return binding.root
    }

    private fun setupBottomRecyclerView() {
        // The binding root is the NestedScrollView, so the whole tab scrolls as one, and paging
        // follows this view's scroll rather than the RecyclerView's.
        nestedScrollView = binding.root

        // Requests the next page of comments as the scroll view reaches its end
        nestedScrollView.setOnScrollChangeListener(object : EndlessNestedScrollListener() {
            override fun onLoadMore(currentPage: Int) {
                // The page number from the listener is passed to the ViewModel unchanged.
                viewModel.loadMoreProviderComments(currentPage)
            }
        })

        bottomLayoutManager = LinearLayoutManager(requireContext())

        bottomRecyclerView = binding.bottomRecyclerView
        bottomAdapter = RatingBottomAdapter()
        bottomRecyclerView.adapter = bottomAdapter
        bottomRecyclerView.layoutManager = bottomLayoutManager
        bottomRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun setupRecyclerViewDivider() {
        dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            // If the drawable cannot be resolved, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.gray_divider)?.let {
                setDrawable(it)
            }
        }
    }

    private fun setupTopRecyclerView() {
        topRecyclerView = binding.topRecyclerView
        topAdapter = TopRatingAdapter()
        topRecyclerView.adapter = topAdapter
        topRecyclerView.layoutManager = LinearLayoutManager(context)
        topRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // flowWithLifecycle stops collecting below STARTED and restarts on return, and the
        // viewLifecycleOwner scope cancels the job when the view is destroyed.
        viewModel.providerRatingHeader
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filter { it != null }
            .onEach { item ->
                if (item != null) {
                    binding.ratingCommentCount.visibility = View.VISIBLE
                    // Arguments are total ratings, then total comments, so their order must match
                    // the placeholders in rating_comment_count.
                    binding.ratingCommentCount.text = resources.getString(
                        R.string.rating_comment_count,
                        item.totalRatingCount,
                        item.totalCommentCount
                    )
                } else {
                    binding.ratingCommentCount.visibility = View.GONE
                }

                if (item != null) {
                    binding.reviewCount.visibility = View.VISIBLE
                    binding.reviewCount.text =
                        resources.getString(R.string.rating_ratio, item.value)
                } else {
                    binding.reviewCount.visibility = View.GONE
                }
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The filter drops values where the data or its topListItems is null, which keeps the !!
        // below from throwing; setData then replaces the top list.
        viewModel.providerRatingTabTopListData
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filter { it != null && it.topListItems != null }
            .onEach { data ->
                topAdapter.setData(data!!.topListItems!!)
            }.catch { Timber.e(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        // addData appends, so every emission adds rows below those already shown instead of
        // replacing them.
        viewModel.providerRatingTabBottomListData
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filter { it != null }
            .onEach { data ->
                bottomAdapter.addData(data!!.bottomListItems)
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
