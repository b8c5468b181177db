/*
 * Runs a telehealth waiting room for one appointment: it shows a web page obtained by launching
 * the appointment's custom feature, initializes the video visit, and polls provider status every
 * three seconds while the screen is started. Once the provider is ready it shows a connecting
 * overlay and, three seconds later, calls joinOrFinish. joinOrFinish launches the video feature
 * for video visits and closes the screen. The providerReady, leaving and videoResponse fields
 * carry progress between the asynchronous callbacks, the timers and the lifecycle methods. A call
 * notification is shown while the screen is paused but not finishing. A hangup status is sent when
 * the screen finishes without joining, or when the idle timer fires.
 */
package epic.mychart.android.library.telemedicine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivitra.patientengagement.core.extensibility.interfaces.IExtensibilityWebServiceListener;
import com.brivitra.patientengagement.core.extensibility.models.GetExtensibleLinkResponse;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webview.CoreWebViewClient;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnIdleTimeoutListener;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServerError;
import epic.mychart.android.library.springboard.ContextParameter;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.springboard.FeatureLauncher;
import epic.mychart.android.library.timer.IdleTimer;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.NotificationUtil;
import epic.mychart.android.library.utilities.StringComparer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives the outcome of the feature launch made in openFeature through onWebServiceComplete and
 * onWebServiceError.
 */
public class TelehealthWaitingRoomActivity extends TitledMyChartActivity implements IExtensibilityWebServiceListener {
    /**
     * Read from the "appointment" extra in onCreate; every request, launch and overlay below
     * dereferences it.
     */
    private Appointment appointment;
    /**
     * Set by a successful initVideo and null until then; sendHangup, notifyWaitRoom and
     * joinOrFinish all check it before using the video key.
     */
    private InitVideoResponse videoResponse;
    /**
     * Task handles are kept only so they can be cancelled; onStop cancels the status task, and
     * onDestroy cancels both.
     */
    private CustomAsyncTask initTask;
    private CustomAsyncTask statusTask;
    /**
     * Reused across polls while non-null; cancelTimers cancels and clears it, because a cancelled
     * java.util.Timer cannot schedule again, so the next poll builds a new one.
     */
    private Timer statusPollTimer;
    private Timer joinCheckTimer;
    /**
     * Set once the provider is reported ready or the feature launch fails; from then on, onStart
     * and a late initVideo result go straight to joinOrFinish instead of polling or notifying the
     * wait room.
     */
    private boolean providerReady = false;
    /**
     * Set by joinOrFinish just before finish(), so onDestroy does not send a hangup for a screen
     * that is closing to join the visit.
     */
    private boolean leaving = false;

