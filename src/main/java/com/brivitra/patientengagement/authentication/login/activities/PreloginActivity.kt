/*
 * Gives prelogin screens a shared base that applies the current locale's resources on creation and
 * lets subclasses color the action bar and status bar. setActionBarColor stores the text color
 * that setTitle later paints over the title. It must therefore run before the title is set for
 * that color to show. setStatusBarColor picks light or dark status bar icons from the background
 * it is given.
 */
package com.brivitra.patientengagement.authentication.login.activities

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.utilities.color.ColorUtil

open class PreloginActivity : AppCompatActivity() {

    private var actionBarTextColor: Int? = null

    /**
     * Passing true asks for dark status bar icons, and false asks for light ones.
     */
    private fun setLightStatusBars(window: Window, isTextColorDark: Boolean) {
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = isTextColorDark
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application component may be absent, and the safe call then skips the locale update.
        ComponentAPIProvider.getComponentAPIProvider().get(
            ComponentAPIKey.Application,
            IApplicationComponentAPI::class.java
        )
            ?.updateResourcesForCurrentLocale(this)
    }

    @SuppressLint("DiscouragedApi")
    fun setActionBarColor(backgroundColor: Int, textColor: Int) {
        supportActionBar?.let {
            it.setBackgroundDrawable(ColorDrawable(backgroundColor))
        }
        // This stays null until the method is first called, which keeps setTitle on the plain
        // path.
        actionBarTextColor = textColor
    }

    fun setStatusBarColor(backgroundColor: Int) {
        window?.statusBarColor = backgroundColor
        // The icon shade follows the background, so a light tint gets dark icons.
        window?.let { setLightStatusBars(it, ColorUtil.isContrastingTextColorDark(this, backgroundColor)) }
    }

    override fun setTitle(title: CharSequence) {
        if (actionBarTextColor == null) {
            super.setTitle(title)
        } else {
            // The span covers the whole title from 0 to its length, so an empty title gets an
            // empty span.
            val spannableTitle = SpannableString(title)
            spannableTitle.setSpan(
                ForegroundColorSpan(actionBarTextColor ?: -1),
                0,
                spannableTitle.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            super.setTitle(spannableTitle)
        }
    }
}
