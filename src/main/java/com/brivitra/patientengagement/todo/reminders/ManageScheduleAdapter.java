/*
 * Drives a RecyclerView whose rows are, in order, one header at position 0, one row per
 * notification group from the data source at positions 1..n, and one trailing time zone row when
 * the organization enables time zone customization. A group row at position p shows group p-1, and
 * any position past n is the time zone row. Until setListener is called the list reports no rows.
 * Row holders receive the listener, callbacks and patient context when they are created, so both
 * setters must run before the first views are made. Partial rebinds carry Payload objects and only
 * change the time zone row.
 */
package com.brivitra.patientengagement.todo.reminders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.NotificationGroup;
import com.brivitra.patientengagement.todo.models.TimeZoneSetting;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.util.ArrayList;
import java.util.List;

public class ManageScheduleAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the groups and the time zone setting; every row position is computed from its group
     * list on each call.
     */
    private ManageScheduleDataFragment.ScheduleDataSource listener;
    private ManageScheduleDisplayFragment.DisplayListener callbacks;
    private PatientContext patientContext;
    /**
     * Read once in the constructor, so the time zone row appears or not for the whole life of this
     * adapter.
     */
    private boolean isTimeZoneCustomizable;
    private Fragment fragment;
    /**
     * Passed to TimeZoneViewHolder.bind on every full bind; nothing in this class sets it, so the
     * owner must set it before notifying.
     */
    public boolean settingChanged;

    /**
     * The int values are what getItemViewType returns and what onCreateViewHolder compares against
     * to choose a layout.
     */
    private enum ItemType {
        Header(1),
        ScheduleList(2),
        TimeZoneSection(3);

        private int value;
        private ItemType(int value) {
            this.value = value;
        }

        static int getValue(ItemType type) {
            return type.value;
        }
    }


    /**
     * Kinds of partial update sent to the time zone row through notifyItemChanged payloads.
     */
    public enum PayloadType {
        AlertWhenTimeZoneDifferDidChange,
        NotificationTimeZoneIsChanging,
        NotificationTimeZoneDidChange
    }

    /**
     * Inner, non-static class, so instances are made through createPayload on an adapter.
     */
    public class Payload {
        private PayloadType type;
        private Object value;

        public Payload(PayloadType type, Object value) {
            this.type = type;
            this.value = value;
        }

        public PayloadType getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }
    }


    public ManageScheduleAdapter(PatientContext patientContext, Fragment fragment) {
        this.patientContext = patientContext;
        this.fragment = fragment;
        this.isTimeZoneCustomizable = patientContext.getOrganization().isFeatureAvailable(SupportedFeature.MYC3_TIMEZONE_CUSTOMIZATION);
    }

    public  void setListener(ManageScheduleDataFragment.ScheduleDataSource listener) {
        this.listener = listener;

    }

    public void setCallbacks(ManageScheduleDisplayFragment.DisplayListener callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Returns the adapter positions of the group rows, 1 through n; with 3 groups it gives [1, 2,
     * 3]. Needs the listener to be set.
     */
    public List<Integer> buildHourIndexes() {
        List<Integer> result = new ArrayList<>();
        int size = listener.getScheduleGroups().size();
        for (int i = 0; i < size; i++) {
            result.add(i + 1);
        }
        return result;
    }

    @Override
    public int getItemCount() {
        // Header plus groups, plus one for the time zone row: 4 groups give 5, or 6 when
        // customizable.
        int count = listener != null ? listener.getScheduleGroups().size() + 1 : 0;
        return isTimeZoneCustomizable && listener != null ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 groups: 0 is Header, 1 to 4 are ScheduleList, 5 is TimeZoneSection. Only reached
        // when getItemCount is above zero, so the listener is set.
        return ItemType.getValue(position == 0 ? ItemType.Header : (position > listener.getScheduleGroups().size() ? ItemType.TimeZoneSection : ItemType.ScheduleList));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            if (position == 0) {
                bindHelpText(holder);
            } else if (position > listener.getScheduleGroups().size()) {
                TimeZoneSetting setting = listener.getTimeZoneSetting();
                ((TimeZoneViewHolder)holder).bind(setting, settingChanged);
            } else {
                // Minus one because the header takes position 0.
                NotificationGroup group = listener.getScheduleGroups().get(position - 1);
                ((ScheduleGroupViewHolder)holder).bind(group);
            }

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List payload) {
        // An empty payload list means a full rebind.
        if (payload.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Payloads for the header or a group row are dropped without rebinding. Each element
            // is cast to Payload; the value is a Boolean for the alert change, a String for the
            // new time zone, and is not read for the in-progress type.
            if (position > listener.getScheduleGroups().size()) {
                for (Object obj : payload) {
                    Payload p = (Payload) obj;
                    if (p.getType() == PayloadType.AlertWhenTimeZoneDifferDidChange) {
                        ((TimeZoneViewHolder) holder).updateAlertSetting((boolean) p.getValue());
                    } else if (p.getType() == PayloadType.NotificationTimeZoneDidChange) {
                        ((TimeZoneViewHolder)holder).updateTimeZone((String)p.getValue());
                    } else if (p.getType() == PayloadType.NotificationTimeZoneIsChanging) {
                        ((TimeZoneViewHolder) holder).showTimeZoneLoading();
                    }
                }
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Stays null for a view type not listed in ItemType.
        RecyclerView.ViewHolder viewHolder = null;
      
        if (type == ItemType.getValue(ItemType.Header)) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wp_cpn_manage_reminders_header_fragment, viewGroup, false);
            viewHolder = new HeaderViewHolder(view);
        } else if (type == ItemType.getValue(ItemType.ScheduleList)) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wp_cpn_manage_reminders_group_cell, viewGroup, false);
            viewHolder = new ScheduleGroupViewHolder(view, listener, callbacks, patientContext);
        } else if (type == ItemType.getValue(ItemType.TimeZoneSection)) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wp_cpn_time_zone_settings_fragment, viewGroup, false);
            viewHolder = new TimeZoneViewHolder(view, this.listener, callbacks, patientContext);
        }

        return viewHolder;
    }


    /**
     * With the personalize-time permission, a proxy sees the text formatted with the patient's
     * nickname and others see the plain text; without it the on/off text is shown. Needs the
     * fragment to be attached, since it reads strings from its context.
     */
    private void bindHelpText(RecyclerView.ViewHolder holder) {
        String helpText;
        if (ToDoUtils.hasPersonalizeTimePermission(patientContext)) {
            helpText = patientContext.isPatientProxy() ? String.format(fragment.getContext().getString(R.string.wp_todo_personalize_schedule_helptext_patient), patientContext.getPatient().getNickname()) : fragment.getContext().getString(R.string.wp_todo_personalize_schedule_helptext);
        } else {
            helpText = fragment.getContext().getString(R.string.wp_todo_personalize_onoff_no_security);
        }

        ((HeaderViewHolder)holder).setHelpText(helpText);
    }

    public Payload createPayload(PayloadType type, Object value) {
        return new Payload(type, value);
    }

    /**
     * Gives the time zone row when that row exists, otherwise the last group; -1 when no listener
     * is set.
     */
    public int getLastPosition() {
        return this.getItemCount() - 1;
    }

    public int indexOfGroup(String groupNumber) {
        if (listener != null) {
            // A non-numeric groupNumber throws NumberFormatException.
            long number = Long.valueOf(groupNumber);
            List<NotificationGroup> groups = listener.getScheduleGroups();
            for (int i = 0; i< groups.size();i++) {
                NotificationGroup group = groups.get(i);
                if (group.getNumber() == number) {
                    // Returns the adapter position, not the list index: for groups numbered [1, 2,
                    // 4], "4" gives 3; no match gives -1.
                    return i + 1;
                }
            }
        }
        return  -1;
    }


}
