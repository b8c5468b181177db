/*
 * Checks the scheduling rules other code relies on, under Robolectric: how a FilterModel becomes
 * query terms and counts, when a SearchModel is a single-provider search, how
 * OpenSchedulingSessionService keeps and refreshes its token and holidays, how weekday steps move,
 * and how availability answers give dates, counts, slots and a next location. Each test builds its
 * inputs directly, with an anonymous IOSTokenRepo in place of a real token source. The
 * invalid-token test alone wires a Retrofit OpenSchedulingApi through AuthInterceptor and
 * OpenSchedulingRepo, and it expects the call to fail with an HttpException.
 */
package org.dorredex.scheduling

import kotlinx.coroutines.runBlocking
import org.dorredex.methodistmobile.common.ApiServiceFactory
import org.dorredex.scheduling.api.ApiLogInResponse
import org.dorredex.scheduling.api.MobileApi
import org.dorredex.scheduling.api.OpenSchedulingApi
import org.dorredex.scheduling.api.OpenSchedulingSessionService
import org.dorredex.scheduling.api.ProviderApiLogIn
import org.dorredex.scheduling.fad.model.FilterModel
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.fad.model.SearchModel
import org.dorredex.scheduling.fad.model.generateFilterEndpoint
import org.dorredex.scheduling.model.Availability
import org.dorredex.scheduling.model.EpicAvailabilityResultRoot
import org.dorredex.scheduling.model.ProviderAvailability
import org.dorredex.scheduling.model.ProviderResultRoot
import org.dorredex.scheduling.repo.AuthInterceptor
import org.dorredex.scheduling.repo.IOSTokenRepo
import org.dorredex.scheduling.repo.OpenSchedulingRepo
import org.dorredex.scheduling.util.getNextWeekDay
import org.dorredex.scheduling.util.getPreviousWeekDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import java.time.LocalDate

