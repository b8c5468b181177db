/*
 * Supplies the title, description, image and button text for the single onboarding page that
 * explains printing, built by getInstance with the base class's argument bundle.
 */
package com.brivitra.patientengagement.core.mychartweb

import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.onboarding.OnboardingPageFragment
import com.brivitra.patientengagement.core.session.UserContext

internal class PrintOnboardingFragment : OnboardingPageFragment() {
    override fun getTitle(): String {
        return getString(R.string.wp_print_onboarding_title)
    }

    override fun getDescription(): String {
        // The description string is formatted with the print menu option's label as its argument,
        // so the text names the same option the menu shows.
        return getString(R.string.wp_print_onboarding_description, getString(R.string.wp_menu_print_option))
    }

    override fun getImage(): Drawable {
        // The non-null assertion throws if the drawable cannot be loaded.
        return ResourcesCompat.getDrawable(resources, R.drawable.print_onboarding_image_android, null)!!
    }

    override fun getDoneButtonString(): String {
        return getString(R.string.wp_print_onboarding_confirm_text)
    }

    companion object {
        /**
         * canGoBack and isLast go into the arguments through the inherited putArgs.
         */
        fun getInstance(userContext: UserContext?, canGoBack: Boolean, isLast: Boolean): PrintOnboardingFragment {
            val fragment = PrintOnboardingFragment()
            val args = putArgs(userContext, canGoBack, isLast)
            fragment.setArguments(args)
            return fragment
        }
    }
}
