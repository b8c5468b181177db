/*
 * Shows the body text of one user-created inpatient event. newInstance packs an encounter context
 * and the event into the arguments bundle, and onViewCreated unpacks them, applies the branded
 * background, places an EventHeaderView for the event and finds the body, loading and error views
 * before calling loadDetails. loadDetails asks EventDetailsApi for the event's details; a response
 * carrying details is stored and shown. An empty response or a web-service error hides the loading
 * indicator and lets the component host handle the failure first, falling back to a generic
 * server-error label. The attaching context must be an IComponentHost, because onAttach throws
 * otherwise and titles and failures go through it.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.happeningsoon.EventDetailsApi;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.GetInpatientUserEventDetailsResponse;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientEvent;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientUserEventDetails;
import com.brivitra.patientengagement.happeningsoon.views.EventHeaderView;

/**
 * Displays information about a user-created event.
 */
public class UserEventDetailsFragment extends Fragment {
    /**
     * Read from the arguments bundle and dereferenced without a null check in onViewCreated and
     * loadDetails, so the fragment must be created with these arguments, as newInstance does.
     */
    private EncounterContext encounterContext;

    private InpatientEvent event;
    /**
     * Set only by a successful response in loadDetails and then read by updateBodyText.
     */
    private InpatientUserEventDetails eventDetails;
    private TextView bodyText;

    private EventHeaderView header;
    private View loadingIndicator;
    private TextView errorLabel;
    private IComponentHost componentHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The title is set here on attach and again in onResume each time the fragment resumes.
        if (context instanceof IComponentHost) {
            componentHost = ((IComponentHost) context);
            componentHost.setComponentTitle(context.getString(R.string.wp_happening_soon_details_view_title));
        } else {
            throw new IllegalStateException("UserEventDetailsFragment requires a component host");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.timeline_user_event_details_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the title when the fragment has no context, since getString needs one.
        if(componentHost != null && getContext() != null) {
            componentHost.setComponentTitle(getContext().getString(R.string.wp_happening_soon_details_view_title));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // process arguments
        Bundle args = getArguments();
        if (args != null) {
            // These keys must match the ones written in newInstance, or the fields stay null.
            encounterContext = args.getParcelable(".happeningSoon.UserEventDetailsFragment#EncounterContext");
            event = args.getParcelable(".happeningSoon.UserEventDetailsFragment#Event");

            if (encounterContext.getOrganization() != null) {
                view.setBackgroundColor(encounterContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            }
        }

        header = new EventHeaderView(getContext());
        LinearLayout headerContainer = (LinearLayout) view.findViewById(R.id.event_details_user_event_details_header);
        // Clearing the container first leaves exactly one header when the view is created again.
        headerContainer.removeAllViews();
        headerContainer.addView(header);
        header.setEvent(event);

        bodyText = (TextView) view.findViewById(R.id.event_details_user_event_body_text);

        loadingIndicator = view.findViewById(R.id.timeline_event_details_loading_indicator);
        errorLabel = (TextView) view.findViewById(R.id.timeline_event_details_error_label);

        // Runs last because showLoadingIndicator needs loadingIndicator, which is looked up just
        // above.
        loadDetails();
    }

    /**
     * Use this factory to build the fragment so that onViewCreated finds both parcelables under
     * the expected keys.
     */
    public static Fragment newInstance(EncounterContext context, InpatientEvent event) {
        UserEventDetailsFragment fragment = new UserEventDetailsFragment();

        Bundle args = new Bundle();
        args.putParcelable(".happeningSoon.UserEventDetailsFragment#EncounterContext", context);
        args.putParcelable(".happeningSoon.UserEventDetailsFragment#Event", event);
        fragment.setArguments(args);

        return fragment;
    }

    private void loadDetails() {
        showLoadingIndicator();

        // If the encounter or the event is null, no request is sent and the loading indicator
        // stays visible.
        if (encounterContext.getEncounter() != null) {
            if (event != null) {
                EventDetailsApi webserviceApi = EventDetailsApi.getInstance();
                String csn = encounterContext.getEncounter().getIdentifier();
                String pat = encounterContext.getEncounter().getUniversalIdentifier();
                // The encounter's identifier and universal identifier plus the event's ID make up
                // the request.
                String requestID = event.getId();

                webserviceApi.getUserEventDetails(encounterContext, csn, pat, requestID)
                        .setCompleteListener(new OnWebServiceCompleteListener<GetInpatientUserEventDetailsResponse>() {
                            @Override
                            public void onWebServiceComplete(GetInpatientUserEventDetailsResponse response) {
                                if (response != null && response.getEventDetails() != null) {
                                    eventDetails = response.getEventDetails();
                                    // The response can arrive after the fragment is detached, so
                                    // the UI is updated only while a context exists.
                                    if (getContext() != null) {
                                        showDetails();
                                    }
                                } else {
                                    if (getContext() != null) {
                                        handleLoadFailure();
                                    }
                                }
                            }
                        })
                        .setErrorListener(new OnWebServiceErrorListener() {
                            @Override
                            public void onWebServiceError(WebServiceFailedException exception) {
                                // The exception is passed on so the component host can decide
                                // whether it deals with the failure itself.
                                handleLoadFailure(exception);
                            }
                        })
                        .run();
            }
        }
    }

    private void handleLoadFailure() {
        // A null exception marks a response that arrived without event details rather than a
        // failed call.
        handleLoadFailure(null);
    }

    private void handleLoadFailure(WebServiceFailedException exception) {
        hideLoadingIndicator();
        // The host returns true when it handled the failure; only a false result shows the generic
        // error label.
        if (!componentHost.handleWebServiceTaskFailed(exception)) {
            showServerError();
        }
    }

    private void showDetails() {
        hideLoadingIndicator();
        hideErrorLabel();
        updateBodyText();
    }

    private void showServerError() {
        errorLabel.setVisibility(View.VISIBLE);
        if (getContext() != null) {
            // The label becomes visible even without a context, but its text is set only when a
            // context is available.
            errorLabel.setText(getContext().getString(com.brivitra.patientengagement.core.R.string.wp_generic_servererror));
        }
    }

    private void showLoadingIndicator() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoadingIndicator() {
        loadingIndicator.setVisibility(View.GONE);
    }

    private void hideErrorLabel() {
        errorLabel.setVisibility(View.GONE);
    }

    private void updateBodyText() {
        // Blank body text such as "   " hides the view instead of showing an empty white box.
        if (StringUtils.isNullOrWhiteSpace(eventDetails.getBodyText())) {
            bodyText.setVisibility(View.GONE);
        } else {
            bodyText.setText(eventDetails.getBodyText());
            bodyText.setBackgroundColor(getResources().getColor(R.color.wp_White));
            bodyText.setVisibility(View.VISIBLE);
        }
    }
}
