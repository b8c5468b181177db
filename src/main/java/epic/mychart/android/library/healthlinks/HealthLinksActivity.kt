/*
 * Builds its view in code: a full-screen FrameLayout that holds HealthLinksFragment, titled from
 * the health links feature type. The auto-sign-in flag set by makeIntent is passed on as the
 * fragment's argument. Whether data synced is kept across recreation through the saved state. The
 * fragment is added only on first creation, so one restored by the fragment manager is not added
 * twice.
 */
package epic.mychart.android.library.healthlinks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import epic.mychart.android.library.springboard.BaseFeatureType

/** Hosts the health links screen (HealthLinksFragment) and remembers whether it synced data. */
class HealthLinksActivity : AppCompatActivity() {
    private var dataSynced = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(BaseFeatureType.HEALTH_LINKS.getName(this))
        // The container needs an id so the fragment manager can place, and later restore, the
        // fragment in it.
        val container = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dataSynced = savedInstanceState?.getBoolean(KEY_DATA_SYNCED) ?: false
        if (savedInstanceState == null) {
            val fragment = HealthLinksFragment()
            // The same key names both the intent extra and the fragment argument.
            fragment.arguments = bundleOf(EXTRA_AUTO_SIGN_IN to intent.getBooleanExtra(EXTRA_AUTO_SIGN_IN, false))
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_DATA_SYNCED, dataSynced)
    }

    fun setDataSynced(synced: Boolean) {
        dataSynced = synced
    }

    fun isDataSynced() = dataSynced

    companion object {
        private const val EXTRA_AUTO_SIGN_IN = "extras_health_links_should_auto_sign_in"
        private const val KEY_DATA_SYNCED = "HealthLinksActivity#dataSynced"

        @JvmStatic
        fun makeIntent(context: Context, autoSignIn: Boolean): Intent =
            Intent(context, HealthLinksActivity::class.java).putExtra(EXTRA_AUTO_SIGN_IN, autoSignIn)
    }
}
