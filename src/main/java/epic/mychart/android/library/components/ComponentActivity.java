package epic.mychart.android.library.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.timer.IdleTimer;

/**
 * Hosts one of the SDK's component fragments as a screen of its own. The intent carries the
 * fragment's class and arguments; the fragment is made again from them, and fragments it launches
 * are stacked on it.
 */
public class ComponentActivity extends AppCompatActivity implements IComponentHost {
    private static final String EXTRA_FRAGMENT_CLASS = "ComponentActivity#fragmentClass";
    private static final String EXTRA_FRAGMENT_ARGS = "ComponentActivity#fragmentArgs";

    private FrameLayout container;
    private boolean allowPopUpInterruptions = true;

    /** An intent that opens the fragment (its class and arguments) in a ComponentActivity. */
    public static Intent makeIntent(Context context, Fragment fragment) {
        Intent intent = new Intent(context, ComponentActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragment.getClass().getName());
        intent.putExtra(EXTRA_FRAGMENT_ARGS, fragment.getArguments() == null ? new Bundle() : fragment.getArguments());
        return intent;
    }

    public static Intent createIntent(Context context, Fragment fragment) {
        return makeIntent(context, fragment);
    }

    /** Adds a value to the arguments that the fragment of a ComponentActivity intent gets. */
    public static Intent addToFragmentParameters(Intent intent, String key, String value) {
        Bundle args = intent.getBundleExtra(EXTRA_FRAGMENT_ARGS);
        if (args == null) {
            args = new Bundle();
        }
        args.putString(key, value);
        intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        // the frame that component fragments without a view of their own (the to-do host) add their screens to
        container.setId(R.id.wp_component_frame);
        setContentView(container);
        // the title the intent gives (a feature's name) until the fragment sets its own
        if (getIntent().hasExtra(Intent.EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        }
        String className = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
        if (savedInstanceState == null && className != null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }

    /** The shown component fragment takes back first (its menu closes, its page steps back); back goes on only when it returns false. */
    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(container.getId());
        if (shown instanceof IComponentFragment && ((IComponentFragment) shown).handleBackNavigation()) {
            return;
        }
        super.onBackPressed();
    }

    /** Any touch restarts the idle timer, as on the library's other screens. */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        IdleTimer.reset();
    }

    @Override
    public void setComponentTitle(String title) {
        setTitle(title);
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {
        launchComponentFragment(fragment, navigationType, null);
    }

    /** A new workflow opens a screen of its own; an alert shows as a dialog over the current one; other fragments replace the current one, which back brings again. */
    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair<View, String>[] sharedElements) {
        if (navigationType == NavigationType.NEW_WORKFLOW) {
            startActivity(makeIntent(this, fragment));
            return;
        }
        if (navigationType == NavigationType.ALERT && fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(getSupportFragmentManager(), null);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment);
        if (navigationType != NavigationType.REPLACEMENT) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /** Closes the fragment: back to the one it was launched from, or the screen when it is the first. */
    @Override
    public void closeComponentFragment(int fragmentId) {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException exception) {
        AlertDialogHelper.showResourceAlert(this, 0, R.string.wp_generic_servererror, 0, null);
        return true;
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException exception) {
        AlertDialogHelper.showResourceAlert(this, 0, R.string.wp_generic_servererror, 0, new AlertDialogHelper.DialogCallback() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                finish();
            }
        });
        return true;
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allowPopUpInterruptions) {
        this.allowPopUpInterruptions = allowPopUpInterruptions;
    }

    @Override
    public boolean allowPopUpInterruptions() {
        return allowPopUpInterruptions;
    }
}
