/*
 * Shows a bottom sheet that lists location types as checkable rows and keeps the user's choice
 * through a LocationFilterManager resolved from Koin. onCreateView gets the activity-scoped
 * LocationsViewModel and observes its type list. Each emission copies the saved ids onto the
 * models' checked flags and builds a new adapter. Tapping the title text applies the choice: it
 * saves the checked ids, dismisses the sheet and notifies the host if it implements
 * TypesAppliedListener. Tapping the subtitle text unchecks every row.
 */
package org.dorredex.methodistmobile.locations.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.dorredex.methodistmobile.databinding.ListHeaderBinding
import org.dorredex.methodistmobile.locations.adapter.LocationTypeAdapter
import org.dorredex.methodistmobile.locations.model.LocationTypeModel
import org.dorredex.methodistmobile.locations.utils.LocationFilterManager
import org.dorredex.methodistmobile.locations.viewmodel.LocationsViewModel
import org.koin.java.KoinJavaComponent

class LocationTypeFilterDialog : BottomSheetDialogFragment() {

    /**
     * The host context is picked up as this listener in onAttach, and only if it implements the
     * interface.
     */
    interface TypesAppliedListener {
        fun onTypesApplied()
    }

    private var binding: ListHeaderBinding? = null
    private lateinit var viewModel : LocationsViewModel
    private lateinit var typeList: List<LocationTypeModel>
    private lateinit var adapter: LocationTypeAdapter
    private val selectionStore: LocationFilterManager = KoinJavaComponent.get(LocationFilterManager::class.java)
    private var listener: TypesAppliedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TypesAppliedListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The listener is registered before the dialog is shown, so the sheet opens fully
        // expanded.
        dialog?.setOnShowListener { dialog -> expandBottomSheet(dialog) }
        binding = ListHeaderBinding.inflate(inflater, container, false)
        val layout = binding?.root
        // Scoping to the activity lets this sheet share the type list with the activity's other
        // users of the view model.
        viewModel = ViewModelProvider(requireActivity())[LocationsViewModel::class.java]
        observeViewModel()
        return layout
    }

    private fun observeViewModel() {
        // Each emission replaces typeList and the adapter, so unsaved checks from an earlier
        // emission are lost.
        viewModel.getLocationTypes().observe(viewLifecycleOwner) {
            typeList = it
            loadSavedSelection()
            binding?.listView?.layoutManager = LinearLayoutManager(context)
            adapter = LocationTypeAdapter(typeList)
            binding?.listView?.adapter = adapter
        }
        binding?.subtitleText?.setOnClickListener(this::onClearClick)
        binding?.titleText?.setOnClickListener(this::onApplyClick)
    }

    override fun onDetach() {
        listener = null
        binding = null
        super.onDetach()
    }

    private fun loadSavedSelection() {
        val savedIds = selectionStore.getSavedFilters()
        // When nothing is saved, each model keeps the isChecked value it arrived with.
        if (savedIds.isEmpty()) {
            return
        }

        // For example, saved ids [2, 5] and types 1, 2 and 5 leave 2 and 5 checked and 1
        // unchecked.
        typeList.forEach { type ->
            type.isChecked = savedIds.contains(type.id)
        }
    }

    private fun onApplyClick(view: View) {
        // Until the first emission sets typeList, reading the lateinit property would throw, so
        // the click is ignored.
        if (!::typeList.isInitialized) return
        applySelection()
    }

    private fun onClearClick(view: View) {
        if (!::adapter.isInitialized) return
        clearSelection()
    }

    private fun applySelection() {
        // Only ids are stored. Clearing and then applying saves an empty list, which
        // loadSavedSelection treats as having no saved filter.
        selectionStore.saveFilters(typeList.filter { it.isChecked }.map { it.id })
        dismiss()
        listener?.onTypesApplied()
    }

    private fun clearSelection() {
        typeList.forEachIndexed { index, type ->
            if (type.isChecked) {
                type.isChecked = false
                // Only rows whose state actually changed are redrawn.
                adapter.notifyItemChanged(index)
            }
        }
    }

    private fun expandBottomSheet(dialog: DialogInterface) {
        (dialog as BottomSheetDialog)
            .findViewById<View>(org.elroro.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
            }
    }

    companion object {
        private val LOG_TAG = LocationTypeFilterDialog::class.java.simpleName

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // LOG_TAG doubles as the fragment manager tag for this dialog.
            LocationTypeFilterDialog().show(fragmentManager, LOG_TAG)
        }
    }
}
