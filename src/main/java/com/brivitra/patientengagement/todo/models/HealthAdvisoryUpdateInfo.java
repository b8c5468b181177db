/*
 * Holds the update state of a health reminder, filled by Gson from the UpdateInformation JSON or
 * rebuilt from an Android Parcel. The flags and the earliest completion date come together in
 * isMarkCompleteAllowed, which checks the mark-complete flag first and then compares that date
 * with the current time.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@SuppressWarnings("unused")
/**
 * Model to hold the UpdateInformation object of a Health Reminder.
 */
public class HealthAdvisoryUpdateInfo {

    @SerializedName("CanMarkAsComplete")
    private boolean _canMarkAsComplete;
    @SerializedName("EarliestCompletionDateISO")
    private Date _earliestCompletionDateISO;
    @SerializedName("EnteredDateISO")
    private Date _enteredDateISO;
    @SerializedName("IsUpdatePending")
    private boolean _isUpdatePending;
    @SerializedName("IsPhysicianResponsible")
    private boolean _isPhysicianResponsible;

    HealthAdvisoryUpdateInfo() {
    }

    HealthAdvisoryUpdateInfo(Parcel in) {
        // The two flags come first as one two-element array: index 0 is the mark-complete flag and
        // index 1 is the pending-update flag. The earliest completion date and the entered date
        // follow, in that order.
        boolean[] boolArray = new boolean[2];
        in.readBooleanArray(boolArray);
        _canMarkAsComplete = boolArray[0];
        _earliestCompletionDateISO = readOptionalDate(in);
        _enteredDateISO = readOptionalDate(in);
        _isUpdatePending = boolArray[1];
    }

    // A stored value of -1 means no date
    private Date readOptionalDate(Parcel in){
        long enteredTimeMillis = in.readLong();
        return enteredTimeMillis != -1 ? new Date(enteredTimeMillis) : null;
    }

    public boolean canMarkAsComplete(){
        return _canMarkAsComplete;
    }

    public Date getEnteredDate(){
        return _enteredDateISO;
    }

    public boolean isUpdatePending(){
        return _isUpdatePending;
    }

    public boolean isPhysicianResponsible() {
        return _isPhysicianResponsible;
    }

    /** Marking complete is allowed from the earliest completion date on. */
    public boolean isMarkCompleteAllowed() {
        // Example: with the flag set and an earliest date one hour ahead, after(now) is true and
        // the result is false. A null date or a date that has already passed gives true.
        return _canMarkAsComplete && (_earliestCompletionDateISO == null || !_earliestCompletionDateISO.after(new Date()));
    }
}
