/*
 * Carries an organization's ID, name and external flag, which are filled by Gson, copied from an
 * IOrganizationInfo, or rebuilt from a Parcel. The Parcel constructor reads the fields in the
 * exact order that writeToParcel writes them.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Basic information about an Organization.
 */
@SuppressWarnings("unused")
public class OrganizationInfo implements Parcelable {

    @SerializedName("OrganizationID")
    private String _organizationID;
    @SerializedName("OrganizationName")
    private String _organizationName;
    @SerializedName("IsExternal")
    private boolean _external;

    public static final Parcelable.Creator<OrganizationInfo> CREATOR =
        new Parcelable.Creator<OrganizationInfo>() {
            public OrganizationInfo createFromParcel(Parcel in) {
                return new OrganizationInfo(in);
            }

            public OrganizationInfo[] newArray(int size) {
                return new OrganizationInfo[size];
            }
        };

    public String getOrganizationId() {
        return _organizationID;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isExternal() {
        return _external;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match OrganizationInfo(Parcel): the name, then a one-element boolean
        // array, then the ID.
        dest.writeString(_organizationName);
        dest.writeBooleanArray(new boolean[]{_external});
        dest.writeString(_organizationID);
    }

    public OrganizationInfo() {
    }

    /**
     * Copies all three values from the given info; a null argument throws when its first getter is
     * called.
     */
    public OrganizationInfo(IOrganizationInfo info) {
        this._external = info.isExternal();
        this._organizationName = info.getOrganizationName();
        this._organizationID = info.getOrganizationID();
    }

    public OrganizationInfo(Parcel in) {
        // Sized to one to match the one-element array that writeToParcel writes; any other length
        // would not match the stored array.
        boolean[] boolarray = new boolean[1];
        _organizationName = in.readString();
        in.readBooleanArray(boolarray);
        _external = boolarray[0];
        _organizationID = in.readString();
    }
}
