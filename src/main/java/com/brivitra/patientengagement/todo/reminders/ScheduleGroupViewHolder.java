/*
 * Shows one notification group as a list row: its name, an icon chosen by the group's slot number,
 * its reminder time shifted from the notification time zone into the device time zone, and a
 * description line. The description toggles between a count of distinct reminder titles and those
 * titles joined. Tapping the description toggles it. Tapping the row opens a time picker through
 * the display callbacks, but only with the personalize-time permission and when the time zone is
 * not customizable. A picked time is converted back to seconds after midnight in the notification
 * time zone and passed to the data source, with a loading indicator shown in place of the time
 * until the next bind.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.CellPayload;
import com.brivitra.patientengagement.todo.models.NotificationGroup;
import com.brivitra.patientengagement.todo.models.TimeZoneInfo;
import com.brivitra.patientengagement.todo.shared.TimePickerFragment;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * One holder is reused for different groups; all row state is reset in bind.
 */
public class ScheduleGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TimePickerFragment.TimePickerListener {

    private final TextView nameView, timeView, descriptionView;
    private ProgressBar loadingIcon;
    private ImageView iconView;
    private ManageScheduleDataFragment.ScheduleDataSource listener;
    private ManageScheduleDisplayFragment.DisplayListener callbacks;
    /**
     * Number of distinct reminder titles for the bound group; zero hides the description and
     * disables toggling.
     */
    private int selectedCount;
    private String descriptionText;
    /**
     * True while the joined titles are shown, false while the count is shown.
     */
    private boolean showingDescription;
    /**
     * The last bound group, read by clicks and by the time picker result.
     */
    private NotificationGroup group;
    private PatientContext patientContext;

    public ScheduleGroupViewHolder(View itemView, ManageScheduleDataFragment.ScheduleDataSource listener, ManageScheduleDisplayFragment.DisplayListener callbacks, PatientContext patientContext) {
        super(itemView);
        nameView = itemView.findViewById(R.id.wp_reminder_schedule_bucket_name);
        timeView = itemView.findViewById(R.id.wp_reminder_schedule_bucket_time);
        descriptionView = itemView.findViewById(R.id.wp_reminder_schedule_bucket_description);
        loadingIcon = itemView.findViewById(R.id.wp_reminder_schedule_bucket_loading_icon);
        iconView = itemView.findViewById(R.id.wp_reminder_schedule_bucket_icon);

        //assign clicks to both itemView and descriptionView.
        //clicking on the description toggles between description and selected count.
        itemView.setOnClickListener(this);
        // Both views share this listener; onClick tells them apart by view id.
        descriptionView.setOnClickListener(this);

        this.listener = listener;
        this.callbacks = callbacks;
        selectedCount = 0;
        descriptionText = "";
        showingDescription = false;
        this.patientContext = patientContext;
    }

    private Context getContext() {
        return itemView.getContext();
    }

    public void bind(NotificationGroup group) {
        IPETheme theme = null;
        // The theme stays null when there is no session context or organization, which leads to
        // the black text below.
        if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null) {
            theme = ContextProvider.get().getContext().getOrganization().getTheme();
        }
        nameView.setText(ToDoUtils.getNotificationGroupName(group, getContext()));
        // The date is already shifted into the device zone by getAdjustedDate, so formatting in
        // GMT prints that shifted clock time without a second offset.
        timeView.setText(DateUtil.getDateString(getAdjustedDate(group), DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES, TimeZone.getTimeZone("GMT")));
        if (ToDoUtils.hasPersonalizeTimePermission(patientContext) && theme != null){
            timeView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        } else {
            timeView.setTextColor(getContext().getResources().getColor(R.color.wp_Black));
        }

        this.group = group;

        // Names are collected again on every bind, so a recycled row or changed reminders never
        // keep an earlier group's description.
        if (listener != null) {
            List<CellPayload.ListItemHolder> reminders = listener.getRemindersForBucket(Long.toString(this.group.getNumber()));
            // A set, so reminders with the same title count once; two reminders both titled the
            // same give a count of 1. HashSet has no fixed order, so the joined titles may come
            // out in any order.
            Set<String> names = new HashSet<>();
            for (CellPayload.ListItemHolder reminder: reminders) {
                names.add(ToDoUtils.getHolderItemTitle(reminder, getContext(),patientContext));
            }

            selectedCount = names.size();
            descriptionText = ToDoUtils.CollectionJoiner.join(names, ", ");
        }

        showingDescription = false;
        descriptionView.setText(getDescriptionText());

        // Rows with no reminders show no description line.
        descriptionView.setVisibility(selectedCount == 0 ? View.GONE : View.VISIBLE);

        //loading icon is hidden but keeps its layout space
        loadingIcon.setVisibility(View.INVISIBLE);

        // Undoes the hidden time that onTimePicked leaves while the change is saved.
        timeView.setVisibility(View.VISIBLE);

