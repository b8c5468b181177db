/*
 * Holds the display details for one same-day clinic, plus calendar flags that decide whether the
 * VUC option shows.
 */
package org.dorredex.scheduling.model

import android.location.Location

data class SameDayClinicModel(
    val name: String,
    val imageUrl: String,
    val street1: String,
    val address1: String,
    val address2: String,
    val latLng: Location?,
    val openHours: String,
    val phone: String,
    val simpleWidgetUrl: String = "",
    val isTodayWeekendOrHoliday: Boolean = false,
    val isTomorrowWeekendOrHoliday: Boolean = false,
    val isNowHolidayEvening: Boolean = false
) {
    val shouldShowVUC: Boolean
        get() {
            // Because && binds tighter than ||, this reads (today && tomorrow) || holiday evening;
            // for example, a weekend today before a weekday tomorrow gives false unless
            // isNowHolidayEvening is set.
            return isTodayWeekendOrHoliday && isTomorrowWeekendOrHoliday || isNowHolidayEvening
        }
}
