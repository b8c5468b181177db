/*
 * Shows one provider's bio inside a component host. The bio comes either from details handed in at
 * creation or from a request for the current encounter. The factory methods pack the encounter
 * context, provider ID, name, optional details and featured flag into the arguments. onCreate
 * unpacks them, preferring details saved in instance state, and requires a host; onCreateView
 * builds the list adapter. onViewCreated either shows known details or starts a web request whose
 * listeners route to showDetails or showError. Those two update the adapter, hide the loading view
 * and set the title, and the last shown details are saved for recreation.
 */
package com.brivitra.patientengagement.careteam.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.careteam.CareTeamServiceLocator;
import com.brivitra.patientengagement.careteam.ICareTeamWebServiceAPI;
import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.EncounterSpecificProviderBioDetails;
import com.brivitra.patientengagement.careteam.viewadapters.ProviderBioAdapter;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * The Fragment that displays the information of a provider.
 */
public class ProviderBioFragment extends Fragment {
    /**
     * Read from the arguments in onCreate; when it is null no adapter is built, and unless details
     * are already known onViewCreated reports an error instead of loading.
     */
    private EncounterContext encounterContext;
    private String providerId;
    private String providerName;
    /**
     * Last details shown or handed in; when non-null, onViewCreated makes no request, and the
     * value is written to saved state so a recreated fragment skips the fetch.
     */
    private EncounterSpecificProviderBioDetails providerDetails;
    /**
     * Resolved in onCreate, which throws IllegalStateException when neither the parent fragment
     * nor the context is a host.
     */
    private IComponentHost componentHost;
    private ProviderBioAdapter adapter;
    /**
     * Made visible while a request runs and hidden again by both showDetails and showError.
     */
    private View loadingView;
    /**
     * Comes from the arguments and is passed to the adapter along with each set of details.
     */
    private boolean isFeatured;

    /**
     * Each key is prefixed with the class name so it stays distinct from other entries in the same
     * Bundle.
     */
    private static final String KEY_PROVIDER_ID = ProviderBioFragment.class.getName() + ".KEY_PROVIDER_ID";
    private static final String KEY_PROVIDER_NAME = ProviderBioFragment.class.getName() + ".KEY_PROVIDER_NAME";
    private static final String KEY_PROVIDER = ProviderBioFragment.class.getName() + ".KEY_PROVIDER";
    private static final String KEY_ENCOUNTER_CONTEXT = ProviderBioFragment.class.getName() + ".KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_IS_FEATURED = ProviderBioFragment.class.getName() + ".KEY_IS_FEATURED";

    /**
     * Prefers the component host's title and falls back to the activity title; the full details'
     * name wins over the argument name, and a blank argument name leaves the current title
     * unchanged.
     */
    private void updateTitle() {

        // The host path also requires an attached context; without one the activity title is set
        // instead, if an activity is available.
        if (componentHost != null && getContext() != null) {
            if (providerDetails != null) {
                componentHost.setComponentTitle(providerDetails.getName());
            } else if (!StringUtils.isNullOrWhiteSpace(providerName)) {
                componentHost.setComponentTitle(providerName);
            }
            // If neither value is available we'll do nothing
        } else if (getActivity() != null) {
            if (providerDetails != null) {
                getActivity().setTitle(providerDetails.getName());
            } else if (!StringUtils.isNullOrWhiteSpace(providerName)) {
                getActivity().setTitle(providerName);
            }
        }
        // If neither value is available we'll do nothing
    }

    /**
     * Checks the parent fragment before the context, so a host fragment nested inside a host
     * activity takes precedence.
     */
    private IComponentHost findComponentHost() {

        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            return (IComponentHost) getContext();
        }

