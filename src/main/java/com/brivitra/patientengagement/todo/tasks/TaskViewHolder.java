/*
 * Binds one row of the to-do list for many model kinds, including appointments, health advisories,
 * task instances, medication buckets and groups, schedule entries, headers and footers. The
 * constructor looks up only the views that the given cell type's layout needs, so many view fields
 * stay null for a given holder. bind resets state left by the previous item and then dispatches by
 * the item's runtime type to one binder. The binders share helpers for the text lines
 * (bindSecondText, bindThirdText, bindFourthText), the status area (updateStatus), the buttons
 * (styleButton) and the watermark. Clicks on the row or on either action button come back through
 * onClick and reach TaskActionListener as an adapter position.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.MutableInt;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.Appointment;
import com.brivitra.patientengagement.todo.models.CellPayload;
import com.brivitra.patientengagement.todo.models.CompletedSection;
import com.brivitra.patientengagement.todo.models.FlowsheetRow;
import com.brivitra.patientengagement.todo.models.HealthAdvisory;
import com.brivitra.patientengagement.todo.models.Medication;
import com.brivitra.patientengagement.todo.models.MedicationBucket;
import com.brivitra.patientengagement.todo.models.MedicationGroup;
import com.brivitra.patientengagement.todo.models.NotificationGroup;
import com.brivitra.patientengagement.todo.models.ScheduleEntry;
import com.brivitra.patientengagement.todo.models.Task;
import com.brivitra.patientengagement.todo.models.TaskInstance;
import com.brivitra.patientengagement.todo.utilities.ColorUtil;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.util.List;

/**
 * A view holder class which binds task data to views in the task list
 */
public class TaskViewHolder extends BaseViewHolder implements View.OnClickListener {

    // Receives row and action button clicks, identified by adapter position.
    interface TaskActionListener {
        void onRowClick(int position);

        /**
         * Called from onClick when the clicked view's id is R.id.firstActionButton; onSecondAction
         * works the same way for R.id.secondActionButton.
         */
        void onFirstAction(int position);

        void onSecondAction(int position);
    }

    /**
     * Root view id captured at construction; onClick compares against it to tell a row click apart
     * from a button click.
     */
    private final int itemViewId;
    /**
     * Each view field below stays null when the layout for this holder's cell type lacks that
     * view, or when the constructor's switch never looks it up.
     */
    private TextView mainTextView;
    private TextView secondTextView;
    private TextView thirdTextView;
    private TextView fourthTextView;
    /**
     * Colours the fourth line had when the layout was inflated, saved once so bind can restore
     * them after a row greyed the line out.
     */
    private ColorStateList fourthTextDefaultColors;
    private TextView fifthTextView;
    private ImageView secondTextImage;
    private ImageView thirdTextImage;
    private Button firstActionButton;
    private Button secondActionButton;
    private TextView firstActionLabel;
    private TextView secondActionLabel;
    private ImageView statusImage;
    private ProgressBar statusSpinner;
    private TextView statusTextView;
    private View statusContainer;
    private ImageView watermarkImageView;

    /**
     * Looked up only for CELL_ACTION_ONE, CELL_ACTION_NONE and CELL_STATUS_COMPLETED.
     * bindAppointment uses it without a null check, so appointment items need one of those cell
     * types.
     */
    private ImageView appointmentBackground;
    private TextView progressTextView;
    private TextView unitTextView;
    private TextView footerTextView;
    private TextView headerTextView;
    private TextView futureTaskTextView;
    private View rootView;

    /**
     * May be null; onClick then ignores every click.
     */
    private TaskActionListener actionListener;
    private PatientContext patientContext;

    /**
     * Creates and initializes a new TaskViewHolder bound to the specified parent view.
     * @param itemView The view associated with this view holder.
     */
    public TaskViewHolder(View itemView, TaskListAdapter.CellType cellType, TaskActionListener actionListener, PatientContext patientContext) {
        super(itemView);

        // Saved before any lookup so onClick can later recognise clicks on the row root itself.
        itemViewId = itemView.getId();

        rootView = itemView;

        // The switch has no default branch, so a cell type not listed here gets no views bound,
        // and any binder that touches those views would find them null.
        switch (cellType) {
            // Both action buttons are looked up, but no appointment background, so this cell type
            // cannot host appointments.
            case CELL_ACTION_TWO:
                bindMainViews(itemView);
                bindActionButtons(itemView, true, true);
                break;
            case CELL_ACTION_ONE:
                // Only the second button is looked up, so firstActionButton stays null;
                // styleButton, hideView and updateActionButtons skip it through their null checks.
                appointmentBackground = itemView.findViewById(R.id.wp_task_appointment_background);
                bindMainViews(itemView);
                bindActionButtons(itemView, false, true);
                break;
            case CELL_ACTION_NONE:
                bindMainViews(itemView);
                appointmentBackground = itemView.findViewById(R.id.wp_task_appointment_background);
                break;
            case CELL_ACTION_PROGRESS_COMPLETED:
                // Binds the status views, then falls through to bind the progress views as well.
                statusImage = itemView.findViewById(R.id.statusImage);
                statusSpinner = itemView.findViewById(R.id.statusImageSpinner);
                statusTextView = itemView.findViewById(R.id.statusText);
                statusContainer = itemView.findViewById(R.id.statusViewContainer);
            // Progress cells get the text lines and the value/unit views but no buttons, so
            // updateActionButtons has nothing to show on them.
            case CELL_ACTION_PROGRESS:
                bindMainViews(itemView);
                bindProgressViews(itemView);
                break;
            // Combines the one-button layout with the full status area. This is the only cell type
            // here that has both buttons' listener wiring and status views.
            case CELL_STATUS_COMPLETED:
                bindMainViews(itemView);
                bindActionButtons(itemView, false, true);
                appointmentBackground = itemView.findViewById(R.id.wp_task_appointment_background);
                statusImage = itemView.findViewById(R.id.statusImage);
                statusSpinner = itemView.findViewById(R.id.statusImageSpinner);
                statusTextView = itemView.findViewById(R.id.statusText);
                statusContainer = itemView.findViewById(R.id.statusViewContainer);
                break;
            // Only the container is found now; bindMedicationBucket looks up the status image and
            // text itself whenever the bucket has a status.
            case CELL_MEDS_BUCKET:
                statusContainer = itemView.findViewById(R.id.statusViewContainer);
                bindMainViews(itemView);
                break;
            // Footer and header cells bind none of the main text views, which is why the reset in
            // bind null-checks each one.
            case CELL_FOOTER:
                footerTextView = itemView.findViewById(R.id.wp_footer_text);
                break;
            case CELL_HEADER:
                headerTextView = itemView.findViewById(R.id.wp_header_text);
                break;
            case CELL_FUTURE:
                // The statusContainer field is reused here to hold the future-tasks container.
                this.statusContainer = itemView.findViewById(R.id.futureTasksContainer);
                this.futureTaskTextView = itemView.findViewById(R.id.futureTaskText);
                break;
        }

        // The listener and context are stored after the view lookups. Nothing in the switch reads
        // them.
        this.actionListener = actionListener;
        this.patientContext = patientContext;
    }

