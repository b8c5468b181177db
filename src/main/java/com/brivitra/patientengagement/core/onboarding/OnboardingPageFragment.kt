/*
 * Builds each onboarding page in code as a centered vertical column from the image and three texts
 * a subclass supplies. Its button finds the OnboardingView of the parent OnboardingHostFragment
 * and either steps to the next page or, on the last page, reports the onboarding as completed.
 */
package com.brivitra.patientengagement.core.onboarding

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.session.UserContext

/**
 * One onboarding page: an image, a title, a description and a button that goes on (or finishes
 * on the last page).
 */
abstract class OnboardingPageFragment : Fragment() {
    abstract fun getTitle(): String

    abstract fun getDescription(): String

    abstract fun getImage(): Drawable

    abstract fun getDoneButtonString(): String

    /**
     * Without arguments a page counts as the last one, so its button finishes instead of stepping
     * on.
     */
    protected val isLastPage: Boolean get() = arguments?.getBoolean(KEY_IS_LAST) ?: true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp turned into pixels: at a density of 2.625 that is 16 * 2.625 = 42 pixels.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(ImageView(context).apply { setImageDrawable(getImage()) })
            addView(TextView(context).apply { text = getTitle(); textSize = 20f; gravity = Gravity.CENTER })
            addView(TextView(context).apply { text = getDescription(); gravity = Gravity.CENTER })
            addView(Button(context).apply {
                text = getDoneButtonString()
                setOnClickListener {
                    // The pager's pages are children of the host fragment; if the parent isn't an
                    // OnboardingHostFragment or its view isn't an OnboardingView, the click does
                    // nothing.
                    val view = (parentFragment as? OnboardingHostFragment)?.view as? OnboardingView
                    // dismissPager(true) tells the host the user finished; nextPage also finishes
                    // when no page follows the current one.
                    if (isLastPage) view?.dismissPager(true) else view?.nextPage()
                }
            })
        }
    }

    companion object {
        private const val KEY_IS_LAST = "ONBOARDING.KEY_IS_LAST"
        private const val KEY_CAN_GO_BACK = "ONBOARDING.KEY_CAN_GO_BACK"

        /** The arguments of a page. */
        @JvmStatic
        fun putArgs(userContext: UserContext?, canGoBack: Boolean, isLast: Boolean): Bundle = Bundle().apply {
            // Stored under the host's key, so a page's arguments carry the user context the same
            // way the host's do.
            putParcelable(OnboardingHostFragment.KEY_USER_CONTEXT, userContext)
            putBoolean(KEY_CAN_GO_BACK, canGoBack)
            putBoolean(KEY_IS_LAST, isLast)
        }
    }
}
