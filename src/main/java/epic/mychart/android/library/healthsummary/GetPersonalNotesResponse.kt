package epic.mychart.android.library.healthsummary

import com.google.gson.annotations.SerializedName

/** The server's answer to reading the patient's personal notes. */
class GetPersonalNotesResponse {
    @SerializedName("PersonalNotes") val personalNotesInfo: PersonalNotesInfo? = null
}
