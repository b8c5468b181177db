/*
 * Shows an indeterminate spinner built in code, with no layout resource, and waits on a local
 * broadcast receiver. The activity holds that receiver from onCreate to onDestroy and has no other
 * state or behaviour of its own.
 */
package epic.mychart.android.library.general;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastGlobalsKt;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;

/**
 * The standard logout screen: a spinner shown while LogoutManager ends the session. It tells the
 * manager that it is up, and closes when the manager says that logout has finished.
 */
public class LogoutActivity extends AppCompatActivity {

    /**
     * Both actions are package-private, so other classes in this package can send or match them.
     */
    static final String ACTION_LAUNCHED = "epic.mychart.android.library.broadcast.LogoutActivity#ACTION_LOGOUT_ACTIVITY_LAUNCHED";
    static final String ACTION_FINISHED = "epic.mychart.android.library.broadcast.LogoutActivity#ACTION_LOGOUT_ACTIVITY_FINISHED";
    static final String EXTRA_REQUIRES_BROWSER = "LogoutActivity#EXTRA_REQUIRES_BROWSER";

    private final BroadcastReceiver finishedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared after BroadcastGlobalsKt.unwrapAction rather than read with
            // getAction directly; any other action leaves the screen open.
            if (ACTION_FINISHED.equals(BroadcastGlobalsKt.unwrapAction(intent))) {
                finish();
            }
        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, LogoutActivity.class);
    }

    /** The broadcast that closes the screen; requiresBrowser tells that an SSO logout page opens next. */
    public static Intent createFinishedIntent(boolean requiresBrowser) {
        Intent intent = new Intent(ACTION_FINISHED);
        // The extra is only put on the intent here; this activity's receiver does not read it and
        // closes the screen either way.
        intent.putExtra(EXTRA_REQUIRES_BROWSER, requiresBrowser);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.addView(new ProgressBar(this), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // The receiver is registered before the launched action goes out, so a finish sent in
        // answer to the launch cannot arrive before anything is listening.
        BroadcastManager.registerLocalReceiver(this, finishedReceiver, ACTION_FINISHED);
        BroadcastManager.sendLocalBroadcast(this, ACTION_LAUNCHED);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the receiver from outliving the activity it
        // finishes.
        BroadcastManager.unregisterReceiver(this, finishedReceiver);
        super.onDestroy();
    }
}
