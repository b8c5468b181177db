/*
 * Hosts the find-a-doctor navigation graph with an action bar, a bottom navigation bar and
 * edge-to-edge window handling. onCreate inflates the layout, wires the NavController to the
 * action bar and bottom bar, then starts observing the shared search view model. Once that model
 * reports its location is ready, the "searchIntent" extra from the launching intent is passed on
 * to it. Hosted screens can call the public methods to switch how window insets are applied,
 * remove that handling, or hide the bottom bar.
 */
package org.dorredex.scheduling.fad

import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.base.AdobeLifeCycleActivity
import org.dorredex.methodistmobile.common.navigation.BottomNavigationHandler
import org.dorredex.scheduling.R
import org.dorredex.scheduling.databinding.ActivityFadLandingBinding
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class FadLandingActivity : AdobeLifeCycleActivity() {
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityFadLandingBinding
    private lateinit var navController: NavController

    private val bottomNavigationHandler: BottomNavigationHandler by KoinJavaComponent.inject<BottomNavigationHandler>(BottomNavigationHandler::class.java)
    private val sharedSearchViewModel: SharedSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 30 and above, content draws behind the system bars, so the inset listeners below
        // must supply the margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        }

        binding = ActivityFadLandingBinding.inflate(layoutInflater)
        // Removes the bottom bar's own inset listener and padding so it does not add system-bar
        // space of its own.
        binding.bottomNav.setOnApplyWindowInsetsListener(null)
        binding.bottomNav.setPadding(0, 0, 0, 0)
        setContentView(binding.root)

        setUpNavigation()
        observe()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Always reports the event as handled; when the back stack has nothing to pop, the
        // activity finishes instead.
        return if (!navController.navigateUp()) {
            finish()
            true
        } else {
            true
        }
    }

    fun addInsetsListenerFixed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Sets top and bottom margins from the system-bar insets only, so the keyboard does
            // not resize the layout.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
                val imeInsets: Insets = view.rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                view.updateLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.updateMargins(top = imeInsets.top, bottom = imeInsets.bottom)
                }

                // Consuming the insets stops them from reaching child views, which would otherwise
                // pad them a second time.
                WindowInsetsCompat.CONSUMED

            }
        } else {
            // Below API 30 there is no listener, and the window is told not to adjust for the
            // keyboard.
            window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    fun addInsetsListenerIme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
                val imeInsets: androidx.core.graphics.Insets = windowInsets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars())

                view.updateLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.updateMargins(top = imeInsets.top, bottom = imeInsets.bottom)
                }

                WindowInsetsCompat.CONSUMED

            }
        } else {
            // Below API 30 the window resizes for the keyboard instead.
            window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    fun removeInsetsListener() {
        // Margins already applied stay in place until the layout params are changed again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, null)
    }

    fun toggleBottomNav(show: Boolean) {
        if (show) {
            binding.bottomNav.visibility = View.VISIBLE
        } else {
            // GONE, not INVISIBLE, so the bar also frees its space in the layout.
            binding.bottomNav.visibility = View.GONE
        }
    }

    private fun observe() {
        // Collects only while the activity is at least STARTED, and reacts only to true values.
        sharedSearchViewModel.locationReady
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filter { it }
            .onEach {
                // The extra is read on each true value; when it is absent nothing is sent.
                intent.getStringExtra("searchIntent")?.let {
                    sharedSearchViewModel.setSearchIntent(it)
                }
            }
            .catch { Timber.e(it) }
            .launchIn(lifecycleScope)
    }

    private fun setUpBottomNav() {
        // The fad item is marked selected before the selection listener is attached.
        bottomNavigationHandler.selectItem(binding.bottomNav, R.id.nav_menu_fad)
        binding.bottomNav.setOnItemSelectedListener { item ->
            bottomNavigationHandler.onItemSelected(item.itemId, this@FadLandingActivity)
        }
        // An empty reselection listener means tapping the current item again does nothing.
        binding.bottomNav.setOnItemReselectedListener { }
    }

    private fun setUpNavigation() {
        // Throws if the layout has no fragment with this id or it is not a NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.FadNavHostFragment) as NavHostFragment
        navController = navHostFragment.findNavController()

        appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                onSupportNavigateUp()
            }
            .build()

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        supportActionBar?.apply {
            // Shows the up arrow even on the start destination, where pressing it closes the
            // activity.
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.find_a_doctor)
        }

        setUpBottomNav()
    }

}
