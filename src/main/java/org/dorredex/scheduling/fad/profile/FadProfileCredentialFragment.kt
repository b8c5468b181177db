/*
 * Shows a list of credentials in a RecyclerView, taken from a view model that is shared with the
 * parent fragment. onCreateView inflates the binding and caches the recycler view. onViewCreated
 * then collects the credentials flow while the view is at least started, skips nulls, and installs
 * a new adapter for each value. Errors from the flow are logged and not rethrown.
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
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.scheduling.databinding.FragmentCredentialsProfileTabBinding
import timber.log.Timber

class FadProfileCredentialFragment : Fragment() {

    // View Binding
    private var _binding: FragmentCredentialsProfileTabBinding? = null

    // Adapter for the recycler view
    private lateinit var mainAdapter: CredentialsAdapter

    // Recycler view
    private lateinit var mainRecyclerView: RecyclerView

    // Short hand for binding
    private val binding get() = _binding!!

    // View Model
    private val viewModel by viewModels<ProfileViewModel>(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // False for attachToParent, because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCredentialsProfileTabBinding.inflate(inflater, container, false)
        // Cached here because onViewCreated runs after this and sets the adapter through this
        // field.
        mainRecyclerView = binding.mainRecyclerView
        return binding.root
    }

    /**
     * The collection is tied to the view lifecycle: flowWithLifecycle stops it below STARTED and
     * restarts it on return, and the scope ends when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Adapter setup
        viewModel.credentials
                .flowWithLifecycle(
                        viewLifecycleOwner.lifecycle,
                        Lifecycle.State.STARTED
                )
                .filter { it != null }
                .onEach {
                    // The filter above drops nulls but does not narrow the element type, so this
                    // check gives CredentialsAdapter a non-null value.
                    if (it != null) {
                        // Each non-null emission builds a new adapter and layout manager instead
                        // of updating the existing ones.
                        mainAdapter = CredentialsAdapter(it)
                        mainRecyclerView.layoutManager = LinearLayoutManager(mainRecyclerView.context)
                        mainRecyclerView.adapter = mainAdapter
                    }
                }
                .catch { e ->
                    Timber.e(e)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
