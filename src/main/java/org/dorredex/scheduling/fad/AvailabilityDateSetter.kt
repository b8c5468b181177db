/*
 * Passes a picked date on to the fragment's search view model as the availability date.
 */
package org.dorredex.scheduling.fad

import java.time.LocalDate

private class AvailabilityDateSetter(val fragment: FadSearchResultFragment) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        fragment.searchViewModel.setAvailabilityDate(date)
    }

}
