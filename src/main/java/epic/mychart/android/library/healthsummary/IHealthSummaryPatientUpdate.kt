package epic.mychart.android.library.healthsummary

/**
 * A health summary update with a status
 */
interface IHealthSummaryPatientUpdate {
    val status: UpdateStatus

    /**
     * Status of a health summary update, mapped from its integer code
     */
    enum class UpdateStatus(val status: Int) {
        RECONCILED(0),

        ADDED(1),

        REMOVED(3);

        companion object {
            /**
             * Throws NoSuchElementException for any code without a constant, such as 2, instead of
             * returning null.
             */
            @JvmStatic
            fun fromInt(status: Int): UpdateStatus =
                values().first { it.status == status }
        }
    }
}
