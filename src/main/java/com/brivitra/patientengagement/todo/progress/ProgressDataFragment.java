/*
 * Fetches and keeps progress for the week, month and three-month ranges and reports each result to
 * its parent fragment. refresh starts three requests when none are in flight and the cache is
 * either empty or ended incomplete. Each callback stores, under its range, either a response or an
 * empty response plus an error title, then bumps loadCount; the third callback is flagged to the
 * listener as the last. The parent must implement both ProgressListener and TaskCountSource, and
 * reads cached responses, counts and error titles through the public getters.
 */
package com.brivitra.patientengagement.todo.progress;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.ToDoComponentService;
import com.brivitra.patientengagement.todo.models.Task;
import com.brivitra.patientengagement.todo.models.service.GetProgressServiceResponse;
import com.brivitra.patientengagement.todo.progress.ProgressFragment.ProgressRange;
import com.brivitra.patientengagement.todo.utilities.ToDoUtils;

import java.util.Date;
import java.util.Hashtable;

/**
 * Encapsulates getting and retaining progress for all time frames.
 */
public class ProgressDataFragment extends Fragment {

    /**
     * Implemented by the parent; its table maps each Task.TaskType to a due count and is read on
     * every refresh.
     */
    public interface TaskCountSource {
        Hashtable getTaskCounts();
    }


    /**
     * Implemented by the parent; hasLoadedAll is true on the third callback of a batch, whether
     * the earlier callbacks succeeded or failed.
     */
    public interface ProgressListener {
        public void onProgressLoaded(boolean hasLoadedAll, ProgressRange range);

        public void onProgressError(boolean hasLoadedAll, ProgressRange range);
    }

    /**
     * True only after a batch whose three callbacks all succeeded with no error recorded; any
     * error sets it false.
     */
    private boolean dataComplete;
    private TaskCountSource taskCountSource;
    private Hashtable errorTitles;
    private Hashtable responses;
    private Hashtable taskCounts;
    /**
     * loadCount counts the callbacks received and sentCount the requests sent in the current
     * batch; loadCount below sentCount means requests are still outstanding.
     */
    private int loadCount;
    private int sentCount;
    private ProgressListener listener;

    static Hashtable getErrorTitles(ProgressDataFragment instance) {
        return instance.errorTitles;
    }

    static Hashtable getResponses(ProgressDataFragment instance) {
        return instance.responses;
    }

    static boolean isGone(ProgressDataFragment instance) {
        return instance.isFragmentGone();
    }

    static int getLoadCount(ProgressDataFragment instance) { return instance.loadCount; }

    static ProgressListener getListener(ProgressDataFragment instance) { return instance.listener; }

    static void applyDataComplete(ProgressDataFragment instance, boolean complete) { instance.dataComplete = complete; }

    static void applyLoadCount(ProgressDataFragment instance, int count) { instance.loadCount = count; }

    public void setDataComplete(boolean complete) {
        dataComplete = complete;
    }

    public boolean isDataComplete() {
        return dataComplete;
    }

    /**
     * Whether the fragment is being removed, is detached or is no longer added.
     *
     * @return Whether the fragment is currently gone or not.
     */
    private boolean isFragmentGone() {
        return isRemoving() || isDetached() || !isAdded();
    }


