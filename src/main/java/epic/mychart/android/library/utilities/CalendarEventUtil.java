/*
 * Puts an appointment on the device calendar in two steps. A dialog lets the user pick one of two
 * items, and the choice comes back as a boolean through CalendarChoiceCallback.
 * createCalendarIntent then turns an Appointment into an ACTION_EDIT event intent: it works out
 * the start instant and time zone, a duration, a title and a multi-line description, then fills
 * the event extras. The low-detail path swaps the title for one from getEventTitle and leaves out
 * location, arrival and phone details. Titles depend on whether the session is a proxy session and
 * on the selected patient's name, both read from SessionManager.
 */
package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayManager;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CalendarEventUtil {
    /**
     * Receives the outcome of showAddToCalendarDialog: onOptionSelected with a flag that depends
     * on which item was tapped, or onCancel for any other index.
     */
    public interface CalendarChoiceCallback {
        void onOptionSelected(boolean lowDetail);

        void onCancel();
    }

    /**
     * Builds and shows a list dialog with two resource strings as items; only item taps reach the
     * listener below, which runs the callback and then dismisses the dialog.
     */
    public static void showAddToCalendarDialog(Context context, final CalendarChoiceCallback callback) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        CharSequence[] options = {
                context.getString(R.string.wp_futureappointment_alert_addtocalendar_details),
                context.getString(R.string.wp_futureappointment_alert_addtocalendar_summary)
        };

        alertDialogBuilder
                .setTitle(R.string.wp_futureappointment_addtocalendar)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item: 0 passes true, 1 passes false,
                        // and any other index calls onCancel.
                        switch (which) {
                            case 0:
                                callback.onOptionSelected(true);
                                break;
                            case 1:
                                callback.onOptionSelected(false);
                                break;
                            default:
                                callback.onCancel();
                        }

                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * includeProviderLocationPhoneNumber chooses the detailed content (real title, address,
     * arrival location, phone and appointment description) over the low-detail content (generic
     * title, branded note, no location).
     */
    public static Intent createCalendarIntent(Activity activity, Appointment appointment,
                                              boolean includeProviderLocationPhoneNumber) {
        // use the end date if we have it, otherwise 1 hour (60 min)
        boolean isInpatient = appointment.isInpatient();
        Date date = appointment.getStartDate();
        // Any of these four flags makes the event all-day, which changes both the start instant
        // and the time zone that are sent.
        boolean isAllDay = appointment.isAllDay() || appointment.isMultiDay() || appointment.isDateOnly() ||
                appointment.isTimeUnknown();
        String title              = appointment.getTitle(activity);
        // A timed event uses getStartDate when it is present; all-day events and a null start date
        // fall back to getDate.
        Date   startTime     = date != null && !isAllDay ? date : appointment.getDate();
        TimeZone timeZone = appointment.getTimeZone();
        long firstOccurenceStartTime;

        if (isAllDay) {
            // All-day events are shifted into local time and passed with the default time zone.
            long offset = timeZone.getOffset(startTime.getTime());
            // The instant is shifted so its wall-clock time in the appointment's zone is kept in
            // the device zone. Example: with the appointment zone at UTC-5, the device zone at
            // UTC+1 and a start of 05:00 UTC, startTimeLocal is 00:00 UTC. startTimeGMT is then
            // 23:00 UTC the day before, which is midnight on the same date on the device. Both
            // offsets are taken for the appointment date, not for the current instant.
            long startTimeLocal = startTime.getTime() + offset;
            long startTimeGMT = startTimeLocal - TimeZone.getDefault().getOffset(startTimeLocal);
            // Events that start exactly at midnight are moved forward by one millisecond.
            if (startTimeLocal % TimeUnit.DAYS.toMillis(1) == 0) {
                // The midnight test is made on startTimeLocal, so it checks for midnight in UTC of
                // the shifted value, not for midnight on the device.
                firstOccurenceStartTime = startTimeGMT + 1;
            } else {
                firstOccurenceStartTime = startTimeGMT;
            }
            // From here on the device zone is reported as EVENT_TIMEZONE, to match the shifted
            // start.
            timeZone = TimeZone.getDefault();
        } else {
            firstOccurenceStartTime = startTime.getTime();
        }

        int durationInMinutes;  // Used to set the duration for the calendar event
        // Inpatient stays get zero minutes; otherwise a positive duration that also passes
        // hasValidDuration is used, and any other value falls back to 60.
        if (appointment.isInpatient()) {
            durationInMinutes = 0;
        } else {
            if (appointment.getDuration() > 0 && appointment.hasValidDuration()) {
                durationInMinutes = appointment.getDuration();
            } else {
                // Default to 1 hour booked block
                durationInMinutes = 60;
            }
        }

        // Note: Custom description being added on a separate line for each parameter below.
        StringBuilder descriptionSb = new StringBuilder();
        Provider provider = appointment.getProvider();
        Department department = appointment.getDepartment();
        // A missing provider gives an empty name, which rules out the provider-based titles below.
        String providerName = provider != null ? provider.getName() : "";

        // Add custom description lines
        if (AppointmentDisplayManager.shouldShowReason(appointment)) {
            String reason = AppointmentDisplayManager.getReasonText(activity, appointment);

            // The reason and the time text are each added only when present; the reason ends with
            // a newline, so the time line follows it directly.
            if (!StringComparer.isNullOrEmpty(reason)) {
                descriptionSb.append(reason);
                descriptionSb.append("\n");
            }
        }

        // This uses the raw isAllDay flag, so multi-day, date-only or time-unknown events can
        // still get a time line.
        if (!appointment.isAllDay() && !appointment.isTimeHidden()) {
            String timeText = AppointmentDisplayManager.getTimeText(activity, appointment);

            if (!timeText.isEmpty()) {
                descriptionSb.append(activity.getString(R.string.wp_appointment_calendar_appointment_time, timeText));
            }
        }

        // If no rule below matches, calendarTitle stays empty and title keeps the appointment's
        // own title.
        String calendarTitle = "";

        // In a proxy session every title format names the selected patient, so without a patient
        // name none of them applies. An inpatient with a patient name uses the inpatient format
        // even when a provider is known.
        if (SessionManager.isCurrentProxy()) {
            String patientDisplayName = null;
            PatientAccess selectedAccess = SessionManager.getSelectedPatientAccess();

            if (selectedAccess != null) {
                patientDisplayName = selectedAccess.getName();
            }

            if (isInpatient && !StringUtils.isNullOrEmpty(patientDisplayName)) {
                calendarTitle = activity.getString(R.string.wp_appointment_calendar_title_for_inpatient_subject, title, patientDisplayName);
            } else if (!StringUtils.isNullOrEmpty(providerName) && !StringUtils.isNullOrEmpty(patientDisplayName)) {
                calendarTitle = activity
                        .getString(R.string.wp_appointment_calendar_title_proxy, title, providerName, patientDisplayName);
            } else if (!StringUtils.isNullOrEmpty(patientDisplayName)) {
                calendarTitle = activity
                        .getString(R.string.wp_appointment_calendar_title_proxy_no_provider, title, patientDisplayName);
            }
        } else if (isInpatient) {
            // Outside a proxy session an inpatient keeps the plain title, and other visits add the
            // provider name when there is one.
            calendarTitle = title;
        } else if (!StringUtils.isNullOrEmpty(providerName)) {
            calendarTitle = activity.getString(R.string.wp_appointment_calendar_title, title, providerName);
        }

        if (!StringUtils.isNullOrEmpty(calendarTitle)) {
            title = calendarTitle;
        }

        // Inpatient events use the inpatient location's display name; otherwise the department
        // address is used, or an empty string when the location is hidden or no department is set.
        String location = isInpatient ? appointment.getInpatientLocation().getDisplayName() :
                (appointment.isLocationHidden() || department == null ? "" : department.getAddress());

        // The detailed path appends the arrival location, the phone and the appointment
        // description, each on its own line after any earlier text.
        if (includeProviderLocationPhoneNumber) {
            // Add the arrival location
            if (!appointment.isLocationHidden() && (department != null)) {
                String arrivalLocation = department.getArrivalLocation();

                if (!StringComparer.isNullOrEmpty(arrivalLocation)) {
                    if (descriptionSb.length() > 0) descriptionSb.append("\n");
                    descriptionSb.append(activity.getString(R.string.wp_futureappointment_event_description_arrival_location, arrivalLocation));
                }
            }

            // The phone is looked up whenever a department exists, but it is appended only when it
            // is not hidden and not empty.
            String phoneNumber = department != null ? StringUtils.getBidiString(department.getPhone()) : "";
            if (!appointment.isPhoneHidden() && !StringComparer.isNullOrEmpty(phoneNumber)) {
                if (descriptionSb.length() > 0) descriptionSb.append("\n");
                descriptionSb.append(activity.getString(R.string.wp_futureappointment_event_description_phone, phoneNumber));
            }

            if (descriptionSb.length() > 0) {
                descriptionSb.append("\n");
            }

            // On this path the appointment description is always appended, after a newline if any
            // text comes before it.
            descriptionSb.append(appointment.getDescription());
        } else {
            // The low-detail path replaces any title chosen above and clears the location, so no
            // address reaches the intent.
            title = getEventTitle(activity, appointment);

            if (descriptionSb.length() > 0) descriptionSb.append("\n");

            descriptionSb.append(activity.getString(R.string.wp_futureappointment_event_description_lowdetail,
                SessionManager.getBrandName()));

            location = "";
        }

        // Set up the calendar intent
        Intent calendarIntent = new Intent(Intent.ACTION_EDIT);
        // The intent only carries the event data; whichever app handles this action and type
        // decides what to do with it.
        calendarIntent.setType("vnd.android.cursor.item/event");
        calendarIntent.putExtra(Events.TITLE, title);

        calendarIntent.putExtra(Events.DESCRIPTION, descriptionSb.toString());
        // The same start instant goes into both the begin-time extra and DTSTART.
        calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, firstOccurenceStartTime);
        calendarIntent.putExtra(Events.DTSTART, firstOccurenceStartTime);
        // All-day events get only the ALL_DAY flag, with no end time or duration.
        if (isAllDay){
            calendarIntent.putExtra(Events.ALL_DAY, true);
        }
        else{
            if(durationInMinutes > 0 || isInpatient) {
                long availableEndTime;
                // The outpatient end is taken from getDate, not from firstOccurenceStartTime.
                // Example: a 30-minute visit ends at getDate plus 1,800,000 ms.
                if(isInpatient){
                    // Inpatient visits end at their start time.
                    availableEndTime = firstOccurenceStartTime;
                }else{
                    //Start time plus duration in minutes (Converted to ms).
                    availableEndTime = appointment.getDate().getTime() + (durationInMinutes * 60 * 1000);
                }
                calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, availableEndTime);
                calendarIntent.putExtra(Events.DTEND, availableEndTime);


                // DURATION is written as seconds in P…S form: 60 minutes gives P3600S, and an
                // inpatient stay gives P0S.
                calendarIntent.putExtra(Events.DURATION, "P" + TimeUnit.MINUTES.toSeconds(durationInMinutes) + "S");
            }
        }
        // For all-day events this is the device zone set above; otherwise it is the appointment's
        // own zone.
        calendarIntent.putExtra(Events.EVENT_TIMEZONE, timeZone.getID());

        // The location extra is left out when the location is empty, which always happens on the
        // low-detail path.
        if (!StringComparer.isNullOrEmpty(location)) {
            calendarIntent.putExtra(Events.EVENT_LOCATION, location);
        }

        return calendarIntent;
    }

    /**
     * Chooses a generic title by visit category. UpcomingLD visits get their own text,
     * UpcomingAdmission visits get the admission text only when the selected access has the
     * PREADMISSION security point, and every other case gets the default. Proxy sessions with a
     * non-blank patient name use the variants that include that name.
     */
    private static String getEventTitle(Context context, Appointment appointment) {
        String patientDisplayName = null;
        PatientAccess selectedAccess = SessionManager.getSelectedPatientAccess();
        boolean hasPreadmissionAccess = false;
        if(selectedAccess != null) {
            patientDisplayName = selectedAccess.getName();
            // With no selected access, hasPreadmissionAccess stays false, so admissions fall back
            // to the default title.
            hasPreadmissionAccess = selectedAccess.hasSecurityPoint("PREADMISSION");
        }

        String calendarEventTitle;

        // A blank patient name drops to the non-proxy texts even in a proxy session.
        if (SessionManager.isCurrentProxy() && !StringUtils.isNullOrWhiteSpace(patientDisplayName)) {
            if (appointment.getVisitCategory() == Appointment.VisitCategory.UpcomingLD) {
                calendarEventTitle = context.getString(R.string.wp_appointment_no_detail_ld_proxy, patientDisplayName);
            } else if (appointment.getVisitCategory() == Appointment.VisitCategory.UpcomingAdmission && hasPreadmissionAccess) {
                calendarEventTitle = context.getString(R.string.wp_appointment_no_detail_admission_proxy,
                        patientDisplayName);
            } else {
                calendarEventTitle = context.getString(R.string.wp_appointment_no_detail_proxy, patientDisplayName);
            }
        } else {
            if (appointment.getVisitCategory() == Appointment.VisitCategory.UpcomingLD) {
                calendarEventTitle = context.getString(R.string.wp_appointment_no_detail_ld);
            } else if (appointment.getVisitCategory() == Appointment.VisitCategory.UpcomingAdmission && hasPreadmissionAccess) {
                calendarEventTitle = context.getString(R.string.wp_appointment_no_detail_admission);
            } else {
                calendarEventTitle = context.getString(R.string.wp_appointment_default_calendar_event_title);
            }
        }
        return calendarEventTitle;
    }

    /**
     * The private constructor keeps the class from being instantiated; every member is used
     * statically.
     */
    private CalendarEventUtil() {
    }
}
