/*
 * Shows the education titles for a patient or an encounter as a list, and opens a title's book
 * when one is tapped. Arguments set by one of the newInstance factories supply either an encounter
 * or a patient context, plus a screen title. onCreateView builds the list, then loadTitles fetches
 * a LiveData from an activity-scoped EducationTitlesViewModel and observes it. Each delivered list
 * goes through showTitles, which swaps the loading view for either the list or an empty-state
 * label. When both contexts are present the encounter context wins for loading and for opening a
 * book, and it also turns on the in-progress/completed grouping.
 */
package com.brivitra.patientengagement.education.titles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.education.R;
import com.brivitra.patientengagement.education.book.EducationBookFragment;
import com.brivitra.patientengagement.education.models.EducationTitle;
import com.brivitra.patientengagement.education.models.EducationTitlesList;

public class EducationTitlesFragment extends Fragment implements EducationTitlesAdapter.OnTitleClickListener, Observer<EducationTitlesList>, EducationTitlesViewModel.OnTitlesErrorListener
{
    //region Keys - Used to pass information to the fragment through arguments
    private static final String KEY_PATIENT_CONTEXT = "EducationTitlesFragment.KEY_PATIENT_CONTEXT";
    private static final String KEY_ENCOUNTER_CONTEXT = "EducationTitlesFragment.KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_ACTIVITY_TITLE = "EducationTitlesFragment.KEY_ACTIVITY_TITLE";
    //endregion

    private String activityTitle;

    /**
     * Each factory sets only one of these, and the code below always checks the encounter context
     * first.
     */
    private EncounterContext encounterContext;
    private PatientContext patientContext;

    private EducationTitlesAdapter adapter;
    private TextView emptyLabel;
    private RecyclerView recyclerView;
    private View loadingView;

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    private IComponentHost componentHost;

    /**
     * Returns null when there is no organization context or no organization; onCreateView then
     * skips the background color.
     */
    private IPETheme resolveTheme()
    {
        IPETheme theme = null;
        OrganizationContext orgContext = ContextProvider.get().getContext();
        if (orgContext != null && orgContext.getOrganization() != null)
        {
            theme = orgContext.getOrganization().getTheme();
        }
        return theme;
    }

    private void updateTitle()
    {
        // The component host, when attached, owns the displayed title; the activity title is used
        // only when there is no host.
        if (componentHost != null)
        {
            componentHost.setComponentTitle(activityTitle);
        }
        else if (getActivity() != null)
        {
            getActivity().setTitle(activityTitle);
        }
    }

