/*
 * Holds a relationship entry that Gson fills from the "Value", "Name" and "Abbreviation" keys,
 * exposes only the name through getTitle, and parcels its three strings in value, title,
 * abbreviation order.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Relationship implements Parcelable {
    @SerializedName("Value")
    private String value;

    @SerializedName("Name")
    private String title;

    @SerializedName("Abbreviation")
    private String abbr;

    public Relationship(){}

    /**
     * The read order must mirror writeToParcel, and the no-arg constructor leaves every field
     * null, so getTitle can return null.
     */
    public Relationship(Parcel in) {
        value = in.readString();
        title = in.readString();
        abbr = in.readString();
    }

    public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel in) {
            return new Relationship(in);
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(title);
        dest.writeString(abbr);
    }
}
