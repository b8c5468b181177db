package com.brivitra.patientengagement.todo.component;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.utilities.ColorUtil;

public class ToDoComponentHostFragment extends Fragment {
    private static final String KEY_PATIENT_CONTEXT = "ToDo_PatientContext";
    private static final String KEY_SHOW_CHANGE = "ToDo.tasks.ToDoComponentHostFragment.showToDoChange";
    private static final String KEY_DEEPLINK_TASK_ID = "ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskID";
    private static final String KEY_DEEPLINK_TASK_INSTANT = "ToDo.tasks.ToDoComponentHostFragment.deepLinkTaskInstant";
    private static final String KEY_DEEPLINK_OVERDUE_TASK = "ToDo.tasks.ToDoComponentHostFragment.deepLinkOverdue";
    private static final String KEY_SHOW_MANAGE_REMINDERS = "ToDo.tasks.ToDoComponentHostFragment.showToDoManageReminders";
    private static final String KEY_SHOW_PROGRESS = "ToDo.tasks.ToDoComponentHostFragment.showToDoProgress";

    private static final String FRAGMENT_TAG = "ToDo.tasks.ToDoHostFragment";

    /**
     * Creates a new instance of the to-do host fragment for the provided patient.
     *
     * @param context The patient context for which to create the fragment.
     * @param initialTaskId The ID of the task to deep link to.
     * @param initialTaskInstant The instant of the task to deep link to.
     * @return The new to-do host fragment.
     */
    public static Fragment newToDoFragment(@NonNull PatientContext context, String initialTaskId,
                                           String initialTaskInstant) {
        return newHostFragment(context, false, initialTaskId, initialTaskInstant, false,
                false, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final String NO_TASK_ID = "";
        final String NO_TASK_INSTANT = "";

        boolean showToDoChange = false;
        boolean deeplinkOverdueTask = false;
        boolean showToDoManageReminders = false;
        boolean showToDoProgress = false;
        String deepLinkTaskId = NO_TASK_ID;
        String deepLinkTaskInstant = NO_TASK_INSTANT;

        // Each value keeps its default when its key is absent. If null was stored for a task id or
        // instant, containsKey is still true and null replaces the default.
        Bundle argsBundle = getArguments();
        if (argsBundle != null) {
            if (getArguments().containsKey(KEY_SHOW_CHANGE)) {
                showToDoChange = getArguments().getBoolean(KEY_SHOW_CHANGE);
            }

            if (getArguments().containsKey(KEY_DEEPLINK_TASK_ID)) {
                deepLinkTaskId = getArguments().getString(KEY_DEEPLINK_TASK_ID);
            }
            if (getArguments().containsKey(KEY_DEEPLINK_TASK_INSTANT)) {
                deepLinkTaskInstant = getArguments().getString(KEY_DEEPLINK_TASK_INSTANT);
            }
            if (getArguments().containsKey(KEY_DEEPLINK_OVERDUE_TASK)) {
                deeplinkOverdueTask = getArguments().getBoolean(KEY_DEEPLINK_OVERDUE_TASK);
            }
            if (getArguments().containsKey(KEY_SHOW_MANAGE_REMINDERS)) {
                showToDoManageReminders = getArguments().getBoolean(KEY_SHOW_MANAGE_REMINDERS);
            }
            if (getArguments().containsKey(KEY_SHOW_PROGRESS)) {
                showToDoProgress = getArguments().getBoolean(KEY_SHOW_PROGRESS);
            }
        }

        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // An existing child with this tag is reused, so recreating the host does not add a
            // second to-do fragment. The literal equals FRAGMENT_TAG.
            Fragment fragment = (com.brivitra.patientengagement.todo.tasks.ToDoHostFragment) fm.findFragmentByTag("ToDo.tasks.ToDoHostFragment");
            if (fragment == null) {
                // Precedence: changes, then overdue, then progress, then manage reminders, then
                // task deep link. Only the first true flag is used.
                if (showToDoChange) {
                    // Show To-Do Changes Activity
                    fragment = com.brivitra.patientengagement.todo.tasks.ToDoHostFragment.newInstance(getPatientContext(),
                            com.brivitra.patientengagement.todo.tasks.ToDoHostFragment.ToDoActivityType.TODO_CHANGES_ACTIVITY);
                } else if (deeplinkOverdueTask) {
                    fragment = com.brivitra.patientengagement.todo.tasks.ToDoHostFragment.newOverdueInstance(getPatientContext());
                } else if (showToDoProgress) {
                    fragment = com.brivitra.patientengagement.todo.tasks.ToDoHostFragment.newInstance(getPatientContext(),
                            com.brivitra.patientengagement.todo.tasks.ToDoHostFragment.ToDoActivityType.TODO_PROGRESS_ACTIVITY);
                } else {
                    PatientContext patientContext = getPatientContext();

                    // The manage reminders flag takes precedence over deep link ids
                    if (showToDoManageReminders) {
                        com.brivitra.patientengagement.todo.tasks.ToDoHostFragment fh = com.brivitra.patientengagement.todo.tasks.ToDoHostFragment.newDefaultInstance(patientContext);
                        fh.showManageReminders();
                        fragment = fh;
                    } else {
                        fragment = com.brivitra.patientengagement.todo.tasks.ToDoHostFragment.newDeepLinkInstance(patientContext,
                                com.brivitra.patientengagement.todo.tasks.ToDoHostFragment.ToDoActivityType.TODO_ACTIVITY,
                                deepLinkTaskId,
                                deepLinkTaskInstant,
                                false);
                    }
                }
            }

            // A reused fragment that is already added is left as it is.
            if (!fragment.isAdded()) {
                fm.beginTransaction().add(R.id.wp_component_frame, fragment, FRAGMENT_TAG).commit();
            }
        }

        // The theme is applied only when the patient context and its organization are both
        // present.
        if (getPatientContext() != null &&
                getPatientContext().getOrganization() != null) {
            ColorUtil.applyTheme(getContext(), getPatientContext().getOrganization().getTheme());
        }
    }

