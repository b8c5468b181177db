package com.brivitra.patientengagement.todo.models;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Model to represent a health reminder.
 */
public class HealthAdvisory implements Comparable<HealthAdvisory>, Matchable {

    @SerializedName("DueDate")
    private Date _dueDate;
    @SerializedName("DueDateOverride")
    private String _dueDateOverride;
    @SerializedName("LastDoneDate")
    private Date _lastDoneDate;
    @SerializedName("PostponedDate")
    private Date _postponedDate;
    @SerializedName("SchedAppointmentDate")
    private Date _schedAppointmentDate;
    @SerializedName("SchedReasonForVisitId")
    private String _scheduleReasonForVisitId;
    @SerializedName("Status")
    private String _statusCode;
    @SerializedName("StatusText")
    private String _statusText;
    @SerializedName("TopicId")
    private String _topicId;
    @SerializedName("Name")
    private String _name;
    @SerializedName("UpdateInformation")
    private HealthAdvisoryUpdateInfo _updateInfo;
    @SerializedName("PriorityKey")
    private int _priorityKey;
    @SerializedName("HasScheduledOrder")
    private Boolean _hasScheduledOrder;

    /**
     * Filled on the first call to getStatus() and then kept, so a later change to the status code
     * is not picked up.
     */
    private HealthAdvisoryStatus cachedStatus;

    public Date getDueDate() {
        return _dueDate;
    }

    public String getDueDateOverride() {
        return _dueDateOverride;
    }

    /**
     * A postponed date takes precedence over the original due date. The result is null only when
     * both are null.
     */
    public Date getEffectiveDueDate() {
        return _postponedDate != null ? _postponedDate : _dueDate;
    }

    public Date getLastDoneDate() {
        return _lastDoneDate;
    }

    public String getName() {
        return _name;
    }

    public Date getPostponedDate() {
        return _postponedDate;
    }

    public String getScheduleReasonForVisitId() {
        // Null or whitespace-only IDs come back as "", so callers can test isEmpty() without a
        // null check.
        return StringUtils.isNullOrWhiteSpace(_scheduleReasonForVisitId) ? "" : _scheduleReasonForVisitId;
    }

    public Date getSchedAppointmentDate() {
        return _schedAppointmentDate;
    }

    public HealthAdvisoryStatus getStatus() {
        //Override any already calculated status if there is an update in the works
        if(_updateInfo != null && _updateInfo.isUpdatePending()) {
            cachedStatus = HealthAdvisoryStatus.PENDING;
        }

        // A pending update overwrites the cache, so from then on this object reports PENDING even
        // if the flag later clears. Codes must match exactly; any other text maps to UNKNOWN.
        if(cachedStatus == null) {
            switch (_statusCode) {
                case "100_OVERDUE":
                    cachedStatus = HealthAdvisoryStatus.OVERDUE;
                    break;
                case "200_DUE":
                    cachedStatus = HealthAdvisoryStatus.DUE;
                    break;
                case "300_DUESOON":
                    cachedStatus = HealthAdvisoryStatus.DUE_SOON;
                    break;
                case "400_POSTPONED":
                    cachedStatus = HealthAdvisoryStatus.POSTPONED;
                    break;
                case "500_NOTDUE":
                    cachedStatus = HealthAdvisoryStatus.NOT_DUE;
                    break;
                case "600_ADDRESSED":
                    cachedStatus = HealthAdvisoryStatus.ADDRESSED;
                    break;
                case "700_SATISFIED":
                    cachedStatus = HealthAdvisoryStatus.COMPLETED;
                    break;
                case "800_AGED_OUT":
                    cachedStatus = HealthAdvisoryStatus.AGED_OUT;
                    break;
                case "900_EXCLUDED":
                    cachedStatus = HealthAdvisoryStatus.EXCLUDED;
                    break;
                default:
                    cachedStatus = HealthAdvisoryStatus.UNKNOWN;
                    break;
            }
        }
        return cachedStatus;
    }

