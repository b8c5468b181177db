/*
 * Resolves colors and session objects from the shared ContextProvider. getPersonBrandedColor maps
 * a person number onto one of the current theme's branded colors, reading that theme through
 * getCurrentTheme on every call. getCurrentUserContext looks up a context for the organization and
 * its first listed user.
 */
package com.brivitra.patientengagement.homepage.auxiliary

import android.content.Context
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.UserContext

object BrandingHelper {

    /** Returns the branded color for the given person number, or the tint color for any other number. **/
    @JvmStatic
    fun getPersonBrandedColor(personNumber: Int, context: Context): Int {

        // Only 1 through 7 have their own color, so 0, negative numbers and 8 or more all get
        // TINT_COLOR.
        return when (personNumber) {
            1 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_1)
            2 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_2)
            3 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_3)
            4 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_4)
            5 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_5)
            6 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_6)
            7 -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.PERSON_COLOR_7)
            else -> getCurrentTheme().getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR)
        }
    }

    @JvmStatic
    internal fun getCurrentTheme(): IPETheme {
        // Throws NullPointerException when no context or no organization is set, so callers must
        // wait until these exist.
        return ContextProvider.get().context!!
                .organization!!.theme
    }

    @JvmStatic
    internal fun getCurrentUserContext(): UserContext? {
        val organization = ContextProvider.get().context?.organization ?: return null
        // Only the first user is used, and an empty or missing user list returns null, just as a
        // missing organization does.
        val user = ContextProvider.get().context?.users?.firstOrNull() ?: return null
        return ContextProvider.get().getContext(organization, user)
    }
}
