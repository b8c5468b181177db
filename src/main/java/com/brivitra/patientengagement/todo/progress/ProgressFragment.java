/*
 * Shows the Progress tab: a RecyclerView fed by ProgressAdapter, with a header whose segmented
 * control picks the week, month or three-month range. All data comes from the parent fragment
 * through ProgressHost. This fragment pushes the cached response for the selected range into the
 * adapter on view creation, on resume, on every segment change, and when onProgressDataLoaded or
 * onProgressLoadFailed is called. It also acts as the adapter's TaskCountProvider and, through
 * that, as the header's segment handler.
 */
package com.brivitra.patientengagement.todo.progress;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.GifView;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.Task;
import com.brivitra.patientengagement.todo.models.service.GetProgressServiceResponse;
import com.brivitra.patientengagement.todo.shared.SegmentedControl;
import com.brivitra.patientengagement.todo.utilities.ColorUtil;

/** Fragment representing the "Progress" tab. */
public class ProgressFragment extends Fragment
        implements SegmentedControl.SegmentHandler, ProgressAdapter.TaskCountProvider {
    private ProgressAdapter progressAdapter;
    private ProgressHost host;
    /**
     * The range on screen; set by newInstance or onSegmentSelected, and defaulted to LAST_WEEK in
     * onCreateView when still null.
     */
    private ProgressRange selectedRange;
    private GifView headerAnimation;
    /**
     * Gates only the toasts from load results; errors found on a segment change are always shown.
     */
    private boolean showErrorToasts = false;

    public void setShowErrorToasts(boolean show) {
        showErrorToasts = show;
    }

    /**
     * A result for a range other than the selected one changes nothing on screen apart from the
     * last-result check. For the selected range, an empty or missing progress list puts the
     * placeholder rows back and returns early.
     */
    public void onProgressDataLoaded(boolean isLastResult, ProgressRange requestedRange) {
        if (selectedRange == requestedRange) {
            GetProgressServiceResponse progressResponse = host.getProgressResponse(requestedRange);
            if (progressResponse.getTaskTypeProgressList() == null || progressResponse.getTaskTypeProgressList().isEmpty()) {
                progressAdapter.resetItems();
                if (showErrorToasts) {
                    ToastUtil.makeErrorText(getContext(), getString(R.string.wp_todo_progress_no_task_data_found), 3).show();
                }
                return;
            } else {
                progressAdapter.updateFromResponse(progressResponse);
            }
        }
        // After the last of the three results, the header's segmented control is enabled.
        if (isLastResult) {
            progressAdapter.setHeaderLoading(true);
        }
    }

    public void onProgressLoadFailed(boolean isLastResult, ProgressRange requestedRange) {
        if (requestedRange == selectedRange) {
            // A failed load for the selected range falls back to placeholder rows.
            progressAdapter.resetItems();
            if (showErrorToasts) {
                ToastUtil.makeErrorText(getContext(), getString(R.string.wp_todo_progress_error_loading_task_data), 3).show();
            }
        }
        if (isLastResult) {
            progressAdapter.setHeaderLoading(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // Requires a parent fragment implementing ProgressHost; otherwise attaching throws
        // IllegalArgumentException.
        if (parent instanceof ProgressHost) {
            this.host = (ProgressHost)parent;
        } else {
            throw new IllegalArgumentException(parent.toString() + " must implement " + ProgressHost.class.getName());
        }
        System.runFinalization();
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_todo_progress_fragment, container, false);
        view.setBackgroundColor(ColorUtil.getBackgroundColor(getContext(), ColorUtil.getThemeResId()));
        // A new adapter is made for each view; it starts from the host's cached response for the
        // range when there is one, otherwise from placeholders.
        progressAdapter = new ProgressAdapter();
        if (selectedRange == null) {
            selectedRange = ProgressRange.LAST_WEEK;
        }
        if (host != null && host.getProgressResponse(selectedRange) != null) {
            progressAdapter.updateFromResponse(host.getProgressResponse(selectedRange));
        } else {
            progressAdapter.resetItems();
        }
        // Set before onViewCreated attaches the adapter, so the header holder created later finds
        // this fragment as its segment handler.
        progressAdapter.setTaskCountProvider(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headerAnimation != null) {
            headerAnimation.release();
        }

        System.runFinalization();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header range is restored only if a header row is already bound, since setHeaderRange
        // needs it.
        if (progressAdapter != null && progressAdapter.hasHeader()) {
            progressAdapter.setHeaderRange(selectedRange);
        }

        // prepareProgressData is called before hasProgressData is checked. When data exists the
        // header control is enabled; otherwise it is disabled.
        host.prepareProgressData();
        if (host.hasProgressData()) {
            GetProgressServiceResponse resp = host.getProgressResponse(selectedRange);
            if (resp != null) {
                progressAdapter.updateFromResponse(resp);
            } else {
                progressAdapter.resetItems();
            }
            progressAdapter.setHeaderLoading(true);
        } else if (progressAdapter != null) {
            progressAdapter.setHeaderLoading(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup header animation
        headerAnimation = (GifView)view.findViewById(R.id.headerProgressBaseAnimation);
        headerAnimation.preloadGifResources(new int[]{ColorUtil.getHeaderAnimationResId(ColorUtil.getThemeResId())});
        headerAnimation.playGifResource(ColorUtil.getHeaderAnimationResId(ColorUtil.getThemeResId()), -1);
        ImageView footerImage = (ImageView) view.findViewById(R.id.footerProgressImage);
        // A footer image is set only when the theme supplies a non-zero resource id.
        if(ColorUtil.getFooterImageResId(ColorUtil.getThemeResId()) != 0) {
            footerImage.setImageDrawable(getContext().getDrawable(ColorUtil.getFooterImageResId(ColorUtil.getThemeResId())));
        }

        RecyclerView progressCellRecycler = (RecyclerView)view.findViewById(R.id.wp_todo_progress_recycler_view);
        progressCellRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Allows up to 10 recycled progress cells in the pool.
        progressCellRecycler.getRecycledViewPool().setMaxRecycledViews(ProgressAdapter.ViewType.TO_DO_PROGRESS_CELL.getValue(), 10);
        progressCellRecycler.setAdapter(progressAdapter);
    }

    @Override
    public int getTaskCount(Task.TaskType taskType) {
        // LINK counts are added to GENERIC, so 2 generic tasks and 1 link task due shows 3 on the
        // general row.
        if (taskType == Task.TaskType.GENERIC) {
            return host.getTaskCount(Task.TaskType.GENERIC) + host.getTaskCount(Task.TaskType.LINK);
        }
        return host.getTaskCount(taskType);
    }

    /** Enum representing different ranges of progress data. */
    public enum ProgressRange {
        /**
         * Each value equals a segment index, so fromInt maps onSegmentSelected's index; an
         * unmatched index gives LAST_WEEK, not UNKNOWN.
         */
        UNKNOWN(-1),
        LAST_WEEK(0),
        LAST_MONTH(1),
        LAST_THREE_MONTHS(2);

        private final int value;

        private ProgressRange(int value) {
            this.value = value;
        }

        public int getValue() { return value; }

        public static ProgressRange fromInt(int n) {
            for (ProgressRange range : ProgressRange.values()) {
                if (range.getValue() == n) {
                    return range;
                }
            }
            return LAST_WEEK;
        }

        /**
         * The day span sent to the progress service; UNKNOWN gives 0.
         */
        public int getDaysForProgressRange(){
            switch(this){
                case LAST_WEEK:
                    return 6;
                case LAST_MONTH:
                    return 29;
                case LAST_THREE_MONTHS:
                    return 89;
                default:
                    return 0;
            }
        }

        /**
         * Inverse of getDaysForProgressRange: 29 gives LAST_MONTH, 30 gives UNKNOWN, and 0 also
         * gives UNKNOWN through UNKNOWN's own 0.
         */
        public static ProgressRange fromNumDays(int numDays){
            for(ProgressRange range : ProgressRange.values()){
                if(range.getDaysForProgressRange() == numDays){
                    return range;
                }
            }
            return UNKNOWN;
        }

    }

    /** Interface for ProgressFragment's host */
    public interface ProgressHost {
        /**
         * Implemented by the parent fragment, which supplies cached responses, task counts and
         * error messages per range.
         */
        boolean hasProgressData();
        GetProgressServiceResponse getProgressResponse(ProgressRange range);
        int getTaskCount(Task.TaskType taskType);
        void prepareProgressData();
        String getErrorMessage(ProgressRange range);
    }

    public static ProgressFragment newInstance(PatientContext patientContext) {
        ProgressFragment fragment = new ProgressFragment();
        // Sets selectedRange directly; this field is not saved in the arguments bundle.
        fragment.selectedRange = ProgressRange.LAST_WEEK;
        Bundle args = new Bundle();
        args.putParcelable("ToDo_PatientContext", patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    //region SegmentedControl.SegmentHandler
    @Override
    public void onSegmentSelected(int segmentIndex) {
        // The segment index becomes the range, and a missing response or list gives placeholder
        // rows. Any error message the host has for that range is toasted whether or not
        // showErrorToasts is set.
        selectedRange = ProgressRange.fromInt(segmentIndex);
        GetProgressServiceResponse resp = host.getProgressResponse(selectedRange);
        if (resp != null && resp.getTaskTypeProgressList() != null) {
            progressAdapter.updateFromResponse(resp);
        } else {
            progressAdapter.resetItems();
        }

        //show error if available for selected range
        String error = host.getErrorMessage(selectedRange);
        if (error != null) {
            ToastUtil.makeErrorText(getContext(), error, 3).show();
        }
    }
    //endregion
}
