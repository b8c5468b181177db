/*
 * Records, for one organization, where the next incremental fetch of items should resume and
 * whether that organization has nothing left to load. Gson fills the three fields from the keys in
 * the annotations. The Parcelable half lets an instance be carried in a Bundle or Intent by
 * writing the nested organization, the next ID and the done flag in that order.
 */
package com.brivitra.patientengagement.testresults.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IncrementalLoadingTracker implements Parcelable {

    @SerializedName("Organization")
    private final OrganizationInfo _orgInfo;
    @SerializedName("NextItemID")
    private final String _nextItemID;
    @SerializedName("Done")
    private final boolean _done;

    public IncrementalLoadingTracker(OrganizationInfo orgInfo, String nextItemID, boolean done) {
        _orgInfo = orgInfo;
        _nextItemID = nextItemID;
        _done = done;
    }

    public String getNextItemID() {
        return _nextItemID;
    }

    public OrganizationInfo getOrganization(){
        return _orgInfo;
    }

    public boolean isDone() {
        return _done;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(_orgInfo, flags);
        dest.writeString(_nextItemID);
        // The flag is stored as the string TRUE or FALSE, and the reader compares against TRUE, so
        // any other value comes back false.
        dest.writeString(_done ? "TRUE" : "FALSE");
    }

    public static final Creator<IncrementalLoadingTracker> CREATOR = new Creator<IncrementalLoadingTracker>() {
        @Override
        public IncrementalLoadingTracker createFromParcel(Parcel in) {
            return new IncrementalLoadingTracker(in);
        }

        @Override
        public IncrementalLoadingTracker[] newArray(int size) {
            return new IncrementalLoadingTracker[size];
        }
    };

    /**
     * Reads in the same order writeToParcel wrote, and the class loader lets the nested
     * OrganizationInfo be rebuilt.
     */
    private IncrementalLoadingTracker(Parcel in) {
        _orgInfo = in.readParcelable(OrganizationInfo.class.getClassLoader());
        _nextItemID = in.readString();
        _done = "TRUE".equals(in.readString());
    }
}
