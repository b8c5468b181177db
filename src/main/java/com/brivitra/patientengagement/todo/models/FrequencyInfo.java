package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * How often a task that the patient created repeats: every so many days, weeks or months.
 */
public class FrequencyInfo implements Parcelable {

    @SerializedName("Interval")
    private int _interval;
    @SerializedName("Unit")
    private String _unit;

    public FrequencyInfo() {
    }

    protected FrequencyInfo(Parcel in) {
        _interval = in.readInt();
        _unit = in.readString();
    }

    public int getInterval() {
        return _interval;
    }

    public String getUnit() {
        return _unit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_interval);
        dest.writeString(_unit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FrequencyInfo> CREATOR = new Creator<FrequencyInfo>() {
        @Override
        public FrequencyInfo createFromParcel(Parcel in) {
            return new FrequencyInfo(in);
        }

        @Override
        public FrequencyInfo[] newArray(int size) {
            return new FrequencyInfo[size];
        }
    };

    /** The repeat interval in days (a weekly unit counts seven, a monthly unit thirty). */
    public int getIntervalDays() {
        if ("month".equalsIgnoreCase(_unit) || "months".equalsIgnoreCase(_unit)) {
            return _interval * 30;
        }
        return "week".equalsIgnoreCase(_unit) || "weeks".equalsIgnoreCase(_unit) ? _interval * 7 : _interval;
    }
}
