package com.brivitra.patientengagement.core.mychartweb;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.GooglePayUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * This class interacts with the Javascript in all web views in MyChart on mobile.
 */
public class MyChartJavascriptInterface {

    public interface Listener {
        /**
         * Called when the web page asks to disable the close button.
         */
        void disableCloseButton();

        /**
         * This method is a listener method and is called when the javascriptInterface class needs to run closeWindow.
         */
        void onJavascriptRequestsClose();

        /**
         * Called when the web page allows the user to close the window again.
         */
        void reenableCloseButton();

        /**
         * Calls back the javascriptInterface class when a webView is active to update the idle time.
         */
        void resetIdleTimer();

        /**
         * This method is a listener method and is called when a specific state is changed on the webView's JS that's on web.
         *
         * @param statePayload the payload that contains state information
         */
        void setWebViewStateChanged(String statePayload);

        /**
         * This method is a listener method and is called when the title of a webview is being set.
         */
        void setWebViewTitle(final String title);
    }

    private final WebView _webView;
    private final Activity _activity;
    private final Listener _listener;
    /**
     * An empty string comes back when the page has no makeLink function.
     */
    private final String _jsGetLogoutPath = "try { return makeLink('Home/Logout'); } catch(err) { return ''; }";
    private final String _jsCheckIfMobileBackImplemented =
            "if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onMobileBack) { return true } return false";
    private final String _jsTriggerMobileBack = "window.EpicPx.MobileIntegration.onMobileBack()";
    private final String _jsCheckIfMobileCloseImplemented =
            "if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onMobileClose) { return true } return false";
    private final String _jsTriggerMobileClose = "window.EpicPx.MobileIntegration.onMobileClose()";
    /**
     * This targets pages that register a jQuery mobile_back handler instead of the
     * EpicPx.MobileIntegration hooks.
     */
    private final String _jsCheckIfLegacyMobileBackImplemented = "if($._data(window, \"events\") && $._data(window, \"events\")['mobile_back']) {return true;}return false;";
    private final String _jsTriggerLegacyMobileBack = "$afe.jq(window).trigger(\"mobile_back\");";
    private final String _jsExistPreviousStep =
            "try {var n=0;$('.button.previousstep').filter(':visible').each( function() {if($(this).css('display')!=='none') {n=1;return;}});return n;} catch(err) {return 0;}";
    private final String _jsGoPreviousStep =
            "try {$('.button.previousstep').filter(':visible').each( function() {if($(this).css('display')==='none') {return;}$(this).click();return false;});} catch(err) {return false;}return true;";
    /**
     * The popup count is returned and turned into a boolean, so a count of 2 comes back as "2" and
     * means true.
     */
    private final String _jsExistPopup = "return document.getElementsByClassName('Popup').length;";
    private final String _jsClosePopup =
            "try {$('.lightbox_overlay:visible').each(function(index) {$(this).click();});} catch(err) { return false;}return true;";
    private final String _jsExistCancelWorkflow =
            "try {var n=0;$('.button.cancelworkflow').filter(':visible').each( function() {if($(this).css('display')!=='none') {n=1;return;}});return n;} catch(err) {return 0;}";
    /**
     * Only the first cancel-workflow button is clicked; if none exists, the error path returns
     * false.
     */
    private final String _jsDoCancelWorkflow = "try {document.getElementsByClassName('button cancelworkflow')[0].click();} catch(err) {return false;}return true;";
    private final String _jsExistContinueLater =
            "return document.getElementsByClassName('button continuelater').length;";
    private final String _jsDoContinueLater = "try {document.getElementsByClassName('button continuelater')[0].click();} catch(err) {return false;}return true;";
    private final String _jsSetActivity = "try {$$WPUtil.setActivity();} catch(err) {return false;}return true;";
    /**
     * An error is returned as a string, but both digital wallet calls pass no handler, so it is
     * discarded.
     */
    private final String  _jsConfirmDigitalWallet = "try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: true});}} catch(err) { return String(err); }";
    private final String  _jsDisallowDigitalWallet = "try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: false});}} catch(err) { return String(err); }";
    /**
     * Any script error returns null, which the connection check treats as connected.
     */
    private final String _jsCheckIfConnectedToVideoCall = "try {return window.IsConnectedToVideoCall()} catch(err) { return null }";

