/*
 * Holds a PcpType entry that Gson fills from the "PCPGeneral", "Name" and "Value" JSON keys, and
 * sends its three strings through an Android Parcel in one fixed order.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PcpType implements Parcelable {
    @SerializedName("PCPGeneral")
    private String mPcpGeneral;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Value")
    private String mValue;

    /**
     * Starts every field as an empty string, so a Gson-built object whose JSON lacks a key still
     * returns a non-null value from the getters.
     */
    public PcpType() {
        mPcpGeneral = "";
        mName = "";
        mValue = "";
    }

    /**
     * Reads the strings in the order writeToParcel writes them; changing one order without the
     * other would swap fields.
     */
    public PcpType(Parcel in) {
        mPcpGeneral = in.readString();
        mName = in.readString();
        mValue = in.readString();
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPcpGeneral);
        dest.writeString(mName);
        dest.writeString(mValue);
    }

    public static final Parcelable.Creator<PcpType> CREATOR = new Parcelable.Creator<PcpType>() {
        public PcpType createFromParcel(Parcel in) {
            return new PcpType(in);
        }

        public PcpType[] newArray(int size) {
            return new PcpType[size];
        }
    };
}
