package com.brivitra.patientengagement.todo.shared;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog to pick a time of day, with OK and cancel buttons. The listener gets the picked time
 * and then whether the dialog closed with a valid time. The reminder screens use it as {@link TimePickerDialog}.
 */
public class TimePickerFragment extends DialogFragment {

    public enum TimePickerMode {
        All, HoursOnly
    }

    public interface TimePickerListener {
        /** @return true when the picked time is accepted */
        boolean onTimePicked(TimePickerFragment fragment, int hour, int minute);

        void onTimePickerDismissed(boolean valid);
    }

    int hour;
    int minute;
    private String positiveText;
    private String negativeText;
    private TimePickerListener listener;
    private boolean valid;

    public static TimePickerFragment newInstance(int hour, int minute, TimePickerMode mode, String title) {
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.hour = hour;
        fragment.minute = minute;
        fragment.setRetainInstance(true);
        return fragment;
    }

    public TimePickerFragment setPositiveText(String text) {
        positiveText = text;
        return this;
    }

    public TimePickerFragment setNegativeText(String text) {
        negativeText = text;
        return this;
    }

    public TimePickerFragment setListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TimePicker picker = new TimePicker(requireContext());
        picker.setHour(hour);
        picker.setMinute(minute);
        return new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(positiveText, (d, w) -> valid = listener == null || listener.onTimePicked(this, picker.getHour(), picker.getMinute()))
                .setNegativeButton(negativeText, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onTimePickerDismissed(valid);
        }
    }
}
