/*
 * Shows a short or a full list of conditions in two columns and switches between them on request.
 * Each column has a collapsed list and a full list, both read from string-array resources. One
 * boolean flow holds the expanded state, and a collector started in init turns it into the two
 * list flows and the arrow icon flow that the UI observes.
 */
package org.dorredex.scheduling.samedayclinic

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

import org.dorredex.scheduling.R

class SDCLandingViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * These are the full lists, used while expanded; the ...Collapse lists below are used while
     * collapsed and at start.
     */
    private val leftList = app.resources.getStringArray(R.array.leftConditionsList).toList()
    private val rightList = app.resources.getStringArray(R.array.rightConditionsList).toList()
    private val leftListCollapse =
        app.resources.getStringArray(R.array.leftConditionsInitial).toList()
    private val rightListCollapse =
        app.resources.getStringArray(R.array.rightConditionsInitial).toList()

    private val _conditionListLeft = MutableStateFlow(leftListCollapse)
    val conditionListLeft: StateFlow<List<String>>
        get() = _conditionListLeft
    private val _conditionListRight = MutableStateFlow(rightListCollapse)
    val conditionListRight: StateFlow<List<String>>
        get() = _conditionListRight
    private val _conditionListExpandIcon = MutableStateFlow(R.drawable.ic_collapse_arrow)
    val conditionListExpandIcon: StateFlow<Int>
        get() = _conditionListExpandIcon

    /**
     * Only toggleConditionListState writes this value, and only the collector in
     * updateConditionList reads it.
     */
    private val _conditionExpanded = MutableStateFlow(false)

    init {
        updateConditionList()
    }

    private fun expandSymptomList() {
        try {
            _conditionListLeft.value = leftList
            _conditionListRight.value = rightList
            _conditionListExpandIcon.value = R.drawable.ic_expand_arrow
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    private fun initConditionList() {
        try {
            _conditionListLeft.value = leftListCollapse
            _conditionListRight.value = rightListCollapse
            _conditionListExpandIcon.value = R.drawable.ic_collapse_arrow
        } catch (t: Throwable) {
            Timber.e(t)
        }
    }

    /**
     * A StateFlow hands its current value to a new collector at once, so the collapsed lists are
     * applied right after init. Each toggle changes the value, so each toggle reaches the
     * collector.
     */
    private fun updateConditionList() {
        viewModelScope.launch {
            _conditionExpanded.collectLatest {
                if (it) {
                    expandSymptomList()
                } else {
                    initConditionList()
                }
            }
        }
    }

    fun toggleConditionListState() {
        _conditionExpanded.value = !_conditionExpanded.value
    }
}
