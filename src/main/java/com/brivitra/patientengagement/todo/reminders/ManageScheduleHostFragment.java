/*
 * Hosts two child fragments in one container, a data fragment and a display fragment, and relays
 * between them. It implements the data source and data listener interfaces by delegating reads and
 * changes to the data fragment, and the display listener interface by forwarding view commands to
 * the display fragment. At creation it takes the patient's cached to-do items, groups them by
 * notification group number for per-row reminder lists, then adds or reuses the child fragments.
 * Every change to a group time, the time zone alert or the time zone sets settingUpdated, which
 * survives state saving and is reported to a TaskListFragment target as OK or CANCEL in onStop.
 * Time picker results come back through this fragment and are passed on to the row that opened the
 * picker.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.CellPayload;
import com.brivitra.patientengagement.todo.models.FooterItem;
import com.brivitra.patientengagement.todo.models.HeaderItem;
import com.brivitra.patientengagement.todo.models.Matchable;
import com.brivitra.patientengagement.todo.models.MedicationBucket;
import com.brivitra.patientengagement.todo.models.MedicationGroup;
import com.brivitra.patientengagement.todo.models.NotificationGroup;
import com.brivitra.patientengagement.todo.models.TaskInstance;
import com.brivitra.patientengagement.todo.models.TimeZoneInfo;
import com.brivitra.patientengagement.todo.models.TimeZoneSetting;
import com.brivitra.patientengagement.todo.models.ValueCache;
import com.brivitra.patientengagement.todo.shared.TimePickerFragment;
import com.brivitra.patientengagement.todo.tasks.TaskListFragment;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ManageScheduleHostFragment extends Fragment implements ManageScheduleDataFragment.ScheduleDataSource, ManageScheduleDataFragment.ScheduleDataListener, ManageScheduleDisplayFragment.DisplayListener,
        TimePickerFragment.TimePickerListener{

    /**
     * The attaching activity, held weakly; used only to launch the time zone picker.
     */
    private WeakReference<IComponentHost> hostRef;

    /**
     * Keys are group numbers as decimal strings, the same format ScheduleGroupViewHolder builds
     * with Long.toString. Lists hold every grouped item, hidden ones included; hiding is applied
     * when they are read.
     */
    private Map<String, List<CellPayload.ListItemHolder>> remindersByBucket = new HashMap<>();

    /**
     * False until some setting changes; decides between OK and CANCEL in onStop.
     */
    private boolean settingUpdated = false;
    private ManageScheduleDataFragment dataFragment;
    private ManageScheduleDisplayFragment displayFragment;
    /**
     * The row that opened the current time picker; a newer request replaces it and dismissal
     * clears it.
     */
    private TimePickerFragment.TimePickerListener pickerCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to anything that is not an IComponentHost fails at once with a
        // RuntimeException.
        if (context instanceof IComponentHost) {
            hostRef = new WeakReference<>((IComponentHost)context);
        } else {
            throw new RuntimeException(context.toString() + " must implement IComponentHost");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean(SavedKey_SettingUpdated, settingUpdated);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get hold of the objects so that the fragment can setup properly
        if (savedInstanceState != null && savedInstanceState.containsKey(SavedKey_SettingUpdated)) {
            settingUpdated = savedInstanceState.getBoolean(SavedKey_SettingUpdated);
        }
        if (getPatientContext() != null && getPatientContext().getPatient() != null) {
            // Cached per patient identifier; if nothing is cached the map stays empty and every
            // group shows no reminders.
            CellPayload toDoPayload = (CellPayload) ValueCache.getValue("ToDo.ToDoDataHolder#KEY_TO_DO_TASKS", getPatientContext().getPatient().getIdentifier());
            if (toDoPayload != null) {
                groupReminders(toDoPayload.getListItems());
            }
        }
        // Runs in onCreate so dataFragment and displayFragment exist before any delegating method
        // below is called.
        setupChildFragments();

        //make sure we can customize the stuff in ActionBar
        setHasOptionsMenu(true);
    }

    /**
     * Picks a key per item: the bucket number for a TaskInstance, the notification group number
     * for a MedicationBucket or MedicationGroup. Items of other types, or without a bucket or
     * group, are skipped. Matching items are appended in input order.
     */
    private void groupReminders(List<CellPayload.ListItemHolder> reminders) {
        for (CellPayload.ListItemHolder holder : reminders) {
            Matchable item = holder.getItem();
            String monitorKey = null;

            if (item instanceof TaskInstance) {
                //only monitor items that has a valid bucket
                TaskInstance task = (TaskInstance)item;
                if (task.getBucket() != null) {
                    monitorKey = String.valueOf(task.getBucket().getNumber());
                }
            } else if (item instanceof MedicationBucket) {
                //only monitor items that has a valid bucket
                MedicationBucket bucket = (MedicationBucket) item;
                if (bucket.getNotificationGroup() != null) {
                    monitorKey = String.valueOf(bucket.getNotificationGroup().getNumber());
                }
            } else if (item instanceof MedicationGroup) {
                //only monitor items that has a valid bucket
                MedicationGroup group = (MedicationGroup) item;
                if (group.getNotificationGroup() != null) {
                    monitorKey = String.valueOf(group.getNotificationGroup().getNumber());
                }
            }

            if (!StringUtils.isNullOrWhiteSpace(monitorKey)) {
                List<CellPayload.ListItemHolder> monitors = remindersByBucket.get(monitorKey);
                if (monitors == null) {
                    monitors = new LinkedList<>();
                    remindersByBucket.put(monitorKey, monitors);
                }
                monitors.add(holder);
            }
        }
        setAccessibilityVisible(true);
    }

    @Override
    public List<NotificationGroup> getScheduleGroups() {
        return dataFragment.getScheduleGroups();
    }

    @Override
    public TimeZoneSetting getTimeZoneSetting() {
        return dataFragment.getTimeZoneSetting();
    }

    @Override
    public List<CellPayload.ListItemHolder> getRemindersForBucket(String bucketKey) {
        // An unknown key gives an empty immutable list; a known one gives a new list of the items
        // not hidden, so callers never hold the map's own lists.
        List<CellPayload.ListItemHolder> bucketReminders = remindersByBucket.get(bucketKey);
        if (bucketReminders == null) return Collections.emptyList();
        List<CellPayload.ListItemHolder> visibleBucketReminders = new LinkedList<>();
        //filter out hidden reminders
        for (CellPayload.ListItemHolder reminder: bucketReminders) {
            if (!reminder.isHidden()) {
                visibleBucketReminders.add(reminder);
            }
        }

        return visibleBucketReminders;
    }

    @Override
    public void showTimePicker(int hour, int minute, TimePickerFragment.TimePickerListener listener) {
        // Only one pending requester is kept; this fragment, not the row, is registered with the
        // picker, so results pass through onTimePicked and onTimePickerDismissed below.
        pickerCallback = listener;
        TimePickerFragment.newInstance(hour, minute, TimePickerFragment.TimePickerMode.All, null)
                .setPositiveText(getString(R.string.wp_generic_ok))
                .setNegativeText(getString(R.string.wp_todo_personalize_timepicker_cancel))
                .setListener(this)
                .show(getFragmentManager(), Tag_TimePicker);
    }

    @Override
    public void showBucket(String bucketKey) {
        displayFragment.showBucket(bucketKey);
    }

    public void showScheduleDisplay() {
        displayFragment.setScheduleDisplayed(true);
    }

    /**
     * Reuses children found by tag, as after the FragmentManager restores them, and creates new
     * ones only when missing. Both go into the same container in a single transaction, data
     * fragment first.
     */
    private void setupChildFragments() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        //set up data fragment
        dataFragment = (ManageScheduleDataFragment)manager.findFragmentByTag(Tag_DataFragment);
        if (dataFragment == null) {
            dataFragment = ManageScheduleDataFragment.newInstance(getPatientContext());
        }
        if (!dataFragment.isAdded()) {
            transaction.add(R.id.wp_schedule_fragment_container, dataFragment, Tag_DataFragment);
        }

        displayFragment = (ManageScheduleDisplayFragment)manager.findFragmentByTag(Tag_DisplayFragment);
        if (displayFragment == null) {
            displayFragment = ManageScheduleDisplayFragment.newInstance(getPatientContext());
        }
        if (!displayFragment.isAdded()) {
            transaction.add(R.id.wp_schedule_fragment_container, displayFragment, Tag_DisplayFragment);
        }

        //commit
        if (!transaction.isEmpty()) {
            transaction.commit();
            manager.executePendingTransactions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_todo_manage_reminder_schedule_fragment, container, false);
    }

    @Override
    public boolean onTimePicked(TimePickerFragment fragment, int hour, int minute) {
        // Always reports the time as accepted, whatever the forwarded callback returns.
        if (pickerCallback != null) {
            pickerCallback.onTimePicked(fragment, hour, minute);
        }

        return true;
    }

    @Override
    public void onTimePickerDismissed(boolean b) {
        if (pickerCallback != null) {
            pickerCallback.onTimePickerDismissed(b);
            // Cleared after dismissal so a later picker cannot reach a row that asked earlier.
            pickerCallback = null;
        }
    }

    @Override
    public void onGroupTimeChanged(String groupNumber, int seconds) {
        // Marked before forwarding so onStop reports OK even though the data fragment applies the
        // change.
        settingUpdated = true;
        dataFragment.onGroupTimeChanged(groupNumber, seconds);
    }

    @Override
    public void expandAll() {
        displayFragment.expandAll();
    }

    @Override
    public void hideDescriptions() {
        displayFragment.collapseAll();
    }

    @Override
    public void showDescription(String bucketKey) {
        displayFragment.showDescription(bucketKey);
    }

    @Override
    public void setTimeZoneAlert(boolean alert) {
        settingUpdated = true;
        dataFragment.setAlertWhenTimeZoneDiffers(alert);
    }

    @Override
    public void onTimeZoneSelected(String currentTimeZone) {
        // Does nothing once the host activity is gone.
        if (hostRef != null && hostRef.get() != null) {
            TimeZoneInfo timezone = new TimeZoneInfo(currentTimeZone);
            Fragment fragment = TimeZonePickerFragment.newInstance(getPatientContext(), this, timezone);
            // The display is hidden from accessibility while the picker lies on top;
            // onTimeZoneChanged and refreshTitle expose it again.
            setAccessibilityVisible(false);
            // Makes this fragment the picker's target so the picker can refer back to it.
            fragment.setTargetFragment(this, 0);
            hostRef.get().launchComponentFragment(fragment, NavigationType.DRILLDOWN);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.wp_todo_personalize_reminder_schedule_act_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on resume so the title is restored when the user comes back from a drill-down
        // screen.
        getActivity().setTitle(R.string.wp_todo_personalize_reminder_schedule_act_title);
    }

    /**
     * Toggles whether the display fragment is exposed to accessibility services.
     * @param accessible
     *        true to expose and focus the display fragment, false to hide it and its descendants.
     */
    private void setAccessibilityVisible(boolean accessible) {
        if (accessible) {
            // Both branches do nothing until the display fragment has a view.
            if (displayFragment != null && displayFragment.getView() != null) {
                displayFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                displayFragment.getView().requestFocus();
            }
        } else if (displayFragment != null && displayFragment.getView() != null) {
                displayFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public void refreshDisplay() {
        displayFragment.refreshDisplay();
    }

    public void refreshTitle() {
        getActivity().setTitle(R.string.wp_todo_personalize_reminder_schedule_act_title);
        setAccessibilityVisible(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear(); //actually nothing should show up here
    }

    @Override
    public int getSelectedCount() {
        return dataFragment.getSelectedCount();
    }

    @Override
    public boolean isTimeZoneCustomizable() {
        return dataFragment.isTimeZoneCustomizable();
    }

    @Override
    public void clearSelection() {
        displayFragment.clearSelection();
    }

    @Override
    public void setDisplayEnabled(boolean enabled) {
        displayFragment.setDisplayEnabled(enabled);
    }

    @Override
    public void selectGroup(String bucketKey) {
        // Deselecting first leaves only the requested group selected.
        displayFragment.deselectAll();
        displayFragment.selectGroup(bucketKey);
    }

    @Override
    public void collapseAll() {
        displayFragment.collapseAll();
    }

    /**
     * Stores the patient context under the key getPatientContext reads; a fragment built without
     * this method has no patient context.
     */
    public static Fragment newInstance(PatientContext patientContext) {
        Fragment fragment = new ManageScheduleHostFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        fragment.setArguments(args);

        return fragment;
    }

    private PatientContext getPatientContext() {
        if((getArguments() != null) && (getArguments().containsKey("ToDo_PatientContext"))) {
            return (PatientContext)getArguments().getParcelable("ToDo_PatientContext");
        }
        return null;
    }

    public void onTimeZoneChanged(TimeZoneInfo timezone) {
        settingUpdated = true;
        // Unlike onCreate, this step does not check for a patient, so it requires the arguments
        // from newInstance with a patient set.
        dataFragment.setNotificationTimeZoneTitle(timezone.getTitle());
        //store the time zone change in the cache for this patient
        ValueCache.putValue("ToDo.ToDoDataHolder#KEY_TO_DO_TIMEZONE", timezone, getPatientContext().getPatient().getIdentifier());

        //at the end of the update, bring this view back into focus.
        setAccessibilityVisible(true);
    }


    /**
     * Runs on every stop, so the target may receive more than one result.
     */
    @Override
    public void onStop() {
        super.onStop();
        //force our update to task list screen
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null && targetFragment instanceof TaskListFragment) {
            TaskListFragment taskListFragment = (TaskListFragment)targetFragment;
            // OK when any setting changed since creation or state restore, CANCEL otherwise; the
            // third argument is always null.
            if (settingUpdated) {
                taskListFragment.onScheduleResult(HeaderItem.MANAGE_REMINDER_SCHEDULE_HOST, FooterItem.OK, null);
            } else {
                taskListFragment.onScheduleResult(HeaderItem.MANAGE_REMINDER_SCHEDULE_HOST, FooterItem.CANCEL, null);
            }
        }
    }

    /**
     * Bundle key for settingUpdated, and tags for the picker dialog and the two child fragments;
     * the child tags must stay stable so setupChildFragments finds restored children.
     */
    private static final String SavedKey_SettingUpdated = "ManageScheduleHostFragment_Key_Setting_Updated";
    private static final String Tag_TimePicker = ".companion.ManageScheduleHostFragment#timePicker";
    private static final String Tag_DataFragment = "ToDo.reminders.ManageScheduleDataFragment";
    private static final String Tag_DisplayFragment = "ToDo.reminders.ManageScheduleDisplayFragment";
}
