/*
 * Loads a patient's notification settings from the to-do web service when the fragment is created,
 * keeps them in one NotificationSetting, and saves edits back. The parent fragment must implement
 * ManageReminderDataListener. It receives load and save outcomes and reads current values through
 * the public getters, each of which returns one flag of the held setting. Instance retention keeps
 * the loaded setting and load status across configuration changes, so the load runs once per
 * instance while the listener is bound again on every attach. A save builds a fresh setting and
 * posts it; on success it copies back only the fields the held setting marks as changeable.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.ToDoComponentService;
import com.brivitra.patientengagement.todo.enums.LoadStatus;
import com.brivitra.patientengagement.todo.models.NotificationSetting;
import com.brivitra.patientengagement.todo.models.service.GetNotificationSettingsServiceResponse;
import com.brivitra.patientengagement.todo.models.service.SingleWebServiceResponse;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ManageReminderDataFragment extends Fragment {
    /**
     * The parent fragment, bound in onAttach and cleared in onDetach. Callbacks copy it to a local
     * and null-check it, so a reply that arrives while detached is dropped.
     */
    private ManageReminderDataListener listener;
    /**
     * Starts as an empty NotificationSetting in onCreate, so the getters can be called before the
     * load finishes. A successful load replaces it with the service result.
     */
    private NotificationSetting setting;
    /**
     * Stays NOT_STARTED when there is no patient, because loadSettings then skips the request
     * entirely.
     */
    private LoadStatus loadStatus;

    /**
     * Requests the settings only when the arguments carry a PatientContext with a patient.
     * Otherwise nothing is sent and no listener callback ever fires.
     */
    private void loadSettings() {
        if (getPatientContext() != null && getPatientContext().getPatient() != null) {
            loadStatus = LoadStatus.IN_PROGRESS;
            ToDoComponentService.getInstance().getNotificationSettings(getPatientContext())
                    .setCompleteListener(new OnWebServiceCompleteListener<GetNotificationSettingsServiceResponse>() {
                        @Override
                        public void onWebServiceComplete(GetNotificationSettingsServiceResponse response) {
                            // The placeholder is replaced before the status and listener update,
                            // so a listener reading getters inside onSettingsLoaded sees the
                            // loaded values.
                            setting = response.getNotificationSettings(getPatientContext());
                            loadStatus = LoadStatus.COMPLETED;
                            ManageReminderDataListener listener = ManageReminderDataFragment.this.listener;
                            if (listener != null) {
                                listener.onSettingsLoaded();
                            }
                        }
                    })
                    .setErrorListener(new OnWebServiceErrorListener() {
                        @Override
                        public void onWebServiceError(WebServiceFailedException e) {
                            // The toast needs an activity and is skipped when the fragment is
                            // detached, but the status and listener still update.
                            if (getActivity() != null) {
                                ToastUtil.makeText(getActivity(), R.string.wp_todo_personalize_service_load_notification_settings_failed,
                                        Toast.LENGTH_LONG).show();
                            }
                            loadStatus = LoadStatus.ERROR;
                            ManageReminderDataListener listener = ManageReminderDataFragment.this.listener;
                            if (listener != null) {
                                listener.onLoadFailed();
                            }
                        }
                    })
                    .run();
        }
    }

    /**
     * Reads the context under the same key newInstance writes. Returns null when there are no
     * arguments or the key is absent.
     */
    private PatientContext getPatientContext() {
        PatientContext patientContext = null;
        if (getArguments() != null && getArguments().containsKey("ToDo_PatientContext")) {
            patientContext = getArguments().getParcelable("ToDo_PatientContext");
        }
        return patientContext;
    }

    public boolean isTaskReminderEnabled() {
        return setting.isReceiveFlowsheetTaskReminders();
    }
    /**
     * Returns false at the first supported flag whose paired changeable flag is clear. For
     * example, with isCallSupported true and isEmailEnabled false it returns false without
     * checking the remaining pairs.
     */
    public boolean isConsistent() {
        // Every supported setting must also be changeable
        if (isCallSupported() && !isEmailEnabled()) return false;
        if (isTextSupported() && !isEmailDigest()) return false;
        if (isFaxSupported() && !isLetterEnabled()) return false;
        if (isPhoneSupported() && !isEnabledAlert()) return false;
        if (isMailSupported() && !isOverdueAlert()) return false;
        if (isPortalSupported() && !isVoiceEnabled()) return false;

        if (isSmsSupported() && !isPushEnabled()) return false;

        return true;
    }
    /**
     * True when any of the seven receive flags of the held setting is on.
     */
    public boolean hasChannelsEnabled() { return hasAnyEnabled(setting); }

    public boolean isQuietHours() {
        return setting.isReceiveAppointmentTaskReminders();
    }
    public boolean isMedReminderEnabled() {
        return setting.isReceiveGeneralTaskReminders();
    }
    public boolean isDigest() {
        return setting.isReceiveDailyDigest();
    }
    public boolean isLabReminderEnabled() {
        return setting.isReceiveMedicationTaskReminders();
    }
    public boolean isWeekend() {
        return setting.isReceiveEducationTaskReminders();
    }
    public boolean isVisitReminderEnabled() {
        return setting.isReceiveQuestionnaireTaskReminders();
    }

    /**
     * Each getter below returns one Supported flag of the held setting, paired by body rather than
     * by name; for example, isSmsSupported reads the appointment reminder flag.
     */
    public boolean isSmsSupported() {
        return setting.isAppointmentTaskReminderSupported();
    }
    public boolean isCallSupported() {
        return setting.isDailyDigestSupported();
    }
    public boolean isFaxSupported() {
        return setting.isEducationTaskReminderSupported();
    }
    public boolean isPortalSupported() {
        return setting.isFlowsheetTaskReminderSupported();
    }
    public boolean isTextSupported() {
        return setting.isGeneralTaskReminderSupported();
    }
    public boolean isPhoneSupported() {
        return setting.isMedicationTaskReminderSupported();
    }
    public boolean isMailSupported() {
        return setting.isQuestionnaireTaskReminderSupported();
    }

    /**
     * Takes the setting as a parameter so it can test both the loaded setting and an unsaved one
     * built in updateSettings. True if at least one of the seven receive flags is set, false when
     * all are clear.
     */
    private boolean hasAnyEnabled(NotificationSetting setting) {
        return setting.isReceiveDailyDigest() || setting.isReceiveGeneralTaskReminders() ||
                setting.isReceiveMedicationTaskReminders() || setting.isReceiveQuestionnaireTaskReminders() ||
                setting.isReceiveFlowsheetTaskReminders() || setting.isReceiveEducationTaskReminders() ||
                setting.isReceiveAppointmentTaskReminders();
    }

    /**
     * Falls back to 12:00 UTC when the stored value is null or empty; that default is 43,200,000
     * ms after the epoch. Any other value goes through parseTime.
     */
    public Date getReminderTime() {
        Date rTime;
        if ((setting.getDailyDigestTimeUtc() == null) || setting.getDailyDigestTimeUtc().isEmpty()) {
            // Defaults to 12:00 UTC
            rTime = new Date(12 * 60 * 60 * 1000);
        } else {
            rTime = parseTime(setting.getDailyDigestTimeUtc());
        }
        return rTime;
    }
    // The stored time is the number of seconds after midnight GMT
    protected Date parseTime(String timeutc) {
        // Returns null for null or empty input. Otherwise the seconds count is set into a calendar
        // whose hour and minute are zeroed. Calendar is lenient by default, so a count above 59
        // rolls over: "48600" becomes 13:30, since 48600 = 13×3600 + 30×60.
        Date rTime = null;
        if (timeutc != null && !timeutc.isEmpty()) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            // Integer.parseInt throws NumberFormatException for non-numeric text, and this method
            // does not catch it.
            cal.set(Calendar.SECOND, Integer.parseInt(timeutc));
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));
            rTime = cal.getTime();
        }
        return rTime;
    }
    /**
     * Reverses parseTime. It reads hour and minute in GMT and returns the seconds after midnight
     * as text, dropping seconds: 13:30:45 GMT gives 13×3600 + 30×60 = "48600". A null time gives
     * an empty string.
     */
    protected String formatTime(Date time) {
        if (time == null) {
            return "";
        }
        String rTime;
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        cal.setTimeZone(TimeZone.getTimeZone("GMT"));
        int totalSeconds = (cal.get(Calendar.HOUR_OF_DAY) * 3600) + (cal.get(Calendar.MINUTE) * 60);
        rTime = Long.toString(totalSeconds);
        return rTime;
    }

    /**
     * One of NOT_STARTED, IN_PROGRESS, COMPLETED or ERROR, as set by onCreate and loadSettings.
     */
    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    /**
     * True when the held setting allows changing at least one of the seven reminder kinds.
     */
    public boolean hasAnyReminder() {
        return isEmailEnabled() || isEmailDigest() || isLetterEnabled() || isEnabledAlert() || isOverdueAlert() || isVoiceEnabled() || isPushEnabled();
    }

    /**
     * Implemented by the parent fragment. onAttach throws if the parent does not implement it.
     */
    interface ManageReminderDataListener {
        void onSettingsLoaded();
        void onLoadFailed();
        void onSaveSucceeded();
        void onSaveFailed();
    }

    /**
     * The PatientContext is kept in the arguments bundle so it survives re-creation of the
     * fragment and can be read back by getPatientContext.
     */
    public static ManageReminderDataFragment newInstance(PatientContext patientContext) {
        ManageReminderDataFragment dataFragment = new ManageReminderDataFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        dataFragment.setArguments(args);
        return dataFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // Fails fast when the parent is not a listener, because every load and save outcome is
        // reported through it.
        if (!(parent instanceof ManageReminderDataListener)) {
            throw new IllegalArgumentException(parent.toString() + " must implement " + ManageReminderDataListener.class.getName());
        }
        listener = (ManageReminderDataListener) parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so onCreate and the load it starts run once per
        // instance, while onAttach binds the listener again each time.
        setRetainInstance(true);
        // The placeholder must exist before loadSettings runs, because getters may be called
        // before the reply arrives.
        setting = new NotificationSetting();
        loadStatus = LoadStatus.NOT_STARTED;
        loadSettings();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that replies arriving after detach do not call a parent that is gone.
        listener = null;
    }

    // Persistence

    public void updateSettings(boolean digest, Date digesttime, boolean medReminder, boolean labReminder, boolean visitReminder,
         boolean taskReminder, boolean weekendRestriction, boolean quietHoursRestriction) {
        // When personalizing assigned times is not allowed, nothing is sent and the listener is
        // told right away that the save failed.
        if (ToDoUtils.canPersonalizeAssignedTimes(getPatientContext())) {
            // This local shadows the field. The held setting changes only after a successful save.
            NotificationSetting setting = new NotificationSetting();
            setting.setReceiveDailyDigest(digest);
            // Stored as the text of seconds after midnight GMT, produced by formatTime. A null
            // time becomes an empty string.
            setting.setDailyDigestTimeUtc(formatTime(digesttime));
            // Parameters map to receive flags as written: medReminder to general, labReminder to
            // medication, visitReminder to questionnaire, taskReminder to flowsheet,
            // weekendRestriction to education and quietHoursRestriction to appointment.
            setting.setReceiveGeneralTaskReminders(medReminder);
            setting.setReceiveMedicationTaskReminders(labReminder);
            setting.setReceiveQuestionnaireTaskReminders(visitReminder);
            setting.setReceiveFlowsheetTaskReminders(taskReminder);
            setting.setReceiveEducationTaskReminders(weekendRestriction);
            setting.setReceiveAppointmentTaskReminders(quietHoursRestriction);
            persistSettings(setting);
        } else {
            listener.onSaveFailed();
        }
    }

    /**
     * Sends the outgoing setting together with the derived any-enabled flag, digest flag and
     * digest time. Does nothing when there is no patient, so no callback fires in that case.
     */
    private void persistSettings(final NotificationSetting setting) {
        if (getPatientContext() != null && getPatientContext().getPatient() != null) {
            boolean hasAnyEnabled = hasAnyEnabled(setting);
            boolean dailyDigestEnabled = setting.isReceiveDailyDigest();
            String dailyDigestTimeUtc = setting.getDailyDigestTimeUtc();
            ToDoComponentService.getInstance().saveNotificationSettings(getPatientContext(), hasAnyEnabled, dailyDigestEnabled, dailyDigestTimeUtc, setting)
                    .setCompleteListener(new OnWebServiceCompleteListener<SingleWebServiceResponse>() {
                        @Override
                        public void onWebServiceComplete(SingleWebServiceResponse response) {
                            // Inside this callback, unqualified setting means the saved parameter,
                            // while ManageReminderDataFragment.this.setting is the held one. Each
                            // field is copied only when the held setting marks it changeable, so a
                            // locked field keeps its loaded value.
                            if (isEmailEnabled()) {
                                ManageReminderDataFragment.this.setting.setReceiveDailyDigest(setting.isReceiveDailyDigest());
                            }
                            if (isEmailEnabled()) {
                                ManageReminderDataFragment.this.setting.setDailyDigestTimeUtc(setting.getDailyDigestTimeUtc());
                            }
                            if (isEmailDigest()) {
                                ManageReminderDataFragment.this.setting.setReceiveGeneralTaskReminders(setting.isReceiveGeneralTaskReminders());
                            }
                            if (isEnabledAlert()) {
                                ManageReminderDataFragment.this.setting.setReceiveMedicationTaskReminders(setting.isReceiveMedicationTaskReminders());
                            }
                            if (isOverdueAlert()) {
                                ManageReminderDataFragment.this.setting.setReceiveQuestionnaireTaskReminders(setting.isReceiveQuestionnaireTaskReminders());
                            }
                            if (isVoiceEnabled()) {
                                ManageReminderDataFragment.this.setting.setReceiveFlowsheetTaskReminders(setting.isReceiveFlowsheetTaskReminders());
                            }
                            if (isLetterEnabled()) {
                                ManageReminderDataFragment.this.setting.setReceiveEducationTaskReminders(setting.isReceiveEducationTaskReminders());
                            }
                            if (isPushEnabled()) {
                                ManageReminderDataFragment.this.setting.setReceiveAppointmentTaskReminders(setting.isReceiveAppointmentTaskReminders());
                            }
                            // The listener is read once into a local before the null check, the
                            // same way loadSettings does.
                            ManageReminderDataListener listener = ManageReminderDataFragment.this.listener;
                            if (listener != null) {
                                listener.onSaveSucceeded();
                            }
                        }
                    })
                    .setErrorListener(new OnWebServiceErrorListener() {
                        @Override
                        public void onWebServiceError(WebServiceFailedException e) {
                            if (getActivity() != null) {
                                ToastUtil.makeText(getActivity(), R.string.wp_todo_personalize_service_save_notification_settings_failed, Toast.LENGTH_LONG).show();
                            }
                            ManageReminderDataListener listener = ManageReminderDataFragment.this.listener;
                            if (listener != null) {
                                listener.onSaveFailed();
                            }
                        }
                    })
                    .run();
        }
    }

    /**
     * True when any Supported flag of the held setting is on. It is split so that
     * hasAnyOtherReminder covers every flag except the daily digest one.
     */
    public boolean hasAnyReminderEnabled() { return isCallSupported() || hasAnyOtherReminder(); }
    public boolean hasAnyOtherReminder() { return isTextSupported() || isFaxSupported() || isPhoneSupported() ||
                    isMailSupported() || isPortalSupported() || isSmsSupported(); }

    /**
     * Each getter below returns one canChange flag of the held setting. persistSettings and
     * isConsistent use these to decide which fields may change.
     */
    public boolean isEmailEnabled() {
        return setting.canChangeDailyDigest();
    }

    public boolean isLetterEnabled() {
        return setting.canChangeEducationTaskReminder();
    }

    public boolean isEnabledAlert() {
        return setting.canChangeMedicationTaskReminder();
    }

    public boolean isEmailDigest() {
        return setting.canChangeGeneralTaskReminder();
    }

    public boolean isOverdueAlert() {
        return setting.canChangeQuestionnaireTaskReminder();
    }

    public boolean isVoiceEnabled() {
        return setting.canChangeFlowsheetTaskReminder();
    }

    public boolean isPushEnabled() {
        return setting.canChangeAppointmentTaskReminder();
    }
}
