package epic.mychart.android.library.healthsummary

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import epic.mychart.android.library.R
import epic.mychart.android.library.messages.MaxLengthInputFilter
import epic.mychart.android.library.utilities.SessionManager

/**
 * ViewHolder for the notes (patient-entered goals)
 */
internal class PersonalNotesViewHolder(
    view: View,
    private val context: Context,
) : RecyclerView.ViewHolder(view) {
    /**
     * Local copy whose list is replaced on each apply; the edit box is filled from it, not from
     * the adapter's data.
     */
    private val notes = PersonalNotesInfo(PersonalNoteType.PatientGoals, ArrayList())

    // UI elements
    private val editView: LinearLayout = view.findViewById(R.id.wp_patient_goals_edit_view)
    private val expandedGoalsLayout: LinearLayout = view.findViewById(R.id.wp_expanded_healthcare_goals)
    private val lastUpdatedText: TextView = view.findViewById(R.id.wp_goals_last_update)
    private val remainingCharsText: TextView = view.findViewById(R.id.wp_patient_goals_remaining_chars)
    private val expandButton: LinearLayout = view.findViewById(R.id.wp_expand_healthcare_goal)
    private val editBox: EditText = view.findViewById(R.id.wp_patient_goals_edit_box)
    private val goalsText: TextView = view.findViewById(R.id.wp_patient_goals_text)
    private val goalsCard: CardView = view.findViewById(R.id.wp_viewing_goals_card_view)
    private val expandChevron: ImageView = view.findViewById(R.id.wp_expand_chevron)
    private val addButton: LinearLayout = view.findViewById(R.id.wp_add_patient_goals)
    private val saveButton: CoreButton = view.findViewById(R.id.wp_patient_goals_save_button)
    private val cancelButton: CoreButton = view.findViewById(R.id.wp_patient_goals_cancel_button)
    private val editButton: CoreButton = view.findViewById(R.id.wp_patient_goals_edit_button)

    init {

        // Listen for expand tap events and open the expanded section
        expandButton.setOnClickListener { toggleExpanded() }

        // The 500 limit here must match the 500 used for the remaining-characters text below.
        editBox.filters = arrayOf<InputFilter>(
            MaxLengthInputFilter(context, 500, context.getString(R.string.wp_compose_maxmessagelength, "500")),
            CharacterSetInputFilter(context)
        )

        editBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // With 120 characters typed, the label shows 380 of 500 remaining.
                val charCount: Int = charSequence?.length ?: 0
                remainingCharsText.text = context.getString(R.string.wp_patient_goals_chars_remaining, (500 - charCount).toString(), "500")
            }
            override fun afterTextChanged(editable: Editable?) {}
        })

        // Handle tapping the add button (new user)
        addButton.setOnClickListener { enterEditMode() }

        // Handle tapping the save button
        saveButton.setOnClickListener { saveGoals() }

        // Handle tapping the cancel button
        cancelButton.setOnClickListener { cancelEditing() }

        editButton.setOnClickListener { onEdit() }
    }

    // Shows the add button
    private fun showAddMode() {
        goalsCard.visibility = View.GONE
        editView.visibility = View.GONE
        addButton.visibility = View.VISIBLE
    }

    // Shows goal data, or the add view when there is none
    fun setNotes(notes: PersonalNotesInfo?) {
        // A list with no entries shows add mode, and the edit box is cleared as well.
        if (notes != null && notes.notes.isNotEmpty()) {
            applyNotes(notes)
        } else {
            this.notes.notes = ArrayList()
            goalsText.text = ""
            clearAndShowView()
        }
    }

    private fun applyNotes(info: PersonalNotesInfo) {
        notes.notes = info.notes
        lastUpdatedText.text = context.getString(R.string.wp_patient_goal_last_updated, info.lastUpdated)
        showViewMode()
    }

    // Shows the main view with data loaded, not editing
    private fun showViewMode() {
        addButton.visibility = View.GONE
        editView.visibility = View.GONE
        goalsCard.visibility = View.VISIBLE

        // Reload the view with local data
        goalsText.text = getNonBlankNotesText()
    }

    /**
     * Edit mode keeps blank lines so the user edits exactly what is stored.
     */
    private fun getNotesText() = notes.notes.joinToString("\n")

    /**
     * View mode drops null or blank entries, so the card never shows empty lines.
     */
    private fun getNonBlankNotesText() =
        notes.notes.filter {
            !it.isNullOrBlank()
        }.joinToString("\n")

    // Hides the keyboard
    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editBox.windowToken, 0)
    }

    // Shows the edit mode view
    private fun showEditMode() {
        addButton.visibility = View.GONE
        goalsCard.visibility = View.GONE
        // setText fires the text watcher, so the remaining count also updates when edit mode
        // opens.
        editBox.setText(getNotesText(), TextView.BufferType.EDITABLE)
        editView.visibility = View.VISIBLE
    }

    // Handles initiating editing mode
    private fun enterEditMode() {
        showEditMode()
        showKeyboard()
    }

    // Discards edit mode, keeping the last displayed state
    private fun cancelEditing() {
        hideKeyboard()

        // Check if text is already loaded in the card view
        val goalsCardText = goalsText.text
        // Relies on goalsText being emptied when a load finds no notes; clearAndShowView itself
        // leaves goalsText untouched.
        if (goalsCardText.isNotEmpty()) {
            showViewMode()
        } else {
            // Nothing shown yet; revert everything to the add mode
            clearAndShowView()
        }
    }

    // The "edit" button on the main screen tapped
    private fun onEdit() {
        enterEditMode()
    }

    // Handles expanding the goals view
    private fun toggleExpanded() {

        // Check if current state is visible
        if (expandedGoalsLayout.visibility == View.VISIBLE) {

            // Hide the layout
            expandedGoalsLayout.visibility = View.GONE

            // Flip chevron
            expandChevron.scaleY = 1f
        } else {
            // Show the expanded layout
            expandedGoalsLayout.visibility = View.VISIBLE

            // Upside down chevron
            expandChevron.scaleY = -1f
        }
    }

    // Handles tapping the save button
    private fun saveGoals() {
        hideKeyboard()
        // Leading and trailing whitespace is trimmed; the saved text is sent whole, not split into
        // lines.
        val text = editBox.text.toString().trim()
        PersonalNotesRepository.savePersonalNotes(NotesSaveCallback(), text)
    }

    // Shows the keyboard
    private fun showKeyboard() {
        // Focus must come first; SHOW_IMPLICIT only shows the keyboard for a focused view.
        editBox.requestFocus()
        ContextCompat.getSystemService(context, InputMethodManager::class.java)?.let { inputMethodManager ->
            inputMethodManager.showSoftInput(
                editBox, InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

    // Clears screen, shows add screen
    private fun clearAndShowView() {
        editBox.setText("")
        showAddMode()
    }

    // Handles the result of loading the goals
    inner class NotesLoadCallback : PersonalNotesRepository.PersonalNotesLoadListener {
        override fun onSuccess(data: PersonalNotesInfo?) {
            // A list whose entries are all empty counts as no notes and is not cached.
            if (data != null && data.notes.isNotEmpty() && data.notes.any { it.isNotEmpty() }) {
                PersonalNotesCache.store(data)
                applyNotes(data)
            } else {
                // Cleared so a later cancel sees empty card text and returns to add mode.
                goalsText.text = ""
                clearAndShowView()
            }
        }

        override fun onError(exception: WebServiceFailedException?) {
            // A null exception is ignored and the current view stays as it is.
            if (exception != null) {
                // Failure
                clearAndShowView()
            }
        }
    }

    inner class NotesSaveCallback : PersonalNotesRepository.PersonalNotesSaveListener {
        // Saved, now go and load
        override fun onSaved() {
            // After saving, notes are reloaded so the card shows what the server stored rather
            // than the typed text.
            PersonalNotesRepository.loadPersonalNotes(NotesLoadCallback(), PersonalNoteType.PatientGoals)
        }

        // Save error
        override fun onSaveError() {
            // Saving never leaves edit mode, so the keyboard is reopened for a retry with the
            // typed text intact.
            showKeyboard()
            val alert = AlertUtil.makeAlertFragment(
                context,
                SessionManager.getWebServer(),
                context.getString(R.string.wp_patient_goals_save_error_title),
                context.getString(R.string.wp_patient_goals_save_error),
                true
            )
            alert.addOKButton(context, null)
            // The cast throws ClassCastException unless the holder's context is a
            // FragmentActivity.
            alert.show((context as FragmentActivity).supportFragmentManager, null)
        }
    }
}
