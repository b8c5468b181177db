/*
 * Wraps one page of a test result list response: the results, a per-organization
 * IncrementalLoadingTracker array for loading more, a next-page link and a visibility string, all
 * filled by Gson. Through IH2GEnabledWebResponse it also carries which organizations failed and
 * whether one has a refreshable link. Those two values are held in fields without a SerializedName
 * key and are set through the interface setters. Only the four annotated fields go into a Parcel,
 * written as two typed arrays and two strings in the order the Parcel constructor reads them.
 */
package com.brivitra.patientengagement.testresults.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.webservice.IH2GEnabledWebResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestResultListResponse implements Parcelable, IH2GEnabledWebResponse<PEOrganizationInfo> {

    @SerializedName("TestList")
    private final TestResult[] _testResults;
    @SerializedName("nextLabMap")
    private final IncrementalLoadingTracker[] _nextLabMap;
    @SerializedName("NextLabLink")
    private final String _nextLabLink;
    @SerializedName("ResultVisibility")
    private final String _resultVisibility;

    private boolean refreshableOrganizationLink = false;
    /**
     * A raw List to match the interface, which stays null until setFailedOrgs is called.
     */
    private List failedOrgs;

    /**
     * Reads back only what writeToParcel wrote, so after a round trip the failed organizations are
     * null and the refreshable flag is false. A null array written with writeTypedArray comes back
     * null from createTypedArray.
     */
    private TestResultListResponse(Parcel in) {
        _testResults = in.createTypedArray(TestResult.CREATOR);
        _nextLabMap = in.createTypedArray(IncrementalLoadingTracker.CREATOR);
        _nextLabLink = in.readString();
        _resultVisibility = in.readString();
    }

    public TestResultListResponse(TestResult[] results, IncrementalLoadingTracker[] nextLabmap, String nextLabLink, String resultVisibility){
        _testResults = results;
        _nextLabMap = nextLabmap;
        _nextLabLink = nextLabLink;
        _resultVisibility = resultVisibility;
    }

    public String getNextLabLink() {
        return _nextLabLink;
    }

    public IncrementalLoadingTracker[] getNextLabMap(){
        return _nextLabMap;
    }

    public TestResult[] getTestResults() {
        return _testResults;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public List getFailedOrgs() {
        return failedOrgs;
    }

    @Override
    public boolean hasRefreshableOrganizationLink() {
        return refreshableOrganizationLink;
    }

    @Override
    public void setFailedOrgs(List failedOrgs){
        this.failedOrgs = failedOrgs;
    }

    @Override
    public void setHasRefreshableOrganizationLink(boolean hasRefreshableOrganizationLink) {
        refreshableOrganizationLink = hasRefreshableOrganizationLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(_testResults, flags);
        dest.writeTypedArray(_nextLabMap, flags);
        dest.writeString(_nextLabLink);
        dest.writeString(_resultVisibility);
    }

    public static final Creator<TestResultListResponse> CREATOR = new Creator<TestResultListResponse>() {
        @Override
        public TestResultListResponse createFromParcel(Parcel in) {
            return new TestResultListResponse(in);
        }

        @Override
        public TestResultListResponse[] newArray(int size) {
            return new TestResultListResponse[size];
        }
    };
}