    @Override
    public void onTitleClick(EducationTitle title)
    {
        Fragment fragment = null;
        // The book is opened with the same context type the list was loaded with, checked in the
        // same encounter-first order.
        if (encounterContext != null)
        {
            fragment = EducationBookFragment.newInstance(title, encounterContext, activityTitle);
        }
        else if (patientContext != null)
        {
            fragment = EducationBookFragment.newInstance(title, patientContext, activityTitle);
        }

        if (fragment != null)
        {
            componentHost.launchComponentFragment(fragment, NavigationType.DRILLDOWN);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Attaching to anything that is not an IComponentHost fails at once, so componentHost is
        // always set while the fragment is attached.
        if (context instanceof IComponentHost)
        {
            componentHost = (IComponentHost) context;
        }
        else
        {
            throw new RuntimeException(context.toString() + " must implement IComponentHost");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // Absent keys come back as null, leaving the matching context unset.
            patientContext = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
            encounterContext = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
            activityTitle = getArguments().getString(KEY_ACTIVITY_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.wp_education_titles_fragment, container, false);

        IPETheme theme = resolveTheme();

        if (theme != null)
        {
            rootView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        recyclerView = rootView.findViewById(R.id.wp_education_titles_recyclerview);
        adapter = new EducationTitlesAdapter(this, theme);
        recyclerView.setAdapter(adapter);
        // The list stays hidden and the loading view stays shown until showTitles receives data.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);

        emptyLabel = rootView.findViewById(R.id.wp_education_titles_emptylist_textview);

        loadingView = rootView.findViewById(R.id.wp_education_titles_loading);
        loadingView.setVisibility(View.VISIBLE);

        // Loading starts here, after the views are looked up, because a cached result is shown at
        // once and needs them.
        loadTitles();

        return rootView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        componentHost = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reapplied on every resume, since another screen may have changed the host or activity
        // title in the meantime.
        updateTitle();
    }

    /**
     * Updates the UI to display the specified list of titles
     * @param titles The list of titles to show
     */
    private void showTitles(EducationTitlesList titles)
    {
        if (adapter != null)
        {
            // Grouping by completion is used only for encounter lists; patient lists form a single
            // date-sorted section.
            boolean showIncompleteFirst = encounterContext != null;
            adapter.setTitles(titles.getTitles(), showIncompleteFirst);
        }
        if (loadingView != null)
        {
            loadingView.setVisibility(View.GONE);
        }
        if (emptyLabel != null && recyclerView != null)
        {
            // A null or empty list shows the empty label instead of the list; the adapter has
            // already produced zero rows in that case.
            if (titles.getTitles() == null || titles.getTitles().size() == 0)
            {
                emptyLabel.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            else
            {
                emptyLabel.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTitlesError(WebServiceFailedException exception)
    {
        // The host gets the first chance to handle the failure, and a toast appears only when
        // there is no host or the host declines.
        if (this.componentHost == null || !this.componentHost.handleWebServiceTaskFailed(exception))
        {
            if (getActivity() != null)
            {
                Toast.makeText(getActivity(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads data for all titles from the education service using the patient or encounter context
     */
    private void loadTitles()
    {
        // Without an activity there is no scope for the shared view model, so nothing is loaded.
        if (getActivity() == null)
        {
            return;
        }

        // Scoping the view model to the activity lets its per-context LiveData outlive this
        // fragment, so asking again for an equal context reuses earlier results instead of
        // refetching.
        EducationTitlesViewModel viewModel = new ViewModelProvider(getActivity()).get(EducationTitlesViewModel.class);
        // The view model keeps a single listener, so the fragment that loaded most recently
        // receives the errors.
        viewModel.setErrorListener(this);

        LiveData<EducationTitlesList> titles = null;
        if (encounterContext != null)
        {
            titles = viewModel.getTitles(encounterContext);
        }
        else if (patientContext != null)
        {
            titles = viewModel.getTitles(patientContext);
        }

        if (titles != null)
        {
            // The observer is tied to the view lifecycle, so updates stop when the view is
            // destroyed and a newly created view observes again.
            titles.observe(getViewLifecycleOwner(), this);
            // A value that is already cached is shown at once rather than waiting for the observer
            // to be started.
            if (titles.getValue() != null)
            {
                showTitles(titles.getValue());
            }
        }
    }

    /**
     * Creates a new instance of EducationTitlesFragment, initialized with the specified encounter context.
     * @param encounterContext The encounter context for which to look up resources.
     * @param activityTitle The title of the Activity this Fragment is going to sit in.
     * @return A new instance of fragment EducationTitlesFragment.
     */
    public static EducationTitlesFragment newInstance(EncounterContext encounterContext, String activityTitle)
    {
        EducationTitlesFragment fragment = new EducationTitlesFragment();
        Bundle args = new Bundle();
        // Only the encounter key is set, so the patient key reads back as null in onCreate.
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        args.putString(KEY_ACTIVITY_TITLE, activityTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates a new instance of EducationTitlesFragment, initialized with the specified patient context.
     * @param patientContext The patient context for which to look up resources.
     * @param activityTitle The title of the Activity this Fragment is going to sit in.
     * @return A new instance of fragment EducationTitlesFragment.
     */
    public static EducationTitlesFragment newInstance(PatientContext patientContext, String activityTitle)
    {
        EducationTitlesFragment fragment = new EducationTitlesFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        args.putString(KEY_ACTIVITY_TITLE, activityTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onChanged(EducationTitlesList educationTitlesList)
    {
        // A null emission is ignored, leaving the current display unchanged.
        if (educationTitlesList != null)
        {
            showTitles(educationTitlesList);
        }
    }
}
