/*
 * Decides whether a patient context may see the COVID-19 status, before or after login, and builds
 * the views for it. The two access checks form one chain: the prelogin check runs the post-login
 * check first and adds a feature test on the organization only when that check passes. Both
 * fragment factories return the same status screen. Both widget factories build the same text
 * line, which follows a PreloginCovidStatusModel through a change listener.
 */
package com.brivitra.patientengagement.infectioncontrol;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.infectioncontrol.fragments.CovidStatusFragment;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.PreloginCovidStatusModel;
import com.brivitra.patientengagement.infectioncontrol.utilities.CovidStatusTextHelper;

/**
 * The infection control component: who may see the COVID-19 status (after and before login), the
 * status screen, and the small status line of the login screen.
 */
public class InfectionControlComponentAPI implements IInfectionControlComponentAPI {

    @Override
    public ComponentAccessResult hasAccessForCovidStatus(PatientContext uc) {
        // A missing context, patient or organization counts as not logged in, before any security
        // point is looked at.
        if (uc == null || uc.getPatient() == null || uc.getOrganization() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        // With a patient and an organization present, the answer rests only on the COVIDSTATUS
        // security point.
        return uc.getPatient().hasSecurityPoint("COVIDSTATUS") ? ComponentAccessResult.ACCESS_ALLOWED : ComponentAccessResult.MISSING_SECURITY;
    }

    @Override
    public ComponentAccessResult hasAccessForPreloginCovidStatus(PatientContext uc) {
        // Any result other than allowed, such as NOT_AUTHENTICATED for a null context, is passed
        // on unchanged, so the organization is known to be non-null on the next line.
        ComponentAccessResult result = hasAccessForCovidStatus(uc);
        if (result != ComponentAccessResult.ACCESS_ALLOWED) {
            return result;
        }
        // A patient who has the security point but whose organization lacks the prelogin feature
        // gets MISSING_SERVER_UPDATE rather than MISSING_SECURITY.
        return uc.getOrganization().isFeatureAvailable(SupportedFeature.PRELOGIN_COVID_STATUS) ? ComponentAccessResult.ACCESS_ALLOWED : ComponentAccessResult.MISSING_SERVER_UPDATE;
    }

    @Override
    public Fragment makeCovidStatusFragment(PatientContext uc, String organizationId) {
        return CovidStatusFragment.newInstance(uc);
    }

    @Override
    public Fragment makeCovidPreloginOnboardingFragment(PatientContext uc) {
        return CovidStatusFragment.newInstance(uc);
    }

    @Override
    public View makePreloginCovidStatusWidget(Context context, Fragment frag, IAuthenticationComponentAPI.IPhonebookEntry entry, IPETheme theme, LiveModel liveModel) {
        return makeWidget(context, liveModel);
    }

    @Override
    public View makePreloginCovidStatusWidget(Context context, FragmentActivity parent, IAuthenticationComponentAPI.IPhonebookEntry entry, IPETheme theme, LiveModel liveModel) {
        return makeWidget(context, liveModel);
    }

    /** A line that shows the vaccination status of the model once it has loaded. */
    private static View makeWidget(final Context context, LiveModel liveModel) {
        final TextView view = new TextView(context);
        // Any other model, or null, leaves the line empty and never updates it.
        if (liveModel instanceof PreloginCovidStatusModel) {
            final PreloginCovidStatusModel model = (PreloginCovidStatusModel) liveModel;
            PreloginCovidStatusModel.CovidStatusChangeListener listener = () -> {
                CovidStatus status = model.getCovidStatus();
                // A successful load with no status falls through to the loading text, not the
                // error text.
                if (model.getLoadingStatus() == LiveModel.LoadingStatus.SUCCESS && status != null) {
                    view.setText(CovidStatusTextHelper.getVaccineStatusText(context, status.getVaccinationStatus(), status.getStatusDetail(), true));
                } else if (model.getLoadingStatus() == LiveModel.LoadingStatus.FAILURE) {
                    view.setText(model.getErrorMessage());
                } else {
                    view.setText(R.string.wp_infection_control_covid_status_loading);
                }
            };
            model.setChangeListener(listener);
            // Runs the listener once right away, so the line shows the model's current state
            // instead of staying blank until the first change.
            listener.onStateChanged();
        }
        return view;
    }
}
