/*
 * Adapts the shared web view fragment manager for to-do pages. It keeps the patient context and an
 * optional task position in the manager's argument bundle, and decides what happens when a to-do
 * page navigates. Medical advice links are handed to the deep-link component. When the base class
 * asks for a result, the page's "result" query parameter becomes a local broadcast about the link
 * task. Other links open as a new web workflow in the nearest component host. The task position
 * reaches the field only in onCreateView.
 */
package com.brivitra.patientengagement.todo.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.DirectUrlArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.mychartweb.WebViewUtil;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.todo.models.EscalationProvider;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ToDoWebViewFragmentManager extends MyChartWebViewFragmentManager {

    private static final String ARGS_KEY_PATIENT_CONTEXT = "ToDoWebViewFragmentManager.ARGS_KEY_PATIENT_CONTEXT";
    private static final String KEY_TASK_POSITION = "ToDoWebViewFragmentManager.KEY_TASK_POSITION";

    /**
     * Local broadcast actions sent when a link task page reports "done" or "skip"; each carries
     * the task position under EXTRA_LINK_TASK_POSITION.
     */
    public static final String ACTION_LINK_TASK_COMPLETED = "com.brivitra.patientengagement.todo.broadcast.ToDoWebViewFragmentManager#ACTION_LINK_TASK_COMPLETED";
    public static final String ACTION_LINK_TASK_SKIPPED = "com.brivitra.patientengagement.todo.broadcast.ToDoWebViewFragmentManager#ACTION_LINK_TASK_SKIPPED";

    public static final String EXTRA_LINK_TASK_POSITION = "ToDoWebViewFragmentManager#EXTRA_LINK_TASK_POSITION";

    /**
     * Compared case-insensitively with the page's result parameter, so "DONE" also counts as
     * completed.
     */
    private static final String LINK_TASK_COMPLETED = "done";
    private static final String LINK_TASK_SKIPPED = "skip";
    private int taskPosition;

    public ToDoWebViewFragmentManager() {
        super();
    }

    public ToDoWebViewFragmentManager(PatientContext patientContext) {
        super();
        getArgs().putParcelable(ARGS_KEY_PATIENT_CONTEXT, patientContext);
    }

    public ToDoWebViewFragmentManager(PatientContext patientContext,int taskPosition) {
        super();
        getArgs().putParcelable(ARGS_KEY_PATIENT_CONTEXT, patientContext);
        getArgs().putInt(KEY_TASK_POSITION, taskPosition);
    }

    /**
     * A parent fragment that is a component host is preferred over the activity; the result is
     * null when neither is one.
     */
    private IComponentHost findComponentHost(MyChartWebViewFragment webViewFragment) {
        IComponentHost componentHost = null;
        if (webViewFragment.getParentFragment() instanceof IComponentHost) {
            componentHost = (IComponentHost)webViewFragment.getParentFragment();
        } else if (webViewFragment.getActivity() instanceof IComponentHost) {
            componentHost = (IComponentHost)webViewFragment.getActivity();
        }
        return componentHost;
    }

    @Override
    public void onCreateView(MyChartWebViewFragment fragment) {
        super.onCreateView(fragment);
        // Copied only when the key exists, so managers built without a position keep the field at
        // 0.
        if (getArgs().containsKey(KEY_TASK_POSITION)) {
            taskPosition = getArgs().getInt(KEY_TASK_POSITION);
        }
    }

    @Override
    public boolean shouldOverrideAllowedPageLoad(MyChartWebViewFragment myChartWebViewFragment, Uri url, boolean shouldBuildResult) {
        if (super.shouldOverrideAllowedPageLoad(myChartWebViewFragment, url, shouldBuildResult)) {
            return true;
        }

        // Medical advice links are recognized by their "communication-center/medical-advice" path.
        if (url.toString().contains("communication-center/medical-advice")) {
            // provRecip may be absent, in which case the deep link opens without a provider.
            String provRecip = url.getQueryParameter("provRecip");
            return openMedicalAdviceDeepLink(myChartWebViewFragment.getContext(), provRecip, myChartWebViewFragment.getOrganization());
        }

        // For example, a URL ending in ?result=skip sends ACTION_LINK_TASK_SKIPPED and still
        // returns false. No broadcast is sent when the fragment has no context.
        if (shouldBuildResult) {
            String linkTaskResult = url.getQueryParameter("result");
            if (!StringUtils.isNullOrWhiteSpace(linkTaskResult))
                Optional.ofNullable(myChartWebViewFragment.getContext()).ifPresent(ctx -> broadcastLinkTaskResult(linkTaskResult, ctx));

            // Not overriding whatever the calling class had intended.
            return false;
        }

        // Open the link in a new web view workflow
        DirectUrlArgs args = null;
        // args stays null when the fragment has no allowed host list; otherwise the host list is
        // copied into a new list.
        if (myChartWebViewFragment.getAllowedHosts() != null) {
            ArrayList<String> allowedHosts = new ArrayList<>(myChartWebViewFragment.getAllowedHosts());

            UserContext userContext = null;
            if (myChartWebViewFragment.getArgs() != null) {
                userContext = myChartWebViewFragment.getArgs().getUserContext();
            }

            args = new DirectUrlArgs(url.toString(), allowedHosts, null, userContext);
        }

        String myChartTitle = null;
        if (myChartWebViewFragment.getArguments() != null) {
            myChartTitle = myChartWebViewFragment.getArguments().getString("MyChartWebViewFragment.KEY_TITLE");
        }
        // With no component host the link is neither opened nor loaded, since true is still
        // returned.
        IComponentHost componentHost = findComponentHost(myChartWebViewFragment);
        if (componentHost != null) {
            MyChartWebViewFragment fragment = MyChartWebViewFragment.newInstance(args, null, myChartTitle, MyChartWebViewFragment.ButtonStyle.CLOSE);
            componentHost.launchComponentFragment(fragment, NavigationType.NEW_WORKFLOW);
        }

        // Return true to prevent WebView from loading it
        return true;
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return true;
    }

    /**
     * Any other result value sends no broadcast, but web views are reloaded in every case.
     */
    private void broadcastLinkTaskResult(String linkTaskResult, Context ctx) {
        Intent broadcastIntent;
        if (linkTaskResult.equalsIgnoreCase(LINK_TASK_COMPLETED)) {
            broadcastIntent = new Intent(ACTION_LINK_TASK_COMPLETED);
            broadcastIntent.putExtra(EXTRA_LINK_TASK_POSITION, taskPosition);
            BroadcastManager.sendLocalBroadcast(ctx, broadcastIntent);
        } else if (linkTaskResult.equalsIgnoreCase(LINK_TASK_SKIPPED)) {
            broadcastIntent = new Intent(ACTION_LINK_TASK_SKIPPED);
            broadcastIntent.putExtra(EXTRA_LINK_TASK_POSITION, taskPosition);
            BroadcastManager.sendLocalBroadcast(ctx, broadcastIntent);
        }

        WebViewUtil.reloadWebViews(ctx);
    }

    /**
     * Returns false only when no deep-link component is registered; otherwise it launches the
     * medical advice deep link and returns true. The provider is sent as URL-encoded JSON of an
     * EscalationProvider. If building or encoding that JSON throws, the parameters are cleared and
     * the link opens without a provider.
     */
    private boolean openMedicalAdviceDeepLink(Context context, String provRecip, PEOrganizationInfo organizationInfo) {
        IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (deepLinkComponentAPI == null) { return false; }

        HashMap<String, String> parameters = new HashMap<>();
        if (!StringUtils.isNullOrWhiteSpace(provRecip)) {
            EscalationProvider provider = new EscalationProvider(provRecip,organizationInfo,true);
            Gson gson = new Gson();
            String escalationProviderJson = gson.toJson(provider);
            try {
                String encodedEscalationProviderJson = URLEncoder.encode(escalationProviderJson, "UTF-8");
                parameters.put("provider", encodedEscalationProviderJson);
            } catch (Exception e) {
                parameters.clear();
            }
        }

        Map<DeepLinkParam, Object> remoteParameters = new HashMap<>();
        // The remote organization id is added only for external organizations.
        if (organizationInfo.isExternal()) {
            remoteParameters.put(DeepLinkParam.RemoteOrgId, organizationInfo.getOrganizationID());
        }

        deepLinkComponentAPI.execute(context, deepLinkComponentAPI.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.MEDICAL_ADVICE, parameters).getUrl(), remoteParameters);
        return true;
    }
}
