/*
 * Supplies a draggable debug panel for the web session manager: a status text refreshed every 15
 * milliseconds plus buttons. The buttons clear cookies, reset the manager's session, set the
 * keep-alive to 1L, turn off caching of direct URLs and clear the logout request. When
 * ToolTipManager attaches the view, onSetUpLayout binds the buttons, fills the text and starts the
 * Handler loop. ON_DESTROY of the hosting lifecycle stops that loop.
 */
package com.brivitra.patientengagement.core.utilities.tooltips;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;

/**
 * The view is created on the first request and reused afterwards while requests come from the same
 * context; a request from another context builds a new view.
 */
public class WebSessionManagerToolTip implements ToolTipManager.ToolTip {

    /**
     * Replaced whenever another context asks, and the identity comparison treats every activity
     * object as new.
     */
    private ToolTipManager.ToolTipView toolTipView = null;

    public WebSessionManagerToolTip() {

    }

    @Nullable
    @Override
    public ToolTipManager.ToolTipView getToolView(Context context) {

        if (toolTipView == null || toolTipView.getContext() != context) {
            // The old view leaves the activity that hosted it, as a moved view would.
            if (toolTipView != null && toolTipView.getParent() != null) {
                ((ViewGroup) toolTipView.getParent()).removeView(toolTipView);
            }
            // The constructor inflates the layout and registers with the context's lifecycle if
            // the context has one.
            toolTipView = new WebSessionManagerToolTipView(context);
        }
        return toolTipView;
    }

    public static class WebSessionManagerToolTipView extends ToolTipManager.ToolTipView {

        /**
         * Refresh delay passed to postDelayed, in milliseconds.
         */
        private static int PING_RATE = 15;
        private TextView _clearCookiesButton;
        private TextView _clearManagerButton;
        private TextView _fastKeepAliveButton;
        private TextView _noCacheURLsButton;
        private TextView _clearLogoutRequest;
        private TextView _debugText;

        /**
         * Null until onSetUpLayout runs, hence the check in onDestroy.
         */
        private Handler _handler;

        // Refreshes the status text and reschedules itself.
        private Runnable _runnable = new Runnable() {
            @Override
            public void run() {

                refreshStatus(WebSessionManagerToolTipView.this);

                // Re-posting itself keeps a single loop going; _handler is assigned before the
                // first post.
                getHandler(WebSessionManagerToolTipView.this).postDelayed(getRunnable(WebSessionManagerToolTipView.this), getPingRate());
            }
        };

        public WebSessionManagerToolTipView(@NonNull Context context) {
            super(context);
            setLayout(R.layout.wp_tool_tip_web_session);
        }

        /**
         * The anonymous runnable reaches this view's handler, itself and the rate through these
         * static helpers.
         */
        static Handler getHandler(WebSessionManagerToolTipView view) {
            return view._handler;
        }

        static Runnable getRunnable(WebSessionManagerToolTipView view) {
            return view._runnable;
        }

        static void refreshStatus(WebSessionManagerToolTipView view) {
            view.updateStatus();
        }

        static int getPingRate() {
            return PING_RATE;
        }

        /**
         * Needs _debugText, which is assigned in onSetUpLayout, before it can run.
         */
        private void updateStatus() {
            _debugText.setText(WebSessionManager.getDebugStatusForManager());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            if (_handler != null) {
                _handler.removeCallbacks(_runnable);
            }
        }

        /**
         * Runs each time ToolTipManager attaches the view to a new parent, rebinding the listeners
         * and posting the loop again.
         */
        @Override
        void onSetUpLayout() {

            _clearCookiesButton = findViewById(R.id.wp_debug_cookies);
            // The callback's boolean, shown in the toast, tells whether any cookies were removed;
            // it arrives asynchronously.
            _clearCookiesButton.setOnClickListener(view -> CookieManager.getInstance().removeAllCookies(b -> {
                Toast.makeText(getContext(), "Cleared Cookies! (" + b + ")", Toast.LENGTH_SHORT).show();
            }));

            _clearManagerButton = findViewById(R.id.wp_debug_manager);
            _clearManagerButton.setOnClickListener(view -> {
                // An exception from clearing the session is only printed, and no toast appears in
                // that case.
                try {
                    WebSessionManager.debugToolTipClearSession();
                    Toast.makeText(getContext(), "Set Manager set up for to null", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            _fastKeepAliveButton = findViewById(R.id.wp_debug_fastkeepalive);
            _fastKeepAliveButton.setOnClickListener(view -> {
                // Passes 1L to the manager; the toast reports this as one second.
                WebSessionManager.DONOTUSEdebugSetKeepAlive(1L);
                Toast.makeText(getContext(), "Set Keep Alive to 1 second", Toast.LENGTH_SHORT).show();
            });

            _noCacheURLsButton = findViewById(R.id.wp_debug_nocacheurls);
            _noCacheURLsButton.setOnClickListener(view -> {
                WebSessionManager.DONOTUSEdebugSetNoCache();
                Toast.makeText(getContext(), "Caching of direct URLs has been turned off", Toast.LENGTH_SHORT).show();
            });

            _clearLogoutRequest = findViewById(R.id.wp_debug_logout_request);
            _clearLogoutRequest.setOnClickListener(view -> {
                WebSessionManager.DONOTUSEdebugClearLogoutRequest();
                Toast.makeText(getContext(), "The logout request has been cleared", Toast.LENGTH_SHORT).show();
            });

            _debugText = findViewById(R.id.wp_debug_string);

            // Shows the status at once instead of waiting for the first tick.
            updateStatus();

            // Bound to the looper of the calling thread, where each refresh then runs.
            _handler = new Handler();

            _handler.postDelayed(_runnable, PING_RATE);
        }
    }
}
