package com.brivitra.patientengagement.todo.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.model.Category;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.util.Date;

/**
 * A single occurrence of a to-do task. Gson fills the annotated fields from server JSON. The other
 * fields are set by callers or carried through a Parcel. Equality uses isSameAs.
 */
public class TaskInstance implements Matchable, Parcelable {

    @com.google.gson.annotations.SerializedName("ProgressValue")
    private String _progressValue;

    @com.google.gson.annotations.SerializedName("Bucket")
    private NotificationGroup _bucket;

    @com.google.gson.annotations.SerializedName("DueTime")
    private Date _dueTime;

    @com.google.gson.annotations.SerializedName("TaskInstant")
    private String _taskInstant;

    @com.google.gson.annotations.SerializedName("GroupID")
    private String _groupID;

    @com.google.gson.annotations.SerializedName("TaskStatus")
    private Category _taskStatus;

    @com.google.gson.annotations.SerializedName("IsActionable")
    private boolean _actionable;

    @com.google.gson.annotations.SerializedName("AssignedQnrID")
    private String _assignedQnrID;

    @com.google.gson.annotations.SerializedName("AppointmentCSN")
    private String _apptCSN;

    private TaskDetails task;

    private transient PatientContext patientContext;
    private boolean flagged;
    private boolean selected;
    /**
     * Both zones start as the app default until setTimeZoneSetting replaces them. Due dates are
     * converted from the server zone to the notification zone.
     */
    private transient TimeZoneInfo notificationTimeZone = ToDoUtils.getDefaultTimeZoneInfo();
    private transient TimeZoneInfo serverTimeZone = ToDoUtils.getDefaultTimeZoneInfo();

    public String getApptCsn() {
        return _apptCSN;
    }

    public NotificationGroup getBucket() {
        return _bucket;
    }

    public String getDisplayStatus(Context context) {
        return null;
    }

