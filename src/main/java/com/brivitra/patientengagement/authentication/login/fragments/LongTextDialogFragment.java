/*
 * Shows a block of HTML text in a dialog's WebView and keeps link taps out of that WebView.
 * getInstance stores the text, allowed hosts, organization id and login theme in the arguments,
 * and the getters read them back. When a link is tapped, an http or https URL that ends in ".txt",
 * or that WebUtil accepts against the allowed hosts, leads to a prompt offering to open the
 * browser. Every other URL opens in PreloginInternalWebViewActivity with the same hosts,
 * organization id and theme.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.activities.PreloginInternalWebViewActivity;
import com.brivitra.patientengagement.authentication.login.models.LoginTheme;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.IntentUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.webview.CoreWebViewClient;

import java.util.ArrayList;
import java.util.Arrays;

public class LongTextDialogFragment extends DialogFragment {
    private static final String LONG_TEXT_KEY = "long_text_key";
    private static final String ALLOWED_HOST_KEY = "allowed_host_key";
    private static final String ORG_ID_KEY = "org_id_key";
    private static final String LOGIN_THEME_KEY = "LOGIN_THEME_KEY";

    private void bindView(View dialogView) {
        WebView webView = dialogView.findViewById(R.id.webView);
        webView.setWebViewClient(webViewClient());
        // The HTML is first passed through StringUtils.wrapHtmlContentInAlignmentCss and is loaded
        // with no base URL and no history URL.
        webView.loadDataWithBaseURL(null,
                StringUtils.wrapHtmlContentInAlignmentCss(getContext(), getLongText()),
                "text/html",
                "UTF-8",
                null);
    }

    /**
     * Used both by shouldLaunchExternalPage and as an argument to the internal web view activity.
     */
    private String[] getAllowedHosts() {
        return getArguments().getStringArray(ALLOWED_HOST_KEY);
    }

    public static LongTextDialogFragment getInstance(String longText, String[] allowedHosts, String orgId, LoginTheme loginTheme) {
        Bundle args = new Bundle();
        args.putString(LONG_TEXT_KEY, longText);
        args.putStringArray(ALLOWED_HOST_KEY, allowedHosts);
        args.putString(ORG_ID_KEY, orgId);
        args.putSerializable(LOGIN_THEME_KEY, loginTheme);
        LongTextDialogFragment fragment = new LongTextDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private LoginTheme getLoginTheme() {
        return (LoginTheme) getArguments().getSerializable(LOGIN_THEME_KEY);
    }

    private String getLongText() {
        return getArguments().getString(LONG_TEXT_KEY);
    }

    private String getOrgId() {
        return getArguments().getString(ORG_ID_KEY);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        View v = inflater.inflate(R.layout.wp_login_long_text, null);

        bindView(v);

        builder.setView(v)
               .setPositiveButton(R.string.wp_generic_ok, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       getDialog().cancel();
                   }
               });

        return builder.create();
    }

    protected boolean overrideUrlLoading(WebView webView, String url) {
        Uri parseUri = Uri.parse(url);
        if (parseUri != null) {
            String scheme = parseUri.getScheme();
            if ((scheme != null) && (scheme.equals("http") || scheme.equals("https"))) {
                if (shouldLaunchExternalPage(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean shouldLaunchExternalPage(String url) {
        // The allowed hosts must be non-null here, because Arrays.asList throws on a null array.
        ArrayList<String> allowedHostList = new ArrayList<String>(Arrays.asList(getAllowedHosts()));
        // Lowercasing first means ".TXT" also matches.
        return url.toLowerCase().endsWith(".txt") || WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, allowedHostList);
    }

    protected WebViewClient webViewClient() {
        return new CoreWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (overrideUrlLoading(webView, url)) {
                    launchOutsideUrl(url);
                } else {
                    // The internal activity receives the same allowed hosts, organization id and
                    // theme this dialog was created with.
                    startActivity(PreloginInternalWebViewActivity.getWebViewIntent(getContext(), url, getAllowedHosts(), false, getOrgId(),
                            getLoginTheme()));
                }
                // Every tapped URL is handled outside this WebView: loading is stopped and true is
                // returned, so the dialog keeps showing the original text.
                webView.stopLoading();
                return true;
            }
        };
    }

    /**
     * Asks the user whether to open the given URL in the browser, and opens it if they agree
     *
     * @param url The URL of the page to launch
     */
    private void launchOutsideUrl(final String url) {
        // The URL is inserted into the prompt string so the user sees where the browser would go.
        AlertUtil.AlertDialogFragment alert = AlertUtil.makeAlertFragment(getContext(), (IPETheme) null, null,
                getResources().getString(R.string.wp_login_web_gotobrowser, url), false);
        alert.addNegativeButton(getResources().getString(R.string.wp_login_web_no), null);
        alert.addPositiveButton(getResources().getString(R.string.wp_login_web_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = IntentUtil.getBrowserIntent(url);
                // NEW_TASK makes the browser start in its own task rather than on top of this
                // activity's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The prompt is hosted by this dialog's child fragment manager, so it is tied to this
        // fragment's lifecycle.
        alert.show(getChildFragmentManager(), null);
    }
}
