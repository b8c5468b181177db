package epic.mychart.android.library.healthlinks

import com.google.gson.annotations.SerializedName

/** The answer to exchanging a Google sign-in code: the refresh token and the source's details. */
class LinkResult {
    @SerializedName("RefreshToken") val refreshToken: String? = null
    @SerializedName("SourceName") val sourceName: String? = null
    @SerializedName("LastSyncTime") val lastSyncTime: Long = 0L
}