    public Date getDueDate() {
        // Applies the same conversion as getLocalDueDate. The stored _dueTime is never returned
        // directly.
        return ToDoUtils.convertReminderTime(_dueTime, getBucket(), serverTimeZone,  notificationTimeZone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the title of the underlying to-do item represented by this task instance
     */
    public String getDisplayTitle() {
        return task != null && task.getEducationPoint() != null ? task.getEducationPoint().getTitle() : null;
    }

    /**
     * Returns true if this TaskInstance is the same object as another Matchable.
     */
    @Override
    public boolean equals(Object otherObj) {
        // Anything that is not a Matchable is passed as null, which isSameAs rejects, so the
        // result is false.
        return isSameAs(otherObj instanceof Matchable ? (Matchable) otherObj : null);
    }

    @Override
    public int hashCode() {
        return _taskInstant != null ? _taskInstant.hashCode() : 0;
    }

    public EducationPoint.Status getEducationPointType() {
        return task != null && task.getEducationPoint() != null ? task.getEducationPoint().getStatus() : EducationPoint.Status.GENERIC;
    }

    public String getGroupID() {
        return _groupID;
    }

    public PatientContext getPatientContext() {
        return patientContext;
    }

    public String getProgressValue() {
        return _progressValue;
    }

    /**
     * @return the type of this TaskInstance
     */
    public Task.TaskType getTaskType() {
        // Requires task to be set. Unlike getDisplayTitle, there is no null check here.
        return task.getCategory();
    }

    public TaskDetails getTask() {
        return task;
    }

    public String getTaskInstant() {
        return _taskInstant;
    }

    public Task.InstanceStatus getTaskStatus() {
        // Requires _taskStatus to be non-null. Gson, the Parcel constructor and setStatus set it;
        // the no-arg constructor alone does not.
        return Task.InstanceStatus.fromLongValue(_taskStatus.getValue());
    }

    public TimeZoneSetting getTimeZoneSetting() {
        return new TimeZoneSetting(notificationTimeZone, serverTimeZone);
    }

    /**
     * @return get the unique questionnaire ID for the response associated with this instance. Empty string for non-questionnaires.
     */
    public String getQuestionnaireId() {
        QuestionnaireSeries series = task.getQuestionnaireSeries();
        if (series != null) {
            // Combines the two ids as "<assigned>_<seriesAnswer>", so "123" and "45" give
            // "123_45". If either part is missing, the series picks the id from the task title and
            // instant.
            if (!StringUtils.isNullOrWhiteSpace(_assignedQnrID) && series.getSeriesAnswerID() != null) {
                return _assignedQnrID + "_" + series.getSeriesAnswerID();
            } else {
                return series.pickQuestionnaireId(task.getTitle(), _taskInstant);
            }
        } else {
            return "";
        }
    }

    /**
     * @return true if this task is within the actionable/visibility window for the user
     */
    public boolean isActionable() {
        // Both the server's flag and the patient-context visibility check must pass.
        return _actionable && ToDoUtils.canViewTaskInstance(task, patientContext);
    }

    /**
     * @return true if this task is flagged
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * @return true if this instance has been completed or skipped, false otherwise
     */
    public boolean isDone() {
        return isSkipped() || getTaskStatus() == Task.InstanceStatus.COMPLETED;
    }

    /**
     * @return true if this instance is not due before tomorrow, false otherwise
     */
    public boolean isUpcoming() {
        // Anything due tomorrow or later counts as upcoming. Anything due today or earlier does
        // not.
        return !DateUtil.isDateBeforeTomorrow(getLocalDueDate());
    }

    /**
     * @return true if this instance's due date is in the past, false otherwise
     */
    public boolean isPastDue() {
        // Compares the start of the due day rather than the exact due time.
        return DateUtil.isDateInPast(DateUtil.getBeginningOfDay(getDueDate()));
    }

    /**
     * @return true if this instance has been skipped, false otherwise
     */
    public boolean isSkipped() {
        return getTaskStatus() == Task.InstanceStatus.SKIPPED;
    }

    /**
     * @return true if this TaskInstance is selected
     */
    public boolean isSelected() {
        return selected;
    }

    public boolean isEditable() {
        return this.isActionable() && (getTaskType() == Task.TaskType.GENERIC || getTaskType() == Task.TaskType.MAR);
    }

    /**
     * Writes our information to a parcel.
     *
     * @param parcel - new parcel for our data
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match TaskInstance(Parcel) exactly. patientContext, selected and both
        // time zones are not written.
        parcel.writeParcelable(task, flags);
        // Writes the raw server due date. The Parcel constructor stores this value back as
        // _dueTime.
        ToDoUtils.writeDate(parcel, _dueTime);

        parcel.writeString(_taskInstant);
        parcel.writeString(_groupID);
        // Packs two booleans into one array. The constructor reads it back into an array of length
        // 2 in the same order.
        parcel.writeBooleanArray(new boolean[]{_actionable, flagged});
        parcel.writeParcelable(_bucket, flags);
        // Only the Category's int value is kept, so _taskStatus must be non-null here.
        parcel.writeInt(_taskStatus.getValue());
        parcel.writeString(_progressValue);
        parcel.writeString(_assignedQnrID);
        parcel.writeString(_apptCSN);
    }

    public boolean isCompletable() {
        // A completed or skipped instance can be reverted for GENERIC, MAR and LINK tasks. An open
        // instance can be completed only when actionable and only for GENERIC or MAR.
        if (getTaskStatus() == Task.InstanceStatus.COMPLETED || getTaskStatus() == Task.InstanceStatus.SKIPPED) {
            return getTaskType() == Task.TaskType.GENERIC || getTaskType() == Task.TaskType.MAR || getTaskType() == Task.TaskType.LINK;
        } else {
            return isActionable() && (getTaskType() == Task.TaskType.GENERIC || getTaskType() == Task.TaskType.MAR);
        }

    }

    /**
     * @return true if this instance has been completed or skipped, false otherwise
     */
    public boolean isFinished() {
        return getTaskStatus() == Task.InstanceStatus.COMPLETED || getTaskStatus() == Task.InstanceStatus.SKIPPED;
    }

    /**
     * Construct task instance from parcel.
     *
     * @param in - parcel generated in #writeToParcel
     */
    public TaskInstance(Parcel in) {
        // Reads in the same order writeToParcel wrote.
        task = in.readParcelable(TaskDetails.class.getClassLoader());
        setDueTime(ToDoUtils.readDate(in));

        _taskInstant = in.readString();
        _groupID = in.readString();

        boolean[] bools = new boolean[2];
        in.readBooleanArray(bools);
        _actionable = bools[0];
        flagged = bools[1];
        _bucket = in.readParcelable(NotificationGroup.class.getClassLoader());
        // The Category is rebuilt from its value alone.
        _taskStatus = new Category();
        _taskStatus.setValue(in.readInt());
        _progressValue = in.readString();
        _assignedQnrID = in.readString();
        _apptCSN = in.readString();
    }

    /**
     * Used when building from JSON. Fields stay unset until Gson or the setters fill them.
     */
    public TaskInstance () {
    }

    /**
     * Return label for a given task type and instance status
     */
    public static String getTaskLabel(Context context, Task.TaskType taskType, Task.InstanceStatus instanceStatus) {
        return null;
    }

    /**
     * @param status a task instance's status
     * @return the color with which to draw the completed task label
     */
    public static int getCompletedTaskColor(Task.InstanceStatus status) {
        // status must be non-null, because switching on a null enum throws NullPointerException.
        // Returns 0 when there is no colour for the status.
        switch (status) {
            case COMPLETED:
                return R.color.wp_todo_completed_task_color;
            case SKIPPED:
                return R.color.wp_todo_skipped_task_color;
            default:
                return 0;
        }
    }

    /**
     * @param status a task instance's status
     * @return the color with which to draw the completed task label text
     */
    public static int getCompletedTextColor(Task.InstanceStatus status) {
        switch (status) {
            case COMPLETED:
                return R.color.wp_todo_completed_task_text_color;
            case SKIPPED:
                return R.color.wp_todo_skipped_task_text_color;
            default:
                return 0;
        }
    }

    /**
     * @param status a task instance's status
     * @return the color with which to draw an unchecked checkbox for the completing a task, or 0 if no such checkbox exists for the status
     */
    public static int getIncompleteColor(Task.InstanceStatus status) {
        return status == Task.InstanceStatus.INCOMPLETE ? R.color.wp_button_positive : 0;
    }

    /**
     * @param taskType the type of the task being completed
     * @return the icon resource used for the button that confirms the completion of a task, or 0
     */
    public static int getConfirmIcon(Task.TaskType taskType) {
        if (taskType == Task.TaskType.GENERIC || taskType == Task.TaskType.MAR) {
            return R.drawable.wp_icon_confirm;
        }
        else {
            return 0;
        }
    }

    /**
     * @param cancelable true if the current task is cancelable
     * @param instanceStatus the status of the instance being completed or uncompleted
     * @param taskType the type of the task being completed
     * @return the icon resource used for the button that undoes or cancels the completion of a task
     */
    public static int getCancelOrUndoIcon(boolean cancelable, Task.InstanceStatus instanceStatus, Task.TaskType taskType) {
        // Finished instances get an undo icon for GENERIC, LINK and MAR. Open instances get a
        // cancel icon only when cancelable and the type is GENERIC or MAR. Every other case
        // returns 0.
        if (instanceStatus == Task.InstanceStatus.COMPLETED || instanceStatus == Task.InstanceStatus.SKIPPED) {
            switch (taskType) {
                case GENERIC:
                case LINK:
                case MAR:
                    return R.drawable.wp_icon_undo;
                default:
                    return 0;
            }
        }
        else {
            if (!cancelable) {
                return 0;
            }
            switch (taskType) {
                case GENERIC:
                case MAR:
                    return R.drawable.wp_icon_cancel;
                default:
                    return 0;
            }
        }
    }

    /**
     * @param taskType the task type
     * @return the drawable resource to watermark the task type with
     */
    public static int getWatermarkResource(Task.TaskType taskType) {
        switch (taskType) {
            case EDUCATION:
                return R.drawable.education_task_watermark;
            case FLOWSHEET:
                return R.drawable.flowsheet_task_watermark;
            case QUESTIONNAIRE:
                return R.drawable.questionnaire_task_watermark;
            case MAR:
                return R.drawable.medication_task_watermark;
            case APPOINTMENT:
                return R.drawable.appointment_task_watermark;
            default:
                return R.drawable.generic_task_watermark;
        }
    }

    /**
     * @param taskType a task type
     * @param instanceStatus a task instance status
     * @return the standard drawable resource for a task with the given type and status
     */
    public static int getIconResource(Task.TaskType taskType, Task.InstanceStatus instanceStatus) {
        // Passes null for the education point type, which getTaskIcon does not read.
        return getTaskIcon(taskType, instanceStatus, null);
    }

    public static int getTaskIcon(Task.TaskType taskType, Task.InstanceStatus instanceStatus, EducationPoint.Status educationPointType) {
        switch (taskType) {
            case EDUCATION:
            case FLOWSHEET:
            case MAR:
            case QUESTIONNAIRE:
            case GENERIC:
            case APPOINTMENT:
            case LINK:
                // Only COMPLETED gets the completed icon. SKIPPED and INCOMPLETE both get the
                // not-done icon.
                return instanceStatus == Task.InstanceStatus.COMPLETED ? R.drawable.wp_icon_completed_task : R.drawable.wp_icon_not_done;
            default:
                return 0;
        }
    }

    /**
     * @param taskType a task type
     * @param instanceStatus a task instance status
     * @param educationPointType the education point type
     * @return the standard color resource for a task with the given type and status
     */
    public static int getDefaultColor(Task.TaskType taskType, Task.InstanceStatus instanceStatus, EducationPoint.Status educationPointType) {
        // Every branch, including default, returns wp_Clear.
        switch (taskType) {
            case EDUCATION:
            case FLOWSHEET:
            case MAR:
            case QUESTIONNAIRE:
            case GENERIC:
            case APPOINTMENT:
                // fall through
            default:
                return R.color.wp_Clear;
        }
    }

    public String getStatusLabel(Context context) {
        // A completed education task shows the patient's education response. Any other response
        // type gives a null label instead of the task name.
        if (getTaskType() == Task.TaskType.EDUCATION && getTaskStatus() == Task.InstanceStatus.COMPLETED) {
            if (getEducationPointType() == EducationPoint.Status.QUESTIONS) {
                return context.getString(R.string.wp_todo_education_status_questions);
            }
            else if (getEducationPointType() == EducationPoint.Status.UNDERSTAND) {
                return context.getString(R.string.wp_todo_education_status_understanding);
            }
            else {
                return null;
            }
        }
        return task.getName();
    }

    public String getSubtitle(Context context) {
        return null;
    }

    public static int getUndoIconColor(Task.InstanceStatus instanceStatus) {
        switch (instanceStatus) {
            case COMPLETED:
            case SKIPPED:
                return R.color.wp_todo_undo_icon_color;
            case INCOMPLETE:
                return R.color.wp_button_negative;
            default:
                return 0;
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(Task.InstanceStatus status) {
        // A null status is stored as INCOMPLETE. The long value is cast to int to fit Category.
        if (status == null) {
            _taskStatus = new Category();
            _taskStatus.setValue((int)Task.InstanceStatus.INCOMPLETE.getLongValue());
        } else {
            _taskStatus = new Category();
            _taskStatus.setValue((int)status.getLongValue());
        }

    }

    public void setPatientContext(PatientContext patientContext) {
        this.patientContext = patientContext;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public Date getLocalDueDate() {
        return ToDoUtils.convertReminderTime(_dueTime, getBucket(), serverTimeZone, notificationTimeZone);
    }

    public void setTask(TaskDetails task) {
        this.task = task;
    }

    public void setDueTime(Date reminderTime) {
        this._dueTime = reminderTime;
    }

    public void setActionable(boolean actionable) {
        this._actionable = actionable;
    }

    @Override
    public boolean isSameAs(Matchable otherObj) {
        if (otherObj instanceof TaskInstance) {
            TaskInstance otherTaskInstance = (TaskInstance) otherObj;
            // A match needs equal converted due dates, equal instants, and two non-null tasks with
            // equal titles. _taskInstant and task's title must be non-null on this side.
            return this.getDueDate().equals(otherTaskInstance.getDueDate()) &&
                    this._taskInstant.equals(otherTaskInstance._taskInstant) &&
                    task != null &&
                    otherTaskInstance.task != null &&
                    task.getTitle().equals(otherTaskInstance.task.getTitle());
        }
        return false;
    }

    /**
     * Replaces both zones, which changes every later getDueDate and getLocalDueDate result.
     */
    public void setTimeZoneSetting(TimeZoneSetting model) {
        this.notificationTimeZone = model.getNotificationTimeZone();
        this.serverTimeZone = model.getServerTimeZone();
    }

    public static final Parcelable.Creator<TaskInstance> CREATOR
            = new Parcelable.Creator<TaskInstance>() {
        @Override
        public TaskInstance createFromParcel(Parcel parcel) {
            return new TaskInstance(parcel);
        }

        @Override
        public TaskInstance[] newArray(int size) {
            return new TaskInstance[size];
        }
    };


    public NotificationGroup getNotificationGroup() {
        return _bucket;
    }

    public Date getDueTime() {
        return getDueDate();
    }

    public TaskDetails getTaskDetails() {
        return task;
    }

    /** The value the patient entered for a flowsheet task. */
    public String getEnteredValue() {
        return _progressValue;
    }

    public void setIdentifier(String identifier) {
        _groupID = identifier;
    }

    public Task.InstanceStatus getStatus() {
        return getTaskStatus();
    }

    /** The education response of a completed education task, which picks its status icon. */
    public EducationPoint.Status getStatusDetail() {
        return getEducationPointType();
    }

    /** A status is shown once the instance is completed or skipped. */
    public boolean hasStatus() {
        return _taskStatus != null && isFinished();
    }

    public boolean isCompleted() {
        return getTaskStatus() == Task.InstanceStatus.COMPLETED;
    }

    /** As-needed doses have no set time to show. */
    public boolean shouldHideTime() {
        return _bucket != null && _bucket.getTimeSlotId() == NotificationGroup.NotificationTimeSlot.AS_NEEDED.getId();
    }

    /** A past-due medication dose whose instructions the patient should check before taking it. */
    public boolean hasPastInstructions() {
        return task != null && task.getMedication() != null && !StringUtils.isNullOrWhiteSpace(task.getMedication().getInstructions())
                && !isFinished() && isPastDue();
    }

    public boolean hasConfirmAction() {
        return getTaskStatus() == Task.InstanceStatus.INCOMPLETE && isActionable() && getConfirmIcon(getTaskType()) != 0;
    }

    public boolean hasCancelAction() {
        return getCancelOrUndoIcon(isActionable(), getTaskStatus(), getTaskType()) != 0;
    }

    public String getConfirmText(Context context) {
        return context.getString(R.string.wp_todo_task_done);
    }

    public String getCancelText(Context context) {
        return context.getString(isFinished() ? R.string.wp_todo_task_undo : R.string.wp_todo_task_skip);
    }
}
