/*
 * Callback that a host activity implements to learn whether the user accepted the disclosure.
 */
package org.dorredex.elroro.fragment

interface VUCPermissionDisclosureHandler {
    fun prominentDisclosureAccepted(accepted: Boolean)
}
