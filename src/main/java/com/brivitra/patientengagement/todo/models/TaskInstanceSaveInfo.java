package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply to saving a task instance, filled by Gson.
 */
public class TaskInstanceSaveInfo {

    @SerializedName("Status")
    private long _status;

    @SerializedName("Success")
    private boolean _success;

    @SerializedName("TaskID")
    private String _taskID;

    @SerializedName("TaskInstant")
    private String _taskInstant;

    @SerializedName("EducationPointStatus")
    private int _educationPointStatus;

    /**
     * @return the status returned from the server.
     */
    public long getStatus() {
        // Returned raw as the server sent it, with no mapping to an instance status here.
        return _status;
    }

    /**
     * @return the taskID returned from the server.
     */
    public String getTaskID() {
        return _taskID;
    }

    /**
     * @return the taskInstant returned from the server.
     */
    public String getTaskInstant() {
        return _taskInstant;
    }

    /**
     * @return whether the API call succeeded or not.
     */
    public boolean isSuccess() {
        return _success;
    }

    /**
     * Set the status.
     */
    public void setStatus(long status) {
        _status = status;
    }

    /**
     * Set the taskInstant.
     */
    public void setTaskInstant(String taskInstant) {
        _taskInstant = taskInstant;
    }

    /**
     * Set the taskID.
     */
    public void setTaskID(String taskID) {
        _taskID = taskID;
    }

}
