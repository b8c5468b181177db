package epic.mychart.android.library.healthlinks

import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.utilities.PreferenceUtil

/**
 * Wrapper class to store all HealthLink associated change tokens and required calculations
 */
class HealthLinkPreferences {

    /**
     * Handles storing and retrieving up to date change tokens in the preferences
     */
    companion object {

        /**
         * Save a given row type, change token given a unique link id
         */
        @JvmStatic
        fun saveRowTypeValue(linkId: String, rowType: Int, changesToken: String?) {
            PreferenceUtil.putString(changeTokenKey(linkId, rowType), changesToken)
            val set = loadRowTypeSet(linkId)
            // A row type is added only to a set that already exists for this link; this method
            // never creates the set. The contains check skips a rewrite when the type is already
            // recorded.
            if (set != null && !set.contains(rowType.toString())) {
                set.add(rowType.toString())
                saveRowTypeSet(linkId, set)
            }
        }

        // Get the most recent change token for each of the given row types
        fun getRowTypeValues(linkId: String, enabledRowTypes: IntArray): Map<Int, String> {
            val tokenMap: MutableMap<Int, String> = HashMap()
            for (rowType in enabledRowTypes) {
                val rowTypeString = PreferenceUtil.getString(changeTokenKey(linkId, rowType), "")
                // Missing or blank tokens are left out, so a row type absent from the map has no
                // usable token. The map may be empty.
                if (!StringUtils.isNullOrWhiteSpace(rowTypeString)) {
                    tokenMap[rowType] = rowTypeString
                }
            }
            return tokenMap
        }

        // Get a list of every row type stored in the preferences for a given HealthLink
        private fun loadRowTypeSet(linkId: String): HashSet<String>? {
            return PreferenceUtil.getStringSet(rowTypeSetKey(linkId))
        }

        // Save a list of every row type stored in the preferences for a given HealthLink
        private fun saveRowTypeSet(linkId: String, rowTypeSet: Set<String>) {
            PreferenceUtil.putStringSet(rowTypeSetKey(linkId), rowTypeSet)
        }

        // Clear the set of every row type stored in the preferences for a given HealthLink
        private fun clearRowTypeSet(linkId: String) {
            PreferenceUtil.remove(rowTypeSetKey(linkId))
        }

        // Format key as "RowTypeSet"
        private fun rowTypeSetKey(linkId: String): String {
            // Example: link "abc" gives the key "abcRowTypeSet".
            return linkId + "RowTypeSet"
        }

        /**
         * Clears all row types stored in the set as well as the set itself for a given HealthLink.
         *
         * @param linkId
         */
        @JvmStatic
        fun clearLinkData(linkId: String) {
            // With no stored set, nothing is removed. Entries that do not parse as integers are
            // skipped, and their tokens stay behind.
            loadRowTypeSet(linkId)?.let { rowTypeSet ->
                val rowTypes = rowTypeSet.mapNotNull { it.toIntOrNull() }

                // Remove all stored change tokens from each row type stored in the set
                rowTypes.forEach { rowType ->
                    PreferenceUtil.remove(changeTokenKey(linkId, rowType))
                }

                // Clear the set of row types
                clearRowTypeSet(linkId)
            }
        }

        // Format key as "ChangesToken"
        private fun changeTokenKey(linkId: String, rowType: Int): String {
            // Example: link "abc" with row type 7 gives "abcChangesToken7". There is no separator
            // after the link id.
            return linkId + "ChangesToken" + rowType
        }
    }
}
