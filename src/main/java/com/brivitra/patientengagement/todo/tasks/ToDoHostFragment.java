package com.brivitra.patientengagement.todo.tasks;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.ToDoComponentService;
import com.brivitra.patientengagement.todo.models.CellPayload;
import com.brivitra.patientengagement.todo.models.Task;
import com.brivitra.patientengagement.todo.models.TaskInstance;
import com.brivitra.patientengagement.todo.models.ValueCache;
import com.brivitra.patientengagement.todo.models.service.GetProgressServiceResponse;
import com.brivitra.patientengagement.todo.progress.ProgressDataFragment;
import com.brivitra.patientengagement.todo.progress.ProgressFragment;
import com.brivitra.patientengagement.todo.reminders.ManageReminderHostFragment;

import java.util.Hashtable;

/**
 * The to-do screen: loads the patient's to-do list from the server, keeps it in the per-patient
 * cache and shows it in a TaskListFragment. A deep link can ask for one task's row action once
 * the list is in. The progress screen shows instead of the list with the progress that its data
 * fragment loads for each range, and the tasks of the list that are due today and still open.
 */
public class ToDoHostFragment extends Fragment implements ProgressDataFragment.ProgressListener, ProgressDataFragment.TaskCountSource,
        ProgressFragment.ProgressHost {

    public enum ToDoActivityType {
        TODO_ACTIVITY,
        TODO_CHANGES_ACTIVITY,
        TODO_PROGRESS_ACTIVITY
    }

    private static final String KEY_PATIENT = "ToDo_PatientContext";
    private static final String KEY_TYPE = "ToDoHostFragment#type";
    private static final String KEY_OVERDUE = "ToDoHostFragment#overdue";
    private static final String KEY_TASK_ID = "ToDoHostFragment#taskId";
    private static final String KEY_TASK_INSTANT = "ToDoHostFragment#taskInstant";
    /**
     * Child fragment tags. After re-creation the child fragment manager restores the fragments
     * under these tags, and lookups by tag are how this class finds them.
     */
    private static final String TAG_LIST = "ToDo.tasks.TaskListFragment";
    private static final String TAG_PROGRESS_DATA = "ToDo.progress.ToDoProgressDataFragment";
    private static final String TAG_PROGRESS = "ToDo.progress.ProgressFragment2";

    /**
     * Set by showManageReminders before the view exists and cleared when onViewCreated acts on it,
     * so the reminder screen opens once.
     */
    private boolean showManageReminders;
    /**
     * Open tasks due today for each task type, rebuilt on each load. getTaskCounts hands out this
     * map itself, so a later load changes what its reader sees.
     */
    private final Hashtable<Task.TaskType, Integer> dueTodayCounts = new Hashtable<>();

    public static ToDoHostFragment newInstance(PatientContext patientContext, ToDoActivityType type) {
        ToDoHostFragment fragment = new ToDoHostFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT, patientContext);
        args.putSerializable(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public static ToDoHostFragment newDefaultInstance(PatientContext patientContext) {
        return newInstance(patientContext, ToDoActivityType.TODO_ACTIVITY);
    }

    public static ToDoHostFragment newOverdueInstance(PatientContext patientContext) {
        ToDoHostFragment fragment = newDefaultInstance(patientContext);
        fragment.getArguments().putBoolean(KEY_OVERDUE, true);
        return fragment;
    }

    /**
     * The task id and instant stay in the arguments until showTaskList uses them, and both must be
     * non-empty for the action to run.
     */
    public static ToDoHostFragment newDeepLinkInstance(PatientContext patientContext, ToDoActivityType type, String taskId, String taskInstant, boolean overdue) {
        ToDoHostFragment fragment = newInstance(patientContext, type);
        fragment.getArguments().putString(KEY_TASK_ID, taskId);
        fragment.getArguments().putString(KEY_TASK_INSTANT, taskInstant);
        fragment.getArguments().putBoolean(KEY_OVERDUE, overdue);
        return fragment;
    }

    /** Opens the reminder settings over the list once the screen is shown. */
    public void showManageReminders() {
        showManageReminders = true;
    }

    private PatientContext getPatientContext() {
        return (PatientContext) getArguments().getParcelable(KEY_PATIENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_todo_host_fragment, container, false);
    }

    /**
     * Adds the list only when neither the list nor the progress screen exists, so a view
     * re-created after a configuration change keeps the restored children instead of stacking new
     * ones. commitNow makes the list findable by tag right away.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(TAG_LIST) == null
                && getChildFragmentManager().findFragmentByTag(TAG_PROGRESS) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.wp_todo_host_container, TaskListFragment.newInstance(getPatientContext()), TAG_LIST)
                    .commitNow();
        }
        // For the progress type, the data fragment is added without a container and the progress
        // screen replaces the list, which removes the list fragment. Later loads then find no list
        // to show and only refresh the due-today counts.
        if (getArguments().getSerializable(KEY_TYPE) == ToDoActivityType.TODO_PROGRESS_ACTIVITY
                && getChildFragmentManager().findFragmentByTag(TAG_PROGRESS_DATA) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(ProgressDataFragment.newInstance(getPatientContext()), TAG_PROGRESS_DATA)
                    .replace(R.id.wp_todo_host_container, ProgressFragment.newInstance(getPatientContext()), TAG_PROGRESS)
                    .commitNow();
        }
        // Put on the back stack so Back brings back what the container showed before.
        if (showManageReminders) {
            showManageReminders = false;
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.wp_todo_host_container, ManageReminderHostFragment.newInstance(getPatientContext()))
                    .addToBackStack(null)
                    .commit();
        }
        // Runs on every view creation, so a re-created view fetches fresh data rather than reading
        // the cache.
        reloadTasks();
    }

    /** Loads the list again from the server. */
    public void reloadTasks() {
        final PatientContext patientContext = getPatientContext();
        // Nothing is fetched without a patient context and its patient.
        if (patientContext == null || patientContext.getPatient() == null) {
            return;
        }
        ToDoComponentService.getInstance().getToDo(patientContext)
                .setCompleteListener(response -> {
                    // The response can arrive after the fragment has left its activity, when its
                    // child fragments and context are gone, so it is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    CellPayload payload = new CellPayload(response, patientContext);
                    // Cached under the patient's identifier, which refreshTaskList reads back with
                    // the same key.
                    ValueCache.putValue("ToDo.ToDoDataHolder#KEY_TO_DO_TASKS", payload, patientContext.getPatient().getIdentifier());
                    countDueToday(payload);
                    showTaskList(payload);
                })
                .setErrorListener(exception -> {
                    // Errors only show a toast; the list keeps whatever it showed before.
                    if (isAdded()) {
                        ToastUtil.makeText(getContext(), R.string.wp_generic_servererror, android.widget.Toast.LENGTH_SHORT).show();
                    }
                })
                .run();
    }

    private void showTaskList(CellPayload payload) {
        Fragment list = getChildFragmentManager().findFragmentByTag(TAG_LIST);
        if (list instanceof TaskListFragment) {
            TaskListFragment taskList = (TaskListFragment) list;
            taskList.setTaskList(payload);
            String taskId = getArguments().getString(KEY_TASK_ID);
            String taskInstant = getArguments().getString(KEY_TASK_INSTANT);
            // Runs only with a non-empty id and instant and an adapter. Removing just the id
            // afterwards is enough to stop later reloads and refreshes from repeating the action.
            if (!StringUtils.isNullOrEmpty(taskId) && !StringUtils.isNullOrEmpty(taskInstant) && taskList.getAdapter() != null) {
                getArguments().remove(KEY_TASK_ID);
                taskList.getAdapter().performActionForTask(taskId, taskInstant);
            }
        }
    }

    /** Shows the cached list again, with the statuses changed on it since. */
    public void refreshTaskList() {
        PatientContext patientContext = getPatientContext();
        if (patientContext != null && patientContext.getPatient() != null) {
            // Uses the last loaded payload for this patient without a server call, but does not
            // rebuild the due-today counts.
            Object payload = ValueCache.getValue("ToDo.ToDoDataHolder#KEY_TO_DO_TASKS", patientContext.getPatient().getIdentifier());
            if (payload instanceof CellPayload) {
                showTaskList((CellPayload) payload);
                return;
            }
        }
        // With no patient or no cached payload, it falls back to a full load.
        reloadTasks();
    }

    /** Has the progress screen, when it is open, load its numbers again. */
    public void refreshProgress() {
        // The literal is the same tag as TAG_PROGRESS_DATA. With no progress data fragment, as on
        // the plain list, nothing happens.
        Fragment progress = getChildFragmentManager().findFragmentByTag("ToDo.progress.ToDoProgressDataFragment");
        // Clearing the complete flag first makes hasProgressData return false until the data
        // fragment sets it again.
        if (progress instanceof ProgressDataFragment) {
            ((ProgressDataFragment) progress).setDataComplete(false);
            ((ProgressDataFragment) progress).refresh();
        }
    }

    /**
     * Seeding every type with zero lets the increment below unbox a value for any type. For
     * example, two unfinished tasks of one type dated today, plus one finished one, give that type
     * 2 and every other type 0. DateUtils.isToday compares against the device's current day.
     */
    private void countDueToday(CellPayload payload) {
        // the data fragment reads this map as it stands, with every type in it
        for (Task.TaskType type : Task.TaskType.values()) {
            dueTodayCounts.put(type, 0);
        }
        for (CellPayload.ListItemHolder holder : payload.getListItems()) {
            if (holder.getItem() instanceof TaskInstance && holder.getDate() != null && DateUtils.isToday(holder.getDate().getTime())
                    && !((TaskInstance) holder.getItem()).isFinished()) {
                Task.TaskType type = ((TaskInstance) holder.getItem()).getTaskType();
                dueTodayCounts.put(type, dueTodayCounts.get(type) + 1);
            }
        }
    }

    private ProgressDataFragment getProgressData() {
        return (ProgressDataFragment) getChildFragmentManager().findFragmentByTag(TAG_PROGRESS_DATA);
    }

    private ProgressFragment getProgressScreen() {
        return (ProgressFragment) getChildFragmentManager().findFragmentByTag(TAG_PROGRESS);
    }

    @Override
    public Hashtable getTaskCounts() {
        return dueTodayCounts;
    }

    /**
     * Load results from the data fragment go to the progress screen when one is found by tag, and
     * are dropped otherwise.
     */
    @Override
    public void onProgressLoaded(boolean hasLoadedAll, ProgressFragment.ProgressRange range) {
        if (getProgressScreen() != null) {
            getProgressScreen().onProgressDataLoaded(hasLoadedAll, range);
        }
    }

    @Override
    public void onProgressError(boolean hasLoadedAll, ProgressFragment.ProgressRange range) {
        if (getProgressScreen() != null) {
            getProgressScreen().onProgressLoadFailed(hasLoadedAll, range);
        }
    }

    /**
     * The progress screen's data questions are answered by the data fragment; this host only
     * passes them along.
     */
    @Override
    public boolean hasProgressData() {
        return getProgressData().isDataComplete();
    }

    @Override
    public GetProgressServiceResponse getProgressResponse(ProgressFragment.ProgressRange range) {
        return getProgressData().getResponse(range);
    }

    @Override
    public int getTaskCount(Task.TaskType taskType) {
        return getProgressData().getTaskCount(taskType);
    }

    @Override
    public void prepareProgressData() {
        getProgressData().refresh();
    }

    @Override
    public String getErrorMessage(ProgressFragment.ProgressRange range) {
        return getProgressData().consumeErrorTitle(range);
    }
}
