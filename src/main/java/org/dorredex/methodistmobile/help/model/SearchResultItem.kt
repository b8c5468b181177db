/*
 * A search result row; isGroupTitle tells group titles from topics.
 */
package org.dorredex.methodistmobile.help.model

data class SearchResultItem(val topicValue: String, val topicId: Int, val isGroupTitle: Boolean)
