/*
 * Question-and-answer pair that Jackson builds from the "question" and "answer" JSON fields. It
 * skips a "stability" field and any unknown field, and it also moves between Android components as
 * a Parcelable.
 */
package org.elroro.services.models

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(value = ["stability"], ignoreUnknown = true)
data class PatientQuestion(@param:JsonProperty("question") val question: String,
                      @param:JsonProperty("answer") val answer: String) :
    Parcelable {
	/**
	 * Reads both strings in the order writeToParcel writes them; a null for either one fails the
	 * non-null assertion.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(question)
		parcel.writeString(answer)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PatientQuestion> {
		override fun createFromParcel(parcel: Parcel): PatientQuestion {
			return PatientQuestion(parcel)
		}

		override fun newArray(size: Int): Array<PatientQuestion?> {
			return arrayOfNulls(size)
		}
	}
}