    public static Intent getStartIntent(Context context, Appointment appointment) {
        Intent intent = new Intent(context, TelehealthWaitingRoomActivity.class);
        intent.putExtra("appointment", appointment);
        // If an instance of this activity is already in the task, the activities above it are
        // cleared rather than another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    /**
     * Nothing is saved; a recreated activity reads the appointment from its intent again, and
     * onCreate restarts the feature launch and the video init.
     */
    @Override
    protected void saveState(Bundle savedInstanceState) {
        // Do nothing
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Expects an intent built by getStartIntent; the extras must be present and carry the
        // appointment.
        appointment = extras.getParcelable("appointment");

        // Removed again in onDestroy, whether or not the activity is finishing.
        IdleTimer.addListener(idleTimeoutListener);

        // Both requests are started here, and each reports back through its own callback.
        openFeature();
        requestInitVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cancelCallNotification();
    }

    @Override
    protected void onStart() {
        // Each time the screen becomes visible, polling restarts, because onStop cancelled it. If
        // the provider is already ready, the screen joins or closes right away instead.
        if (providerReady) {
            joinOrFinish();
        } else {
            requestProviderStatus();
        }

        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a screen that is hidden, not finishing, gets the call notification; onResume
        // removes it again on return.
        if (!isFinishing()) {
            NotificationUtil.showCallNotification(this, appointment);
        }
    }

    @Override
    protected void onStop() {
        // Stopping ends polling and any pending join check. The init task is left running, so
        // videoResponse can still arrive while the screen is hidden.
        cancelTimers();
        if (statusTask != null) {
            statusTask.cancel(true);
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        cancelTimers();
        cancelAsyncTasks();
        IdleTimer.removeListener(idleTimeoutListener);
        // Only a real finish, not a configuration change, clears the notification. Unless
        // joinOrFinish started the finish, it also sends a hangup.
        if (isFinishing()) {
            cancelCallNotification();
            if (!leaving) {
                sendHangup();
            }
        }

        super.onDestroy();
    }

    /**
     * Sends a Hangup status (skipped if init has not returned), then marks the provider ready,
     * shows the overlay and waits three seconds before joinOrFinish runs.
     */
    private void onProviderConnected() {
        sendHangup();
        providerReady = true;
        showConnectingOverlay();
        scheduleJoinCheck();
    }

    private void handleProviderStatus(GetProviderStatusResponse status) {
        // A not-ready status schedules one more request three seconds later, so polling runs as a
        // chain of one-shot tasks rather than a fixed-rate timer.
        if (status.isReady()) {
            onProviderConnected();
        } else {
            scheduleStatusCheck();
        }
    }

    private void openFeature() {
        // Launches the appointment's custom feature with its CSN and DAT parameters and
        // organization; this activity is passed as the listener that receives the resulting link.
        String featureId = appointment.getFeatureId();
        List<ContextParameter> params = TelemedicineUtil.buildAppointmentFeatureList(appointment);
        CustomFeature customFeature = CustomFeature.create(featureId, false);
        FeatureLauncher.launch(this, customFeature, this, params, appointment.getOrganizationInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wp_apt_wait_room;
    }

    /**
     * The base class data hooks are unused here; all loading is driven by onCreate, onStart and
     * the callbacks below.
     */
    @Override
    protected void loadData() {
        // Do nothing
    }

    @Override
    protected void setupViews() {
        // Do nothing
    }

    @Override
    protected boolean isDataLoaded() {
        return false;
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected Object getRetainedData() {
        return null;
    }

    @Override
    protected void refreshViews() {
        // Do nothing
    }

    @Override
    protected boolean restoreRetainedData(Object o) {
        return false;
    }

    @Override
    public void onWebServiceComplete(GetExtensibleLinkResponse linkResponse) {
        // The returned link is normalized before it is loaded into the waiting-room WebView.
        String url = linkResponse.getUrl();
        url = StringComparer.normalizeUrl(url);
        loadUrl(url);
    }

    @Override
    public void onWebServiceError(WebServiceFailedException wsfe) {
        // A failed feature launch is treated as if the provider were ready. The screen skips
        // waiting and goes to joinOrFinish, which first re-requests init if no video key exists
        // yet.
        providerReady = true;
        joinOrFinish();
    }

    private void loadUrl(String url) {
        WebView webView = findViewById(R.id.WP_WaitRoom_WebView);
        // Navigation goes through CoreWebViewClient, and JavaScript is enabled for the loaded
        // page.
        webView.setWebViewClient(new CoreWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    private void notifyWaitRoom() {
        // Needs the video key from initVideo; without it nothing is sent. Only errors reach the
        // user, and a successful response is ignored.
        if (videoResponse == null) {
            return;
        }

        String videoVisitKey = videoResponse.getVideoKey();
        TelemedicineUtil.setWaitRoomStatus(appointment, videoVisitKey, new TelemedicineUtil.WaitRoomListener() {
            @Override
            public void onResponse(String response) {
                // Do nothing
            }

            @Override
            public void onError(ServerError error) {
                showServerError(error, true);
            }
        });
    }

    private void showConnectingOverlay() {
        FrameLayout overlay = findViewById(R.id.WP_WaitRoom_Overlay);
        overlay.setVisibility(View.VISIBLE);

        TextView overlayText = findViewById(R.id.WP_WaitRoom_Overlay_Text);
        // The provider's name is inserted into the connecting message, so the appointment must
        // carry a provider.
        overlayText.setText(getString(R.string.wp_appointment_wait_room_provider_connecting, appointment.getProvider().getName()));
    }

    private void scheduleStatusCheck() {
        if (statusPollTimer == null) {
            statusPollTimer = new Timer();
        }

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; the request is started on the main thread.
                runOnUiThread(TelehealthWaitingRoomActivity.this::requestProviderStatus);
            }
        };

        // A one-shot delay of 3000 ms, not a repeating schedule.
        statusPollTimer.schedule(task, 3000);
    }

    private void scheduleJoinCheck() {
        // A fresh Timer is created on each call; cancelTimers stops it when the screen stops or is
        // destroyed.
        joinCheckTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(TelehealthWaitingRoomActivity.this::joinOrFinish);
            }
        };

        joinCheckTimer.schedule(task, 3000);
    }

    private void requestProviderStatus() {
        statusTask = TelemedicineUtil.fetchProviderStatus(appointment, new TelemedicineUtil.ProviderStatusListener() {
            @Override
            public void onProviderStatus(GetProviderStatusResponse status) {
                handleProviderStatus(status);
            }

            @Override
            public void onError(ServerError error) {
                showServerError(error, true);
            }
        });
    }

    private void requestInitVideo() {
        initTask = TelemedicineUtil.initVideo(appointment, new TelemedicineUtil.InitVideoListener() {
            @Override
            public void onVideoInitialized(InitVideoResponse response) {
                TelehealthWaitingRoomActivity.this.videoResponse = response;
                // If the provider became ready before init returned, joinOrFinish re-requested
                // init and is waiting on this result, so the join happens now. Otherwise the
                // server is told the patient is in the wait room.
                if (providerReady) {
                    joinOrFinish();
                } else {
                    notifyWaitRoom();
                }
            }

            @Override
            public void onError(ServerError error) {
                showServerError(error, true);
            }
        });
    }

    private void joinOrFinish() {
        // No video has been initialized yet, so request it again.
        if (videoResponse == null) {
            requestInitVideo();
            return;
        }

        // Set before finish() so that onDestroy skips its hangup.
        leaving = true;

        // Only video visits launch the feature, and they use the video key that initVideo returned.
        // Other visits just close the waiting room.
        if (appointment.isVideoVisit()) {
            TelemedicineUtil.launchContextualFeature(appointment, videoResponse.getVideoKey(), this, true);
        }

        finish();
    }

    private void cancelCallNotification() {
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, in which case there is nothing to cancel.
        if (manager != null) {
            manager.cancel(R.id.wp_VideoCallNotification);
        }
    }

    /**
     * cancel(true) allows a running request to be interrupted; clearing the fields drops the
     * handles.
     */
    private void cancelAsyncTasks() {
        if (initTask != null) {
            initTask.cancel(true);
            initTask = null;
        }

        if (statusTask != null) {
            statusTask.cancel(true);
            statusTask = null;
        }
    }

    private void cancelTimers() {
        if (statusPollTimer != null) {
            // purge drops the cancelled tasks from the timer's queue before the reference is
            // cleared.
            statusPollTimer.cancel();
            statusPollTimer.purge();
            statusPollTimer = null;
        }

        if (joinCheckTimer != null) {
            joinCheckTimer.cancel();
            joinCheckTimer.purge();
            joinCheckTimer = null;
        }
    }

    private void sendHangup() {
        // Without an initialized video there is no key, so nothing is sent; the outcome is not
        // reported back to this screen.
        if (videoResponse != null) {
            String videoVisitKey = videoResponse.getVideoKey();
            TelemedicineUtil.sendHangup(appointment, videoVisitKey, null);
        }
    }

    /**
     * On idle timeout, the notification is removed and a hangup is sent, but the screen itself is
     * not finished here.
     */
    private final IWPOnIdleTimeoutListener idleTimeoutListener = new IWPOnIdleTimeoutListener() {
        @Override
        public void onIdleTimeout() {
            cancelCallNotification();
            sendHangup();
        }

        @Override
        public void onIdleTimeoutComplete() {
            // Do nothing
        }
    };
}
