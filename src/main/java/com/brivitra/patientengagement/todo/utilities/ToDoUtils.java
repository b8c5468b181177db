/*
 * Static helpers for the to-do screens that turn patient-context permissions, appointments, health
 * advisories, medications, tasks and reminder groups into booleans, localized strings, dates and
 * drawables. Most permission checks go through hasSecurityPointForContext, which reads security
 * points from the viewed patient when the context is a proxy and from the user otherwise, and
 * several of them also require organization feature flags. Text builders read string resources
 * from a caller's Context and, when a value is blank, fall back through a fixed order of sources.
 * Nested classes group appointment, medication, joining and tinting helpers. The remaining methods
 * cover reminder time-zone conversion, Parcel date encoding and RecyclerView visibility checks.
 */
package com.brivitra.patientengagement.todo.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.util.MutableInt;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.Appointment;
import com.brivitra.patientengagement.todo.models.EVisit;
import com.brivitra.patientengagement.todo.models.HealthAdvisory;
import com.brivitra.patientengagement.todo.models.CellPayload;
import com.brivitra.patientengagement.todo.models.Medication;
import com.brivitra.patientengagement.todo.models.MedicationBucket;
import com.brivitra.patientengagement.todo.models.MedicationGroup;
import com.brivitra.patientengagement.todo.models.NotificationGroup;
import com.brivitra.patientengagement.todo.models.PatientCreatedTask;
import com.brivitra.patientengagement.todo.models.PatientFriendlyName;
import com.brivitra.patientengagement.todo.models.Task;
import com.brivitra.patientengagement.todo.models.TaskDetails;
import com.brivitra.patientengagement.todo.models.TaskGroup;
import com.brivitra.patientengagement.todo.models.TaskInstance;
import com.brivitra.patientengagement.todo.models.TimeZoneInfo;
import com.brivitra.patientengagement.todo.tasks.TaskListAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility functions for use in the ToDo component.
 */
public class ToDoUtils {

    /**
     * These one-line wrappers only name a security point. With a null patient context they return
     * false, because hasSecurityPointForContext checks for null first.
     */
    public static boolean canMarkHealthMaintenanceComplete(PatientContext patientContext) {
        return hasSecurityPointForContext(patientContext, "HMMARKASCOMPLETE");
    }

    public static boolean canScheduleHealthReminder(PatientContext patientContext) {
        return hasSecurityPointForContext(patientContext, "HEALTHREMINDERSCHEDULE");
    }

    public static boolean canMakeAppointment(PatientContext patientContext) {
        return hasSecurityPointForContext(patientContext, "MAKEAPPT");
    }

    public static boolean canReviewAppointments(PatientContext patientContext) {
        return hasSecurityPointForContext(patientContext, "APPTREVIEW");
    }

    public static boolean canViewHealthReminders(PatientContext patientContext) {
        return hasSecurityPointForContext(patientContext, "HEALTHREMINDERS");
    }

    /**
     * Viewing assigned tasks uses the plain ASSIGNEDTASKS point, the same one as
     * hasAssignedTasksAccess. Acting on them needs ASSIGNEDTASKSACTON instead.
     */
    public static boolean canViewAssignedTasks(PatientContext patientContext) {
        return hasAssignedTasksAccess(patientContext);
    }

    /**
     * Patient-created tasks are gated by the patient-created rules in canCreatePatientTasks, and
     * all other tasks by the act-on point. A patient who may view assigned tasks but not act on
     * them gets false here. taskDetails must be non-null.
     */
    public static boolean canViewTaskInstance(TaskDetails taskDetails, PatientContext patientContext) {
        return taskDetails.isPatientCreated() ? canCreatePatientTasks(patientContext) : canActOnAssignedTasks(patientContext);
    }

    public static boolean canActOnAssignedTasks(PatientContext patientContext) {
        return hasSecurityPointForContext(patientContext, "ASSIGNEDTASKSACTON");
    }

    /**
     * Unlike hasPersonalizeTimePermission, this reads the point from the signed-in user's own
     * patient and ignores whether the context is a proxy. A missing context, user or patient each
     * yields false.
     */
    public static boolean canPersonalizeAssignedTimes(PatientContext patientContext) {
        if (patientContext == null || patientContext.getUser() == null) {
            return false;
        }
        IPEPatient patient = patientContext.getUser().getPatient();
        if (patient == null) {
            return false;
        }
        return patient.hasSecurityPoint("ASSIGNEDTASKSPERSONALIZETIME");
    }

    /**
     * Proxy-aware check of the same point: for a proxy context, the point comes from the patient
     * being viewed.
     */
    public static boolean hasPersonalizeTimePermission(PatientContext patientContext) {
        return hasSecurityPointForContext(patientContext, "ASSIGNEDTASKSPERSONALIZETIME");
    }

    public static String getHolderItemTitle(CellPayload.ListItemHolder listItemHolder, Context context, PatientContext patientContext) {
        return getItemTitle(listItemHolder.getItem(), context, patientContext);
    }

    /**
     * Picks the title by the item's runtime type, and any other type or null gives an empty
     * string. MAR tasks go through the medication naming chain, so friendly names and name
     * fallbacks apply; other task types use the task's own name.
     */
    public static String getItemTitle(Object item, Context context, PatientContext patientContext) {
        String title = "";
        if (item instanceof Appointment) {
            Appointment appointment = (Appointment) item;
            title = getAppointmentTitle(appointment, context);
        } else if (item instanceof HealthAdvisory) {
            title = ((HealthAdvisory) item).getName();
        } else if (item instanceof TaskInstance) {
            TaskInstance taskInstance = (TaskInstance) item;
            Task.TaskType taskType = taskInstance.getTaskType();
            if (taskType == Task.TaskType.MAR) {
                title = MedicationUtils.getMedicationName(taskInstance.getTaskDetails().getMedication(), context, patientContext);
            } else {
                title = taskInstance.getTaskDetails().getName();
            }
        } else if (item instanceof MedicationBucket) {
            title = context.getString(R.string.wp_todo_medscoach_medsbucket_title);
        } else if(item instanceof MedicationGroup) {
            title = ((MedicationGroup) item).getTitle(context);
        }
        return title;
    }

