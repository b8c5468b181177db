package com.brivitra.patientengagement.authentication.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * The plain enrollment screen that replaces the onboarding one (when there is no onboarding
 * component, or after the user confirmed leaving it): set up two-factor verification now, or
 * cancel the workflow.
 */
public class TwoFactorReplaceFragment extends TwoFactorStepFragment {

    public static TwoFactorReplaceFragment newInstance(UserContext userContext, TwoFactorWorkflow workflow) {
        return withArguments(new TwoFactorReplaceFragment(), userContext, workflow, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_two_factor_replace_fragment, container, false);
        view.findViewById(R.id.wp_two_factor_replace_setup).setOnClickListener(v -> openSetup(null));
        view.findViewById(R.id.wp_two_factor_replace_cancel).setOnClickListener(v -> finishWorkflow(false, true));
        return view;
    }
}
