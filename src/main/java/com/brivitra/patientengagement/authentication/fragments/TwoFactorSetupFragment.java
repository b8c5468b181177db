/*
 * Shows a two-factor screen where the user picks e-mail or text message, asks the server to send a
 * code there and, once that succeeds, reveals the code field and the verify button. Verifying
 * sends the trimmed code and the trust-device choice; success ends the workflow through the base
 * class, and a failure of either call shows an error text. The arguments are read once in
 * onCreateView into fields that the click listeners use.
 */
package com.brivitra.patientengagement.authentication.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.interfaces.TwoFactorCompletionHandler;
import com.brivitra.patientengagement.authentication.login.utilities.GeneratedLoginWebServiceAPI;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Sends a two-factor code to the destination the user picks (e-mail or text message) and checks
 * the code the user enters. A good code ends the workflow through the hosting activity's
 * {@link TwoFactorCompletionHandler}. Without information (enrollment) both destinations are offered.
 */
public class TwoFactorSetupFragment extends TwoFactorStepFragment {

    /**
     * The information may be null; the screen then runs as enrollment and offers both
     * destinations.
     */
    public static TwoFactorSetupFragment newInstance(UserContext userContext, TwoFactorWorkflow workflow, TwoFactorInformation twoFactorInformation) {
        return withArguments(new TwoFactorSetupFragment(), userContext, workflow, twoFactorInformation);
    }

    private UserContext _userContext;
    private TwoFactorInformation _information;
    private TextView _error;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_two_factor_setup_fragment, container, false);
        _userContext = getUserContext();
        _information = getInformation();

        RadioButton email = view.findViewById(R.id.wp_two_factor_setup_email);
        RadioButton sms = view.findViewById(R.id.wp_two_factor_setup_sms);
        CheckBox trustDevice = view.findViewById(R.id.wp_two_factor_setup_trust_device);
        EditText code = view.findViewById(R.id.wp_two_factor_setup_code);
        Button send = view.findViewById(R.id.wp_two_factor_setup_send);
        Button verify = view.findViewById(R.id.wp_two_factor_setup_verify);
        _error = view.findViewById(R.id.wp_two_factor_setup_error);

        // Enrollment, or missing information, shows both destinations whatever is configured;
        // otherwise only configured ones show. Example: LOGIN with only SMS configured hides the
        // e-mail option.
        boolean enroll = getWorkflow() == TwoFactorWorkflow.ENROLLMENT || _information == null;
        email.setVisibility(enroll || _information.isEmailDeliveryConfigured() ? View.VISIBLE : View.GONE);
        sms.setVisibility(enroll || _information.isSMSDeliveryConfigured() ? View.VISIBLE : View.GONE);
        if (_information != null) {
            // Labels are filled only when information exists; a null masked value is formatted as
            // an empty string.
            email.setText(getString(R.string.wp_two_factor_setup_email, _information.getMaskedEmail() == null ? "" : _information.getMaskedEmail()));
            sms.setText(getString(R.string.wp_two_factor_setup_sms, _information.getMaskedPhone() == null ? "" : _information.getMaskedPhone()));
        }
        (email.getVisibility() == View.VISIBLE ? email : sms).setChecked(true);
        // The trust option shows only when the information allows trusted devices; otherwise the
        // unchecked box sends false.
        trustDevice.setVisibility(_information != null && _information.isAllowTrustedDevices() ? View.VISIBLE : View.GONE);

        send.setOnClickListener(v -> {
            // Anything but e-mail being checked sends the code by SMS.
            String destination = email.isChecked() ? TwoFactorInformation.DESTINATION_EMAIL : TwoFactorInformation.DESTINATION_SMS;
            // Hides an earlier error before each new send.
            _error.setVisibility(View.GONE);
            GeneratedLoginWebServiceAPI.getApi().sendTwoFactorCode(_userContext, destination)
                    .setCompleteListener(result -> {
                        if (result != null && result.isSuccess()) {
                            // The code field and verify button are shown only after the server
                            // reports a successful send.
                            code.setVisibility(View.VISIBLE);
                            verify.setVisibility(View.VISIBLE);
                        } else {
                            showError(R.string.wp_two_factor_setup_send_failed);
                        }
                    })
                    .setErrorListener(e -> showError(R.string.wp_two_factor_setup_send_failed))
                    .run();
        });
        // The code is sent trimmed of surrounding spaces, together with the trust-device choice.
        verify.setOnClickListener(v -> GeneratedLoginWebServiceAPI.getApi()
                .verifyTwoFactorCode(_userContext, code.getText().toString().trim(), trustDevice.isChecked())
                .setCompleteListener(result -> {
                    if (result != null && result.isSuccess()) {
                        // Reports authentication as complete and the workflow as not cancelled.
                        finishWorkflow(true, false);
                    } else {
                        showError(R.string.wp_two_factor_setup_wrong_code);
                    }
                })
                .setErrorListener(e -> showError(R.string.wp_two_factor_setup_wrong_code))
                .run());
        return view;
    }

    private void showError(int message) {
        // Results can arrive after the view is gone or the fragment detached; the check skips the
        // update then.
        if (_error != null && isAdded()) {
            _error.setText(message);
            _error.setVisibility(View.VISIBLE);
        }
    }
}
