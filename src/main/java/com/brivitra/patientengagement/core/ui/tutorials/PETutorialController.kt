/*
 * A shared map keeps the open dialog of each tutorial being shown. Registering a model its patient
 * has not seen opens its first page. Each page's button removes the map entry and opens the next
 * page, and the last page's button records the tutorial as seen in shared preferences.
 * Unregistering dismisses whichever page is open, so a tutorial left part way through appears
 * again on its next registration.
 */
package com.brivitra.patientengagement.core.ui.tutorials

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.PatientContext
import com.google.gson.Gson

/**
 * Shows a screen's tutorial once per patient: while the screen is registered, its pages not yet
 * seen are shown one after another, and the tutorial is remembered as seen when the last is closed.
 */
object PETutorialController {
    private const val PREFERENCES = "PETutorialController"
    private val dialogs = HashMap<PETutorialUIModel, AlertDialog>()

    @JvmStatic
    fun loadTutorialFromJsonRes(context: Context?, @RawRes resId: Int, patientContext: PatientContext): PETutorialUIModel? {
        context ?: return null
        // The whole raw resource is read as text and parsed by Gson. The patient context is
        // attached afterwards because it is not part of the JSON.
        val json = context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
        return Gson().fromJson(json, PETutorialUIModel::class.java)?.also { it.patientContext = patientContext }
    }

    @JvmStatic
    fun registerTutorial(model: PETutorialUIModel?, fragment: Fragment) {
        val context = fragment.context ?: return
        val pages = model?.pages.orEmpty()
        // A model already in the map is being shown, so registering it again does not open a
        // second dialog.
        if (model == null || pages.isEmpty() || dialogs.containsKey(model)) {
            return
        }
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // The seen flag is stored per tutorial id and patient identifier, so each patient sees a
        // tutorial once.
        val key = "${model.id}#${model.patientContext?.patient?.identifier}"
        if (preferences.getBoolean(key, false)) {
            return
        }
        showPage(context, model, 0) { preferences.edit().putBoolean(key, true).apply() }
    }

    private fun showPage(context: Context, model: PETutorialUIModel, index: Int, onFinished: () -> Unit) {
        val page = model.pages!![index]
        // This is only reached with a non-empty page list, which registerTutorial checks.
        val last = index == model.pages.size - 1
        val dialog = AlertDialog.Builder(context)
            .setTitle(page.title)
            .setMessage(page.text)
            .setCancelable(false)
            .setPositiveButton(if (last) R.string.wp_tutorial_done else R.string.wp_tutorial_next) { _, _ ->
                dialogs.remove(model)
                if (last) onFinished() else showPage(context, model, index + 1, onFinished)
            }
            .create()
        // Storing the dialog lets unregisterTutorial dismiss the page that is currently open.
        dialogs[model] = dialog
        dialog.show()
    }

    @JvmStatic
    fun unregisterTutorial(model: PETutorialUIModel?) {
        model ?: return
        dialogs.remove(model)?.dismiss()
    }
}
