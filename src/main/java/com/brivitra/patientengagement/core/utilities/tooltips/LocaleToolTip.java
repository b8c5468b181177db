/*
 * Supplies a draggable debug panel that lists the app's locale settings and refreshes that text on
 * a timer. ToolTipManager asks getToolView for a view for each activity and attaches it. Attaching
 * calls onSetUpLayout, which finds the text view, fills it once and starts a Handler loop. That
 * loop re-runs updateStatus every 15 milliseconds until the hosting lifecycle reaches ON_DESTROY.
 * When no application component API is registered, or the build is not internal, the panel shows
 * only "Not available".
 */
package com.brivitra.patientengagement.core.utilities.tooltips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.locales.AndroidDeviceLocaleSettings;

/**
 * The view is built on the first request and reused while requests come from the same context; a
 * request from another context builds a new view. ToolTipManager holds one LocaleToolTip for all
 * activities.
 */
public class LocaleToolTip implements ToolTipManager.ToolTip {

    /**
     * Cached view, replaced whenever a different context asks, so it stays bound to the latest
     * context that requested it.
     */
    private ToolTipManager.ToolTipView toolTipView = null;

    public LocaleToolTip() {

    }

    @Override
    public ToolTipManager.ToolTipView getToolView(Context context) {

        // The comparison is by identity, so two distinct activity objects count as different
        // contexts even when they show the same screen.
        if (toolTipView == null || toolTipView.getContext() != context) {
            // The old view leaves the activity that hosted it, as a moved view would.
            if (toolTipView != null && toolTipView.getParent() != null) {
                ((ViewGroup) toolTipView.getParent()).removeView(toolTipView);
            }
            // The new view's constructor inflates the layout and registers with the context's
            // lifecycle if the context has one.
            toolTipView = new LocaleToolTipView(context);
        }
        return toolTipView;
    }

    public static class LocaleToolTipView extends ToolTipManager.ToolTipView {

        /**
         * Delay between refreshes, passed to postDelayed and so read as milliseconds.
         */
        private static int PING_RATE = 15;

        /**
         * Created in onSetUpLayout and null until then, which is why onDestroy checks it.
         */
        private Handler _handler;

        // Refreshes the status text and reschedules itself.
        private Runnable _runnable = new Runnable() {
            @Override
            public void run() {
                refreshStatus(LocaleToolTipView.this);
                // Posting the same runnable again keeps one refresh loop going; _handler is
                // assigned before the first post, so it is non-null here.
                getHandler(LocaleToolTipView.this).postDelayed(getRunnable(LocaleToolTipView.this), getPingRate());
            }
        };

        private TextView _debugText;


        public LocaleToolTipView(@NonNull Context context) {
            super(context);
            setLayout(R.layout.wp_tool_tip_locales);
        }

        /**
         * The anonymous runnable reads this view's handler, itself and the rate through these
         * static helpers.
         */
        static Handler getHandler(LocaleToolTipView view){
            return view._handler;
        }

        static Runnable getRunnable(LocaleToolTipView view){
            return view._runnable;
        }

        static void refreshStatus(LocaleToolTipView view){
            view.updateStatus();
        }

        static int getPingRate(){
            return PING_RATE;
        }

        /**
         * Requires _debugText, which onSetUpLayout assigns, so it must not run before the view is
         * attached.
         */
        @SuppressLint("SetTextI18n")
        private void updateStatus(){

            IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if (applicationComponentAPI == null || !applicationComponentAPI.isInternalBuild()) {
                _debugText.setText("Not available");
                return;
            }

            CharSequence currentLocaleString = applicationComponentAPI.getCurrentLocale().getCode();
            CharSequence commandLocaleString = applicationComponentAPI.getCommandLocale().getCommandCode();
            CharSequence formatterLocaleString = applicationComponentAPI.getFormatterLocale().getCode();
            CharSequence currencyFormatterLocaleString = applicationComponentAPI.getCurrencyFormatterLocale().getCode();

            // The device's preferred locales are read from Android settings directly, not through
            // the component API.
            CharSequence LocaleSettingsString = String.valueOf(new AndroidDeviceLocaleSettings().readLocales());
            CharSequence extraLocaleSettingsString = applicationComponentAPI.getLocaleSettingsDebugDescription(getContext(), false);

            _debugText.setText(
                    "Current Locale: " + currentLocaleString +
                            "\nCommand Locale: " + commandLocaleString +
                            "\nFormatter Locale: " + formatterLocaleString +
                            "\nCurrency Formatter Locale: " + currencyFormatterLocaleString +
                            "\n\nDevice Preferred Locales: \n" + LocaleSettingsString +
                            "\n\n" + extraLocaleSettingsString);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // Stops the refresh loop when the owning lifecycle is destroyed; _handler is still
            // null if the view was never attached.
            if(_handler!=null){
                _handler.removeCallbacks(_runnable);
            }
        }

        /**
         * Runs each time ToolTipManager attaches this view to a new parent.
         */
        @Override
        void onSetUpLayout() {

            _debugText = findViewById(R.id.wp_debug_string);

            // Fills the text at once so the panel is not blank during the first delay.
            updateStatus();

            // The no-argument Handler binds to the looper of the calling thread, and the runnable
            // then runs on that thread.
            _handler = new Handler();

            _handler.postDelayed(_runnable, PING_RATE);
        }
    }
}
