package com.brivitra.patientengagement.mychartnow.fragments;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.mychartnow.R;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowInfo;

/**
 * Shows the welcome message of a stay over a "now" screen. The screen gets the outcome through
 * onActivityResult with the given request code: 1 when the patient dismissed it with the button,
 * 0 when it was closed otherwise.
 */
final class WelcomeMessageLauncher {

    static final int RESULT_DISMISSED = 1;

    private WelcomeMessageLauncher() {
    }

    static void launch(final Fragment fragment, PatientContext patientContext, NowInfo nowInfo, final int requestCode) {
        NowEncounter encounter = nowInfo == null ? null : nowInfo.getEncounter();
        if (fragment.getContext() == null || encounter == null || encounter.getNowContextId() == null) {
            fragment.onActivityResult(requestCode, 0, null);
            return;
        }
        final boolean[] dismissed = {false};
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(encounter.getWelcomeHeader(fragment.getContext(), patientContext))
                .setMessage(encounter.getWelcomeGreeting(fragment.getContext(), patientContext))
                .setPositiveButton(R.string.wp_now_welcome_dismiss, (dialog, which) -> dismissed[0] = true)
                .setOnDismissListener(dialog -> fragment.onActivityResult(requestCode, dismissed[0] ? RESULT_DISMISSED : 0, null))
                .show();
    }
}
