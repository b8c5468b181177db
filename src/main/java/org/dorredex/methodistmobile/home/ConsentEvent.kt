/*
 * Closed set of one-shot signals sent from the consent flow to the home screen; objects carry no
 * data, while the data classes carry the date, announcement or id the screen needs in order to
 * act.
 */
package org.dorredex.methodistmobile.home

import java.time.LocalDate

sealed class ConsentEvent {
    object DismissEvent : ConsentEvent()
    object RequestTermsEvent : ConsentEvent()
    object RequestNoticeEvent : ConsentEvent()
    object RequestPrivacyEvent : ConsentEvent()
    data class ShowPrivacyUpdateEvent(val date: LocalDate) : ConsentEvent()
    class ShowAnnouncementEvent(val announcement: MainAnnouncementModel): ConsentEvent()
    data class ShowJoinVisitConfirmEvent(val id: String) : ConsentEvent()
    data class RejoinVisitLinkEvent(val id: String) : ConsentEvent()
    object ConsentResetEvent : ConsentEvent()
}
