/*
 * Keeps one dirty flag that outlives configuration changes, for the reminder host's onStop result.
 */
package com.brivitra.patientengagement.todo.reminders;

import androidx.lifecycle.ViewModel;

public class ManageReminderViewModel extends ViewModel {
    private boolean dirty = false;

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }
}
