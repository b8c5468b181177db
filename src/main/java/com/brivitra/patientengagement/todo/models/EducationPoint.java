/*
 * Holds one education point as the server sends it, with Gson filling the three fields from their
 * keys. The Parcel constructor and writeToParcel move the same fields in the same order (id,
 * title, status) so the object can travel in a Bundle. The status is kept as the raw server number
 * and turned into a Status only when read.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An education point that a to-do task asks the patient to read, and how the patient answered it
 * (understood it, or has questions).
 */
public class EducationPoint implements Parcelable {

    /** The patient's answer to an education point; the value is the server's status number. */
    public enum Status {
        GENERIC(0),
        UNDERSTAND(1),
        QUESTIONS(2);

        private final int _value;

        Status(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }

        /**
         * Scans the constants in declaration order. An unknown number such as 7 falls back to
         * GENERIC instead of throwing, so a status the app does not know reads as generic.
         */
        public static Status fromValue(int value) {
            for (Status status : values()) {
                if (status._value == value) {
                    return status;
                }
            }
            return GENERIC;
        }
    }

    @SerializedName("ID")
    private String _id;
    @SerializedName("Title")
    private String _title;
    @SerializedName("Status")
    private int _status;

    public EducationPoint() {
    }

    /**
     * Reads must follow writeToParcel exactly (string, string, int). Reordering either side shifts
     * every later field.
     */
    protected EducationPoint(Parcel in) {
        _id = in.readString();
        _title = in.readString();
        _status = in.readInt();
    }

    public String getId() {
        return _id;
    }

    public String getTitle() {
        return _title;
    }

    /**
     * Converted on each call, so a stored 2 gives QUESTIONS and a missing status (0) gives
     * GENERIC.
     */
    public Status getStatus() {
        return Status.fromValue(_status);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(_title);
        dest.writeInt(_status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EducationPoint> CREATOR = new Creator<EducationPoint>() {
        @Override
        public EducationPoint createFromParcel(Parcel in) {
            return new EducationPoint(in);
        }

        @Override
        public EducationPoint[] newArray(int size) {
            return new EducationPoint[size];
        }
    };
}
