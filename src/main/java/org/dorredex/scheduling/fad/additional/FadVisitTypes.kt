/*
 * Lists the visit-type choices, each paired with a string resource for its title.
 */
package org.dorredex.scheduling.fad.additional

import androidx.annotation.StringRes
import org.dorredex.scheduling.R

enum class FadVisitTypes(
    @StringRes val titleId: Int?,
){
    VideoVisit(R.string.video_appointments),
    InPerson(R.string.in_person_appointments),
    All(R.string.all_appointment_types)
}
