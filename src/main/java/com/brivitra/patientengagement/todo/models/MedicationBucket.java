/*
 * Holds MedicationGroup items on top of the plain task instances it inherits, and folds both into
 * the counts and the status text. Every count adds the inherited per-instance total to a per-item
 * total in which each MedicationGroup counts once, so a bucket with 2 instances and 3 groups
 * reports 5 from countInstances. getBucketStatus turns the completed, skipped and remaining counts
 * into a localized sentence. Parcelling writes the inherited fields first and then the items, and
 * the Parcel constructor reads them back in that order.
 */
package com.brivitra.patientengagement.todo.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.todo.R;

import java.util.ArrayList;
import java.util.List;

public class MedicationBucket extends TaskGroup {

    /**
     * Raw list that holds MedicationGroup objects; the count methods cast it to that type.
     */
    private List items = new ArrayList();

    public MedicationBucket() {}

    public String getMarLabel(Context context) {
        return TaskInstance.getTaskLabel(context, Task.TaskType.MAR, getStatus());
    }

    @Override
    public int countOverdue() {
        int count = super.countOverdue();
        // A group counts here when its overdue flag is set and its own status is not yet finished.
        for (TaskGroup t : (List<TaskGroup>) getItems()) {
            if (t.isOverdue() && !t.isFinished()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int countInstances() {
        return super.countInstances() + getItems().size();
    }

    @Override
    public int countCompleted() {
        int count = super.countCompleted();
        // A group counts as completed only when its MedicationGroup.getStatus is COMPLETED, so a
        // group mixing taken and skipped doses adds to neither this count nor countSkipped.
        for (MedicationGroup item : (List<MedicationGroup>) items) {
            switch (item.getStatus()) {
                case COMPLETED:
                    count++;
                    break;
            }
        }
        return count;
    }

    @Override
    public int countIncomplete(boolean overdue) {
        int count = super.countIncomplete(overdue);
        for (TaskGroup t : (List<TaskGroup>) getItems()) {
            // With overdue false every unfinished group counts; with overdue true only the
            // unfinished groups whose overdue flag is set.
            if (!t.isFinished() && (!overdue || t.isOverdue())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int countSkipped() {
        int count = super.countSkipped();
        for (MedicationGroup item : (List<MedicationGroup>) items) {
            switch (item.getStatus()) {
                case SKIPPED:
                    count++;
                    break;
            }
        }
        return count;
    }

    public void addItem(MedicationGroup item) {
        items.add(item);
    }

    public void copyFrom(MedicationBucket bucket) {
        // Shares the other bucket's lists rather than copying them, so later additions to either
        // show in both.
        this.instances = bucket.instances;
        this.items = bucket.items;
    }

    public int getMarCount() {
        return TaskInstance.getIconResource(Task.TaskType.MAR, getStatus());
    }

    public MedicationBucket(TaskInstance instance) {
        super(instance);
        items = new ArrayList();
    }

    public List getItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeTypedList(items);
    }

    public static final Parcelable.Creator<MedicationBucket> CREATOR = new Parcelable.Creator<MedicationBucket>() {
        @Override
        public MedicationBucket createFromParcel(Parcel source) {
            return new MedicationBucket(source);
        }

        @Override
        public MedicationBucket[] newArray(int size) {
            return new MedicationBucket[size];
        }
    };

    public MedicationBucket(Parcel source) {
        super(source);

        items = new ArrayList();
        source.readTypedList(items, MedicationGroup.CREATOR);
    }

    public String getBucketStatus(Context context) {
        int completed = countCompleted();
        int skipped = countSkipped();
        // Example: 5 instances with 2 completed and 1 skipped leave 2 remaining, which takes the
        // final three-number branch.
        int remaining  = countInstances() - (completed + skipped);

        String status;
        // An empty bucket also lands here, since 0 remaining equals 0 instances, and reports 0
        // remaining.
        if (remaining == countInstances()) {
            status = context.getString(R.string.wp_todo_medscoach_bucket_status_all_med_remains, Integer.toString(remaining));
        } else if (remaining == 0) {
            int id = R.string.wp_todo_medscoach_bucket_status_no_med_taken;
            // Reached when every instance was skipped.
            if (completed == 0) {
                id = R.string.wp_todo_medscoach_bucket_status_no_med_taken;
            } else if (skipped == 0) {
                id = R.string.wp_todo_medscoach_bucket_status_all_med_taken;
            } else {
                return context.getString(R.string.wp_todo_medscoach_bucket_status_all_meds_taken_and_nottaken, Integer.toString(completed), Integer.toString(skipped));
            }
            status = context.getString(id);
        } else {
            if (completed == 0) {
                status = context.getString(R.string.wp_todo_medscoach_bucket_status_all_meds_nottaken_and_remaining, Integer.toString(skipped), Integer.toString(remaining));
            } else if (skipped == 0) {
                status = context.getString(R.string.wp_todo_medscoach_bucket_status_all_meds_taken_and_remaining, Integer.toString(completed), Integer.toString(remaining));
            } else {
                status = context.getString(R.string.wp_todo_medscoach_bucket_status_all_meds_taken_nottaken_and_remaining, Integer.toString(completed), Integer.toString(skipped), Integer.toString(remaining));
            }
        }
        return status;
    }

}
