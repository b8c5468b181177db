/*
 * Lists the device's region time zones so the user can pick the one reminders are sent in.
 * newInstance keeps the host and the current zone in fields and stores the zone's title in the
 * arguments. onCreate restores what a re-created fragment has lost. onCreateView builds a
 * single-choice list with the current zone checked. A tap hands a new TimeZoneInfo for the tapped
 * ID to the host and pops the back stack.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.models.TimeZoneInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Lists the time zones to send reminders in; picking one hands it to the schedule host and
 * closes the list.
 */
public class TimeZonePickerFragment extends Fragment {

    private ManageScheduleHostFragment host;
    private TimeZoneInfo current;

    public static Fragment newInstance(PatientContext patientContext, ManageScheduleHostFragment host, TimeZoneInfo current) {
        TimeZonePickerFragment fragment = new TimeZonePickerFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        // Only the title survives re-creation, and onCreate rebuilds the zone from it with new
        // TimeZoneInfo(title).
        args.putString("ToDo_TimeZone", current != null ? current.getTitle() : null);
        fragment.setArguments(args);
        fragment.host = host;
        fragment.current = current;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A picker re-created by the framework has lost both fields: the zone comes back from the
        // arguments and the host is the target fragment its caller set.
        String zone = getArguments() != null ? getArguments().getString("ToDo_TimeZone") : null;
        if (current == null && zone != null) {
            current = new TimeZoneInfo(zone);
        }
        if (host == null && getTargetFragment() instanceof ManageScheduleHostFragment) {
            host = (ManageScheduleHostFragment) getTargetFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<String> ids = new ArrayList<>();
        // Keeps region IDs such as "Europe/Paris" and drops IDs such as "UTC" and "Etc/GMT+5".
        for (String id : TimeZone.getAvailableIDs()) {
            if (id.contains("/") && !id.startsWith("Etc/")) {
                ids.add(id);
            }
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, ids));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Checks the row whose ID matches the current zone's ID.
        if (current != null && current.getTimeZone() != null) {
            list.setItemChecked(ids.indexOf(current.getTimeZone().getID()), true);
        }
        // position indexes the same ids list that backs the adapter. The back stack is popped even
        // without a host, so the list closes even when no zone was handed over.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (host != null) {
                host.onTimeZoneChanged(new TimeZoneInfo(ids.get(position)));
            }
            getParentFragmentManager().popBackStack();
        });
        return list;
    }
}
