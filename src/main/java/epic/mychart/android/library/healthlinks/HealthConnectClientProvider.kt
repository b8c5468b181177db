package epic.mychart.android.library.healthlinks

import android.content.Context
import androidx.health.connect.client.HealthConnectClient

/**
 * Gives the device's Health Connect client to the sync. Where the device has no Health Connect
 * service (a run on this machine), a stand-in of that service is set in its place.
 */
object HealthConnectClientProvider {
    @JvmStatic
    var standIn: HealthConnectClient? = null

    @JvmStatic
    fun get(context: Context): HealthConnectClient = standIn ?: HealthConnectClient.getOrCreate(context)
}
