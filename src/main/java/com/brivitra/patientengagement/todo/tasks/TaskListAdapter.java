package com.brivitra.patientengagement.todo.tasks;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.MutableInt;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IEducationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.IQuestionnairesBridgingComponentAPI;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastGlobalsKt;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.ToDoComponentService;
import com.brivitra.patientengagement.todo.models.Appointment;
import com.brivitra.patientengagement.todo.models.CellPayload;
import com.brivitra.patientengagement.todo.models.CompletedSection;
import com.brivitra.patientengagement.todo.models.HealthAdvisory;
import com.brivitra.patientengagement.todo.models.Matchable;
import com.brivitra.patientengagement.todo.models.MedicationBucket;
import com.brivitra.patientengagement.todo.models.MedicationGroup;
import com.brivitra.patientengagement.todo.models.ScheduleEntry;
import com.brivitra.patientengagement.todo.models.Task;
import com.brivitra.patientengagement.todo.models.TaskInstance;
import com.brivitra.patientengagement.todo.models.TaskInstanceSaveInfo;
import com.brivitra.patientengagement.todo.models.service.PutTaskInstancesServiceResponse;
import com.brivitra.patientengagement.todo.models.service.SingleWebServiceResponse;
import com.brivitra.patientengagement.todo.progress.ProgressDataFragment;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the TaskActionListener of every TaskViewHolder it creates, so holders report first
 * action, second action and row taps by adapter position, and the adapter resolves each position
 * through getItem under the current filter.
 */
public class TaskListAdapter extends RecyclerView.Adapter implements TaskViewHolder.TaskActionListener {

