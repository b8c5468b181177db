/*
 * Shows one web page named in the launching intent, with a toolbar title, a loading indicator and
 * a close button. onCreate reads the URL and title extras and sets up the WebView. It also
 * installs a back handler, and the WebViewClient keeps that handler's enabled state in step with
 * the page history, so back steps through earlier pages first. When a page finishes loading, the
 * indicator gives way to the WebView, and on the app-version page a version label is also shown.
 */
package org.dorredex.methodistmobile.virtualhealthcare

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.common.base.BaseActivity
import org.dorredex.methodistmobile.databinding.WebViewBinding

class WebViewActivity : BaseActivity() {

	/**
	 * This binding is set in onCreate and every later access uses !!, so it must not be read
	 * before inflation.
	 */
	private var binding: WebViewBinding? = null

	@SuppressLint("SetJavaScriptEnabled")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = WebViewBinding.inflate(layoutInflater)
		val root = binding!!.root
		setContentView(root)

		val urlToDisplay = intent.getStringExtra("org.dorredex.methodistmobile.webview.url")
		val webTitle = intent.getStringExtra("org.dorredex.methodistmobile.webview.title")
		setToolbar(root.findViewById<Toolbar>(R.id.toolbar))
		if (getToolbar() != null) {
			setSupportActionBar(getToolbar())
		}

		if (supportActionBar != null) {
			supportActionBar!!.setDisplayShowHomeEnabled(true)
			supportActionBar!!.setDisplayShowTitleEnabled(true)
			supportActionBar!!.setTitle(webTitle ?: "")
		}

		val webSettings = binding!!.webView.settings
		webSettings.javaScriptEnabled = true
		webSettings.javaScriptCanOpenWindowsAutomatically = true
		webSettings.loadWithOverviewMode = true
		webSettings.domStorageEnabled = true

		// The handler starts enabled; doUpdateVisitedHistory then sets it to canGoBack(), so once
		// no history remains a back press falls through to the default back behaviour.
		val backCallback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				if (binding!!.webView.canGoBack()) {
					binding!!.webView.goBack()
				}
			}
		}
		onBackPressedDispatcher.addCallback(backCallback)

		binding!!.webView.webViewClient = object : WebViewClient() {
			override fun onPageFinished(view: WebView, url: String) {
				super.onPageFinished(view, url)

				binding!!.loadingIndicator.visibility = View.GONE
				binding!!.webView.visibility = View.VISIBLE

				// The check compares the title extra, so the version label appears only when the
				// caller passed exactly this string resource's text.
				if (webTitle == getString(R.string.settings_about_app_version)) {
					binding!!.currentVersion.visibility = View.VISIBLE
					binding!!.currentVersion.text = String.format("Your version %s", "2.5.2")
				}
			}

			override fun doUpdateVisitedHistory(webView: WebView, url: String, isReload: Boolean) {
				super.doUpdateVisitedHistory(webView, url, isReload)
				backCallback.isEnabled = webView.canGoBack()
			}
		}

		// The URL extra is required, because a missing one throws here.
		binding!!.webView.loadUrl(urlToDisplay!!)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// Id 1000 is the id that onOptionsItemSelected checks before finishing the activity.
		menu.add(Menu.NONE, 1000, Menu.NONE, " X ")
		menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
		menu.getItem(0).setIcon(R.drawable.ic_baseline_cancel_24)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			1000 -> {
				//Close Activity
				finish()
				true
			}

			else -> super.onOptionsItemSelected(item)
		}
	}

	companion object
}
