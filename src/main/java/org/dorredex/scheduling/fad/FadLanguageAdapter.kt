/*
 * Lists language and count pairs as rows with a single-choice radio button and reports the tapped
 * pair through a callback. Which row is checked is tracked by one position, and the whole list is
 * redrawn whenever it changes.
 */
package org.dorredex.scheduling.fad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.dorredex.scheduling.R

class FadLanguageAdapter(
    private val languageCountPairs: List<Pair<String, Int>>,
    private val selectedLanguage: String,
    private val onLanguageSelected: (Pair<String, Int>) -> Unit
) : RecyclerView.Adapter<FadLanguageAdapter.LanguageViewHolder>() {

    /**
     * Index of the first pair whose name equals selectedLanguage, or -1 when none does, leaving
     * every button unchecked. For example, with ("English", 12), ("Spanish", 4) and "Spanish",
     * this is 1.
     */
    private var selectedPosition = languageCountPairs.indexOfFirst { it.first == selectedLanguage }

    // Function to clear selection (reset all radio buttons)
    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.tvLanguage.text = holder.itemView.context.getString(R.string.language_count_text, languageCountPairs[position].first, languageCountPairs[position].second)
        holder.rbLanguage.isChecked = position == selectedPosition

        holder.itemView.setOnClickListener {
            // The holder's current position at click time is used, since the bound position may be
            // outdated.
            val clickedPosition = holder.adapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedPosition = clickedPosition
            // The callback runs before the rows are redrawn.
            onLanguageSelected(languageCountPairs[selectedPosition])
            // Rebinding every row unchecks the previously selected one.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = languageCountPairs.size

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLanguage: TextView = itemView.requireViewById(R.id.tv_language)
        val rbLanguage: RadioButton = itemView.requireViewById(R.id.rb_language)
    }
}
