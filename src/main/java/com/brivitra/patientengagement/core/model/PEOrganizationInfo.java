/*
 * Holds an organization's id, name, logo address, link status, external flag, link type and last
 * refresh time, filled by Gson from the server's JSON or by the constructors. It answers
 * IOrganizationInfo for pages and items, and it doubles as an image source whose address is the
 * logo. It writes itself to a Parcel and reads itself back in one fixed field order. Payer name
 * and payer logo are not held here, and their getters return null.
 */
package com.brivitra.patientengagement.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Organization information handed to web pages and items, read from the server's JSON or built by callers.
 */
public class PEOrganizationInfo implements IOrganizationInfo, IImageDataSource, Parcelable {

    /**
     * How a linked organization is joined to the patient's own.
     */
    public enum OrganizationLinkType {
        /**
         * These numbers are what getValue returns and what the int link type field stores; the
         * shorter constructors use Unknown, whose value is 0.
         */
        Unknown(0),
        HappyTogether(1),
        Dxr(2);

        private final int _value;

        OrganizationLinkType(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }
    }

    @SerializedName("OrganizationID")
    private String _organizationID;
    @SerializedName("OrganizationName")
    private String _organizationName;
    @SerializedName("LogoUrl")
    private String _logoUrl;
    @SerializedName("LinkStatus")
    private int _linkStatus;
    @SerializedName("IsExternal")
    private boolean _external;
    @SerializedName("OrganizationLinkType")
    private int _organizationLinkType;
    @SerializedName("LastRefreshDate")
    private Date _lastRefreshDate;

    /**
     * Gives empty strings rather than nulls for id, name and logo, with link status 0, not
     * external, link type Unknown and no refresh date.
     */
    public PEOrganizationInfo() {
        this("", "", "", 0, false);
    }

    /**
     * Sets the link type to Unknown's value, 0, and leaves the refresh date null.
     */
    public PEOrganizationInfo(String organizationID, String organizationName, String logoUrl, int linkStatus, boolean external) {
        this(organizationID, organizationName, logoUrl, linkStatus, external, OrganizationLinkType.Unknown.getValue(), null);
    }

    public PEOrganizationInfo(String organizationID, String organizationName, String logoUrl, int linkStatus, boolean external,
                              int organizationLinkType, Date lastRefreshDate) {
        _organizationID = organizationID;
        _organizationName = organizationName;
        _logoUrl = logoUrl;
        _linkStatus = linkStatus;
        _external = external;
        _organizationLinkType = organizationLinkType;
        _lastRefreshDate = lastRefreshDate;
    }

    /**
     * Reads in exactly the order writeToParcel writes. The external flag comes back from a byte,
     * where nonzero means true.
     */
    protected PEOrganizationInfo(Parcel in) {
        _organizationID = in.readString();
        _organizationName = in.readString();
        _logoUrl = in.readString();
        _linkStatus = in.readInt();
        _external = in.readByte() != 0;
        _organizationLinkType = in.readInt();
        // Long.MIN_VALUE marks a missing date, so a null refresh date is still null after the
        // round trip.
        long refresh = in.readLong();
        _lastRefreshDate = refresh == Long.MIN_VALUE ? null : new Date(refresh);
    }

    @Override
    public String getOrganizationID() {
        return _organizationID;
    }

    @Override
    public String getOrganizationName() {
        return _organizationName;
    }

    /**
     * Only the name and the external flag have setters, and they change this instance in place.
     */
    public void setOrganizationName(String organizationName) {
        _organizationName = organizationName;
    }

    @Override
    public String getLogoUrl() {
        return _logoUrl;
    }

    /**
     * The organization's logo.
     */
    @Override
    public String getImageURL() {
        // Returns the logo address, so the same object can be handed to an image loader to fetch
        // the logo.
        return _logoUrl;
    }

    @Override
    public int getLinkStatus() {
        return _linkStatus;
    }

    @Override
    public boolean isExternal() {
        return _external;
    }

    public void setExternal(boolean external) {
        _external = external;
    }

    @Override
    public int getOrganizationLinkType() {
        return _organizationLinkType;
    }

    /**
     * Payer data is not held by this class, so this getter and getPayerLogoData both return null.
     */
    @Override
    public String getPayerName() {
        return null;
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
        dest.writeString(_organizationID);
        dest.writeString(_organizationName);
        dest.writeString(_logoUrl);
        dest.writeInt(_linkStatus);
        dest.writeByte((byte) (_external ? 1 : 0));
        dest.writeInt(_organizationLinkType);
        // A null date is written as Long.MIN_VALUE, which is the value the parcel constructor
        // checks for.
        dest.writeLong(_lastRefreshDate == null ? Long.MIN_VALUE : _lastRefreshDate.getTime());
    }

    public static final Creator<PEOrganizationInfo> CREATOR = new Creator<PEOrganizationInfo>() {
        @Override
        public PEOrganizationInfo createFromParcel(Parcel in) {
            return new PEOrganizationInfo(in);
        }

        @Override
        public PEOrganizationInfo[] newArray(int size) {
            return new PEOrganizationInfo[size];
        }
    };
}
