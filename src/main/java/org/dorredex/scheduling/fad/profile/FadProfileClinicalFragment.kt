/*
 * Shows the clinical-interests text of the provider profile tab. The view model is owned by the
 * parent fragment, so this tab reads clinicalInterests from the same ProfileViewModel instance
 * that other tabs created with the same owner use. Nothing is fetched here; the text changes
 * whenever the flow emits a non-null value while the view is started.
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.scheduling.databinding.FragmentClinicalInterestsProfileTabBinding
import timber.log.Timber

/**
 * Profile tab with the provider's clinical interests, from the ProfileViewModel of the parent profile fragment.
 */
class FadProfileClinicalFragment : Fragment() {
    private var _binding: FragmentClinicalInterestsProfileTabBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * requireParentFragment throws when this fragment is not nested in another fragment, so the
     * tab must be hosted as a child.
     */
    private val viewModel by viewModels<ProfileViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentClinicalInterestsProfileTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null values are skipped, so the text keeps its layout default until the first value
        // arrives; collection ends with the view's scope.
        viewModel.clinicalInterests
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .onEach { binding.interestText.text = it }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so no views are held after they are destroyed.
        _binding = null
    }
}