    /**
     * Receive broadcast from Education component when a user has viewed an educational monograph that is part of a task
     */
    private final BroadcastReceiver educationPointReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is unwrapped with BroadcastGlobalsKt before it is compared, because
            // receivers are registered through BroadcastManager and may receive a wrapped action.
            String action = BroadcastGlobalsKt.unwrapAction(intent);
            if ("com.brivitra.patientengagement.education.broadcast.IEducationComponentAPI#ACTION_EDUCATION_POINT_STATUS_UPDATE".equals(action)) {
                // Handle completion of educational points to mark the mapped task as done.
                int educationPointStatus = intent.getIntExtra("IEducationComponentAPI#EXTRA_EDUCATION_POINT_STATUS", -1);
                // The status extra falls back to -1 when absent; the task ID and instant extras
                // come back null when absent and are passed on unchanged.
                String taskID = intent.getStringExtra("IEducationComponentAPI#EXTRA_EDUCATION_POINT_TASK_ID");
                String taskInstant = intent.getStringExtra("IEducationComponentAPI#EXTRA_EDUCATION_POINT_TASK_INSTANT");

                onTaskStatusUpdated(educationPointStatus, taskID, taskInstant);
            }
        }
    };

    /**
     * Receive broadcast from the link task web view when a link task was completed or skipped.
     */
    private final BroadcastReceiver linkTaskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both link actions carry the list position that was handed to
            // getLinkTaskDetailWebViewFragment when the link task was opened in launchTaskAction.
            String action = BroadcastGlobalsKt.unwrapAction(intent);
            Task.InstanceStatus status = null;
            // Falls back to 0 when an action has no position extra, which is also the default of
            // the getIntExtra calls below.
            int position = 0;

            switch (action) {
                case "com.brivitra.patientengagement.todo.broadcast.ToDoWebViewFragmentManager#ACTION_LINK_TASK_SKIPPED":
                    position = intent.getIntExtra("ToDoWebViewFragmentManager#EXTRA_LINK_TASK_POSITION", 0);
                    status = Task.InstanceStatus.SKIPPED;
                    // updateTaskAt looks the position up again in the current filtered list and
                    // saves only if a TaskInstance is found there.
                    TaskListAdapter.this.updateTaskAt(status, position);
                    break;

                case "com.brivitra.patientengagement.todo.broadcast.ToDoWebViewFragmentManager#ACTION_LINK_TASK_COMPLETED":
                    position = intent.getIntExtra("ToDoWebViewFragmentManager#EXTRA_LINK_TASK_POSITION", 0);
                    status = Task.InstanceStatus.COMPLETED;
                    TaskListAdapter.this.updateTaskAt(status, position);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Held weakly; launchComponentFragment is called on hostRef.get() when a bucket drilldown,
     * education task or link task is opened.
     */
    private final WeakReference<IComponentHost> hostRef;
    /**
     * The list fragment this adapter belongs to; its context is used for dialogs, toasts and
     * components, and its parent fragment starts activities for result and owns the fragment
     * manager in which the host fragment is found by tag.
     */
    private final Fragment fragment;
    private final PatientContext patientContext;
    /**
     * Stays null until setTaskList gets a non-null payload; the count and lookup methods treat
     * null as an empty list.
     */
    private CellPayload taskList;
    /**
     * Written by saveTaskInstance just before the save request and read by its completion
     * callback, so the callback sees the host fragment as of the latest save started.
     */
    private WeakReference<Fragment> hostFragmentRef;
    /**
     * The five show flags form the filter passed to every CellPayload position query; changing
     * them without rebuilding the payload leaves positions stale.
     */
    private boolean showAll;
    private boolean showToday;
    private boolean showOverdue;
    private boolean showPast;
    private boolean showFuture;
    private DataChangeListener dataChangeListener;
    /**
     * The two registration flags keep each receiver registered at most once between calls to
     * unregisterReceivers.
     */
    private boolean educationReceiverRegistered;
    private boolean linkTaskReceiverRegistered;

    /**
     * Callback that controls the link cells and handles clicks on them.
     */
    private LinkCallback linkCallback;

    /**
     * Only the host is held weakly; the list fragment and patient context are held strongly for
     * the adapter's lifetime.
     */
    public TaskListAdapter(IComponentHost host, Fragment fragment, PatientContext patientContext, boolean showAll, boolean showToday, boolean showOverdue, boolean showPast, boolean showFuture) {
        hostRef = new WeakReference<>(host);
        this.fragment = fragment;
        this.patientContext = patientContext;
        this.showAll = showAll;
        this.showToday = showToday;
        this.showOverdue = showOverdue;
        this.showPast = showPast;
        this.showFuture = showFuture;
    }

    /**
     * A null payload is ignored so the previous list stays; no notify is sent, so the caller must
     * refresh the view.
     */
    public void setTaskList(CellPayload taskList) {
        if (taskList != null) {
            this.taskList = taskList;
        }
    }

    @Override
    public void onFirstAction(int position) {
        // Null means there is no payload or the payload is empty, in which case the tap is
        // dropped.
        Object item = getItem(position);
        if (item == null) {
            return;
        }
        // Task instances and medication groups are marked completed with a toast on failure; a
        // health advisory is opened with action type 1, which shows its detail screen.
        if (item instanceof TaskInstance) {
            saveTaskInstance(position, (TaskInstance) item, Task.InstanceStatus.COMPLETED, true);
        } else if (item instanceof MedicationGroup) {
            saveTaskGroup(position, (MedicationGroup) item, Task.InstanceStatus.COMPLETED, true);
        } else if (item instanceof HealthAdvisory) {
            launchHealthAdvisory((HealthAdvisory) item, 1);
        }
    }

    @Override
    public void onSecondAction(int position) {
        // Same lookup as onFirstAction; the second action toggles or skips rather than completes.
        Object item = getItem(position);
        if (item == null) {
            return;
        }
        if (item instanceof Appointment) {
            startEcheckin((Appointment) item);
        } else if (item instanceof TaskInstance) {
            TaskInstance instance = (TaskInstance) item;
            Task.InstanceStatus newStatus;
            // INCOMPLETE becomes SKIPPED, while COMPLETED and SKIPPED both go back to INCOMPLETE,
            // so the second button undoes a finished task; any other status leaves the tap without
            // effect.
            switch (instance.getTaskStatus()) {
                case INCOMPLETE:
                    newStatus = Task.InstanceStatus.SKIPPED;
                    break;
                case COMPLETED:
                case SKIPPED:
                    newStatus = Task.InstanceStatus.INCOMPLETE;
                    break;
                default:
                    // ignore click on status only cells
                    return;
            }
            saveTaskInstance(position, instance, newStatus, true);
        } else if (item instanceof HealthAdvisory) {
            // Action type 2 schedules when the advisory can be scheduled with a reason, and
            // otherwise opens its detail screen.
            launchHealthAdvisory((HealthAdvisory) item, 2);
        } else if (item instanceof MedicationGroup) {
            MedicationGroup group = (MedicationGroup) item;
            Task.InstanceStatus newStatus;
            // A finished group is reset to INCOMPLETE for all its instances; an unfinished group
            // is skipped as a whole.
            if (group.isFinished()) {
                newStatus = Task.InstanceStatus.INCOMPLETE;
            } else {
                newStatus = Task.InstanceStatus.SKIPPED;
            }
            saveTaskGroup(position, group, newStatus, true);
        }
    }

    /**
     * Retrieves the data model at a given position, based on current filter
     *
     * @param position the position required
     * @return the item, or null if there is no data
     */
    public Object getItem(int position) {
        // Returns null on both a missing and an empty payload, so callers check for null rather
        // than catching an index error.
        if (taskList == null || taskList.isEmpty()) {
            return null;
        }
        return taskList.getItem(showAll, showToday, showOverdue, showPast, showFuture, position);
    }

    public boolean isEmpty() {
        // True when there is no payload yet, as well as when the payload holds nothing.
        return taskList == null || taskList.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Only a null payload short-circuits here; an empty payload reports its own count under
        // the current filter.
        if (taskList == null) {
            return 0;
        }
        return taskList.getItemCount(showAll, showToday, showOverdue, showPast, showFuture);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is worked out anew for each position from the item's class and state, so a
        // status change can move an item to another cell layout once the row is rebound.
        Object item = getItem(position);
        CellType type;
        if (item instanceof HealthAdvisory) {
            HealthAdvisory ha = (HealthAdvisory) item;
            // Pending advisories and those that already have a scheduled appointment get the
            // read-only completed cell; all others get two action buttons.
            if (ha.getStatus() == HealthAdvisory.HealthAdvisoryStatus.PENDING || ha.hasSchedAppointment()) {
                type = CellType.CELL_STATUS_COMPLETED;
            } else {
                type = CellType.CELL_ACTION_TWO;
            }
        } else if (item instanceof CompletedSection) {
            type = CellType.CELL_STATUS_COMPLETED;
        } else if (item instanceof LinkItem) {
            // Every LinkItem maps to CELL_LINK_CURRENT; onCreateViewHolder still accepts the
            // overdue and future link types and builds the same LinkCell for all three.
            type = CellType.CELL_LINK_CURRENT;
        } else if (item instanceof ScheduleEntry) {
            type = CellType.CELL_FUTURE;
        } else if (item instanceof Appointment) {
            Appointment appointment = (Appointment) item;
            // A completed appointment is read-only; otherwise the single action button appears
            // only when the organization supports mobile-optimized web, the patient may review
            // appointments, and the visit is in progress or not started.
            if (appointment.getStatus() == Appointment.AppointmentStatus.COMPLETED) {
                type = CellType.CELL_STATUS_COMPLETED;
            } else if (patientContext != null
                    && patientContext.getOrganization() != null
                    && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MOBILE_OPTIMIZED_WEB)
                    && ToDoUtils.canReviewAppointments(patientContext)
                    && (appointment.getStatus() == Appointment.AppointmentStatus.IN_PROGRESS || appointment.getStatus() == Appointment.AppointmentStatus.NOT_STARTED)) {
                // For example, a NOT_STARTED appointment for an organization with
                // MOBILE_OPTIMIZED_WEB and review rights gets CELL_ACTION_ONE, while the same
                // appointment without that feature gets CELL_ACTION_NONE.
                type = CellType.CELL_ACTION_ONE;
            } else {
                type = CellType.CELL_ACTION_NONE;
            }
        } else if (item instanceof TaskInstance) {
            TaskInstance instance = (TaskInstance) item;
            // These task types are completed in another screen reached by tapping the row, so
            // their cells never show complete or skip buttons.
            if (instance.getTaskType() == Task.TaskType.EDUCATION || instance.getTaskType() == Task.TaskType.QUESTIONNAIRE || instance.getTaskType() == Task.TaskType.APPOINTMENT || instance.getTaskType() == Task.TaskType.LINK) {
                if (instance.isFinished()) {
                    type = CellType.CELL_STATUS_COMPLETED;
                } else {
                    type = CellType.CELL_ACTION_NONE;
                }

            } else if (instance.getTask().hasFlowsheetProgress()) {
                // Flowsheet threshold tasks get progress cells instead of complete
                // and skip buttons.
                if (instance.isFinished()) {
                    // A finished flowsheet task keeps a progress-style layout rather than the
                    // plain completed cell.
                    type = CellType.CELL_ACTION_PROGRESS_COMPLETED;
                } else if (instance.isActionable()) {
                    type = CellType.CELL_ACTION_PROGRESS;
                } else {
                    type = CellType.CELL_ACTION_NONE;
                }
            } else {
                // For all other task types, buttons appear only when the instance is actionable,
                // editable and completable at once; failing any one gives a cell with no actions.
                if (instance.isFinished()) {
                    type = CellType.CELL_STATUS_COMPLETED;
                } else if (instance.isActionable() && instance.isEditable() && instance.isCompletable()) {
                    // For example, an unfinished instance that is actionable and editable but not
                    // completable falls through to CELL_ACTION_NONE.
                    type = CellType.CELL_ACTION_TWO;
                } else {
                    type = CellType.CELL_ACTION_NONE;
                }
            }
        } else if (item instanceof MedicationBucket) {
            type = CellType.CELL_MEDS_BUCKET;
        } else if (item instanceof MedicationGroup) {
            MedicationGroup mg = (MedicationGroup) item;
            if (mg.isFinished()) {
                type = CellType.CELL_STATUS_COMPLETED;
            } else {
                type = CellType.CELL_ACTION_TWO;
            }
        } else if (item instanceof HeaderItem) {
            type = CellType.CELL_HEADER;
        } else if (item instanceof FooterItem) {
            type = CellType.CELL_FOOTER;
        } else if (item instanceof ItemPositionFinder) {
            // ItemPositionFinder items become the day-complete cell; a fresh ItemPositionFinder is
            // also the key used elsewhere to find that cell's position.
            type = CellType.CELL_DAY_COMPLETE;
        } else {
            // Any item class not listed above stops with an AssertionError, so a new payload item
            // type needs its own branch here and a layout in onCreateViewHolder.
            throw new AssertionError("Unsupported data type!" + item.getClass().getSimpleName());
        }
        // The enum's integer is what RecyclerView stores, and onCreateViewHolder maps it back with
        // CellType.fromIntegerValue.
        return type.getIntegerValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made by onCreateViewHolder is a BaseViewHolder, so the cast holds for views
        // this adapter created.
        bindItem((BaseViewHolder) holder, position);
    }

    private IntentFilter buildCompletionFilter() {
        // Holds exactly the two actions that linkTaskReceiver's switch handles; a new link outcome
        // has to be added both here and there.
        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.brivitra.patientengagement.todo.broadcast.ToDoWebViewFragmentManager#ACTION_LINK_TASK_COMPLETED");
        actions.add("com.brivitra.patientengagement.todo.broadcast.ToDoWebViewFragmentManager#ACTION_LINK_TASK_SKIPPED");
        return BroadcastGlobalsKt.intentFilterOf(actions);
    }

    public void setLinkCallback(LinkCallback linkCallback) {
        // onRowClick uses this callback without a null check for bucket and link rows, so it has
        // to be set before those rows can be tapped.
        this.linkCallback = linkCallback;
    }

    public int getTaskCount() {
        return taskList == null ? 0 : taskList.getTaskCount();
    }

    public int getInstanceCount() {
        return taskList == null ? 0 : taskList.getInstanceCount();
    }

    void completeAllMar() {
        // All visible items are copied out before any save, because each save changes the payload
        // and would shift the positions of later items.
        int count = getItemCount();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(getItem(i));
        }
        // Each candidate's current position is looked up again just before its save, since earlier
        // saves in this loop may have moved or removed it.
        for (Object obj : items) {
            if (obj == null) {
                continue;
            }
            if (obj instanceof TaskInstance) {
                TaskInstance instance = (TaskInstance) obj;
                // Only actionable MAR instances still INCOMPLETE are completed; completed or
                // skipped ones are left as they are.
                if (instance.isActionable() && instance.getTaskType() == Task.TaskType.MAR &&
                        instance.getTaskStatus() == Task.InstanceStatus.INCOMPLETE) {
                    // -1 means the instance is no longer shown under the current filter, so it is
                    // skipped rather than saved at a wrong position.
                    int i = taskList.findPosition(showAll, showToday, showOverdue, showPast, showFuture, instance);
                    if (i != -1) {
                        this.saveTaskInstance(i, instance, Task.InstanceStatus.COMPLETED, true);
                    }
                }
            } else if (obj instanceof MedicationGroup) {
                MedicationGroup group = (MedicationGroup) obj;
                if (group.isActionable() && group.getTask().getTaskType() == Task.TaskType.MAR && group.getStatus() == Task.InstanceStatus.INCOMPLETE) {
                    int i = taskList.findPosition(showAll, showToday, showOverdue, showPast, showFuture, group);
                    if (i != -1) {
                        this.saveTaskGroup(i, group, Task.InstanceStatus.COMPLETED, true);
                    }
                }
            }
        }
    }

    public void refreshChangedItem() {
        // Only the day-complete cell is notified, at its position before the rebuild; the rebuild
        // that follows then brings the payload up to date with the changed items.
        int position = taskList.findPosition(showAll, showToday, showOverdue, showPast, showFuture, new ItemPositionFinder());
        if (position != -1) {
            notifyItemChanged(position);
        }
        // Rebuild the task list after the items were updated.
        taskList.rebuild();
    }

    /**
     * Shows overdue, today and past items and hides future items.
     */
    public void showAllItems() {
        // showAll is set as well, so a list that had been narrowed by setShowAll(false) is widened
        // again.
        showOverdue = true;
        showToday = true;
        showAll = true;
        showPast = true;
        showFuture = false;
        // The payload is rebuilt before notifying so that item counts and positions reflect the
        // new flags when RecyclerView queries them.
        if (taskList != null) {
            taskList.rebuild();
        }
        // A full notify is needed because a filter change can add or remove rows anywhere in the
        // list.
        notifyDataSetChanged();
    }

    /**
     * Hides overdue, today and past items and shows future items.
     */
    public void showHistoryOnly() {
        // showAll is not touched here, so its last value from the constructor, showAllItems or
        // setShowAll still takes part in the filter.
        showOverdue = showToday = showPast = false;
        showFuture = true;
        if (taskList != null) {
            taskList.rebuild();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns if the task list has pending changes.
     *
     * @return true if there are pending changes
     */
    public boolean hasPendingUpdate() {
        if (taskList == null) {
            return false;
        }
        return taskList.hasPendingChanges();
    }

    private void startEcheckin(Appointment appt) {
        // When the deep link component is not registered the tap does nothing and gives no
        // feedback.
        IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (deepLinkComponentAPI != null) {
            HashMap<String, String> parameters = new HashMap<>();
            // The appointment's CSN is the only parameter of the eCheckin deep link.
            parameters.put("csn", appt.getCsn());
            IDeepLink eCheckinDeepLink = deepLinkComponentAPI.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.ECHECKIN, parameters);
            Context context = fragment.getContext();
            // Runs with the list fragment's current context, which is null while the fragment is
            // detached.
            deepLinkComponentAPI.execute(context, eCheckinDeepLink);
        }
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    private void sendTaskStatusUpdate(int status, String taskID, String taskInstant) {
        IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
        if (api != null) {
            api.updateTaskStatus(patientContext, fragment.getContext(), taskID, taskInstant, 1, status);
        }
    }

    @Override
    public void onRowClick(int position) {
        // Row taps are routed by item class; classes without a branch here, such as headers and
        // footers, ignore the tap.
        Object item = getItem(position);
        if (item == null) {
            return;
        }
        if (item instanceof TaskInstance) {
            launchTaskAction((TaskInstance) item, position);
        } else if (item instanceof Appointment) {
            launchAppointment((Appointment) item);
        } else if (item instanceof ScheduleEntry) {
            ScheduleEntry entry = (ScheduleEntry) item;
            // removeScheduleEntry returns -1 when nothing was removed, or else the number of rows
            // that took the entry's place; for example, 3 means the entry row is removed and three
            // rows are inserted starting at the same position.
            int count = taskList.removeScheduleEntry(entry);
            if (count == -1) {
                return;
            }
            // The removal is notified before the insertion so RecyclerView applies both at the
            // same index in order.
            notifyItemRemoved(position);
            if (count > 0) {
                notifyItemRangeInserted(position, count);
            }
        } else if (item instanceof MedicationBucket) {
            // Drilldown needs the host component to launch a fragment, so the tap is ignored once
            // the host has been released.
            if (hostRef == null || hostRef.get() == null) {
                return;
            }
            MedicationBucket bucket = (MedicationBucket) item;

            // showOverdue is passed on so the drilldown can reflect whether overdue items are
            // being shown.
            Fragment fragment = MedsBucketFragmentFactory.create(patientContext, bucket, showOverdue);

            // Link cells are disabled while the bucket drilldown is open.
            linkCallback.setLinksEnabled(false);
            // Targeting the parent fragment lets the drilldown hand results back to it rather than
            // to the list fragment.
            fragment.setTargetFragment(this.fragment.getParentFragment(), 0);
            hostRef.get().launchComponentFragment(fragment, NavigationType.DRILLDOWN);

            // The progress fragment, if present under the host fragment, is marked as not complete
            // so it reloads after the drilldown.
            if (this.fragment.getParentFragment() != null && this.fragment.getParentFragment().getFragmentManager() != null) {
                Fragment parent = this.fragment.getParentFragment().getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
                if (parent != null && parent instanceof ToDoHostFragment) {
                    Fragment progressFrag = parent.getChildFragmentManager().findFragmentByTag("ToDo.progress.ToDoProgressDataFragment");
                    if (progressFrag instanceof ProgressDataFragment) {
                        ((ProgressDataFragment) progressFrag).setDataComplete(false);
                    }
                }
            }
        } else if (item instanceof LinkItem) {
            LinkItem linkItem = (LinkItem) item;

            // Only TODAY_TO_FUTURE and TODAY_TO_OVERDUE links navigate; other link types ignore
            // the tap.
            switch (linkItem.getLinkType()) {
                case TODAY_TO_FUTURE:
                    linkCallback.showFutureLinks();
                    break;

                case TODAY_TO_OVERDUE:
                    linkCallback.showOverdueLinks();
                    break;

                default:
                    break;
            }
        } else if (item instanceof HealthAdvisory) {
            showContactClinicDialog((HealthAdvisory) item);
        }
    }

    public void onTaskStatusUpdated(int status, String taskID, String taskInstant) {

        sendTaskStatusUpdate(status, taskID, taskInstant);

        Fragment parent = null;
        // The host fragment is looked up by tag in the parent fragment's fragment manager; without
        // a parent fragment no refresh happens.
        if (fragment.getParentFragment() != null && fragment.getParentFragment().getFragmentManager() != null) {
            parent = fragment.getParentFragment().getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
        }
        if (parent != null && parent instanceof ToDoHostFragment) {
            ((ToDoHostFragment) parent).refreshTaskList();
        }

    }

    public int getListSize() {
        return taskList == null ? 0 : taskList.getListSize();
    }

    private void launchAppointment(Appointment appointment) {
        // Does nothing if the appointment component is not registered or returns no intent.
        IAppointmentComponentAPI apptComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Appointment, IAppointmentComponentAPI.class);
        if (apptComponent != null) {
            // The future-appointment screen gets the appointment ID and the scheduling info's
            // reference ID.
            Intent intent = apptComponent.getFutureAppointmentActivityIntent(patientContext, fragment.getContext(), appointment.getApptId(), appointment.getSchedulingInfo().getReferenceId());
            if (intent != null) {
                // Request code 1001 is shared with scheduled appointment tasks in
                // launchTaskAction, so the parent fragment handles both results the same way.
                fragment.getParentFragment().startActivityForResult(intent, 1001);
            }
        }
    }

    private void launchHealthAdvisory(HealthAdvisory ha, int actionType) {
        // The advisory's status text needs a context, so nothing happens while the list fragment
        // is detached.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        StringBuilder statusDescription = new StringBuilder();
        StringBuilder statusIconDescription = new StringBuilder();
        // fillHealthAdvisoryStatus fills the two builders and the color in place; the color starts
        // at the unknown-advisory color in case it is not set.
        MutableInt iconColor = new MutableInt(R.color.wp_HealthAdvisory_Unknown);
        // Seeded with the last-done text; fillHealthAdvisoryStatus receives the builder and may
        // rewrite it before it is passed to the detail screen.
        StringBuilder lastDoneDate = new StringBuilder(ToDoUtils.getLastDoneText(ha, context));
        ToDoUtils.fillHealthAdvisoryStatus(ha, context, statusDescription, statusIconDescription, iconColor, lastDoneDate);
        Intent intent;

        IMyChartRefComponentAPI mcRefAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        // Both actions need the reference component and an advisory name that is not blank;
        // otherwise the tap does nothing.
        if (mcRefAPI != null && !StringUtils.isNullOrWhiteSpace(ha.getName())) {
            if (actionType == 2) {
                // Action type 2 on an advisory that can be scheduled with a reason goes to
                // scheduling; otherwise it opens the detail screen like action type 1.
                if (ha.canScheduleWithReason(patientContext)) {
                    // If scheduling isn't available in component fallback to showing deeplink
                    IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
                    // The scheduling deep link carries the reason-for-visit ID and topic ID and
                    // runs only when the deep link component exists and access to the advisory
                    // activity is anything other than ACCESS_ALLOWED.
                    if (deepLinkComponentAPI != null
                            && mcRefAPI.hasAccessForHealthAdvisoryActivity(patientContext) != ComponentAccessResult.ACCESS_ALLOWED) {
                        HashMap<String, String> parameters = new HashMap<>();
                        parameters.put("rfvId", ha.getScheduleReasonForVisitId());
                        parameters.put("topic", ha.getTopicId());
                        IDeepLink scheduleApptDeepLink = deepLinkComponentAPI.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.SCHEDULING, parameters);
                        deepLinkComponentAPI.execute(fragment.getContext(), scheduleApptDeepLink);
                    }
                } else {
                    // Opens the detail screen with the topic, status description, last-done text
                    // and name built above.
                    intent = mcRefAPI.getHealthAdvisoryActivityIntent(patientContext, context, ha.getTopicId(), statusDescription.toString(), lastDoneDate.toString(), ha.getName());
                    if (intent != null) {
                        if (fragment.getParentFragment() != null) {
                            // Request code 1 identifies advisory results in the parent fragment;
                            // nothing starts without a parent fragment.
                            fragment.getParentFragment().startActivityForResult(intent, 1);
                        }
                    }
                }
            } else if (actionType == 1) {
                // Same detail screen as the non-scheduling branch of action type 2, under the same
                // request code.
                intent = mcRefAPI.getHealthAdvisoryActivityIntent(patientContext, context, ha.getTopicId(), statusDescription.toString(), lastDoneDate.toString(), ha.getName());
                if (intent != null) {
                    if (fragment.getParentFragment() != null) {
                        fragment.getParentFragment().startActivityForResult(intent, 1);
                    }
                }
            }
        }
    }

    private void showContactClinicDialog(HealthAdvisory ha) {
        // The dialog appears only when scheduling with a reason is not possible but scheduling an
        // appointment is, pointing the patient to contact the clinic instead.
        if (!ha.canScheduleWithReason(patientContext) && ha.canScheduleAppointment(patientContext)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle(ha.getName());
            builder.setMessage(fragment.getContext().getString(R.string.wp_todo_contact_clinic_for_hm_request_appointment));
            builder.setPositiveButton(R.string.wp_generic_ok, null);
            // The OK button has no listener, so tapping it only dismisses the dialog.
            AlertDialog dialog = builder.show();

            // builder.show() returns a dialog that is already showing, so its positive button
            // exists and can be restyled and focused.
            dialog.getButton(Dialog.BUTTON_POSITIVE).setAllCaps(true);
            dialog.getButton(Dialog.BUTTON_POSITIVE).requestFocus();
            // An outside tap does not dismiss the dialog; only OK or back closes it.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Launch action for the given task.
     *
     * @param instance task instance to launch action for
     * @param position the position in task list where the action was triggered. used if the component call back needs it.
     */
    private void launchTaskAction(TaskInstance instance, int position) {
        // Without a task or a task type there is no action to pick, and the progress fragment is
        // not touched either.
        if (instance.getTask() == null || instance.getTask().getTaskType() == null) {
            return;
        }

        // This local fragment shadows the field, so the list fragment is reached as this.fragment
        // throughout this method.
        MyChartWebViewFragment fragment;
        Toast toast;
        Intent intent;

        // Each branch first asks ComponentAPIProvider for the component it needs and does nothing
        // when that component is not registered.
        switch (instance.getTask().getTaskType()) {
            case EDUCATION:
                IEducationComponentAPI eduComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Education, IEducationComponentAPI.class);
                if (eduComponent != null && instance.getDisplayTitle() != null) {
                    // The education fragment gets the display title, task code, instant and
                    // education locator, so the education component can broadcast a status update
                    // naming this task.
                    fragment = (MyChartWebViewFragment) eduComponent.getEducationFragment(patientContext, instance.getDisplayTitle(), instance.getTask().getTaskCode(), instance.getTaskInstant(), instance.getTask().getEducationLocator(), true, MyChartWebViewFragment.ButtonStyle.CLOSE, "");
                    if (fragment != null) {
                        // The receiver is registered before the fragment is launched so the status
                        // broadcast is not missed; with no context it is not registered.
                        Optional.ofNullable(this.fragment.getContext())
                                .ifPresent(this::registerEducationReceiver);
                        hostRef.get().launchComponentFragment(fragment, NavigationType.NEW_WORKFLOW);
                    } else {
                        // The server error toast shows when the education component returned no
                        // fragment.
                        toast = ToastUtil.makeText(this.fragment.getContext(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                break;
            case QUESTIONNAIRE:
                IQuestionnairesBridgingComponentAPI questionnaireComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.QuestionnairesBridging, IQuestionnairesBridgingComponentAPI.class);
                if (questionnaireComponent != null) {
                    // The questionnaire screen receives the questionnaire ID together with the
                    // task code and instant, and its result comes back under request code 1003.
                    intent = questionnaireComponent.getPatientAssignedQuestionnaireActivityIntent(patientContext, this.fragment.getContext(), instance.getQuestionnaireId(), instance.getTask().getTaskCode(), instance.getTaskInstant());
                    if (intent != null) {
                        this.fragment.getParentFragment().startActivityForResult(intent, 1003);
                    }
                }
                break;
            case FLOWSHEET:
                IDeepLinkComponentAPI deepLinkComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
                if (deepLinkComponent != null) {
                    // The task's start instant is used as the flowsheet ID; when it is present,
                    // the add-readings deep link opens directly for that ID.
                    String id = instance.getTask().getStartInstant();
                    if (!StringUtils.isNullOrEmpty(id)) {
                        Map<DeepLinkParam, Object> params = new HashMap<>();
                        // The patient's WPR ID is added only when a patient is set, and
                        // SwitchPersonContext lets the deep link change to that patient.
                        if (patientContext.getPatient() != null) {
                            params.put(DeepLinkParam.WprId, patientContext.getPatient().getWPRID());
                        }
                        Set<DeepLinkOption> options = new HashSet<>();
                        options.add(DeepLinkOption.SwitchPersonContext);
                        HashMap<String, String> parameters = new HashMap<>();
                        parameters.put("id", id);
                        IDeepLink deepLink = deepLinkComponent.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.ADD_FLOWSHEET_READINGS, parameters);
                        deepLinkComponent.execute(this.fragment.getContext(), deepLink.getUrl(), params, options);
                    } else {
                        // Without an ID the general tracking page opens instead, with its result
                        // returned to the parent fragment under request code 1004.
                        IDeepLink deepLink = deepLinkComponent.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.TRACK_MY_HEALTH, null);
                        deepLinkComponent.execute(this.fragment.getContext(), deepLink, 1004, this.fragment.getParentFragment());
                    }
                }
                break;
            case APPOINTMENT:
                IAppointmentComponentAPI apptComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Appointment, IAppointmentComponentAPI.class);
                if (apptComponent != null) {
                    // An already scheduled appointment, known by its CSN, opens the existing
                    // appointment; only without a CSN can a video visit task start scheduling.
                    if (!StringUtils.isNullOrWhiteSpace(instance.getApptCsn())) {
                        // Launch open appointment if the appointment is already scheduled.
                        intent = apptComponent.getFutureAppointmentActivityIntent(
                                patientContext, this.fragment.getContext(),
                                instance.getApptCsn(), "");
                        if (intent != null) {
                            // Request code 1001 matches launchAppointment.
                            this.fragment.getParentFragment().startActivityForResult(intent, 1001);
                        }
                    } else if (instance.getTask().getModalityType() == Task.ModalityType.VIDEO_VISIT && !StringUtils.isNullOrWhiteSpace(instance.getTask().getVisitId())) {
                        // Start video visit intent if no appointment is already scheduled.
                        intent = apptComponent.getVideoVisitSchedulingIntent(patientContext, this.fragment.getContext(), instance.getTask().getVisitId());
                        // Scheduling is offered only for VIDEO_VISIT tasks with a visit ID that is
                        // not blank, with its result under request code 1005; any other
                        // appointment task without a CSN does nothing.
                        if (intent != null) {
                            this.fragment.getParentFragment().startActivityForResult(intent, 1005);
                        }
                    }
                }
                break;
            case LINK:
                IToDoComponentAPI toDoComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
                if (toDoComponent == null) {
                    break;
                }
                // The link web view and the receiver registration both need a context, so a
                // detached list fragment ends this branch early.
                Context context = this.fragment.getContext();
                if (context == null) {
                    break;
                }
                // The list position is handed to the web view so its completed or skipped
                // broadcast can name the row to update.
                fragment = toDoComponent.getLinkTaskDetailWebViewFragment(patientContext, context, instance.getTask().getTaskCode(), instance.getTaskInstant(), position);
                if (fragment != null) {
                    // The flag is set before registering, keeping one registration however many
                    // link tasks are opened.
                    if (!linkTaskReceiverRegistered) {
                        linkTaskReceiverRegistered = true;
                        BroadcastManager.registerLocalReceiver(context, linkTaskReceiver, buildCompletionFilter());
                    }
                    // Launched as a new workflow, the same as education tasks, rather than as a
                    // drilldown.
                    hostRef.get().launchComponentFragment(fragment, NavigationType.NEW_WORKFLOW);
                } else {
                    toast = ToastUtil.makeText(context, R.string.wp_generic_servererror, Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            default:
                //ignore
        }

        // This runs after the switch for every task type, including branches that launched
        // nothing, marking the progress fragment as needing a reload.
        Fragment parent = null;
        if (this.fragment.getParentFragment() != null && this.fragment.getParentFragment().getFragmentManager() != null) {
            parent = this.fragment.getParentFragment().getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
        }
        if (parent != null && parent instanceof ToDoHostFragment) {
            Fragment progressFrag = parent.getChildFragmentManager().findFragmentByTag("ToDo.progress.ToDoProgressDataFragment");
            if (progressFrag instanceof ProgressDataFragment) {
                ((ProgressDataFragment) progressFrag).setDataComplete(false);
            }
        }
    }

    /**
     * Idempotent: once registered, later education launches skip registration until
     * unregisterReceivers clears the flag.
     */
    private void registerEducationReceiver(Context context) {
        if (educationReceiverRegistered) {
            return;
        }
        educationReceiverRegistered = true;
        BroadcastManager.registerLocalReceiver(context,
                educationPointReceiver,
                "com.brivitra.patientengagement.education.broadcast.IEducationComponentAPI#ACTION_EDUCATION_POINT_STATUS_UPDATE");
    }

    /** Unregisters the receivers that opening an education or link task registered. */
    public void unregisterReceivers(Context context) {
        // Each flag is cleared along with its unregistration so a later launch registers the
        // receiver again; receivers never registered are not unregistered.
        if (educationReceiverRegistered) {
            educationReceiverRegistered = false;
            BroadcastManager.unregisterReceiver(context, educationPointReceiver);
        }
        if (linkTaskReceiverRegistered) {
            linkTaskReceiverRegistered = false;
            BroadcastManager.unregisterReceiver(context, linkTaskReceiver);
        }
    }

    /**
     * position is the tapped row, oldIndex and newIndex are the day-complete cell's positions
     * before and after the change (-1 when absent), and masterPosition is a date row that
     * disappeared, or -1 when none did.
     */
    private void notifyItemChanges(int position, int oldIndex, int newIndex, boolean isChanged, int masterPosition) {
        // The day-complete cell counts as added when it was absent before and present after, and
        // as removed in the opposite case.
        boolean isAdded = oldIndex == -1 && newIndex != -1;
        boolean isRemoved = oldIndex != -1 && newIndex == -1;

        // Update master changes as necessary
        if (masterPosition != -1) {
            // The vanished date row is removed first, and positions after it move up by one; for
            // example, master 2 with position 5 and oldIndex 8 becomes position 4 and oldIndex 7.
            notifyItemRemoved(masterPosition);
            if (masterPosition < position) {
                position--;
            }
            if (masterPosition < oldIndex) {
                oldIndex--;
            }
        }

        // When setMatchableStatus reported a change and the day-complete cell was not added, the
        // tapped row is removed, after the day-complete cell if that was removed too, and no
        // change notice follows.
        if (isChanged) {
            if (!isAdded) {
                if (isRemoved) {
                    notifyItemRemoved(oldIndex);
                }
                notifyItemRemoved(position);
                return;
            }
        } else if (isAdded) {
            // For example, with no date row removed, position 5, oldIndex -1 and newIndex 4: the
            // cell is inserted at 4, the tapped row moves to 6, and row 6 is notified as changed.
            notifyItemInserted(newIndex);
            position++;
        } else if (isRemoved) {
            // A removed day-complete cell is notified at its old index, and the tapped row's
            // position is then reduced by one before it is notified.
            notifyItemRemoved(oldIndex);
            position--;
        }
        // Rebinding the tapped row lets getItemViewType pick the layout for its new status.
        notifyItemChanged(position);
    }

    /**
     * Binds the item at the given position, used by {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}.
     *
     * @param holder   view holder being bound to
     * @param position data position to bind
     */
    public void bindItem(BaseViewHolder holder, int position) {
        // The holder gets the whole payload along with the item, not just the item.
        holder.bind(getItem(position), taskList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // An integer that matches no CellType becomes CELL_UNKNOWN, which has no case below and so
        // ends in the AssertionError.
        CellType cellType = CellType.fromIntegerValue(viewType);
        int layoutId;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Most cell types share TaskViewHolder and differ only in layout; the day-complete and
        // link cells use their own holder classes.
        switch (cellType) {
            case CELL_STATUS_COMPLETED:
                layoutId = R.layout.wp_todo_cell_completed;
                holder = new TaskViewHolder(inflater.inflate(layoutId, parent, false),
                        cellType, this, patientContext);
                break;
            case CELL_ACTION_ONE:
                layoutId = R.layout.wp_todo_cell_one_action;
                holder = new TaskViewHolder(inflater.inflate(layoutId, parent, false),
                        cellType, this, patientContext);
                break;
            case CELL_ACTION_TWO:
                layoutId = R.layout.wp_todo_cell_two_actions;
                holder = new TaskViewHolder(inflater.inflate(layoutId, parent, false),
                        cellType, this, patientContext);
                break;
            case CELL_ACTION_NONE:
                layoutId = R.layout.wp_todo_cell_no_action;
                holder = new TaskViewHolder(inflater.inflate(layoutId, parent, false),
                        cellType, this, patientContext);
                break;
            case CELL_ACTION_PROGRESS:
                layoutId = R.layout.wp_todo_cell_progress;
                holder = new TaskViewHolder(inflater.inflate(layoutId, parent, false),
                        cellType, this, patientContext);
                break;
            case CELL_ACTION_PROGRESS_COMPLETED:
                layoutId = R.layout.wp_todo_cell_progress_completed;
                holder = new TaskViewHolder(inflater.inflate(layoutId, parent, false),
                        cellType, this, patientContext);
                break;
            case CELL_FUTURE:
                layoutId = R.layout.wp_todo_cell_future;
                holder = new TaskViewHolder(inflater.inflate(layoutId, parent, false),
                        cellType, this, patientContext);
                break;
            case CELL_MEDS_BUCKET:
                layoutId = R.layout.wp_todo_cell_medsbucket;
                holder = new TaskViewHolder(inflater.inflate(layoutId, parent, false),
                        cellType, this, patientContext);
                break;
            case CELL_HEADER:
                layoutId = R.layout.wp_todo_day_header;
                holder = new TaskViewHolder(inflater.inflate(layoutId, parent, false),
                        cellType, this, patientContext);
                break;
            case CELL_DAY_COMPLETE:
                layoutId = R.layout.wp_todo_day_complete;
                // The day-complete holder takes only the view; it gets no listener or patient
                // context.
                holder = new DayCompleteCell(inflater.inflate(layoutId, parent, false));
                break;
            case CELL_FOOTER:
                layoutId = R.layout.wp_todo_day_footer;
                holder = new TaskViewHolder(inflater.inflate(layoutId, parent, false),
                        cellType, this, patientContext);
                break;
            case CELL_LINK_OVERDUE:
            case CELL_LINK_FUTURE:
            case CELL_LINK_CURRENT:
                layoutId = R.layout.wp_todo_cell_link;
                // The link cell receives the first and last link positions from linkCallback, or 0
                // for both when no callback has been set yet.
                holder = new LinkCell(inflater.inflate(layoutId, parent, false), this,
                        linkCallback != null ? linkCallback.getFirstLinkPosition() : 0,
                        linkCallback != null ? linkCallback.getLastLinkPosition() : 0);
                break;
        }

        // holder stays null only for cell types without a case, which here means CELL_UNKNOWN.
        if (holder == null) {
            throw new AssertionError("Unknown cell type!");
        } else {
            return holder;
        }
    }

    /**
     * Finds a task with the given taskId and taskInstant and performs the row action as if the user had tapped the cell.
     *
     * @param taskId      task code or id to find
     * @param taskInstant task instant to match
     */
    public void performActionForTask(String taskId, String taskInstant) {
        // Scans the filtered list in order and acts on the first match only.
        int count = this.getItemCount();
        for (int i = 0; i < count; i++) {
            Object obj = this.getItem(i);
            if (obj == null) {
                continue;
            }

            // A plain instance matches on both task code and task instant, and its own row is
            // tapped.
            if (obj instanceof TaskInstance) {
                TaskInstance ti = (TaskInstance) obj;
                if (ti.getTask().getTaskCode().equals(taskId) && ti.getTaskInstant().equals(taskInstant)) {
                    // Found correct instance, launch the action through onRowClick
                    this.onRowClick(i);
                    break;
                }
            } else if (obj instanceof MedicationBucket) {
                // For a bucket, a matching instance inside it triggers a tap on the bucket row,
                // which opens the bucket drilldown rather than the instance itself.
                MedicationBucket bucket = (MedicationBucket) obj;
                List<TaskInstance> standaloneInstances = bucket.getInstances();
                List<MedicationGroup> medicationGroups = bucket.getItems();
                boolean isFound = false;

                // Check standalone medication tasks first
                for (TaskInstance instance : standaloneInstances) {
                    // Standalone instances in the bucket are checked before its medication groups.
                    if (instance.getTask().getTaskCode().equals(taskId) && instance.getTaskInstant().equals(taskInstant)) {
                        // Found matching medication tasks
                        // Launch the action through onRowClick
                        this.onRowClick(i);
                        isFound = true;
                        break;
                    }
                }

                if (isFound) {
                    // Found matching medication tasks
                    // Break out of the loop, don't check MedicationGroups
                    break;
                }

                // Check medication groups if no matching standalone tasks were found
                for (MedicationGroup group : medicationGroups) {
                    // Each group's instances are checked in turn; the first match taps the bucket
                    // row and ends every loop through isFound.
                    for (TaskInstance instance : group.getInstances()) {
                        if (instance.getTask().getTaskCode().equals(taskId) && instance.getTaskInstant().equals(taskInstant)) {
                            // Found matching medication tasks
                            // Launch the action through onRowClick
                            this.onRowClick(i);
                            isFound = true;
                            break;
                        }
                    }
                    if (isFound) {
                        // Found matching medication tasks
                        // Break out of the loop, don't check other MedicationGroups
                        break;
                    }
                }

                if (isFound) {
                    // Stop searching the remaining items
                    break;
                }
            }
        }
    }

    /**
     * Sets the showAll filter and rebuilds the list.
     *
     * @param showAll the new value of the showAll filter
     */
    public void setShowAll(boolean showAll) {
        // Unlike showAllItems, only showAll changes; the other four flags keep their values.
        this.showAll = showAll;
        if (taskList != null) {
            taskList.rebuild();
        }
        notifyDataSetChanged();
    }

    private void completeItemAt(int position, Task.InstanceStatus status) {
        // Position of the day-complete cell before the change, the item and its date
        int origPosition = taskList.findPosition(showAll, showToday,
                showOverdue, showPast, this.showFuture, new ItemPositionFinder());
        // The item and its date are read at the given position before the status is set, because
        // the change can move or drop the item.
        Matchable item = taskList.getItem(showAll, showToday, showOverdue, showPast, showFuture, position);
        // The date is kept so the item's date row can be checked again after the change.
        Date itemDate = taskList.getDateFor(showAll, showToday, showOverdue, showPast, showFuture, item);
        // Position of the item's date row before the change; it is kept only if that date is gone
        // afterwards.
        int masterPosition = taskList.findPositionOfDate(showAll, showToday, showOverdue, showPast, showFuture, itemDate);

        // The payload's status is set before any server call, so the list reflects the tap at
        // once.
        boolean isChanged = taskList.setMatchableStatus(item, showAll, status);

        // When the date can still be found, masterPosition is reset to -1 so notifyItemChanges
        // does not remove its row.
        if (taskList.findPositionOfDate(showAll, showToday, showOverdue, showPast, showFuture, itemDate) != -1) {
            // The date is still listed, so its position is not reported as removed.
            masterPosition = -1;
        }

        // Position of the day-complete cell after the change
        int newPosition = taskList.findPosition(showAll, showToday, showOverdue, showPast, showFuture, new ItemPositionFinder());

        // The listener hears of the change before RecyclerView is notified of the row changes.
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }

        // The notices are sent after the payload has changed, so RecyclerView's next queries
        // already see the new positions.
        notifyItemChanges(position, origPosition, newPosition, isChanged, masterPosition);
    }

    private void updateTaskAt(Task.InstanceStatus status, int position) {
        // Used by the link receiver; anything other than a TaskInstance at that position is
        // ignored.
        Object object = getItem(position);
        if (object instanceof TaskInstance) {
            TaskInstance instance = (TaskInstance) object;
            saveTaskInstance(position, instance, status, true);
        }
    }

    private void saveTaskInstance(int position, TaskInstance instance, Task.InstanceStatus newStatus, boolean showToast) {
        // Without a patient nothing is changed, neither in the list nor on the server.
        if (patientContext == null || patientContext.getPatient() == null) {
            return;
        }

        // Captured before completeItemAt changes the instance, so a failed save can restore it.
        Task.InstanceStatus oldStatus = instance.getTaskStatus();

        // The list is updated ahead of the server call; a failed response or error undoes it
        // through applyTaskStatus.
        completeItemAt(position, newStatus);

        // The host fragment is captured now for the callback; without a parent fragment, the
        // reference keeps its value from an earlier save.
        if (fragment.getParentFragment() != null && fragment.getParentFragment().getFragmentManager() != null) {
            hostFragmentRef = new WeakReference<Fragment>(fragment.getParentFragment().getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment"));
        }

        // Sends a single instance save with the status's long value narrowed to int.
        ToDoComponentService.getInstance().putTaskInstance(
                patientContext,
                instance.getTask().getTaskCode(),
                instance.getTaskInstant(),
                (int) newStatus.getLongValue(),
                0)
                .setCompleteListener(new OnWebServiceCompleteListener<SingleWebServiceResponse>() {
                    @Override
                    public void onWebServiceComplete(SingleWebServiceResponse response) {
                        // Only on success are the host fragment, alerts and progress refreshed;
                        // any other response restores the old status.
                        if (response.isSuccess()) {
                            // The host fragment may have been garbage collected in the meantime.
                            if (hostFragmentRef != null && hostFragmentRef.get() != null) {

                                Fragment fragment = hostFragmentRef.get();

                                if (fragment != null && fragment instanceof ToDoHostFragment) {
                                    final ToDoHostFragment toDoHostFragment = (ToDoHostFragment) fragment;
                                    // Invalidate MyChart alerts information
                                    ToDoUtils.invalidateMyChartAlerts(fragment.getContext());
                                    // Progress is refreshed at once, while the task reload is
                                    // delayed.
                                    toDoHostFragment.refreshProgress();

                                    // Reload the task list after 2 seconds
                                    final Timer t = new Timer();
                                    // The reload runs once after 2000 ms on the Timer's own
                                    // background thread, not on the main thread.
                                    t.schedule(new TimerTask() {
                                        public void run() {
                                            toDoHostFragment.reloadTasks();
                                        }
                                    }, 2000);

                                    // The child fragment manager is used only while the host
                                    // fragment is added.
                                    if (fragment.isAdded()) {
                                        Fragment progressFrag = fragment.getChildFragmentManager().findFragmentByTag("ToDo.progress.ToDoProgressDataFragment");
                                        if (progressFrag != null && progressFrag instanceof ProgressDataFragment) {
                                            ((ProgressDataFragment) progressFrag).setDataComplete(false);
                                        }
                                    }
                                }
                            }

                            // Selection is cleared even when the host fragment is gone.
                            instance.setSelected(false);

                            // Refresh if the item is still listed
                            int position = taskList.findPosition(showAll, showToday, showOverdue, showPast, showFuture, instance);
                            // A full redraw happens only if the instance can still be found under
                            // the current filter.
                            if (position != -1) {
                                notifyDataSetChanged();
                            }
                        } else {
                            // A response that is not a success is handled like a service error:
                            // the old status comes back with a toast.
                            TaskListAdapter.this.applyTaskStatus(instance, oldStatus, showToast);
                        }
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException e) {
                        // A service error restores the status captured before the local update.
                        TaskListAdapter.this.applyTaskStatus(instance, oldStatus, showToast);
                    }
                }).run();
    }

    private void applyTaskStatus(TaskInstance instance, Task.InstanceStatus targetStatus, boolean showToast) {
        // Clears the selection and restores targetStatus, then pushes the instance into the
        // payload and rebuilds it so positions match again.
        instance.setSelected(false);
        instance.setStatus(targetStatus);
        taskList.updateInstance(instance);
        taskList.rebuild();
        // A full redraw is used because the rows added or removed by the earlier local change are
        // not tracked for reversal.
        notifyDataSetChanged();
        // Both failure paths in saveTaskInstance pass the showToast given to the save.
        if (showToast) {
            ToastUtil.makeText(fragment.getContext(), R.string.wp_todo_service_puttask_failed, Toast.LENGTH_SHORT).show();
        }

        // The listener is told again, since the restore is a second data change.
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    private void saveTaskGroup(int position, final MedicationGroup group, final Task.InstanceStatus newStatus, final boolean showToast) {
        // Without a patient nothing is changed, neither in the list nor on the server.
        if (patientContext == null || patientContext.getPatient() == null) {
            return;
        }

        // One save info per instance in the group, each with the same new status.
        List<TaskInstanceSaveInfo> add = new ArrayList<>();
        for (TaskInstance instance : group.getInstances()) {
            TaskInstanceSaveInfo tisi = new TaskInstanceSaveInfo();
            tisi.setTaskID(instance.getTask().getTaskCode());
            tisi.setTaskInstant(instance.getTaskInstant());
            tisi.setStatus(newStatus.getLongValue());
            add.add(tisi);
        }
        // Old statuses are stored by index before completeItemAt changes them; the error listener
        // restores them by the same index into group.getInstances().
        final Task.InstanceStatus[] oldStatuses = new Task.InstanceStatus[group.getInstances().size()];

        for (int i = 0; i < group.getInstances().size(); i++) {
            oldStatuses[i] = group.getInstances().get(i).getTaskStatus();
        }

        // As with single instances, the list is changed before the request is sent.
        completeItemAt(position, newStatus);

        // All instances go to the server in one putTaskInstances request.
        ToDoComponentService.getInstance().putTaskInstances(patientContext, add)
                .setCompleteListener(new OnWebServiceCompleteListener<PutTaskInstancesServiceResponse>() {
                    @Override
                    public void onWebServiceComplete(PutTaskInstancesServiceResponse result) {
                        // The host fragment is looked up again here rather than through
                        // hostFragmentRef.
                        Fragment fragment = null;

                        // Without a parent fragment or its fragment manager, the host refresh is
                        // skipped, while the instance updates below still run.
                        if (TaskListAdapter.this.fragment.getParentFragment() != null && TaskListAdapter.this.fragment.getParentFragment().getFragmentManager() != null) {
                            fragment = TaskListAdapter.this.fragment.getParentFragment().getFragmentManager().findFragmentByTag("ToDo.tasks.ToDoHostFragment");
                        }

                        // Alerts and progress are refreshed whenever a response arrives; the
                        // progress fragment is marked incomplete without an isAdded check.
                        if (fragment != null && fragment instanceof ToDoHostFragment) {
                            ToDoHostFragment toDoHostFragment = (ToDoHostFragment) fragment;
                            // Invalidate MyChart alerts information
                            ToDoUtils.invalidateMyChartAlerts(toDoHostFragment.getContext());
                            toDoHostFragment.refreshProgress();

                            Fragment progressFrag = fragment.getChildFragmentManager().findFragmentByTag("ToDo.progress.ToDoProgressDataFragment");
                            if (progressFrag != null && progressFrag instanceof ProgressDataFragment) {
                                ((ProgressDataFragment) progressFrag).setDataComplete(false);
                            }
                        }

                        // Every instance in the group is deselected, whether or not its save
                        // succeeded.
                        for (TaskInstance instance : group.getInstances()) {
                            instance.setSelected(false);
                        }

                        // Apply the returned status of every instance that failed to save
                        for (TaskInstanceSaveInfo info : result.getSaveInfos()) {
                            // Successful entries are skipped; failed ones carry the status
                            // reported back for that instance.
                            if (info.isSuccess()) {
                                continue;
                            }
                            for (TaskInstance instance : group.getInstances()) {
                                // A failed entry is matched to the group instance with the same
                                // task code and instant and gets the returned status; an entry
                                // that matches no instance changes nothing.
                                if (instance.getTask().getTaskCode().equals(info.getTaskID())
                                        && instance.getTaskInstant().equals(info.getTaskInstant())) {
                                    instance.setStatus(Task.InstanceStatus.fromLongValue(info.getStatus()));
                                }
                            }
                        }

                        // Refresh if the item is still listed
                        int position = taskList.findPosition(showAll, showToday, showOverdue, showPast, showFuture, group);
                        // The redraw happens only if the group can still be found under the
                        // current filter.
                        if (position != -1) {
                            notifyDataSetChanged();
                        }
                    }
                }).setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException e) {
                // On a service error every instance is deselected and given back its status from
                // before the local change.
                for (int i = 0; i < group.getInstances().size(); i++) {
                    TaskInstance instance = group.getInstances().get(i);
                    instance.setSelected(false);
                    instance.setStatus(oldStatuses[i]);
                }
                // The payload is rebuilt before the redraw so counts and positions match the
                // restored statuses.
                taskList.rebuild();
                notifyDataSetChanged();
                if (showToast) {
                    ToastUtil.makeText(TaskListAdapter.this.fragment.getContext(), R.string.wp_todo_service_puttask_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }).run();
    }

    /**
     * The integers are the RecyclerView view types; the three link cells share the 100 to 102
     * range, and CELL_UNKNOWN (-1) is what fromIntegerValue returns for an integer that matches
     * nothing.
     */
    public enum CellType {
        CELL_STATUS_COMPLETED(0),
        CELL_ACTION_ONE(1),
        CELL_ACTION_TWO(2),
        CELL_ACTION_NONE(3),
        CELL_FUTURE(4),
        CELL_HEADER(5),
        CELL_DAY_COMPLETE(6),
        CELL_MEDS_BUCKET(7),
        CELL_FOOTER(8),
        CELL_ACTION_PROGRESS(9),
        CELL_ACTION_PROGRESS_COMPLETED(10),
        CELL_LINK_OVERDUE(101),
        CELL_LINK_FUTURE(102),
        CELL_LINK_CURRENT(100),
        CELL_UNKNOWN(-1);

        /**
         * The view type integer given at construction; each constant has its own value.
         */
        private final int _value;

        CellType(int value) {
            this._value = value;
        }

        /**
         * Linear scan over the constants, returning the first with a matching value; for example,
         * 3 gives CELL_ACTION_NONE and 42 gives CELL_UNKNOWN.
         */
        public static CellType fromIntegerValue(int integerValue) {
            CellType result = CELL_UNKNOWN;
            for (CellType compCellType : CellType.values()) {
                if (compCellType.getIntegerValue() == integerValue) {
                    result = compCellType;
                    break;
                }
            }
            return result;
        }

        public int getIntegerValue() {
            return this._value;
        }
    }

    /**
     * Called after completeItemAt changes the local list and after applyTaskStatus restores a
     * failed save.
     */
    interface DataChangeListener {
        void onDataChanged();
    }

    /**
     * Set through {@link #setLinkCallback(LinkCallback)}; enables and disables the link cells and handles clicks on them.
     */
    interface LinkCallback {
        /**
         * Called with false when a medication bucket drilldown opens.
         */
        void setLinksEnabled(boolean enabled);

        /**
         * Read when a link cell is created; 0 is used in place of this when no callback is set.
         */
        int getFirstLinkPosition();

        /**
         * Read together with getFirstLinkPosition when each link cell is created.
         */
        int getLastLinkPosition();

        /**
         * Called when a TODAY_TO_OVERDUE link row is tapped.
         */
        void showOverdueLinks();

        /**
         * Called when a TODAY_TO_FUTURE link row is tapped.
         */
        void showFutureLinks();
    }
}
