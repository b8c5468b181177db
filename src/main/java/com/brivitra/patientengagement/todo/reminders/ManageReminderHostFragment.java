/*
 * Hosts the reminder settings screen by adding a data fragment and a display fragment as children
 * and relaying between them. Load and save outcomes from the data fragment are forwarded to the
 * display fragment. The display fragment's queries are answered by delegating to data fragment
 * getters. Saves mark the view model dirty and then pass to the data fragment; the schedule editor
 * opens as a drill-down whose OK result also marks it dirty. On stop the dirty flag is reported to
 * the target fragment as OK or CANCEL. Time picker events are routed through the host to whichever
 * callback the display fragment supplied.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.enums.LoadStatus;
import com.brivitra.patientengagement.todo.models.FooterItem;
import com.brivitra.patientengagement.todo.models.HeaderItem;
import com.brivitra.patientengagement.todo.shared.TimePickerDialog;
import com.brivitra.patientengagement.todo.tasks.TaskResultListener;

import java.lang.ref.WeakReference;
import java.util.Date;

public class ManageReminderHostFragment extends Fragment implements ManageReminderDataFragment.ManageReminderDataListener,
        ManageReminderDisplayFragment.ManageReminderDisplayListener, ManageReminderDisplayFragment.ManageReminderDisplayCallback,
        TimePickerDialog.TimePickerCallback, TaskResultListener {

    /**
     * Looked up by tag before being created, so after re-creation the retained instance and its
     * loaded setting are reused.
     */
    private ManageReminderDataFragment dataFragment;
    private ManageReminderDisplayFragment displayFragment;

    private static String timePickerTag = "ToDo.reminders.ManageReminderHostFragment.TimePicker";

    /**
     * Scoped to this fragment; holds the dirty flag that onStop reports.
     */
    private ManageReminderViewModel viewModel;

    /**
     * Set by showTimePicker and cleared after onTimePickerClosed, so picker events reach only the
     * caller that opened the current dialog.
     */
    private TimePickerDialog.TimePickerCallback timePickerCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create. The tag lookups keep it from adding a second copy of either child.
        setUpChildFragments();
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(this).get(ManageReminderViewModel.class);
    }

    private void setUpChildFragments() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // This tag must match the one used when adding the fragment below, or a re-created host
        // would not find the existing child.
        dataFragment = (ManageReminderDataFragment) manager.findFragmentByTag("ToDo.reminders.ManageReminderDataFragment");
        if(dataFragment == null) {
            dataFragment = ManageReminderDataFragment.newInstance(getPatientContext());
        }
        // Only fragments not already added are added, so a reused instance is never added twice.
        // Both children share one container.
        if(!dataFragment.isAdded()) {
            transaction.add(R.id.wp_cpn_manage_reminders_fragment, dataFragment, "ToDo.reminders.ManageReminderDataFragment");
        }

        displayFragment = (ManageReminderDisplayFragment) manager.findFragmentByTag("ToDo.reminders.ManageReminderDisplayFragment");
        if(displayFragment == null) {
            displayFragment = ManageReminderDisplayFragment.newInstance(getPatientContext());
        }
        if(!displayFragment.isAdded()) {
            transaction.add(R.id.wp_cpn_manage_reminders_fragment, displayFragment, "ToDo.reminders.ManageReminderDisplayFragment");
        }

        if (!transaction.isEmpty()) {
            transaction.commit();
            manager.executePendingTransactions();
        }
    }

    /**
     * Uses the same argument key as newInstance and as ManageReminderDataFragment. The context is
     * passed unchanged to both children.
     */
    private PatientContext getPatientContext() {
        PatientContext patientContext = null;
        if (getArguments() != null && getArguments().containsKey("ToDo_PatientContext")) {
            patientContext = getArguments().getParcelable("ToDo_PatientContext");
        }
        return patientContext;
    }

    // ManageReminderDataFragment.ManageReminderDataListener Implemented Methods

    @Override
    public void onSettingsLoaded() {
        // Each data listener callback forwards to the display fragment, which is already set
        // because setUpChildFragments runs in onCreate.
        displayFragment.onSettingsLoaded();
    }

    @Override
    public void onSaveSucceeded() {
        displayFragment.onSaveSucceeded();
    }

    @Override
    public void onSaveFailed() {
        displayFragment.onSaveFailed();
    }

    @Override
    public void onLoadFailed() {
        displayFragment.onLoadFailed();
    }

    @Override
    public boolean isReminderOn() {
        // Each display query below delegates to one data fragment getter, paired by body rather
        // than by name; here isReminderOn reads isCallSupported.
        return dataFragment.isCallSupported();
    }

    @Override
    public boolean isReminderSaved() {
        return dataFragment.isDigest();
    }

    @Override
    public boolean isNoteSet() {
        return dataFragment.isLabReminderEnabled();
    }

    @Override
    public boolean isSettingsLoaded() {
        // Answers with hasAnyOtherReminder, which is true when any supported flag other than the
        // daily digest one is on.
        return dataFragment.hasAnyOtherReminder();
    }

    @Override
    public boolean isEmailSet() {
        return dataFragment.isEmailEnabled();
    }

    @Override
    public boolean isLetterSet() {
        return dataFragment.isWeekend();
    }

    @Override
    public LoadStatus getLoadStatus() {
        return dataFragment.getLoadStatus();
    }

    @Override
    public boolean isPushSet() {
        return dataFragment.isMedReminderEnabled();
    }

    @Override
    public boolean isPhoneSet() {
        return dataFragment.isVisitReminderEnabled();
    }

    @Override
    public boolean isCallSet() {
        // Returns isConsistent, which is true only when every supported flag has its paired
        // changeable flag set.
        return dataFragment.isConsistent();
    }

    @Override
    public Date getReminderTime() {
        // Falls back to 12:00 UTC when no digest time is stored.
        return dataFragment.getReminderTime();
    }

    @Override
    public boolean isFaxSet() {
        return dataFragment.hasAnyReminderEnabled();
    }

    @Override
    public boolean isTextSet() {
        return dataFragment.isTextSupported();
    }

    @Override
    public void openScheduleEditor() {
        // Hides the display fragment's view from accessibility services while the schedule editor
        // covers it. onTaskResult restores it.
        setChildVisibility(false);

        Fragment manageSchedule = ManageScheduleHostFragment.newInstance(getPatientContext());
        // The host is held weakly, so the editor launches only while the activity is still
        // reachable. Setting the target fragment routes the editor's result back through
        // onTaskResult; a target must share the editor's FragmentManager, the activity's, so
        // inside the to-do host's child manager none is set.
        if (hostRef != null && hostRef.get() != null) {
            if (getParentFragmentManager() == getActivity().getSupportFragmentManager()) {
                manageSchedule.setTargetFragment(this, 0);
            }
            hostRef.get().launchComponentFragment(manageSchedule, NavigationType.DRILLDOWN);
        }
    }

    // Setup methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_cpn_manage_reminders_activity, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set here and again in onResume and onTaskResult, so it comes back when
        // returning from the schedule editor.
        getActivity().setTitle(R.string.wp_todo_personalize_reminder_act_title);
    }

    // Menu related methods

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every item, so no menu entries from elsewhere appear on this screen.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.wp_todo_personalize_reminder_act_title);
    }

    public static Fragment newInstance(PatientContext patientContext) {
        Fragment manageReminderFragment = new ManageReminderHostFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        manageReminderFragment.setArguments(args);
        return manageReminderFragment;
    }

    /**
     * Host holder code
     */
    private WeakReference<IComponentHost> hostRef;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The activity must implement IComponentHost in order to launch drill-downs. It is held
        // weakly so this fragment does not keep it alive.
        if (activity instanceof IComponentHost) {
            hostRef = new WeakReference<>((IComponentHost) activity);
        } else {
            throw new RuntimeException(activity.toString() + " must implement IComponentHost");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Fragment targetFragment = getTargetFragment();
        // Reports to the target fragment on every stop. The header is MANAGE_REMINDER_HOST in both
        // branches, and the footer is OK when the view model is dirty, otherwise CANCEL.
        if (targetFragment != null && (targetFragment instanceof TaskResultListener)) {
            ((TaskResultListener) targetFragment).onTaskResult(viewModel.isDirty() ? HeaderItem.MANAGE_REMINDER_HOST : HeaderItem.MANAGE_REMINDER_HOST,
                    viewModel.isDirty() ? FooterItem.OK : FooterItem.CANCEL, null);
        }
    }

    private void setChildVisibility(boolean shouldShowContent) {
        // AUTO restores normal accessibility handling, while NO_HIDE_DESCENDANTS hides the view
        // and all its children. Nothing happens before the display view exists.
        if (shouldShowContent) {
            if (displayFragment != null && displayFragment.getView() != null) {
                displayFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }
        } else {
            if (displayFragment != null && displayFragment.getView() != null) {
                displayFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

    //Task Result Listener
    @Override
    public void onTaskResult(HeaderItem headerItem, FooterItem footerItem, Intent data) {
        // Runs when the drill-down returns. It resets the title and re-exposes the display view
        // before deciding on the dirty flag.
        getActivity().setTitle(getString(R.string.wp_todo_personalize_reminder_act_title));
        setChildVisibility(true);
        // Only an OK result from a created task or the schedule editor marks the screen dirty.
        // CANCEL and other headers leave the flag as it was, and an earlier true is never reset
        // here.
        switch (headerItem) {
            case PATIENT_CREATED_TASK:
            case MANAGE_REMINDER_SCHEDULE_HOST:
                if (footerItem == FooterItem.OK) {
                    viewModel.setDirty(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isAnyChannelSet() {
        return dataFragment.hasChannelsEnabled();
    }

    @Override
    public boolean isMailSet() {
        return dataFragment.isQuietHours();
    }

    @Override
    public boolean isPortalSet() {
        return dataFragment.isEmailDigest();
    }

    @Override
    public boolean isVoiceSet() {
        return dataFragment.isLetterEnabled();
    }

    @Override
    public boolean isQuietSet() {
        return dataFragment.isFaxSupported();
    }

    @Override
    public boolean isWeekendSet() {
        return dataFragment.isPortalSupported();
    }

    @Override
    public boolean isOverdueSet() {
        return dataFragment.isOverdueAlert();
    }

    @Override
    public boolean isAlertSet() {
        return dataFragment.isTaskReminderEnabled();
    }

    @Override
    public boolean isSmsSet() {
        return dataFragment.isSmsSupported();
    }

    @Override
    public boolean isDetailSet() {
        return dataFragment.hasAnyReminder();
    }

    @Override
    public boolean isQuestionnaireSet() {
        return dataFragment.isMailSupported();
    }

    @Override
    public boolean isCustomSet() {
        return dataFragment.isPhoneSupported();
    }

    @Override
    public boolean isPinSet() {
        return dataFragment.isVoiceEnabled();
    }

    @Override
    public boolean isGroupSet() {
        return dataFragment.isPushEnabled();
    }

    @Override
    public boolean isEnabledAlertSet() {
        return dataFragment.isEnabledAlert();
    }

@Override
public boolean onTimeSet(TimePickerDialog dialog, int hour, int minute) {
    // With no pending callback the chosen time is accepted by returning true.
    if (timePickerCallback != null) {
        return timePickerCallback.onTimeSet(dialog, hour, minute);
    } else {
        return true;
    }
}

    @Override
    public void onTimePickerClosed(boolean isValid) {
        if (timePickerCallback != null) {
            timePickerCallback.onTimePickerClosed(isValid);
            // Cleared after forwarding so a later dialog cannot reach an old callback.
            timePickerCallback = null;
        }
    }

    @Override
    public void saveReminderSettings(boolean digest, Date digestTime, boolean medReminder, boolean labReminder, boolean visitReminder,
                  boolean taskReminder, boolean weekendRestriction, boolean quietHoursRestriction) {
        // Marked dirty before the save result is known, so onStop reports OK even if the save
        // later fails or is refused.
        viewModel.setDirty(true);
        // Passes the eight values straight through; updateSettings maps them to receive flags.
        dataFragment.updateSettings(digest, digestTime, medReminder, labReminder, visitReminder, taskReminder, weekendRestriction, quietHoursRestriction);
    }

    @Override
    public void showTimePicker(int defaultHour, int defaultMinute, TimePickerDialog.TimePickerCallback onTimeSetListener) {
        // The dialog reports to this host, which forwards each event to this stored callback until
        // the picker closes. The dialog is shown on the manager that holds this fragment, under
        // the static tag.
        timePickerCallback = onTimeSetListener;
        TimePickerDialog dialog = TimePickerDialog.newInstance(defaultHour, defaultMinute, TimePickerDialog.TimePickerMode.All, null);
        dialog.setPositiveButtonText(getString(R.string.wp_generic_ok))
                .setNegativeButtonText(getString(R.string.wp_todo_personalize_timepicker_cancel))
                .setCallback(this)
                .show(getFragmentManager(), timePickerTag);
    }
}
