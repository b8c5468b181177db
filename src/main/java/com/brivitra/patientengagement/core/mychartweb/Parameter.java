/*
 * Holds a query parameter's name and value and carries them through a Parcel, so they can be
 * passed in a Bundle or Intent.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A query parameter of a portal web page.
 */
public class Parameter implements Parcelable {

    private final String _name;
    private final String _value;

    public Parameter(String name, String value) {
        _name = name;
        _value = value;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, name then value; changing one order
     * without the other swaps the two.
     */
    protected Parameter(Parcel in) {
        _name = in.readString();
        _value = in.readString();
    }

    public String getName() {
        return _name;
    }

    public String getValue() {
        return _value;
    }

    @Override
    public int describeContents() {
        // Nothing written to the parcel is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_name);
        dest.writeString(_value);
    }

    /**
     * Android uses this to rebuild a Parameter from a Parcel; newArray supplies typed arrays of
     * the given size.
     */
    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel in) {
            return new Parameter(in);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };
}