        //finally, update the icon for the group
        updateIcon();
    }

    private Date getDisplayDate(NotificationGroup group) {
        // A personalized time takes precedence over the default time.
        Date displayDate = group.getPersonalizedTime();
        if (displayDate == null) {
            displayDate = group.getDefaultTime();
        }
        return displayDate;
    }

    private void updateIcon() {
        ImageView imageView = null;
        int resourceId = 0;
        // Only the five known slot numbers set an icon; any other number leaves the image view as
        // it was.
        if (group.getNumber() == NotificationGroup.NotificationTimeSlot.MORNING.getId()) {
            imageView = iconView;
            resourceId = R.drawable.wp_icon_time_morning;
        } else if (group.getNumber() == NotificationGroup.NotificationTimeSlot.MIDDAY.getId()) {
            imageView = iconView;
            resourceId = R.drawable.wp_icon_time_midday;
        } else if (group.getNumber() == NotificationGroup.NotificationTimeSlot.EVENING.getId()) {
            imageView = iconView;
            resourceId = R.drawable.wp_icon_time_evening;
        } else if (group.getNumber() == NotificationGroup.NotificationTimeSlot.BEDTIME.getId()) {
            imageView = iconView;
            resourceId = R.drawable.wp_icon_time_bedtime;
        } else if (group.getNumber() == NotificationGroup.NotificationTimeSlot.ANYTIME.getId()) {
            imageView = iconView;
            resourceId = R.drawable.wp_icon_time_byendofday;
        }

        if (imageView != null) {
            imageView.setImageResource(resourceId);
        }
    }

    private String getDescriptionText() {
        if (showingDescription) {
            return descriptionText;
        }
        // selectedCount both chooses the plural form and fills the format argument.
        return String.format(getContext().getResources().getQuantityString(R.plurals.wp_todo_personalize_schedule_bucket_description, selectedCount), String.valueOf(selectedCount));
    }

    private void toggleDescription() {
        showingDescription = !showingDescription;
        descriptionView.setText(getDescriptionText());
        // Screen readers speak the new text, since it changes in place without focus moving.
        descriptionView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        descriptionView.announceForAccessibility(descriptionView.getText());
    }

    /**
     * Returns the group's date shifted from the notification time zone to the device's default time zone.
     */
    private Date getAdjustedDate(NotificationGroup group) {
        Date date = getDisplayDate(group);
        // Needs the listener. Example: notification zone at UTC-5 and device at UTC-8 turn 09:00
        // into 09:00 - 8h + 5h = 06:00.
        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(listener.getTimeZoneSetting().getNotificationTimeZoneTitle());
        TimeZoneInfo defaultTimeZoneInfo = new TimeZoneInfo(TimeZone.getDefault().getID());
        long adjustedTime = date.getTime() + defaultTimeZoneInfo.getOffsetMillis() - timeZoneInfo.getOffsetMillis();
        return new Date(adjustedTime);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == descriptionView.getId() && selectedCount > 0) {
            //clicking on the description toggles between description and selected count.
            toggleDescription();
        } else if (ToDoUtils.hasPersonalizeTimePermission(patientContext) && !listener.isTimeZoneCustomizable()) {
            //get the group date... only pop up the timepicker if it has permission and the time zone is not customizable
            Calendar cal = Calendar.getInstance();
            Date date = getAdjustedDate(group);
            // Reads hour and minute in GMT, matching how bind formats the time, so the picker
            // starts at the time shown.
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));
            cal.setTime(date);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            if (callbacks != null) {
                callbacks.showTimePicker(hour, minute, this);
            }
        }
    }

    @Override
    public boolean onTimePicked(TimePickerFragment fragment, int hour, int minute) {
        boolean accepted = false;
        // A negative hour or minute is rejected and returns false without any change.
        if (hour >= 0 && minute >= 0) {
            TimeZoneInfo timezone = new TimeZoneInfo(listener.getTimeZoneSetting().getNotificationTimeZoneTitle());
            // Reverses getAdjustedDate. With the device at UTC-8 and notification at UTC-5,
            // picking 06:00 gives 21600 - (-28800000 + 18000000)/1000 = 32400, which is 09:00.
            int seconds = hour * 3600 + minute * 60 - (ToDoUtils.getDefaultTimeZoneInfo().getOffsetMillis() - timezone.getOffsetMillis())/1000;
            // Brings the result back into 0 to 86399. Example: device at UTC+2 and notification at
            // UTC give 01:00 as 3600 - 7200 = -3600, then 82800, which is 23:00.
            if (seconds < 0) {
                seconds += SECONDS_PER_DAY;
            }

            if (seconds >= SECONDS_PER_DAY) {
                seconds -= SECONDS_PER_DAY;
            }
            //call the handler as though it was from the data fragment itself.
            loadingIcon.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.INVISIBLE);
            if (listener != null) {
                // The group number goes as a decimal string, the same key format used for the
                // reminder map.
                listener.onGroupTimeChanged(Long.toString(group.getNumber()), seconds);
            }
            accepted = true;
        }

        return accepted;
    }

    @Override
    public void onTimePickerDismissed(boolean b) {

    }

    /**
     * One day in seconds; an instance field, though its value never changes.
     */
    private final int SECONDS_PER_DAY = 86400;
}
