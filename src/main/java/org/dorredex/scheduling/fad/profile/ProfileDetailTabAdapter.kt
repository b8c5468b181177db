/*
 * Supplies ViewPager2 with one fragment per ProfileTab, in the order passed to setTabs. Each page
 * is keyed by its enum ordinal, so a tab keeps its identity when the list is reordered or
 * shortened. setTabs replaces the list and redraws every page, and getTab maps a tab back to its
 * page index.
 */
package org.dorredex.scheduling.fad.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProfileDetailTabAdapter(fragmentManager: FragmentManager, lifeCycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifeCycle) {
    private var _tabs = listOf<ProfileTab>()

    fun setTabs(tabs: List<ProfileTab>) {
        _tabs = tabs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return _tabs.size
    }

    /**
     * Stable ids come from the ordinal, and containsItem must use the same mapping; otherwise
     * FragmentStateAdapter could discard or reuse the wrong saved fragment state.
     */
    override fun getItemId(position: Int): Long {
        return _tabs[position].ordinal.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return _tabs.any { it.ordinal.toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return when (_tabs[position]) {
            ProfileTab.SCHEDULE -> FadProfileScheduleFragment()
            ProfileTab.ABOUT_ME -> FadProfileBioFragment()
            ProfileTab.CLINICAL_INTERESTS -> FadProfileClinicalFragment()
            ProfileTab.CREDENTIALS -> FadProfileCredentialFragment()
            ProfileTab.ACCEPTED_INSURANCE_PLANS -> FadProfileInsuranceFragment()
            ProfileTab.LANGUAGES -> FadProfileLanguageFragment()
            ProfileTab.PATIENT_RATINGS -> FadProfileRatingFragment()
            ProfileTab.OFFICE_LOCATIONS -> FadProfileLocationFragment()
        }
    }

    /**
     * Returns -1 when the tab is not in the current list.
     */
    fun getTab(tab: ProfileTab): Int {
        return _tabs.indexOfFirst { it == tab }
    }
}
