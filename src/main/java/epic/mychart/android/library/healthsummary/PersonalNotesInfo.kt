package epic.mychart.android.library.healthsummary

import com.google.gson.annotations.SerializedName

/** A patient's personal notes of one kind, one line each, and when they were last changed. */
class PersonalNotesInfo @JvmOverloads constructor(
    @SerializedName("NoteType") val noteType: PersonalNoteType,
    @SerializedName("Notes") var notes: List<String>,
    @SerializedName("LastUpdated") var lastUpdated: String = ""
)
