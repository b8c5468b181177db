package com.brivitra.patientengagement.authentication.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorEnrollmentFragment;
import com.brivitra.patientengagement.authentication.interfaces.TwoFactorCompletionHandler;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.midlogin.MidLoginActivity;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * The Activity supporting the two factor enrollment workflow.
 */
public class TwoFactorEnrollmentActivity extends MidLoginActivity implements IComponentHost, TwoFactorCompletionHandler {

    /**
     * Call this to create the Intent that launches a new TwoFactorEnrollmentActivity.
     * @param callingContext The calling Context
     * @param userContext The current user context
     * @param twoFactorEnrollmentInformation The TwoFactorInformation needed for two factor enrollment.
     * @return An Intent to launch the TwoFactorEnrollmentActivity.
     */
    public static Intent createIntent(Context callingContext, UserContext userContext, TwoFactorInformation twoFactorEnrollmentInformation) {
        // The keys "userContext" and "twoFactorInformation" must match the ones read in onCreate.
        // If either value is missing there, onCreate returns early.
        Intent intent = new Intent(callingContext, TwoFactorEnrollmentActivity.class);
        intent.putExtra("userContext", userContext);
        intent.putExtra("twoFactorInformation", twoFactorEnrollmentInformation);
        return intent;
    }

    /**
     * The callback is enabled as soon as it is built and handles back presses once onCreate
     * registers it. Only when the back stack is empty does it end the activity, reporting the
     * workflow as incomplete and canceled by the user.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true /* enabled by default */) {

        @Override
        public void handleOnBackPressed() {
            // With nothing on the back stack, back cancels the whole workflow.
            if(getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                finishWithResult(false, true);
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    };

    @Override
    public void closeComponentFragment(int numLevels) {
        //noop
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {
        switch (navigationType) {
            case REPLACEMENT:
                // Clear out backstack
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The replacement becomes the new root, off the back stack, so back from it
                // cancels the workflow.
                showFragment(fragment, false);
                break;
            case DRILLDOWN:
                // Drill-downs go on the back stack, which keeps the count above zero so the back
                // callback does not cancel.
                showFragment(fragment, true);
                break;
            case ALERT:
                // An ALERT fragment that is not a DialogFragment is dropped without being shown.
                if(fragment instanceof DialogFragment)
                    ((DialogFragment)fragment).show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair[] sharedElements) {
        // Shared elements are ignored, so navigation behaves the same as without them.
        launchComponentFragment(fragment, navigationType);
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException e) {
        // Both failure hooks return false for every exception.
        return false;
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException e) {
        return false;
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allowPopUpInterruptions) {
        //noop
    }

    @Override
    public void setComponentTitle(String title) {
        //noop
    }

    /**
     * A null fragment is ignored. An already-added fragment gets no operations, so a commit
     * happens only for a new fragment, and the back-stack flag applies only then.
     */
    private void showFragment(Fragment fragment, boolean addToBackStackIfAppropriate) {
        if(fragment == null) { return; }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(!fragment.isAdded()) {
            transaction.replace(R.id.wp_fragment_frame, fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            if(addToBackStackIfAppropriate) {
                transaction.addToBackStack(null);
            }
        }

        if(!transaction.isEmpty()) { //Check for an empty transaction
            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent startingIntent = getIntent();
        if(startingIntent == null) { return; }

        UserContext userContext = startingIntent.getParcelableExtra("userContext");
        TwoFactorInformation enrollmentInfo = (TwoFactorInformation) startingIntent.getSerializableExtra("twoFactorInformation");

        // Both extras are required. If either is missing, onCreate returns before setting the
        // layout, showing a fragment or registering the back callback.
        if(userContext == null || enrollmentInfo == null ) {
            // We cannot properly start without this data, so just bail.
            return;
        }

        // The status bar is tinted only when the organization and its theme both exist; otherwise
        // it keeps its default color.
        if(userContext.getOrganization() != null && userContext.getOrganization().getTheme() != null) {
            IPETheme theme = userContext.getOrganization().getTheme();
            getWindow().setStatusBarColor(theme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR));
        }

        setContentView(R.layout.wp_two_factor_enrollment_activity);

        // This is registered on both a fresh start and a restored one.
        getOnBackPressedDispatcher().addCallback(backPressedCallback);

        // We have saved state, so Android has already restored the stuff we care about in FragmentManager.
        if(savedInstanceState != null){return;}

        // The enrollment fragment stays off the back stack, so at this screen back cancels the
        // workflow.
        showFragment(TwoFactorEnrollmentFragment.newInstance(userContext, enrollmentInfo), false);
    }

    @Override
    public void finishWithResult(boolean authenticationComplete, boolean shouldCancelWorkflow) {
        // Alert any listeners locally, finish with the same result on the Activity, and finish the Activity
        Intent resultIntent = new Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_TWO_FACTOR_COMPLETE");
        // These extra keys must match what the broadcast listeners and the launching activity
        // read.
        resultIntent.putExtra("IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE", authenticationComplete);
        resultIntent.putExtra("IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_USER_CANCELED", shouldCancelWorkflow);
        BroadcastManager.sendLocalBroadcast(this, resultIntent);

        // setResult has to run before finish for the result to reach the caller. Completion maps
        // to RESULT_CONTINUE_LOGIN; anything else maps to RESULT_CANCELED.
        setResult(authenticationComplete ? IAuthenticationComponentAPI.RESULT_CONTINUE_LOGIN : RESULT_CANCELED, resultIntent);
        finish();
    }
}
