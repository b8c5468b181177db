package com.brivitra.patientengagement.core.mychartweb;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.ToastUtil;

/**
 * Lets a feature change how a {@link MyChartWebViewFragment} behaves for its pages. The fragment
 * keeps the manager as its class and {@link #getArgs()}, so a subclass needs a no-argument
 * constructor and must keep its state in the args. This base keeps the default behaviour.
 */
public class MyChartWebViewFragmentManager {

    /**
     * How far a web workflow has got, read from the page's url.
     */
    public enum MyChartWebWorkflowStep {
        NONE,
        COMPLETE,
        COMPLETE_AND_CLOSE;

        private static final String CLOSE_VALUE = "close";

        /**
         * @return the step that the url's "workflowcomplete" parameter names: none without it,
         * COMPLETE_AND_CLOSE for "close", else COMPLETE
         */
        public static MyChartWebWorkflowStep fromUrl(Uri url) {
            if (url == null || !url.isHierarchical()) {
                return NONE;
            }
            for (String name : url.getQueryParameterNames()) {
                if (name.equalsIgnoreCase(MyChartWebQueryParameters.WORKFLOW_COMPLETE_KEY)) {
                    String value = url.getQueryParameter(name);
                    if (value == null) {
                        return COMPLETE;
                    }
                    return CLOSE_VALUE.equalsIgnoreCase(value.trim()) ? COMPLETE_AND_CLOSE : COMPLETE;
                }
            }
            return NONE;
        }

        public static MyChartWebWorkflowStep fromUrl(String url) {
            return url == null ? NONE : fromUrl(Uri.parse(url));
        }
    }

    private Bundle _args = new Bundle();

    public Bundle getArgs() {
        return _args;
    }

    public void setArgs(Bundle args) {
        _args = args == null ? new Bundle() : args;
    }

    public boolean allowPopupInterruption() {
        return true;
    }

    public boolean allowLaunchOutsideApp() {
        return true;
    }

    public boolean launchesH2GContextLocally() {
        return false;
    }

    public boolean supportsH2GLaunchContext() {
        return true;
    }

    public boolean shouldAllowNavigation(Uri uri) {
        return true;
    }

    /**
     * @return true when the manager takes over the load of [uri] from the fragment
     */
    public boolean shouldOverrideAllowedPageLoad(MyChartWebViewFragment fragment, Uri uri, boolean isMyChart) {
        return false;
    }

    public void onCreateView(MyChartWebViewFragment fragment) {
    }

    public void onResume(MyChartWebViewFragment fragment) {
    }

    public void onPause(MyChartWebViewFragment fragment) {
    }

    public void onDetach(MyChartWebViewFragment fragment) {
    }

    public void onPageStarted(MyChartWebViewFragment fragment, String url) {
    }

    public void onPageFinished(MyChartWebViewFragment fragment) {
        hideLoadingView(fragment);
    }

    public void onWebViewStateChanged(MyChartWebViewFragment fragment, String state) {
    }

    public void onBackNavigationStarted(MyChartWebViewFragment fragment) {
    }

    public void onFallbackToJumpToken(MyChartWebViewFragment fragment) {
    }

    /**
     * Opens the portal feature that a link of the page asks for, as the SDK's deep links do.
     */
    public void onEpicHttpRequest(MyChartWebViewFragment fragment, IDeepLink deepLink, PEOrganizationInfo forOrganization) {
        IDeepLinkComponentAPI deepLinks = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (deepLinks != null && fragment.getContext() != null) {
            deepLinks.execute(fragment.getContext(), deepLink);
        }
    }

    public void onHttpError(MyChartWebViewFragment fragment) {
        showError(fragment);
    }

    public void onMyChartError(MyChartWebViewFragment fragment) {
        showError(fragment);
    }

    private void showError(MyChartWebViewFragment fragment) {
        hideLoadingView(fragment);
        if (fragment.getContext() != null) {
            ToastUtil.makeText(fragment.getContext(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called before the web view closes; the fragment closes when [listener] is called.
     */
    public void onWebViewWillClose(MyChartWebViewFragment fragment, MyChartWebViewFragment.OnAsyncActionCompleteListener<MyChartWebViewFragment> listener) {
        if (listener != null) {
            listener.onActionComplete(fragment);
        }
    }

    /**
     * The page asked to be closed.
     */
    public void onMyChartRequestsClose(MyChartWebViewFragment fragment) {
        fragment.onJavascriptRequestsClose();
    }

    /**
     * A workflow finished and asked to close its page.
     */
    public void onWorkflowCompleteAndClose(MyChartWebViewFragment fragment) {
        onMyChartRequestsClose(fragment);
    }

    /**
     * The session must end: log out and close.
     */
    public void onForcedLogout(MyChartWebViewFragment fragment) {
        fragment.logoutAndClose();
    }

    public void showLoadingView(MyChartWebViewFragment fragment) {
        fragment.showLoadingView();
    }

    public void hideLoadingView(MyChartWebViewFragment fragment) {
        fragment.hideLoadingView();
    }
}
