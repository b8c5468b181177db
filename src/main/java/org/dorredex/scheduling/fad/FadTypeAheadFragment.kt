/*
 * Presents a full-screen type-ahead search in which a fragment-scoped view model turns the edit
 * field's text into a flow of TypeAheadStatus values, and the fragment maps each status onto the
 * progress bar, the result list and a shared message text. A picked result is handed to the
 * activity-scoped SharedSearchViewModel, and then the fragment navigates up. In term mode,
 * pressing Done forwards the typed text as a fragment result instead. Binding access is only valid
 * between onCreateView and onDestroyView, and the back callback and flow collectors are tied to
 * viewLifecycleOwner, so they end with the view. While resumed, the host's action bar and bottom
 * navigation are hidden, and they are restored on stop.
 */
package org.dorredex.scheduling.fad

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.KeyboardUtils
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.FragmentFadTypeaheadBinding
import org.dorredex.scheduling.model.TypeAheadItem
import timber.log.Timber

class FadTypeAheadFragment : Fragment() {

    private var _binding: FragmentFadTypeaheadBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private val viewModel: FADTypeAheadViewModel by viewModels()
    /**
     * Scoped to the activity, so a selection written here outlives this fragment and reaches
     * whichever screen it navigates back to.
     */
    private val sharedSearchViewModel: SharedSearchViewModel by activityViewModels()
    /**
     * Set in setUpSearchTerm (termAdapter) or setUpSearchZip (zipAdapter); each must be assigned
     * before its observe function starts collecting, or the first status that submits a list
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var termAdapter: TypeAheadAdapter
    private lateinit var zipAdapter: ZipPredictionAdapter

    private fun handleBackNav() {
        // With the keyboard open, the first back press only hides it and clears focus, and a
        // second press navigates up. Registering with viewLifecycleOwner removes the callback when
        // the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (KeyboardUtils.isKeyboardVisible(binding.root)) {
                    KeyboardUtils.hideKeyboard(requireActivity())
                    requireActivity().currentFocus?.clearFocus()
                } else {
                    this@FadTypeAheadFragment.findNavController().navigateUp()
                }
            }
        })
    }

    private fun observeTerm() {
        // flowWithLifecycle stops collecting below STARTED and restarts it on return. The catch
        // sits after onEach, so it logs failures from both the view model flow and the UI updates,
        // but the flow then completes and no further statuses arrive for this view.
        viewModel.getTypeAheadQueryFlow(binding.typeaheadEdit)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { status ->
                binding.noResultText.visibility = View.GONE
                when (status) {
                    is TypeAheadStatus.Loading -> {
                        showProgress(true)
                    }
                    is TypeAheadStatus.Invalid -> {
                        showProgress(false)
                        binding.typeAheadList.visibility = View.GONE
                    }
                    is TypeAheadStatus.PreLoad -> {
                        showProgress(false)
                        // An empty preload just hides the list, whereas an empty Completed result
                        // shows the no-result message.
                        status.result.let {
                            if (it.isNotEmpty()) {
                                termAdapter.submitList(it)
                                binding.typeAheadList.visibility = View.VISIBLE
                            } else {
                                binding.typeAheadList.visibility = View.GONE
                            }
                        }
                    }
                    is TypeAheadStatus.Completed -> {
                        showProgress(false)
                        status.result.let {
                            // Only a finished search with zero items counts as "no result"; the
                            // message's visibility later blocks the Done action in
                            // setUpSearchTerm.
                            if (it.isEmpty()) {
                                showNoResult()
                            } else {
                                termAdapter.submitList(it)
                                binding.typeAheadList.visibility = View.VISIBLE
                            }
                        }
                    }
                    is TypeAheadStatus.Error -> {
                        showError()
                    }
                }
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeZip() {
        // Mirrors observeTerm but feeds zipAdapter instead of termAdapter.
        viewModel.getZipCompleteFlow(binding.typeaheadEdit)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { status ->
                binding.noResultText.visibility = View.GONE
                // Clearing the error on every status removes "Must be 5 digit zip" as soon as the
                // field's text produces a new status.
                binding.typeaheadInputLayout.error = ""
                when (status) {
                    is TypeAheadStatus.Loading -> {
                        showProgress(true)
                    }
                    is TypeAheadStatus.Invalid -> {
                        showProgress(false)
                        binding.typeAheadList.visibility = View.GONE
                    }
                    is TypeAheadStatus.PreLoad -> {
                        showProgress(false)
                        status.result.let {
                            if (it.isNotEmpty()) {
                            zipAdapter.submitList(it)
                            binding.typeAheadList.visibility = View.VISIBLE
                            } else {
                                binding.typeAheadList.visibility = View.GONE
                            }
                        }
                    }
                    is TypeAheadStatus.Completed -> {
                        showProgress(false)
                        status.result.let {
                            if (it.isEmpty()) {
                                showNoResult()
                            } else {
                                zipAdapter.submitList(it)
                                binding.typeAheadList.visibility = View.VISIBLE
                            }
                        }
                    }
                    is TypeAheadStatus.Error -> {
                        showError()
                    }
                }
            }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setUpSearchTerm() {
        // Picking a row stores it in the shared view model and leaves immediately, skipping the
        // suggestion screen.
        termAdapter = TypeAheadAdapter(object: TypeAheadSelectHandler {
            override fun typeAheadSelected(selected: TypeAheadItem) {
                sharedSearchViewModel.selectedTypeAhead(selected)
                findNavController().navigateUp()
            }
        })
        binding.typeAheadList.layoutManager = LinearLayoutManager(requireContext())
        binding.typeAheadList.adapter = termAdapter

        // Returns true for Done to consume it; every other action returns false so the default IME
        // handling applies.
        binding.typeaheadEdit.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    KeyboardUtils.hideKeyboard(requireActivity())
                    // The elvis operator treats a null Editable as empty. For example, "ca" with
                    // visible results passes, "c" does nothing, and "cardio" while the no-result
                    // or error text is shown also does nothing, though the keyboard is hidden in
                    // every case.
                    if ((binding.typeaheadEdit.text?: "").length >= 2 &&
                        binding.noResultText.visibility != View.VISIBLE
                    ) {
                        // Sends the term under the "search_term" request key with the
                        // "autoCompleteTerm" key, so the suggestion destination can read it. The
                        // text is non-null here because its length reached at least 2.
                        setFragmentResult("search_term", bundleOf("autoCompleteTerm" to binding.typeaheadEdit.text!!.toString()))
                        findNavController().navigate(R.id.action_typeAhead_to_suggestion)
                    }
                    true
                }
                else -> false
            }
        }
        binding.cancel.setOnClickListener {
            findNavController().navigateUp()
        }

        // Called last so that termAdapter and the list adapter exist before the first status is
        // handled.
        observeTerm()
    }

    private fun setUpSearchZip() {
        // Switches the shared field to numeric entry; LengthFilter(5) rejects typing past five
        // characters.
        binding.typeaheadEdit.hint = "enter zip code"
        binding.typeaheadEdit.inputType = InputType.TYPE_CLASS_NUMBER
        binding.typeaheadEdit.filters = arrayOf(InputFilter.LengthFilter(5))

        zipAdapter = ZipPredictionAdapter(object : ZipSelectHandler {
            override fun zipSelected(selected: String) {
                sharedSearchViewModel.selectedZip(selected)
                findNavController().navigateUp()
            }
        })
        binding.typeAheadList.layoutManager = LinearLayoutManager(requireContext())
        binding.typeAheadList.adapter = zipAdapter

        binding.typeaheadEdit.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Because of the length filter, only exactly five digits reach the else
                    // branch, for example "6060" shows the error and "60601" is stored as the zip.
                    if(binding.typeaheadEdit.text.toString().length < 5) {
                        binding.typeaheadInputLayout.error = "Must be 5 digit zip"
                    }else {
                        sharedSearchViewModel.selectedZip(binding.typeaheadEdit.text.toString())
                        findNavController().navigateUp()
                    }
                    true
                }
                else -> false
            }
        }
        binding.cancel.setOnClickListener {
            // Unlike term mode, cancelling here writes an empty zip to the shared view model
            // before leaving.
            sharedSearchViewModel.selectedZip("")
            findNavController().navigateUp()
        }

        observeZip()
    }

    private fun setUpUI() {
        // Focus is requested before showing the keyboard so the keyboard attaches to this field.
        binding.typeaheadEdit.requestFocus()
        KeyboardUtils.showKeyboard(requireActivity(), binding.typeaheadEdit)
        // The end icon clears the text, which feeds the query flow, so the list and messages
        // update from the new empty input.
        binding.typeaheadInputLayout.setEndIconOnClickListener {
            binding.typeaheadEdit.text?.clear()
        }
        setUpSearchTerm()
    }

    /**
     * Shares its layout with showNoResult: the list is hidden and the message text is shown with
     * an error string instead.
     */
    private fun showError() {
        showProgress(false)
        binding.typeAheadList.visibility = View.GONE
        binding.noResultText.text = getString(R.string.fad_type_ahead_error)
        binding.noResultText.visibility = View.VISIBLE

    }

