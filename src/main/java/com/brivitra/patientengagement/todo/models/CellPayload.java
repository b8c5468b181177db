package com.brivitra.patientengagement.todo.models;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.todo.models.service.GetToDoServiceResponse;
import com.brivitra.patientengagement.todo.tasks.FooterItem;
import com.brivitra.patientengagement.todo.tasks.HeaderItem;
import com.brivitra.patientengagement.todo.tasks.ItemPositionFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The to-do list's items and the rows shown for a filter. The five filter flags are: showAll (done
 * items stay listed), showToday, showOverdue (open items due before today), showPast (done items
 * before today) and showFuture (items after today). Rows are grouped by day under a header; a day
 * whose items are all done ends with the day-complete row, and the list with a footer.
 */
public class CellPayload {

    /** One item of the list with the day it falls on. */
    public static class ListItemHolder {
        private final Matchable item;
        private boolean hidden;

        public ListItemHolder(Matchable item) {
            this.item = item;
        }

        public Matchable getItem() {
            return item;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public Date getDate() {
            return dateOf(item);
        }
    }

    private final List<ListItemHolder> listItems = new ArrayList<>();
    private List<Matchable> rows;
    private int rowsKey = -1;
    private int taskCount;

    public CellPayload() {
    }

    /** A list of the given items only, e.g. the medications of one reminder group. */
    public CellPayload(List<? extends Matchable> items) {
        for (Matchable item : items) {
            listItems.add(new ListItemHolder(item));
        }
    }

    /**
     * Builds the list from the to-do service's answer: every task instance (tied to its task and
     * patient), health reminder and appointment.
     */
    public CellPayload(GetToDoServiceResponse response, PatientContext patientContext) {
        for (Object o : response.getTasks()) {
            Task task = (Task) o;
            taskCount++;
            for (Object i : task.getTaskInstances()) {
                TaskInstance instance = (TaskInstance) i;
                instance.setTask(task.getDetails());
                instance.setPatientContext(patientContext);
                instance.setTimeZoneSetting(response.getTimeZoneSetting());
                listItems.add(new ListItemHolder(instance));
            }
        }
        for (Object o : response.getHealthAdvisories()) {
            listItems.add(new ListItemHolder((HealthAdvisory) o));
        }
        for (Object o : response.getAppointments()) {
            listItems.add(new ListItemHolder((Appointment) o));
        }
    }

    public List<ListItemHolder> getListItems() {
        return listItems;
    }

    static Date dateOf(Object item) {
        if (item instanceof TaskInstance) {
            return ((TaskInstance) item).getLocalDueDate();
        } else if (item instanceof TaskGroup) {
            return ((TaskGroup) item).getAdjustedDate();
        } else if (item instanceof HealthAdvisory) {
            return ((HealthAdvisory) item).getEffectiveDueDate();
        } else if (item instanceof Appointment) {
            return ((Appointment) item).getStartTime();
        } else if (item instanceof ScheduleEntry) {
            return ((ScheduleEntry) item).getDate();
        }
        return null;
    }

    static boolean isDone(Object item) {
        if (item instanceof TaskInstance) {
            return ((TaskInstance) item).isFinished();
        } else if (item instanceof TaskGroup) {
            return ((TaskGroup) item).isFinished();
        } else if (item instanceof HealthAdvisory) {
            return ((HealthAdvisory) item).getStatus() == HealthAdvisory.HealthAdvisoryStatus.COMPLETED;
        } else if (item instanceof Appointment) {
            return ((Appointment) item).getStatus() == Appointment.AppointmentStatus.COMPLETED;
        }
        return false;
    }

    private static boolean isShown(Matchable item, boolean showAll, boolean showToday, boolean showOverdue, boolean showPast, boolean showFuture) {
        Date date = dateOf(item);
        boolean done = isDone(item);
        if (done && !showAll && !showPast) {
            return false;
        }
        if (date == null) {
            return showToday;
        }
        Date today = DateUtil.getBeginningOfDay(new Date());
        Date day = DateUtil.getBeginningOfDay(date);
        if (day.before(today)) {
            return done ? showPast : showOverdue;
        } else if (day.equals(today)) {
            return showToday;
        }
        return showFuture;
    }