    @Override
    public void onAttach(Context activity) {
        // Requires being nested in a parent fragment that implements both interfaces; otherwise
        // attaching throws IllegalArgumentException.
        super.onAttach(activity);

        Fragment parent = getParentFragment();

        if (parent instanceof ProgressListener) {
            listener = (ProgressListener) parent;
        } else {
            throw new IllegalArgumentException(parent.toString() + " must implement " + ProgressListener.class.getName());
        }

        if (parent instanceof TaskCountSource) {
            taskCountSource = (TaskCountSource) parent;
        } else {
            throw new IllegalArgumentException(parent.toString() + " must implement " + TaskCountSource.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so cached responses, error titles and counters
        // survive activity re-creation.
        setRetainInstance(true);
        errorTitles = new Hashtable<ProgressRange, String>();
        responses = new Hashtable<ProgressRange, GetProgressServiceResponse>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorTitles.clear();
        errorTitles = null;
        responses.clear();
        responses = null;
    }

    public int getTaskCount(Task.TaskType taskType) {
        // Unboxes the count, so initTaskCounts must have run through refresh first; that method
        // puts 0 for every type the source left out.
        return (Integer)taskCounts.get(taskType);
    }

    public GetProgressServiceResponse getResponse(ProgressRange timeRange) {
        if(responses.containsKey(timeRange)) {
            return (GetProgressServiceResponse)responses.get(timeRange);
        } else {
            return null;
        }
    }

    private void loadProgress(final ProgressRange timeRange) {
        PatientContext patientContext = this.getPatientContext();

        // A patient with neither assigned-task access nor the right to view patient-created tasks
        // gets no request. sentCount is not raised, so the batch counters stay consistent, and the
        // next refresh tries again while responses are empty.
        if (!ToDoUtils.hasAssignedTasksAccess(patientContext) && !ToDoUtils.canViewPatientCreatedTasks(patientContext)) {
            return;
        }

        sentCount++;
        // Range length in days, for example 6 for LAST_WEEK. It is sent along with today's date,
        // taken from the device clock and formatted in server date format.
        int timeSpan = timeRange.getDaysForProgressRange();

        // Get the current local date
        Date currDate = new Date();
        String localDate = DateUtil.getDateString(currDate, DateUtil.DateFormatStyle.SERVER_DATE);

        ToDoComponentService.getInstance().getProgress(patientContext, timeSpan, localDate)
                .setCompleteListener(new OnWebServiceCompleteListener() {

                    public void handleResponse(GetProgressServiceResponse response) {
                        if (!isGone(ProgressDataFragment.this)) {
                            getResponses(ProgressDataFragment.this).put(timeRange, response);
                            int count = getLoadCount(ProgressDataFragment.this) + 1;
                            applyLoadCount(ProgressDataFragment.this, count);
                            // The third callback of the batch is the last, whatever mix of success
                            // and failure came before. For example, week ok, month failed and
                            // three months ok gives count 3 on the last callback, but an error
                            // title exists, so dataComplete stays false.
                            boolean hasLoadedAll = count == 3;
                            if (hasLoadedAll && getErrorTitles(ProgressDataFragment.this).isEmpty()) {
                                applyDataComplete(ProgressDataFragment.this, true);
                            }

                            ProgressListener listener = getListener(ProgressDataFragment.this);
                            if (listener != null) {
                                listener.onProgressLoaded(hasLoadedAll, timeRange);
                            }
                        }
                    }

                    @Override
                    public void onWebServiceComplete(Object response) {
                        handleResponse((GetProgressServiceResponse) response);
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {

                    @Override
                    public void onWebServiceError(WebServiceFailedException ex) {
                        if (!isGone(ProgressDataFragment.this)) {
                            // An empty response is stored so that getResponse returns an object
                            // rather than null for a failed range. The error title is kept until
                            // consumeErrorTitle takes it.
                            getResponses(ProgressDataFragment.this).put(timeRange, new GetProgressServiceResponse());
                            getErrorTitles(ProgressDataFragment.this).put(timeRange, ProgressDataFragment.this.getString(R.string.wp_todo_progress_error_loading_task_data));
                            applyDataComplete(ProgressDataFragment.this,false);
                            int count = getLoadCount(ProgressDataFragment.this) + 1;
                            applyLoadCount(ProgressDataFragment.this, count);
                            boolean hasLoadedAll = count == 3;
                            ProgressListener listener = getListener(ProgressDataFragment.this);
                            if (listener != null) {
                                listener.onProgressError(hasLoadedAll, timeRange);
                            }
                        }
                    }
                })
                .run();
    }

    private void initTaskCounts() {
        // Adds a 0 entry for each Task.TaskType absent from the source's table, so getTaskCount
        // can unbox for any type.
        taskCounts = this.taskCountSource.getTaskCounts();
        for(Task.TaskType type: Task.TaskType.values()) {
            if(!taskCounts.containsKey(type)) {
                taskCounts.put(type, 0);
            }
        }
    }

    /**
     * Kicks off loading of progress data if necessary for every time frame.
     *
     */
    public void refresh() {

        // && binds tighter than ||, so a new batch starts only when no request is outstanding and
        // either nothing is cached or the last full batch had an error. After three successes
        // (loadCount 3, sentCount 3, dataComplete true) nothing is refetched. With loadCount 1 of
        // sentCount 3 it waits, and after a failed batch it clears everything and refetches.
        if(loadCount >= sentCount && (responses.isEmpty() || !dataComplete && loadCount >= 3)) {
            responses.clear();
            errorTitles.clear();
            loadCount = 0;
            sentCount = 0;
            this.loadProgress(ProgressRange.LAST_WEEK);
            this.loadProgress(ProgressRange.LAST_MONTH);
            this.loadProgress(ProgressRange.LAST_THREE_MONTHS);
        }

        // Counts are re-read from the source on every refresh, even when no request is sent.
        initTaskCounts();
    }

    public static ProgressDataFragment newInstance(PatientContext patientContext) {
        Bundle bundle = new Bundle();
        // Stored under the key that getPatientContext reads back; without arguments that method
        // returns null.
        bundle.putParcelable("ToDo_PatientContext", patientContext);
        ProgressDataFragment progressFragment = new ProgressDataFragment();
        progressFragment.setArguments(bundle);
        return progressFragment;
    }

    protected PatientContext getPatientContext() {
        PatientContext patientContext = null;

        if (this.getArguments() != null && this.getArguments().containsKey("ToDo_PatientContext")) {
            patientContext = this.getArguments().getParcelable("ToDo_PatientContext");
        }

        return patientContext;
    }

    /**
     * Retrieves the error title for the given time frame, if there is one, and
     * possibly consumes it. If there is an error for the given range, it will be
     * removed from the time frame.
     *
     * @param timeRange
     *      A {@link ProgressRange} enumeration value.
     *
     * @return
     *      The error message as a string if there is one for the given time frame.
     *      Otherweise, null will be returned instead.
     */
    public String consumeErrorTitle(ProgressRange timeRange) {
        String errorTitle = null;
        if (errorTitles.containsKey(timeRange)) {
            errorTitle = (String) errorTitles.get(timeRange);
            errorTitles.remove(timeRange);
        }
        return errorTitle;
    }
}
