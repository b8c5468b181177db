/*
 * Describes one organization that a patient's data comes from: its name, external flag, ID, logo
 * address, link type and last refresh date. It is filled by Gson or by hand through the four-value
 * constructor. It serves as an IOrganizationInfo and converts to the shared PEOrganizationInfo,
 * supplying fixed values where it keeps no data of its own. Its Parcel form writes six values in a
 * fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.brivitra.patientengagement.testresults.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.IOrganizationInfo;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OrganizationInfo implements Parcelable, IOrganizationInfo {
    @SerializedName("OrganizationName")
    private final String _organizationName;
    @SerializedName("IsExternal")
    private final boolean _external;
    @SerializedName("OrganizationID")
    private final String _organizationID;
    @SerializedName("LogoUrl")
    private final String _logoUrl;
    @SerializedName("OrganizationLinkType")
    private final int _organizationLinkType;
    @SerializedName("LastRefreshDate")
    private final Date _lastRefreshDate;

    /**
     * Link type starts at 0 and the refresh date at null, so only JSON or a parcel can give them
     * other values.
     */
    public OrganizationInfo(boolean external, String organizationName, String organizationID, String logoUrl) {
        _external = external;
        _organizationName = organizationName;
        _organizationID = organizationID;
        _logoUrl = logoUrl;
        _organizationLinkType = 0;
        _lastRefreshDate = null;
    }

    public PEOrganizationInfo toPEOrganizationInfo(){
        // Link status comes from getLinkStatus, which is always 0 here.
        return new PEOrganizationInfo(_organizationID, _organizationName, _logoUrl, getLinkStatus(), _external, _organizationLinkType, _lastRefreshDate);
    }

    @Override
    public String getOrganizationName() {
        return _organizationName;
    }

    @Override
    public boolean isExternal() {
        return _external;
    }

    @Override
    public String getOrganizationID() {
        return _organizationID;
    }

    @Override
    public String getLogoUrl() {
        return _logoUrl;
    }

    @Override
    public int getOrganizationLinkType() {
        return _organizationLinkType;
    }

    @Override
    public String getPayerName() {
        return null;
    }

    @Override
    public int getLinkStatus() {
        return 0;
    }

    @Override
    public Date getLastRefreshDate() {
        return _lastRefreshDate;
    }

    @Override
    public byte[] getPayerLogoData() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_organizationName);
        dest.writeString(_external ? "TRUE" : "FALSE");
        dest.writeString(_organizationID);
        dest.writeString(_logoUrl);
        dest.writeInt(_organizationLinkType);
        // A null date is written as the sentinel -1 so that a primitive long can carry it, and the
        // Parcel constructor turns -1 back into null.
        dest.writeLong(_lastRefreshDate == null ? -1 : _lastRefreshDate.getTime());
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

    /**
     * Field reads must stay in the exact order that writeToParcel uses, since a Parcel has no
     * keys. The external flag is true only for the string TRUE.
     */
    public OrganizationInfo(Parcel in) {
        _organizationName = in.readString();
        _external = "TRUE".equals(in.readString());
        _organizationID = in.readString();
        _logoUrl = in.readString();
        _organizationLinkType = in.readInt();
        long lastRefreshDate = in.readLong();
       _lastRefreshDate = lastRefreshDate !=-1 ? new Date(lastRefreshDate) : null;
    }
}
