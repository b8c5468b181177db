package epic.mychart.android.library.customactivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitra.patientengagement.core.mychartweb.GetLoginTokenResponse;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.mychartweb.WebSessionWebServiceAPI;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.UrlProvider;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.SessionManager;

/**
 * A screen that shows one page of the organisation's patient web site ("inside.asp?mode=..." with
 * the page's parameters). The page tells the app through its script bridge ("MyChartApp") when
 * the patient is done (complete) or wants to leave (close). The intent may carry the screen's title.
 */
public class JavaScriptWebViewActivity extends AppCompatActivity {
    public static final String EXTRA_TITLE = "epic.mychart.android.library.customactivities.JavaScriptWebViewActivity#title";

    protected WebView webView;
    protected View loadingContainer;
    protected String screenTitle;
    /** How the page is shown: 0 as a page of its own, 1 as a step the caller waits on for a result. */
    protected int webPageMode;
    protected final AtomicBoolean pageLoaded = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        webView = new WebView(this);
        ProgressBar loading = new ProgressBar(this);
        loading.setId(R.id.Loading_Container);
        loadingContainer = loading;
        content.addView(webView);
        content.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setContentView(content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), "MyChartApp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded.set(true);
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.GONE);
                }
            }
        });
        processIntent(getIntent());
        updateTitle();
    }

    protected void processIntent(Intent intent) {
        screenTitle = intent == null ? null : intent.getStringExtra(EXTRA_TITLE);
    }

    /**
     * Loads the web site's page of the mode, with the parameters in its query (encoded when asked). For a
     * signed-in user the page opens through the one-time jump address that the web session service gives,
     * which signs the web view in to the patient's page; the plain address is the fallback.
     */
    protected void loadPage(String mode, List<Parameter> parameters, boolean encodeParameters) {
        String site = UrlProvider.getInstance().getUrlString(UrlType.MyChart);
        StringBuilder url = new StringBuilder(site == null ? "" : site).append(site != null && site.endsWith("/") ? "" : "/")
                .append("inside.asp?mode=").append(Uri.encode(mode));
        if (parameters != null) {
            for (Parameter parameter : parameters) {
                if (parameter != null) {
                    url.append('&').append(encodeParameters ? Uri.encode(parameter.getName()) : parameter.getName())
                            .append('=').append(encodeParameters ? Uri.encode(parameter.getValue()) : parameter.getValue());
                }
            }
        }
        pageLoaded.set(false);
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
        UserContext user = SessionManager.getUserContext();
        IWebService<GetLoginTokenResponse> jump = user == null ? null
                : WebSessionWebServiceAPI.getLoginToken(new MyChartWebArgs(user, SessionManager.getPatientContext(), mode, parameters));
        if (jump == null) {
            webView.loadUrl(url.toString());
            return;
        }
        jump.setCompleteListener(response -> webView.loadUrl(response.getRedirectURL()))
                .setErrorListener(error -> webView.loadUrl(url.toString())).run();
    }

    protected void updateTitle() {
        if (screenTitle != null) {
            setTitle(screenTitle);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        handleBackPressed();
    }

    protected void handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    /** The patient leaves the page without finishing it. */
    protected void closePage() {
        finish();
    }

    /** The page reports that the patient finished it. */
    protected void onCompletion() {
        finish();
    }

    private final class Bridge {
        @JavascriptInterface
        public void complete() {
            runOnUiThread(JavaScriptWebViewActivity.this::onCompletion);
        }

        @JavascriptInterface
        public void close() {
            runOnUiThread(JavaScriptWebViewActivity.this::closePage);
        }
    }
}
