package com.brivitra.patientengagement.authentication.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.interfaces.TwoFactorCompletionHandler;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * The plain enrollment screen that replaces the onboarding one (when there is no onboarding
 * component, or after the user confirmed leaving it): set up two-factor verification now, or
 * cancel the workflow.
 */
public class TwoFactorReplaceFragment extends Fragment {

    public static TwoFactorReplaceFragment newInstance(UserContext userContext, TwoFactorWorkflow workflow) {
        TwoFactorReplaceFragment fragment = new TwoFactorReplaceFragment();
        Bundle args = new Bundle();
        args.putParcelable("userContext", userContext);
        args.putSerializable("workflow", workflow);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_two_factor_replace_fragment, container, false);
        UserContext userContext = requireArguments().getParcelable("userContext");
        TwoFactorWorkflow workflow = (TwoFactorWorkflow) requireArguments().getSerializable("workflow");
        view.findViewById(R.id.wp_two_factor_replace_setup).setOnClickListener(v -> {
            if (getActivity() instanceof IComponentHost) {
                ((IComponentHost) getActivity()).launchComponentFragment(
                        TwoFactorSetupFragment.newInstance(userContext, workflow, null), NavigationType.DRILLDOWN);
            }
        });
        view.findViewById(R.id.wp_two_factor_replace_cancel).setOnClickListener(v -> {
            if (getActivity() instanceof TwoFactorCompletionHandler) {
                ((TwoFactorCompletionHandler) getActivity()).finishWithResult(false, true);
            }
        });
        return view;
    }
}
