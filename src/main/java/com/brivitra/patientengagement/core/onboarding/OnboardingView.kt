package com.brivitra.patientengagement.core.onboarding

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages of onboarding that the user swipes or steps through, shown by an [OnboardingHostFragment].
 */
class OnboardingView(context: Context, private val host: Fragment, private val listener: IOnboardingListener) : FrameLayout(context) {
    private val pager = ViewPager2(context)
    private var pages: List<Fragment> = emptyList()

    init {
        pager.id = generateViewId()
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapterFragmentList(fragments: List<Fragment>) {
        pages = fragments
        pager.adapter = object : FragmentStateAdapter(host) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]
        }
    }

    /** Goes to the next page, or finishes on the last. */
    fun nextPage() {
        if (pager.currentItem + 1 < pages.size) pager.currentItem = pager.currentItem + 1 else dismissPager(true)
    }

    /** Goes back a page; returns false on the first. */
    fun previousPage(): Boolean {
        if (pager.currentItem == 0) return false
        pager.currentItem = pager.currentItem - 1
        return true
    }

    fun dismissPager(onboardingActionCompleted: Boolean) {
        listener.onboardingDismissed(onboardingActionCompleted)
    }
}
