/*
 * Shows the reminder schedule in a RecyclerView whose ManageScheduleAdapter gets the parent
 * fragment as its data source and as its action listener, when the parent implements each
 * interface. The host changes what is shown through this fragment's public methods. Those methods
 * update the selected and expanded group keys held here, scroll to a group's row, redraw rows, or
 * change the list's visibility and enabled look. Most of these methods do nothing before
 * onCreateView has made the list and adapter.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.shared.TimePickerFragment;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows the reminder schedule: one row per reminder group with its time, and the time zone row.
 * It reads the data from the host (ScheduleDataSource) and reports actions to it (DisplayListener).
 */
public class ManageScheduleDisplayFragment extends Fragment {

    /** What the schedule rows ask the host to do. */
    public interface DisplayListener {
        void showTimePicker(int hour, int minute, TimePickerFragment.TimePickerListener listener);
        void showBucket(String bucketKey);
        void expandAll();
        void hideDescriptions();
        void showDescription(String bucketKey);
        void setTimeZoneAlert(boolean alert);
        void onTimeZoneSelected(String currentTimeZone);
        void refreshDisplay();
        void clearSelection();
        void setDisplayEnabled(boolean enabled);
        void selectGroup(String bucketKey);
        void collapseAll();
    }

    private ManageScheduleAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Both sets hold bucket keys, so adding a key twice has no effect.
     */
    private final Set<String> selectedGroups = new HashSet<>();
    private final Set<String> expandedGroups = new HashSet<>();
    /**
     * Remembered so that a setScheduleDisplayed call made before the view exists still takes
     * effect in onCreateView.
     */
    private boolean scheduleDisplayed = true;

    public static ManageScheduleDisplayFragment newInstance(PatientContext patientContext) {
        ManageScheduleDisplayFragment fragment = new ManageScheduleDisplayFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_todo_manage_schedule_display_fragment, container, false);
        recyclerView = view.findViewById(R.id.wp_todo_schedule_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getArguments is used without a null check, so the fragment must be made through
        // newInstance.
        adapter = new ManageScheduleAdapter((PatientContext) getArguments().getParcelable("ToDo_PatientContext"), this);
        // If the parent lacks an interface, the adapter is left without that source or without
        // those callbacks.
        if (getParentFragment() instanceof ManageScheduleDataFragment.ScheduleDataSource) {
            adapter.setListener((ManageScheduleDataFragment.ScheduleDataSource) getParentFragment());
        }
        if (getParentFragment() instanceof DisplayListener) {
            adapter.setCallbacks((DisplayListener) getParentFragment());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(scheduleDisplayed ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Does nothing before onCreateView has created the adapter.
     */
    public void refreshDisplay() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void showBucket(String bucketKey) {
        // The index is -1 when there is no adapter or the key is not found, and then nothing
        // scrolls.
        int index = adapter == null ? -1 : adapter.indexOfGroup(bucketKey);
        if (index != -1) {
            recyclerView.scrollToPosition(index);
        }
    }

    public void setScheduleDisplayed(boolean displayed) {
        scheduleDisplayed = displayed;
        if (recyclerView != null) {
            recyclerView.setVisibility(displayed ? View.VISIBLE : View.GONE);
        }
    }

    public void showDescription(String bucketKey) {
        expandedGroups.add(bucketKey);
        refreshDisplay();
    }

    public void expandAll() {
        if (adapter != null) {
            // Only notifies the rows at the positions that buildHourIndexes returns;
            // expandedGroups is not changed.
            for (Integer position : adapter.buildHourIndexes()) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    public void collapseAll() {
        expandedGroups.clear();
        refreshDisplay();
    }

    public void clearSelection() {
        deselectAll();
    }

    public void deselectAll() {
        selectedGroups.clear();
        refreshDisplay();
    }

    /**
     * The key is recorded and the list scrolls to the row, but no redraw is requested here; the
     * selection shows at the next refresh.
     */
    public void selectGroup(String bucketKey) {
        selectedGroups.add(bucketKey);
        showBucket(bucketKey);
    }

    /**
     * A disabled list is drawn at half opacity. Before the view exists the call is ignored and not
     * remembered, unlike setScheduleDisplayed.
     */
    public void setDisplayEnabled(boolean enabled) {
        if (recyclerView != null) {
            recyclerView.setEnabled(enabled);
            recyclerView.setAlpha(enabled ? 1f : 0.5f);
        }
    }
}
