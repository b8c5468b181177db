/*
 * Shows a web page in a full-screen WebView. onCreate reads the URL and title from intent extras,
 * sets up the toolbar, turns on JavaScript and DOM storage, and loads the page behind a loading
 * indicator. The WebViewClient enables the back callback only while the WebView has history, so
 * back steps through pages before the normal back handling takes over. A toolbar close item
 * finishes the activity, and onDestroy destroys the WebView and drops the binding.
 */
package org.dorredex.methodistmobile.common.helpers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import org.dorredex.methodistmobile.common.R
import org.dorredex.methodistmobile.common.base.BaseActivity
import org.dorredex.methodistmobile.common.databinding.CommonActivityWebviewBinding

class CommonWebViewActivity : BaseActivity() {

    private var binding: CommonActivityWebviewBinding? = null
    // only valid between onCreate..onDestroy
    private val requireBinding get() = binding!!

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CommonActivityWebviewBinding.inflate(layoutInflater)
        this.binding = binding
        val rootView = binding.root
        setContentView(rootView)
        val webView = requireBinding.webView
        val url = intent.getStringExtra(WEBVIEW_URL_KEY)
        val title = intent.getStringExtra(WEBVIEW_TITLE_KEY)
        // setSupportActionBar runs only when getToolbar() returns a toolbar. Without an action
        // bar, supportActionBar is null and the apply block below is skipped.
        setToolbar(rootView.findViewById<Toolbar>(R.id.toolbar))
        if (getToolbar() != null) {
            setSupportActionBar(getToolbar())
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // A missing title extra gives an empty title rather than null.
            this.title = title ?: ""
        }
        // The callback starts enabled. doUpdateVisitedHistory then sets it to whether the WebView
        // can go back. While it is disabled, the dispatcher passes back presses to the next
        // handler, which normally finishes the activity.
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (requireBinding.webView.canGoBack()) {
                        requireBinding.webView.goBack()
                    }
                }
            }
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        webView.webViewClient =
            object : WebViewClient() {
                override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                    callback.isEnabled = view.canGoBack()
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // This runs on every page finish. After the first load, the indicator stays
                    // hidden, because nothing in this class shows it again.
                    requireBinding.loadingIndicator.visibility = View.GONE
                    requireBinding.webView.visibility = View.VISIBLE
                }
            }
        // The URL extra is a precondition, and launching without it throws here.
        webView.loadUrl(url!!)
        onBackPressedDispatcher.addCallback(callback)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // onOptionsItemSelected matches this item by its id, 1000. getItem(0) refers to it because
        // it is the first item added.
        menu.add(Menu.NONE, 1000, Menu.NONE, " X ")
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menu.getItem(0).setIcon(R.drawable.close_stroke)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Any other item, including the home/up arrow, goes to the base class.
            1000 -> {
                this.finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed before the binding is cleared, so no late page callback reaches it.
        binding?.webView?.destroy()
        binding = null
    }

    companion object {
        private const val WEBVIEW_URL_KEY = "org.dorredex.methodistmobile.webview.url"
        private const val WEBVIEW_TITLE_KEY = "org.dorredex.methodistmobile.webview.title"
    }

}
