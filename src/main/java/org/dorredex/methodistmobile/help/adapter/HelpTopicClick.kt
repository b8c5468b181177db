package org.dorredex.methodistmobile.help.adapter

/**
 * Listener when helpTopic clicked
 */
interface HelpTopicClick {
    /**
     * Receives the adapter position of the tapped topic, not the topic.
     */
    fun helpClick(position: Int)
}