/** The rules scheduling rests on: filters, search identity, tokens, dates and slot answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SchedulingRulesTest {

    @Test
    fun filtersBecomeQueryTermsInFixedOrderAndEnglishIsNotCounted() {
        // Five values are set here, and the language pair carries a number besides its name.
        val filter = FilterModel(acceptingNewPatients = true, gender = "Female", insurance = "Aetna", language = Pair("Spanish", 3), teleHealth = true)
        // The expected terms follow a fixed order: accepting, gender, languages, insurance. The
        // language term holds only the pair's name, and teleHealth adds no term, yet it still
        // counts toward the five below.
        assertEquals(
            listOf("provider.accepting_new_patients:true", "provider.gender:Female", "provider.languages:Spanish", "provider.insurance_accepted:Aetna"),
            filter.generateFilterEndpoint
        )
        assertEquals(5, filter.countNonNullFilters)
        // The extension is defined on a nullable receiver, and a null filter gives an empty list
        // rather than throwing.
        assertEquals(emptyList<String>(), (null as FilterModel?).generateFilterEndpoint)
        // English as the only set value leaves hasFilter false, so English alone never counts as a
        // filter.
        assertFalse(FilterModel(acceptingNewPatients = null, language = Pair("English", 9)).hasFilter)
    }

    @Test
    fun aProviderIdMakesASingleProviderSearch() {
        assertTrue(SearchModel(term = "Alice Nguyen", providerId = 1L).singleProviderSearch)
        assertFalse(SearchModel(term = "Cardiology", scope = "specialties").singleProviderSearch)
        // Clearing providerId through copy drops the single-provider flag, so the flag follows the
        // id and not the term.
        assertFalse(SearchModel(term = "Alice Nguyen", providerId = 1L).copy(providerId = null).singleProviderSearch)
    }

    @Test
    fun tokenIsKeptUntilAMinuteBeforeExpiryAndAFailedRefreshKeepsTheOldOne() = runBlocking {
        // The answers are served in queue order: t1 valid for 3600 seconds, then null for a failed
        // refresh, then t2 valid for only 30 seconds.
        val answers = ArrayDeque(listOf<ApiLogInResponse?>(ApiLogInResponse("t1", "Bearer", 3600), null, ApiLogInResponse("t2", "Bearer", 30)))
        val logins = mutableListOf<ProviderApiLogIn>()
        val session = OpenSchedulingSessionService(object : IOSTokenRepo {
            override suspend fun getAuthToken(login: ProviderApiLogIn): ApiLogInResponse? {
                logins += login
                return answers.removeFirst()
            }
        })
        // A new session holds no token, so it starts invalid.
        assertFalse(session.hasValidAuthToken)
        assertEquals("t1", session.refreshToken())
        assertTrue(session.hasValidAuthToken)
        // Every login the session builds is recorded, and the first must ask for the
        // client_credentials grant.
        assertEquals("client_credentials", logins[0].grant_type)
        // After the null answer the session still gives t1, so a failed refresh never blanks the
        // token.
        assertEquals("t1", session.refreshToken())
        assertEquals("t1", session.openSchedulingApiToken)
        // 30 seconds is inside the one-minute margin, so the new token is already stale.
        assertEquals("t2", session.refreshToken())
        assertFalse(session.hasValidAuthToken)
    }

    @Test
    fun aTokenAlreadyStaleWhenItArrivesGivesTheInvalidTokenError() = runBlocking {
        // 30 seconds is inside the one-minute margin, so the request is answered with code 999 and not sent.
        val session = OpenSchedulingSessionService(object : IOSTokenRepo {
            override suspend fun getAuthToken(login: ProviderApiLogIn): ApiLogInResponse? = ApiLogInResponse("t2", "Bearer", 30)
        })
        // Only the scheduling API carries AuthInterceptor bound to this session; the mobile API
        // below is built without it.
        val api = ApiServiceFactory.createService("https://open-scheduling.example/api/", OpenSchedulingApi::class.java, middleWareList = listOf(AuthInterceptor(session)))
        val repo = OpenSchedulingRepo(api, session, ApiServiceFactory.createService("https://mobile-api.example/api/", MobileApi::class.java))
        // error stays null if typeAhead returns normally, and the code assertion then fails on
        // null.
        val error = try { repo.typeAhead("card", 3); null } catch (e: HttpException) { e }
        assertEquals(999, error?.code())
    }

    @Test
    fun holidaysParseWithOrWithoutMidnightAndAnEmptyListKeepsThem() {
        val session = OpenSchedulingSessionService(object : IOSTokenRepo {
            override suspend fun getAuthToken(login: ProviderApiLogIn): ApiLogInResponse? = null
        })
        // The two strings use different formats, a bare date and a date with a midnight time, and
        // both must parse.
        session.setHolidays(listOf("2026-12-25", "2027-01-01T00:00:00"))
        // An empty list must leave the holidays already set in place.
        session.setHolidays(emptyList())
        // The parsed dates keep the order in which they were given.
        assertEquals(listOf(LocalDate.of(2026, 12, 25), LocalDate.of(2027, 1, 1)), session.holidays)
    }

    @Test
    fun weekdayStepsSkipTheWeekend() {
        val friday = LocalDate.of(2026, 12, 18)
        // 18 December 2026 is a Friday, so the next weekday skips Saturday and Sunday and lands on
        // Monday the 21st; stepping back from that Monday returns to the Friday.
        assertEquals(LocalDate.of(2026, 12, 21), friday.getNextWeekDay())
        assertEquals(friday, LocalDate.of(2026, 12, 21).getPreviousWeekDay())
    }

    @Test
    fun availabilityAnswersGiveDatesCountsAndTheNextLocation() {
        // A term with sub-terms gets the field name location_id, and one without gets an empty
        // field.
        fun term(value: String, count: Int, sub: List<ProviderResultRoot.Facet.FacetTerm>? = null) =
            ProviderResultRoot.Facet.FacetTerm(count, value, if (sub == null) "" else "location_id", sub)
        val facets = listOf(
            ProviderResultRoot.Facet("date", listOf(term("2026-12-22", 2), term("2026-12-21", 1)), 3),
            ProviderResultRoot.Facet("visit_type", listOf(term("VT101", 2), term("VT102", 1)), 3)
        )
        val slot = ProviderAvailability.EpicSlot(date = "2026-12-21", start = "08:30:00", webRouting = listOf("https://mychart.scheduling.example/a"))
        val root = EpicAvailabilityResultRoot(listOf(ProviderAvailability(null, ProviderAvailability.EpicAvailability(listOf(slot), facets))))
        // The date facet lists the 22nd before the 21st, and availableDates keeps that order
        // instead of sorting.
        assertEquals(listOf(LocalDate.of(2026, 12, 22), LocalDate.of(2026, 12, 21)), root.availableDates)
        assertEquals("2026-12-21", root.nextAvailableDate)
        // The count comes from the visit_type term's count: 2 for VT101.
        assertEquals(2, root.getCountForType("VT101"))
        // Only a visit type present in the visit_type facet reports slots, so VT999 gives false.
        assertTrue(root.hasVideoSlots("VT102"))
        assertFalse(root.hasVideoSlots("VT999"))
        assertTrue(root.hasTimeSlots)
        assertEquals("https://mychart.scheduling.example/a", slot.epicRouting)
        // A null provider list reports no time slots rather than failing.
        assertFalse(EpicAvailabilityResultRoot(null).hasTimeSlots)

        // The location id is read from the sub-term under the date term.
        val search = Availability(null, listOf(ProviderResultRoot.Facet("date", listOf(term("2026-12-21", 1, listOf(term("102", 1)))), 1)), null)
        assertEquals("102", search.nextAvailableLocationId)
        assertNull(Availability(null, null, null).nextAvailableLocationId)
    }

    @Test
    fun moreSlotsStartAtTheEarliestSlotOrTheNextOpenDay() {
        val early = ProviderAvailability.EpicSlot(date = "2026-12-23", webRouting = null)
        val late = ProviderAvailability.EpicSlot(date = "2026-12-28", webRouting = null)
        val anyTime = ProviderListItem.ProviderItemAvailability(
            anytime = true, showingDate = null, inPersonSlots = listOf(late), videoSlots = listOf(early),
            noAvailabilityFound = false, npi = "1", locationIdEhr = "EHR101"
        )
        // The earliest slot in either list decides the start: the video slot on the 23rd wins over
        // the in-person slot on the 28th.
        assertEquals(LocalDate.of(2026, 12, 23), anyTime.additionalSlotsStartDate)
        val none = ProviderListItem.ProviderItemAvailability(
            showingDate = LocalDate.of(2026, 12, 21), inPersonSlots = null, videoSlots = null,
            epicNextAvailableDate = LocalDate.of(2027, 1, 4), noAvailabilityFound = false, npi = "1", locationIdEhr = "EHR101"
        )
        // With no slots at all, the start falls back to epicNextAvailableDate, 4 January 2027,
        // instead of showingDate.
        assertEquals(LocalDate.of(2027, 1, 4), none.additionalSlotsStartDate)
        // Resetting for a new date puts the item back into its loading state.
        assertTrue(none.resetAvailabilityForNewDate().loadingData)
    }
}
