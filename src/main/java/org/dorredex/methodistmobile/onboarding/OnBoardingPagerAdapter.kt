/*
 * Supplies a ViewPager2 with a fresh OnboardingPageFragment for each position; the page count
 * starts at zero, so the pager shows nothing until setItemCount gives it a size.
 */
package org.dorredex.methodistmobile.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    private var itemCount = 0
    override fun createFragment(position: Int): Fragment {
        // Return a NEW fragment instance in createFragment(int)
        return OnboardingPageFragment.newInstance(position)
    }

    fun setItemCount(counts: Int) {
        this.itemCount = counts
    }

    override fun getItemCount(): Int {
        return this.itemCount
    }
}
