/*
 * Binds one task-type progress row: a title, a completed-of-total fraction with a spoken label, a
 * colored progress bar, a watermark image, a checkmark that fades in at full completion, and an
 * optional due-today count. ProgressAdapter calls bind, which fills the bar, fraction and
 * checkmark. It then sets the title, watermark and due-today count through the public setters.
 */
package com.brivitra.patientengagement.todo.progress;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.ui.ProgressBar;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.TaskTypeProgress;

import java.text.NumberFormat;

public class ProgressCellViewHolder extends ProgressViewHolder {
    private TextView fractionText;
    private TextView titleText;
    private TextView dueTodayText;
    private ProgressBar progressBar;
    private ImageView watermarkImage;
    private ImageView checkmarkImage;
    private LinearLayout dueTodayContainer;

    /**
     * Green fill for completed progress and a pale green track behind it; the constructor sets
     * both on the bar, along with a light gray empty color.
     */
    private static final int COMPLETION_BAR_COLOR = Color.rgb(83,204,110);
    private static final int BACKGROUND_BAR_COLOR = Color.rgb(222,245,226);

    public ProgressCellViewHolder(View v) {
        super(v);

        // The row background is set once here from the light item background color, not on each
        // bind.
        v.setBackgroundColor(v.getContext().getResources().getColor(R.color.wp_coloritembackground_light));

        dueTodayContainer = v.findViewById(R.id.wp_todo_progress_cell_due_today);
        dueTodayText = v.findViewById(R.id.wp_progress_cell_due_today_text);
        fractionText = v.findViewById(R.id.wp_todo_progress_fraction_text);
        titleText = v.findViewById(R.id.wp_todo_progress_title_category);
        watermarkImage = v.findViewById(R.id.wp_todo_progress_category_watermark_image);
        progressBar = v.findViewById(R.id.wp_todo_progress_cell_progress_bar);
        progressBar.setEmptyBarColor(Color.LTGRAY);
        progressBar.setBackgroundBarColor(BACKGROUND_BAR_COLOR);
        progressBar.setCompletionBarColor(COMPLETION_BAR_COLOR);
        checkmarkImage = v.findViewById(R.id.wp_todo_progress_bar_checkmark);
    }

    /**
     * Each task type maps to its own category string; GENERIC and any type without a case fall to
     * the general title.
     */
    private String getTitle(TaskTypeProgress taskTypeProgress) {
        Context context = titleText.getContext();
        String title;

        switch (taskTypeProgress.getTaskType()) {
            case OVERALL:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_overall);
                break;

            case MAR:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_medications);
                break;

            case QUESTIONNAIRE:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_questionnaires);
                break;

            case FLOWSHEET:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_flowsheets);
                break;

            case EDUCATION:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_education);
                break;

            case APPOINTMENT:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_appointments);
                break;

            default:
                title = context.getResources().getString(R.string.wp_todo_progress_title_category_general);
                break;
        }

        return title;
    }

    /**
     * Fills the completion label's two placeholders with the complete and total counts as plain
     * digits, for example "3" and "5". The result becomes the fraction's content description.
     */
    private String getAccessibilityLabel(TaskTypeProgress taskTypeProgress) {
        Context context = dueTodayText.getContext();

        String accessibilityLabel = context.getString(R.string.wp_todo_progress_completion_accessibility_label,
                String.valueOf(taskTypeProgress.getCompleteTasks()),
                String.valueOf(taskTypeProgress.getTotalTasks()));

        return accessibilityLabel;
    }

    private String getFractionText(TaskTypeProgress taskTypeProgress) {
        return StringUtils.getFractionString(taskTypeProgress.getCompleteTasks(), taskTypeProgress.getTotalTasks());
    }

    /**
     * Clamps the value to 0..1 first, treating NaN as 0. Only an exact 1 fades the checkmark from
     * its current alpha to fully opaque over 200 ms. A value of 0.99 hides it at once, while 1.3
     * is clamped to 1 and shows it.
     */
    private void animateCheckmark(float completion) {
        AnimatorSet animatorSet = new AnimatorSet();

        if (Double.isNaN(completion) || completion < 0) {
            completion = 0;
        } else if (completion > 1) {
            completion = 1;
        }

        if (completion == 1) {
            ObjectAnimator checkmarkAlphaAnimation = ObjectAnimator.ofFloat(checkmarkImage, "alpha", checkmarkImage.getAlpha(), 1);
            checkmarkAlphaAnimation.setDuration(200);
            animatorSet.play(checkmarkAlphaAnimation);
            animatorSet.start();
            String.valueOf(completion);
        } else {
            checkmarkImage.setAlpha(0);
        }
    }

    /**
     * The same progress value drives both the bar and the checkmark. With zero total tasks the
     * fraction shows the no-tasks text, drops its content description, and both texts turn light
     * gray. Otherwise the fraction and its spoken label are set and the texts turn black, which
     * also resets a recycled row.
     */
    public void bindProgress(TaskTypeProgress taskTypeProgress) {
        progressBar.setCompletionPercentage(taskTypeProgress.getProgress());

        // Handle no tasks due
        if(taskTypeProgress.getTotalTasks() == 0) {
            fractionText.setText(R.string.wp_todo_progress_subtitle_no_tasks);
            fractionText.setContentDescription(null);
            fractionText.setTextColor(Color.LTGRAY);
            titleText.setTextColor(Color.LTGRAY);
        } else {
            fractionText.setText(getFractionText(taskTypeProgress));
            fractionText.setContentDescription(getAccessibilityLabel(taskTypeProgress));
            titleText.setTextColor(Color.BLACK);
            fractionText.setTextColor(Color.BLACK);
        }

        animateCheckmark(taskTypeProgress.getProgress());
    }

    public void bindTitle(TaskTypeProgress taskTypeProgress) {
        titleText.setText(getTitle(taskTypeProgress));
    }

    @Override
    public void bind(Object data) {
        // Expects a TaskTypeProgress; any other object fails the cast.
        TaskTypeProgress taskTypeProgress = (TaskTypeProgress) data;
        bindProgress(taskTypeProgress);
    }

    public void setWatermark(int watermarkResource) {
        watermarkImage.setImageResource(watermarkResource);
    }

    /**
     * A positive count is formatted with the default locale's NumberFormat, so 1234 shows as 1,234
     * in an English locale, and the container is sized to wrap its content and shown. Zero or less
     * swaps in 0 by 0 layout params and hides the container, so it takes no space. Both branches
     * set params each time because a recycled row can switch between states.
     */
    public void setDueTodayCount(int dueTodayCount) {
        if (dueTodayCount > 0) {
            String dueTodayString = dueTodayText.getContext().getString(R.string.wp_todo_progress_tasks_due_today,
                    NumberFormat.getInstance().format(dueTodayCount));
            dueTodayText.setText(dueTodayString);

            LinearLayout.LayoutParams todayLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dueTodayContainer.setVisibility(View.VISIBLE);
            dueTodayContainer.setLayoutParams(todayLayoutParams);

        } else {
            // collapse to zero size
            LinearLayout.LayoutParams todayLayoutParams = new LinearLayout.LayoutParams(0, 0);
            dueTodayContainer.setLayoutParams(todayLayoutParams);
            dueTodayContainer.setVisibility(View.INVISIBLE);
        }
    }

}
