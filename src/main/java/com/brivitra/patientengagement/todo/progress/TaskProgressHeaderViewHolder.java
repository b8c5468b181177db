/*
 * Drives the header row of a progress list. It shows overall task completion as a percent on an
 * arc and hosts a three-choice range picker (last week, last month, last three months). The
 * constructor finds and colors both views before any bind. The owner then sets a segment handler,
 * enables or disables the segments, and selects a range. Only progress items of the OVERALL type
 * change the arc.
 */
package com.brivitra.patientengagement.todo.progress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivitra.patientengagement.core.ui.ArcProgress;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.Task;
import com.brivitra.patientengagement.todo.models.TaskTypeProgress;
import com.brivitra.patientengagement.todo.shared.SegmentedControl;
import com.brivitra.patientengagement.todo.utilities.ColorUtil;

import java.util.ArrayList;

public class TaskProgressHeaderViewHolder extends ProgressViewHolder {
    private SegmentedControl segmentedControl;
    private ArcProgress progressArc;
    /**
     * Last OVERALL progress item shown on the arc.
     */
    private TaskTypeProgress overallProgress;

    public TaskProgressHeaderViewHolder(View view, Context context, ViewGroup breakdownContainer) {
        super(view);
        segmentedControl = view.findViewById(R.id.wp_header_segmented_control_id);
        setupSegments(context);
        progressArc = view.findViewById(R.id.wp_todo_progress_header_arc);
        progressArc.setTextColor(ColorUtil.getPrimaryColor(view.getContext(), ColorUtil.getThemeResId()));
        progressArc.setFinishedStrokeColor(ColorUtil.getPrimaryColor(view.getContext(), ColorUtil.getThemeResId()));
        progressArc.setUnfinishedStrokeColor(ColorUtil.getSecondaryColor(view.getContext(), ColorUtil.getThemeResId()));
        progressArc.setBottomText(view.getContext().getString(R.string.wp_todo_complete));
    }

    /**
     * Called only with OVERALL items from bindOverallProgress. Any other type resets the arc to
     * the progress of a freshly built OVERALL item.
     */
    final private void updateOverallProgress(TaskTypeProgress taskProgress) {
        if (taskProgress.getTaskType() == Task.TaskType.OVERALL) {
            overallProgress = taskProgress;
            // The progress is treated as a fraction and rounded to a whole percent. For example,
            // 0.456 becomes round(45.6) = 46, and the same 46 is put into the accessibility text.
            int progress = Math.round(taskProgress.getProgress() * 100f);
            progressArc.setProgress(progress);
            String formattedAccessibilityString = itemView.getContext().getString(R.string.wp_todo_progressArc_accessibilityText, String.valueOf(progress));
            progressArc.setContentDescription(formattedAccessibilityString);
        } else {
            overallProgress = new TaskTypeProgress(Task.TaskType.OVERALL);
            progressArc.setProgress(overallProgress.getProgress());
        }
    }

    /**
     * Items of any other type are ignored, so the arc keeps its previous value.
     */
    public void bindOverallProgress(TaskTypeProgress taskProgress) {
        if (taskProgress.getTaskType() == Task.TaskType.OVERALL) {
            overallProgress = taskProgress;
            updateOverallProgress(taskProgress);
        }
    }

    @Override
    public void bind(Object o) {
        // A non-TaskTypeProgress object throws ClassCastException here. A null fails inside
        // bindOverallProgress.
        bindOverallProgress((TaskTypeProgress) o);
    }

    public void setSegmentedControlEnabled(boolean enabled) {
        if (enabled) {
            segmentedControl.enableSegments();
        } else {
            segmentedControl.disableSegments();
        }
    }

    public void setSegmentHandler(SegmentedControl.SegmentHandler handler) {
        segmentedControl.setHandler(handler);
    }

    public void selectRange(ProgressFragment.ProgressRange range) {
        // The range value is used as the segment index, so it must match the order of labels added
        // in setupSegments.
        segmentedControl.setSelection(range.getValue());
    }


    private void setupSegments(Context context) {
        segmentedControl.setTintColor(ColorUtil.getPrimaryColor(itemView.getContext(), ColorUtil.getThemeResId()));
        segmentedControl.setOffColor(ColorUtil.getBackgroundColor(itemView.getContext(),ColorUtil.getThemeResId()));
        // Insertion order fixes the segment indices: 0 is last week, 1 is last month, 2 is last
        // three months.
        ArrayList<String> segments = new ArrayList<>();
        segments.add(context.getString(R.string.wp_todo_progress_range_last_week));
        segments.add(context.getString(R.string.wp_todo_progress_range_last_month));
        segments.add(context.getString(R.string.wp_todo_progress_range_last_three_months));
        segmentedControl.setSegments(segments);
    }
}