        return null;
    }

    public ProviderBioFragment() {
    }

    /**
     * Rebinds the first adapter item so it can redraw for the new configuration; this does nothing
     * before the view and adapter exist.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (adapter != null) {
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Details restored from a previous instance take priority over those in the arguments, so
        // fetched details survive recreation.
        if (savedInstanceState != null) {
            providerDetails = savedInstanceState.getParcelable(KEY_PROVIDER);
        }

        // All three keys must be present or no argument is read; both newInstance methods always
        // store KEY_PROVIDER, even as null, so this check passes for either factory.
        if (getArguments() != null
                && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT)
                && getArguments().containsKey(KEY_PROVIDER)
                && getArguments().containsKey(KEY_PROVIDER_ID)) {
            encounterContext = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
            providerId = getArguments().getString(KEY_PROVIDER_ID);
            providerName = getArguments().getString(KEY_PROVIDER_NAME);
            isFeatured = getArguments().getBoolean(KEY_IS_FEATURED);
            if (providerDetails == null) {
                providerDetails = getArguments().getParcelable(KEY_PROVIDER);
            }
        }
        // findComponentHost only reads the parent fragment and context, so calling it twice gives
        // the same result.
        if (findComponentHost() != null) {
            componentHost = findComponentHost();
        } else {
            throw new IllegalStateException("MyChartNowActivityFragment requires a component host");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.wp_careteam_providerbio_fragment, container, false);
        loadingView = rootView.findViewById(R.id.wp_careteam_providerbio_loadingview);

        // The adapter needs the encounter context; without one the list stays unbound and
        // showDetails skips the adapter.
        if (encounterContext != null) {
            adapter = new ProviderBioAdapter(encounterContext);
            RecyclerView listContainer = (RecyclerView)rootView.findViewById(R.id.wp_careteam_providerbio_recyclerview);
            listContainer.setAdapter(adapter);
        }

        // Sets an early title from the argument name; showDetails later replaces it with the
        // details' name.
        if (!StringUtils.isNullOrWhiteSpace(providerName)) {
            updateTitle();
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the current details, which may be null, lets onCreate restore fetched data
        // instead of requesting it again.
        outState.putParcelable(KEY_PROVIDER, providerDetails);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // There are three outcomes here: known details are shown at once, a request is made when
        // the encounter and provider ID are usable, and otherwise a generic unknown error goes to
        // showError.
        if (providerDetails != null) {
            showDetails(providerDetails);
        } else if (encounterContext != null && encounterContext.getEncounter() != null && !StringUtils.isNullOrWhiteSpace(providerId)) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }

            IWebService task;

            // Organizations with the TREATMENT_TEAM_2019 feature use the treatment-team call, and
            // all others, including a null organization, use the encounter-specific call. Both
            // take the same encounter identifiers and provider ID and return the same response
            // type.
            if (encounterContext.getOrganization() != null && encounterContext.getOrganization().isFeatureAvailable(SupportedFeature.TREATMENT_TEAM_2019)) {
                task = CareTeamServiceLocator.getWebServiceAPI().getTreatmentTeamProviderBio(encounterContext, encounterContext.getEncounter().getIdentifier(), encounterContext.getEncounter().getUniversalIdentifier(), providerId)
                        .setCompleteListener(new OnWebServiceCompleteListener<ICareTeamWebServiceAPI.GetEncounterSpecificProviderBioResponse>() {
                            @Override
                            public void onWebServiceComplete(ICareTeamWebServiceAPI.GetEncounterSpecificProviderBioResponse response) {
                                onBioResponse(response);
                            }

                            // A response without bio details is treated as a failure and wrapped
                            // as an unknown web error, so the loading view is still hidden and the
                            // user is told.
                            void onBioResponse(ICareTeamWebServiceAPI.GetEncounterSpecificProviderBioResponse response) {
                                if (response != null && response.getProviderBioDetails() != null) {
                                    onProviderDetailsReceived(ProviderBioFragment.this, response.getProviderBioDetails());
                                } else {
                                    onProviderLoadFailed(ProviderBioFragment.this, new WebServiceFailedException(WebServiceExceptionType.WebUnknownError, getClass().getName()));
                                }
                            }
                        }).setErrorListener(new OnWebServiceErrorListener() {
                            @Override
                            public void onWebServiceError(WebServiceFailedException exception) {
                                // Errors reported by the web service reach showError unchanged.
                                onProviderLoadFailed(ProviderBioFragment.this, exception);
                            }
                        });
            } else {
                // Handles the response the same way as the branch above; only the API call
                // differs.
                task = CareTeamServiceLocator.getWebServiceAPI().getEncounterSpecificProviderBio(encounterContext, encounterContext.getEncounter().getIdentifier(), encounterContext.getEncounter().getUniversalIdentifier(), providerId)
                        .setCompleteListener(new OnWebServiceCompleteListener<ICareTeamWebServiceAPI.GetEncounterSpecificProviderBioResponse>() {
                            @Override
                            public void onWebServiceComplete(ICareTeamWebServiceAPI.GetEncounterSpecificProviderBioResponse response) {
                                onBioResponse(response);
                            }

                            void onBioResponse(ICareTeamWebServiceAPI.GetEncounterSpecificProviderBioResponse response) {
                                if (response != null && response.getProviderBioDetails() != null) {
                                    onProviderDetailsReceived(ProviderBioFragment.this, response.getProviderBioDetails());
                                } else {
                                    onProviderLoadFailed(ProviderBioFragment.this, new WebServiceFailedException(WebServiceExceptionType.WebUnknownError, getClass().getName()));
                                }
                            }
                        }).setErrorListener(new OnWebServiceErrorListener() {
                            @Override
                            public void onWebServiceError(WebServiceFailedException exception) {
                                onProviderLoadFailed(ProviderBioFragment.this, exception);
                            }
                        });
            }

            // The request starts only after both listeners are attached.
            task.run();
        } else {
            // Reached when there are neither details nor enough data to fetch them, for example
            // when the arguments lacked one of the required keys.
            showError(new WebServiceFailedException(WebServiceExceptionType.WebUnknownError, getClass().getName()));
        }


    }

    //region UI State DataBinding
    static void onProviderDetailsReceived(ProviderBioFragment fragment, EncounterSpecificProviderBioDetails provider) {
        // Static entry point the completion listeners call with the outer fragment; it forwards to
        // showDetails.
        fragment.showDetails(provider);
    }

    static void onProviderLoadFailed(ProviderBioFragment fragment, WebServiceFailedException error) {
        // Forwards both web-service errors and empty responses to showError.
        fragment.showError(error);
    }

    /**
     * Stores the details first so they are saved even if the adapter or context is unavailable,
     * then fills the adapter, hides the loading view and refreshes the title.
     */
    private void showDetails(EncounterSpecificProviderBioDetails details) {
        providerDetails = details;

        // Binding needs a context, so a detached fragment only keeps the details.
        if (adapter != null && getContext() != null) {
            adapter.setProviderDetails(getContext(), details, isFeatured);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        updateTitle();
    }

    /**
     * Hides the loading view, then gives the host the first chance to handle the failure. A
     * generic server error toast appears only when the host returns false, and only while an
     * activity is attached.
     */
    private void showError(WebServiceFailedException error) {

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }


        if (componentHost == null || !componentHost.handleWebServiceTaskFailed(error)) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
            }
        }
    }
    //endregion

    //region Creation

    /**
     * Creates a new ProviderBioFragment using only the provider's ID and name.
     * @param providerID The ID of the provider
     * @param providerName The name of the provider
     * @return A fresh instance of the fragment
     */
    public static ProviderBioFragment newInstance(@NonNull final EncounterContext encounterContext, @NonNull final String providerID,
                                                  @NonNull final String providerName, final boolean isFeatured) {
        ProviderBioFragment fragment = new ProviderBioFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        // An explicit null is stored so that onCreate's containsKey check on KEY_PROVIDER still
        // passes and the details are later fetched by ID.
        arguments.putParcelable(KEY_PROVIDER, null);
        arguments.putString(KEY_PROVIDER_ID, providerID);
        arguments.putString(KEY_PROVIDER_NAME, providerName);
        arguments.putBoolean(KEY_IS_FEATURED, isFeatured);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Creates a new ProviderBioFragment using a full set of provider details.
     * @param details The provider details
     * @return A fresh instance of the fragment
     */
    public static ProviderBioFragment newInstance(@NonNull final EncounterContext encounterContext, @NonNull final EncounterSpecificProviderBioDetails details, final boolean isFeatured) {
        ProviderBioFragment fragment = new ProviderBioFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        arguments.putParcelable(KEY_PROVIDER, details);
        // ID and name are copied from the details so the same argument keys are filled as by the
        // ID-and-name factory.
        arguments.putString(KEY_PROVIDER_ID, details.getProviderID());
        arguments.putString(KEY_PROVIDER_NAME, details.getName());
        arguments.putBoolean(KEY_IS_FEATURED, isFeatured);

        fragment.setArguments(arguments);

        return fragment;
    }

    //endregion
}
