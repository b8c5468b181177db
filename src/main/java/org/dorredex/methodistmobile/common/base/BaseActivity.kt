/*
 * Shared activity base that builds on the Adobe lifecycle hooks and resolves its helpers lazily
 * from Koin. After each setContentView it finds the layout's toolbar, makes it the support action
 * bar and can show a home-up arrow, which is routed to back navigation. Every resume also resets
 * an idle timer. Subclasses can launch activities, initialize services with this activity as the
 * context, and choose whether home-up is shown.
 */
package org.dorredex.methodistmobile.common.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import org.dorredex.methodistmobile.common.PreferenceStore
import org.dorredex.methodistmobile.common.R
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

abstract class BaseActivity : AdobeLifeCycleActivity() {

    /**
     * Resolved from Koin on first access, by the "mychartTimer" qualifier, so the definition must
     * exist before the first resume.
     */
    private val idleTimerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<IdleTimer>(named("mychartTimer"))
    }

    private val serviceStarterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ServiceStarter>()
    }

    private val serviceStarter: ServiceStarter by serviceStarterLazy

    /**
     * Returning null makes requireNotNull in setupToolbar throw IllegalArgumentException.
     */
    protected open fun shouldShowHomeUp(): Boolean? = true

    val idleTimer: IdleTimer by idleTimerLazy

    private val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PreferenceStore>()
    }

    private var toolbar: Toolbar? = null

    fun getToolbar(): Toolbar? = toolbar

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home-up arrow acts as a back press, so registered back callbacks run first.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs after the Adobe resume hook, on every return to the foreground.
        idleTimer.resetIdleTimer()
    }

    /**
     * Returns the intent it started. A null bundle starts the activity without extras.
     */
    open fun <T: Class<out Activity>> launchWithExtras(clazz: T, bundle: Bundle?): Intent {
        val intent = Intent(this, clazz).apply {
            bundle?.let {
                putExtras(it)
            }
        }
        startActivity(intent)
        return intent
    }

    open fun <T: Class<out Activity>> launch(clazz: T) {
        startActivity(Intent(this, clazz))
    }

    protected open fun initializeServices() {
        serviceStarter.initialize(this)
    }

    fun setToolbar(toolbar: Toolbar?) {
        this.toolbar = toolbar
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // This replaces any toolbar given to setToolbar. It is null if the layout has no
        // R.id.toolbar, and then setupToolbar does nothing.
        toolbar = findViewById(R.id.toolbar)
        setupToolbar()
    }

    open fun setupToolbar() {
        toolbar?.let {
            setSupportActionBar(it)
            if (requireNotNull(this@BaseActivity.shouldShowHomeUp()) && supportActionBar != null) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
            }
        }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        toolbar = findViewById(R.id.toolbar)
        setupToolbar()
    }
}
