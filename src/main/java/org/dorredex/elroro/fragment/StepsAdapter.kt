/*
 * Feeds a ViewPager2 with intake step pages. Both the page count and each page's fragment are
 * taken from the shared InputStepsViewModel.
 */
package org.dorredex.elroro.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.dorredex.elroro.viewmodel.InputStepsViewModel

class StepsAdapter(fragment: Fragment, private val viewModel: InputStepsViewModel) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = viewModel.getIntakeStepFragmentCount()

    override fun createFragment(position: Int): Fragment {
        return viewModel.getFragmentForPosition(position)
    }
}
