package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.TaskInstanceSaveInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of saving several task instances: one save result per instance.
 */
public class PutTaskInstancesServiceResponse {

    @SerializedName("SaveInfos")
    private List<TaskInstanceSaveInfo> _saveInfos = new ArrayList<>();

    public List<TaskInstanceSaveInfo> getSaveInfos() {
        return _saveInfos == null ? new ArrayList<>() : _saveInfos;
    }
}
