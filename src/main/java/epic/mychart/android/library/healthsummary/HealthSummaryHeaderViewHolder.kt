package epic.mychart.android.library.healthsummary

import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import epic.mychart.android.library.R

/**
 * ViewHolder for the recycler view header
 */
internal class HealthSummaryHeaderViewHolder(
    view: View
) : HealthSummaryBaseViewHolder(view) {

    // UI Elements
    private val headerText: TextView = view.findViewById(R.id.wp_hsu_header)

    /**
     * Method called by the adapter to bind the text to the UI element.
     */
    fun bindText(textResId: Int) {
        headerText.setText(textResId)
        // The organization theme may be null; then no colour is set and the text keeps its layout
        // colour.
        ContextProvider.getThemeForCurrentOrganization().run {
            this?.getBrandedColor(headerText.context, IPETheme.BrandedColor.HEADER_TEXT_COLOR)?.let {
                headerText.setTextColor(it)
            }
        }
    }
}