    /**
     * @return The threshold accessibility text for the given value and threshold.
     */
    private String thresholdAccessibilityText(String returnValue, String normal) {
        // Null or empty values are spoken as the nil-threshold text rather than left blank. The
        // threshold must be non-null, since isEmpty is called on it.
        String nilText = itemView.getContext().getString(R.string.wp_todo_task_flowsheet_nil_threshold_accessibility);
        // The format string receives two arguments, the entered value and the threshold. For
        // example, entered "98" with threshold "" yields "98" and the nil text.
        return String.format(itemView.getContext().getString(R.string.wp_todo_task_flowsheet_threshold_accessibility),
                returnValue == null || returnValue.isEmpty() ? nilText : returnValue,
                normal.isEmpty() ? nilText : normal);
    }

    /**
     * @return Bold numerator with grey denominator.
     */
    private Spannable buildFractionText(String numerator, String denominator){
        // Null parts are turned into empty strings so the concatenation and numerator.length()
        // below are always defined.
        if(numerator == null) {
            numerator = "";
        }
        if(denominator == null) {
            denominator = "";
        }
        // A trailing space is added to the numerator and a leading space to the denominator before
        // StringUtils.getFractionString combines them.
        SpannableString spannable = new SpannableString(StringUtils.getFractionString(numerator + " ", " " + denominator));
        TextAppearanceSpan boldTextSpanner = new TextAppearanceSpan(this.itemView.getContext(), R.style.WP_Text_Title3);
        // The title style is applied first, over the whole string.
        spannable.setSpan(boldTextSpanner, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //start the next span where the bold one ends
        TextAppearanceSpan greyTextSpanner = new TextAppearanceSpan(this.itemView.getContext(), R.style.WP_Text_Subhead);
        // The subhead span covers index numerator.length() to the end. With numerator "98" it
        // starts at index 2, so both styles apply over that range, with the later span set on top.
        spannable.setSpan(greyTextSpanner, numerator.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Null-tolerant, so callers can pass views that this cell type never looked up.
     */
    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    // Bind item click listeners
    private void bindClickListener(View button) {
        // The holder itself is the listener, so every click, whether on the row or a button, goes
        // through onClick.
        if (button != null) {
            button.setOnClickListener(this);
        }
    }

    /**
     * Binds and configures the text views associated with a generic task.
     *
     * @param taskInstance The task instance to bind.
     */
    private void bindTaskText(TaskInstance taskInstance) {
        // Marked visible explicitly because this view is shared with rows that may have hidden it.
        mainTextView.setText(ToDoUtils.getItemTitle(taskInstance, itemView.getContext(), patientContext));
        mainTextView.setVisibility(View.VISIBLE);

        String dateText;
        // If the task has a notification group with a name, use that name. Otherwise, use the due time.
        if (taskInstance.getNotificationGroup() != null
                && !StringUtils.isNullOrWhiteSpace(ToDoUtils.getNotificationGroupName(taskInstance.getNotificationGroup(), itemView.getContext()))) {
            // Second line example: a group with a non-blank name shows that name; a null group, or
            // one whose name is blank, shows the due time as hours and minutes.
            dateText = ToDoUtils.getNotificationGroupName(taskInstance.getNotificationGroup(), itemView.getContext());
        } else {
            dateText = DateUtil.getDateString(taskInstance.getDueTime(), DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
        }

        // With all flags false, bindSecondText uses the dark text colour and clears any banner
        // background and icon left by a health advisory row.
        bindSecondText(dateText, false, false, false);
        // bindThirdText also hides the fourth line, so plain tasks never show it.
        bindThirdText(taskInstance.getSubtitle(itemView.getContext()), false, false);

        // Only actionable tasks get a time-slot icon. Passing null hides both icon views, so a
        // non-actionable task shows none.
        if (taskInstance.isActionable()) {
            bindTimeIcon(taskInstance.getNotificationGroup(), false);
        } else {
            bindTimeIcon(null, false);
            // The spoken title gets the not-actionable string as a prefix; bind clears this
            // description on the next item.
            mainTextView.setContentDescription(itemView.getContext().getString(R.string.wp_generic_not_actionable_accessibility)
                    + " " + ToDoUtils.getItemTitle(taskInstance, itemView.getContext(), patientContext));
            // These greyed colours are reset to the defaults at the start of the next bind.
            mainTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            secondTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            thirdTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
        }
    }

    @Override
    public void onClick(View view) {
        if (actionListener == null) {
            return;
        }
        // RecyclerView reports NO_POSITION while the item is being removed or a layout is pending,
        // and such clicks are dropped.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Buttons are matched by their resource ids and the row by the id captured in the
        // constructor. Clicks on any other view are ignored.
        if (view.getId() == R.id.firstActionButton) {
            actionListener.onFirstAction(position);
        } else if (view.getId() == R.id.secondActionButton) {
            actionListener.onSecondAction(position);
        } else if (view.getId() == itemViewId) {
            actionListener.onRowClick(position);
        }
    }

    // Used for updating views when a task is completed/not completed
    private void updateStatus(int imageSource, int tintColor, String text, int textColor, int backgroundColor, boolean isPending) {
        if (statusContainer != null) {
            // The container is made visible even when image and text are then hidden.
            statusContainer.setVisibility(View.VISIBLE);
        }
        // A background of 0 keeps whatever colour the row already has, usually the one set by
        // setBackgroundHighlight earlier in the same bind.
        if (backgroundColor != 0) {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(backgroundColor));
        }
        if (statusImage != null && imageSource != 0) {
            // With a tint, a fresh drawable is loaded and recoloured through UiUtil. Without one,
            // the resource is set directly.
            if (tintColor != 0) {
                Drawable drawable = itemView.getContext().getDrawable(imageSource);
                UiUtil.colorifyDrawable(drawable, itemView.getContext().getResources().getColor(tintColor));
                statusImage.setImageDrawable(drawable);
            } else {
                statusImage.setImageResource(imageSource);
            }
            // Only the completed and not-done icons get a spoken description; any other icon keeps
            // the description it already had.
            if (imageSource == R.drawable.wp_icon_completed_task) {
                statusImage.setContentDescription(itemView.getContext().getString(R.string.wp_todo_task_done));
            } else if (imageSource == R.drawable.wp_icon_not_done) {
                statusImage.setContentDescription(itemView.getContext().getString(R.string.wp_todo_task_not_done));
            }
            // Image and spinner are mutually exclusive. Example: isPending true gives spinner
            // VISIBLE and image GONE.
            statusImage.setVisibility(isPending ? View.GONE : View.VISIBLE);
        }
        if (statusSpinner != null) {
            statusSpinner.setVisibility(isPending ? View.VISIBLE : View.GONE);
        }
        // Blank text hides the label. A textColor of 0 leaves the colour from the previous use of
        // this holder.
        if (statusTextView != null && !StringUtils.isNullOrWhiteSpace(text)) {
            statusTextView.setText(text);
            if (textColor != 0) {
                statusTextView.setTextColor(itemView.getContext().getResources().getColor(textColor));
            }
            statusTextView.setVisibility(View.VISIBLE);
        } else {
            hideView(statusTextView);
        }
    }

    // Capture views associated with all cell types
    private void bindMainViews(View itemView) {
        // findViewById returns null for ids missing from this layout; later binders rely on these
        // fields being set when the layout has the view.
        mainTextView = itemView.findViewById(R.id.mainText);
        secondTextView = itemView.findViewById(R.id.secondText);
        thirdTextView = itemView.findViewById(R.id.thirdText);
        fourthTextView = itemView.findViewById(R.id.fourthText);
        // Read once at construction, before any binder changes the colour, so it holds the
        // layout's own style.
        if (fourthTextView != null) {
            fourthTextDefaultColors = fourthTextView.getTextColors();
        }
        fifthTextView = itemView.findViewById(R.id.fifthText);
        secondTextImage = itemView.findViewById(R.id.secondTextImage);
        thirdTextImage = itemView.findViewById(R.id.thirdTextImage);
        watermarkImageView = itemView.findViewById(R.id.watermarkImageView);
    }

    private void bindFlowsheetRow(TaskInstance taskInstance) {
        // Only the progress cell types look these views up, so other cell types skip the flowsheet
        // value entirely.
        if (progressTextView == null || unitTextView == null) {
            return;
        }
        // Only the first row is shown.
        List<FlowsheetRow> rows = taskInstance.getTask().getFlowsheetRows();
        // With null or empty rows, nothing is written and the value and unit text stay as before.
        if (rows != null && !rows.isEmpty()) {
            FlowsheetRow row = rows.get(0);
            // Example: entered value "98" and threshold "120" give a fraction built from "98 " and
            // " 120", styled by buildFractionText. The same pair feeds the spoken description.
            progressTextView.setText(buildFractionText(taskInstance.getEnteredValue(), row.getThreshold()), TextView.BufferType.SPANNABLE);
            progressTextView.setContentDescription(thresholdAccessibilityText(taskInstance.getEnteredValue(), row.getThreshold()));
            unitTextView.setText(row.getUnit());
        }
    }

    private void bindMedication(TaskInstance taskInstance) {

        // Falls back to the generic task binding when the task has no medication.
        Medication medication = taskInstance.getTask().getMedication();
        if (medication != null) {
            mainTextView.setText(ToDoUtils.getItemTitle(taskInstance, itemView.getContext(), patientContext));
            // The secondary medication name becomes the second line and the description the
            // fourth, which is the reverse of the generic layout's date-then-subtitle order.
            String medicationDescription = ToDoUtils.MedicationUtils.getSecondaryMedicationName(medication, itemView.getContext(), patientContext);

            // Both stay null when the time is hidden; bindThirdText then hides the third line and
            // bindTimeIcon hides both icons.
            String dateText = null;
            NotificationGroup timeIconGroup = null;

            if (!taskInstance.shouldHideTime()) {
                // A non-zero time slot id means a named slot whose name is shown; slot 0 or no
                // group falls back to the due time.
                if (taskInstance.getNotificationGroup() != null && taskInstance.getNotificationGroup().getTimeSlotId() != 0) {
                    dateText = ToDoUtils.getNotificationGroupName(taskInstance.getNotificationGroup(), itemView.getContext());
                } else {
                    dateText = DateUtil.getDateString(taskInstance.getDueTime(), DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
                }
                if (taskInstance.isActionable()) {
                    timeIconGroup = taskInstance.getNotificationGroup();
                }
            }

            // smallUp true places the icon in thirdTextImage, beside the date on the third line.
            bindTimeIcon(timeIconGroup, true);
            bindSecondText(medicationDescription, false, false, false);
            // Overrides the dark colour that bindSecondText just set.
            secondTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_text_tertiary));
            // isMedication true selects the dark colour instead of tertiary for the date line.
            bindThirdText(dateText, false, true);
            // Must come after bindThirdText, which always hides the fourth line.
            bindFourthText(ToDoUtils.MedicationUtils.getMedicationDescription(medication, itemView.getContext(), patientContext));
            // The fifth line is only ever shown here. bind hides it again at the start of the next
            // item.
            if (taskInstance.hasPastInstructions()) {
                fifthTextView.setVisibility(View.VISIBLE);
                fifthTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_ErrorTextColor));
                fifthTextView.setText(itemView.getContext().getString(R.string.wp_past_medication_instructions));
            }
            // The same greying as bindTaskText, plus the fourth line, since medication rows use
            // it.
            if (!taskInstance.isActionable()) {
                mainTextView.setContentDescription(itemView.getContext().getString(R.string.wp_generic_not_actionable_accessibility)
                        + " " + ToDoUtils.getItemTitle(taskInstance, itemView.getContext(), patientContext));
                mainTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
                secondTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
                thirdTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
                fourthTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            }
        } else {
            bindTaskText(taskInstance);
        }
    }

