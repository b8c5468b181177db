/*
 * Renders a fixed, already grouped list of ListItem values as two row kinds: Header rows show a
 * letter and Insurance rows show a plan name. getItemViewType picks the kind from each item,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder by the
 * item's own type. Each position therefore needs both methods to agree. The adapter never reorders
 * or groups the list.
 */
package org.dorredex.scheduling.fad.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.scheduling.databinding.InsuranceEachItemBinding
import org.dorredex.scheduling.databinding.InsuranceHeaderItemBinding

/**
 * Accepted insurance plans under their initial letters: header rows and plan rows.
 */
internal class AcceptedInsuranceAdapter(private val items: List<ListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * Any item that is not a Header gets INSURANCE.
     */
    override fun getItemViewType(position: Int) = if (items[position] is ListItem.Header) HEADER else INSURANCE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            HeaderHolder(InsuranceHeaderItemBinding.inflate(inflater, parent, false))
        } else {
            InsuranceHolder(InsuranceEachItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because getItemViewType chose the holder type from this same item.
        when (val item = items[position]) {
            is ListItem.Header -> (holder as HeaderHolder).binding.titleTextView.text = item.alphabet.toString()
            is ListItem.Insurance -> (holder as InsuranceHolder).binding.itemTextView.text = item.name
        }
    }

    class HeaderHolder(val binding: InsuranceHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)

    class InsuranceHolder(val binding: InsuranceEachItemBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val HEADER = 0
        const val INSURANCE = 1
    }
}
