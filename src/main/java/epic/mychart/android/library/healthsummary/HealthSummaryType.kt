package epic.mychart.android.library.healthsummary

import android.content.Context
import androidx.fragment.app.Fragment
import epic.mychart.android.library.springboard.BaseFeatureType

/**
 * The tabs of the health summary, in the order shown, each with the "tab" value its web page and
 * links use, the feature that enables it, and its page.
 */
enum class HealthSummaryType(val urlQueryParameter: String, val feature: BaseFeatureType, private val fragmentClass: Class<out Fragment>) {
    HealthIssues("healthissues", BaseFeatureType.HEALTH_ISSUES, HealthIssuesFragment::class.java),
    Allergies("allergies", BaseFeatureType.ALLERGIES, AllergiesFragment::class.java),
    Immunizations("immunizations", BaseFeatureType.IMMUNIZATIONS, ImmunizationsFragment::class.java);

    private var allTabsEnabled = false

    /** A tab shows when all tabs are enabled or its own feature is. */
    fun isEnabled(): Boolean = allTabsEnabled || feature.isFeatureEnabled

    fun makeFragment(context: Context): Fragment = Fragment.instantiate(context, fragmentClass.name)

    companion object {
        @JvmStatic
        fun getOrderedValues(allTabsEnabled: Boolean): List<HealthSummaryType> = entries.onEach { it.allTabsEnabled = allTabsEnabled }
    }
}
