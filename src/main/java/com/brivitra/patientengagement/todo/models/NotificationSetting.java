/*
 * Holds a patient's task-reminder notification settings, read by Gson from JSON or built locally.
 * The daily digest and each of six reminder kinds (appointment, education, flowsheet, general,
 * medication, questionnaire) have a supported flag, a can-change flag and a receive flag, and the
 * digest also has a time string. Only the receive flags and the digest time have setters. The
 * supported and can-change flags are therefore fixed by the constructor or by deserialization.
 */
package com.brivitra.patientengagement.todo.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
/**
 * Model to represent a notification settings object
 */
public class NotificationSetting {

    /**
     * The can-change flags start false and become true only through the enabling constructor or
     * the JSON; no setter touches them.
     */
    @SerializedName("CanChangeAppointmentTaskReminder")
    private boolean _canChangeAppointmentTaskReminder = false;
    @SerializedName("CanChangeDailyDigest")
    private boolean _canChangeDailyDigest = false;
    @SerializedName("CanChangeEducationTaskReminder")
    private boolean _canChangeEducationTaskReminder = false;
    @SerializedName("CanChangeFlowsheetTaskReminder")
    private boolean _canChangeFlowsheetTaskReminder = false;
    @SerializedName("CanChangeGeneralTaskReminder")
    private boolean _canChangeGeneralTaskReminder = false;
    @SerializedName("CanChangeMedicationTaskReminder")
    private boolean _canChangeMedicationTaskReminder = false;
    @SerializedName("CanChangeQuestionnaireTaskReminder")
    private boolean _canChangeQuestionnaireTaskReminder = false;
    @SerializedName("DailyDigestTimeUTC")
    private String _dailyDigestTimeUTC = "";
    /**
     * Like the can-change flags, the supported flags start false and have no setters.
     */
    @SerializedName("IsAppointmentTaskReminderSupported")
    private boolean _isAppointmentTaskReminderSupported = false;
    @SerializedName("IsDailyDigestSupported")
    private boolean _isDailyDigestSupported = false;
    @SerializedName("IsEducationTaskReminderSupported")
    private boolean _isEducationTaskReminderSupported = false;
    @SerializedName("IsFlowsheetTaskReminderSupported")
    private boolean _isFlowsheetTaskReminderSupported = false;
    @SerializedName("IsGeneralTaskReminderSupported")
    private boolean _isGeneralTaskReminderSupported = false;
    @SerializedName("IsMedicationTaskReminderSupported")
    private boolean _isMedicationTaskReminderSupported = false;
    @SerializedName("IsQuestionnaireTaskReminderSupported")
    private boolean _isQuestionnaireTaskReminderSupported = false;
    /**
     * The receive flags start false even when the constructor enables defaults, so a patient must
     * opt in to each kind.
     */
    @SerializedName("ReceiveAppointmentTaskReminders")
    private boolean _receiveAppointmentTaskReminders = false;
    @SerializedName("ReceiveDailyDigest")
    private boolean _receiveDailyDigest = false;
    @SerializedName("ReceiveEducationTaskReminders")
    private boolean _receiveEducationTaskReminders = false;
    @SerializedName("ReceiveFlowsheetTaskReminders")
    private boolean _receiveFlowsheetTaskReminders = false;
    @SerializedName("ReceiveGeneralTaskReminders")
    private boolean _receiveGeneralTaskReminders = false;
    @SerializedName("ReceiveMedicationTaskReminders")
    private boolean _receiveMedicationTaskReminders = false;
    @SerializedName("ReceiveQuestionnaireTaskReminders")
    private boolean _receiveQuestionnaireTaskReminders = false;

    /**
     * With true, sets the supported and can-change flags for the daily digest and all six task
     * kinds, while the receive flags and the digest time keep their defaults. With false, it
     * returns before changing anything.
     */
    public NotificationSetting(boolean enableDefaultSettings) {
        //When enabled, every setting is supported and changeable
        if(!enableDefaultSettings) {
            return;
        }

        // Each pair below sets support and changeability together, so every kind enabled here is
        // both supported and changeable.
        _isDailyDigestSupported = true;
        _canChangeDailyDigest = true;

        _isGeneralTaskReminderSupported = true;
        _canChangeGeneralTaskReminder = true;

        _isMedicationTaskReminderSupported = true;
        _canChangeMedicationTaskReminder = true;

        _isQuestionnaireTaskReminderSupported = true;
        _canChangeQuestionnaireTaskReminder = true;

        _isFlowsheetTaskReminderSupported = true;
        _canChangeFlowsheetTaskReminder  = true;

        _isEducationTaskReminderSupported = true;
        _canChangeEducationTaskReminder  = true;

        _isAppointmentTaskReminderSupported = true;
        _canChangeAppointmentTaskReminder  = true;
    }

