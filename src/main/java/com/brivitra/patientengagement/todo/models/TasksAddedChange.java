/*
 * Change that carries a list of added Task objects through a Parcel, writing the type code and
 * then the list in the order the Parcel constructor reads them.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TasksAddedChange extends Change implements Parcelable {

    private List tasks;

    public TasksAddedChange() {
        super();
    }

    public List getTasks() {
        return tasks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // changeType must be set; the no-arg constructor leaves both it and the task list null.
        dest.writeInt(changeType.getValue());
        dest.writeTypedList(tasks);
    }

    public static final Creator<TasksAddedChange> CREATOR = new Creator<TasksAddedChange>() {
        @Override
        public TasksAddedChange createFromParcel(Parcel source) {
            return new TasksAddedChange(source);
        }

        @Override
        public TasksAddedChange[] newArray(int size) {
            return new TasksAddedChange[size];
        }
    };

    public TasksAddedChange(Parcel source) {
        changeType = ChangeType.fromInt(source.readInt());
        tasks = new ArrayList();
        // Each element is rebuilt with Task.CREATOR, so the list must hold Task objects when
        // written.
        source.readTypedList(tasks, Task.CREATOR);
    }

    public TasksAddedChange(ChangeType changeType, List tasks) {
        super(changeType);
        this.tasks = tasks;
    }
}
