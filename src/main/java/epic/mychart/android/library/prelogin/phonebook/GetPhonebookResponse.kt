/*
 * Gson response model in which each field reads the JSON key named in its SerializedName.
 */
package epic.mychart.android.library.prelogin.phonebook

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave both flags false and the other fields null, and ArrayOfWebserver stays a
 * single unparsed string.
 */
data class GetPhonebookResponse(@SerializedName("CacheValid") val cacheValid: Boolean = false,
                                @SerializedName("ClearCache") val clearCache: Boolean = false,
                                @SerializedName("DateUpdated") val dateUpdated: String? = null,
                                @SerializedName("ArrayOfWebserver") val arrayOfWebserverXml: String? = null,
                                @SerializedName("ExtraElements") val extraElements: Map<String, String>? = null)
