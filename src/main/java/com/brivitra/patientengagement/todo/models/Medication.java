/*
 * Describes one medication, filled by Gson from JSON and passed between Android components as a
 * Parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order:
 * eight strings, then a one-element boolean array, then the friendly-name list. equals and
 * hashCode use only the ID, so two objects with equal IDs count as the same medication whatever
 * their names.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A model class representing medication information.
 */
@SuppressWarnings("unused")
public class Medication implements Parcelable {
    @SerializedName("CommonBrandName")
    private String _commonBrandName;
    @SerializedName("DosageInfo")
    private String _dosageInfo;
    @SerializedName("ID")
    private String _id;
    @SerializedName("Instructions")
    private String _instructions;
    @SerializedName("IsAnticoagOrder")
    private boolean _anticoagOrder;
    @SerializedName("MdlName")
    private String _mdlName;
    @SerializedName("Name")
    private String _name;
    /**
     * Starts as an empty list so the Parcel constructor has a list for readList to fill.
     */
    @SerializedName("PatientFriendlyName")
    private ArrayList<PatientFriendlyName> _patientFriendlyNames = new ArrayList<>();
    @SerializedName("ProductName")
    private String _productName;
    @SerializedName("ShortName")
    private String _shortName;

    public static final Parcelable.Creator<Medication> CREATOR
            = new Parcelable.Creator<Medication>() {
        public Medication createFromParcel(Parcel in) {
            return new Medication(in);
        }

        public Medication[] newArray(int size) {
            return new Medication[size];
        }
    };

    public String getId() {
        return _id;
    }

    public String getInstructions() {
        return _instructions;
    }

    public String getMdlName() {
        return _mdlName;
    }

    public String getName() { return _name; }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live list, so any change a caller makes shows up in this object.
     */
    public ArrayList getPatientFriendlyNames(){
        return _patientFriendlyNames;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Medication other = (Medication) obj;
        // Two medications with null IDs are equal to each other, and a null ID never equals a
        // non-null one.
        if (_id == null) {
            if (other.getId() != null)
                return false;
        } else if (!_id.equals(other.getId())) {
            return false;
        }
        return true;
    }

    public String getProductName() {
        return _productName;
    }

    public String getShortName() {
        return _shortName;
    }

    public boolean isAnticoagOrder() {
        return _anticoagOrder;
    }

    public Medication() {
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only the ID to stay consistent with equals: a null ID gives 31, otherwise the
        // result is 31 plus the ID's hash.
        result = prime * result + ((_id == null) ? 0 : _id.hashCode());
        return result;
    }

    /**
     * Returns the plain name, which is null when none was supplied.
     */
    public String toString() {
        return this._name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_productName);
        dest.writeString(_commonBrandName);
        dest.writeString(_shortName);
        dest.writeString(_mdlName);
        dest.writeString(_dosageInfo);
        dest.writeString(_instructions);
        dest.writeString(_id);
        dest.writeString(_name);
        // Written as a one-element array, so the reader must pass an array of length one.
        dest.writeBooleanArray(new boolean[]{_anticoagOrder});


        dest.writeList(_patientFriendlyNames);
    }

    public Medication(Parcel in) {
        _productName = in.readString();
        _commonBrandName = in.readString();
        _shortName = in.readString();
        _mdlName = in.readString();
        _dosageInfo = in.readString();
        _instructions = in.readString();
        _id = in.readString();
        _name = in.readString();
        boolean[] anticoag = new boolean[1];
        in.readBooleanArray(anticoag);
        _anticoagOrder = anticoag[0];
        // Uses PatientFriendlyName's class loader so the list items are rebuilt through that
        // class's CREATOR.
        in.readList(_patientFriendlyNames,PatientFriendlyName.class.getClassLoader());
    }


    public String getAlternateName() {
        return _commonBrandName;
    }
}
