/*
 * Feeds a RecyclerView with one row per task type: an OVERALL header at position 0, then progress
 * cells for GENERIC, EDUCATION, MAR, QUESTIONNAIRE, FLOWSHEET and APPOINTMENT. Rows start as
 * TaskTypeProgress placeholders and are replaced from a GetProgressServiceResponse in the same
 * fixed order. The bound header holder is kept so the owner can later change its range and enabled
 * state. A TaskCountProvider supplies each cell's due-today count and, if it also handles
 * segments, receives the header's segment selections.
 */
package com.brivitra.patientengagement.todo.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.Task;
import com.brivitra.patientengagement.todo.models.TaskInstance;
import com.brivitra.patientengagement.todo.models.TaskTypeProgress;
import com.brivitra.patientengagement.todo.models.service.GetProgressServiceResponse;
import com.brivitra.patientengagement.todo.progress.ProgressFragment.ProgressRange;
import com.brivitra.patientengagement.todo.shared.SegmentedControl;

import java.util.ArrayList;
import java.util.List;

public class ProgressAdapter extends RecyclerView.Adapter {
    /**
     * Integer ids handed to RecyclerView as view types; fromInt maps an id back and returns
     * UNKNOWN for any unmatched value.
     */
    public enum ViewType {
        UNKNOWN(0),
        HEADER(1),
        TO_DO_PROGRESS_CELL(2);

        private final int value;

        ViewType(int value) {
            this.value = value;
        }

        public static ViewType fromInt(int i) {
            for(ViewType type : values()) {
                if(type.getValue() == i) { return type; }
            }
            return UNKNOWN;
        }

        public int getValue() { return value; }
    }

    /**
     * Null until a header row is bound in bindItem; setHeaderRange needs it set, so callers check
     * hasHeader first.
     */
    private TaskProgressHeaderViewHolder headerViewHolder;
    private TaskCountProvider taskCountProvider;

    public interface TaskCountProvider {
        int getTaskCount(Task.TaskType taskType);
    }

    /**
     * Raw list of TaskTypeProgress whose order sets row positions; OVERALL comes first, so the
     * header is row 0.
     */
    private List progressItems = new ArrayList();

    public ProgressAdapter() {
        resetItems();
    }

    public void setTaskCountProvider(TaskCountProvider taskCountProvider) {
        this.taskCountProvider = taskCountProvider;
    }

    /**
     * Puts back seven placeholder rows, used before data arrives or when a response is empty or
     * failed; notifyDataSetChanged then rebinds every row.
     */
    public void resetItems() {
        progressItems.clear();
        progressItems.add(new TaskTypeProgress(Task.TaskType.OVERALL));
        progressItems.add(new TaskTypeProgress(Task.TaskType.GENERIC));
        progressItems.add(new TaskTypeProgress(Task.TaskType.EDUCATION));
        progressItems.add(new TaskTypeProgress(Task.TaskType.MAR));
        progressItems.add(new TaskTypeProgress(Task.TaskType.QUESTIONNAIRE));
        progressItems.add(new TaskTypeProgress(Task.TaskType.FLOWSHEET));
        progressItems.add(new TaskTypeProgress(Task.TaskType.APPOINTMENT));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return progressItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Task.TaskType taskType = ((TaskTypeProgress)progressItems.get(position)).getTaskType();
        switch (taskType) {
            case OVERALL:
                return ViewType.HEADER.getValue();

            case GENERIC:
            case APPOINTMENT:
            case MAR:
            case QUESTIONNAIRE:
            case FLOWSHEET:
            case EDUCATION:
                return ViewType.TO_DO_PROGRESS_CELL.getValue();

            // Types outside the listed cases get UNKNOWN, and onCreateViewHolder leaves the holder
            // null for it.
            default:
                return ViewType.UNKNOWN.getValue();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProgressViewHolder)holder, position);
    }

    public boolean hasHeader() {
        return headerViewHolder != null;
    }

    /**
     * Every holder gets bind first; cells then get their title, watermark and due-today count, and
     * the count needs setTaskCountProvider to have been called. Binding the header records its
     * holder for later range and loading updates.
     */
    public void bindItem(ProgressViewHolder holder, int position) {
        TaskTypeProgress progressItem = (TaskTypeProgress)progressItems.get(position);
        holder.bind(progressItem);
        if(holder instanceof ProgressCellViewHolder) {
            ProgressCellViewHolder cellViewHolder = ((ProgressCellViewHolder)holder);
            cellViewHolder.bindTitle(progressItem);
            cellViewHolder.setWatermark(TaskInstance.getWatermarkResource(progressItem.getTaskType()));
            cellViewHolder.setDueTodayCount(taskCountProvider.getTaskCount(progressItem.getTaskType()));
        } else if(holder instanceof TaskProgressHeaderViewHolder) {
            headerViewHolder = ((TaskProgressHeaderViewHolder)holder);
        }
    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgressViewHolder viewHolder = null;

        ProgressAdapter.ViewType vt = ProgressAdapter.ViewType.fromInt(viewType);

        switch(vt) {
            case HEADER: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_todo_progress_header_view, parent, false);
                viewHolder = new TaskProgressHeaderViewHolder(v, parent.getContext(), parent);
                // The header is wired to the provider as its segment handler only here, at
                // creation. setTaskCountProvider must therefore run before the RecyclerView first
                // creates the header; ProgressFragment sets it before attaching the adapter.
                if (this.taskCountProvider instanceof SegmentedControl.SegmentHandler) {
                    ((TaskProgressHeaderViewHolder) viewHolder).setSegmentHandler((SegmentedControl.SegmentHandler) this.taskCountProvider);
                }
                break;
            }

            case TO_DO_PROGRESS_CELL: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_todo_progress_cell_view, parent, false);
                viewHolder = new ProgressCellViewHolder(v);
                break;
            }
        }

        return viewHolder;
    }

    /**
     * With a null response or a null map the current rows stay as they are but are still redrawn.
     * Otherwise all seven rows are rebuilt in the same order as resetItems.
     */
    public void updateFromResponse(GetProgressServiceResponse response) {
        if(response != null && response.getProgressMap() != null) {
            progressItems.clear();
            progressItems.add(response.getProgressForType(Task.TaskType.OVERALL));
            progressItems.add(response.getProgressForType(Task.TaskType.GENERIC));
            progressItems.add(response.getProgressForType(Task.TaskType.EDUCATION));
            progressItems.add(response.getProgressForType(Task.TaskType.MAR));
            progressItems.add(response.getProgressForType(Task.TaskType.QUESTIONNAIRE));
            progressItems.add(response.getProgressForType(Task.TaskType.FLOWSHEET));
            progressItems.add(response.getProgressForType(Task.TaskType.APPOINTMENT));
        }

        notifyDataSetChanged();
    }

    /**
     * The flag is passed straight on as the segmented control's enabled state. ProgressFragment
     * passes true once data is ready and false while it is not. Does nothing before the header is
     * bound.
     */
    public void setHeaderLoading(boolean isLoading) {
        if(headerViewHolder != null) {
            headerViewHolder.setSegmentedControlEnabled(isLoading);
        }
    }

    public void setHeaderRange(ProgressRange range) {
        headerViewHolder.selectRange(range);
    }

}
