package epic.mychart.android.library.healthlinks

import com.google.android.gms.common.api.Scope

/** The Google Fit read scopes that the synced rows need; a scope that is not enabled is never asked for. */
enum class GoogleFitScope(private val scopeUri: String, private val enabled: Boolean = true) {
    ACTIVITY_READ("https://www.googleapis.com/auth/fitness.activity.read"),
    LOCATION_READ("https://www.googleapis.com/auth/fitness.location.read"),
    BODY_READ("https://www.googleapis.com/auth/fitness.body.read"),
    HEART_RATE_READ("https://www.googleapis.com/auth/fitness.heart_rate.read"),
    OXYGEN_SATURATION_READ("https://www.googleapis.com/auth/fitness.oxygen_saturation.read"),
    BLOOD_GLUCOSE_READ("https://www.googleapis.com/auth/fitness.blood_glucose.read"),
    BODY_TEMPERATURE_READ("https://www.googleapis.com/auth/fitness.body_temperature.read"),
    BLOOD_PRESSURE_READ("https://www.googleapis.com/auth/fitness.blood_pressure.read");

    fun isEnabled(): Boolean = enabled

    fun getScope(): Scope = Scope(scopeUri)
}
