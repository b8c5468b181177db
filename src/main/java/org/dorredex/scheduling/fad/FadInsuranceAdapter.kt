/*
 * Shows a searchable list of insurance names and puts a check icon on the selected one. The Filter
 * narrows the full list by a case-insensitive substring match and stores the result in
 * insurancesFilterList, which getItemCount and onBindViewHolder read. publishResults also tells
 * the caller whether the result is empty. A tap on a row only passes the name to
 * onInsuranceSelected and does not change the selection here. resetSelection clears the selection
 * and redraws the row that showed the check.
 */
package org.dorredex.scheduling.fad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.scheduling.R

class FadInsuranceAdapter(
    private val insurances: List<String>,
    private var selectedInsurance: String? = null,
    private val onNoFilterResult: (Boolean) -> Unit,
    private val onInsuranceSelected: (String) -> Unit
) : RecyclerView.Adapter<FadInsuranceAdapter.InsuranceViewHolder>(), Filterable {
    private var selectedPosition: Int = -1
    /**
     * Starts as the full list, so rows show before any filtering has run. Each publishResults
     * replaces it with a copy of the filter result.
     */
    var insurancesFilterList: List<String> = insurances

    init {
        selectedInsurance?.apply { selectedPosition = insurances.indexOf(this) }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filtered =
                    if (charSequence.toString().isEmpty()) insurances
                    else insurances.filter {
                        // Both sides are lowercased before matching, so the query "AN A" matches
                        // "Plan A".
                        it.lowercase().contains(charSequence.toString().lowercase())
                    }
                return FilterResults().apply { values = filtered }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                insurancesFilterList = ArrayList(filterResults?.values as List<String>)
                // The caller uses this flag to swap the list for a "no results" message.
                onNoFilterResult(insurancesFilterList.isEmpty())
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return insurancesFilterList.size
    }

    fun resetSelection() {
        // notifyItemChanged takes a position in the shown list, so the lookup uses the filtered
        // list. The result is -1 when the selected name is filtered out, and then there is no row
        // to redraw.
        val filteredPosition = insurancesFilterList.indexOf(selectedInsurance)
        selectedInsurance = null
        if (filteredPosition >= 0) notifyItemChanged(filteredPosition)
        selectedPosition = -1
    }

    override fun onBindViewHolder(holder: InsuranceViewHolder, position: Int) {
        val insurance = insurancesFilterList[position]
        holder.tvInsurance.text = insurance
        // The check is chosen by comparing names as strings. INVISIBLE keeps the icon's space, so
        // row text does not shift when the check appears.
        holder.insuranceCheck.visibility =
            if (selectedInsurance == insurance) View.VISIBLE
            else View.INVISIBLE

        holder.itemView.setOnClickListener { onInsuranceSelected(insurance) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuranceViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_insurance, parent, false)
        return InsuranceViewHolder(itemView)
    }

    inner class InsuranceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvInsurance: TextView = itemView.requireViewById(R.id.tv_insurance)
        val insuranceCheck: ImageView = itemView.requireViewById(R.id.insurance_check)
    }
}
