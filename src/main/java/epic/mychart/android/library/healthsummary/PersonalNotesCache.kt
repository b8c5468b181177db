package epic.mychart.android.library.healthsummary

/** The personal notes last loaded or saved in this session, so that the card shows them at once. */
object PersonalNotesCache {
    @Volatile
    private var notes: PersonalNotesInfo? = null

    @JvmStatic
    fun store(info: PersonalNotesInfo?) {
        notes = info
    }

    @JvmStatic
    fun get(): PersonalNotesInfo? = notes

    @JvmStatic
    fun clear() {
        notes = null
    }
}
