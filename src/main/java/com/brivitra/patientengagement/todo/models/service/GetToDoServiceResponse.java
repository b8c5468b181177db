/*
 * Holds the Gson-mapped to-do reply: appointments, health advisories, tasks, the notification flag
 * and time zone settings. Each field starts with an empty or default value, so a key missing from
 * the JSON leaves its list empty or notifications on.
 */
package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.todo.models.Appointment;
import com.brivitra.patientengagement.todo.models.HealthAdvisory;
import com.brivitra.patientengagement.todo.models.Task;
import com.brivitra.patientengagement.todo.models.TimeZoneInfo;
import com.brivitra.patientengagement.todo.models.TimeZoneSetting;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetToDoServiceResponse {

    @SerializedName("Appointments")
    private List<Appointment> _appointments = new ArrayList<>();

    @SerializedName("HealthAdvisories")
    private List<HealthAdvisory> _healthAdvisories = new ArrayList<>();

    @SerializedName("Tasks")
    private List<Task> _tasks = new ArrayList<>();

    @SerializedName("IsNotifOn")
    private boolean _isNotifOn = true;

    @SerializedName("AdditionalTimeZoneSettings")
    private TimeZoneSetting _timeZoneSetting = new TimeZoneSetting();

    private List extraItems = new ArrayList<>();

    private GetToDoServiceResponse() {

    }

    /**
     * The getters return the stored lists themselves as raw List, so a caller that adds or removes
     * items changes this response.
     */
    public List getAppointments() {
        return _appointments;
    }

    public List getHealthAdvisories() {
        return _healthAdvisories;
    }

    public boolean isNotificationsOn() {
        return _isNotifOn;
    }

    public List getTasks() {
        return _tasks;
    }

    public List getExtraItems() {
        return extraItems;
    }

    public TimeZoneSetting getTimeZoneSetting() {
        // A null setting yields a new default object that is not stored, so any change made to it
        // is lost.
        if (_timeZoneSetting != null) {
            return _timeZoneSetting;
        } else {
            return new TimeZoneSetting();
        }
    }

    public void updateTimeZone(TimeZoneInfo currentTimeZoneInfo) {
        _timeZoneSetting.setNotificationTimeZone(currentTimeZoneInfo);
    }
}
