package com.brivitra.patientengagement.careteam.models;

import android.os.Parcel;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;

/**
 * An organization a care team provider belongs to, as the care team web service sends it.
 */
public class OrganizationInfo extends PEOrganizationInfo {

    public OrganizationInfo() {
        super();
    }

    protected OrganizationInfo(Parcel in) {
        super(in);
    }

    public static final Creator<OrganizationInfo> CREATOR = new Creator<OrganizationInfo>() {
        @Override
        public OrganizationInfo createFromParcel(Parcel in) {
            return new OrganizationInfo(in);
        }

        @Override
        public OrganizationInfo[] newArray(int size) {
            return new OrganizationInfo[size];
        }
    };
}
