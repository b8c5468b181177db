package epic.mychart.android.library.healthsummary

/** The kinds of personal note a patient keeps, by the number the server uses. */
enum class PersonalNoteType(val value: Int) {
    PatientGoals(1)
}
