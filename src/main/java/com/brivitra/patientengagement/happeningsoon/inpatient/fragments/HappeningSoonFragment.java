/*
 * Shows a hospital stay's events as a list. onViewCreated reads the encounter from the arguments
 * and requests its events. showEvents fills a RecyclerView, or shows a message when the list is
 * empty. showMessage hides the loading view and shows the error label; it is used for a missing
 * encounter, a failed request and an empty schedule. A tap on a user-added event asks the host to
 * drill down into UserEventDetailsFragment, and onResume sets the host's title again each time the
 * fragment comes back to the front.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.happeningsoon.EventDetailsApi;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientEvent;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientEventType;

import java.util.List;

/**
 * The events of a hospital stay, each with its title and time; an event that a user added opens
 * its details. The hosting context must implement IComponentHost.
 */
public class HappeningSoonFragment extends Fragment {
    /**
     * Argument keys shared by newInstance and the reads in onViewCreated and onResume.
     */
    private static final String KEY_ENCOUNTER_CONTEXT = ".happeningSoon.HappeningSoonFragment#EncounterContext";
    private static final String KEY_TITLE = ".happeningSoon.HappeningSoonFragment#Title";

    public static Fragment newInstance(EncounterContext context, String title) {
        HappeningSoonFragment fragment = new HappeningSoonFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, context);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain the timeline_loading, timeline_recycler_view and
        // timeline_error_label views that the methods below look up.
        return inflater.inflate(R.layout.timeline_fragment, container, false);
    }

    @Override
    public void onResume() {
        // The title is set on every resume, so it comes back after returning from the details
        // screen; the context is cast, so a host that does not implement IComponentHost throws.
        super.onResume();
        ((IComponentHost) requireContext()).setComponentTitle(requireArguments().getString(KEY_TITLE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EncounterContext encounterContext = requireArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
        IPEEncounter encounter = encounterContext.getEncounter();
        // Without an encounter there is no stay id to send, so the error message is shown and no
        // request is made.
        if (encounter == null) {
            showMessage(R.string.wp_happening_soon_error_message);
            return;
        }
        // The list's ids come from the encounter; any error from the request only shows the error
        // message.
        EventDetailsApi.getInstance().getEvents(encounterContext, encounter.getIdentifier(), encounter.getUniversalIdentifier())
                .setCompleteListener(response -> showEvents(encounterContext, response.getEvents()))
                .setErrorListener(exception -> showMessage(R.string.wp_happening_soon_error_message))
                .run();
    }

    private void showEvents(EncounterContext encounterContext, List<InpatientEvent> events) {
        // The answer can arrive after the view is destroyed; in that case nothing is drawn.
        if (getView() == null) {
            return;
        }
        // An empty schedule gets its own message instead of an empty list.
        if (events.isEmpty()) {
            showMessage(R.string.wp_happening_soon_empty_schedule);
            return;
        }
        // The loading view is hidden before the adapter is set; the error label is left as it is.
        getView().findViewById(R.id.timeline_loading).setVisibility(View.GONE);
        RecyclerView list = getView().findViewById(R.id.timeline_recycler_view);
        // The adapter reads the captured events list directly, so the list must not change while
        // it is shown.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                // For example, at density 2.0 this is 32 px, used on the sides, and 16 px above
                // and below.
                int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding / 2, padding, padding / 2);
                // onBindViewHolder relies on this order: child 0 shows the title and child 1 shows
                // the date range.
                row.addView(new TextView(parent.getContext()));
                row.addView(new TextView(parent.getContext()));
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The event is looked up by position, which runs from 0 to getItemCount() - 1.
                InpatientEvent event = events.get(position);
                // The click listener is set on every bind, and cleared with null for events that
                // are not user-added, so a recycled row does not keep a drill-down from an earlier
                // user event.
                LinearLayout row = (LinearLayout) holder.itemView;
                ((TextView) row.getChildAt(0)).setText(event.getTitle(row.getContext()));
                ((TextView) row.getChildAt(1)).setText(event.getDateRangeText(row.getContext()));
                // only an event that a user added has a details screen
                row.setOnClickListener(event.getType() != InpatientEventType.USER_EVENT ? null : v -> ((IComponentHost) requireContext())
                        .launchComponentFragment(UserEventDetailsFragment.newInstance(encounterContext, event), NavigationType.DRILLDOWN));
            }

            @Override
            public int getItemCount() {
                // Always equal to the size of the captured list.
                return events.size();
            }
        });
    }

    /**
     * Does nothing once the view is gone, so late answers are ignored safely; any earlier message
     * text is replaced.
     */
    private void showMessage(int message) {
        if (getView() != null) {
            getView().findViewById(R.id.timeline_loading).setVisibility(View.GONE);
            TextView label = getView().findViewById(R.id.timeline_error_label);
            label.setText(message);
            label.setVisibility(View.VISIBLE);
        }
    }
}