    private List<Matchable> rows(boolean showAll, boolean showToday, boolean showOverdue, boolean showPast, boolean showFuture) {
        int key = (showAll ? 1 : 0) | (showToday ? 2 : 0) | (showOverdue ? 4 : 0) | (showPast ? 8 : 0) | (showFuture ? 16 : 0);
        if (rows != null && key == rowsKey) {
            return rows;
        }
        List<ListItemHolder> shown = new ArrayList<>();
        for (ListItemHolder holder : listItems) {
            if (!holder.isHidden() && isShown(holder.getItem(), showAll, showToday, showOverdue, showPast, showFuture)) {
                shown.add(holder);
            }
        }
        Collections.sort(shown, (a, b) -> {
            Date da = a.getDate(), db = b.getDate();
            if (da == null || db == null) {
                return da == null ? (db == null ? 0 : -1) : 1;
            }
            return da.compareTo(db);
        });
        List<Matchable> built = new ArrayList<>();
        Date currentDay = null;
        boolean dayDone = true;
        for (ListItemHolder holder : shown) {
            Date day = holder.getDate() == null ? null : DateUtil.getBeginningOfDay(holder.getDate());
            if (built.isEmpty() || (day != null && !day.equals(currentDay))) {
                if (!built.isEmpty() && dayDone) {
                    built.add(new ItemPositionFinder());
                }
                currentDay = day;
                dayDone = true;
                built.add(new HeaderItem(day));
            }
            built.add(holder.getItem());
            dayDone &= isDone(holder.getItem());
        }
        if (!built.isEmpty()) {
            if (dayDone) {
                built.add(new ItemPositionFinder());
            }
            built.add(new FooterItem(shown.size()));
        }
        rows = built;
        rowsKey = key;
        return rows;
    }

    public boolean isEmpty() {
        return listItems.isEmpty();
    }

    public Matchable getItem(boolean showAll, boolean showToday, boolean showOverdue, boolean showPast, boolean showFuture, int position) {
        List<Matchable> list = rows(showAll, showToday, showOverdue, showPast, showFuture);
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public int getItemCount(boolean showAll, boolean showToday, boolean showOverdue, boolean showPast, boolean showFuture) {
        return rows(showAll, showToday, showOverdue, showPast, showFuture).size();
    }

    /** The row position of the given entry (or of the day-complete row for an ItemPositionFinder), or -1. */
    public int findPosition(boolean showAll, boolean showToday, boolean showOverdue, boolean showPast, boolean showFuture, Matchable target) {
        List<Matchable> list = rows(showAll, showToday, showOverdue, showPast, showFuture);
        for (int i = 0; i < list.size(); i++) {
            if (target.isSameAs(list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public Date getDateFor(boolean showAll, boolean showToday, boolean showOverdue, boolean showPast, boolean showFuture, Matchable item) {
        Date date = item == null ? null : dateOf(item);
        return date == null ? null : DateUtil.getBeginningOfDay(date);
    }

    /** The position of the header row of the given day, or -1 when the day has no rows. */
    public int findPositionOfDate(boolean showAll, boolean showToday, boolean showOverdue, boolean showPast, boolean showFuture, Date date) {
        if (date == null) {
            return -1;
        }
        return findPosition(showAll, showToday, showOverdue, showPast, showFuture, new HeaderItem(date));
    }

    /**
     * Applies a status to a task instance or a group's instances and marks them pending until the
     * save answers. True when the row leaves the list (a finished item while done items are hidden).
     */
    public boolean setMatchableStatus(Matchable item, boolean showAll, Task.InstanceStatus status) {
        if (item instanceof TaskInstance) {
            ((TaskInstance) item).setStatus(status);
            ((TaskInstance) item).setSelected(true);
        } else if (item instanceof TaskGroup) {
            for (TaskInstance instance : ((TaskGroup) item).getInstances()) {
                instance.setStatus(status);
                instance.setSelected(true);
            }
        } else {
            return false;
        }
        rebuild();
        return !showAll && status != Task.InstanceStatus.INCOMPLETE;
    }

    /** Puts the given instance in place of the listed one that stands for the same entry. */
    public void updateInstance(TaskInstance instance) {
        for (int i = 0; i < listItems.size(); i++) {
            if (instance.isSameAs(listItems.get(i).getItem())) {
                ListItemHolder holder = new ListItemHolder(instance);
                holder.setHidden(listItems.get(i).isHidden());
                listItems.set(i, holder);
            }
        }
        rebuild();
    }

    /**
     * Drops a schedule entry row: its hidden items are listed again. Returns how many rows take its
     * place, or -1 when the entry is not listed.
     */
    public int removeScheduleEntry(ScheduleEntry entry) {
        int index = -1;
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).getItem() == entry) {
                index = i;
            }
        }
        if (index == -1) {
            return -1;
        }
        listItems.remove(index);
        int revealed = 0;
        for (ListItemHolder holder : listItems) {
            if (holder.isHidden() && DateUtil.isSameDay(holder.getDate(), entry.getDate())) {
                holder.setHidden(false);
                revealed++;
            }
        }
        rebuild();
        return revealed;
    }

    public void rebuild() {
        rows = null;
    }

    public boolean hasPendingChanges() {
        for (ListItemHolder holder : listItems) {
            if (holder.getItem() instanceof TaskInstance && ((TaskInstance) holder.getItem()).isSelected()) {
                return true;
            }
        }
        return false;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public int getInstanceCount() {
        int count = 0;
        for (ListItemHolder holder : listItems) {
            if (holder.getItem() instanceof TaskInstance) {
                count++;
            }
        }
        return count;
    }

    public int getListSize() {
        return listItems.size();
    }
}
