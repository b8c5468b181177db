/*
 * Shows a CellPayload in a RecyclerView through TaskListAdapter, and turns an empty-state view on
 * when the adapter has no rows. A payload can arrive before the view exists, through newInstance
 * or setTaskList; it is kept in a field and applied in onCreateView. For a one-off list, its items
 * are also saved in the arguments so a re-created fragment can rebuild it. The fragment serves as
 * the adapter's link callback and data change listener, and passes link actions back to the
 * adapter.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.CellPayload;
import com.brivitra.patientengagement.todo.models.FooterItem;
import com.brivitra.patientengagement.todo.models.HeaderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-do list: the rows of a CellPayload (overdue, today's and upcoming items) shown through
 * TaskListAdapter, or a line saying there is nothing to do.
 */
public class TaskListFragment extends Fragment implements TaskListAdapter.LinkCallback, TaskListAdapter.DataChangeListener {

    /**
     * Made anew in each onCreateView and null before the first one, which is why setTaskList
     * checks it.
     */
    private TaskListAdapter adapter;
    private CellPayload payload;
    private TextView emptyView;

    public static TaskListFragment newInstance(PatientContext patientContext) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A list of the given items alone, such as one medication group's doses. The items are
     * Parcelable and kept in the arguments, so a re-created list shows them again.
     */
    public static TaskListFragment newInstance(PatientContext patientContext, CellPayload payload) {
        // Each item must be Parcelable, or the cast below throws. The field keeps the payload for
        // this instance, while the argument list covers re-creation.
        TaskListFragment fragment = newInstance(patientContext);
        fragment.payload = payload;
        ArrayList<Parcelable> items = new ArrayList<>();
        for (CellPayload.ListItemHolder holder : payload.getListItems()) {
            items.add((Parcelable) holder.getItem());
        }
        fragment.getArguments().putParcelableArrayList("ToDo_Items", items);
        return fragment;
    }

    private PatientContext getPatientContext() {
        // Null when the fragment was made without arguments.
        return getArguments() != null ? (PatientContext) getArguments().getParcelable("ToDo_PatientContext") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_todo_task_list_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.wp_todo_task_list);
        emptyView = view.findViewById(R.id.wp_todo_task_list_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        IComponentHost host = getActivity() instanceof IComponentHost ? (IComponentHost) getActivity() : null;
        adapter = new TaskListAdapter(host, this, getPatientContext(), false, true, true, false, true);
        adapter.setLinkCallback(this);
        adapter.setDataChangeListener(this);
        recyclerView.setAdapter(adapter);
        // The payload field is empty in a fragment the system re-created, so the saved items are
        // wrapped in a new CellPayload.
        if (payload == null && getArguments() != null && getArguments().containsKey("ToDo_Items")) {
            payload = new CellPayload((List) getArguments().getParcelableArrayList("ToDo_Items"));
        }
        if (payload != null) {
            setTaskList(payload);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView builds a new adapter, so the old one unregisters its receivers when
        // the view goes.
        if (adapter != null) {
            adapter.unregisterReceivers(requireContext());
        }
    }

    public void setTaskList(CellPayload payload) {
        this.payload = payload;
        // Without an adapter, the payload waits in the field until onCreateView applies it.
        if (adapter != null) {
            adapter.setTaskList(payload);
            adapter.notifyDataSetChanged();
            // Called directly so the empty view follows the new row count at once.
            onDataChanged();
        }
    }

    public TaskListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDataChanged() {
        if (emptyView != null) {
            // Zero rows shows the empty line. For example, a medication bucket whose every dose is
            // past due, with overdue hidden and no other items, gives an empty list.
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** A reminder screen opened from the list closed; a changed schedule reloads the list. */
    public void onScheduleResult(HeaderItem headerItem, FooterItem footerItem, Intent data) {
        if (footerItem == FooterItem.OK && getParentFragment() instanceof ToDoHostFragment) {
            ((ToDoHostFragment) getParentFragment()).reloadTasks();
        }
    }

    @Override
    public void setLinksEnabled(boolean enabled) {
    }

    @Override
    public int getFirstLinkPosition() {
        return 0;
    }

    @Override
    public int getLastLinkPosition() {
        return 0;
    }

    @Override
    public void showOverdueLinks() {
        adapter.showAllItems();
    }

    @Override
    public void showFutureLinks() {
        adapter.showHistoryOnly();
    }
}
