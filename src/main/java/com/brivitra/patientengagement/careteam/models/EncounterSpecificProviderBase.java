package com.brivitra.patientengagement.careteam.models;

import android.content.Context;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A provider of one encounter's care team: their role in the encounter, whether they are with the
 * patient now, and when they last saw the patient.
 */
public abstract class EncounterSpecificProviderBase extends BaseParcelableProvider {

    @SerializedName("RoleName")
    private String _roleName;
    @SerializedName("IsHereNow")
    private boolean _nowStatus;
    @SerializedName("LastVisitDate")
    private Date _lastVisitDate;
    @SerializedName("RecencyDate")
    private Date _recencyDate;

    EncounterSpecificProviderBase(Parcel in) {
        super(in);
        _roleName = in.readString();
        _nowStatus = in.readByte() != 0;
        long lastVisit = in.readLong();
        _lastVisitDate = lastVisit == Long.MIN_VALUE ? null : new Date(lastVisit);
        long recency = in.readLong();
        _recencyDate = recency == Long.MIN_VALUE ? null : new Date(recency);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(_roleName);
        out.writeByte((byte) (_nowStatus ? 1 : 0));
        out.writeLong(_lastVisitDate == null ? Long.MIN_VALUE : _lastVisitDate.getTime());
        out.writeLong(_recencyDate == null ? Long.MIN_VALUE : _recencyDate.getTime());
    }

    public String getRoleName(Context context) {
        return _roleName != null ? _roleName : "";
    }

    public boolean getNowStatus() {
        return _nowStatus;
    }

    public Date getLastVisitDate() {
        return _lastVisitDate;
    }

    /** When the provider last saw the patient, or else when they last visited. */
    public Date getRecencyDate() {
        return _recencyDate != null ? _recencyDate : _lastVisitDate;
    }
}
