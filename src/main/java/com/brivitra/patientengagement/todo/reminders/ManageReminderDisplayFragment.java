/*
 * Shows a reminder on/off switch and a status line for settings that the parent fragment holds and
 * saves. onAttach takes the parent as the reader (listener) and as the actor (callback) when it
 * implements each interface. refresh draws the view from the listener, and toggling the switch
 * asks the callback to save. The host then calls one of the four notification methods after a load
 * or save, and each of them redraws from the listener's current state.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.enums.LoadStatus;
import com.brivitra.patientengagement.todo.shared.TimePickerDialog;

import java.util.Date;

/**
 * Shows the to-do reminder settings that the host holds: whether reminders are on, the daily
 * digest and its time, with a link to the reminder schedule. Changes go back through the host.
 */
public class ManageReminderDisplayFragment extends Fragment {

    /** What the display reads from its host. */
    public interface ManageReminderDisplayListener {
        boolean isReminderOn();
        boolean isReminderSaved();
        boolean isNoteSet();
        boolean isSettingsLoaded();
        boolean isEmailSet();
        boolean isLetterSet();
        LoadStatus getLoadStatus();
        boolean isPushSet();
        boolean isPhoneSet();
        boolean isCallSet();
        Date getReminderTime();
        boolean isFaxSet();
        boolean isTextSet();
        boolean isAnyChannelSet();
        boolean isMailSet();
        boolean isPortalSet();
        boolean isVoiceSet();
        boolean isQuietSet();
        boolean isWeekendSet();
        boolean isOverdueSet();
        boolean isAlertSet();
        boolean isSmsSet();
        boolean isDetailSet();
        boolean isQuestionnaireSet();
        boolean isCustomSet();
        boolean isPinSet();
        boolean isGroupSet();
        boolean isEnabledAlertSet();
    }

    /** What the display asks its host to do. */
    public interface ManageReminderDisplayCallback {
        void openScheduleEditor();

        void saveReminderSettings(boolean digest, Date digestTime, boolean medReminder, boolean labReminder, boolean visitReminder,
                                  boolean taskReminder, boolean weekendRestriction, boolean quietHoursRestriction);

        void showTimePicker(int defaultHour, int defaultMinute, TimePickerDialog.TimePickerCallback onTimeSetListener);
    }

    private ManageReminderDisplayListener listener;
    private ManageReminderDisplayCallback callback;
    private CompoundButton reminderSwitch;
    private TextView statusText;

    /**
     * The patient context goes into the arguments so that it is still there when the framework
     * re-creates the fragment.
     */
    public static ManageReminderDisplayFragment newInstance(PatientContext patientContext) {
        ManageReminderDisplayFragment fragment = new ManageReminderDisplayFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A field stays null when the parent does not implement that interface. Every use below
        // checks for null, so the fragment then draws nothing and sends nothing.
        if (getParentFragment() instanceof ManageReminderDisplayListener) {
            listener = (ManageReminderDisplayListener) getParentFragment();
        }
        if (getParentFragment() instanceof ManageReminderDisplayCallback) {
            callback = (ManageReminderDisplayCallback) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_todo_manage_reminder_display_fragment, container, false);
        reminderSwitch = view.findViewById(R.id.wp_todo_reminder_switch);
        statusText = view.findViewById(R.id.wp_todo_reminder_status);
        // The schedule button only forwards to the host; without a callback the tap does nothing.
        view.findViewById(R.id.wp_todo_reminder_schedule_button).setOnClickListener(v -> {
            if (callback != null) {
                callback.openScheduleEditor();
            }
        });
        reminderSwitch.setOnCheckedChangeListener((button, checked) -> {
            // Comparing against isReminderOn makes refresh's own setChecked a no-op here, because
            // that call always sets the held value, so only a user toggle that differs saves. The
            // one switch sets all four reminder kinds at once, for example checked=true sends
            // true, true, true, true. The digest flag, the time, the weekend restriction and the
            // quiet-hours restriction are copied unchanged from the listener.
            if (callback != null && listener != null && listener.isSettingsLoaded() && checked != listener.isReminderOn()) {
                callback.saveReminderSettings(listener.isDetailSet(), listener.getReminderTime(), checked, checked, checked,
                        checked, listener.isWeekendSet(), listener.isQuietSet());
            }
        });
        // Earlier refresh calls returned early because statusText was still null, so the first
        // real draw happens here.
        refresh();
        return view;
    }

    private void refresh() {
        // statusText is null until onCreateView and listener is null until onAttach. A host
        // notification that arrives before then is dropped, and the refresh at the end of
        // onCreateView catches up.
        if (statusText == null || listener == null) {
            return;
        }
        boolean loaded = listener.isSettingsLoaded();
        // The switch cannot be toggled until the settings have loaded.
        reminderSwitch.setEnabled(loaded);
        reminderSwitch.setChecked(loaded && listener.isReminderOn());
        // ERROR takes priority over everything else. For example, ERROR with loaded=true still
        // shows the load-failed text. Otherwise loaded picks the on or off text from isReminderOn,
        // and not loaded shows the loading text.
        statusText.setText(listener.getLoadStatus() == LoadStatus.ERROR ? R.string.wp_todo_reminder_load_failed
                : loaded ? (listener.isReminderOn() ? R.string.wp_todo_reminder_on : R.string.wp_todo_reminder_off)
                : R.string.wp_todo_reminder_loading);
    }

    /**
     * The host must update the listener's state before it calls any of these, because they only
     * redraw from what the listener returns.
     */
    public void onSettingsLoaded() {
        refresh();
    }

    public void onLoadFailed() {
        refresh();
    }

    public void onSaveSucceeded() {
        refresh();
    }

    public void onSaveFailed() {
        refresh();
    }
}
