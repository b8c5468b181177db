package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.Task;
import com.brivitra.patientengagement.todo.models.TaskTypeProgress;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The to-do progress of one time range: completed and total tasks per task type.
 */
public class GetProgressServiceResponse {

    @SerializedName("TaskTypeProgressList")
    private List<TaskTypeProgress> _taskTypeProgressList = new ArrayList<>();

    public List<TaskTypeProgress> getTaskTypeProgressList() {
        return _taskTypeProgressList;
    }

    public Map<Task.TaskType, TaskTypeProgress> getProgressMap() {
        Map<Task.TaskType, TaskTypeProgress> map = new HashMap<>();
        if (_taskTypeProgressList != null) {
            for (TaskTypeProgress progress : _taskTypeProgressList) {
                map.put(progress.getTaskType(), progress);
            }
        }
        return map;
    }

    /** The progress of a type, or an empty one when the server sent none for it. */
    public TaskTypeProgress getProgressForType(Task.TaskType taskType) {
        TaskTypeProgress progress = getProgressMap().get(taskType);
        return progress != null ? progress : new TaskTypeProgress(taskType);
    }
}
