/*
 * Holds the map's clinic list and which clinic's popup is open, as two flows. markerClicked clears
 * the deselection first, because a StateFlow ignores a value equal to its current one. Otherwise
 * the same clinic could not be deselected twice. For example, with A selected, a tap on B emits A
 * as deselected, then null, then B as selected. A name not in the list sets the selection to null.
 */
package org.dorredex.scheduling.samedayclinic

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.dorredex.scheduling.model.SameDayClinicModel

class SDCMapViewModel : ViewModel() {

    /**
     * This is filled only by updateSameDayClinics; lookups by name return the first match.
     */
    private var sdcList = mutableListOf<SameDayClinicModel>()
    private val _selectedClinic = MutableStateFlow<SameDayClinicModel?>(null)
    val selectedClinic: StateFlow<SameDayClinicModel?>
        get() = _selectedClinic
    private val _deselectedClinic = MutableStateFlow<SameDayClinicModel?>(null)
    val deselectedClinic: StateFlow<SameDayClinicModel?>
        get() = _deselectedClinic

    fun dismissPopup(name: String) {
        sdcList.find { it.name == name }?.let {
            _deselectedClinic.value = it
            _selectedClinic.value = null
        }
    }

    fun markerClicked(clinicName: String) {
        _deselectedClinic.value = null
        // Tapping the clinic that is already selected changes nothing except the deselection reset
        // above.
        if (_selectedClinic.value?.name == clinicName) {
            return
        } else if (_selectedClinic.value != null) {
            dismissPopup(_selectedClinic.value!!.name)
        }

        val clinic = sdcList.find { it.name == clinicName }
        _selectedClinic.value = clinic
    }

    fun resetSelectedClinic() {
        _selectedClinic.value = null
    }

    fun updateSameDayClinics(list: List<SameDayClinicModel>) {
        sdcList.clear()
        sdcList.addAll(list)
    }
}
