package org.dorredex.methodistmobile.help.adapter

import org.dorredex.methodistmobile.help.model.HelpTopic

/**
 * Reference to what topic was clicked, used by TopicAdapter
 */
interface PopularTopicClick {
    /**
     * Receives the bound HelpTopic itself, unlike HelpTopicClick, which passes a position.
     */
    fun popularTopicClick(helpTopic: HelpTopic)
}
