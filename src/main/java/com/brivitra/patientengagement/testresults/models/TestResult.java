/*
 * Holds one test result shown to a patient: its identity, name, ordering clinician, status, result
 * date, type, abnormal and read flags, a preview with the provider's photo details, and the
 * organization it came from. Gson fills it from the JSON keys in the annotations. Through
 * IProviderImageDataSource it hands the provider photo URL, provider ID and blob flag to
 * image-loading code. The read flag, result type and result date are not final, and only read has
 * a setter. The Parcel support writes seventeen values in a fixed order, and the private Parcel
 * constructor reads them back in that order, nesting the OrganizationInfo as a Parcelable.
 */
package com.brivitra.patientengagement.testresults.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.images.IProviderImageDataSource;
import com.brivitra.patientengagement.core.model.AdjustedLocalDate;
import com.brivitra.patientengagement.core.ui.UnreadIndicatorView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TestResult implements Parcelable, IProviderImageDataSource {
    @SerializedName("ObjectID")
    private final String _objectId;
    @SerializedName("Name")
    private final String _name;
    @SerializedName("DAT")
    private final String _dat;
    @SerializedName("OrderedBy")
    private final String _orderedBy;
    @SerializedName("Status")
    private final String _status;
    @SerializedName("IsAbnormal")
    private final boolean _isAbnormal;
    @SerializedName("IsResultTimeNull")
    private final boolean _isResultTimeNull;
    @SerializedName("Read")
    private boolean _read;
    @SerializedName("ResultType")
    private ResultType _resultType = ResultType.UNKNOWN;
    /**
     * Boxed, unlike the other flags. hasImageOnBlob and writeToParcel unbox it, so it must be
     * non-null by the time either one runs.
     */
    @SerializedName("HasPreviewProviderPhotoOnBlob")
    private final Boolean _hasPreviewProviderPhotoOnBlob;
    @SerializedName("HideDetails")
    private final boolean _hideDetails;

    @SerializedName("ResultDate")
    private AdjustedLocalDate _resultDate;
    @SerializedName("PreviewBody")
    private final String _previewBody;
    @SerializedName("PreviewName")
    private final String _previewName;
    @SerializedName("PreviewProviderPhotoURL")
    private final String _previewProviderPhotoURL;
    @SerializedName("PreviewProviderID")
    private final String _previewProviderId;
    @SerializedName("Organization")
    private final OrganizationInfo _organization;


    /**
     * The Boolean parameters read, isAbnormal, resultIsTimeNull and hideDetails are unboxed into
     * primitive fields, so none of them may be null; hasPreviewProviderPhotoOnBlob stays boxed.
     * The raw date is wrapped in an AdjustedLocalDate.
     */
    public TestResult(String objectId,
                      String name,
                      String dat,
                      String orderedBy,
                      String status,
                      Boolean read,
                      Date resultDate,
                      Boolean isAbnormal,
                      ResultType resultType,
                      Boolean resultIsTimeNull,
                      String previewBody,
                      String previewProviderPhotoURL,
                      Boolean hasPreviewProviderPhotoOnBlob,
                      String previewName,
                      String previewProviderId,
                      OrganizationInfo organization,
                      Boolean hideDetails) {
        _objectId = objectId;
        _name = name;
        _dat = dat;
        _orderedBy = orderedBy;
        _status = status;
        _read = read;
        _resultDate = new AdjustedLocalDate(resultDate);
        _isAbnormal = isAbnormal;
        _resultType = resultType;
        _isResultTimeNull = resultIsTimeNull;
        _previewBody = previewBody;
        _previewProviderPhotoURL = previewProviderPhotoURL;
        _hasPreviewProviderPhotoOnBlob = hasPreviewProviderPhotoOnBlob;
        _previewName = previewName;
        _previewProviderId = previewProviderId;
        _organization = organization;
        _hideDetails = hideDetails;
    }

    /**
     * Returns the AdjustedLocalDate itself as a Date, which is null when a parcel carried an empty
     * date string.
     */
    public Date getResultDate() {
        return _resultDate;
    }

    public Boolean getRead() {
        return _read;
    }

    public void setRead(boolean read){
        _read = read;
    }

    public Boolean isAbnormal() {
        return _isAbnormal;
    }

    public ResultType getResultType() {
        return _resultType;
    }

    public String getName() {
        return _name;
    }

    public String getObjectId() {
        return _objectId;
    }

    public String getOrderedBy() {
        return _orderedBy;
    }

    @Override
    public OrganizationInfo getOrganization(){
        return _organization;
    }

    public String getPreviewBody() {
        return _previewBody;
    }

    @Override
    public String getImageURL() {
        return _previewProviderPhotoURL;
    }

    @Override
    public String getProviderID() {
        return _previewProviderId;
    }

    @Override
    public boolean hasImageOnBlob() {
        return _hasPreviewProviderPhotoOnBlob;
    }

    @Override
    public boolean isProviderIdEncrypted() {
        return false;
    }

    public String getPreviewName() {
        return _previewName;
    }

    public boolean isHideDetails() {
        return _hideDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_objectId);
        dest.writeString(_name);
        dest.writeString(_dat);
        dest.writeString(_orderedBy);
        dest.writeString(_status);
        dest.writeString(_isAbnormal ? "TRUE" : "FALSE");
        // The enum goes through Java serialization rather than its JSON code, and it is read back
        // with a cast.
        dest.writeSerializable(_resultType);
        dest.writeString(_isResultTimeNull ? "TRUE" : "FALSE");
        dest.writeString(_read ? "TRUE" : "FALSE");
        dest.writeString(_hasPreviewProviderPhotoOnBlob ? "TRUE" : "FALSE");
        dest.writeString(_hideDetails ? "TRUE" : "FALSE");
        // The date travels as its millisecond count in text, so 1500 becomes the string 1500. A
        // null date becomes the empty string, which the reader skips, leaving the field null.
        dest.writeString(_resultDate != null ? "" + _resultDate.getTime(): "");
        dest.writeString(_previewBody);
        dest.writeString(_previewName);
        dest.writeString(_previewProviderPhotoURL);
        dest.writeString(_previewProviderId);
        dest.writeParcelable(_organization, flags);
    }

    public static final Creator<TestResult> CREATOR = new Creator<TestResult>() {
        @Override
        public TestResult createFromParcel(Parcel in) {
            return new TestResult(in);
        }

        @Override
        public TestResult[] newArray(int size) {
            return new TestResult[size];
        }
    };

    /**
     * Each read must line up with the matching write in writeToParcel, because moving or adding a
     * value on only one side shifts every later field. Flags are true only when the string equals
     * TRUE.
     */
    private TestResult(Parcel in) {
        _objectId = in.readString();
        _name =  in.readString();
        _dat =  in.readString();
        _orderedBy =  in.readString();
        _status = in.readString();
        _isAbnormal = "TRUE".equals(in.readString());
        _resultType = (ResultType) in.readSerializable();
        _isResultTimeNull = "TRUE".equals(in.readString());
        _read = "TRUE".equals(in.readString());
        _hasPreviewProviderPhotoOnBlob = "TRUE".equals(in.readString());
        _hideDetails = "TRUE".equals(in.readString());
        String resultDateString = in.readString();
        // Blank or null text means no date was written, so the field stays null instead of being
        // passed to Long.parseLong.
        if(!StringUtils.isNullOrWhiteSpace(resultDateString)) {
            _resultDate = new AdjustedLocalDate(Long.parseLong(resultDateString));
        }
        _previewBody =  in.readString();
        _previewName =  in.readString();
        _previewProviderPhotoURL =  in.readString();
        _previewProviderId = in.readString();
        _organization =  in.readParcelable(OrganizationInfo.class.getClassLoader());
    }

    /**
     * The SerializedName values map the JSON codes 0 to 4 onto these constants when Gson reads a
     * ResultType.
     */
    public enum ResultType {
        @SerializedName("0")
        UNKNOWN,
        @SerializedName("1")
        LAB,
        @SerializedName("2")
        IMAGING,
        @SerializedName("3")
        PROCEDURE,
        @SerializedName("4")
        OTHER;

        /**
         * UNKNOWN and LAB share the default branch, so both get the lab style, while each other
         * type has its own style.
         */
        public UnreadIndicatorView.UnreadIndicatorStyle getUnreadIndicatorStyle(){
            switch (this){
                case IMAGING:
                    return UnreadIndicatorView.UnreadIndicatorStyle.IMAGING_RESULT;
                case PROCEDURE:
                    return UnreadIndicatorView.UnreadIndicatorStyle.PROCEDURE_RESULT;
                case OTHER:
                    return UnreadIndicatorView.UnreadIndicatorStyle.OTHER_RESULT;
                default:
                    return UnreadIndicatorView.UnreadIndicatorStyle.LAB_RESULT;
            }
        }
    }
}