    private fun showNoResult() {
        showProgress(false)
        binding.typeAheadList.visibility = View.GONE
        binding.noResultText.text = getString(R.string.fad_no_result)
        binding.noResultText.visibility = View.VISIBLE

    }

    private fun showProgress(show: Boolean) {
        if (show) {
            binding.progress.visibility = View.VISIBLE

        } else {
            binding.progress.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener survives view recreation. When a later screen
        // reports "type_ahead_full" with "selected" set to the string "true", this screen also
        // pops itself and does not stay on the back stack.
        setFragmentResultListener("type_ahead_full") { _, bundle ->
            if (bundle.getString("selected") == "true") {
                findNavController().navigateUp()
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentFadTypeaheadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed stops the fragment from holding the old
        // view hierarchy.
        _binding = null
    }

    /**
     * The host must be a FadLandingActivity; any other host makes these casts throw
     * ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.hide()
        (activity as FadLandingActivity).toggleBottomNav(false)
        (activity as FadLandingActivity).addInsetsListenerIme()
    }

    override fun onStop() {
        // Restores exactly what onResume changed: the action bar, the bottom navigation and the
        // insets listener.
        super.onStop()
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as FadLandingActivity).toggleBottomNav(true)
        (activity as FadLandingActivity).removeInsetsListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpUI runs before handleBackNav; both read binding, which is available here because
        // onCreateView has already run.
        setUpUI()
        handleBackNav()
    }

}
