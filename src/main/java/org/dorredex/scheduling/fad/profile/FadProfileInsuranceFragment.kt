/*
 * Shows the accepted insurance plans as a list grouped under letter headers. The fragment collects
 * the plan list from a ProfileViewModel owned by its parent fragment while its view is at least
 * STARTED. It turns each non-null list into header and plan rows and installs a new adapter on the
 * RecyclerView captured in onCreateView. onCreateView must therefore run before the collector
 * starts in onViewCreated.
 */
package org.dorredex.scheduling.fad.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.scheduling.databinding.FragmentFadProfileInsuranceBinding
import timber.log.Timber

class FadProfileInsuranceFragment : Fragment() {

    /**
     * The ViewModel is scoped to the parent fragment, so this fragment sees the parent's instance
     * and its data instead of creating its own.
     */
    private val viewModel: ProfileViewModel by viewModels({requireParentFragment()})

    private var _binding: FragmentFadProfileInsuranceBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var insuranceAdapter: AcceptedInsuranceAdapter
    private lateinit var recyclerView: RecyclerView

    //for section header
    private fun prepareData(data: List<String>): List<ListItem> {
        val newList: MutableList<ListItem> = mutableListOf()
        var lastHeaderChar: Char? = null
        // Sorted by the uppercased first character, so initials differing only in case group together, and
        // equal initials keep their input order. An empty string throws here.
        data.sortedBy { it[0].uppercaseChar() }.forEach {
            val headerChar = it[0].uppercaseChar()
            // A header is added only when the initial changes. For example,
            // ["beta","Alpha","apple"] gives Header A, Alpha, apple, Header B, beta.
            if (lastHeaderChar == null || headerChar != lastHeaderChar) {
                //add the header item
                lastHeaderChar = it[0].uppercaseChar()
                newList.add(ListItem.Header(lastHeaderChar!!))
            }
            newList.add(ListItem.Insurance(it))
        }
        return newList
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentFadProfileInsuranceBinding.inflate(inflater, container, false)
        recyclerView = binding.insuranceRecyclerView
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emitted list replaces the adapter and layout manager outright. Upstream errors are
        // logged by catch, which also ends the collection.
        viewModel.acceptedInsurancePlans
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .onEach { insurance ->
                insuranceAdapter = AcceptedInsuranceAdapter(prepareData(insurance))
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = insuranceAdapter
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
