/*
 * Visit type holding only a name, which Gson reads from the JSON key Name and which travels
 * through a Parcel as one string.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VisitType implements Parcelable {

    /**
     * Defaults to the empty string until a parsed or parcelled value replaces it.
     */
    @SerializedName("Name")
    private String name = "";

    public VisitType() {}

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Parcelable.Creator<VisitType> CREATOR = new Parcelable.Creator<VisitType>() {
        @Override
        public VisitType createFromParcel(Parcel source) {
            return new VisitType(source);
        }

        @Override
        public VisitType[] newArray(int size) {
            return new VisitType[size];
        }
    };

    public VisitType(Parcel source) {
        // Reads the single string that writeToParcel wrote.
        name = source.readString();
    }

}
