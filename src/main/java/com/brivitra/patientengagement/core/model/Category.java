/*
 * Holds a server category's number and display name, filled by Gson from the Value and Name keys.
 * It is carried across Parcel boundaries by writing and reading both fields.
 */
package com.brivitra.patientengagement.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A category value as the server sends it: its number and its display name.
 */
public class Category implements Parcelable {
    @SerializedName("Value")
    private int _value;
    @SerializedName("Name")
    private String _name;

    public Category() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, the int before the string. Changing
     * one order without the other mixes up the values.
     */
    protected Category(Parcel in) {
        _value = in.readInt();
        _name = in.readString();
    }

    public int getValue() {
        return _value;
    }

    public void setValue(int value) {
        _value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_value);
        dest.writeString(_name);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
