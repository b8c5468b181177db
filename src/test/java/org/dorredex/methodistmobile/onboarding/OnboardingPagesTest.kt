package org.dorredex.methodistmobile.onboarding

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import org.dorredex.methodistmobile.AppTestRunner
import org.dorredex.methodistmobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The onboarding guide loads the active pages of the onboarding screen set, in order, and each page shows its
 * picture: the page's Lottie animation, or the picture at the page's address.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingPagesTest {

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }

    @Test
    fun guideShowsTheActivePagesInOrder() {
        stubs.server.StubServer.start()
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().visible().get()
        val viewModel = ViewModelProvider(activity)[OnBoardingViewModel::class.java]
        waitFor { viewModel.getPagesLiveData().value != null }
        assertEquals(
            listOf("Welcome", "Find a Doctor", "Virtual Urgent Care", "Locations"),
            viewModel.getPagesLiveData().value!!.map { it.title }
        )

        // The pager's pages (ViewPager2 tags a page's fragment "f" and its position) and their pictures.
        fun picture(position: Int) = activity.supportFragmentManager.findFragmentByTag("f$position")?.view
            ?.findViewById<LottieAnimationView>(R.id.page_animation_image)
        // The first page plays the animation of its data.
        waitFor { picture(0)?.composition != null }
        // The second page shows the back end's picture, a light blue placeholder, once loaded.
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem = 1
        waitFor {
            val bitmap = (picture(1)?.drawable as? BitmapDrawable)?.bitmap
            bitmap != null && bitmap.getPixel(bitmap.width / 2, bitmap.height / 2) == 0xFFBBDEFB.toInt()
        }
    }
}
