package epic.mychart.android.library.healthsummary

import com.google.gson.annotations.SerializedName

/** The server's answer to saving the patient's personal notes. */
class SavePersonalNotesResponse {
    @SerializedName("Success") val success = false
}
