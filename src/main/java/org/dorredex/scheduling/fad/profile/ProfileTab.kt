/*
 * Lists each profile tab with the string resource for its title; declaration order sets the
 * ordinal that the tab adapter uses as each page's stable id.
 */
package org.dorredex.scheduling.fad.profile

import org.dorredex.scheduling.R

enum class ProfileTab(val titleResource: Int) {
    SCHEDULE(R.string.schedule),
    ABOUT_ME(R.string.about_me),
    CLINICAL_INTERESTS(R.string.clinical_interests),
    ACCEPTED_INSURANCE_PLANS(R.string.accepted_insurance_plans),
    CREDENTIALS(R.string.credentials),
    LANGUAGES(R.string.languages),
    PATIENT_RATINGS(R.string.patient_ratings),
    OFFICE_LOCATIONS(R.string.office_locations)
}
