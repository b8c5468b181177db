/*
 * Fixes the three feedback questions with their question and answer ids and types, and parcels
 * each one by its constant name.
 */
package org.elroro.services.virtualvisit.models

import android.os.Parcel
import android.os.Parcelable

enum class FeedbackQuestions(internal val questionId: String, internal val questionType: String, internal val answerId: String, internal val answerType: String, internal val answerText: String = "") : Parcelable {
    RATE_YOUR_EXPERIENCE("rating", "number", "ratingAnswer", "number"),
    HOW_WE_DID("feedback", "string", "feedbackAnswer", "string"),
    FOLLOW_UP_ON_EXPERIENCE("followUp", "boolean", "followUpAnswer", "boolean");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written; createFromParcel maps it back with valueOf, which throws
        // IllegalArgumentException for a name not in this enum, so renaming a constant breaks
        // reading parcels written under the old name.
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<FeedbackQuestions> {

        override fun createFromParcel(inp: Parcel): FeedbackQuestions {
            return FeedbackQuestions.valueOf(inp.readString()!!)
        }

        override fun newArray(size: Int): Array<FeedbackQuestions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackQuestions> = Creator()
    }
}