    public NotificationSetting() {
       // Delegates with false, so a plain instance has every flag off and an empty digest time.
       // Gson also uses this no-argument constructor, so fields missing from the JSON keep those
       // defaults.
       this(false);
    }

    public boolean canChangeAppointmentTaskReminder() {
        return _canChangeAppointmentTaskReminder;
    }

    public boolean canChangeDailyDigest() {
        return _canChangeDailyDigest;
    }

    public boolean canChangeEducationTaskReminder() {
        return _canChangeEducationTaskReminder;
    }

    public boolean canChangeFlowsheetTaskReminder() {
        return _canChangeFlowsheetTaskReminder;
    }

    public boolean canChangeGeneralTaskReminder() {
        return _canChangeGeneralTaskReminder;
    }

    public boolean canChangeMedicationTaskReminder() {
        return _canChangeMedicationTaskReminder;
    }

    public boolean canChangeQuestionnaireTaskReminder() {
        return _canChangeQuestionnaireTaskReminder;
    }

    /**
     * Returns an empty string, not null, until the JSON or setDailyDigestTimeUtc supplies a value.
     */
    public String getDailyDigestTimeUtc() {
        return _dailyDigestTimeUTC;
    }

    /**
     * Each getter returns its own flag only. None of them combines support, changeability and the
     * patient's choice, so callers must check these together.
     */
    public boolean isAppointmentTaskReminderSupported() {
        return _isAppointmentTaskReminderSupported;
    }

    public boolean isDailyDigestSupported() {
        return _isDailyDigestSupported;
    }

    public boolean isEducationTaskReminderSupported() {
        return _isEducationTaskReminderSupported;
    }

    public boolean isFlowsheetTaskReminderSupported() {
        return _isFlowsheetTaskReminderSupported;
    }

    public boolean isGeneralTaskReminderSupported() {
        return _isGeneralTaskReminderSupported;
    }

    public boolean isMedicationTaskReminderSupported() {
        return _isMedicationTaskReminderSupported;
    }

    public boolean isQuestionnaireTaskReminderSupported() {
        return _isQuestionnaireTaskReminderSupported;
    }

    /**
     * Receive getters return false for a kind unless the JSON or a setter turned it on, including
     * after the enabling constructor.
     */
    public boolean isReceiveAppointmentTaskReminders() {
        return _receiveAppointmentTaskReminders;
    }

    public boolean isReceiveDailyDigest() {
        return _receiveDailyDigest;
    }

    public boolean isReceiveEducationTaskReminders() {
        return _receiveEducationTaskReminders;
    }

    public boolean isReceiveFlowsheetTaskReminders() {
        return _receiveFlowsheetTaskReminders;
    }

    public boolean isReceiveGeneralTaskReminders() {
        return _receiveGeneralTaskReminders;
    }

    public boolean isReceiveMedicationTaskReminders() {
        return _receiveMedicationTaskReminders;
    }

    public boolean isReceiveQuestionnaireTaskReminders() {
        return _receiveQuestionnaireTaskReminders;
    }

    /**
     * Stores the string as given, with no format check; a null here makes getDailyDigestTimeUtc
     * return null.
     */
    public void setDailyDigestTimeUtc(String dailyDigestTimeUtc) {
        this._dailyDigestTimeUTC = dailyDigestTimeUtc;
    }

    /**
     * Each receive setter changes only the patient's choice and does not check the matching
     * supported or can-change flag.
     */
    public void setReceiveAppointmentTaskReminders(boolean receiveAppointmentTaskReminders) {
        this._receiveAppointmentTaskReminders = receiveAppointmentTaskReminders;
    }

    public void setReceiveDailyDigest(boolean receiveDailyDigest) {
        this._receiveDailyDigest = receiveDailyDigest;
    }

    public void setReceiveEducationTaskReminders(boolean receiveEducationTaskReminders) {
        this._receiveEducationTaskReminders = receiveEducationTaskReminders;
    }

    public void setReceiveFlowsheetTaskReminders(boolean receiveFlowsheetTaskReminders) {
        this._receiveFlowsheetTaskReminders = receiveFlowsheetTaskReminders;
    }

    public void setReceiveGeneralTaskReminders(boolean receiveGeneralTaskReminders) {
        this._receiveGeneralTaskReminders = receiveGeneralTaskReminders;
    }

    public void setReceiveMedicationTaskReminders(boolean receiveMedicationTaskReminders) {
        this._receiveMedicationTaskReminders = receiveMedicationTaskReminders;
    }

    public void setReceiveQuestionnaireTaskReminders(boolean receiveQuestionnaireTaskReminders) {
        this._receiveQuestionnaireTaskReminders = receiveQuestionnaireTaskReminders;
    }
}
