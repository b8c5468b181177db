/*
 * Declares the to-do component's contract: five access checks on a PatientContext, and fragment
 * factories for the to-do list, the overdue view, reminders, progress, change details and linked
 * task details. It also declares two commands, one that updates a task's status and one that marks
 * a change as viewed. Every factory and the argument builder carry javax.annotation.Nullable, so
 * callers must handle null. Task and change identifiers travel between these methods as plain
 * Strings.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * API for interactions with ToDo component.
 */
public interface IToDoComponentAPI extends IComponentAPI {

    /**
     * Two literals joined with +, which remains a compile-time constant and serves as a prefix for
     * broadcast action names.
     */
    String BROADCAST_NAMESPACE = "com.brivitra.patientengagement.todo" + ".broadcast.";

    ComponentAccessResult hasAccessForToDo(PatientContext patientContext);

    ComponentAccessResult hasAccessForToDoChangesDetail(PatientContext patientContext);

    ComponentAccessResult hasAccessForToDoProgress(PatientContext patientContext);

    ComponentAccessResult hasAccessForToDoManageReminders(PatientContext patientContext);

    ComponentAccessResult hasAccessForToDoLinkTask(PatientContext patientContext);

    @javax.annotation.Nullable
    Fragment getToDoFragment(PatientContext patientContext, Context appContext, boolean isOverdue);

    /**
     * Overloads the boolean form by arity, taking a type String and a request String in place of
     * the isOverdue flag.
     */
    @javax.annotation.Nullable
    Fragment getToDoFragment(PatientContext patientContext, Context appContext, String toDoType, String request);

    @javax.annotation.Nullable
    Fragment getToDoOverdueFragment(PatientContext patientContext, Context appContext);

    @javax.annotation.Nullable
    Fragment getToDoManageRemindersFragment(PatientContext patientContext, Context appContext);

    @javax.annotation.Nullable
    Fragment getToDoProgressFragment(PatientContext patientContext, Context appContext);

    @javax.annotation.Nullable
    MyChartWebViewFragment getToDoChangeDetailsWebViewFragment(PatientContext patientContext, Context appContext, String taskId, String taskChangeId);

    @javax.annotation.Nullable
    Bundle getFragmentArgumentsForChangeDetails(PatientContext patientContext, Context appContext, String taskId, String changeId, boolean isViewed);

    @javax.annotation.Nullable
    MyChartWebViewFragment getLinkTaskDetailWebViewFragment(PatientContext patientContext, Context appContext, String taskGuid, String orgGuid, int taskType);

    /**
     * Returns void, so the caller cannot learn from the return value whether the update succeeded.
     * The same holds for markChangeAsViewed.
     */
    void updateTaskStatus(final PatientContext patientContext, final Context context, final String taskId, final String status, int numberOfViews, final int taskType);

    void markChangeAsViewed(final PatientContext patientContext, final Context context, final String taskGuid, final String notificationId, final boolean isManualChange);
}
