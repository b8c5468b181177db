/*
 * Gson-mapped feed item for a result group, holding title, detail and new-comment text, and naming
 * its own feed layout.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.items

import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.homepage.R
import com.google.gson.annotations.SerializedName

data class ResultGroupFeedItem(
        @SerializedName("TitleDisplayText")
        val titleDisplayText: String? = null,
        @SerializedName("ResultGroupDetailsText")
        val resultGroupDetailsText: String? = null,
        @SerializedName("NewCommentText")
        val newCommentText: String? = null
): FeedItem() {
    override fun getViewHolderLayoutId() = R.layout.wp_hmp_feed_result_group

    /**
     * True only when newCommentText contains a non-whitespace character; null, empty or blank-only
     * text such as "  " gives false.
     */
    fun shouldShowNewCommentText(): Boolean
        = !StringUtils.isNullOrWhiteSpace(newCommentText)
}
