/*
 * Keeps a provider filter screen in step with a session service. The first collector turns each
 * non-null search result's facets into gender counts and insurance and language option lists, then
 * pre-selects English. The second mirrors the session's saved filter into the working FilterModel
 * and the per-field UI flows, or resets them when no filter is saved. Setters edit a field flow
 * and the working model together. Nothing reaches the session until applyFilter, and
 * clearUnsavedFilter drops edits by reloading the saved filter.
 */
package org.dorredex.scheduling.fad

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.dorredex.scheduling.fad.model.FilterModel
import org.dorredex.scheduling.fad.service.IFADSessionService
import org.dorredex.scheduling.model.ProviderResultRoot
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class FilterViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val sessionService: IFADSessionService by inject(IFADSessionService::class.java)

    private val _maleCount = MutableStateFlow(0)
    val maleCount: StateFlow<Int> = _maleCount
    private val _femaleCount = MutableStateFlow(0)
    val femaleCount: StateFlow<Int> = _femaleCount
    private val _insuranceList = MutableStateFlow(listOf<String>())
    val insuranceList: StateFlow<List<String>> = _insuranceList
    private val _languageList = MutableStateFlow(listOf<Pair<String, Int>>())
    val languageList: StateFlow<List<Pair<String, Int>>> = _languageList
    /**
     * Working copy edited by the setters; the per-field flows below mirror its fields for the UI.
     */
    private val _filterState = MutableStateFlow(FilterModel())
    val filterState: StateFlow<FilterModel> = _filterState
    private val _radiusIndexState = MutableStateFlow<Int?>(null)
    val radiusIndexState: StateFlow<Int?> = _radiusIndexState
    private val _insuranceFilterState = MutableStateFlow<String?>(null)
    val insuranceFilterState: StateFlow<String?> = _insuranceFilterState
    private val _languageFilterState = MutableStateFlow<Pair<String, Int>?>(null)
    val languageFilterState: StateFlow<Pair<String, Int>?> = _languageFilterState
    private val _genderFilterState = MutableStateFlow<String?>(null)
    val genderFilterState: StateFlow<String?> = _genderFilterState
    private val _newPatientFilterState = MutableStateFlow<Boolean?>(null)
    val newPatientFilterState: StateFlow<Boolean?> = _newPatientFilterState
    private val _videoFilterState = MutableStateFlow<Boolean?>(null)
    val videoFilterState: StateFlow<Boolean?> = _videoFilterState
    /**
     * Radius choices in miles. The UI holds an index into this list, so index 2 means 15 miles and
     * index 4 means 200.
     */
    private val radiusValue: List<Int> = listOf(4, 8, 15, 25, 200)

    init {
        viewModelScope.launch {
            // Null results are skipped, so the non-null assertion below holds.
            sessionService.currentSearchResult.filter {
                it != null
            }.collectLatest { result ->
                try {
                    val facets = result!!.facets
                    _maleCount.value = facets.getMaleCount()
                    _femaleCount.value = facets.getFemaleCount()
                    _insuranceList.value = facets.getInsuranceAccepted()
                    _languageList.value = facets.getLanguages()
                    // Must run after _languageList is assigned, because it searches that list for
                    // English.
                    preSelectEnglish()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        viewModelScope.launch {
            // Either flow emitting re-runs the block. The search model is ignored, so a new search
            // re-applies the saved filter and discards unsaved edits.
            combine(sessionService.currentFilterModel, sessionService.currentSearchModel) { filterModel, searchModel ->
                Pair(filterModel, searchModel)
            }.collectLatest { (filterModel, _) ->
                try {
                    if (filterModel != null) {
                        _filterState.value = filterModel
                        // prePopulate reads _filterState, so it must follow this assignment.
                        prePopulate()
                    } else {
                        resetFilterUiStates()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun prePopulate() {
        val filter = _filterState.value

        _newPatientFilterState.value = filter.acceptingNewPatients
        _videoFilterState.value = filter.teleHealth
        _genderFilterState.value = filter.gender
        _insuranceFilterState.value = filter.insurance
        _languageFilterState.value = filter.language

        setRadiusStateByMiles(filter.radius)
    }

    // Selects English from the list unless another language is already chosen
    private fun preSelectEnglish() {
        // Returns early when there are no languages or a non-English language is chosen. A null or
        // English selection is replaced by the list's English entry and its count, or cleared to
        // null if the list has no English entry.
        if (_languageList.value.isEmpty() || (_languageFilterState.value != null && !_languageFilterState.value!!.first.contains("english", ignoreCase = true))) return

        val eng = _languageList.value.firstOrNull { it.first.contains("english", ignoreCase = true) }

        setLanguage(eng)
    }

    private fun setRadiusStateByMiles(radius: Int?) {
        if (radius != null) {
            // For example, 25 miles gives index 3, while a saved radius outside the list, such as
            // 10, gives no selection.
            val index = radiusValue.indexOf(radius)
            if (index >= 0) {
                _radiusIndexState.value = index
            } else {
                _radiusIndexState.value = null
            }
        } else {
            _radiusIndexState.value = null
        }
    }

    /**
     * Unticking stores null rather than false in the model, so it adds no constraint; the UI flow
     * still holds false.
     */
    fun acceptNew(acceptNew: Boolean) {
        _newPatientFilterState.value = acceptNew
        if (acceptNew)
            _filterState.value = _filterState.value.copy(acceptingNewPatients = true)
        else
            _filterState.value = _filterState.value.copy(acceptingNewPatients = null)
    }

    fun acceptVideo(acceptVideo: Boolean?) {
        _videoFilterState.value = acceptVideo
        // Unlike acceptNew, false is kept in the model as given.
        _filterState.value = _filterState.value.copy(teleHealth = acceptVideo)
    }

    fun applyFilter() {
        // With nothing set, the session filter is cleared rather than saved empty.
        if (_filterState.value.hasFilter) {
            sessionService.setFilterModel(_filterState.value)
        } else {
            sessionService.clearFilter()
        }
    }

    fun clearUnsavedFilter() {
        // Discards edits by copying every field back from the session's saved filter.
        val filterModel = sessionService.currentFilterModel.value
        if (filterModel == null) {
            resetFilterUiStates()
        } else {
            _languageFilterState.value = filterModel.language
            _insuranceFilterState.value = filterModel.insurance
            _videoFilterState.value = filterModel.teleHealth
            _genderFilterState.value = filterModel.gender
            _newPatientFilterState.value = filterModel.acceptingNewPatients

            _filterState.value = filterModel
            setRadiusStateByMiles(filterModel.radius)
        }
    }

    fun resetFilterUiStates() {
        // The default selection is always named "English", with the count of the first facet entry
        // containing "english", or 0 if there is none.
        val english = _languageList.value.firstOrNull { it.first.contains("english", ignoreCase = true) }
        val englishValue = english?.second ?: 0
        _languageFilterState.value = Pair("English", englishValue)
        _insuranceFilterState.value = null
        _radiusIndexState.value = null
        _videoFilterState.value = null
        _genderFilterState.value = null
        _newPatientFilterState.value = null
        // The fresh working model carries only the default language.
        _filterState.value = FilterModel(
            language = _languageFilterState.value
        )
    }

    fun setGender(gender: String?) {
        _genderFilterState.value = gender
        _filterState.value = _filterState.value.copy(gender = gender)
    }

    fun setInsurance(insurance: String?) {
        _insuranceFilterState.value = insurance
        _filterState.value = _filterState.value.copy(insurance = insurance)
    }

    fun setLanguage(language: Pair<String, Int>?) {
        _languageFilterState.value = language
        _filterState.value = _filterState.value.copy(language = language)
    }

    fun setRadius(idx: Int?) {
        _radiusIndexState.value = idx

        if (idx == null) {
            _filterState.value = _filterState.value.copy(radius = null)
        } else {
            // An index outside the list gives a null radius, while _radiusIndexState still holds
            // that index.
            val distance = radiusValue.getOrNull(idx)
            _filterState.value = _filterState.value.copy(radius = distance)
        }
    }

    private fun List<ProviderResultRoot.Facet>?.getFemaleCount(): Int {
        // Reads the "provider.gender" facet and matches the term case-insensitively; a missing
        // list, facet, term or count gives 0.
        return this?.firstOrNull { f -> f.field == "provider.gender" }?.terms?.firstOrNull { t -> t.value.equals("Female", true) }?.count ?: 0
    }

    private fun List<ProviderResultRoot.Facet>?.getMaleCount(): Int {
        return this?.firstOrNull { f -> f.field == "provider.gender" }?.terms?.firstOrNull { t -> t.value.equals("Male", true) }?.count ?: 0
    }

    private fun List<ProviderResultRoot.Facet>?.getInsuranceAccepted(): List<String> {
        // Terms with a null value are dropped, and a missing facet gives an empty list.
        return this?.firstOrNull { f -> f.field == "provider.insurance_accepted" }?.terms?.mapNotNull { t -> t.value } ?: listOf()
    }

    private fun List<ProviderResultRoot.Facet>?.getLanguages(): List<Pair<String, Int>> {
        // Each named term becomes a name and count pair, with a missing count taken as 0, for
        // example ("Spanish", 12).
        return this?.firstOrNull { f -> f.field == "provider.languages" }?.terms?.mapNotNull { t ->
            if(t.value != null) {
                Pair(t.value, t.count ?: 0)
            } else null
        } ?: listOf()
    }
}
