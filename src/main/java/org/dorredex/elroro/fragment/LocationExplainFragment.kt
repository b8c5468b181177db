/*
 * Shows an explanation screen whose return button opens the main screen and finishes the hosting
 * activity. The action bar is hidden while the screen is resumed and shown again on stop.
 */
package org.dorredex.elroro.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import org.dorredex.elroro.databinding.FragmentLocationExplainBinding
import org.dorredex.elroro.helper.NavigationHelper
import org.koin.android.ext.android.get

class LocationExplainFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentLocationExplainBinding? = null
    private val binding get() = _binding!!

    private fun setUpUI() {
        binding.buttonReturn.setOnClickListener {
            try {
                // The helper is resolved from Koin at click time. A ClassNotFoundException still
                // finishes the activity, while other exceptions propagate.
                val navigation: NavigationHelper = get()
                navigation.navigateToMain(requireContext())
                // Finishing after the navigate call removes this activity from the back stack.
                requireActivity().finish()
            } catch (exception: ClassNotFoundException) {
                requireActivity().finish()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLocationExplainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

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
        setUpUI()
    }
}
