/*
 * Binds each CredentialItem to one row: its title in one text view and all of its non-null lines,
 * joined by newlines, in another. The list is fixed at construction.
 */
package org.dorredex.scheduling.fad.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.scheduling.databinding.CredentialItemMainBinding

/**
 * Lists the credential groups, one row per group with its lines below the title.
 */
class CredentialsAdapter(private val credentials: List<CredentialItem>) :
    RecyclerView.Adapter<CredentialsAdapter.ViewHolder>() {

    override fun getItemCount() = credentials.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CredentialItemMainBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(credentials[position])
    }

    class ViewHolder(private val itemBinding: CredentialItemMainBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: CredentialItem) {
            itemBinding.titleTextView.text = item.title
            // Null lines are dropped before joining. For example, ["MD", null, "Board certified"]
            // shows as two lines, and an empty or all-null list shows empty text.
            itemBinding.itemTextView.text = item.items.filterNotNull().joinToString("\n")
        }
    }
}
