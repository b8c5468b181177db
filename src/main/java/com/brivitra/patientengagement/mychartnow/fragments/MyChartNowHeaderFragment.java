/*
 * Shows the header of a "now" screen: the stay kind's icon and short description, the location,
 * the start date and one button per header feature. Only the patient context goes into the
 * arguments bundle. The stay info and button features live in fields, set by the three-argument
 * newInstance or by updateHeader. bind fills the views from these fields and runs from both
 * onViewCreated and updateHeader, doing nothing until a view and stay info both exist.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.Feature;
import com.brivitra.patientengagement.mychartnow.models.NowContextID;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The top of a "now" screen: the kind of stay with its icon, where the patient is, since when,
 * and a button for each activity that the stay offers in the header.
 */
public class MyChartNowHeaderFragment extends Fragment {

    private static final String KEY_PATIENT_CONTEXT = "MyChartNowHeaderFragment#patientContext";

    /**
     * Not stored in the arguments, so a fragment the system recreates has none until updateHeader
     * supplies it; bind waits until then.
     */
    private NowInfo nowInfo;
    /**
     * Starts empty so bind can loop when only the patient context was given. The lists passed to
     * newInstance or updateHeader must not be null, since bind iterates over them.
     */
    private List<Feature> buttonFeatures = new ArrayList<>();

    public static Fragment newInstance(PatientContext patientContext) {
        MyChartNowHeaderFragment fragment = new MyChartNowHeaderFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(PatientContext patientContext, NowInfo nowInfo, List<Feature> buttonFeatures) {
        // Builds on the one-argument form so that the patient context still goes into the
        // arguments.
        MyChartNowHeaderFragment fragment = (MyChartNowHeaderFragment) newInstance(patientContext);
        fragment.nowInfo = nowInfo;
        fragment.buttonFeatures = buttonFeatures;
        return fragment;
    }

    private PatientContext getPatientContext() {
        // Returns null when the fragment has no arguments.
        return getArguments() == null ? null : (PatientContext) getArguments().getParcelable(KEY_PATIENT_CONTEXT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wp_mychart_now_header_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind();
    }

    public void updateHeader(NowInfo nowInfo, List<Feature> buttonFeatures) {
        this.nowInfo = nowInfo;
        this.buttonFeatures = buttonFeatures;
        // Can run before the view exists, in which case bind returns early and onViewCreated binds
        // the stored values later.
        bind();
    }

    private void bind() {
        View view = getView();
        // Returns when the view is gone, no stay info has arrived yet or the fragment is detached;
        // the stored values are used on the next bind.
        if (view == null || nowInfo == null || getContext() == null) {
            return;
        }
        NowEncounter encounter = nowInfo.getEncounter();
        // Must be non-null whenever nowInfo is set, since the next lines dereference it.
        NowContextID contextId = nowInfo.getContextId();
        ((ImageView) view.findViewById(R.id.wp_now_header_icon)).setImageResource(contextId.getHeaderIcon());
        ((TextView) view.findViewById(R.id.wp_now_header_title)).setText(contextId.getShortDescription(getContext(), getPatientContext()));
        TextView location = view.findViewById(R.id.wp_now_header_location);
        TextView since = view.findViewById(R.id.wp_now_header_since);
        // A missing encounter clears the location and date instead of leaving text from an earlier
        // bind.
        location.setText(encounter == null ? null : encounter.getLocationName());
        since.setText(encounter == null ? null : encounter.getStartDateString(getContext()));
        LinearLayout buttons = view.findViewById(R.id.wp_now_header_buttons);
        // Old buttons are removed first so that rebinding does not duplicate them.
        buttons.removeAllViews();
        for (final Feature feature : buttonFeatures) {
            Button button = new Button(getContext());
            button.setText(feature.getDisplayName(getContext(), getPatientContext()));
            // feature is final, so each button's lambda captures its own feature.
            button.setOnClickListener(v -> openFeature(feature));
            buttons.addView(button);
        }
    }

    private void openFeature(Feature feature) {
        // Does nothing when the feature has no activity or the host is not a component host.
        if (feature.getActivity() == null || !(getActivity() instanceof IComponentHost)) {
            return;
        }
        Fragment screen = feature.getActivity().getLaunchFragment(getPatientContext(), null, getContext(), feature.getDisplayName(getContext(), getPatientContext()));
        // Prefers an in-app fragment, launched as a drill-down, and otherwise opens the activity's
        // deep link with the feature's launch URI.
        if (screen != null) {
            ((IComponentHost) getActivity()).launchComponentFragment(screen, NavigationType.DRILLDOWN);
        } else {
            feature.getActivity().launchDeepLinkActivity(getContext(), getPatientContext().getPatient(), feature.getLaunchUri());
        }
    }
}
