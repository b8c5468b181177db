/*
 * Groups a Specialty, a Relationship and a PcpType that Gson fills from the "Specialty",
 * "Relationship" and "PCPType" keys, and parcels them as nested Parcelables in relationship,
 * PcpType, specialty order. writeParcelable records each nested object's class, so readParcelable
 * can rebuild it through that class's CREATOR.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoleInfo implements Parcelable {

    @SerializedName("Specialty")
    private Specialty mSpecialty;

    @SerializedName("Relationship")
    private Relationship mRelationship;

    @SerializedName("PCPType")
    private PcpType mPcpType;

    public RoleInfo(Parcel in) {
        mRelationship = in.readParcelable(Relationship.class.getClassLoader());
        mPcpType = in.readParcelable(PcpType.class.getClassLoader());
        // Specialty is read last because writeToParcel writes it last; a null written by
        // writeParcelable comes back as null, so any of the three getters may return null.
        mSpecialty = in.readParcelable(com.brivitra.patientengagement.core.model.Category.class.getClassLoader());
    }

    @SuppressWarnings("unused")
    public RoleInfo() {
    }

    public PcpType getPcpType() {
        return mPcpType;
    }

    public Relationship getRelationship() {
        return mRelationship;
    }

    public Specialty getSpecialty() {
        return mSpecialty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mRelationship, flags);
        dest.writeParcelable(mPcpType, flags);
        dest.writeParcelable(mSpecialty, flags);
    }

    public static final Parcelable.Creator<RoleInfo> CREATOR = new Parcelable.Creator<RoleInfo>() {
        public RoleInfo createFromParcel(Parcel in) {
            return new RoleInfo(in);
        }

        public RoleInfo[] newArray(int size) {
            return new RoleInfo[size];
        }
    };
}
