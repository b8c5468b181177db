/*
 * Carries an encounter context into a checklist web view and ties a checklist tutorial to that
 * fragment's life cycle. create stores the context in the manager's argument bundle, and
 * onCreateView reads it back and loads the tutorial model from a raw JSON resource. onPause
 * unregisters the model and onResume registers it with the fragment. The context and tutorial
 * model are kept in fields between these callbacks, so args must be set by create before any
 * callback runs.
 */
package com.brivitra.patientengagement.checklist

import android.os.Bundle
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialController
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialUIModel

/**
 * The same key writes the context in create and reads it in onCreateView and onResume; changing
 * one use without the others leaves the context null.
 */
private const val KEY_ENCOUNTER_CONTEXT = "KEY_ENCOUNTER_CONTEXT"

/**
 * The web view fragment manager for loading the checklist.
 */
internal class ChecklistFragmentManager : MyChartWebViewFragmentManager() {

    companion object {

        fun create(encounter: EncounterContext): ChecklistFragmentManager {
            val args = Bundle()
            args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounter)

            val manager = ChecklistFragmentManager()
            manager.args = args
            return manager
        }
    }

    private var encounterContext: EncounterContext? = null
    private var tutorialUIModel: PETutorialUIModel? = null

    override fun onCreateView(fragment: MyChartWebViewFragment) {
        super.onCreateView(fragment)
        encounterContext = args.getParcelableCompat(KEY_ENCOUNTER_CONTEXT)
        // If the bundle holds no context, no tutorial is loaded and tutorialUIModel stays null,
        // which is then the value onPause and onResume hand to the controller.
        encounterContext?.let {
            tutorialUIModel =
                PETutorialController.loadTutorialFromJsonRes(fragment.context, R.raw.checklist_tutorial, it)
        }
    }

    override fun onPause(fragment: MyChartWebViewFragment) {
        super.onPause(fragment)
        PETutorialController.unregisterTutorial(tutorialUIModel)
    }

    override fun onResume(fragment: MyChartWebViewFragment) {
        super.onResume(fragment)
        // A null context means the fragment is not attached to a host, so registration is skipped.
        if (fragment.context == null)
            return

        // Restores the context if it has not been read yet; this does not reload the tutorial
        // model.
        if (encounterContext == null) {
            encounterContext = args.getParcelableCompat(KEY_ENCOUNTER_CONTEXT)
        }

        PETutorialController.registerTutorial(tutorialUIModel, fragment)
    }
}
