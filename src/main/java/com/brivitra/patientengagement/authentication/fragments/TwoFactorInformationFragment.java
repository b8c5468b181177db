package com.brivitra.patientengagement.authentication.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Tells the user where the two-factor codes will be sent; continuing opens the
 * {@link TwoFactorSetupFragment} for those destinations.
 */
public class TwoFactorInformationFragment extends Fragment {

    public static TwoFactorInformationFragment newInstance(UserContext userContext, TwoFactorInformation twoFactorInformation, TwoFactorWorkflow workflow) {
        TwoFactorInformationFragment fragment = new TwoFactorInformationFragment();
        Bundle args = new Bundle();
        args.putParcelable("userContext", userContext);
        args.putSerializable("twoFactorInformation", twoFactorInformation);
        args.putSerializable("workflow", workflow);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_two_factor_information_fragment, container, false);
        UserContext userContext = requireArguments().getParcelable("userContext");
        TwoFactorInformation information = (TwoFactorInformation) requireArguments().getSerializable("twoFactorInformation");
        TwoFactorWorkflow workflow = (TwoFactorWorkflow) requireArguments().getSerializable("workflow");
        StringBuilder destinations = new StringBuilder();
        if (information != null && information.isEmailDeliveryConfigured()) {
            destinations.append(information.getMaskedEmail());
        }
        if (information != null && information.isSMSDeliveryConfigured()) {
            destinations.append(destinations.length() > 0 ? "\n" : "").append(information.getMaskedPhone());
        }
        ((TextView) view.findViewById(R.id.wp_two_factor_information_destinations)).setText(destinations);
        view.findViewById(R.id.wp_two_factor_information_continue).setOnClickListener(v -> {
            if (getActivity() instanceof IComponentHost) {
                ((IComponentHost) getActivity()).launchComponentFragment(
                        TwoFactorSetupFragment.newInstance(userContext, workflow, information), NavigationType.DRILLDOWN);
            }
        });
        return view;
    }
}
