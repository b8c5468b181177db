package org.dorredex.scheduling.util

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.PopupMenu

import org.dorredex.scheduling.R

fun View.createPopMenu(context: Context, menuId: Int): PopupMenu {
    // Both builders use PopupMenuStyle with default gravity and style attribute.
    val popup = PopupMenu(context, this, Gravity.NO_GRAVITY, 0, R.style.PopupMenuStyle)
    popup.inflate(menuId)
    return popup
}

fun View.createPopMenuWithList(context: Context, items: List<String>): PopupMenu {
    val popup = PopupMenu(context, this, Gravity.NO_GRAVITY, 0, R.style.PopupMenuStyle)
    // Titles are added in list order with no item ids, so callers must match on title.
    items.forEach { popup.menu.add(it) }
    return popup
}

// Marks the selected item's title with the indicator and strips the indicator from the others
fun PopupMenu.updateMenuSelect(selectedIndicator: String, selectedItem: String) {
    val menu = this.menu
    for (i in 0 until menu.size()) {
        val item = menu.getItem(i)
        // Null or empty titles are skipped. A title equal to selectedItem, with or without the
        // indicator, becomes the indicator plus selectedItem.
        if (item.title?.isNotEmpty() == true && (item.title.toString() == selectedItem || item.title.toString() == "$selectedIndicator$selectedItem")) item.title = "$selectedIndicator$selectedItem"
        else if (item.title?.isNotEmpty() == true && item.title!!.startsWith(selectedIndicator)) item.title = item.title!!.toString().replace(selectedIndicator, "")
    }
}
