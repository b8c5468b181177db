package com.brivitra.patientengagement.todo.shared;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog to pick a reminder time, with OK and cancel buttons. The callback gets the picked time
 * and then whether the dialog closed with a valid time.
 */
public class TimePickerDialog extends DialogFragment {

    public enum TimePickerMode {
        All, HoursOnly
    }

    public interface TimePickerCallback {
        /** @return true when the picked time is accepted */
        boolean onTimeSet(TimePickerDialog dialog, int hour, int minute);

        void onTimePickerClosed(boolean isValid);
    }

    private int hour;
    private int minute;
    private String positiveText;
    private String negativeText;
    private TimePickerCallback callback;
    private boolean valid;

    public static TimePickerDialog newInstance(int hour, int minute, TimePickerMode mode, String title) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.hour = hour;
        dialog.minute = minute;
        return dialog;
    }

    public TimePickerDialog setPositiveButtonText(String text) {
        positiveText = text;
        return this;
    }

    public TimePickerDialog setNegativeButtonText(String text) {
        negativeText = text;
        return this;
    }

    public TimePickerDialog setCallback(TimePickerCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TimePicker picker = new TimePicker(requireContext());
        picker.setHour(hour);
        picker.setMinute(minute);
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(positiveText, (d, w) -> valid = callback == null || callback.onTimeSet(this, picker.getHour(), picker.getMinute()))
                .setNegativeButton(negativeText, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback.onTimePickerClosed(valid);
        }
    }
}
