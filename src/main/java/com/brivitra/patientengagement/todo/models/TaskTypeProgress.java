/*
 * Holds the completed and total task counts for one task type, as read by Gson from the Complete,
 * Total and ContentType keys, and turns them into a progress fraction. It can also be written to
 * and rebuilt from an Android Parcel through CREATOR.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskTypeProgress implements Parcelable {

    @SerializedName("Complete")
    private int _completeTasks = 0;

    @SerializedName("Total")
    private int _totalTasks = 0;

    @SerializedName("ContentType")
    private int _contentInt;

    public TaskTypeProgress() {
    }

    public int getCompleteTasks(){
        return _completeTasks;
    }

    public Task.TaskType getTaskType() {
        // The type is stored as its int category value, which is the form both the JSON and the
        // parcel carry.
        return Task.TaskType.fromCategoryValue(_contentInt);
    }

    /**
     * Example: 3 complete of 4 total gives 0.75. When both counts are zero it gives 0 instead of
     * NaN. A nonzero complete count over a zero total gives NaN, which callers must check for.
     */
    public float getProgress() {
        if (_totalTasks == 0 && _completeTasks == 0) {
            return 0.0f;
        } else if (_totalTasks == 0) {
            return Float.NaN;
        }
        return (float) _completeTasks / _totalTasks;
    }

    public int getTotalTasks(){
        return _totalTasks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is content type, then complete, then total, and it must match the
        // read order in the Parcel constructor.
        parcel.writeInt(_contentInt);
        parcel.writeInt(_completeTasks);
        parcel.writeInt(_totalTasks);

    }

    public TaskTypeProgress(Parcel p) {
        _contentInt = p.readInt();
        _completeTasks = p.readInt();
        _totalTasks = p.readInt();
    }

    public TaskTypeProgress(Task.TaskType taskType) {
        // The long value is narrowed to int, the same form in which ContentType is stored.
        _contentInt = (int) taskType.getLongValue();
        _completeTasks = 0;
        _totalTasks = 0;
    }

    public static final Parcelable.Creator<TaskTypeProgress> CREATOR
            = new Parcelable.Creator<TaskTypeProgress>() {
        @Override
        public TaskTypeProgress createFromParcel(Parcel parcel) {
            return new TaskTypeProgress(parcel);
        }

        @Override
        public TaskTypeProgress[] newArray(int i) {
            return new TaskTypeProgress[i];
        }
    };

}
