package org.dorredex.elroro.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.dorredex.elroro.activity.ElroRoVisitActivity
import org.dorredex.elroro.databinding.FragmentAccountDeletionConfirmBinding

/**
 * Shown by the navigation graph's deletionConfirmFragment once the account is deleted. Closing it
 * signs out; the activity then sees this destination and opens the main screen.
 */
class AccountDeletionConfirmFragment : Fragment() {

    private var _binding: FragmentAccountDeletionConfirmBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountDeletionConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonClose.setOnClickListener { (requireActivity() as ElroRoVisitActivity).logout() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