    /**
     * All six flags are always written, so a fragment built here never relies on the missing-key
     * defaults in onActivityCreated.
     */
    private static Fragment newHostFragment(@NonNull PatientContext context, boolean showToDoChangeActivity,
                                            String initialTaskId, String initialTaskInstant,
                                            boolean deeplinkOverdueTaskActivity,
                                            boolean showToDoManageReminders, boolean showToDoProgress) {
        Fragment fragment = new ToDoComponentHostFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, context);

        args.putBoolean(KEY_SHOW_CHANGE, showToDoChangeActivity);
        args.putString(KEY_DEEPLINK_TASK_ID, initialTaskId);
        args.putString(KEY_DEEPLINK_TASK_INSTANT, initialTaskInstant);
        args.putBoolean(KEY_DEEPLINK_OVERDUE_TASK, deeplinkOverdueTaskActivity);
        args.putBoolean(KEY_SHOW_MANAGE_REMINDERS, showToDoManageReminders);
        args.putBoolean(KEY_SHOW_PROGRESS, showToDoProgress);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a new instance of the to-do host fragment for the provided patient with a selected
     * option.
     *
     * @param context The patient context for which to create the fragment.
     * @param showToDoChangeActivity True if the to-do change activity should be selected.
     * @param showToDoManageReminders True if the manage reminders activity should be selected.
     * @param showToDoProgress True if the progress activity should be selected.
     * @return The new to-do host fragment.
     */
    public static Fragment newOptionsFragment(@NonNull PatientContext context, boolean showToDoChangeActivity,
                                              boolean showToDoManageReminders, boolean showToDoProgress) {
        // Options screens never target a single task, so empty strings are stored for the task id
        // and instant.
        return newHostFragment(context, showToDoChangeActivity, "", "", false,
                showToDoManageReminders, showToDoProgress);
    }

    /**
     * Creates a new instance of the to-do host fragment with an overdue tasks view for the provided
     * patient.
     *
     * @param context The patient context for which to create the fragment.
     * @return The new to-do host fragment.
     */
    public static Fragment newOverdueFragment(@NonNull PatientContext context) {
        return newHostFragment(context, false, "", "", true, false, false);
    }

    private PatientContext getPatientContext() {
        // Returns null when there are no arguments or no patient was stored.
        if (this.getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            return (PatientContext) getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }

        return null;
    }
}
