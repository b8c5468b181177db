/*
 * Builds the two personal-notes web service calls, each on a path under the selected patient's
 * index, and returns them with their parameters added. A single shared instance is reached through
 * getInstance, since the constructor is private.
 */
package epic.mychart.android.library.healthsummary

import com.brivitra.patientengagement.core.session.IPEPatientIndex
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.webservice.IWebService
import epic.mychart.android.library.billing.portalServiceCall

/** The web service calls that read and save the patient's personal notes. */
class PersonalNotesService private constructor() {
    /**
     * The index falls back to 0 when there is no context or the patient has no index: index 3
     * gives "3/PersonalNotes/GetPersonalNotes", and no patient gives
     * "0/PersonalNotes/GetPersonalNotes".
     */
    private fun patientPath(context: PatientContext?, path: String): String =
        ((context?.patient as? IPEPatientIndex)?.patientIndex ?: 0).toString() + "/" + path

    fun getPersonalNotes(context: PatientContext?, noteType: PersonalNoteType): IWebService<GetPersonalNotesResponse> {
        val service = portalServiceCall(context, "2019", patientPath(context, "PersonalNotes/GetPersonalNotes"), GetPersonalNotesResponse::class.java)
        // The note type is sent as its number, so PatientGoals is sent as 1.
        service.addParameter("NoteType", noteType.value)
        return service
    }

    fun savePersonalNotes(context: PatientContext?, info: PersonalNotesInfo): IWebService<SavePersonalNotesResponse> {
        val service = portalServiceCall(context, "2019", patientPath(context, "PersonalNotes/SavePersonalNotes"), SavePersonalNotesResponse::class.java)
        service.addParameter("NoteType", info.noteType.value)
        // The notes go as the list itself, one entry per line; lastUpdated is not sent.
        service.addParameter("Notes", info.notes)
        return service
    }

    companion object {
        private val instance = PersonalNotesService()

        @JvmStatic
        fun getInstance() = instance
    }
}
