/*
 * Shows one patient's COVID-19 status screen. The patient context travels in the fragment
 * arguments. Once the view exists, the fragment takes the status live data from a view model and
 * redraws the cards on every value it receives. A null value shows the server error line, and a
 * status with no visible section shows the empty line. The cards call back through
 * CovidStatusListener to reload the status or to open the vaccine details page, which uses the
 * last status shown.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.interfaces.CovidStatusListener;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatusViewModel;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusHelper;
import com.brivitra.patientengagement.infectioncontrol.views.CovidTestStatusView;
import com.brivitra.patientengagement.infectioncontrol.views.CovidVaccineStatusView;

import java.util.Set;

/**
 * The COVID-19 status screen: loads the patient's status and shows a vaccine card and a test card,
 * each when the organization shows that section and the patient may see it, or a line saying
 * there is nothing to show.
 */
public class CovidStatusFragment extends Fragment implements CovidStatusListener {

    private static final String KEY_PATIENT_CONTEXT = "CovidStatusFragment#patientContext";

    private CovidStatusViewModel viewModel;
    private LinearLayout cards;
    private ProgressBar loading;
    private TextView emptyView;
    /**
     * The status last drawn, kept so onEnterVaccineDetails can read its target; null until the
     * first value arrives.
     */
    private CovidStatus lastStatus;

    /**
     * Putting the context in the arguments lets the system rebuild the fragment with the same
     * patient.
     */
    public static CovidStatusFragment newInstance(PatientContext patientContext) {
        CovidStatusFragment fragment = new CovidStatusFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    private PatientContext getPatientContext() {
        return (PatientContext) getArguments().getParcelable(KEY_PATIENT_CONTEXT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_covid_status_fragment, container, false);
        cards = view.findViewById(R.id.wp_covid_status_cards);
        loading = view.findViewById(R.id.wp_covid_status_loading);
        emptyView = view.findViewById(R.id.wp_covid_status_empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            getActivity().setTitle(R.string.wp_infection_control_covid_status_title);
        }
        // Scoped to this fragment, the view model and its cached live data outlive a recreated
        // view, so a rotation redraws the last status instead of loading it again.
        viewModel = new ViewModelProvider(this).get(CovidStatusViewModel.class);
        // Observing with the view lifecycle stops updates once the view is gone, and a new view
        // gets the latest value as soon as it starts observing.
        viewModel.getCovidStatusLiveData(getPatientContext()).observe(getViewLifecycleOwner(), this::showStatus);
    }

    private void showStatus(CovidStatus status) {
        lastStatus = status;
        loading.setVisibility(View.GONE);
        // Clears the old cards first, because this runs again on every new value and would
        // otherwise stack duplicate cards.
        cards.removeAllViews();
        PatientContext patientContext = getPatientContext();
        Set<CovidStatusHelper.CovidSection> sections = status == null ? null : CovidStatusHelper.getCovidSections(status, patientContext);
        if (sections == null || sections.isEmpty()) {
            // A null status means the load failed, since the view model posts null on error, so
            // the server error text is shown rather than the empty text.
            emptyView.setText(status == null ? R.string.wp_generic_servererror : R.string.wp_infection_control_covid_status_empty);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        // Without an organization the theme is null, and the cards fall back to their fixed banner
        // colours.
        IPETheme theme = patientContext.getOrganization() == null ? null : patientContext.getOrganization().getTheme();
        if (sections.contains(CovidStatusHelper.CovidSection.VACCINE)) {
            // False marks the card as not read-only, so its banner buttons can show.
            CovidVaccineStatusView vaccineView = new CovidVaccineStatusView(getContext(), patientContext, this, false);
            vaccineView.bind(status, theme, false);
            cards.addView(vaccineView);
        }
        if (sections.contains(CovidStatusHelper.CovidSection.TEST_RESULT)) {
            CovidTestStatusView testView = new CovidTestStatusView(getContext(), patientContext, this, false);
            testView.bind(status, theme);
            cards.addView(testView);
        }
    }

    @Override
    public void refreshCovidStatus(CovidStatus covidStatus) {
        // A given status is drawn directly with no request, and null asks the server again. Before
        // onViewCreated there is no view model, so a null call then does nothing.
        if (covidStatus != null) {
            showStatus(covidStatus);
        } else if (viewModel != null) {
            viewModel.refreshCovidStatus(getPatientContext());
        }
    }

    /** Opens the organization's page to enter vaccine details. */
    @Override
    public void onEnterVaccineDetails() {
        IDeepLinkComponentAPI deepLinks = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        // Does nothing unless the deep link component exists, a status has been shown, and that
        // status names a non-blank target.
        if (deepLinks != null && lastStatus != null && !StringUtils.isNullOrWhiteSpace(lastStatus.getEnterDetailsTarget())) {
            deepLinks.execute(getContext(), lastStatus.getEnterDetailsTarget());
        }
    }
}