    public MyChartJavascriptInterface(Activity activity, WebView webView, Listener listener) {
        _activity = activity;
        _webView = webView;
        _listener = listener;
    }

    /**
     * This method converts the string result from javascript to boolean.
     *
     * @param jsEvalOutput the string result to be converted
     * @return the converted boolean
     */
    private boolean javascriptStringToBoolean(String jsEvalOutput) {
        // evaluateJavascript returns JSON text, so "false", "0", "null", an empty string and a
        // null result all count as false. A count of 3 arrives as "3" and counts as true.
        return (jsEvalOutput != null) && !jsEvalOutput.equals("false") && !jsEvalOutput.equals("0") && !jsEvalOutput.equals("null") && !jsEvalOutput.equals("");
    }

    /**
     * This method runs the given javascript and optionally handles the returned string.
     */
    private void runJavascript(String javascript, final ValueCallback<String> returnHandler) {
        // Wrap the javascript in a self-executing function so that it may use return statements.
        final String selfExecutingJavascript = "(function(){" + javascript + "})();";
        // evaluateJavascript must run on the UI thread, while @JavascriptInterface methods arrive
        // on a background thread.
        _activity.runOnUiThread(() -> _webView.evaluateJavascript(selfExecutingJavascript, returnHandler));
    }

    /**
     * This method triggers the javascript to cancel a workflow in the webView.
     */
    void cancelWorkflow() {
        runJavascript(_jsDoCancelWorkflow, null);
    }

    /**
     * Checks if Google Pay is supported on the device.
     */
    @JavascriptInterface
    public void checkDigitalWalletSupport() {
        // Support is reported back to the page by pushing an entry to the page's supported digital
        // wallets list.
        GooglePayUtil.checkGooglePaySupport(_activity, isGooglePaySupported -> {
            if (isGooglePaySupported) {
                confirmDigitalWallet();
            } else {
                disallowDigitalWallet();
            }
        });
    }

    /**
     * This method runs the javascript which determines if a cancel button exists in the webView.
     */
    void checkIfCancelExists(final ValueCallback<Boolean> returnHandler) {
        runJavascript(_jsExistCancelWorkflow, returnValue -> returnHandler.onReceiveValue(javascriptStringToBoolean(returnValue)));
    }

    /**
     * This method runs the javascript which determines if the patient is currently connected to a video visit call.
     */
    public void checkIfConnectedToVideoCall(final ValueCallback<Boolean> returnHandler) {
        runJavascript(_jsCheckIfConnectedToVideoCall, returnValue -> {
            // only "false" counts as not connected
            boolean isConnected = !(returnValue.equals("false"));
            returnHandler.onReceiveValue(isConnected);
        });
    }

    /**
     * This method runs the javascript which determines if the patient can continue a workflow later.
     */
    void checkIfContinueLaterExists(final ValueCallback<Boolean> returnHandler) {
        runJavascript(_jsExistContinueLater, returnValue -> returnHandler.onReceiveValue(javascriptStringToBoolean(returnValue)));
    }

    /**
     * @deprecated
     * This method runs the javascript which determines if a legacy back button is implemented in the webView.
     */
    @Deprecated
    void checkIfLegacyMobileBackImplemented(final ValueCallback<Boolean> returnHandler) {
        runJavascript(_jsCheckIfLegacyMobileBackImplemented, returnValue -> returnHandler.onReceiveValue(javascriptStringToBoolean(returnValue)));
    }

    /**
     * This method runs the javascript which determines if a back button is implemented in the webView.
     */
    void checkIfMobileBackImplemented(final ValueCallback<Boolean> returnHandler) {
        runJavascript(_jsCheckIfMobileBackImplemented, returnValue -> returnHandler.onReceiveValue(javascriptStringToBoolean(returnValue)));
    }

    /**
     * This method runs the javascript which determines if a close button is implemented in the webView.
     */
    void checkIfMobileCloseImplemented(final ValueCallback<Boolean> returnHandler) {
        runJavascript(_jsCheckIfMobileCloseImplemented, returnValue -> returnHandler.onReceiveValue(javascriptStringToBoolean(returnValue)));
    }

    /**
     * This method runs the javascript which determines if a popup exists in the webView.
     */
    void checkIfPopupExists(final ValueCallback<Boolean> returnHandler) {
        runJavascript(_jsExistPopup, returnValue -> returnHandler.onReceiveValue(javascriptStringToBoolean(returnValue)));
    }

