/*
 * Shows one MyChartNow feature inside this fragment, with an optional header above the feature's
 * own fragment. newInstance stores the patient context, encounter context and feature in the
 * arguments bundle, and the private getters read them back. onCreateView inflates the layout and
 * either fills and colours the header from the feature's display name or hides it. The first
 * onResume where all inputs are present puts the feature's launch fragment into the holder and, if
 * both sides support it, subscribes it to auto-refresh. IComponentHost calls are passed on to a
 * parent fragment or activity that is itself a host, except that titles and pop-up settings are
 * dropped.
 */
package com.brivitra.patientengagement.mychartnow.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.Feature;

/**
 * Hosts a single MyChartNow feature as a widget
 */
public class MyChartNowWidgetFragment extends Fragment implements IComponentHost {

    /**
     * Argument keys written by newInstance and read by the private getters, so both sides must use
     * the same constants.
     */
    private static final String KEY_PATIENT_CONTEXT = ".mychartnow.MyChartNowWidgetFragment.KEY_PATIENT_CONTEXT";
    private static final String KEY_ENCOUNTER_CONTEXT = ".mychartnow.MyChartNowWidgetFragment.KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_FEATURE = ".mychartnow.MyChartNowWidgetFragment.KEY_FEATURE";

    /**
     * Set once onResume has committed the launch fragment, so later resumes of this instance do
     * not replace the child again; it is not written to any bundle, so a re-created instance
     * starts false.
     */
    private boolean widgetLaunched;

    /**
     * @param patientContext The patient context being hosted
     * @param encounterContext The encounter context being hosted
     * @param feature An instance of the MyChartNow Feature to display
     * @return a new instance of this fragment
     */
    public static Fragment newInstance(@NonNull PatientContext patientContext,
                                            EncounterContext encounterContext,
                                            @NonNull Feature feature) {
        Fragment myChartNowFragment = new MyChartNowWidgetFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        // encounterContext has no NonNull annotation; a null is stored under its key,
        // getEncounterContext then returns null, and onResume never launches the feature.
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        args.putParcelable(KEY_FEATURE, feature);
        myChartNowFragment.setArguments(args);

        return myChartNowFragment;
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {
        // The host is looked up again on each call; when neither the parent fragment nor the
        // context is a host, the launch is dropped with no error.
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(fragment, navigationType);
        }
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair<View, String>[] transitions) {
        if (getComponentHost() != null) {
            getComponentHost().launchComponentFragment(fragment, navigationType, transitions);
        }
    }

    @Override
    public void closeComponentFragment(int componentFragmentId) {
        // Only this widget's child fragment manager is searched, so an ID that belongs to another
        // manager finds nothing and nothing is removed; fragments that are found but not added are
        // also left alone.
        Fragment fragment = getChildFragmentManager().findFragmentById(componentFragmentId);
        if (fragment != null && fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Titles from the hosted component are discarded; the header text comes only from the
     * feature's display name in onCreateView.
     */
    @Override
    public void setComponentTitle(String s) {
        // Do nothing.
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allow) {
        // Do nothing.
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException webServiceFailedException) {
        // With no host this returns false, so the failure is reported as unhandled; otherwise the
        // host's answer is returned.
        return getComponentHost() != null && getComponentHost().handleWebServiceTaskFailed(webServiceFailedException);
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException webServiceFailedException) {
        return getComponentHost() != null && getComponentHost().handleWebServiceTaskFailedAndClose(webServiceFailedException);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.wp_mychart_now_widget_fragment, container, false);

        Feature feature = getFeature();

        // A missing feature gives a null title, which the blank check below treats like an empty
        // name and hides the header.
        final String headerTitle = feature == null ? null : feature.getDisplayName(layout.getContext(), getPatientContext());
        final TextView widgetHeader = (TextView) layout.findViewById(R.id.wp_mychart_now_widget_header);
        // A display name of only spaces, such as "   ", counts as blank, so the header is set to
        // GONE rather than shown empty.
        if (StringUtils.isNullOrWhiteSpace(headerTitle)) {
            widgetHeader.setVisibility(View.GONE);
        } else {
            // The branded colour is applied only when the whole chain from patient context to
            // organization to theme is present; otherwise the layout's default text colour stays.
            if (getPatientContext() != null && getPatientContext().getOrganization() != null && getPatientContext().getOrganization().getTheme() != null) {
                widgetHeader.setTextColor(getPatientContext().getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            }
            widgetHeader.setText(headerTitle);
            widgetHeader.setAllCaps(false);
            widgetHeader.setVisibility(View.VISIBLE);
        }

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The launch needs the feature, both contexts, a Context and a non-null launch fragment;
        // if any is missing widgetLaunched stays false and the next onResume tries again.
        if (!widgetLaunched) {
            final Feature feature = getFeature();

            if (feature != null) {
                final PatientContext patientContext = getPatientContext();
                final EncounterContext encounterContext = getEncounterContext();
                final Context context = getContext();

                if (patientContext != null && encounterContext != null && context != null) {
                    Fragment launchFragment = feature.getActivity().getLaunchFragment(patientContext, encounterContext, context, feature.getDisplayName(context, patientContext));

                    if (launchFragment != null) {
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        // replace removes whatever fragment is already in the holder before adding
                        // the launch fragment.
                        fragmentTransaction.replace(R.id.wp_mychart_now_widget_holder, launchFragment);
                        fragmentTransaction.commit();
                        widgetLaunched = true;

                        // Subscribing needs both sides: the launched fragment must be an
                        // AutoRefreshWidgette and the host an AutoRefreshOwner. It is done only in
                        // the same pass as the launch, so it happens at most once per launch.
                        if (launchFragment instanceof IMyChartNowComponentAPI.AutoRefreshWidgette) {
                            final IComponentHost parent = getComponentHost();
                            if (parent instanceof IMyChartNowComponentAPI.AutoRefreshOwner) {
                                ((IMyChartNowComponentAPI.AutoRefreshOwner) parent).subscribeToAutoRefresh(
                                        (IMyChartNowComponentAPI.AutoRefreshWidgette) launchFragment);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gets the IComponentHost parent Fragment
     *
     * @return IComponentHost from parent or activity
     */
    @Nullable
    private IComponentHost getComponentHost() {
        IComponentHost componentHost = null;
        // A parent fragment that is a host takes precedence; the context is checked only when the
        // parent fragment is absent or not a host.
        if (getParentFragment() instanceof IComponentHost) {
            componentHost = (IComponentHost) getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            componentHost = (IComponentHost) getContext();
        }
        return componentHost;
    }

    /**
     * Util to grab the EncounterContext from the arguments passed in
     *
     * @return the EncounterContext or null
     */
    private EncounterContext getEncounterContext() {
        EncounterContext result = null;
        // Each getter returns null when there are no arguments or the key is absent; a key stored
        // with a null value also yields null.
        if (getArguments() != null && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT)) {
            result = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
        }
        return result;
    }

    /**
     * Util to grab the PatientContext from the arguments passed in
     *
     * @return the PatientContext or null
     */
    private PatientContext getPatientContext() {
        PatientContext result = null;
        if (getArguments() != null && getArguments().containsKey(KEY_PATIENT_CONTEXT)) {
            result = getArguments().getParcelable(KEY_PATIENT_CONTEXT);
        }
        return result;
    }

    /**
     * Util to grab the Feature from the arguments passed in
     *
     * @return the feature or null
     */
    private Feature getFeature() {
        Feature result = null;
        if (getArguments() != null && getArguments().containsKey(KEY_FEATURE)) {
            result = getArguments().getParcelable(KEY_FEATURE);
        }
        return result;
    }
}
