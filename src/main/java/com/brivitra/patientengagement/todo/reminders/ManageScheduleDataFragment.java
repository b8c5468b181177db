/*
 * Builds the reminder schedule's data once, in onCreate, from values cached for the patient: the
 * distinct notification groups of the cached to-do items and a time zone setting. The schedule
 * screens read the list and the setting that this fragment holds. onGroupTimeChanged edits
 * matching groups in place, counts each edit, and asks a parent that implements
 * ScheduleDataListener to redraw. isTimeZoneCustomizable reads an organization feature flag from
 * the patient context stored in the arguments.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.todo.models.CellPayload;
import com.brivitra.patientengagement.todo.models.NotificationGroup;
import com.brivitra.patientengagement.todo.models.TaskGroup;
import com.brivitra.patientengagement.todo.models.TaskInstance;
import com.brivitra.patientengagement.todo.models.TimeZoneInfo;
import com.brivitra.patientengagement.todo.models.TimeZoneSetting;
import com.brivitra.patientengagement.todo.models.ValueCache;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the reminder schedule's data: the reminder groups of the patient's cached to-do list and
 * the time zone setting. Has no view.
 */
public class ManageScheduleDataFragment extends Fragment {

    /** What the schedule screens read. */
    public interface ScheduleDataSource {
        List<NotificationGroup> getScheduleGroups();

        TimeZoneSetting getTimeZoneSetting();

        List<CellPayload.ListItemHolder> getRemindersForBucket(String bucketKey);

        boolean isTimeZoneCustomizable();

        int getSelectedCount();

        void onGroupTimeChanged(String groupNumber, int seconds);
    }

    /** Told when the data changed. */
    public interface ScheduleDataListener {
        void refreshDisplay();
    }

    /**
     * Groups appear in the order of their first item in the cached list, with no duplicates as
     * judged by NotificationGroup equality.
     */
    private final List<NotificationGroup> groups = new ArrayList<>();
    /**
     * This default stays in place when nothing is cached or the first cached item is not a
     * TaskInstance.
     */
    private TimeZoneSetting timeZoneSetting = new TimeZoneSetting();
    /**
     * Counts group time edits, not distinct groups. For example, changing the same group twice
     * gives 2.
     */
    private int selectedCount;

    public static ManageScheduleDataFragment newInstance(PatientContext patientContext) {
        ManageScheduleDataFragment fragment = new ManageScheduleDataFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null when the fragment has no arguments.
     */
    private PatientContext getPatientContext() {
        return getArguments() != null ? (PatientContext) getArguments().getParcelable("ToDo_PatientContext") : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PatientContext patientContext = getPatientContext();
        // Without a patient, groups stays empty and the default setting is kept.
        if (patientContext == null || patientContext.getPatient() == null) {
            return;
        }
        // The patient identifier scopes both cache lookups, so each patient's cached values are
        // read separately.
        String scope = patientContext.getPatient().getIdentifier();
        CellPayload payload = (CellPayload) ValueCache.getValue("ToDo.ToDoDataHolder#KEY_TO_DO_TASKS", scope);
        if (payload != null) {
            for (CellPayload.ListItemHolder holder : payload.getListItems()) {
                // A TaskInstance contributes its bucket and a TaskGroup its notification group;
                // any other item, or a null group, is skipped.
                NotificationGroup group = holder.getItem() instanceof TaskInstance ? ((TaskInstance) holder.getItem()).getBucket()
                        : holder.getItem() instanceof TaskGroup ? ((TaskGroup) holder.getItem()).getNotificationGroup() : null;
                // For example, three tasks in the same bucket add only one group.
                if (group != null && !groups.contains(group)) {
                    groups.add(group);
                }
            }
            // Only the first item decides the setting. If the first item is a TaskGroup, the
            // default is kept even when later items are TaskInstances.
            Object first = payload.getListItems().isEmpty() ? null : payload.getListItems().get(0).getItem();
            if (first instanceof TaskInstance) {
                timeZoneSetting = ((TaskInstance) first).getTimeZoneSetting();
            }
        }
        // A cached zone is applied to whichever setting was chosen above, including the default
        // one.
        TimeZoneInfo cachedZone = (TimeZoneInfo) ValueCache.getValue("ToDo.ToDoDataHolder#KEY_TO_DO_TIMEZONE", scope);
        if (cachedZone != null) {
            timeZoneSetting.setNotificationTimeZone(cachedZone);
        }
    }

    public List<NotificationGroup> getScheduleGroups() {
        return groups;
    }

    public TimeZoneSetting getTimeZoneSetting() {
        return timeZoneSetting;
    }

    /** Sets a group's own reminder time, given in seconds after midnight. */
    public void onGroupTimeChanged(String groupNumber, int seconds) {
        // The key is compared with the decimal form of the group number; for example, number 7
        // matches "7". Every matching group is updated, and each match adds one to selectedCount.
        for (NotificationGroup group : groups) {
            if (Long.toString(group.getNumber()).equals(groupNumber)) {
                // The seconds count from midnight; for example, 30600 is 8:30.
                group.setPersonalizedTime(ToDoUtils.secondsToTimeOfDay(seconds));
                selectedCount++;
            }
        }
        // The redraw is requested even when no group matched.
        if (getParentFragment() instanceof ScheduleDataListener) {
            ((ScheduleDataListener) getParentFragment()).refreshDisplay();
        }
    }

    /**
     * Changes the held setting in place and does not ask for a redraw.
     */
    public void setAlertWhenTimeZoneDiffers(boolean alert) {
        timeZoneSetting.setAlertWhenTimeZoneDiffers(alert);
    }

    public void setNotificationTimeZoneTitle(String title) {
        timeZoneSetting.setNotificationTimeZoneTitle(title);
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Returns false when there is no patient context or no organization.
     */
    public boolean isTimeZoneCustomizable() {
        PatientContext patientContext = getPatientContext();
        return patientContext != null && patientContext.getOrganization() != null
                && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MYC3_TIMEZONE_CUSTOMIZATION);
    }
}