    public String getStatusText() {
        return _statusText;
    }

    public String getTopicId() {
        return _topicId;
    }

    public HealthAdvisoryUpdateInfo getUpdateInfo() {
        return _updateInfo;
    }

    public boolean hasScheduledOrder() {
        // A missing HasScheduledOrder value in the JSON counts as false.
        return _hasScheduledOrder == null ? false : _hasScheduledOrder;
    }

    public boolean isDueOrOverdue() {
        HealthAdvisoryStatus status = getStatus();
        // DUE_SOON counts as due. PENDING, POSTPONED and every other state do not.
        switch (status) {
            case OVERDUE:
            case DUE:
            case DUE_SOON:
                return true;
            default:
                return false;
        }
    }

    public boolean hasSchedAppointment() {
        return _schedAppointmentDate != null;
    }

    /**
     * @see Matchable
     */
    @Override
    public boolean matches(Matchable rule) {
        // Always false: a health reminder never matches any rule.
        return false;
    }

    /**
     * Determines if the user can schedule an appointment for this reminder
     * using its reason for visit.
     * Also checks the HM_SCHEDULING feature availability.
     *
     * @param context
     *          A patient context object with its organization set
     *
     * @return boolean representing if you can schedule an appointment
     *         using the reason for visit
     */
    public boolean canScheduleWithReason(PatientContext context) {

        //Do not schedule if there is already an appointment date set.
        if(hasSchedAppointment()) {
            return false;
        }

        //Do not schedule if a there is update queued
        if(getStatus() == HealthAdvisoryStatus.PENDING) {
            return false;
        }

        //Check first for the feature toggle
        if(!(context.getOrganization().isFeatureAvailable(SupportedFeature.HM_SCHEDULING))) {
            return false;
        }

        // Check if the patient may make appointments
        if (!ToDoUtils.canMakeAppointment(context)) {
            return false;
        }

        //Somehow we don't have the appointment ID for scheduling
        if (getScheduleReasonForVisitId().isEmpty()) {
            // getScheduleReasonForVisitId() returns "" for a null or blank ID, so this also
            // rejects a missing ID.
            return false;
        }

        return true;
    }

    /**
     * Determines if an appointment can be scheduled for this reminder.
     *
     * @param context
     *          A patient context object with its organization set
     *
     * @return boolean
     */
    public boolean canScheduleAppointment(PatientContext context) {

        //Do not schedule if there is already an appointment date set.
        if(hasSchedAppointment()) {
            return false;
        }

        //Do not schedule if a there is pending update
        if(getStatus() == HealthAdvisoryStatus.PENDING) {
            return false;
        }

        //Check HM_SCHEDULING Feature
        if(!(context.getOrganization().isFeatureAvailable(SupportedFeature.HM_SCHEDULING))) {
            return false;
        }

        // Check if the patient may schedule health reminders
        if (!ToDoUtils.canScheduleHealthReminder(context)) {
            // Unlike canScheduleWithReason, no reason-for-visit ID is needed here. The patient
            // check is the health reminder scheduling right, not general appointment rights.
            return false;
        }

        return true;
    }

    /**
     * @see Comparable
     */
    @Override
    public int compareTo(HealthAdvisory other) {
        // A lower priority key sorts first. For keys 2 and 5 the result is -3, so the key-2
        // reminder comes first.
        return (this._priorityKey - other._priorityKey);
    }

    /**
     * PENDING never comes from the status code. Only getStatus() sets it, when an update is
     * pending.
     */
    public enum HealthAdvisoryStatus {
        UNKNOWN,
        OVERDUE,
        DUE,
        DUE_SOON,
        POSTPONED,
        NOT_DUE,
        ADDRESSED,
        COMPLETED,
        AGED_OUT,
        EXCLUDED,
        PENDING
    }

    public boolean isMarkCompleteAllowed() {
        return _updateInfo != null && _updateInfo.isMarkCompleteAllowed();
    }
}
