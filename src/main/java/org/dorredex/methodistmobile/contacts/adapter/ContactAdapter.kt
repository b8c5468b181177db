/*
 * Shows a flat list of ContactGroupEntry items in a RecyclerView as group header rows (type 0) or
 * contact rows (type 1), and uses ContactItemDiffCallback to work out what changed when a new list
 * arrives. getItemViewType passes each entry's type to onCreateViewHolder, which builds the
 * matching holder, and onBindViewHolder casts to that holder. A header tap tells the optional
 * listener to expand or collapse, based on the status the row was bound with. A tap on a contact's
 * phone text sends the phone string to the listener. Nothing in the adapter changes expand state
 * itself.
 */
package org.dorredex.methodistmobile.contacts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.elroro.R
import org.dorredex.methodistmobile.contacts.model.ContactEntry
import org.dorredex.methodistmobile.contacts.model.ContactGroup
import org.dorredex.methodistmobile.contacts.model.ContactGroupEntry
import org.dorredex.methodistmobile.contacts.model.ExpandStatus
import org.dorredex.methodistmobile.databinding.IconCardBinding
import org.dorredex.methodistmobile.databinding.TextPairBinding

/**
 * With a null listener, rows still bind but taps do nothing.
 */
class ContactAdapter(private val listener: ContactActionListener?) :
    ListAdapter<ContactGroupEntry, RecyclerView.ViewHolder>(ContactItemDiffCallback()) {

    /**
     * Each field holds only the binding from the latest inflation of its type and is overwritten
     * by every new holder, while each holder keeps its own reference.
     */
    private var groupBinding: IconCardBinding? = null
    private var contactBinding: TextPairBinding? = null

    /**
     * onCreateViewHolder treats 0 as a header and any other value as a contact row.
     */
    override fun getItemViewType(position: Int) = getItem(position).type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For entry types [0,1,1,0,1], only position 1 gets a divider: 2 is followed by a header
        // and 4 is last. The index check keeps getItem(position + 1) in range.
        with(getItem(position)) {
            // Show the divider only between consecutive contact rows (type 1)
            val addShadow = type == 1 &&
                    position < itemCount - 1 &&
                    getItem(position + 1).type == 1
            // Entries of any type other than 0 or 1 bind nothing.
            when (type) {
                0 ->
                    (holder as GroupViewHolder).bind(group)
                // A type 1 entry must carry a contact, or the non-null assertion throws.
                1 ->
                    (holder as ContactViewHolder).bind(contact!!, addShadow)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            groupBinding = IconCardBinding.inflate(inflater, parent, false)
            GroupViewHolder(groupBinding!!)
        } else {
            contactBinding = TextPairBinding.inflate(inflater, parent, false)
            ContactViewHolder(contactBinding!!)
        }
    }

    inner class GroupViewHolder(private val listItemContactGroupBinding: IconCardBinding) :
        RecyclerView.ViewHolder(listItemContactGroupBinding.root) {

        /**
         * Collapsed requests expansion and any other status requests collapse. The value reported
         * is group.position, not the adapter position of this row.
         */
        private fun onGroupClick(group: ContactGroup, view: View) {
            if (group.expandStatus == ExpandStatus.Collapsed) {
                listener?.onGroupExpanded(group.position)
            } else {
                listener?.onGroupCollapsed(group.position)
            }
        }

        fun bind(group: ContactGroup) {
            listItemContactGroupBinding.labelView.text = group.groupName
            listItemContactGroupBinding.labelView.setTextColor(group.displayColor)
            listItemContactGroupBinding.rightIconView.setImageResource(group.groupIcon)
            if (group.expandStatus == ExpandStatus.Expanded) {
                listItemContactGroupBinding.leftIconView.setImageResource(R.drawable.chevron_right_blue)
            } else {
                listItemContactGroupBinding.leftIconView.setImageResource(R.drawable.chevron_down_stroke)
            }
            // The click listener is replaced on every bind, so a recycled row acts on the group it
            // currently shows.
            listItemContactGroupBinding.root.setOnClickListener { onGroupClick(group, it) }
        }
    }

    inner class ContactViewHolder(private val listItemContactBinding: TextPairBinding) :
        RecyclerView.ViewHolder(listItemContactBinding.root) {

        private fun onContactClick(contact: ContactEntry, view: View) {
            // The phone is passed on as stored, with any hyphens still in it.
            listener?.onPhoneClick(contact.phone)
        }

        fun bind(contact: ContactEntry, showDivider: Boolean) {
            listItemContactBinding.firstTextView.text = contact.name
            // For display only, "555-0100" becomes "555.0100".
            listItemContactBinding.secondTextView.text = contact.phone.replace("-", ".")
            // Only the phone text reacts to taps, not the whole row.
            listItemContactBinding.secondTextView.setOnClickListener { onContactClick(contact, it) }
            // INVISIBLE, unlike GONE, keeps the divider's space in the layout.
            listItemContactBinding.dividerView.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
        }
    }
}
