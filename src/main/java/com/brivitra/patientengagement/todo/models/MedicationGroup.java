/*
 * Gathers medication task instances shown as one entry, with helpers that derive a shared name,
 * title, due date and instructions from them. Each shared value is taken from the first instance
 * and kept only if every instance matches it; otherwise the method returns null or a fallback.
 * getStatus replaces the inherited rule with a stricter one, which the inherited isFinished and
 * isSkipped then use. Parcelling appends the flagged bit after the inherited fields.
 */
package com.brivitra.patientengagement.todo.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.util.Date;
import java.util.List;

public class MedicationGroup extends TaskGroup {
    private boolean flagged;

    public MedicationGroup() {}

    public String getSharedName(Context context) {
        String sharedName = null;

        List<TaskInstance> instances = getInstances();

        if (instances != null && instances.size() > 0) {
            // Formatting uses the group's patient context, found from the first instance that has
            // one.
            sharedName = formatMedication(instances.get(0).getTask().getMedication(), context);

            // A null first name skips the loop and the method returns null.
            if (sharedName != null) {
                for (TaskInstance i : instances) {
                    Medication medication = i.getTask().getMedication();
                    String groupName = formatMedication(medication, context);
                    // Any instance that formats differently, including to null, leaves the group
                    // with no shared name.
                    if (! sharedName.equals(groupName)) {
                        sharedName = null;
                        break;
                    }
                }
            }
        }

        return sharedName;
    }

    public boolean hasMixedNames() {
        boolean retValue = false;
        List<TaskInstance> instances = getInstances();

        if (instances != null && instances.size() > 0) {
            String firstDescription = instances.get(0).getTask().getDescription();
            for (TaskInstance instance : instances) {
                // A null first description counts as mixed even for a single instance.
                if (firstDescription == null || !firstDescription.equals(instance.getTask().getDescription())) {
                    retValue = true;
                    break;
                }
            }
        }

        return retValue;
    }

    private String formatMedication(Medication medication, Context context) {
        return ToDoUtils.MedicationUtils.getSecondaryMedicationName(medication, context, getPatientContext());
    }

    public MedicationGroup(TaskInstance instance) {
        super(instance);
    }

    public String getInstructions(Context context) {
        List<TaskInstance> instances = getInstances();

        int resId = R.string.wp_todo_medsgroup_instruction;

        if (instances != null && instances.size() > 0) {
            for (TaskInstance instance : instances) {
                // One anticoagulant order anywhere in the group switches the whole group to the
                // anticoagulant instruction text.
                if (instance.getTask().getMedication().isAnticoagOrder()) {
                    resId = R.string.wp_todo_medsgroup_instruction_anticoag;
                    break;
                }
            }
        }

        return context.getString(resId);
    }

    public String getMarLabel(Context context) {
        return TaskInstance.getTaskLabel(context, Task.TaskType.MAR, getStatus());
    }

    public Task.InstanceStatus getStatus() {
        Task.InstanceStatus status = Task.InstanceStatus.INCOMPLETE;

        int completed = countCompleted();
        int skipped = countSkipped();
        int total = countInstances();

        // Unlike TaskGroup.getStatus, a mix is not resolved: 2 completed and 1 skipped out of 3
        // stays INCOMPLETE. An empty group has total 0 equal to completed 0 and reports COMPLETED.
        if (total == completed) {
            status = Task.InstanceStatus.COMPLETED;
        } else if (total == skipped) {
            status = Task.InstanceStatus.SKIPPED;
        }

        return status;
    }

    public String getTitle(Context context) {
        String title = null;
        List<TaskInstance> instances = getInstances();

        if (instances != null && instances.size() > 0) {
            Medication medication = instances.get(0).getTask().getMedication();
            if (hasMixedNames()) {
                // Mixed descriptions give a reminder title built from getMdlName of the first
                // instance's medication.
                title = context.getString(R.string.wp_todo_medsgroup_title_reminder, medication.getMdlName());
            } else {
                title = instances.get(0).getTask().getMedication().getShortName();

                if (title != null) {
                    for (TaskInstance i : instances) {
                        if (!title.equals(i.getTask().getMedication().getShortName())) {
                            title = null;
                            break;
                        }
                    }
                }

                // No shared short name, or a null one on the first instance, falls back to the
                // first medication's getMdlName.
                if (title == null) {
                    title = medication.getMdlName();
                }
            }
        }

        return title;
    }

    public Date getSharedDueDate() {
        Date date = null;

        List<TaskInstance> instances = getInstances();
        if (instances != null && instances.size() > 0) {
            date = instances.get(0).getDueDate();

            if (date != null) {
                for (TaskInstance i : instances) {
                    // Dates are compared with equals, so instances one millisecond apart have no
                    // shared due date.
                    if (!date.equals(i.getDueDate())) {
                        date = null;
                        break;
                    }
                }
            }
        }

        return date;
    }

    public int getMarCount() {
        return TaskInstance.getIconResource(Task.TaskType.MAR, getStatus());
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the inherited fields, matching the read order in the Parcel constructor.
        dest.writeBooleanArray(new boolean[]{flagged});
    }

    public static final Parcelable.Creator<MedicationGroup> CREATOR = new Parcelable.Creator<MedicationGroup>() {
        @Override
        public MedicationGroup createFromParcel(Parcel source) {
            return new MedicationGroup(source);
        }

        @Override
        public MedicationGroup[] newArray(int size) {
            return new MedicationGroup[size];
        }
    };

    public MedicationGroup(Parcel source) {
        super(source);
        boolean[] flagged = new boolean[1];
        source.readBooleanArray(flagged);
        this.flagged = flagged[0];
    }
}