    /**
     * E-visits get a separate, status-driven title. Other appointments keep a non-blank own title,
     * and a blank one is rebuilt from component appointments, with each blank component title
     * replaced by the default visit string. Example: three components titled Lab, X-ray and
     * Consult give the more-than-two string filled with Lab and "2", the count of the remaining
     * components.
     */
    public static String getAppointmentTitle(Appointment appointment, Context context) {
        String title;
        if (appointment.isEVisit()) {
            return getEVisitAppointmentTitle(appointment, context);
        } else {
            title = appointment.getTitle();
            if (StringUtils.isNullOrWhiteSpace(title)) {
                // The branch is chosen from getComponentAppointmentCount, and the list is then
                // indexed at 0 and 1, so it must hold at least that many entries.
                final int componentAppointmentCount = appointment.getComponentAppointmentCount();
                if (componentAppointmentCount > 0) {
                    final ArrayList<Appointment> componentAppointments = appointment.getComponentAppointments();
                    final String firstComponentTitle = componentAppointments.get(0).getTitle();
                    String displayTitle =
                            StringUtils.isNullOrWhiteSpace(firstComponentTitle)
                                    ? context.getString(R.string.wp_todo_default_visit_string)
                                    : firstComponentTitle;
                    if (componentAppointmentCount == 1) {
                        title = displayTitle;
                    } else if (componentAppointmentCount == 2) {
                        final String secondComponentTitle = componentAppointments.get(1).getTitle();
                        final String secondComponentDisplayTitle =
                                StringUtils.isNullOrWhiteSpace(secondComponentTitle)
                                    ? context.getString(R.string.wp_todo_default_visit_string)
                                    : secondComponentTitle;
                        title = context.getString(R.string.wp_todo_appointment_panel_visit_title_two_component_appointments, displayTitle, secondComponentDisplayTitle);
                    } else {
                        title = context.getString(R.string.wp_todo_appointment_panel_visit_title_more_than_two_component_appointments, displayTitle, Integer.toString(componentAppointmentCount - 1));
                    }
                } else {
                    // With no own title and no components, the title falls back to the generic
                    // visit string.
                    title = context.getString(R.string.wp_todo_default_visit_string);
                }
            }
        }
        return title;
    }

    /**
     * Builds the title from the e-visit name and the visit reason. A COMPLETED appointment is
     * passed as past, so getEVisitStatus can report past statuses. A new reply gets the unread
     * text. Submitted, under-review, read and deleted-response statuses share the submitted text.
     * Any other status gets the provider-initiated text, unless the appointment is in progress, in
     * which case it gets the not-submitted text.
     */
    private static String getEVisitAppointmentTitle(final Appointment appointment, final Context context) {
        final EVisit eVisit = appointment.getEVisit();
        String reason = eVisit.getReasonForVisit();
        String evisitName;
        // The organization comes from the global ContextProvider rather than from a passed-in
        // patient context. Its custom e-visit name is used when an organization is present;
        // otherwise the built-in name is used.
        IPEOrganization organization = ContextProvider.get().getContext().getOrganization();
        if (organization != null) {
            evisitName = organization.getCustomString(context, IPEOrganization.OrganizationCustomString.EVISIT_NAME);
        } else {
            evisitName = context.getString(R.string.wp_futureappointment_evisit_name);
        }
        final Appointment.AppointmentStatus currentStatus = appointment.getStatus();
        boolean isPastAppointment = currentStatus == Appointment.AppointmentStatus.COMPLETED;
        switch (eVisit.getEVisitStatus(isPastAppointment)) {
            case NEW_MESSAGE:
                return context.getString(R.string.wp_todo_evisit_unread_response, evisitName, reason);
            case SUBMITTED:
            case UNDER_REVIEW:
            case READ_MESSAGE:
            case DELETED_RESPONSE:
                return context.getString(R.string.wp_todo_evisit_submitted, evisitName, reason);
            default:
                if (eVisit.isProviderInitiated() && currentStatus != Appointment.AppointmentStatus.IN_PROGRESS) {
                    return context.getString(R.string.wp_todo_evisit_pinit, evisitName, reason);
                } else {
                    return context.getString(R.string.wp_todo_evisit_not_submitted, evisitName, reason);
                }
        }
    }

    /**
     * Requires an organization and then the right permission. With the patient-created-task
     * security-point feature on, that is the PATIENTCREATEDTASKSACTON point; with it off, it is
     * the assigned-task act-on point. Only when that passes does the PATIENT_CREATED_TASK feature
     * flag decide the result; otherwise the result is false.
     */
    public static boolean canCreatePatientTasks(PatientContext patientContext) {
        if (patientContext != null) {
            IPEOrganization organization = patientContext.getOrganization();
            if (organization != null
                    && ((organization.isFeatureAvailable(SupportedFeature.TO_DO_PATIENT_CREATED_TASK_SECURITY_POINTS) ?
                    hasSecurityPointForContext(patientContext, "PATIENTCREATEDTASKSACTON") : canActOnAssignedTasks(patientContext)))) {

                return organization.isFeatureAvailable(SupportedFeature.PATIENT_CREATED_TASK);

            }
        }
        return false;
    }

    /**
     * Needs view rights, create rights and a non-proxy context, so a proxy can never create these
     * tasks, whatever its points. A null context makes canViewPatientCreatedTasks return false, so
     * the && chain stops before isPatientProxy is called.
     */
    public static boolean canCreatePatientCreatedTask(PatientContext patientContext) {
        return canViewPatientCreatedTasks(patientContext) && ToDoUtils.canCreatePatientTasks(patientContext) && !patientContext.isPatientProxy();
    }

    /**
     * Same shape as canCreatePatientTasks, but it checks the PATIENTCREATEDTASKSVIEW point, or
     * plain assigned-task access when the security-point feature is off.
     */
    public static boolean canViewPatientCreatedTasks(PatientContext patientContext) {

        if (patientContext != null) {

            IPEOrganization organization = patientContext.getOrganization();
            if (organization != null
                    && ((organization.isFeatureAvailable(SupportedFeature.TO_DO_PATIENT_CREATED_TASK_SECURITY_POINTS) ?
                    hasSecurityPointForContext(patientContext, "PATIENTCREATEDTASKSVIEW") : hasAssignedTasksAccess(patientContext)))) {

                return organization.isFeatureAvailable(SupportedFeature.PATIENT_CREATED_TASK);

            }
        }
        return false;
    }

