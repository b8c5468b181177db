package org.dorredex.methodistmobile.common.navigation

import android.app.Activity
import com.google.android.material.bottomnavigation.BottomNavigationView

interface BottomNavigationHandler {
    /**
     * Handles item selection from the bottom navigation bar.
     * Returns true if the selection was handled.
     */
    fun onItemSelected(itemId: Int, activity: Activity): Boolean

    /**
     * Updates the bottom navigation bar for the given menu item.
     */
    fun selectItem(bottomNav: BottomNavigationView, itemId: Int?)
}
