/*
 * Collects task instances that share a slot and summarises them as counts by status, an overall
 * status and a time-zone-adjusted date. addInstance fills the derived fields: notification group,
 * date and details come from the first instance that supplies them, the time zones from the last
 * one added, and overdue turns true once any instance is actionable. getStatus, isFinished and
 * isSkipped build on the overridable count methods, so a subclass that changes a count changes
 * them too. Parcelling leaves out the time zones, which come back as the defaults.
 */
package com.brivitra.patientengagement.todo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskGroup implements Matchable, Parcelable {
    /**
     * Set true by addInstance for the first actionable instance and never cleared there.
     */
    protected boolean overdue;
    protected boolean hidden;
    protected List instances;
    protected NotificationGroup notificationGroup;
    /**
     * Server and notification time zones used by getAdjustedDate; defaults until an instance is
     * added.
     */
    private TimeZoneInfo startZone;
    private TimeZoneInfo endZone;
    protected Date date = null;
    protected TaskDetails details = null;

    public TaskGroup() {
        this.instances = new ArrayList();
        this.overdue = false;
        this.hidden = false;
        notificationGroup = null;
        startZone = ToDoUtils.getDefaultTimeZoneInfo();
        endZone = ToDoUtils.getDefaultTimeZoneInfo();
    }

    public TaskGroup(TaskInstance instance) {
        this.instances = new ArrayList();
        this.overdue = false;
        this.hidden = false;
        notificationGroup = null;
        startZone = ToDoUtils.getDefaultTimeZoneInfo();
        endZone = ToDoUtils.getDefaultTimeZoneInfo();

        addInstance(instance);
    }

    public void addInstance(TaskInstance instance) {
        // The instance must be non-null, since its methods are called right after it is added.
        instances.add(instance);

        if (instance.isActionable()) {
            overdue = true;
        }
        if (notificationGroup == null) {
            notificationGroup = instance.getBucket();
        }

        if (date == null) {
            date = instance.getDueDate();
        }

        if (details == null) {
            details = instance.getTask();
        }

        // Each added instance overwrites both zones, so the last one added decides the conversion.
        startZone = instance.getTimeZoneSetting().getServerTimeZone();
        endZone = instance.getTimeZoneSetting().getNotificationTimeZone();
    }

    public int countOverdue() {
        int count = 0;
        for (TaskInstance i : (List<TaskInstance>) instances) {
            // Only incomplete instances that are actionable count; a skipped actionable one does
            // not.
            if (i.isActionable() && i.getTaskStatus() == Task.InstanceStatus.INCOMPLETE) {
                count++;
            }
        }
        return count;
    }

    public int countIncomplete(boolean overdue) {
        int count = 0;
        for (TaskInstance i : (List<TaskInstance>) instances) {
            switch (i.getTaskStatus()) {
                case INCOMPLETE:
                    // With overdue true only actionable incomplete instances count; with false
                    // every incomplete one does.
                    if (overdue) {
                        if (i.isActionable()) {
                            count++;
                        }
                    } else {
                        count++;
                    }
                    break;
            }
        }
        return count;
    }

    public int countCompleted() {
        int count = 0;
        for (TaskInstance i : (List<TaskInstance>) instances) {
            switch (i.getTaskStatus()) {
                case COMPLETED:
                    count++;
                    break;
            }
        }
        return count;
    }

    public int countSkipped() {
        int count = 0;
        for (TaskInstance i : (List<TaskInstance>) instances) {
            switch (i.getTaskStatus()) {
                case SKIPPED:
                    count++;
                    break;
            }
        }
        return count;
    }

    public int countInstances() {
        return instances.size();
    }

    public Date getDate() {
        return date;
    }

    public Date getDayStart() {
        return DateUtil.getBeginningOfDay(date);
    }

    public boolean isPast() {
        return DateUtil.isDateInPast(DateUtil.getBeginningOfDay(getDate()));
    }

    public boolean isUpcoming() {
        // Upcoming means the adjusted date is not before tomorrow.
        return !DateUtil.isDateBeforeTomorrow(getAdjustedDate());
    }

    public Date getAdjustedDate() {
        // Converts the stored date using the notification group and the server and notification
        // zones taken from the last added instance.
        return ToDoUtils.convertReminderTime(getDate(), getNotificationGroup(), startZone, endZone);
    }

    public Task.InstanceStatus getStatus() {
        Task.InstanceStatus status = Task.InstanceStatus.INCOMPLETE;

        int completed = countCompleted();
        int skipped = countSkipped();
        int total = countInstances();
        // Example: 3 instances, 2 completed and 1 skipped, leave 0 incomplete and give SKIPPED;
        // with none skipped it would be COMPLETED. An empty group also reports COMPLETED.
        int incomplete = total - (completed + skipped);

        if (incomplete == 0) {
            status = skipped > 0 ? Task.InstanceStatus.SKIPPED : Task.InstanceStatus.COMPLETED;
        }

        return status;
    }

    public PatientContext getPatientContext() {
        PatientContext context = null;
        // Returns the first non-null patient context in instance order, or null if no instance has
        // one.
        for (TaskInstance i : (List<TaskInstance>) instances) {
            if (i.getPatientContext() != null) {
                context = i.getPatientContext();
                break;
            }
        }
        return context;
    }

    public boolean isFinished() {
        Task.InstanceStatus status = getStatus();
        return (status == Task.InstanceStatus.COMPLETED || status == Task.InstanceStatus.SKIPPED);
    }

    public boolean isSkipped() {
        return getStatus() == Task.InstanceStatus.SKIPPED;
    }

    public void copyFrom(TaskGroup bucket) {
        // Only the instance list is taken, and it is shared, not copied; date, details and flags
        // stay as they were.
        this.instances = bucket.instances;
    }

    public TaskDetails getDetails() {
        return details;
    }

    public List<TaskInstance> getInstances() {
        return instances;
    }

    public void setNotificationGroup(NotificationGroup notificationGroup) {
        this.notificationGroup = notificationGroup;
    }

    public NotificationGroup getNotificationGroup() {
        return notificationGroup;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isOverdue() {
        return overdue;
    }

    @Override
    public boolean isSameAs(Matchable object) {
        if (object instanceof TaskGroup) {
            TaskGroup other = (TaskGroup) object;

            // Two groups match when their dates are equal and both have the same non-null
            // notification group.
            return getDate().equals(other.getDate()) &&
                    getNotificationGroup() != null &&
                    other.getNotificationGroup() != null &&
                    getNotificationGroup().equals(other.getNotificationGroup());
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(notificationGroup, flags);
        dest.writeParcelable(details, flags);
        ToDoUtils.writeDate(dest, date);
        // overdue and hidden travel together as a two-element array, read back in the same order.
        dest.writeBooleanArray(new boolean[]{overdue, hidden});

        dest.writeTypedList(instances);
    }

    public static final Parcelable.Creator<TaskGroup> CREATOR = new Parcelable.Creator<TaskGroup>() {
        @Override
        public TaskGroup createFromParcel(Parcel source) {
            return new TaskGroup(source);
        }

        @Override
        public TaskGroup[] newArray(int size) {
            return new TaskGroup[size];
        }
    };

    public TaskGroup(Parcel source) {
        // Time zones are not in the Parcel, so an unparcelled group uses the defaults until
        // addInstance is called.
        startZone = ToDoUtils.getDefaultTimeZoneInfo();
        endZone = ToDoUtils.getDefaultTimeZoneInfo();

        this.notificationGroup = source.readParcelable(NotificationGroup.class.getClassLoader());
        this.details = source.readParcelable(TaskDetails.class.getClassLoader());
        this.date = ToDoUtils.readDate(source);

        boolean[] flags = new boolean[2];
        source.readBooleanArray(flags);
        this.overdue = flags[0];
        this.hidden = flags[1];

        this.instances = new ArrayList();
        // Instances are read last because writeToParcel writes them last.
        source.readTypedList(instances, TaskInstance.CREATOR);
    }

    public boolean isActionable() {
        // True as soon as any instance is actionable; an empty group returns false.
        for (TaskInstance instance : getInstances()) {
            if (instance.isActionable()) {
                return true;
            }
        }
        return false;
    }

    public TaskDetails getTask() {
        return details;
    }

    public boolean hasStatus() {
        for (TaskInstance instance : getInstances()) {
            if (instance.hasStatus()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAllDone() {
        return isFinished();
    }

    public int getStatusImage() {
        // Uses the MAR icon set for the group status, whatever the task type.
        return TaskInstance.getIconResource(Task.TaskType.MAR, getStatus());
    }

    public Date getDueTime() {
        return getAdjustedDate();
    }

    public String getIdentifier() {
        // The group ID of the first instance, or null for an empty group.
        return instances.isEmpty() ? null : ((TaskInstance) instances.get(0)).getGroupID();
    }

    public boolean isTimeUnknown() {
        return date == null;
    }

    public boolean shouldHideTime() {
        // Time is hidden only for the as-needed time slot, matched by id.
        return notificationGroup != null && notificationGroup.getTimeSlotId() == NotificationGroup.NotificationTimeSlot.AS_NEEDED.getId();
    }
}
