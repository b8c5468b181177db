package com.brivitra.patientengagement.core.component

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext

/**
 * The API endpoints to allow other components access to parts of the visits component.
 */
interface IVisitsComponentAPI : IComponentAPI {
    /**
     * Gets the key for the mode query string parameter used when opening the past visit details page.
     */
    fun getMOPastVisitDetailsModeQSP(): String

    /**
     * Gets the key for the "is external" query string parameter used when opening the past visit details page.
     */
    fun getMOPastVisitDetailsIsExternalQSP(): String

    /**
     * Gets the key for the organization ID query string parameter used when opening the past visit details page.
     */
    fun getMOPastVisitDetailsOrgIdQSP(): String

    /**
     * Helper method to determine if the past visit details page should be used.
     *
     * @param patientContext The patient context.
     * @param deepLinkUrl The deep link URL.
     *
     * @return `true` if the past visit details page should be used, `false` otherwise.
     */
    fun shouldUseMOPastVisitDetails(patientContext: PatientContext, deepLinkUrl: String): Boolean

    /**
     * Gets the past visit details page, given the supplied [patientContext] and [activityTitle], as a fragment.
     *
     * @param patientContext The patient context.
     * @param activityTitle The title of the webpage to show in the webpage header.
     *
     * @return The configured fragment to host the past visit details page.
     */
    fun getMOPastVisitDetailsFragment(patientContext: PatientContext, activityTitle: String): Fragment?

    /**
     * Gets the past visit details page, given the supplied [patientContext], [activityTitle] and [encodedParameters], as a [Bundle].
     *
     * @param patientContext The patient context.
     * @param context The application context.
     * @param activityTitle The title of the webpage to show in the webpage header.
     * @param encodedParameters A set of encoded parameters to be included within the URL.
     *
     * @return The configured [Bundle] to host the past visit details page.
     */
    fun getMOPastVisitDetailsBundle(patientContext: PatientContext, context: Context, activityTitle: String, encodedParameters: List<Parameter>): Bundle

    /**
     * Gets a fragment for displaying the available PDF versions of the appointment's AVS.
     *
     * @param patientContext the patient context that owns the requested document.
     * @param dcsID The document ID.
     * @param orgID The organization ID of the document.
     * @return the fragment.
     */
    fun getAvsPdfFragment(patientContext: PatientContext, dcsID: String, orgID: String): Fragment?

    /**
     * Gets a fragment for displaying the bedside visit notes.
     *
     * @param encounterContext the bedside encounter containing the requested visit documents.
     * @param activityTitle the title to show in the header.
     * @return the fragment.
     */
    fun getBedsideVisitNotesFragment(encounterContext: EncounterContext, activityTitle: String): Fragment?

    /**
     * Gets a fragment for displaying the bedside after visit summary.
     *
     * @param encounterContext the bedside encounter containing the requested after visit summary.
     * @param showHeader true to show the html page header, false to hide the header.
     * @param activityTitle the title to show in the header.
     * @return the fragment.
     */
    fun getBedsideAfterVisitSummaryFragment(encounterContext: EncounterContext, showHeader: Boolean, activityTitle: String): Fragment

    /**
     * Gets the result of whether the application has access to bedside after visit summary.
     *
     * @param encounterContext the bedside encounter.
     * @return the result of the determination.
     */
    fun hasAccessForAfterVisitSummary(encounterContext: EncounterContext): ComponentAccessResult

    /**
     * Gets the result of whether the application has access to bedside visit notes.
     *
     * @param encounterContext the bedside encounter.
     * @return the result of the determination.
     */
    fun hasAccessForBedsideVisitNotes(encounterContext: EncounterContext): ComponentAccessResult
}