    public static boolean hasAssignedTasksAccess(PatientContext patientContext) {
        return hasSecurityPointForContext(patientContext, "ASSIGNEDTASKS");
    }

    /**
     * A pure organization feature check; no security point is consulted.
     */
    public static boolean hasMyC3TaskNotifications(PatientContext patientContext) {
        if (patientContext != null && patientContext.getOrganization() != null) {
            return patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MYC3_TASK_TYPE_NOTIFICATIONS);
        }
        return false;
    }

    /**
     * Pairs the device's current default zone ID with the given date, for offsets that depend on
     * the date. convertReminderTime uses it with a fixed reference date.
     */
    protected static TimeZoneInfo getTimeZoneInfoForDate(Date date) {
        return new TimeZoneInfo(TimeZone.getDefault().getID(), date);
    }

    public static boolean canViewUpcomingOrders(PatientContext patientContext) {
        return hasSecurityPointForContext(patientContext, "UPCOMING_ORDERS");
    }

    /**
     * Central proxy-aware lookup. For a proxy context the point is read from the viewed patient,
     * and a missing patient gives false; otherwise it is read from the user.
     */
    private static boolean hasSecurityPointForContext(PatientContext patientContext, String securityPoint) {
        if (patientContext == null) {
            return false;
        }
        if (patientContext.isPatientProxy()) {
            IPEPatient patient = patientContext.getPatient();
            return patient != null && patient.hasSecurityPoint(securityPoint);
        } else {
            return patientContext.getUser().hasSecurityPoint(securityPoint);
        }
    }

    /**
     * Get the time represented by a number of seconds since the beginning of an ordinary day
     * (midnight), converted to a Date in the default time zone.
     * @param seconds The number of seconds since midnight.
     * @return Today's date with the hours and minutes set from the given number of seconds, in the
     * default time zone.
     */
    public static Date secondsToTimeOfDay(int seconds) {
        // Calendar.getInstance starts from the current moment in the default zone, so the result
        // keeps today's date and only the hour and minute are replaced. Example: 34200 seconds
        // gives hours 9 and a remainder of 1800, so minutes 30, which is 9:30 today. Calendar is
        // lenient by default, so 90000 seconds gives hour 25, which rolls over to 1:00 on the next
        // day.
        Calendar c = Calendar.getInstance();
        int hours = seconds / 3600;
        int minutesLeft = seconds % 3600;
        int minutes = minutesLeft / 60;
        c.set(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.MINUTE, minutes);
        return c.getTime();
    }

    /**
     * Returns a "last done on" line only when a last-done date exists and the status is neither
     * ADDRESSED nor COMPLETED. Those two statuses already show the last-done date in
     * fillHealthAdvisoryStatus. In every other case the result is an empty string.
     */
    public static String getLastDoneText(final HealthAdvisory healthAdvisory, final Context context) {
        String retval = "";
        final HealthAdvisory.HealthAdvisoryStatus status = healthAdvisory.getStatus();

        if (healthAdvisory.getLastDoneDate() != null &&
                status != HealthAdvisory.HealthAdvisoryStatus.ADDRESSED &&
                status != HealthAdvisory.HealthAdvisoryStatus.COMPLETED) {

            retval = context.getString(R.string.wp_todo_healthAdvisory_last_done_on,
                    DateUtil.getDateString(healthAdvisory.getLastDoneDate(), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR));
        }

        return retval;
    }

    /**
     * Fills caller-owned buffers instead of returning values, so the builders and the MutableInt
     * can be reused across list rows. The two text builders are cleared first, but
     * statusColorResourceId is not reset, so it keeps the caller's value when the pending-update
     * branch or the default case runs. Precedence is: a pending update, then a due-date override
     * for DUE or OVERDUE, then the per-status switch.
     */
    public static void fillHealthAdvisoryStatus(final HealthAdvisory healthAdvisory, final Context context, final StringBuilder returnStatus,
                                                final StringBuilder statusDateString, final MutableInt statusColorResourceId,
                                                final StringBuilder reuseableTextStorage) {
        returnStatus.setLength(0);
        statusDateString.setLength(0);
        String statusString = "";
        final String rawStatusString = healthAdvisory.getDueDateOverride();
        final HealthAdvisory.HealthAdvisoryStatus status = healthAdvisory.getStatus();
        // Check for override text
        if(healthAdvisory.getUpdateInfo() != null && healthAdvisory.getUpdateInfo().isUpdatePending()) {
            // This is the last submitted date for a patient submission.  Include a message with
            // the most recently submitted date, if it exists.
            reuseableTextStorage.setLength(0);
            // With a pending update, statusDateString receives the entered date. If that formats
            // to blank, the method returns with empty status text and no color change.
            statusDateString.append(DateUtil.getDateString(healthAdvisory.getUpdateInfo().getEnteredDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
            if (StringUtils.isNullOrWhiteSpace(statusDateString)) {
                returnStatus.setLength(0);
                return;
            } else {
                statusString = context.getString(R.string.wp_todo_healthAdvisory_last_submitted, statusDateString);
            }

        } else if(!StringUtils.isNullOrWhiteSpace(rawStatusString) &&
                (status == HealthAdvisory.HealthAdvisoryStatus.OVERDUE ||
                status == HealthAdvisory.HealthAdvisoryStatus.DUE)) {
            // The status override is populated, and current status is
            // due or overdue, use the override
            returnStatus.append(healthAdvisory.getDueDateOverride());
            // An override equal to <blank>, compared ignoring case, means no status text while the
            // due or overdue color is still set. Example: status DUE with the override "<BLANK>"
            // leaves returnStatus empty and sets the Due color.
            if(returnStatus.toString().equalsIgnoreCase("<blank>")) {
                returnStatus.setLength(0);
            }
            if (status == HealthAdvisory.HealthAdvisoryStatus.OVERDUE) {
                statusColorResourceId.value = R.color.wp_HealthAdvisory_Overdue;
            } else {
                statusColorResourceId.value = R.color.wp_HealthAdvisory_Due;
            }
            // Returning here skips the final append, because the override text is already in
            // returnStatus. statusDateString stays empty on this path.
            return;
        } else {
            // The switch fills the status text, status text color, and status date text,
            // and the status text is appended at the end. Cases that should show no text
            // leave the status text empty.
            switch (status) {
                // Dated statuses follow one pattern: set the color, append the relevant date, then
                // pick the with-date string, or a date-free fallback when the date formats to
                // blank. POSTPONED uses the postponed date, the due-type statuses use the due
                // date, and COMPLETED and ADDRESSED use the last-done date.
                case POSTPONED:
                    statusColorResourceId.value = R.color.wp_HealthAdvisory_Postponed;
                    statusDateString.append(DateUtil.getDateString(healthAdvisory.getPostponedDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(statusDateString)) {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_postponed);
                    } else {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_postponed_until, statusDateString);
                    }
                    break;
                case OVERDUE:
                    statusColorResourceId.value = R.color.wp_HealthAdvisory_Overdue;
                    statusDateString.append(DateUtil.getDateString(healthAdvisory.getDueDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(statusDateString)) {
                        // An overdue item without a due date shows no status text, but it keeps
                        // the overdue color.
                        break;
                    } else {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_overdue_since, statusDateString);
                    }

                    break;
                // DUE behaves like OVERDUE: a blank due date leaves empty text with the Due color.
                // DUE_SOON and NOT_DUE differ, because they have date-free strings for that case.
                case DUE:
                    statusColorResourceId.value = R.color.wp_HealthAdvisory_Due;
                    statusDateString.append(DateUtil.getDateString(healthAdvisory.getDueDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(statusDateString)) {
                        break;
                    } else {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_due_since, statusDateString);
                    }

                    break;
                case DUE_SOON:
                    statusColorResourceId.value = R.color.wp_HealthAdvisory_DueSoon;
                    statusDateString.append(DateUtil.getDateString(healthAdvisory.getDueDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(statusDateString)) {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_due_soon);
                    } else {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_due_on, statusDateString);
                    }

                    break;
                case COMPLETED:
                    statusColorResourceId.value = R.color.wp_HealthAdvisory_Completed;
                    statusDateString.append(DateUtil.getDateString(healthAdvisory.getLastDoneDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(statusDateString)) {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_completed);
                    } else {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_completed_on, statusDateString);
                    }

                    break;
                case ADDRESSED:
                    statusColorResourceId.value = R.color.wp_HealthAdvisory_Addressed;
                    statusDateString.append(DateUtil.getDateString(healthAdvisory.getLastDoneDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(statusDateString)) {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_addressed);
                    } else {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_addressed_on, statusDateString);
                    }

                    break;
                case NOT_DUE:
                    statusColorResourceId.value = R.color.wp_HealthAdvisory_NotDue;
                    statusDateString.append(DateUtil.getDateString(healthAdvisory.getDueDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
                    if (StringUtils.isNullOrWhiteSpace(statusDateString)) {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_not_due);
                    } else {
                        statusString = context.getString(R.string.wp_todo_healthAdvisory_not_due_until, statusDateString);
                    }

                    break;
                // No date is appended for these statuses, so statusDateString stays empty.
                case AGED_OUT:
                case EXCLUDED:
                    // These are treated the same as not due.
                    statusColorResourceId.value = R.color.wp_HealthAdvisory_NeverDue;
                    statusString = context.getString(R.string.wp_todo_healthAdvisory_not_due);
                    break;
                // Any other status uses the advisory's own status text, and no color is set.
                default:
                    if (!StringUtils.isNullOrWhiteSpace(healthAdvisory.getStatusText())) {
                        statusString = healthAdvisory.getStatusText();
                    } else {
                        statusString = "";
                    }
                    break;
            }
        }

        // Only the switch and pending-update paths reach this append, because the override branch
        // has already returned.
        returnStatus.append(statusString);
    }

    /*
                    Functions to aid with notification time calculation.
     */

    /**
     * Converts a reminder date/time using the time settings of a NotificationGroup.
     * When a reminder group is set, the group's time of day is applied to the reminder's day;
     * otherwise the reminder is shifted by the offset between the two time zones.
     * @param existingReminderTimeDate  The existing date/time for the reminder.
     * @param notificationGroup  The NotificationGroup containing the new time settings for the
     *                           reminder.
     * @param reminderTimeZoneInfo  The TZ info for existingReminderTimeDate.
     * @param groupTimeZoneInfo  The TZ info for the NotificationGroup.
     * @return The converted reminder date/time, or null if existingReminderTimeDate is null.
     */
    public static Date convertReminderTime(final Date existingReminderTimeDate, final NotificationGroup notificationGroup,
                                           final TimeZoneInfo reminderTimeZoneInfo,
                                           final TimeZoneInfo groupTimeZoneInfo) {
        // A null reminder returns before either TimeZoneInfo is read.
        if (existingReminderTimeDate == null) {
            return null;
        }

        // This instant is only used by the no-group branch; the group branch builds a new Date
        // from day and time-of-day parts.
        long newReminderTimeMils = existingReminderTimeDate.getTime();

        // Each offset is whatever its TimeZoneInfo reports for its own zone and date, in
        // milliseconds.
        final long reminderDateTimeZoneOffsetMils = reminderTimeZoneInfo.getOffsetMillis();
        final long groupTimeZoneOffsetMils = groupTimeZoneInfo.getOffsetMillis();

        // A null group, or a group ID of 0, means there is no reminder group, and then only the
        // zone shift in the else branch applies.
        if(notificationGroup != null
                && notificationGroup.getGroupId() != 0L) { //User has modified so there is a reminder group.
            // Beginning of the reminder's day, moved from the reminder's time zone to the device's.
            Date reminderDay = DateUtil.getBeginningOfDay(new Date(existingReminderTimeDate.getTime() + reminderDateTimeZoneOffsetMils - getDefaultTimeZoneInfo().getOffsetMillis()));
            // A custom time set on the group takes precedence over its default time. Only the
            // time-of-day part of it is used below.
            Date notificationDate = notificationGroup.getCustomTime() != null ? notificationGroup.getCustomTime() : notificationGroup.getDefaultTime();

            // The group's time is normalized by the default time zone's offset at a fixed GMT reference date.
            String referenceDateString = "1840-12-31T00:00:00+0000";
            // The pattern parses the numeric +0000 zone, so the reference date is a fixed instant
            // that does not depend on the device zone. If parsing fails, the current moment is
            // used instead, which can yield a different offset.
            DateFormat zoneDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
            Date referenceDate;
            try {
                referenceDate = zoneDateTimeFormat.parse(referenceDateString);
            } catch (ParseException e) {
                referenceDate = new Date();
            }
            TimeZoneInfo referenceTimeZoneInfo = getTimeZoneInfoForDate(referenceDate);

            // Shifting by the default zone's offset at the reference date, then subtracting the
            // beginning of that day, isolates the group's time of day in milliseconds. Example: if
            // every offset involved is zero and the group time reads 08:00, changedTimeOfDay is
            // 28,800,000 ms and the result is the start of the reminder's day plus 8 hours.
            Date changedNotificationTime = new Date(notificationDate.getTime() - referenceTimeZoneInfo.getOffsetMillis());
            Date changedNotificationDay = DateUtil.getBeginningOfDay(changedNotificationTime);
            // Time of day of the group, moved from the group's time zone to the device's.
            Long changedTimeOfDay = (changedNotificationTime.getTime() - changedNotificationDay.getTime()) - groupTimeZoneOffsetMils + getDefaultTimeZoneInfo().getOffsetMillis();

            // The result combines the reminder's day with the group's time of day, so the original
            // reminder's hour and minute are discarded.
            return new Date(reminderDay.getTime() + changedTimeOfDay);
        } else {
            // Without a group, the instant is simply moved by the difference between the two
            // offsets. Example: a reminder offset of +7,200,000 ms and a group offset of
            // -18,000,000 ms add 25,200,000 ms, which is seven hours, to the reminder.
            newReminderTimeMils += reminderDateTimeZoneOffsetMils - groupTimeZoneOffsetMils;
        }

        return new Date(newReminderTimeMils);
    }

    /**
     * Known time-slot IDs map to localized names, with ANYTIME shown as the by-end-of-day string.
     * Any other ID uses the group's own name, and a null group gives an empty string.
     */
    public static String getNotificationGroupName(NotificationGroup group, Context context) {
        if (group == null) {
            return "";
        }
        String notificationGroupTitle;

        if (NotificationGroup.NotificationTimeSlot.MORNING.getId() == group.getGroupId()) {
            notificationGroupTitle = context.getString(R.string.wp_todo_reminder_group_morning);
        } else if (NotificationGroup.NotificationTimeSlot.MIDDAY.getId() == group.getGroupId()) {
            notificationGroupTitle = context.getString(R.string.wp_todo_reminder_group_midday);
        } else if (NotificationGroup.NotificationTimeSlot.AFTERNOON.getId() == group.getGroupId()) {
            notificationGroupTitle = context.getString(R.string.wp_todo_reminder_group_afternoon);
        } else if (NotificationGroup.NotificationTimeSlot.EVENING.getId() == group.getGroupId()) {
            notificationGroupTitle = context.getString(R.string.wp_todo_reminder_group_evening);
        } else if (NotificationGroup.NotificationTimeSlot.BEDTIME.getId() == group.getGroupId()) {
            notificationGroupTitle = context.getString(R.string.wp_todo_reminder_group_bedtime);
        } else if (NotificationGroup.NotificationTimeSlot.AS_NEEDED.getId() == group.getGroupId()) {
            notificationGroupTitle = context.getString(R.string.wp_todo_reminder_group_as_needed);
        } else if (NotificationGroup.NotificationTimeSlot.ANYTIME.getId() == group.getGroupId()) {
            notificationGroupTitle = context.getString(R.string.wp_todo_reminder_group_byendofday);
        } else if (NotificationGroup.NotificationTimeSlot.OTHER.getId() == group.getGroupId()) {
            notificationGroupTitle = context.getString(R.string.wp_todo_reminder_group_other);
        } else {
            notificationGroupTitle = group.getName();
        }
        return notificationGroupTitle;
    }

    /*
                    Functions to aid with Time Zone components and offsets.
     */
    static String getDisplayTimeZoneName(Appointment appointment, final Date appointmentDate) {
        // Uses the device zone when the appointment asks for it or has no zone, then returns the
        // short display name in the formatter locale. The daylight form is chosen only if the zone
        // observes daylight time and the appointment date falls inside it, so a winter date in a
        // summer-time zone shows the standard name.
        TimeZone displayTimeZone;
        if (appointment.usesDeviceTimeZone()) {
            displayTimeZone = TimeZone.getDefault();
        } else {
            displayTimeZone = appointment.getTimeZone();
        }
        if (displayTimeZone == null) {
            displayTimeZone = TimeZone.getDefault();
        }
        return displayTimeZone.getDisplayName(
                displayTimeZone.useDaylightTime() && displayTimeZone.inDaylightTime(appointmentDate),
                TimeZone.SHORT, LocaleUtil.getFormatterLocale()
        );
    }

    public static class AppointmentUtils {

        /**
         * Panel appointments are an organization feature; a null context or a null organization
         * gives false.
         */
        public static boolean hasPanelAppointments(PatientContext patientContext) {
            return patientContext != null
                    && patientContext.getOrganization() != null
                    && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PANEL_APPOINTMENTS);
        }

        /**
         * An appointment without components uses its provider's name, falling back to the fallback
         * provider only when panel appointments are off. An appointment with components uses the
         * panel provider name. A null appointment, or no usable provider, yields null.
         */
        public static String getProviderName(PatientContext patientContext, Appointment appointment) {
            String providerName = null;

            if (appointment != null && appointment.getComponentAppointmentCount() == 0) {
                if (appointment.getProvider() != null && appointment.getProvider().getName() != null) {
                    providerName = appointment.getProvider().getName();
                } else if (!hasPanelAppointments(patientContext) && appointment.getFallbackProvider() != null) {
                    providerName = appointment.getFallbackProvider().getName();
                }
            } else if (appointment != null) {
                providerName = appointment.getPanelProviderName();
            }

            return providerName;
        }

        /**
         * Scheduled means neither an e-visit nor on-demand. The appointment must be non-null.
         */
        public static boolean isScheduledVisit(Appointment appointment) {
            return !appointment.isEVisit() && !appointment.isOnDemand();
        }

        /**
         * An empty zone part gives the bare time; otherwise both parts go into the time-with-zone
         * string.
         */
        public static CharSequence getAppointmentTimeText(Context context, Appointment appointment) {
            Pair<String, String> timeParts = getAppointmentTimeParts(context, appointment);
            if (timeParts.second.length() == 0) {
                return timeParts.first;
            } else {
                return context.getString(R.string.wp_futureappointment_appointment_time_with_time_zone, timeParts.first, timeParts.second);
            }
        }

        /**
         * Get the time and time zone components (respectively) for an appointment.
         */
        public static Pair<String, String> getAppointmentTimeParts(Context context, Appointment appointment) {
            // Both parts start empty, so callers can test their length without null checks.
            // On-demand is checked before e-visit, so an appointment that is both gets the
            // on-demand text.
            String time = "";
            String timeZoneName = "";
            if (appointment.isOnDemand()) {
                time = context.getString(R.string.wp_futureappointment_time_ondemand);
            } else if (appointment.isEVisit()) {
                EVisit eVisit = appointment.getEVisit();
                String evisitName;
                IPEOrganization organization = ContextProvider.get().getContext().getOrganization();
                if (organization != null) {
                    evisitName = organization.getCustomString(context, IPEOrganization.OrganizationCustomString.EVISIT_NAME);
                } else {
                    evisitName = context.getString(R.string.wp_futureappointment_evisit_name);
                }
                // Provider-initiated e-visits that are not in progress get no time text, matching
                // the title logic in getEVisitAppointmentTitle.
                if (eVisit.isProviderInitiated() && appointment.getStatus() != Appointment.AppointmentStatus.IN_PROGRESS) {
                    // Leave it blank
                } else {
                    time = context.getString(R.string.wp_futureappointment_time_evisit, evisitName);
                }
            } else {
                final Date appointmentDate;
                // The arrival time replaces the start time when the appointment says to use it.
                // The same date drives both the time text and the daylight check for the zone
                // name.
                if (appointment.useArrivalTime()) {
                    appointmentDate = appointment.getArrivalTime();
                } else {
                    appointmentDate = appointment.getStartTime();
                }
                if (appointment.getTimeZone() != null) {
                    // displayTimeZone starts as the appointment's zone and is replaced by the
                    // device zone when usesDeviceTimeZone is set.
                    TimeZone displayTimeZone = appointment.getTimeZone();
                    if (appointment.usesDeviceTimeZone()) {
                        displayTimeZone = TimeZone.getDefault();
                    }
                    time = DateUtil.getDateString(appointmentDate, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES, displayTimeZone);
                    // Only show the time zone name if it is different than that of the device.
                    if (!TimeZone.getDefault().equals(appointment.getTimeZone())) {
                        timeZoneName = ToDoUtils.getDisplayTimeZoneName(appointment, appointmentDate);
                    }
                } else {
                    // With no appointment zone, the time is formatted in DateUtil's default zone
                    // and no zone name is shown.
                    time = DateUtil.getDateString(appointmentDate, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
                    timeZoneName = "";
                }
            }
            return new Pair<>(time, timeZoneName);
        }
    }

    /**
     * One-time tasks get the no-recurrence string. A recurring task without frequency info returns
     * null, so callers must handle null.
     */
    public static String getRecurrenceText(Context context, PatientCreatedTask patientCreatedTask) {
        if (patientCreatedTask.isOneTime()) {
            return context.getResources().getString(R.string.wp_todo_patientcreatedtask_create_no_recurrence);
        } else if (patientCreatedTask.getFrequencyInfo() == null) {
            return null;
        }

        // Example: 14 days gives 14 % 7 == 0 and the weeks plural with quantity 2, while 10 days
        // gives the days plural with 10. An interval of 0 also takes the weeks branch, with
        // quantity 0.
        if (patientCreatedTask.getFrequencyInfo().getIntervalDays() % 7 == 0) {
            // Recurrence is displayed in weeks if it is an even multiple of 7 days, so that
            // 7 days comes across to the patient as 1 week.
            return context.getResources().getQuantityString(R.plurals.wp_todo_patientcreatedtask_create_recurrence_selection_weeks,
                    patientCreatedTask.getFrequencyInfo().getIntervalDays() / 7, patientCreatedTask.getFrequencyInfo().getIntervalDays() / 7);
        } else {
            return context.getResources().getQuantityString(R.plurals.wp_todo_patientcreatedtask_create_recurrence_selection_days,
                    patientCreatedTask.getFrequencyInfo().getIntervalDays(), patientCreatedTask.getFrequencyInfo().getIntervalDays());
        }

    }


    public static class MedicationUtils {

        /**
         * @param medication         the medication to get the name for
         * @param context            context from which the strings are fetched, should not be null
         * @param patientContext     used to check whether patient friendly names are available
         */
        public static String getMedicationName(Medication medication, Context context, PatientContext patientContext) {
            // Name chain: the friendly name at index 0 when the organization enables
            // patient-friendly names, then the medication's name, then its alternate name, and
            // finally a default title string.
            String medicationName = "";
            if (patientContext != null
                    && patientContext.getOrganization() != null
                    && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_FRIENDLY_NAME)) {
                medicationName  = getFriendlyNameText(medication.getPatientFriendlyNames(), 0, context);
            }

            if (StringUtils.isNullOrWhiteSpace(medicationName)) {
                medicationName = medication.getName();
                if (StringUtils.isNullOrWhiteSpace(medicationName)) {
                    medicationName = medication.getAlternateName();
                }
            }

            if (StringUtils.isNullOrWhiteSpace(medicationName)) {
                medicationName = context.getString(R.string.wp_todo_meds_empty_names_default_title);
            }
            return medicationName;
        }

        /**
         * @param medication         the medication to get the description for
         * @param context            context from which the strings are fetched, should not be null
         * @param patientContext     used to check whether the medication name is empty
         */
        public static String getMedicationDescription(Medication medication, Context context, PatientContext patientContext) {
            String description = "";

            // A null medication or blank instructions gives the default empty-description text
            // only when the name is also empty. A named medication with no instructions therefore
            // shows no description.
            if (medication == null || StringUtils.isNullOrWhiteSpace(medication.getInstructions())) {
                // Only set to the empty description default value if we aren't going to show placeholder title/description values
                if(isMedicationNameEmpty(medication, patientContext)){
                    description = context.getString(R.string.wp_todo_meds_empty_default_description);
                }
            } else {
                description = medication.getInstructions();
                // When isAnticoagOrder is true, the instructions are wrapped in the anticoag order
                // instructions string.
                if (medication.isAnticoagOrder()) {
                    description = context.getString(R.string.wp_todo_meds_anticoag_order_instructions, description);
                }
            }
            return description;
        }

        /**
         * Returns the second patient friendly name of the medication when patient friendly names
         * are available, otherwise an empty string.
         * @param medication the medication object we want to get the name for
         * @param context    the context to get the resource text from
         * @param patientContext used to check whether patient friendly names are available
         * @return The secondary name for the specified medication
         */
        public static String getSecondaryMedicationName(Medication medication, Context context, PatientContext patientContext) {
            String secondaryName = "";

            // The secondary name is the friendly name at index 1. A null argument or the feature
            // being off leaves an empty string, while an out-of-range index makes
            // getFriendlyNameText return null.
            if (medication != null
                    && context != null
                    && patientContext != null
                    && patientContext.getOrganization() != null
                    && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_FRIENDLY_NAME)) {

                secondaryName = getFriendlyNameText(medication.getPatientFriendlyNames(), 1, context);

            }
            return secondaryName;
        }

        /**
         * Gets the name of the medication associated with a specified friendly name.
         *
         * @param friendlyNames is an array of friendly names.
         * @param desiredFriendlyNameType determines the index of the desired friendly name.
         * @param context is the Android Context we are currently working in.
         * @return Name of the medication associated with the friendly name it found, or null.
         */
        public static String getFriendlyNameText(ArrayList<PatientFriendlyName> friendlyNames, int desiredFriendlyNameType, Context context) {
            // desiredFriendlyNameType is used directly as a list index. Caption type "1" wraps the
            // text in the common-name string, "2" wraps it in the generic-name string, and any
            // other type returns the raw text. A null list, or an index at or beyond the list
            // size, returns null.
            if (friendlyNames != null && desiredFriendlyNameType < friendlyNames.size()) {
                PatientFriendlyName friendlyName = friendlyNames.get(desiredFriendlyNameType);
                if (friendlyName.getCaptionType().equals("1")) {
                    return context.getString(R.string.wp_todo_meds_common_name, friendlyName.getText());
                } else if (friendlyName.getCaptionType().equals("2")) {
                    return context.getString(R.string.wp_todo_meds_generic_name, friendlyName.getText());
                } else {
                    return friendlyName.getText();
                }
            }
            return null;
        }


        /**
         * Determines if the input medication is null or missing a name
         * @param medication to be checked for name
         * @param patientContext to be used to determine if we are checking FriendlyName
         * @return true if the medication is null or has no name (friendly names checked when available)
         */
        public static Boolean isMedicationNameEmpty(Medication medication, PatientContext patientContext){

            // Mirrors the name chain in getMedicationName: an enabled and present friendly name, a
            // non-blank name or a non-blank alternate name each make the name non-empty. A null
            // medication counts as empty.
            if(medication != null){
                if (patientContext != null
                        && patientContext.getOrganization() != null
                        && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_FRIENDLY_NAME)
                        && hasFriendlyName(medication.getPatientFriendlyNames(), 0)) {
                    return false;
                }
                if(!StringUtils.isNullOrWhiteSpace(medication.getName())){
                    return false;
                }
                if(!StringUtils.isNullOrWhiteSpace(medication.getAlternateName())){
                    return false;
                }
            }
            return true;
        }

        /**
         * Determines whether a friendly name exists at the desired index.
         *
         * @param friendlyNames is an array of friendly names.
         * @param desiredFriendlyNameType determines the index of the desired friendly name.
         * @return True if the friendly name exists at the desired friendly name type
         */
        public static Boolean hasFriendlyName(ArrayList<PatientFriendlyName> friendlyNames, int desiredFriendlyNameType) {

            // Caption types "1" and "2" count as present even with blank text, matching
            // getFriendlyNameText, which still builds a labelled string for them. Other types need
            // non-blank text.
            if (friendlyNames != null && desiredFriendlyNameType < friendlyNames.size()) {
                PatientFriendlyName friendlyName = friendlyNames.get(desiredFriendlyNameType);
                if (friendlyName.getCaptionType().equals("1")) {
                    return true;
                } else if (friendlyName.getCaptionType().equals("2")) {
                    return true;
                } else if (!StringUtils.isNullOrWhiteSpace(friendlyName.getText())) {
                    return true;
                }
            }
            return false;
        }



    }


    /**
     * Get the proper title for the ToDo module based on the custom strings that are set up.
     * @return The title.
     */
    public static String getToDoTitle(Context context) {
        String titleText = "";
        if ( context != null && ContextProvider.get().getContext() != null
                && ContextProvider.get().getContext().getOrganization() != null ) {
            titleText = ContextProvider.get().getContext().getOrganization().getCustomString(context, IPEOrganization.OrganizationCustomString.TODO);
        }
        if ( context != null && StringUtils.isNullOrWhiteSpace(titleText)) {
            titleText = context.getResources().getString(R.string.wp_todo_title);
        }
        return titleText;
    }

        /**
         * It builds up a list of TaskInstances based on what's visible from the given RecyclerView.
         * NOTE: will only return visibleTasks if the RecyclerView's adapter is a TaskListAdapter.
         * @param recyclerView : The RecyclerView whose items we are checking
         * @return A List of TaskInstances that are visible from the RecyclerView.
         */
    public static List<TaskInstance> getVisibleTaskInstances(RecyclerView recyclerView){
        // Any other adapter type returns null rather than an empty list, so callers must check for
        // null.
        if (!(recyclerView.getAdapter() instanceof TaskListAdapter)) {
            return null;
        }

        List<TaskInstance> visibleTasks = new ArrayList<>();

        TaskListAdapter adapter = (TaskListAdapter) recyclerView.getAdapter();
        final int adapterCount = adapter.getItemCount();
        // Every adapter position is probed. findViewHolderForAdapterPosition returns null for
        // positions not currently laid out, so off-screen rows are skipped, and only rows lying
        // fully inside the RecyclerView count.
        for (int i = 0; i < adapterCount; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null && ToDoUtils.isViewFullyVisible(viewHolder.itemView, recyclerView)) {
                Object item = adapter.getItem(i);
                if (item instanceof TaskInstance) {
                    visibleTasks.add((TaskInstance) item);
                } else if (item instanceof MedicationGroup){
                    visibleTasks.addAll(((TaskGroup) item).getInstances());
                }
            }
        }
        return visibleTasks;
    }

    /**
     * Checks if the ToDo module should be able to persist questionnaires locally so they can resume where they lefts off instead of restarting the questionnaire.
     */
    public static boolean canPersistQuestionnaires(PatientContext patientContext) {
        // All of these must hold: a non-null organization and patient, the persistent
        // questionnaire feature, both the assigned-task view and act-on points, and a patient who
        // is not admitted.
        boolean persistQuestionnaires  = false;
        if (patientContext != null) {
            IPEOrganization organization = patientContext.getOrganization();
            IPEPatient patient = patientContext.getPatient();
            if (organization != null && patient != null
                    && organization.isFeatureAvailable(SupportedFeature.TO_DO_PERSISTENT_QUESTIONNAIRES)
                    && ToDoUtils.hasAssignedTasksAccess(patientContext)
                    && ToDoUtils.canActOnAssignedTasks(patientContext)
                    && !patient.isAdmitted()) {
                persistQuestionnaires = true;
            }
        }
        return persistQuestionnaires;
    }

    public static class CollectionJoiner {
        /**
         * Null or empty collections give an empty string, and a blank separator becomes a single
         * space. Example: ["a", "b"] with ", " gives "a, b", and with "" it gives "a b". Items are
         * appended as they are, so StringBuilder turns a null item into the text null.
         */
        public static String join(Collection<String> collection, String separator) {
            String retVal = "";
            if (collection == null || collection.isEmpty()) {
                return retVal;
            }
            if (StringUtils.isNullOrWhiteSpace(separator)) {
                separator = " ";
            }
            StringBuilder sb = new StringBuilder();
            boolean firstItem = true;
            for (String item : collection) {
                // The firstItem flag puts separators only between items, never before the first
                // one or after the last.
                if (firstItem) {
                    firstItem = false;
                } else {
                    sb.append(separator);
                }
                sb.append(item);
            }
            return sb.toString();
        }
    }

    public static class DrawableTintUtils {
        /**
         * Only a LayerDrawable with more than one layer and a layer tagged wp_drawable_tintedlayer
         * has that single layer tinted. Single-layer drawables, and layered ones without the tag,
         * are tinted whole.
         */
        public static Drawable tintDrawable(Drawable input, int color) {
            Drawable retDrawable = input;
            LayerDrawable layerWrapper = null;
            if (input instanceof LayerDrawable && ((LayerDrawable) input).getNumberOfLayers() > 1) {
                // If the input is a LayerDrawable and has multiple layers, find the layer that needs to be tinted
                Drawable tintedLayer = ((LayerDrawable) input).findDrawableByLayerId(R.id.wp_drawable_tintedlayer);
                if (tintedLayer != null) {
                    layerWrapper = (LayerDrawable) input;
                    retDrawable = tintedLayer;
                }
            }
            // Without a tinted layer, the whole input is tinted
            retDrawable = DrawableCompat.wrap(retDrawable);
            // mutate gives the drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            retDrawable.mutate();
            DrawableCompat.setTint(retDrawable, color);
            if (layerWrapper != null) {
                // If we found a single layer, replace it in the LayerDrawable with the modified version
                layerWrapper.setDrawableByLayerId(R.id.wp_drawable_tintedlayer, retDrawable);
                retDrawable = layerWrapper;
            }
            return retDrawable;
        }
    }

    /**
     * Looks up the component API registered under MyChartRef and asks it to invalidate alerts for
     * the patient, using the given Context.
     */
    public static void invalidateMyChartAlerts(Context context) {
        ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class)
                .invalidateAlertsForPatient(context);
    }

    /**
     * Returns the default time zone info.
     * This function should generally only be used when referring to time values in the default time
     * zone, as the Time Zone ID being fetched in the returned value is for the default one.
     * @return A TimeZoneInfo specifying the default time zone ID.
     */
    public static TimeZoneInfo getDefaultTimeZoneInfo() {
        // No date is passed, unlike getTimeZoneInfoForDate. convertReminderTime reads this offset
        // when moving times into the device zone.
        return new TimeZoneInfo(TimeZone.getDefault().getID());
    }


    /*
            Functions to aid with Parcel reading and writing.
     */
    public static Date readDate(Parcel in) {
        // -1 is the marker writeDate uses for null, so the two methods must stay paired and dates
        // must be read in the same order they were written.
        long dateVal = in.readLong();
        return dateVal != -1 ? new Date(dateVal) : null;
    }

    public static void writeDate(Parcel out, Date date) {
        long dateVal = -1L;
        if (date != null) {
            dateVal = date.getTime();
        }
        out.writeLong(dateVal);
    }

    /*
            Functions to aid with screen visibility checks.
     */

    private static boolean isViewFullyVisible(View view, View progenitor) {
        // The drawing rect is the progenitor's visible area in its own coordinates. A hidden view,
        // or a zero height on either view, counts as not visible. Example: for a parent drawing
        // rect from 0 to 1000, a child at y 950 with height 100 ends at 1050, so it is not fully
        // visible.
        Rect progRect = new Rect();
        progenitor.getDrawingRect(progRect);
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0 || progenitor.getHeight() == 0) {
            return false;
        }
        return (progRect.top <= view.getY() && progRect.bottom >= view.getY() + view.getHeight());
    }

    public static void showServerError(Activity activity) {
        // A null activity shows nothing; otherwise a short toast shows the generic server error.
        if (activity != null) {
            ToastUtil.makeText(activity, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }


}