    // Capture views associated with buttons for all applicable cell types
    private void bindActionButtons(View itemView, boolean includeFirstAction, boolean includeSecondButton) {
        // Each included button is wired to this holder's onClick. Labels are only found, not
        // wired, so tapping a label does nothing.
        if (includeFirstAction) {
            firstActionButton = itemView.findViewById(R.id.firstActionButton);
            bindClickListener(firstActionButton);
            firstActionLabel = itemView.findViewById(R.id.firstActionLabel);
        }
        if (includeSecondButton) {
            secondActionButton = itemView.findViewById(R.id.secondActionButton);
            bindClickListener(secondActionButton);
            secondActionLabel = itemView.findViewById(R.id.secondActionLabel);
        }
    }

    private void updateStatusIcon(TaskInstance taskInstance) {
        // TaskInstance's static helpers map type, status and detail to icon, tint, label, text
        // colour and row background. isSelected is passed as isPending, so a selected instance
        // shows the spinner.
        if (taskInstance.hasStatus()) {
            updateStatus(TaskInstance.getTaskIcon(taskInstance.getTaskType(), taskInstance.getStatus(), taskInstance.getStatusDetail()),
                    TaskInstance.getDefaultColor(taskInstance.getTaskType(), taskInstance.getStatus(), taskInstance.getStatusDetail()),
                    TaskInstance.getTaskLabel(itemView.getContext(), taskInstance.getTaskType(), taskInstance.getStatus()),
                    TaskInstance.getCompletedTextColor(taskInstance.getStatus()), TaskInstance.getCompletedTaskColor(taskInstance.getStatus()), taskInstance.isSelected());
        } else {
            // Without a status the container and row background are left as they are; only image,
            // spinner and label are hidden.
            hideView(statusImage);
            hideView(statusSpinner);
            hideView(statusTextView);
        }
    }

