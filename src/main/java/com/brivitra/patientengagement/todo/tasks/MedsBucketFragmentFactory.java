/*
 * Builds a TaskListFragment for one medication bucket: the bucket's dose instances, filtered by
 * due state, followed by all its other items, wrapped in one CellPayload.
 */
package com.brivitra.patientengagement.todo.tasks;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.todo.models.CellPayload;
import com.brivitra.patientengagement.todo.models.Matchable;
import com.brivitra.patientengagement.todo.models.MedicationBucket;
import com.brivitra.patientengagement.todo.models.TaskInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the screen of one medication reminder group: a to-do list of its doses.
 */
public final class MedsBucketFragmentFactory {

    private MedsBucketFragmentFactory() {
    }

    public static Fragment create(PatientContext patientContext, MedicationBucket bucket, boolean showOverdue) {
        List<Matchable> items = new ArrayList<>();
        for (TaskInstance instance : bucket.getInstances()) {
            // Past-due doses are kept only when showOverdue is true; the bucket's own order is
            // kept.
            if (showOverdue || !instance.isPastDue()) {
                items.add(instance);
            }
        }
        // The bucket's other items are added unfiltered after the doses.
        items.addAll(bucket.getItems());
        return TaskListFragment.newInstance(patientContext, new CellPayload(items));
    }
}
