package epic.mychart.android.library.healthlinks

import epic.mychart.android.library.utilities.PreferenceUtil

/** The last value written to Google Fit per row, for each linked account, so the same reading is not written twice. */
object GoogleFitPreferences {
    @JvmStatic
    fun saveRowTypeValue(accountKey: String, rowType: Int, value: String?) {
        PreferenceUtil.putString(accountKey + "GoogleFitValue" + rowType, value)
    }

    @JvmStatic
    fun getRowTypeValue(accountKey: String, rowType: Int): String? = PreferenceUtil.getString(accountKey + "GoogleFitValue" + rowType, null)
}
