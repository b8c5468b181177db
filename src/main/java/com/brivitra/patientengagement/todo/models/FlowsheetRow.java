/*
 * Holds one flowsheet row as the server sends it, with Gson filling four string fields from their
 * keys. writeToParcel writes them in a fixed order (id, name, unit, threshold), and the protected
 * constructor reads them back in that order. The threshold stays a string here and is never
 * parsed.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A flowsheet row that a to-do task asks the patient to record: its name, unit and the value to
 * reach.
 */
public class FlowsheetRow implements Parcelable {

    @SerializedName("ID")
    private String _id;
    @SerializedName("Name")
    private String _name;
    @SerializedName("Unit")
    private String _unit;
    @SerializedName("Threshold")
    private String _threshold;

    public FlowsheetRow() {
    }

    /**
     * The order must match writeToParcel. All four fields are strings, so a swap would not fail,
     * only mislabel data.
     */
    protected FlowsheetRow(Parcel in) {
        _id = in.readString();
        _name = in.readString();
        _unit = in.readString();
        _threshold = in.readString();
    }

    public String getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public String getUnit() {
        return _unit;
    }

    /**
     * The threshold is returned exactly as sent, so a caller that compares it with a value must
     * parse it itself.
     */
    public String getThreshold() {
        return _threshold;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(_name);
        dest.writeString(_unit);
        dest.writeString(_threshold);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild rows from a Parcel. newArray only
     * allocates an array of null slots.
     */
    public static final Creator<FlowsheetRow> CREATOR = new Creator<FlowsheetRow>() {
        @Override
        public FlowsheetRow createFromParcel(Parcel in) {
            return new FlowsheetRow(in);
        }

        @Override
        public FlowsheetRow[] newArray(int size) {
            return new FlowsheetRow[size];
        }
    };
}
