package epic.mychart.android.library.healthsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import epic.mychart.android.library.R
import epic.mychart.android.library.springboard.BaseFeatureType

/**
 * The health summary screen: a tab for each health summary page the patient may see (the pages of
 * [HealthSummaryPagerAdapter], each loading its list when its tab is shown), opened on the tab a link names.
 */
class HealthSummaryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.wp_health_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = BaseFeatureType.HEALTH_SUMMARY.getName(requireContext())
        val pager = view.findViewById<ViewPager>(R.id.wp_health_summary_pager)
        pager.adapter = HealthSummaryPagerAdapter(requireContext(), childFragmentManager, false)
        // the adapter's pages, in the same order
        val types = HealthSummaryType.getOrderedValues(false).filter { it.isEnabled() }
        val tabs = view.findViewById<TabLayout>(R.id.wp_health_summary_tabs)
        tabs.setupWithViewPager(pager)
        types.forEachIndexed { i, type -> tabs.getTabAt(i)?.text = type.feature.getName(requireContext()) }
        val tab = types.indexOfFirst { it.urlQueryParameter.equals(arguments?.getString(KEY_TAB), true) }
        if (tab > 0) pager.currentItem = tab
    }

    companion object {
        private const val KEY_TAB = "HealthSummaryFragment#tab"

        /** The screen on the tab whose link value ([HealthSummaryType.urlQueryParameter]) is [tab], else the first. */
        @JvmStatic
        fun newInstance(tab: String?) = HealthSummaryFragment().apply { arguments = Bundle().apply { putString(KEY_TAB, tab) } }
    }
}