    /**
     * This method runs the javascript which determines if a previous step exists in the webView.
     */
    void checkIfPreviousStepExists(final ValueCallback<Boolean> returnHandler) {
        runJavascript(_jsExistPreviousStep, returnValue -> returnHandler.onReceiveValue(javascriptStringToBoolean(returnValue)));
    }

    /**
     * This method runs the javascript which closes the popup in the webView.
     */
    void closePopup() {
        runJavascript(_jsClosePopup, null);
    }

    /**
     * This method indicates the closing of the webView.
     */
    @JavascriptInterface
    public void closeWindow() {
        // This overload is called from the page with no message, so no toast is shown.
        closeWindow(null);
    }

    /**
     * This method tells the web page's JavaScript that Google Pay is supported.
     */
    void confirmDigitalWallet() {
        runJavascript(_jsConfirmDigitalWallet, null);
    }

    /**
     * This method triggers the javascript which continues a workflow in the webView.
     */
    void continueLater() {
        runJavascript(_jsDoContinueLater, null);
    }

    /**
     * Disables the close button.
     */
    @JavascriptInterface
    public void disableCloseButton() {
        _listener.disableCloseButton();
    }

    /**
     * This method tells the web page's JavaScript that Google Pay is not supported.
     */
    void disallowDigitalWallet() {
        runJavascript(_jsDisallowDigitalWallet, null);
    }

    /**
     * This method displays a toast.
     */
    @JavascriptInterface
    public void displayToast(String toastMessage) {
        // Null or whitespace-only messages are ignored instead of showing an empty toast.
        if (!StringUtils.isNullOrWhiteSpace(toastMessage)) {
            Toast.makeText(_activity, toastMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method runs the javascript which gets the logout path of the webView.
     */
    void getLogoutPath(final ValueCallback<String> returnHandler) {
        runJavascript(_jsGetLogoutPath, returnHandler);
    }

    /**
     * This method triggers the javascript which navigates to the previous step in the webview.
     */
    void goToPreviousStep() {
        runJavascript(_jsGoPreviousStep, null);
    }

    /**
     * Reenables close button.
     */
    @JavascriptInterface
    public void reenableCloseButton() {
        _listener.reenableCloseButton();
    }

    /**
     * This method runs the javascript which calls the web page's setActivity.
     */
    void setActivity() {
        runJavascript(_jsSetActivity, null);
    }

    /**
     * This method calls the listener method that notifies state changes.
     *
     * @param statePayload the payload that contains State Changed information.
     */
    @JavascriptInterface
    public void setWebViewStateChanged(String statePayload) {
        _listener.setWebViewStateChanged(statePayload);
    }

    /**
     * This method sets the title of the window.
     */
    @JavascriptInterface
    public void setWebViewTitle(final String title) {
        _listener.setWebViewTitle(title);
    }

    /**
     * @deprecated
     * This method triggers the javascript which tries to execute a mobile_back event.
     */
    @Deprecated
    void tryCallLegacyMobileBack() {
        runJavascript(_jsTriggerLegacyMobileBack, null);
    }

    /**
     * This method triggers the javascript which tries to execute a back event.
     */
    void tryCallMobileBack() {
        runJavascript(_jsTriggerMobileBack, null);
    }

    /**
     * This method triggers the javascript which tries to execute a close event.
     */
    void tryCallMobileClose() {
        runJavascript(_jsTriggerMobileClose, null);
    }

    /**
     * This method checks if the webView allows downloading.
     *
     * @return always true.
     */
    @JavascriptInterface
    public boolean webViewDownloadEnabled() {
        // The page calls this to learn whether downloads are allowed, and it always gets true.
        return true;
    }

    /**
     * Calls back the javascriptInterface class when a webView is active to update the idle time.
     */
    @JavascriptInterface
    public void webViewIsActive() {
        _listener.resetIdleTimer();
    }

    /**
     * This method gives a message when a webview needs to be closed.
     *
     * @param toastMessage A message to display upon closing
     */
    @JavascriptInterface
    public void closeWindow(String toastMessage) {
        // The toast is shown before the close request so the message is still visible as the
        // window closes.
        if (!StringUtils.isNullOrWhiteSpace(toastMessage)) {
            Toast.makeText(_activity, toastMessage, Toast.LENGTH_SHORT).show();
        }
        _listener.onJavascriptRequestsClose();
    }
}
