package org.dorredex.methodistmobile.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.dorredex.methodistmobile.common.base.AdobeLifeCycleActivity
import timber.log.Timber

/**
 * Class [SplashActivity] shows the splash screen and decides whether the app continues to
 * [MainActivity] or to [LandingActivity].
 **/
internal class SplashActivity : AdobeLifeCycleActivity() {

    /**
     * stateFlow's Boolean picks the next screen: true opens MainActivity and false opens
     * LandingActivity.
     */
    private val viewModel by viewModels<HomeStateViewModel>()

    /**
     * This is always true, so the splash stays up until this activity finishes.
     */
    private fun keepSplashOnScreen(): Boolean = true

    private fun observe() {
        viewModel.flow
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach {
                if (it) {
                    startActivity(
                        Intent(this@SplashActivity, MainActivity::class.java),
                    )
                    finish()
                } else {
                    startActivity(
                        Intent(this@SplashActivity, LandingActivity::class.java),
                    )
                    finish()
                }
            }
            .catch {
                // After an upstream error no navigation happens, and the splash stays on screen.
                Timber.e(it)
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate.
        installSplashScreen().apply {
            setKeepOnScreenCondition { keepSplashOnScreen() }
        }
        super.onCreate(savedInstanceState)

        if (!isTaskRoot) {
            /* This instance is not the task root, so another instance is already running;
               finish this one instead of navigating a second time.
             */
            finish()
        } else {
            /* This instance is the task root and proceeds to navigate. */
            observe()
        }


    }
}
