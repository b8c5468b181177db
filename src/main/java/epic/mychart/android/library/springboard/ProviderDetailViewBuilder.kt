package epic.mychart.android.library.springboard

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import epic.mychart.android.library.sharedmodel.Provider

/**
 * Builds the view that introduces a provider on a feature's page: the provider's name as a
 * heading, with room around it when [showPadding] is set.
 */
class ProviderDetailViewBuilder(
    private val context: Context,
    private val provider: Provider,
    private val showPadding: Boolean,
    private val isClickable: Boolean
) {
    fun build(): View {
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val padding = if (showPadding) (16 * context.resources.displayMetrics.density).toInt() else 0
        layout.setPadding(padding, padding, padding, padding)
        layout.isClickable = isClickable
        layout.addView(TextView(context).apply {
            text = provider.name
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        })
        return layout
    }
}
