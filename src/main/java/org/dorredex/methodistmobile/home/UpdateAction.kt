/*
 * Holds an update action deserialized by Gson from capitalised JSON field names; isUpdateRequired
 * decides whether HomeGateManager's update dialog can be dismissed.
 */
package org.dorredex.methodistmobile.home

import com.google.gson.annotations.SerializedName

data class UpdateAction(
    @SerializedName("ActionId")
    val actionId: Int = 0,
    @SerializedName("ActionName")
    val actionName: String? = "",
    @SerializedName("ActionTitle")
    val actionTitle: String? = "",
    @SerializedName("UserMessages")
    val actionMessage: String? = "",
    @SerializedName("UpdateLink")
    val updateLink: String? = ""
) {
    private val updateRequiredText = "Update required"

    fun isUpdateRequired(): Boolean {
        // Case-insensitive; a null actionName gives false.
        return actionName?.equals(updateRequiredText, true) == true
    }
}
