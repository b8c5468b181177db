package com.brivitra.patientengagement.todo.models.service;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.models.NotificationSetting;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;
import com.google.gson.annotations.SerializedName;

public class GetNotificationSettingsServiceResponse {
    @SerializedName("ReceiveTaskReminders")
    private boolean _receiveTaskReminders = false;

    @SerializedName("UseDailyDigest")
    private boolean _useDailyDigest = false;

    @SerializedName("DailyDigestTimeUTC")
    private String _dailyDigestTimeUTC = "";

    @SerializedName("Setting")
    private NotificationSetting _setting = new NotificationSetting();

    private NotificationSetting buildDefaultSettings() {
        // Builds a setting from the flat flags, applying the single reminder flag to every task type
        NotificationSetting setting = new NotificationSetting(true);
        setting.setReceiveDailyDigest(_useDailyDigest);
        setting.setDailyDigestTimeUtc(_dailyDigestTimeUTC);
        setting.setReceiveGeneralTaskReminders(_receiveTaskReminders);
        setting.setReceiveEducationTaskReminders(_receiveTaskReminders);
        setting.setReceiveMedicationTaskReminders(_receiveTaskReminders);
        setting.setReceiveQuestionnaireTaskReminders(_receiveTaskReminders);
        setting.setReceiveFlowsheetTaskReminders(_receiveTaskReminders);
        return setting;
    }

    /**
     * In the flat-field case a fresh object is built on every call, so edits to it are not kept.
     * In the other case the stored field itself is returned, so edits to it persist in this
     * response.
     */
    public NotificationSetting getNotificationSettings(PatientContext patientContext) {
        if(!ToDoUtils.hasMyC3TaskNotifications(patientContext)) {
            return this.buildDefaultSettings();
        }
        return this._setting;
    }
}
