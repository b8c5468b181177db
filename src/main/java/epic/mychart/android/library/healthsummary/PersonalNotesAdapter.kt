package epic.mychart.android.library.healthsummary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import epic.mychart.android.library.R

/**
 * A personal notes adapter for the recycler view.
 */
internal class PersonalNotesAdapter(
    private val context: Context,
    private val notes: PersonalNotesInfo?,
    private val hideCard: Boolean
) : RecyclerView.Adapter<PersonalNotesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalNotesViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.wp_patient_goals, parent, false)
        return PersonalNotesViewHolder(view, context)
    }

    override fun getItemCount(): Int {
        // Show the card if there is any data loaded, and the hide card setting is false
        return if (notes !== null && !hideCard) 1 else 0
    }

    override fun onBindViewHolder(holder: PersonalNotesViewHolder, position: Int) {
        // An empty notes list still gets a row; setNotes then shows the add button instead of the
        // card.
        holder.setNotes(notes)
    }
}
