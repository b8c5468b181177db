/*
 * Builds a screen listing the masked e-mail address and phone number that the two-factor codes go
 * to, taken from the information in the arguments, and passes that same information to the setup
 * screen when the user continues.
 */
package com.brivitra.patientengagement.authentication.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Tells the user where the two-factor codes will be sent; continuing opens the
 * {@link TwoFactorSetupFragment} for those destinations.
 */
public class TwoFactorInformationFragment extends TwoFactorStepFragment {

    public static TwoFactorInformationFragment newInstance(UserContext userContext, TwoFactorInformation twoFactorInformation, TwoFactorWorkflow workflow) {
        return withArguments(new TwoFactorInformationFragment(), userContext, workflow, twoFactorInformation);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_two_factor_information_fragment, container, false);
        TwoFactorInformation information = getInformation();
        // Each configured destination goes on its own line; the newline is added only when an
        // e-mail is already there, so an SMS-only setup shows just the phone.
        StringBuilder destinations = new StringBuilder();
        // With no information both destinations are skipped and the text stays empty.
        if (information != null && information.isEmailDeliveryConfigured()) {
            destinations.append(information.getMaskedEmail());
        }
        if (information != null && information.isSMSDeliveryConfigured()) {
            destinations.append(destinations.length() > 0 ? "\n" : "").append(information.getMaskedPhone());
        }
        ((TextView) view.findViewById(R.id.wp_two_factor_information_destinations)).setText(destinations);
        // The setup screen gets these destinations, so under the login workflow it offers only the
        // configured ones.
        view.findViewById(R.id.wp_two_factor_information_continue).setOnClickListener(v -> openSetup(information));
        return view;
    }
}
