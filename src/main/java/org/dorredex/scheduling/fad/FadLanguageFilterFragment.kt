/*
 * Lists the languages from the activity-scoped FilterViewModel and lets the user pick one. That
 * view model instance is shared by every fragment of the host activity that asks for it with
 * activityViewModels, so the choice is stored there before the screen closes. Each emission of
 * languageList builds a new adapter, passing the language currently held in languageFilterState as
 * the selected one. The action bar is hidden while this screen is resumed and shown again when it
 * stops.
 */
package org.dorredex.scheduling.fad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.scheduling.databinding.FragmentFadLanguageFilterBinding
import timber.log.Timber

/**
 * Lists the languages of the current results with their provider counts for the FAD filter. Picking
 * one sets the language filter and goes back to the filter screen.
 */
class FadLanguageFilterFragment : Fragment() {
    private var _binding: FragmentFadLanguageFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    internal val filterViewModel: FilterViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFadLanguageFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    /**
     * Paired with onResume, but undone only on stop, so the action bar stays hidden while the
     * screen is merely paused.
     */
    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Collection runs only while the view is at least STARTED and restarts when it returns
        // there; it is bound to the view's scope, so it ends with the view. When no language
        // filter is set, an empty string is passed as the current selection.
        filterViewModel.languageList
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { languages ->
                binding.recyclerView.adapter = FadLanguageAdapter(
                    languages,
                    filterViewModel.languageFilterState.value?.first ?: ""
                ) { language ->
                    filterViewModel.setLanguage(language)
                    // setLanguage runs before navigateUp, so the new value is already in the
                    // shared view model when the previous screen comes back.
                    findNavController().navigateUp()
                }
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so no views are held after they are destroyed; the binding getter throws until
        // the next onCreateView.
        _binding = null
    }
}
