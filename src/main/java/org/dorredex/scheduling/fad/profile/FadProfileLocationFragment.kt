/*
 * Shows the parent profile's office locations as a vertical list, rebuilding the adapter from each
 * list the shared view model emits. The binding exists only between onCreateView and
 * onDestroyView, and reading it outside that window throws.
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.scheduling.databinding.FragmentOfficeLocationsProfileTabBinding
import timber.log.Timber

internal class FadProfileLocationFragment : Fragment() {

  private var _binding: FragmentOfficeLocationsProfileTabBinding? = null
  private val binding: FragmentOfficeLocationsProfileTabBinding
    get() = _binding!!
  /**
   * The view model is scoped to the parent fragment, so sibling tabs under that parent share one
   * ProfileViewModel instance.
   */
  private val viewModel by viewModels<ProfileViewModel>(ownerProducer = { requireParentFragment() })

  private fun setupRecyclerView() {
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentOfficeLocationsProfileTabBinding.inflate(inflater, container, false)

    setupRecyclerView()

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Collection runs only while the view is at least STARTED and ends with the view's lifecycle
    // scope. Null lists are skipped, which leaves the previous adapter in place, and any error is
    // logged and ends collection.
    viewModel
        .officeLocations
        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .filterNotNull()
        .onEach {
          binding.recyclerView.adapter = OfficeLocationAdapter(it)
        }
        .catch { Timber.e(it) }
        .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding keeps the destroyed view hierarchy from being held while the fragment
    // itself lives on.
    _binding = null
  }
}
