/*
 * Holds one onboarding page as Gson deserializes it. Each property maps to a differently named
 * JSON key through @SerializedName, and pages sort by their order value.
 */
package org.dorredex.methodistmobile.onboarding.model

import com.google.gson.annotations.SerializedName

data class OnBoardingPageModel (
    @SerializedName("ScreenName")
    var title: String? = null,
    @SerializedName("Content")
    var content: String? = null,
    @SerializedName("AndroidImage")
    var imageData: String? = null,
    @SerializedName("ShowButton")
    var isHasButton: Boolean = false,
    @SerializedName("ButtonText")
    var buttonText: String? = null,
    @SerializedName("ButtonDestination")
    var buttonAction: String? = null,
    @SerializedName("Order")
    var order: Int = 0,
    @SerializedName("Active")
    var active: Boolean = false
    ) : Comparable<OnBoardingPageModel>{
    /**
     * Pages compare only by order, ascending. Active and the other fields are ignored, and equal
     * orders compare as 0, so a stable sort keeps them in input order.
     */
    override fun compareTo(other: OnBoardingPageModel): Int {
        return this.order.compareTo(other.order)
    }
}
