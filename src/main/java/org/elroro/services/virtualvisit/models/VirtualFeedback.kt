/*
 * Models the answers to a fixed set of feedback questions as a sealed family, where each subclass
 * pins its FeedbackQuestions value and a default question text and turns its typed answer into the
 * shared string answer. Callers check an instance with validate, which returns an error object
 * when it is invalid and null when it can be used.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import org.elroro.services.virtualvisit.errors.InvalidFeedbackObjectError

/**
 * The answer is open so that HowWeDid can override it with its own text; other subclasses pass a
 * string form of their value, so rating 7 becomes "7" and allowFollowUp true becomes "true".
 */
sealed class VirtualFeedback(
    val question: FeedbackQuestions,
    open val questionText: String,
    open val answer: String
) {
    abstract fun validate():InvalidFeedbackObjectError?

    @Parcelize
    class RateYourExperience(
        val rating: Int,
        override val questionText: String = "On a scale of 0-10, how likely are you to recommend Harbor Health Online to a friend or family? 0 - not likely at all, 10 - extremely likely"
    ) : VirtualFeedback(FeedbackQuestions.RATE_YOUR_EXPERIENCE, questionText, rating.toString()),
        Parcelable {
        // This is excluded from the parcel and rebuilt whenever the object is created. The range
        // is inclusive, so 0 and 10 pass and 11 or -1 fails.
        @IgnoredOnParcel
        private val range = 0..10

        override fun validate():InvalidFeedbackObjectError? {
            when {
                (!range.contains(this.rating)) -> return InvalidFeedbackObjectError()
                (this.questionText.isEmpty()) -> return InvalidFeedbackObjectError()
                else -> return null
            }
        }
    }

    @Parcelize
    class HowWeDid(
        override val answer: String,
        override val questionText: String = "In your own words, tell us how we did"
    ) : VirtualFeedback(FeedbackQuestions.HOW_WE_DID, questionText, answer), Parcelable {
        /**
         * isEmpty checks only the length, so an answer made only of spaces still passes.
         */
        override fun validate():InvalidFeedbackObjectError? {
            when {
                (this.answer.isEmpty()) -> return InvalidFeedbackObjectError()
                (this.questionText.isEmpty()) -> return InvalidFeedbackObjectError()
                else -> return null
            }
        }
    }

    @Parcelize
    class FollowUpOnExperience(
        val allowFollowUp: Boolean,
        override val questionText: String = "May we contact you to follow-up on your experience?"
    ) : VirtualFeedback(FeedbackQuestions.FOLLOW_UP_ON_EXPERIENCE, questionText, allowFollowUp.toString()), Parcelable {
        /**
         * A Boolean answer has no invalid value, so only the question text is checked.
         */
        override fun validate() : InvalidFeedbackObjectError?{
            when {
                (this.questionText.isEmpty()) -> return InvalidFeedbackObjectError()
                else -> return null
            }
        }
    }
}
