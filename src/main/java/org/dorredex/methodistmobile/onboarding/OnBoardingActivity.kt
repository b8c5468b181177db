/*
 * Runs a paged onboarding flow: the view model's page list sizes a ViewPager2 adapter, and the
 * title button, the subtitle button and system back move through the pages. pageCount is set when
 * pages arrive and is the bound that every navigation check uses. The page-change callback
 * relabels the buttons when the last page is selected. Every exit sets an OK result carrying the
 * completed flag before finishing: skip, advancing past the last page, going back from the first
 * page, or a data error.
 */
package org.dorredex.methodistmobile.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.dorredex.methodistmobile.R
import org.dorredex.methodistmobile.common.adobe.AdobeEvent
import org.dorredex.methodistmobile.common.adobe.AnalyticsTracker
import org.dorredex.methodistmobile.common.base.BaseActivity
import org.dorredex.methodistmobile.databinding.TabbedPagerBinding
import org.koin.android.ext.android.get

class OnBoardingActivity : BaseActivity() {

    private val viewModel by viewModels<OnBoardingViewModel>()
    private lateinit var binding: TabbedPagerBinding
    /**
     * Stays zero until a non-empty page list arrives; while it is zero, a next tap closes the flow
     * at once because 0 + 1 is not below 0.
     */
    private var pageCount = 0

    /**
     * Back steps one page left; on page 0 it ends the flow as completed instead of leaving without
     * a result.
     */
    private fun goToPreviousPage() {
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.currentItem -= 1
        } else {
            setCompletedResult()
            finish()
        }
    }

    private fun prepareLayout() {
    }

    private fun setCompletedResult() {
        val returnIntent = Intent()
        returnIntent.putExtra("onboarding.completed", true)
        setResult(Activity.RESULT_OK, returnIntent)
    }

    private fun setupListeners() {
        prepareLayout()

        binding.subtitleText.setOnClickListener { onSkipClicked(it) }
        binding.titleText.setOnClickListener { onNextClicked(it) }
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // With 3 pages, selecting position 2 shows the starting label and hides skip;
                    // selecting position 0 or 1 restores the next label and skip.
                    if (position == pageCount - 1) {
                        binding.titleText.text = getString(R.string.starting)
                        binding.subtitleText.visibility = View.GONE
                    } else {
                        binding.titleText.text = getString(R.string.next)
                        binding.subtitleText.visibility = View.VISIBLE
                    }
                }
            }
        )
    }

    private fun onSkipClicked(view: View) {
        setCompletedResult()
        finish()
    }

    /**
     * With 3 pages and position 2 showing, newCurrentItem is 3, which is not below 3, so the flow
     * completes instead of paging.
     */
    private fun onNextClicked(view: View) {
        val newCurrentItem = binding.viewPager.currentItem + 1
        if (newCurrentItem < pageCount) {
            binding.viewPager.currentItem = newCurrentItem
        } else {
            setCompletedResult()
            finish()
        }
    }

    private fun observe() {
        viewModel.getPagesLiveData().observe(
            this,
            PageObserverAdapter {
                // Null or empty lists are ignored, so the progress bar stays shown; each non-empty
                // list replaces the adapter and attaches a new tab mediator.
                if (!it.isNullOrEmpty()) {
                    binding.progressBar.visibility = View.GONE
                    pageCount = it.size
                    binding.viewPager.adapter = OnBoardingPagerAdapter(this).apply {
                        itemCount = it.size
                    }

                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                        configureTab(tab = tab, position = position)
                    }.attach()
                }
            }
        )

        viewModel.dataErrorLiveData.observe(this, PageObserverAdapter {
            // Acts only when hasUnhandledContent is true; it then shows the value from
            // getContentIfNotHandled in a long toast and closes as completed.
            if (it != null && it.hasUnhandledContent()) {
                binding.titleText.visibility = View.GONE
                Toast.makeText(this, it.getContentIfNotHandled(), Toast.LENGTH_LONG).show()
                setCompletedResult()
                finish()
            }
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // No-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be assigned first, because setupListeners, observe and the back callback
        // all read this lateinit property.
        binding = TabbedPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupListeners()
        observe()

        // The callback is enabled from the start, so system back pages backward instead of closing
        // the activity directly.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goToPreviousPage()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so each return to the screen records another screen view.
        get<AnalyticsTracker>().trackScreenView(AdobeEvent("GettingStartedGuide", "BurgerMenu"))
    }
}
