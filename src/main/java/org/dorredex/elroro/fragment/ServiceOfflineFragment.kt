/*
 * Shows an offline notice whose title, image and body text come from the view model's live data,
 * and offers two ways out of the screen. onCreateView inflates the binding, and onViewCreated
 * wires the buttons before it starts observing. Both steps rely on the binding, which exists only
 * until onDestroyView. The action bar is hidden from onResume until onStop shows it again.
 */
package org.dorredex.elroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import org.dorredex.elroro.R
import org.dorredex.elroro.databinding.FragmentServiceOfflineBinding
import org.dorredex.elroro.helper.NavigationHelper
import org.dorredex.elroro.viewmodel.ServiceOfflineViewModel
import org.dorredex.methodistmobile.common.navigation.NavigationManager
import org.koin.android.ext.android.get
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class ServiceOfflineFragment : Fragment() {
    /**
     * Backing field for binding. It is set in onCreateView and cleared in onDestroyView, so the
     * fragment keeps no reference to a destroyed view.
     */
    private var _binding: FragmentServiceOfflineBinding? = null
    private val viewModel: ServiceOfflineViewModel by viewModels()
    /**
     * Resolved from Koin when the fragment is constructed, unlike NavigationHelper, which is
     * looked up only when the close button is clicked.
     */
    private val inAppNavManager: NavigationManager = KoinJavaComponent.get(NavigationManager::class.java)

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private fun observe() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding access inside stays valid.
        viewModel.offlineContentData.observe(viewLifecycleOwner, { data ->
            if (data != null) {
                // A null or blank field leaves the layout's existing value in place. For example,
                // a title of "   " keeps the default title text.
                if (!data.title.isNullOrBlank()) {
                    binding.offlineTitle.text = data.title
                }

                if (!data.image.isNullOrBlank()) {
                    // The offline_phone drawable is shown until the remote image loads.
                    Glide.with(this)
                            .load(data.image)
                            .centerCrop()
                            .placeholder(R.drawable.offline_phone)
                            .into(binding.imgOffline)
                }

                if (!data.content.isNullOrBlank()) {
                    binding.offlineContent.text = data.content
                }
            }
        })
    }

    private fun setUpUI() {
        binding.buttonClose.setOnClickListener {
            // If navigating to main throws, the error is only logged, and finish() below still
            // closes the activity.
            try {
                get<NavigationHelper>().navigateToMain(requireContext())
            } catch (e: Exception) {
                Timber.e(e)
            }

            requireActivity().finish()
        }

        binding.sameDayClinic.setOnClickListener {
            // finish() sits inside the try, so if opening the clinic throws, this screen stays
            // open.
            try {
                inAppNavManager.openSameDayClinic(requireActivity())
                requireActivity().finish()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentServiceOfflineBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The cast throws if the host is not an AppCompatActivity.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are set before observing starts, and both steps run after onCreateView has
        // created the binding.
        setUpUI()
        observe()
    }
}