    private void bindProgressViews(View itemView) {
        // Left null for every cell type except the two progress types.
        progressTextView = itemView.findViewById(R.id.progressText);
        unitTextView = itemView.findViewById(R.id.unitText);
    }

    /**
     * Only EDUCATION, QUESTIONNAIRE, APPOINTMENT and LINK return true. bind combines this with
     * isActionable to decide row clickability, and flowsheets are handled there separately.
     */
    private boolean isActionableTaskType(Task.TaskType taskType) {
        if (taskType == Task.TaskType.EDUCATION) {
            return true;
        }
        if (taskType == Task.TaskType.QUESTIONNAIRE) {
            return true;
        }
        if (taskType == Task.TaskType.APPOINTMENT) {
            return true;
        }
        if (taskType == Task.TaskType.LINK) {
            return true;
        }
        return false;
    }

    /**
     * Binders call this with false first to clear a colour set by updateStatus for an earlier
     * item; a later updateStatus in the same bind may then replace it.
     */
    private void setBackgroundHighlight(boolean shouldHighlight) {
        if (shouldHighlight) {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.wp_VeryLightGrey));
        } else {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.wp_coloritembackground_light));
        }
    }

    private void updateActionButtons(TaskInstance taskInstance, boolean hasAccess) {

        // Add the confirm action if one is available and the user has access to view the task.
        if (taskInstance.hasConfirmAction() && hasAccess) {
            // The confirm action always uses the first button. On CELL_ACTION_ONE that button is
            // null and styleButton does nothing.
            styleButton(firstActionButton,
                    TaskInstance.getConfirmIcon(taskInstance.getTaskType()),
                    taskInstance.getConfirmText(itemView.getContext()),
                    TaskInstance.getIncompleteColor(taskInstance.getStatus()));
            if (firstActionButton != null) {
                firstActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_generic_confirm_task,
                    ToDoUtils.getItemTitle(taskInstance, itemView.getContext(), patientContext)));
            }
        } else {
            hideView(firstActionButton);
        }

        // Add the cancel action if one is available and the user has access to view the task.
        if (taskInstance.hasCancelAction() && hasAccess) {
            // The cancel or undo action always uses the second button, with icon and colour chosen
            // from actionability, status and type.
            styleButton(secondActionButton,
                    TaskInstance.getCancelOrUndoIcon(taskInstance.isActionable(), taskInstance.getStatus(), taskInstance.getTaskType()),
                    taskInstance.getCancelText(itemView.getContext()),
                    TaskInstance.getUndoIconColor(taskInstance.getStatus()));
            if (secondActionButton != null) {
                secondActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_generic_cancel_task,
                    ToDoUtils.getItemTitle(taskInstance, itemView.getContext(), patientContext)));
            }
        } else {
            hideView(secondActionButton);
        }

        // Action labels are hidden for tasks
        hideView(firstActionLabel);
        hideView(secondActionLabel);
    }

    /**
     * Does nothing for a null button, so it is safe to call for buttons the cell type lacks.
     */
    private void styleButton(Button button, int backgroundDrawable, String text, int textColorResource) {
        if (button != null) {
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            // Colour choice example: a resource of 0 with an organization theme gives the theme's
            // branded tint; any non-zero resource is resolved directly.
            int buttonColor = (textColorResource == 0 && theme != null)
                    ? theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.TINT_COLOR)
                    : itemView.getContext().getResources().getColor(textColorResource);
            // A drawable id of 0 leaves the button's existing background in place; only the text
            // and visibility change.
            if (backgroundDrawable != 0) {
                button.setBackground(ToDoUtils.DrawableTintUtils.tintDrawable(itemView.getContext().getDrawable(backgroundDrawable), buttonColor));
            }
            // Health advisory buttons pass null here, which TextView shows as empty text.
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
    }

    // Custom binding methods for each item type
    private void bindAppointment(Appointment appointment) {
        // Clearing the highlight first lets updateStatus in the COMPLETED case set the completed
        // background afterwards.
        setBackgroundHighlight(false);
        // A resource id of 0 makes setWatermarkImage clear the watermark, so appointments never
        // show one.
        setWatermarkImage(0, 0);
        mainTextView.setText(ToDoUtils.getAppointmentTitle(appointment, itemView.getContext()));
        mainTextView.setVisibility(View.VISIBLE);

        CharSequence timeText = ToDoUtils.AppointmentUtils.getAppointmentTimeText(itemView.getContext(), appointment);
        // For scheduled visits the time text is replaced. TBD time or schedule shows the TBD
        // string; an arrival time is shown as a join time for video visits and an arrival time
        // otherwise; everything else is shown as a start time.
        if (ToDoUtils.AppointmentUtils.isScheduledVisit(appointment)) {
            if (appointment.isTimeTbd() || appointment.isScheduleTbd()) {
                timeText = itemView.getContext().getString(R.string.wp_futureappointment_time_tbd);
            } else if (appointment.hasArrivalTime()) {
                if (appointment.isVideoVisit()) {
                    timeText = itemView.getContext().getString(R.string.wp_futureappointment_show_join_time, timeText);
                } else {
                    timeText = itemView.getContext().getString(R.string.wp_futureappointment_show_arrival_time, timeText);
                }
            } else {
                timeText = itemView.getContext().getString(R.string.wp_futureappointment_show_start_time, timeText);
            }
        }
        bindSecondText(timeText, false, false, false);
        // The third line shows the provider name in the tertiary colour and also hides the fourth
        // line.
        bindThirdText(ToDoUtils.AppointmentUtils.getProviderName(patientContext, appointment), false, false);

        // The light tint is the default; only a completed eCheck-in switches it to green.
        Drawable backgroundDrawable = itemView.getContext().getDrawable(R.drawable.wp_companion_appointment_background);
        Drawable tintedBackground = ToDoUtils.DrawableTintUtils.tintDrawable(backgroundDrawable,
                itemView.getContext().getResources().getColor(R.color.wp_todo_watermark_lighttintcolor));

        // NOT_STARTED and IN_PROGRESS share one branch. The button's icon differs only by whether
        // questionnaires are attached, and its text is empty.
        switch (appointment.getECheckInStatus()) {
            case NOT_STARTED:
            case IN_PROGRESS:
                if (appointment.hasQuestionnaires()) {
                    styleButton(secondActionButton,
                            R.drawable.wp_icon_questionnaire, "", R.color.wp_button_positive);
                } else {
                    styleButton(secondActionButton,
                            R.drawable.wp_icon_check_in_online, "", R.color.wp_button_positive);
                }
                if (secondActionButton != null) {
                    secondActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_todo_appointment_echeckin));
                }

                break;
            // A completed eCheck-in hides the button and shows the completed status. Empty text
            // hides the status label, and the row gets the completed background colour.
            case COMPLETED:
                hideView(secondActionButton);
                tintedBackground = ToDoUtils.DrawableTintUtils.tintDrawable(backgroundDrawable,
                        itemView.getContext().getResources().getColor(R.color.wp_todo_appointment_greentintcolor));
                updateStatus(R.drawable.wp_icon_completed_task, R.color.wp_Clear, "", R.color.wp_button_positive, R.color.wp_todo_completed_task_color, false);
                break;
            // Any other status hides the status image, spinner and button, but not the status
            // container or text.
            default:
                hideView(statusImage);
                hideView(statusSpinner);
                hideView(secondActionButton);
                break;
        }

        // The chosen tint is applied to the background image view. This needs a cell type that
        // looked the view up.
        appointmentBackground.setImageDrawable(tintedBackground);
        appointmentBackground.setVisibility(View.VISIBLE);

        // Action labels are hidden for appointments
        hideView(firstActionLabel);
        hideView(secondActionLabel);

    }

    private void bindFooter(FooterItem item) {
        // Both the text and its colour come from the item and the current ColorUtil theme.
        footerTextView.setText(item.getText());
        footerTextView.setTextColor(ColorUtil.getTextColor(this.itemView.getContext(), ColorUtil.getCurrentTheme()));
    }

    private void bindFutureTask(ScheduleEntry scheduleEntry){
        // Schedule entries only set their label and clear the highlight; bind wires the row click
        // before calling this.
        this.futureTaskTextView.setText(scheduleEntry.getLabel(this.itemView.getContext()));
        setBackgroundHighlight(false);
    }

    private void bindHeader(HeaderItem item) {
        // Headers set their own background from the theme instead of using setBackgroundHighlight.
        this.itemView.setBackgroundColor(ColorUtil.getBackgroundColor(this.itemView.getContext(), ColorUtil.getCurrentTheme()));
        this.headerTextView.setText(HeaderItem.getSectionTitle(this.itemView.getContext(), item.getSectionType()));
        this.headerTextView.setTextColor(ColorUtil.getTextColor(this.itemView.getContext(), ColorUtil.getCurrentTheme()));
    }

    private void bindHealthAdvisory(HealthAdvisory healthAdvisory) {
        // These flags track which button slots the advisory filled, so the unused ones can be
        // hidden at the end.
        boolean healthAdvisoryHasAction = false;
        boolean isSecondActionShown = false;
        boolean isFirstActionShown = false;
        // primaryText stays empty when no branch below matches, and bindSecondText then hides the
        // second line.
        String primaryText = "";
        String lastDoneText = "";
        // Never reassigned, so it only serves as an empty fallback that hides the third line when
        // getLastDoneText returns null.
        String subtitleText = "";

        setBackgroundHighlight(false);

        // Green when the advisory is pending or already has a scheduled appointment, light
        // otherwise.
        int watermarkColor = healthAdvisory.getStatus() == HealthAdvisory.HealthAdvisoryStatus.PENDING || healthAdvisory.hasSchedAppointment()
                ? R.color.wp_todo_watermark_greentintcolor
                : R.color.wp_todo_watermark_lighttintcolor;
        setWatermarkImage(watermarkColor, R.drawable.health_advisory_task_watermark);

        mainTextView.setText(ToDoUtils.getItemTitle(healthAdvisory, itemView.getContext(), patientContext));
        // Priority order: a scheduled appointment wins over a pending status, which wins over the
        // due-type statuses. Other statuses leave the second line empty.
        if (healthAdvisory.hasSchedAppointment()) {
            // Show the upcoming appointment information if they currently have one.
            primaryText = itemView.getContext().getString(R.string.wp_todo_healthAdvisory_scheduled_appointment_for, DateUtil.getDateString(healthAdvisory.getSchedAppointmentDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
        } else if (healthAdvisory.getStatus() == HealthAdvisory.HealthAdvisoryStatus.PENDING) {
            //If the task is pending, display the pending status accordingly.
            primaryText = itemView.getContext().getString(R.string.wp_todo_healthAdvisory_pending_update);
        } else if (healthAdvisory.getStatus() == HealthAdvisory.HealthAdvisoryStatus.DUE_SOON || healthAdvisory.getStatus() == HealthAdvisory.HealthAdvisoryStatus.DUE ||
                healthAdvisory.getStatus() == HealthAdvisory.HealthAdvisoryStatus.OVERDUE || healthAdvisory.getStatus() == HealthAdvisory.HealthAdvisoryStatus.POSTPONED) {
            // Show the due soon/due/overdue/postponed status of the task.
            StringBuilder statusSubtitleStringBuilder = new StringBuilder();
            StringBuilder subtitleStringBuilder = new StringBuilder();
            MutableInt subtitleColor = new MutableInt(R.color.wp_HealthAdvisory_Unknown);
            StringBuilder subtitleAccessibilityStringBuilder = new StringBuilder();
            // Only the status subtitle builder is read afterwards; the other builders and the
            // colour are filled but not used here.
            ToDoUtils.fillHealthAdvisoryStatus(healthAdvisory, itemView.getContext(), statusSubtitleStringBuilder, subtitleStringBuilder, subtitleColor, subtitleAccessibilityStringBuilder);
            primaryText = statusSubtitleStringBuilder.toString();
        }

        // Despite the name, this is also true for DUE_SOON and whenever the postponed date, or the
        // due date when none was set, is in the past.
        boolean isHealthAdvisoryOverdue = healthAdvisory.getStatus() == HealthAdvisory.HealthAdvisoryStatus.OVERDUE
                || DateUtil.isDateInPast(healthAdvisory.getPostponedDate() != null ? healthAdvisory.getPostponedDate() : healthAdvisory.getDueDate())
                || healthAdvisory.getStatus() == HealthAdvisory.HealthAdvisoryStatus.DUE_SOON;
        // Don't show overdue status if physician will do it.
        boolean isPhysicianResponsibleForTask = healthAdvisory.getUpdateInfo() != null && healthAdvisory.getUpdateInfo().isPhysicianResponsible();

        // Show a banner if the Health advisory status is overdue or contains a near due date.
        bindSecondText(primaryText, isHealthAdvisoryOverdue && !isPhysicianResponsibleForTask, true, healthAdvisory.hasSchedAppointment());

        // A pending advisory shows when its update was submitted. This reads getUpdateInfo()
        // without a null check, so a pending advisory needs update info.
        if (healthAdvisory.getStatus() == HealthAdvisory.HealthAdvisoryStatus.PENDING) {
            lastDoneText = itemView.getContext().getString(R.string.wp_todo_healthAdvisory_last_submitted,
                    DateUtil.getDateString(healthAdvisory.getUpdateInfo().getEnteredDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
        } else {
            lastDoneText = ToDoUtils.getLastDoneText(healthAdvisory, itemView.getContext());
        }

        // The third line never uses the overdue colour for advisories, since the banner flag is
        // false here.
        bindThirdText(lastDoneText != null ? lastDoneText : subtitleText, false, false);

        // Pending or scheduled advisories are shown with the completed status of a generic task,
        // including its background colour.
        if (healthAdvisory.getStatus() == HealthAdvisory.HealthAdvisoryStatus.PENDING || healthAdvisory.hasSchedAppointment()) {
            updateStatus(TaskInstance.getIconResource(Task.TaskType.GENERIC, Task.InstanceStatus.COMPLETED), R.color.wp_Clear, TaskInstance.getTaskLabel(itemView.getContext(), Task.TaskType.GENERIC, Task.InstanceStatus.COMPLETED),
                    TaskInstance.getCompletedTextColor(Task.InstanceStatus.COMPLETED), TaskInstance.getCompletedTaskColor(Task.InstanceStatus.COMPLETED), false);
        }

        // Scheduling always takes the second button slot and its label. This needs a cell type
        // that found secondActionLabel.
        if (healthAdvisory.canScheduleAppointment(patientContext)) {
            styleButton(secondActionButton, R.drawable.wp_icon_hm_schedule_appointment, null, R.color.wp_button_hm_appointment);
            healthAdvisoryHasAction = true;
            isSecondActionShown = true;
            secondActionLabel.setVisibility(View.VISIBLE);
            secondActionLabel.setText(itemView.getContext().getString(R.string.wp_todo_healthAdvisory_schedule_button_title));
            secondActionLabel.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_button_hm_appointment));
            secondActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_todo_hm_schedule_appt_accessibility));
        }

        // Mark complete needs all of these: update info that allows it, a status that is not
        // pending, the advisory permitting it, the patient context permitting it, and no scheduled
        // appointment.
        if (healthAdvisory.getUpdateInfo() != null && healthAdvisory.getUpdateInfo().canMarkAsComplete() && healthAdvisory.getStatus() != HealthAdvisory.HealthAdvisoryStatus.PENDING && healthAdvisory.isMarkCompleteAllowed() && ToDoUtils.canMarkHealthMaintenanceComplete(
                patientContext) && !healthAdvisory.hasSchedAppointment()) {
            // If the button isn't already in use, use the second position. Otherwise, use the first position.
            if (!isSecondActionShown) {
                // Example: when scheduling is unavailable, mark complete takes the second slot and
                // the first slot is hidden below.
                styleButton(secondActionButton, TaskInstance.getConfirmIcon(Task.TaskType.GENERIC), null, R.color.wp_button_positive);
                healthAdvisoryHasAction = true;
                isFirstActionShown = false;
                isSecondActionShown = true;

                secondActionLabel.setVisibility(View.VISIBLE);
                secondActionLabel.setText(itemView.getContext().getString(R.string.wp_todo_healthAdvisory_mark_as_complete_button_title));
                secondActionLabel.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_button_positive));
                secondActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_generic_confirm_task,
                        ToDoUtils.getItemTitle(healthAdvisory, itemView.getContext(), patientContext)));
            } else {
                // Example: when scheduling already holds the second slot, mark complete moves to
                // the first slot and both buttons show.
                styleButton(firstActionButton, TaskInstance.getConfirmIcon(Task.TaskType.GENERIC), null, R.color.wp_button_positive);
                healthAdvisoryHasAction = true;
                isFirstActionShown = true;

                firstActionLabel.setVisibility(View.VISIBLE);
                firstActionLabel.setText(itemView.getContext().getString(R.string.wp_todo_healthAdvisory_mark_as_complete_button_title));
                firstActionLabel.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_button_positive));
                firstActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_generic_confirm_task,
                        ToDoUtils.getItemTitle(healthAdvisory, itemView.getContext(), patientContext)));
            }
        }

        // With neither action, the second button and its label are hidden; a second button in use
        // keeps its label visible.
        if (!healthAdvisoryHasAction) {
            hideView(secondActionButton);
            hideView(this.secondActionLabel);
        }

        // The first slot is only used by mark complete after scheduling took the second, so in
        // every other case it is hidden here.
        if (!isFirstActionShown) {
            hideView(firstActionButton);
            hideView(this.firstActionLabel);
        }
    }

    private void bindMedicationBucket(MedicationBucket bucket) {
        setBackgroundHighlight(false);

        // Watermark tint: light without a status, dark when all medications are done, green when
        // some remain.
        int watermarkColor = R.color.wp_todo_watermark_lighttintcolor;
        if (bucket.hasStatus()) {
            // Dark tint when all medications are done, green tint otherwise.
            if (bucket.isAllDone()) {
                watermarkColor = R.color.wp_todo_watermark_darktintcolor;
            } else {
                watermarkColor = R.color.wp_todo_watermark_greentintcolor;
            }
        }
        setWatermarkImage(watermarkColor, TaskInstance.getWatermarkResource(Task.TaskType.MAR));

        mainTextView.setText(ToDoUtils.getItemTitle(bucket, itemView.getContext(), patientContext));
        // The bucket's notification group name becomes the second line, and its icon goes into
        // secondTextImage because smallUp is false.
        bindSecondText(ToDoUtils.getNotificationGroupName(bucket.getNotificationGroup(), itemView.getContext()), false, false, false);
        bindTimeIcon(bucket.getNotificationGroup(), false);
        bindThirdText(bucket.getBucketStatus(itemView.getContext()), false, false);

        if (bucket.hasStatus()) {
            // The CELL_MEDS_BUCKET constructor only finds the container, so the status views are
            // looked up here, once per bind that has a status.
            statusImage = itemView.findViewById(R.id.statusImage);
            statusTextView = itemView.findViewById(R.id.statusText);
            updateStatus(bucket.getStatusImage(), R.color.wp_Clear, bucket.getMarLabel(itemView.getContext()), TaskInstance.getCompletedTextColor(bucket.getStatus()),
                    TaskInstance.getCompletedTaskColor(bucket.getStatus()), false);
        }

        // Called unconditionally, so a bucket needs a cell type that found statusViewContainer.
        statusContainer.setVisibility(bucket.hasStatus() ? View.VISIBLE : View.GONE);

    }

    private void bindMedicationStatus(MedicationGroup medicationGroup) {
        setBackgroundHighlight(false);

        // Same watermark rule as for buckets, applied to the group's own status.
        int watermarkColor = R.color.wp_todo_watermark_lighttintcolor;
        if (medicationGroup.hasStatus()) {
            // Dark tint when all medications are done, green tint otherwise.
            if (medicationGroup.isAllDone()) {
                watermarkColor = R.color.wp_todo_watermark_darktintcolor;
            } else {
                watermarkColor = R.color.wp_todo_watermark_greentintcolor;
            }
        }
        setWatermarkImage(watermarkColor, TaskInstance.getWatermarkResource(Task.TaskType.MAR));

        mainTextView.setText(ToDoUtils.getItemTitle(medicationGroup, itemView.getContext(), patientContext));
        // The group's shared name fills the second line, as the secondary name does for a single
        // medication.
        String medicationDescription = medicationGroup.getSharedName(itemView.getContext());

        String dateText = null;
        NotificationGroup timeIconGroup = null;

        // Unlike bindMedication, an unknown time also suppresses the date and the icon.
        if (!medicationGroup.shouldHideTime() && !medicationGroup.isTimeUnknown()) {
            if (medicationGroup.getNotificationGroup() != null && medicationGroup.getNotificationGroup().getTimeSlotId() != 0) {
                dateText = ToDoUtils.getNotificationGroupName(medicationGroup.getNotificationGroup(), itemView.getContext());
            } else {
                dateText = DateUtil.getDateString(medicationGroup.getDueTime(), DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
            }
            if (medicationGroup.isActionable()) {
                timeIconGroup = medicationGroup.getNotificationGroup();
            }
        }

        bindTimeIcon(timeIconGroup, true);
        bindSecondText(medicationDescription, false, false, false);
        secondTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_text_tertiary));
        bindThirdText(dateText, false, true);
        bindFourthText(medicationGroup.getInstructions(itemView.getContext()));

        if (medicationGroup.hasStatus()) {
            // Looked up here because the cell type used for groups may not have found the status
            // views in the constructor.
            statusImage = itemView.findViewById(R.id.statusImage);
            statusTextView = itemView.findViewById(R.id.statusText);
            updateStatus(medicationGroup.getStatusImage(), R.color.wp_Clear,
                    medicationGroup.getMarLabel(itemView.getContext()),
                    TaskInstance.getCompletedTextColor(medicationGroup.getStatus()),
                    TaskInstance.getCompletedTaskColor(medicationGroup.getStatus()), false);
            statusContainer.setVisibility(View.VISIBLE);
        }

        // A throwaway TaskInstance carries actionability, id, task and status, so the shared
        // button and status helpers can be reused for the group.
        TaskInstance taskInstance = new TaskInstance();
        taskInstance.setActionable(medicationGroup.isActionable());
        taskInstance.setIdentifier(medicationGroup.getIdentifier());
        taskInstance.setTask(medicationGroup.getTask());
        taskInstance.setStatus(medicationGroup.getStatus());

        updateActionButtons(taskInstance, ToDoUtils.canViewTaskInstance(taskInstance.getTask(), patientContext));
        // This runs after the group-specific updateStatus above, so whatever it sets or hides
        // replaces that earlier result.
        updateStatusIcon(taskInstance);
        // Greys all four lines, but unlike bindMedication it sets no not-actionable spoken prefix.
        if (!medicationGroup.isActionable()) {
            mainTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            secondTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            thirdTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            fourthTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
        }

    }

    private void bindTaskInstance(TaskInstance taskInstance) {
        // Clears any leftover background before updateStatusIcon may apply a status colour below.
        setBackgroundHighlight(false);
        // MAR tasks use the medication layout of lines; everything else uses the generic title,
        // date and subtitle.
        if (taskInstance.getTaskType() == Task.TaskType.MAR) {
            bindMedication(taskInstance);
        } else {
            bindTaskText(taskInstance);
            // The flowsheet value is shown only when the task reports progress, and
            // bindFlowsheetRow also needs the progress views.
            if (taskInstance.getTaskType() == Task.TaskType.FLOWSHEET && taskInstance.getTask().hasFlowsheetProgress()) {
                bindFlowsheetRow(taskInstance);
            }
        }
        // Buttons are styled before the status so both reflect the same access and status values.
        updateActionButtons(taskInstance, ToDoUtils.canViewTaskInstance(taskInstance.getTask(), patientContext));
        updateStatusIcon(taskInstance);
        // Watermark tint example: no status gives light, a completed status gives dark, any other
        // status gives green. The image itself depends on the task type.
        setWatermarkImage(taskInstance.hasStatus()
                        ? taskInstance.isCompleted() ? R.color.wp_todo_watermark_darktintcolor : R.color.wp_todo_watermark_greentintcolor
                        : R.color.wp_todo_watermark_lighttintcolor,
                TaskInstance.getWatermarkResource(taskInstance.getTaskType()));
    }

    /**
     * Blank text, including null or whitespace, hides the line instead of showing it empty.
     */
    private void bindFourthText(CharSequence text) {
        if (!StringUtils.isNullOrWhiteSpace(text)) {
            fourthTextView.setText(text);
            fourthTextView.setVisibility(View.VISIBLE);
        } else {
            fourthTextView.setVisibility(View.GONE);
        }
    }

    private void bindSecondText(CharSequence text, boolean showHealthAdvisoryBanner, boolean isHealthAdvisory, boolean showAppointmentBanner) {
        if (StringUtils.isNullOrWhiteSpace(text)) {
            secondTextView.setVisibility(View.GONE);
        } else {
            secondTextView.setText(text);
            secondTextView.setVisibility(View.VISIBLE);
            // setPadding takes pixels, so this padding does not scale with screen density.
            secondTextView.setPadding(0, 5, 20, 5);
            secondTextView.setGravity(Gravity.CENTER);
            // The appointment banner takes precedence and only changes the colour. The advisory
            // banner adds the overdue colour and, for advisories, a background and a leading icon.
            if (showAppointmentBanner) {
                secondTextView.setTextColor(this.itemView.getContext().getResources().getColor(R.color.wp_general_dark_text_color));
            } else if (showHealthAdvisoryBanner) {
                secondTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_HealthAdvisory_Overdue));
                if (isHealthAdvisory) {
                    secondTextView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.wp_HealthAdvisory_Background));
                    Drawable adjViewBounds = itemView.getContext().getDrawable(R.drawable.wp_icon_todo_healthadvisories);
                    secondTextView.setCompoundDrawablesWithIntrinsicBounds(adjViewBounds, null, null, null);
                } else {
                    // Clears the advisory banner background and icon that an earlier advisory row
                    // may have left on this recycled view.
                    secondTextView.setBackground(null);
                    secondTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                secondTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_general_dark_text_color));
                secondTextView.setBackground(null);
                secondTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * The colour is set even when the line is hidden. The overdue colour wins, then dark for
     * medication, then tertiary.
     */
    private void bindThirdText(CharSequence text, boolean showHealthAdvisoryBanner, boolean isMedication) {
        if (StringUtils.isNullOrWhiteSpace(text)) {
            thirdTextView.setVisibility(View.GONE);
        } else {
            thirdTextView.setText(text);
            thirdTextView.setVisibility(View.VISIBLE);
        }
        thirdTextView.setTextColor(showHealthAdvisoryBanner ? itemView.getContext().getResources().getColor(R.color.wp_HealthAdvisory_Overdue) :
                itemView.getContext().getResources().getColor(isMedication ? R.color.wp_general_dark_text_color : R.color.wp_text_tertiary));
        // Every call hides the fourth line, so callers that need it must call bindFourthText
        // afterwards.
        fourthTextView.setVisibility(View.GONE);
    }

    private void bindTimeIcon(NotificationGroup notificationGroup, boolean smallUp) {
        // smallUp selects the icon beside the third line, otherwise the one beside the second.
        ImageView timeImageView = smallUp ? thirdTextImage : secondTextImage;
        // If the chosen view is missing, the method returns before hiding either icon; bind has
        // already hidden both at reset.
        if (timeImageView == null) {
            return;
        }
        if (secondTextImage != null) {
            secondTextImage.setVisibility(View.GONE);
        }
        if (thirdTextImage != null) {
            thirdTextImage.setVisibility(View.GONE);
        }
        // No group, or time slot 0, leaves both icons hidden.
        if (notificationGroup == null || notificationGroup.getTimeSlotId() == 0) {
            return;
        }

        timeImageView.setVisibility(View.VISIBLE);
        // Each known slot id maps to its own drawable; ANYTIME uses the end-of-day icon.
        if (NotificationGroup.NotificationTimeSlot.MORNING.getId() == notificationGroup.getTimeSlotId()) {
            timeImageView.setImageDrawable(itemView.getContext().getDrawable(R.drawable.wp_icon_time_morning));
        } else if (NotificationGroup.NotificationTimeSlot.MIDDAY.getId() == notificationGroup.getTimeSlotId()) {
            timeImageView.setImageDrawable(itemView.getContext().getDrawable(R.drawable.wp_icon_time_midday));
        } else if (NotificationGroup.NotificationTimeSlot.EVENING.getId() == notificationGroup.getTimeSlotId()) {
            timeImageView.setImageDrawable(itemView.getContext().getDrawable(R.drawable.wp_icon_time_evening));
        } else if (NotificationGroup.NotificationTimeSlot.BEDTIME.getId() == notificationGroup.getTimeSlotId()) {
            timeImageView.setImageDrawable(itemView.getContext().getDrawable(R.drawable.wp_icon_time_bedtime));
        } else if (NotificationGroup.NotificationTimeSlot.ANYTIME.getId() == notificationGroup.getTimeSlotId()) {
            timeImageView.setImageDrawable(itemView.getContext().getDrawable(R.drawable.wp_icon_time_byendofday));
        }
    }

    @Override
    public void bind(Object item, CellPayload payload) {
        // A null item returns before the reset, so the views keep whatever the previous item
        // bound.
        if (item == null) {
            return;
        }

        // Holders are recycled, so state left by the previous item is reset before dispatch: the
        // row click listener, the title description, text colours, the fifth line, the appointment background and both
        // time icons. Each branch below re-adds the row listener only for models that should be
        // clickable.
        rootView.setOnClickListener(null);
        // setOnClickListener makes a view clickable again, so rows wired below become clickable
        // and all others stay unclickable.
        rootView.setClickable(false);
        if (mainTextView != null) {
            mainTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_general_dark_text_color));
            mainTextView.setContentDescription(null);
        }
        if (secondTextView != null) {
            secondTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_general_dark_text_color));
        }
        if (thirdTextView != null) {
            thirdTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_text_tertiary));
        }
        if (fourthTextView != null) {
            fourthTextView.setTextColor(fourthTextDefaultColors);
        }
        if (fifthTextView != null) {
            fifthTextView.setVisibility(View.GONE);
        }
        if (appointmentBackground != null) {
            appointmentBackground.setVisibility(View.GONE);
        }
        if (secondTextImage != null) {
            secondTextImage.setVisibility(View.GONE);
        }
        if (thirdTextImage != null) {
            thirdTextImage.setVisibility(View.GONE);
        }
        // The instanceof chain stops at the first match, so a model that is an instance of several
        // of these types is bound by the earliest branch.
        if (item instanceof Appointment) {
            bindClickListener(rootView);
            bindAppointment((Appointment) item);
        } else if (item instanceof HealthAdvisory) {
            bindClickListener(rootView);
            bindHealthAdvisory((HealthAdvisory) item);
        } else if (item instanceof CompletedSection) {
            // Nothing to bind for completed sections
        } else if (item instanceof TaskInstance) {
            TaskInstance taskInstance = (TaskInstance) item;
            bindTaskInstance(taskInstance);
            // Example: an actionable QUESTIONNAIRE row is clickable, while an actionable GENERIC
            // row is not.
            boolean isActionableTaskType = taskInstance.isActionable() && isActionableTaskType(taskInstance.getTask().getTaskType());
            // Example: an actionable FLOWSHEET row is clickable only when the organization exists
            // and offers patient-entered flowsheets.
            boolean isFlowsheetTaskAndEntryEnabled =
                    taskInstance.getTask().getTaskType() == Task.TaskType.FLOWSHEET && taskInstance.isActionable() &&
                            patientContext.getOrganization() != null &&
                            patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_ENTERED_FLOWSHEETS);

            if (isActionableTaskType || isFlowsheetTaskAndEntryEnabled) {
                bindClickListener(rootView);
            }
        } else if(item instanceof ScheduleEntry) {
            this.bindClickListener(this.rootView);
            this.bindFutureTask((ScheduleEntry)item);
        } else if(item instanceof HeaderItem) {
            // Headers and footers are never wired for clicks.
            this.bindHeader((HeaderItem)item);
        } else if(item instanceof FooterItem) {
            this.bindFooter((FooterItem)item);
        } else if (item instanceof MedicationBucket) {
            this.bindClickListener(this.rootView);
            this.bindMedicationBucket((MedicationBucket) item);
        } else if (item instanceof MedicationGroup) {
            // Medication groups get no row click listener; only their buttons, wired in the
            // constructor, respond.
            this.bindMedicationStatus((MedicationGroup) item);
        }
    }

    /**
     * A resId of 0 clears the image, and color is then ignored. A non-zero resId needs a valid
     * color resource for the tint. Nothing happens when the layout has no watermark view.
     */
    private void setWatermarkImage(int color, int resId) {
        if (watermarkImageView != null) {
            if (resId == 0) {
                watermarkImageView.setImageDrawable(null);
            } else {
                Drawable drawable = itemView.getContext().getDrawable(resId);
                drawable = ToDoUtils.DrawableTintUtils.tintDrawable(drawable,
                        itemView.getContext().getResources().getColor(color));
                watermarkImageView.setImageDrawable(drawable);
            }
        }
    }
}
