/*
 * Models a widget shown on a workflow step, read from JSON by Gson and passable as a Parcelable.
 * Its kind is resolved from a string descriptor into WidgetType. Each WidgetType constant supplies
 * a title string id and an icon drawable id. It also asks the matching component API whether the
 * encounter allows access, and builds the fragment to open from that same API. hasSecurity and
 * getLaunchFragment each fetch the API on their own, and both return false or null when the
 * provider gives none.
 */
package com.brivitra.patientengagement.workflowstep.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IMedicationsComponentAPI
import com.brivitra.patientengagement.core.component.ITestResultsComponentAPI
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.workflowstep.R

import com.google.gson.annotations.SerializedName

class WorkflowStepWidget : Parcelable {
    /**
     * The raw descriptor from JSON stays private and is exposed only through widgetType.
     */
    @SerializedName("WidgetDescriptor")
    private var widgetDescriptor: String? = ""

    @SerializedName("NewDataText")
    var newDataText: String? = ""
        private set

    @SerializedName("DetailsText")
    var detailsText: String? = ""
        private set

    /**
     * Resolved lazily from widgetDescriptor on first read. It is not written to the parcel, so a
     * widget rebuilt from a parcel recomputes it from the restored descriptor. An unrecognized
     * descriptor gives null and is looked up again on every read.
     */
    var widgetType: WidgetType? = null
        get(){
            if(field == null) {
                field = WidgetType.fromDescriptor(widgetDescriptor)
            }

            return field
        }
        private set

    constructor()

    /**
     * Reads the three strings in exactly the order writeToParcel writes them. Changing one side
     * without the other shifts every field.
     */
    constructor(parcel: Parcel) {
        widgetDescriptor = parcel.readString()
        newDataText = parcel.readString()
        detailsText = parcel.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(widgetDescriptor)
        parcel.writeString(newDataText)
        parcel.writeString(detailsText)
    }

    enum class WidgetType {
        TestResultsWidget {
            override val widgetTitle: Int
                get() = R.string.wp_workflow_step_test_results_title

            override val widgetIcon: Int
                get() = R.drawable.beaker

            // Access is granted only when the test results API is present and reports
            // ACCESS_ALLOWED for inpatient test results. Any other result, or no API, denies
            // access.
            override fun hasSecurity(encounterContext: EncounterContext): Boolean {
                val testResultsComponentAPI =
                    ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResults, ITestResultsComponentAPI::class.java)

                if (testResultsComponentAPI != null) {
                    return testResultsComponentAPI.hasAccessForInpatientTestResults(encounterContext) == ComponentAccessResult.ACCESS_ALLOWED
                }

                return false
            }

            // Fetches the API again instead of reusing the lookup from hasSecurity and does not
            // check access itself. It returns null when the provider gives no API.
            override fun getLaunchFragment(
                encounterContext: EncounterContext,
                androidContext: Context,
                activityName: String
            ): Fragment? {
                val testResultsComponentAPI =
                    ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResults, ITestResultsComponentAPI::class.java)

                if (testResultsComponentAPI != null) {
                    return testResultsComponentAPI.getInpatientTestResultsFragment(
                        encounterContext,
                        activityName
                    );
                }

                return null
            }
        },

        MedicationsWidget {
            override val widgetTitle: Int
                get() = R.string.wp_workflow_step_medications_title

            override val widgetIcon: Int
                get() = R.drawable.medications

            // Applies the same rule as the test results widget, using encounter-specific
            // medications access instead.
            override fun hasSecurity(encounterContext: EncounterContext): Boolean {
                val medicationsComponentAPI =
                    ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Medications, IMedicationsComponentAPI::class.java)

                if (medicationsComponentAPI != null) {
                    return medicationsComponentAPI.hasAccessForEncounterSpecificMedications(encounterContext) == ComponentAccessResult.ACCESS_ALLOWED
                }

                return false
            }

            override fun getLaunchFragment(
                encounterContext: EncounterContext,
                androidContext: Context,
                activityName: String
            ): Fragment? {
                val medicationsComponentAPI =
                    ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Medications, IMedicationsComponentAPI::class.java)

                if (medicationsComponentAPI != null) {
                    return medicationsComponentAPI.getEncounterSpecificMedicationsParentFragment(
                        encounterContext,
                        activityName
                    )!!;
                }

                return null
            }
        };

        /**
         * widgetTitle is a string resource id and widgetIcon is a drawable resource id, both from
         * R.
         */
        abstract val widgetTitle: Int
        abstract fun hasSecurity(encounterContext: EncounterContext): Boolean
        abstract val widgetIcon: Int
        abstract fun getLaunchFragment(
            encounterContext: EncounterContext,
            androidContext: Context,
            activityName: String
        ): Fragment?

        companion object {
            // Matches the two exact descriptors from JSON. Anything else, or null, yields null, so
            // widgets of unknown kinds have no type.
            fun fromDescriptor(descriptor: String?): WidgetType? {
                return when (descriptor) {
                    "TEST_RESULTS_WIDGET" -> TestResultsWidget
                    "MEDICATIONS_WIDGET" -> MedicationsWidget
                    else -> null
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkflowStepWidget> {
        override fun createFromParcel(parcel: Parcel) = WorkflowStepWidget(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WorkflowStepWidget>(size)
    }
}
