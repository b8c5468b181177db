package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.todo.utilities.ToDoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A model class representing patient defined tasks.
 * Contains frequency info detailing a custom schedule on which patient wants a task to trigger.
 */
@SuppressWarnings("unused")
public class PatientCreatedTask extends Task implements Cloneable {
    @SerializedName("FrequencyInfo")
    private FrequencyInfo _frequencyInfo;
    @SerializedName("NextDueInstance")
    private Date _nextDueInstant;

    public static final Parcelable.Creator<PatientCreatedTask> CREATOR
            = new Parcelable.Creator<PatientCreatedTask>() {
        @Override
        public PatientCreatedTask createFromParcel(Parcel source) {
            return new PatientCreatedTask(source);
        }

        @Override
        public PatientCreatedTask[] newArray(int size) {
            return new PatientCreatedTask[size];
        }
    };

    public void setFrequencyInfo(FrequencyInfo frequency) {
        this._frequencyInfo = frequency;
    }

    @Override
    public PatientCreatedTask clone() {
        // Copies by writing to a parcel and reading it back. Only state that writeToParcel writes
        // is carried into the clone.
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        // Rewind so the read starts at the first value written.
        parcel.setDataPosition(0);
        PatientCreatedTask newTask = PatientCreatedTask.CREATOR.createFromParcel(parcel);
        // Released once read, and not used again.
        parcel.recycle();
        return newTask;
    }

    /**
     * Gets the object governing the schedule for this task.
     *
     * @return The frequency info governing the schedule of this task.
     */
    public FrequencyInfo getFrequencyInfo() {
        return _frequencyInfo;
    }

    public Date getNextDueInstant() {
        return _nextDueInstant;
    }

    /**
     * Tests whether this task occurs only once.
     *
     * @return True if the task has exactly one occurrence; otherwise False.
     */
    public boolean isOneTime() {
        // Zero occurrences and more than one both count as not one-time.
        return getOccurrences() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields first, then the next due date, then the frequency info. The Parcel
        // constructor reads in the same order.
        super.writeToParcel(dest, flags);
        ToDoUtils.writeDate(dest, _nextDueInstant);
        dest.writeParcelable(_frequencyInfo, flags);
    }

    public PatientCreatedTask(Parcel in) {
        super(in);
        _nextDueInstant = ToDoUtils.readDate(in);
        _frequencyInfo = in.readParcelable(FrequencyInfo.class.getClassLoader());
    }

    public PatientCreatedTask() {
        // Tasks built with the no-parcel constructors are marked as patient-created.
        _isPatientCreated = Boolean.TRUE;
    }

    public PatientCreatedTask(FrequencyInfo reminder) {
        setFrequencyInfo(reminder);
        _isPatientCreated = Boolean.TRUE;
    }
}
