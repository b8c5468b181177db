package org.elroro.services.virtualvisit.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.fragment.NavHostFragment
import org.elroro.ElroRoSDK
import org.elroro.R
import org.elroro.logs.Logger
import org.elroro.services.virtualvisit.VirtualService
import org.elroro.services.virtualvisit.video.models.VirtualVisitData
import org.koin.core.qualifier.named

/**
 * Activity to house the Virtual Visit flow.
 */
class VirtualVisitActivity : AppCompatActivity() {

    companion object {
        val VIRTUAL_VISIT = named("virtualVisitNamed")

        internal const val VIRTUAL_VISIT_DATA_KEY = "virtualVisitData"
        internal const val VIRTUAL_VISIT_DATA_TAG_KEY = "virtualVisitDataTag"

        /**
         * Uses the same extra key that onPostCreate reads and onSaveInstanceState writes;
         * VIRTUAL_VISIT_DATA_KEY is only the nav graph argument name.
         */
        internal fun getIntent(context: Context, virtualVisitData: VirtualVisitData): Intent {
            val intent = Intent(context, VirtualVisitActivity::class.java)
            intent.putExtra(VIRTUAL_VISIT_DATA_TAG_KEY, virtualVisitData)
            return intent
        }
    }

    /**
     * Resolved lazily from the SDK's root Koin scope, so ElroRoSDK must be initialized before the
     * first log call.
     */
    internal val logger: Logger by ElroRoSDK.koinApplication.koin.inject()

    internal lateinit var visitData: VirtualVisitData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_visit)
    }

    override fun onResume() {
        super.onResume()
        // Setting FLAG_SECURE on every resume blocks screenshots and screen recording while this
        // activity is in the foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        logger.d(this, "VirtualVisitActivity.onResume (SDK foregrounded)")
    }

    /**
     * Called after [onRestoreInstanceState]. Finishes the activity if no visit data is available.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        logger.d(this, "VirtualVisitActivity.onPostCreate")
        // The cast fails unless the layout holds a NavHostFragment with this id.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.elroroNavHost) as NavHostFragment
        val navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.elroro_nav_graph)

        // onRestoreInstanceState runs before this, so restored data takes precedence and the
        // intent extras are read only on a fresh start.
        if (!this::visitData.isInitialized) {
            val visitData = intent.extras?.getParcelable<VirtualVisitData>(VIRTUAL_VISIT_DATA_TAG_KEY)
            if (visitData == null) {
                // Same result code as cancelAndFinish; returning here keeps the graph from being
                // set without visit data.
                setResult(VirtualService.VISIT_DISCONNECTED_RESULT_CODE)
                finish()
                return
            }

            this@VirtualVisitActivity.visitData = visitData
        }

        // Replace the graph's visit data argument with the current visit data as its default value
        navGraph.removeArgument(VIRTUAL_VISIT_DATA_KEY)
        // The start destination gets the visit data as a non-null default, so navigation needs no
        // explicit arguments.
        val navArgument = NavArgument.Builder().apply {
            setDefaultValue(visitData)
            setIsNullable(false)
            setType(NavType.ParcelableType(VirtualVisitData::class.java))
        }.build()
        navGraph.addArgument(VIRTUAL_VISIT_DATA_KEY, navArgument)
        // Set only after the argument is replaced so destinations see the current data.
        navHostFragment.navController.graph = navGraph
    }

    override fun onPause() {
        super.onPause()
        logger.d(this, "VirtualVisitActivity.onPause (SDK backgrounded or finishing)")
    }

    // Need to save our VirtualVisitData because the app might get terminated in the background
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(VIRTUAL_VISIT_DATA_TAG_KEY, visitData)
    }

    // Need to save our VirtualVisitData because the app might get terminated in the background
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val visitData = savedInstanceState.getParcelable<VirtualVisitData>(VIRTUAL_VISIT_DATA_TAG_KEY)
        // The same result code and finish are used as when the intent lacks data.
        if (visitData == null) {
            setResult(VirtualService.VISIT_DISCONNECTED_RESULT_CODE)
            finish()
            return
        }
        this@VirtualVisitActivity.visitData = visitData
    }

    internal fun cancelAndFinish() {
        setResult(VirtualService.VISIT_DISCONNECTED_RESULT_CODE)
        finish()
    }
}
