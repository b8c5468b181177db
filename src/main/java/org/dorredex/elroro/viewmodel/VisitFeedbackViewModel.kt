/*
 * Collects post-visit feedback (a 0–10 rating, a free-text comment and a follow-up opt-in) and
 * sends whatever was filled in through the injected repository. The rating is stored as its
 * numeric value, but the dropdown lists the scale from 10 down to 0. Both setSelectedScale and the
 * rateInput label function convert with size − 1 − x to move between a list position and a rating.
 * Both submit methods run the shared submitFeedbacks in viewModelScope and log any failure. They
 * then fire their one-shot navigation event from a finally block, so navigation happens whether or
 * not the submission succeeded.
 */
package org.dorredex.elroro.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.elroro.services.virtualvisit.models.VirtualFeedback
import org.dorredex.elroro.R
import org.dorredex.elroro.repo.ElroRoRepository
import org.dorredex.methodistmobile.common.livedata.Event
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class VisitFeedbackViewModel(val app: Application) : AndroidViewModel(app) {
    private val elroRoRepo: ElroRoRepository by inject(ElroRoRepository::class.java)

    private val _goHomeEvent = MutableLiveData<Event<Boolean>>()
    val goHomeEvent: LiveData<Event<Boolean>>
        get() = _goHomeEvent

    private val _goMyChartEvent = MutableLiveData<Event<Boolean>>()
    val goMyChartEvent: LiveData<Event<Boolean>>
        get() = _goMyChartEvent

    // rateInput is used to allow us to use a DropDownInput for rating by using normalized indexes
    // rather than the actual values  (i.e. 10 is Most likely recommend rather than 0)
    private val nullValidation : (rating: Int?) -> String? = { null }
    private val viewValidation: () -> Unit = {}
    /**
     * The label function turns a stored rating back into its display row: rating 10 gives index 0
     * ("10 - …") and rating 3 gives index 7 ("3"). A null or out-of-range rating gives an empty
     * string.
     */
    val rateInput: DropDownInputField<Int> =
        DropDownInputField(nullValidation, viewValidation) { rating: Int? ->
            if (rating == null || scaleList.size -1 - rating !in scaleList.indices) "" else scaleList[scaleList.size -1 - rating]
        }

    val patientComments = MutableLiveData<String>()
    val wantToFollow = MutableLiveData<Boolean>()

    /**
     * Becomes true once the comment reaches 300 characters, so 299 characters gives false and 300
     * gives true.
     */
    val userInputMaxCharError: LiveData<Boolean> = patientComments.map { input ->
        input.length >= 300
    }

    // (10) Extremely likely ... (0) Not at all likely
    val scaleList: List<String>
        get() = listOf(
            "10 - ${app.getString(R.string.extreme_likely)}",
            "9",
            "8",
            "7",
            "6",
            "5",
            "4",
            "3",
            "2",
            "1",
            "0 - ${app.getString(R.string.not_likely)}"
        )

    /**
     * Converts the position selected in the scale list into a rating: position 0 is the
     * highest rating. Positions outside the scale clear the rating.
     */
    fun setSelectedScale(position: Int) {
        // Position 0 gives rating 10 and position 10 gives rating 0, while a position of −1 or 11
        // clears the rating to null.
        val rating = if (position !in scaleList.indices) null else scaleList.size - 1 - position

        rateInput.userInput.value = rating
    }

    private suspend fun submitFeedbacks() {
        // Each answer is added only when present: a null rating is skipped, a blank comment is
        // skipped, and the follow-up entry is sent only when the switch is true.
        val feedbacks = ArrayList<VirtualFeedback>()

        rateInput.userInput.value?.let { rating ->
            feedbacks += VirtualFeedback.RateYourExperience(
                rating = rating,
                questionText = app.getString(R.string.recommend_feedback)
            )
        }

        patientComments.value?.let { comment ->
            if (comment.isNotBlank()) {
                feedbacks += VirtualFeedback.HowWeDid(
                    answer = comment,
                    questionText = app.getString(R.string.how_we_did_feedback)
                )
            }
        }

        wantToFollow.value?.let { switch ->
            if (switch) {
                feedbacks += VirtualFeedback.FollowUpOnExperience(
                    allowFollowUp = true,
                    questionText = app.getString(R.string.like_to_learn)
                )
            }
        }

        // A form with nothing filled in makes no repository call at all.
        if (feedbacks.isNotEmpty()) {
            elroRoRepo.submitFeedback(feedbacks)
        }
    }

    fun submitFeedBackAndGoHome() {
        viewModelScope.launch {
            try {
                // Any Throwable from the submission is logged and swallowed, and the finally block
                // still sets the event, so the user leaves the screen even when the submission
                // fails.
                submitFeedbacks()
            } catch (e: Throwable) {
                Timber.e(e)
            } finally {
                _goHomeEvent.value  = Event(true)
            }
        }
    }
    fun submitFeedbackAndGoMyChart() {
        viewModelScope.launch {
            try {
                // Same flow as submitFeedBackAndGoHome, except that it signals navigation to
                // MyChart.
                submitFeedbacks()
            } catch (e: Throwable) {
                Timber.e(e)
            } finally {
                _goMyChartEvent.value  = Event(true)
            }
        }
    }

}
