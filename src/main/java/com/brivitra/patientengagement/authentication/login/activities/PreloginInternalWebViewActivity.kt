/*
 * Shows a prelogin web page inside a fragment and themes the bars around it. A caller builds the
 * launch intent with getWebViewIntent. The lazy fields read those extras back when onCreate first
 * uses them to create the fragment and color the bars. The options menu adds one close item,
 * tinted from the same theme, that finishes the activity.
 */
package com.brivitra.patientengagement.authentication.login.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.LoginTheme
import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.UiUtil

class PreloginInternalWebViewActivity : PreloginActivity() {
    /**
     * Each lazy field reads its extra on first access. A missing extra gives null, an empty host
     * list, false, or a default LoginTheme.
     */
    private val url: String? by lazy { intent?.getStringExtra(URL_KEY) }
    private val orgId: String? by lazy { intent?.getStringExtra(ORG_ID_KEY) }
    private val loginTheme: LoginTheme by lazy { intent?.let { it.getSerializableExtraCompat(LOGIN_THEME_KEY, LoginTheme::class.java) } ?: LoginTheme() }
    private val allowedHosts: Array<String> by lazy { intent?.let { it.getStringArrayExtra(ALLOWED_HOSTS_KEY) } ?: arrayOf() }
    private val isPreloginExtensibility: Boolean by lazy { intent?.let { it.getBooleanExtra(IS_PRELOGIN_EXTENSIBILITY, false) } ?: false }
    private var webFragment: PreloginInternalWebViewFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wp_login_prelogin_webview_activity)
        // The fragment is added only once. A fragment restored after recreation is reused.
        webFragment = supportFragmentManager.findFragmentById(R.id.wp_prelogin_webview_container) as? PreloginInternalWebViewFragment
        // Only a fresh start creates the fragment. After recreation the manager restores it into
        // the container, and that instance is reused.
        if (webFragment == null) {
            webFragment = PreloginInternalWebViewFragment.newInstance(url, allowedHosts, isPreloginExtensibility, orgId, loginTheme)
            supportFragmentManager.beginTransaction().add(R.id.wp_prelogin_webview_container, webFragment!!)?.commit()
        }
        // The action bar color is set first, so the title set below is painted with the bar text
        // color.
        setActionBarColor(loginTheme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR), loginTheme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TEXT_COLOR))
        setStatusBarColor(loginTheme.getBrandedColor(this, IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR))
        // The empty title still goes through the tinted setTitle path, which leaves the bar blank.
        title = ""
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflating is skipped when the close item is already in the menu, so it is never added
        // twice.
        if (menu.findItem(R.id.wp_mychartweb_close) == null) {
            menuInflater.inflate(R.menu.wp_mychart_close, menu)
            val closeItem = menu.findItem(R.id.wp_mychartweb_close)
            val icon = closeItem.icon
            // The icon is tinted with the theme's bar button color before it is set back on the
            // item.
            UiUtil.colorifyDrawable(icon, loginTheme.getBrandedColor(this, IPETheme.BrandedColor.BAR_BUTTON_COLOR))
            closeItem.icon = icon
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.wp_mychartweb_close) {
            // The call still falls through to super after finishing.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val URL_KEY = "URL_KEY"
        private const val ORG_ID_KEY = "ORG_ID_KEY"
        private const val LOGIN_THEME_KEY = "LOGIN_THEME_KEY"
        private const val ALLOWED_HOSTS_KEY = "ALLOWED_HOSTS_KEY"
        private const val IS_PRELOGIN_EXTENSIBILITY = "IS_PRELOGIN_EXTENSIBILITY_KEY"

        @JvmStatic
        fun getWebViewIntent(context: Context?,
                             url: String?,
                             allowedHosts: Array<String?>?,
                             isPreloginExtensibility: Boolean,
                             orgId: String?,
                             loginTheme: LoginTheme): Intent {
            return Intent(context, PreloginInternalWebViewActivity::class.java)
                .putExtra(URL_KEY, url)
                .putExtra(ORG_ID_KEY, orgId)
                .putExtra(IS_PRELOGIN_EXTENSIBILITY, isPreloginExtensibility)
                .putExtra(ALLOWED_HOSTS_KEY, allowedHosts?.plus(url) ?: arrayOf(url))
                .putExtra(LOGIN_THEME_KEY, loginTheme)
        }
    }
}
