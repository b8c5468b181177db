/*
 * Holds one named reason for an encounter. Gson fills it from the "Name" and "IsPrincipal" JSON
 * keys, and it is passed between Android components as a Parcelable. The private Parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EncounterReason implements Parcelable {

    @SerializedName("Name")
    private String _name;
    @SerializedName("IsPrincipal")
    private boolean _principal;

    public String getName() {
        return _name;
    }

    public boolean isPrincipal() {
        return _principal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_name);
        // The boolean is written as one byte, 1 or 0, and the Parcel constructor treats any
        // nonzero byte as true.
        dest.writeByte((byte) (_principal ? 1 : 0));
    }

    private EncounterReason(Parcel in) {
        _name = in.readString();
        _principal = in.readByte() != 0;
    }

    EncounterReason() {
    }

    public static final Parcelable.Creator<EncounterReason> CREATOR = new Parcelable.Creator<EncounterReason>() {
        @Override
        public EncounterReason createFromParcel(Parcel in) {
            return new EncounterReason(in);
        }

        @Override
        public EncounterReason[] newArray(int size) {
            return new EncounterReason[size];
        }
    };
}
