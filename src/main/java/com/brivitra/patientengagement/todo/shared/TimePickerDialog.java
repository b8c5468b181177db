/*
 * Subclass of TimePickerFragment for the reminder screens. It sets the start time and wraps the
 * screens' TimePickerCallback into the fragment's TimePickerListener.
 */
package com.brivitra.patientengagement.todo.shared;

/**
 * The reminder screens' name for {@link TimePickerFragment}, with their callback's names.
 */
public class TimePickerDialog extends TimePickerFragment {

    public interface TimePickerCallback {
        /** @return true when the picked time is accepted */
        boolean onTimeSet(TimePickerDialog dialog, int hour, int minute);

        void onTimePickerClosed(boolean isValid);
    }

    /**
     * Sets the package-private hour and minute fields that the base dialog reads in
     * onCreateDialog; mode and title are not stored.
     */
    public static TimePickerDialog newInstance(int hour, int minute, TimePickerMode mode, String title) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.hour = hour;
        dialog.minute = minute;
        return dialog;
    }

    /**
     * Returns this, so chained calls keep the TimePickerDialog type.
     */
    public TimePickerDialog setPositiveButtonText(String text) {
        setPositiveText(text);
        return this;
    }

    public TimePickerDialog setNegativeButtonText(String text) {
        setNegativeText(text);
        return this;
    }

    public TimePickerDialog setCallback(TimePickerCallback callback) {
        // A null callback clears the listener, and the base dialog then treats OK as valid without
        // asking anyone.
        setListener(callback == null ? null : new TimePickerListener() {
            @Override
            public boolean onTimePicked(TimePickerFragment fragment, int hour, int minute) {
                // The callback's answer becomes the base dialog's valid flag, which
                // onTimePickerClosed receives when the dialog is destroyed.
                return callback.onTimeSet(TimePickerDialog.this, hour, minute);
            }

            @Override
            public void onTimePickerDismissed(boolean valid) {
                callback.onTimePickerClosed(valid);
            }
        });
        return this;
    }
}
