/*
 * Context and String extension helpers for the UI: they convert HTML text to a Spanned, read the
 * screen width, and show alert and list dialogs. The alert dialog uses a blank title, an OK label
 * and a default style when these are not given. Its buttons dismiss the dialog and then run the
 * caller's callback.
 */
package org.dorredex.methodistmobile.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.annotation.StyleRes

import timber.log.Timber

fun String?.toSpanned(): Spanned {
    // Null or empty input, and any parse failure, yield an empty SpannableString instead of
    // throwing.
    if (isNullOrEmpty()) {
        return SpannableString("")
    }

    return try {
        Html.fromHtml(
                this,
                Html.FROM_HTML_MODE_LEGACY
        )
    } catch (e: Throwable) {
        Timber.e(e)
        SpannableString("")
    }
}

fun Context.getScreenWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getSystemService(WindowManager::class.java)!!.currentWindowMetrics.bounds.width()
    } else {
        // Before API level R the context must be an Activity, or the cast throws.
        val displayMetrics = DisplayMetrics()
        (this as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
}

fun Context.showAlertDialog(
        message: String,
        title: String? = null,
        @StyleRes styleResourceId: Int? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        positiveCallback: () -> Unit = {},
        negativeCallback: () -> Unit = {},
        canCancel: Boolean = true) {
    val dialogTitle = title ?: ""
    val dialogPositive = if (positiveText.isNullOrEmpty()) getString(R.string.ok) else positiveText

    val style = styleResourceId ?: R.style.DisplayHelperAlertDialogStyle

    val alertDialogBuilder = AlertDialog.Builder(this, style)
            .setTitle(dialogTitle)
            .setMessage(message)
            .setPositiveButton(dialogPositive) { dialog, _ -> onPositiveClicked(positiveCallback, dialog) }
            .setCancelable(canCancel)

    // The negative button is added only when a label is given; the positive button is always
    // added.
    if (!negativeText.isNullOrEmpty()) {
        alertDialogBuilder.setNegativeButton(negativeText) { dialog, _ -> onNegativeClicked(negativeCallback, dialog) }
    }

    alertDialogBuilder.show()
}

private fun onPositiveClicked(positiveCallback: () -> Unit, dialog: DialogInterface) {
    dialog.dismiss()
    positiveCallback.invoke()
}

private fun onNegativeClicked(negativeCallback: () -> Unit, dialog: DialogInterface) {
    dialog.dismiss()
    negativeCallback.invoke()
}

fun Context.showListDialog(list: Array<String>, title: String, cancellable: Boolean = false, selectionHandler: (selection: String) -> Unit) {
    AlertDialog.Builder(this)
            .setTitle(title)
            .setCancelable(cancellable)
            .apply {
                // which is the index of the tapped row in list, so the handler gets that entry's
                // text; tapping a row also closes the dialog.
                setItems(list) { _, which ->
                    selectionHandler(list[which])
                }
            }.create().show()
}
