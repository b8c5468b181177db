/*
 * Holds a comment's text and its mention time, both as plain strings.
 */
package org.dorredex.scheduling.model

data class Comment (
    val comment: String,
    val mentionTime: String
)
