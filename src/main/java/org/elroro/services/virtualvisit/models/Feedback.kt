/*
 * Holds one feedback question's id, type and text with its answers, mapped to JSON by Jackson and
 * passed between Android components as a Parcelable. writeToParcel writes the three strings, then
 * an answer count and each answer. Creator.createFromParcel must read them back in that same
 * order, using the count to know how many Answer entries follow.
 */
package org.elroro.services.virtualvisit.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

data class Feedback(@JsonProperty("id")  var id: String?,
                    @JsonProperty("type") var type: String?,
                    @JsonProperty("text") var text: String?,
                    @JsonProperty("answers") val answers: MutableList<Answer> = mutableListOf())
    : Parcelable {

    /**
     * Skips an answer already in the list by Answer's equals, so adding an equal answer twice
     * keeps a single copy.
     */
    fun addAnswer(answer: Answer) {
        if (!answers.contains(answer)) {
            answers.add(answer)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.type)
        parcel.writeString(this.text)
        // Answers are written as a count followed by each entry
        parcel.writeInt(this.answers.size)
        this.answers.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Feedback> {

        override fun createFromParcel(parcel: Parcel): Feedback {
            val id = parcel.readString()
            val type = parcel.readString()
            val text = parcel.readString()
            val size = parcel.readInt()
            // Sized from the count written by writeToParcel; repeat(size) then reads exactly that
            // many answers, so a count of 0 gives an empty list.
            val answers = ArrayList<Answer>(size)
            repeat(size) {
                answers.add(parcelableCreator<Answer>().createFromParcel(parcel))
            }
            return Feedback(id, type, text, answers)
        }

        override fun newArray(size: Int): Array<Feedback?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feedback> = Creator()
    }

}
