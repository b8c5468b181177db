/*
 * Holds one patient-friendly caption, caption type and text for a medication, filled by Gson and
 * carried in a Parcel as three strings in a fixed order.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
/**
 * Model to represent a Patient Friendly Name for a medication
 */
public class PatientFriendlyName implements Parcelable {

    @SerializedName("Caption")
    private String _caption;
    @SerializedName("CaptionType")
    private String _captionType;
    @SerializedName("Text")
    private String _text;

    public static final Creator<PatientFriendlyName> CREATOR = new Creator<PatientFriendlyName>() {
        public PatientFriendlyName createFromParcel(Parcel in) {
            return new PatientFriendlyName(in);
        }

        public PatientFriendlyName[] newArray(int size) {
            return new PatientFriendlyName[size];
        }
    };

    public PatientFriendlyName() {
    }

    public String getCaptionType() {
        return _captionType;
    }

    public String getText() {
        return _text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caption has no getter but still travels through the Parcel, so the write and read
        // order must stay caption, caption type, text.
        dest.writeString(_caption);
        dest.writeString(_captionType);
        dest.writeString(_text);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; null strings come back as
     * null.
     */
    public PatientFriendlyName(Parcel in) {
        _caption = in.readString();
        _captionType = in.readString();
        _text = in.readString();
    }
}
