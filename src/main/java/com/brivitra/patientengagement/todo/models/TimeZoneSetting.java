package com.brivitra.patientengagement.todo.models;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneSetting {

    @SerializedName("NotificationTimeZoneTitle")
    private String _notificationTimeZoneTitle;

    @SerializedName("ServerTimeZoneTitle")
    private String _serverTimeZoneTitle;

    @SerializedName("AlertWhenTimeZoneDiffers")
    private boolean _alertWhenTimeZoneDiffers = false;

    @SerializedName("AvailableTimeZones")
    private List<String> _availableTimeZoneTitles = new ArrayList<>();

    public TimeZoneSetting(String notificationTimezone, String serverTimeZone, boolean shouldNotifyIfTimeZoneDiffers) {
        this._notificationTimeZoneTitle = notificationTimezone;
        this._serverTimeZoneTitle = serverTimeZone;
        this._alertWhenTimeZoneDiffers = shouldNotifyIfTimeZoneDiffers;
    }

    /**
     * Both titles start as the default zone's title. The alert flag stays false and the list stays
     * empty.
     */
    public TimeZoneSetting() {
        _notificationTimeZoneTitle = ToDoUtils.getDefaultTimeZoneInfo().getTitle();
        _serverTimeZoneTitle = ToDoUtils.getDefaultTimeZoneInfo().getTitle();
    }

    /**
     * Only the titles are kept, so a null argument throws NullPointerException. The alert flag
     * stays false.
     */
    public TimeZoneSetting(TimeZoneInfo defaultTimezone, TimeZoneInfo serverTimeZone) {
        _notificationTimeZoneTitle = defaultTimezone.getTitle();
        _serverTimeZoneTitle = serverTimeZone.getTitle();
    }

    /**
     * Each call builds a new TimeZoneInfo from the title, so its names and offset are resolved
     * again every time.
     */
    public TimeZoneInfo getServerTimeZone() {
        if (StringUtils.isNullOrWhiteSpace(this._serverTimeZoneTitle)) {
            return ToDoUtils.getDefaultTimeZoneInfo();
        } else {
            return new TimeZoneInfo(this._serverTimeZoneTitle);
        }
    }

    public TimeZoneInfo getNotificationTimeZone() {
        if (StringUtils.isNullOrWhiteSpace(this._notificationTimeZoneTitle)) {
            return ToDoUtils.getDefaultTimeZoneInfo();
        } else {
            return new TimeZoneInfo(this._notificationTimeZoneTitle);
        }
    }
    /**
     * Unlike getNotificationTimeZone, this getter writes the default title back into the field
     * when the title is blank, so later reads return that stored value.
     */
    public String getNotificationTimeZoneTitle(){
        if (StringUtils.isNullOrWhiteSpace(this._notificationTimeZoneTitle)) {
            _notificationTimeZoneTitle = ToDoUtils.getDefaultTimeZoneInfo().getTitle();
        }

        return _notificationTimeZoneTitle;
    }

    /**
     * Returns the backing list itself, so changes made by a caller change this setting.
     */
    public List getAvailableTimeZoneTitles() {
        return _availableTimeZoneTitles;
    }

    public boolean isAlertWhenTimeZoneDiffers() {
        return _alertWhenTimeZoneDiffers;
    }


    /*
    Setters
     */
    public void setAlertWhenTimeZoneDiffers(boolean shouldNotifyIfTimeZoneDiffers) {
        this._alertWhenTimeZoneDiffers = shouldNotifyIfTimeZoneDiffers;
    }

    /**
     * Only the title is stored. Any preferred or saved flags and any reference date on the given
     * TimeZoneInfo are not kept.
     */
    public void setNotificationTimeZone(TimeZoneInfo timeZone) {
        this._notificationTimeZoneTitle = timeZone.getTitle();
    }
    public void setNotificationTimeZoneTitle(String timeZoneTitle) {
        this._notificationTimeZoneTitle = timeZoneTitle;
    }
}
