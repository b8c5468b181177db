/*
 * Backs the visit-reason intake screen by keeping a set of Reasons the user can check, plus a
 * free-text reason, and copying both to the visit session service. On creation, if the session
 * holds no reasons, it waits for the feature flag service to report ready and fills the set from a
 * JSON array flag. It falls back to a fixed default set when that array is empty or cannot be
 * parsed. refreshSession and saveSession move state between the session and the screen, and
 * validated reports whether the user has picked or typed anything.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.dorredex.methodistmobile.common.launchDarkly.FeatureFlagService
import org.dorredex.methodistmobile.common.livedata.CombinedLiveData
import org.dorredex.methodistmobile.common.livedata.Event
import org.json.JSONArray
import org.koin.java.KoinJavaComponent.get
import timber.log.Timber

class VisitReasonViewModel(app: Application) :
    IntakeViewModelBase(app) {
    private fun addReason(reason: String) {
        reasonList.add(Reasons(reason))
    }

    private fun saveReasonList() {
        // Stores copies rather than the set's own entries, so later isChecked toggles here reach
        // the session only on the next save.
        val reasons = reasonList.map { it.copy() }
        visitSessionService.reasonList = reasons
    }

    override fun refreshSession() {
        //user manually typed string reason for visit
        if (visitSessionService.reasonForVisit.isNotEmpty()) {
            userInputReasonString.value = visitSessionService.reasonForVisit
        }

        // A stored list replaces the current set entirely, while a null or empty one leaves the
        // set and both LiveData values untouched.
        if (!visitSessionService.reasonList.isNullOrEmpty()) {
            reasonList.clear()
            reasonList.addAll(visitSessionService.reasonList!!.map { it.copy() })
            reasonListLiveData.value = reasonList
            listReadyEvent.value = Event(reasonList)
        }
    }

    override fun saveSession() {
        //user manual typed string reason for visit
        userInputReasonString.value?.let {
            visitSessionService.setReasonForVisit(it)
        }

        saveReasonList()
    }

    // takes at most the first 10 reasons of the flag value
    private fun setReasonListFromLD(jsonArray: JSONArray) {
        for (index in 0 until jsonArray.length()) {
            // Stops at index 10, so a 12-entry array adds entries 0 to 9, appended to whatever the
            // set already holds.
            if (index >= 10) break
            addReason(jsonArray.getString(index))
        }

        listReadyEvent.value = Event(reasonList)
        saveReasonList()
    }

    fun selectedReason(
            text: String,
            isChecked: Boolean
    ) {
        // Matches on exact reason text, and an unknown text changes nothing but the set is still
        // re-posted to reasonListLiveData.
        val found = reasonList.find { it.reason == text }
        found?.isChecked = isChecked
        reasonListLiveData.value = reasonList
    }

    fun setDefaultReasons() {
        val tempList = mutableSetOf(
                Reasons("Cold/flu"),
                Reasons("Cough"),
                Reasons("Fever"),
                Reasons("Nausea/vomiting"),
                Reasons("Sinus Infection"),
                Reasons("Sore throat"),
                Reasons("Pink eye")
        )
        // Swaps in the seven defaults as a new set, dropping any earlier entries, then announces
        // and saves them.
        reasonList = tempList
        listReadyEvent.value = Event(reasonList)
        saveReasonList()
    }

    private val _navigateToPayment = MutableLiveData<Event<Boolean>>()
    val navigateToPayment: LiveData<Event<Boolean>>
        get() = _navigateToPayment

    fun continueButtonClick() {
        // In edit mode the choices go through saveAndGoToConfirmation, and otherwise the screen is
        // told to move on to payment.
        if (launchEditMode.value == true) {
            saveAndGoToConfirmation()
        } else {
            _navigateToPayment.value = Event(true)
        }
    }

    fun onPause() {
        // Edit mode skips this automatic save on pause.
        if (launchEditMode.value != true) {
            saveSession()
        }
    }

    val reasonListLiveData = MutableLiveData<Set<Reasons>>(mutableSetOf())
    val listReadyEvent = MutableLiveData<Event<Set<Reasons>>>()
    private var reasonList = mutableSetOf<Reasons>()
    var userInputReasonString = MutableLiveData("")
    /**
     * True from 300 characters up, so 299 gives false and 300 gives true.
     */
    val userInputMaxCharError: LiveData<Boolean> = userInputReasonString.map { it.length >= 300 }

    /**
     * True when at least one reason is checked or the typed text has a non-whitespace character,
     * so no checks and only spaces give false.
     */
    val validated: MutableLiveData<Boolean> = CombinedLiveData(reasonListLiveData, userInputReasonString, true, true) { reason, input ->
        reason?.filter { it.isChecked }?.isNotEmpty() ?: false || !input.isNullOrBlank()
    }

    private val featureFlagService: FeatureFlagService = get(FeatureFlagService::class.java)

    private val elroro_visit_reason = "elroro_visit_reason"

    init {
        //get reasonlist from session service
        val reasonsElroro = visitSessionService.reasonList

        // Only a session without saved reasons triggers the flag lookup.
        if(reasonsElroro.isNullOrEmpty()){
            //observe launch darkly in the viewModelScope
            viewModelScope.launch {
                // Every true emission reloads the flag, and false emissions are ignored.
                featureFlagService.observeReady().collect {
                    if (it) {
                        val visitReason  = featureFlagService.getStringFlag(elroro_visit_reason, "")
                        Timber.d("launch darkly $elroro_visit_reason : \n $visitReason")
                        try {
                            val jsonArray = JSONArray(visitReason)
                            // An empty array and any parse error below both end in the default
                            // reasons.
                            if (jsonArray.length() == 0) setDefaultReasons() else setReasonListFromLD(jsonArray)
                        } catch (e: Exception) {
                            Timber.e(e)
                            //load default reason list
                            setDefaultReasons()
                        }

                    }
                }
            }
        }
    }

}
