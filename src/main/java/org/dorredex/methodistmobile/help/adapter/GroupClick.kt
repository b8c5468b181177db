package org.dorredex.methodistmobile.help.adapter

import org.dorredex.methodistmobile.help.model.HelpGroup

/**
 * Listener for click on Group
 */
interface GroupClick {
    /**
     * Receives the whole HelpGroup whose title or card was tapped.
     */
    fun groupClick(helpGroup: HelpGroup)
}
