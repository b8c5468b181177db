/*
 * Stores and reads each organisation's arrival event tracker, keyed by organisation id, in one
 * private preferences file. uploadEncryptedTracker stores the string as given, so the caller
 * encrypts it. getTracker decrypts and parses it with Gson. The shared default returned by
 * getInstance never returns null, because a missing or unreadable entry gives a new, empty
 * tracker.
 */
package epic.mychart.android.library.location

import android.content.Context
import com.brivitra.patientengagement.core.utilities.EncryptionUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil
import epic.mychart.android.library.location.models.AppointmentArrivalEventTracker

/** Keeps the arrival event tracker of each organisation, encrypted, on the device. */
internal interface AppointmentLocationProvider {
    fun uploadEncryptedTracker(context: Context, orgId: String, encryptedTracker: String)

    fun getTracker(context: Context, orgId: String): AppointmentArrivalEventTracker?

    companion object {
        private val default = object : AppointmentLocationProvider {
            private fun prefs(context: Context) = context.getSharedPreferences("wp_arrival_trackers", Context.MODE_PRIVATE)

            override fun uploadEncryptedTracker(context: Context, orgId: String, encryptedTracker: String) {
                // A second upload for the same organisation replaces the first.
                prefs(context).edit().putString(orgId, encryptedTracker).apply()
            }

            override fun getTracker(context: Context, orgId: String): AppointmentArrivalEventTracker? {
                // No stored entry means a new tracker instead of null.
                val stored = prefs(context).getString(orgId, null) ?: return AppointmentArrivalEventTracker()
                // Any failure to decrypt or parse is caught, so a corrupt entry also yields a new
                // tracker; the stored entry is left in place.
                return runCatching { GsonUtil.getGson().fromJson(EncryptionUtil.decrypt(stored), AppointmentArrivalEventTracker::class.java) }
                    .getOrNull() ?: AppointmentArrivalEventTracker()
            }
        }

        @JvmStatic
        fun getInstance(): AppointmentLocationProvider = default
    }
}
