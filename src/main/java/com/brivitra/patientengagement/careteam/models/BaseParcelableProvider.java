/*
 * Holds the provider fields shared by subclasses, filled through the SerializedName keys or
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor handle the six fields in the
 * same order, and a subclass appends its own fields after calling super. The getters replace null
 * strings with empty ones, and getOrganization falls back to a new empty OrganizationInfo.
 */
package com.brivitra.patientengagement.careteam.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.images.IProviderImageDataSource;
import com.google.gson.annotations.SerializedName;

public abstract class BaseParcelableProvider implements IProviderImageDataSource, Parcelable {

    // Basic Provider Details
    @SerializedName("orgInfo")
    private OrganizationInfo[] _organizations;

    @SerializedName("ObjectID")
    private String _id;

    @SerializedName("Name")
    private String _name;

    // Image Details
    @SerializedName("HasPhotoOnBlob")
    private final boolean _hasImageOnBlob;

    @SerializedName("PhotoURL")
    private final String _photoURL;

    @SerializedName("WebPageUrl")
    private final String _webPageUrl;

    // Constructors
    BaseParcelableProvider() {
        // The final image fields must be assigned in every constructor; here they default to no
        // blob image and no URLs.
        super();

        _hasImageOnBlob = false;
        _photoURL = null;
        _webPageUrl = null;
    }

    public void setProviderId(String id) {
        _id = id;
    }

    public void setOrganizations(OrganizationInfo[] organizationInfos) {
        _organizations = organizationInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the Parcel constructor exactly, because Parcel values are read
        // back by position.
        out.writeTypedArray(_organizations, flags);
        out.writeString(_id);
        out.writeString(_name);
        out.writeByte((byte) (_hasImageOnBlob ? 1 : 0));
        out.writeString(_photoURL);
        out.writeString(_webPageUrl);
    }

    BaseParcelableProvider(Parcel in) {
        super();

        _organizations = in.createTypedArray(OrganizationInfo.CREATOR);
        _id = in.readString();
        _name = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false.
        _hasImageOnBlob = in.readByte() != 0;
        _photoURL = in.readString();
        _webPageUrl = in.readString();
    }

    // Copy Constructor
    BaseParcelableProvider(BaseParcelableProvider copy) {
        super();

        // The organizations array is shared with the source object, not duplicated.
        this._organizations = copy._organizations;
        this._id = copy._id;
        this._name = copy._name;
        this._hasImageOnBlob = copy._hasImageOnBlob;
        this._photoURL = copy._photoURL;
        this._webPageUrl = copy._webPageUrl;
    }

    // Getters
    public OrganizationInfo[] getOrganizations() {
        return _organizations;
    }

    /**
     * @return - the first OrgInfo in _organizations, if it exists, otherwise an empty OrgInfo
     */
    @Override
    public OrganizationInfo getOrganization(){
        // A null array, an empty array or a null first entry each yield a new empty
        // OrganizationInfo, so this getter never returns null.
        if (_organizations != null && _organizations.length>0 && _organizations[0] != null){
            return _organizations[0];
        }
        else{
            return new OrganizationInfo();
        }
    }

    public String getWebPageUrl() {
        return _webPageUrl != null ? _webPageUrl : "";
    }

    @Override
    public String getImageURL() {
        return _photoURL != null ? _photoURL : "";
    }

    /**
     * Getter for the name of the provider.
     * @return The name of the provider
     */
    public String getName() {
        return _name != null ? _name : "";
    }

    @Override
    public String getProviderID() {
        // Surrounding whitespace is trimmed, so an ID of " 123 " becomes "123".
        return _id != null ? _id.trim() : "";
    }

    @Override
    public boolean hasImageOnBlob() {
        return _hasImageOnBlob;
    }
}
