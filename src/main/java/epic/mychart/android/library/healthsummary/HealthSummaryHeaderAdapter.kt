/*
 * Supplies a RecyclerView with at most one header row, which is inflated from the header layout
 * and given the fixed text resource when bound.
 */
package epic.mychart.android.library.healthsummary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import epic.mychart.android.library.R

/**
 * Recycler view adapter for the header text
 */
internal class HealthSummaryHeaderAdapter(
    private val context: Context,
    private val textResId: Int,
    private val hideHeader: Boolean,
) : RecyclerView.Adapter<HealthSummaryHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthSummaryHeaderViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.wp_hsu_header, parent, false)
        return HealthSummaryHeaderViewHolder(view)
    }

    override fun getItemCount(): Int {
        // When hideHeader is true the count is 0, so no view holder is created or bound.
        return if (!hideHeader) 1 else 0
    }

    override fun onBindViewHolder(holder: HealthSummaryHeaderViewHolder, position: Int) {
        // The position is ignored because there is never more than one row.
        holder.bindText(textResId)
    }
}
