/*
 * Declares how other components open a hospital stay's medications and check access to them.
 */
package com.brivitra.patientengagement.core.component

import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.session.EncounterContext

/**
 * Shows the medications of a hospital stay.
 */
interface IMedicationsComponentAPI : IComponentAPI {
    /**
     * Both the title and the returned fragment may be null.
     */
    fun getEncounterSpecificMedicationsParentFragment(encounterContext: EncounterContext, activityTitle: String?): Fragment?

    fun hasAccessForEncounterSpecificMedications(encounterContext: EncounterContext): ComponentAccessResult
}
