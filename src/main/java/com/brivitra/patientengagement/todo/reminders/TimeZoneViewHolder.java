/*
 * Binds the reminder schedule's time zone row from a TimeZoneSetting: the zone title, a loading
 * spinner shown in its place while a zone is being fetched, and the alert switch. When the user
 * toggles the switch, the new value is compared with the source's held setting and any difference
 * is sent to the display listener.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.TimeZoneSetting;

/**
 * The reminder schedule's time zone row: the zone reminders are sent in, and whether to be alerted
 * when the device's zone differs.
 */
public class TimeZoneViewHolder extends RecyclerView.ViewHolder {

    private final TextView zoneText;
    private final ProgressBar loading;
    private final CompoundButton alertSwitch;
    private final ManageScheduleDataFragment.ScheduleDataSource source;
    private final ManageScheduleDisplayFragment.DisplayListener callbacks;

    public TimeZoneViewHolder(View itemView, ManageScheduleDataFragment.ScheduleDataSource source, ManageScheduleDisplayFragment.DisplayListener callbacks, PatientContext patientContext) {
        super(itemView);
        this.source = source;
        this.callbacks = callbacks;
        zoneText = itemView.findViewById(R.id.wp_todo_time_zone_text);
        loading = itemView.findViewById(R.id.wp_todo_time_zone_loading);
        alertSwitch = itemView.findViewById(R.id.wp_todo_time_zone_alert_switch);
        // Only a change from the held setting is passed on, so binding the held value saves nothing.
        alertSwitch.setOnCheckedChangeListener((button, checked) -> {
            // source is used without a null check, so it must not be null. A null callbacks means
            // toggles are dropped.
            if (this.callbacks != null && checked != this.source.getTimeZoneSetting().isAlertWhenTimeZoneDiffers()) {
                this.callbacks.setTimeZoneAlert(checked);
            }
        });
    }

    /**
     * Hides the spinner through updateTimeZone, then sets the title and the alert switch from the
     * setting.
     */
    public void bind(TimeZoneSetting setting, boolean settingChanged) {
        updateTimeZone(setting.getNotificationTimeZoneTitle());
        updateAlertSetting(setting.isAlertWhenTimeZoneDiffers());
    }

    public void updateAlertSetting(boolean alert) {
        alertSwitch.setChecked(alert);
    }

    public void updateTimeZone(String title) {
        loading.setVisibility(View.GONE);
        zoneText.setVisibility(View.VISIBLE);
        zoneText.setText(title);
    }

    public void showTimeZoneLoading() {
        // INVISIBLE keeps the text's layout space while the spinner shows; updateTimeZone reverses
        // both changes.
        zoneText.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);
    }
}
