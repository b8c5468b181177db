package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One action of a to-do change as the server sends it; getAction gives the typed change: tasks
 * added, or a message sent to a provider.
 */
public class ToDoChangeActionDummy {

    @SerializedName("ChangeType")
    private int _changeType;
    @SerializedName("Tasks")
    private List<Task> _tasks;
    @SerializedName("IsUrgent")
    private boolean _urgent;
    @SerializedName("Provider")
    private EscalationProvider _provider;

    public Change getAction() {
        Change.ChangeType type = Change.ChangeType.fromInt(_changeType);
        if (type == Change.ChangeType.MESSAGE_SENT_CHANGE) {
            return new EscalationChange(type, _urgent, _provider);
        }
        return new TasksAddedChange(type, _tasks);
    }
}
