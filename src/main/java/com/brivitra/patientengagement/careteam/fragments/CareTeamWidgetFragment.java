/*
 * Builds the care team card for one encounter. newInstance stores the EncounterContext in the
 * fragment's arguments, and onViewCreated reads it back and asks the web service for that
 * encounter's care team. When the request finishes, showProviders or showError replaces the
 * loading view. With no encounter, no request is made and the card goes straight to its empty
 * state. Each tap on a provider row opens that provider's bio through whichever component host
 * encloses the fragment.
 */
package com.brivitra.patientengagement.careteam.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.careteam.CareTeamServiceLocator;
import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.EncounterSpecificListableProvider;
import com.brivitra.patientengagement.careteam.models.ProviderSortOptions;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;

import java.util.Collections;
import java.util.List;

/**
 * The care team card of a stay's "now" screen: the encounter's providers in the list's default
 * order (featured first, then who is there now, then the most recent); a provider opens their bio.
 */
public class CareTeamWidgetFragment extends Fragment {
    /**
     * The class name in front keeps this key distinct from argument keys that other classes put in
     * a Bundle.
     */
    private static final String KEY_ENCOUNTER_CONTEXT = CareTeamWidgetFragment.class.getName() + ".KEY_ENCOUNTER_CONTEXT";

    /**
     * The context goes into the arguments Bundle rather than a field, because Android keeps a
     * fragment's arguments when it recreates the fragment.
     */
    public static CareTeamWidgetFragment newInstance(EncounterContext encounterContext) {
        CareTeamWidgetFragment fragment = new CareTeamWidgetFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.wp_careteam_widget_encounter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument is present only when the fragment was made through newInstance.
        EncounterContext encounterContext = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
        IPEEncounter encounter = encounterContext.getEncounter();
        // Without an encounter there is nothing to ask the server for, so the card shows its empty
        // text at once.
        if (encounter == null) {
            showProviders(encounterContext, Collections.emptyList());
            return;
        }
        // Both listeners go through methods that return early when getView is null, so a result
        // that arrives after the view is gone changes nothing.
        CareTeamServiceLocator.getWebServiceAPI().getEncounterCareTeam(encounterContext, encounter.getIdentifier(), encounter.getUniversalIdentifier())
                .setCompleteListener(response -> showProviders(encounterContext, response.getProviders()))
                .setErrorListener(exception -> showError())
                .run();
    }

    private void showProviders(EncounterContext encounterContext, List<EncounterSpecificListableProvider> providers) {
        // The view can be gone if the fragment was torn down while the request was running.
        View view = getView();
        if (view == null) {
            return;
        }
        view.findViewById(R.id.wp_careteam_widget_encounter_loadingview).setVisibility(View.GONE);
        // The empty text shows only for zero providers; any provider at all hides it.
        view.findViewById(R.id.wp_careteam_widget_encounter_list_empty_text).setVisibility(providers.isEmpty() ? View.VISIBLE : View.GONE);
        // The comparator comes from the first provider's sort options, so an empty list must skip
        // this step, where get(0) would throw. The list is sorted in place.
        if (!providers.isEmpty()) {
            // the first sort option is the list's default
            Collections.sort(providers, ((ProviderSortOptions.SortOption) providers.get(0).getSortOptions(view.getContext()).get(0)).getComparator());
        }
        LinearLayout list = view.findViewById(R.id.wp_careteam_widget_encounter_linearlayout);
        // Clearing first keeps a repeated call from appending a second copy of every row.
        list.removeAllViews();
        for (EncounterSpecificListableProvider provider : providers) {
            // The row is inflated against the list so it gets LinearLayout layout params, but it
            // is not attached until addView below.
            View row = getLayoutInflater().inflate(R.layout.wp_careteam_widget_encounter_provider_item, list, false);
            ((TextView) row.findViewById(R.id.wp_careteam_widget_encounter_provider_item_name)).setText(provider.getName());
            ((TextView) row.findViewById(R.id.wp_careteam_widget_encounter_provider_item_role)).setText(provider.getRoleName(view.getContext()));
            row.setOnClickListener(v -> {
                // A parent fragment that is a host wins; otherwise the activity is taken as the
                // host.
                IComponentHost host = getParentFragment() instanceof IComponentHost ? (IComponentHost) getParentFragment() : (IComponentHost) getActivity();
                // The bio page gets the provider's ID, name and featured flag straight from this
                // row's provider.
                host.launchComponentFragment(ProviderBioFragment.newInstance(encounterContext, provider.getProviderID(), provider.getName(), provider.isFeatured()), NavigationType.DRILLDOWN);
            });
            list.addView(row);
        }
    }

    /**
     * Only the loading view and the error text change; the list and the empty text keep whatever
     * state they had.
     */
    private void showError() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.wp_careteam_widget_encounter_loadingview).setVisibility(View.GONE);
            view.findViewById(R.id.wp_careteam_widget_encounter_errortext).setVisibility(View.VISIBLE);
        }
    }
}
