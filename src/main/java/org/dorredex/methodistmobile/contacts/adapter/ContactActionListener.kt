/*
 * Callbacks ContactAdapter invokes for group header toggles and phone taps.
 */
package org.dorredex.methodistmobile.contacts.adapter

interface ContactActionListener {
    fun onGroupExpanded(position: Int)
    fun onGroupCollapsed(position: Int)
    fun onPhoneClick(phone: String)
}
