package org.dorredex.methodistmobile.common.navigation

import android.annotation.SuppressLint
import androidx.appcompat.view.menu.MenuItemImpl
import com.google.android.material.bottomnavigation.BottomNavigationView

// Unchecks every item; exclusive checking is switched off meanwhile so all items can be unchecked.
@SuppressLint("RestrictedApi")
fun BottomNavigationView.resetMenuCheckState() {
    menu.apply {
        repeat(size()) { index ->
            val menuItem = getItem(index)
            // Only MenuItemImpl exposes isExclusiveCheckable, hence the RestrictedApi suppression;
            // other item types are left unchanged.
            if (menuItem is MenuItemImpl) {
                menuItem.isExclusiveCheckable = false
                menuItem.isChecked = false
                // Restored so later selections again check one item at a time.
                menuItem.isExclusiveCheckable = true
            }
        }
    }
}
