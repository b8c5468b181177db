/*
 * Drives the scheduling screens (doctor search, same-day clinics and mammogram locations) in
 * Robolectric against a stub server that is started before each test, with Koin's global context
 * stopped after each. Every test builds an activity, reaches its current navigation screen through
 * the NavHostFragment's primaryNavigationFragment, then polls with waitFor until the expected
 * state appears. Its assertions read view text, view-model state or the stub map's markers.
 * waitFor is the shared clock: it moves the main looper forward in 100 ms steps and sleeps in
 * between, so debounced reloads and background IO both get to finish. The helpers texts,
 * firstShown, fromHomeTile and fadSearch walk view trees and open screens the way a user reaches
 * them.
 */
package org.dorredex.scheduling

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.time.LocalDate
import org.dorredex.scheduling.api.IOpenSchedulingSessionService
import org.dorredex.scheduling.fad.FadFilterFragment
import org.dorredex.scheduling.fad.FadInsuranceFilterFragment
import org.dorredex.scheduling.fad.FadLandingActivity
import org.dorredex.scheduling.fad.FadLandingFragment
import org.dorredex.scheduling.fad.FadLanguageFilterFragment
import org.dorredex.scheduling.fad.FadSearchResultFragment
import org.dorredex.scheduling.fad.FadTypeAheadFragment
import org.dorredex.scheduling.fad.SpecialtyAdapter
import org.dorredex.scheduling.fad.additional.FadAdditionalSlotsFragment
import org.dorredex.scheduling.fad.model.QuickSearchModel
import org.dorredex.scheduling.fad.model.ProviderListItem
import org.dorredex.scheduling.fad.profile.ProfileStatus
import org.dorredex.scheduling.fad.profile.ProfileViewModel
import org.dorredex.scheduling.fad.profile.TopListItem
import org.dorredex.scheduling.fad.profile.TopRatingAdapter
import org.dorredex.scheduling.mammo.MammoAdapter
import org.dorredex.scheduling.mammo.MammoLandingActivity
import org.dorredex.scheduling.mammo.MammoLandingViewModel
import org.dorredex.scheduling.samedayclinic.SDCLandingActivity
import org.dorredex.scheduling.samedayclinic.SDCMapViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import stubs.device.PlainMaps
import org.dorredex.methodistmobile.AppTestRunner
import org.dorredex.methodistmobile.home.MainActivity

/** Tests of find a doctor, same-day clinics and mammogram scheduling, each through the app's own screens or services against the stubs. */
@RunWith(AppTestRunner::class)
class SchedulingJobsTest {

    /**
     * Runs before every test, so every screen built below sends its requests to the stub server.
     */
    @Before
    fun stubs() = stubs.server.StubServer.start()

    /**
     * Clears the global Koin context after every test, so one test's dependencies do not carry
     * over into the next test's application.
     */
    @After
    fun stopKoin() {
        // Fully qualified because this method is itself named stopKoin; an unqualified call would
        // resolve to this method and recurse.
        org.koin.core.context.stopKoin()
    }

    /** Lets the main looper, its clock moving on for debounced reloads, and the IO work run until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Each round advances the main looper's clock by 100 ms and runs whatever became due. With
        // 300 rounds, the test fails after about 30 seconds of looper time and at least 30 seconds
        // of real sleep.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The condition is checked only after idling, so even a condition that is already true
            // costs one 100 ms step.
            if (condition()) return
            // Idling runs only main-looper tasks; the real sleep gives work on other threads time
            // to post its results.
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Collects TextView text depth-first, in child order, so subclasses such as buttons and edit
     * fields count too. Some assertions below compare whole lists, so this order matters, e.g. the
     * dialog's message, Cancel, Settings.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first shown view under the view with one of the ids. */
    private fun firstShown(view: View, vararg ids: Int): View? = when {
        // A matching view counts only when shown (it and its ancestors are visible and attached).
        // A hidden matching group falls through to the next branch, so its children are still
        // searched.
        view.id in ids && view.isShown -> view
        // Returns the first match in depth-first order; the spread passes the same ids down.
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstShown(view.getChildAt(it), *ids) }
        else -> null
    }

    /** Taps a tile of the home screen and starts the screen it opens. */
    private fun fromHomeTile(tile: Int): Activity {
        // Each call builds a fresh home activity, so no earlier tap or intent carries over.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        home.findViewById<View>(tile).performClick()
        // nextStartedActivity removes the intent from the shadow's queue; if the tile started
        // nothing, the component access below throws.
        val intent = shadowOf(home).nextStartedActivity
        // The class comes from the intent's component name, so callers cast to the screen they
        // expect. A tile that opens another screen fails at that cast.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().visible().get()
    }

    private fun fadSearch(term: String): FadSearchResultFragment {
        // The searchIntent extra makes the screen search at once, so the navigation host moves on
        // to the results screen without any taps.
        val intent = Intent(RuntimeEnvironment.getApplication(), FadLandingActivity::class.java).putExtra("searchIntent", term)
        val activity = Robolectric.buildActivity(FadLandingActivity::class.java, intent).setup().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.FadNavHostFragment) as NavHostFragment
        // The result is captured inside the lambda because waitFor returns nothing.
        var result: Fragment? = null
        waitFor("the results screen") {
            result = host.childFragmentManager.primaryNavigationFragment
            result is FadSearchResultFragment
        }
        return result as FadSearchResultFragment
    }

    @Test
    fun findADoctorListsSeveralDoctorsAndReportsAnEmptySearch() {
        // The search term is set through the intent, so this test checks only what the stub
        // returns and how it is shown.
        val results = fadSearch("Cardiology")
        val list = results.requireView().requireViewById<RecyclerView>(R.id.list_result_provider)
        // At least four adapter rows while the view model holds three doctors: the list carries
        // rows of other kinds besides the ProviderListItems.
        waitFor("cardiologists") { (list.adapter?.itemCount ?: 0) >= 4 }
        val doctors = results.searchViewModel.searchResultListState.value.filterIsInstance<ProviderListItem>().map { it.fullName }
        assertEquals(listOf("Alice Nguyen", "Brian Okafor", "Carmen Diaz"), doctors)
        // Waits for a bound row, because the view-model state can arrive before the RecyclerView
        // lays out its children.
        waitFor("the rows on screen") { texts(list).any { it.contains("Alice Nguyen") } }

        // A second search on a new activity; the stub is expected to find nothing for this term,
        // and the screen shows its no-result text.
        val empty = fadSearch("Xylophone")
        val error = empty.requireView().requireViewById<TextView>(R.id.result_error_text)
        waitFor("the no-result message") { error.visibility == View.VISIBLE }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fad_no_result), error.text.toString())
    }

    @Test
    fun currentLocationSearchesByThePositionsZip() {
        // Built without a search extra, so the navigation host stays on the landing screen.
        val activity = Robolectric.buildActivity(FadLandingActivity::class.java).setup().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.FadNavHostFragment) as NavHostFragment
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        waitFor("Find a Doctor") { shown() is FadLandingFragment }
        // Without location the ZIP field's location icon asks for it; once allowed in the settings, it fills the field.
        val icon = activity.requireViewById<View>(R.id.search_zip_input_layout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        icon.performClick()
        // The permission dialog is a DialogFragment tagged "location permission" in the landing
        // fragment's child manager, not the activity's.
        waitFor("the location dialog") { shown()!!.childFragmentManager.findFragmentByTag("location permission") != null }
        val dialog = (shown()!!.childFragmentManager.findFragmentByTag("location permission") as androidx.fragment.app.DialogFragment).requireView()
        assertEquals(listOf("Enable location permission in Settings to see places near you.", "Cancel", "Settings"), texts(dialog))
        dialog.requireViewById<View>(R.id.setting).performClick()
        // The Settings button is judged only by the action of the intent it starts.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Granting both permissions on the shadow application stands for the user allowing
        // location in settings; the second tap then fills the field.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        icon.performClick()
        val zip = activity.requireViewById<TextView>(R.id.search_zip_edit)
        waitFor("Current Location") { zip.text.toString() == "Current Location" }
        // A quick search then searches near the position's ZIP.
        val quick = activity.requireViewById<RecyclerView>(R.id.specialty_list)
        waitFor("the quick searches") { texts(quick).contains("Cardiology") }
        // single() fails if zero chips or more than one show this text.
        val chip = ArrayList<View>().also { quick.findViewsWithText(it, "Cardiology", View.FIND_VIEWS_WITH_TEXT) }.single()
        chip.performClick()
        waitFor("the results screen") { shown() is FadSearchResultFragment }
        val results = shown()!!.requireView()
        // The results header must show the ZIP that the stubs give for the device's position, not
        // the field's label.
        waitFor("the position's ZIP") { results.requireViewById<TextView>(R.id.collapse_zip_text).text.toString() == "77030" }
        val list = results.requireViewById<RecyclerView>(R.id.list_result_provider)
        waitFor("cardiologists") { (list.adapter?.itemCount ?: 0) >= 4 }
    }

    @Test
    fun quickSearchesAddedToTheListAllShow() {
        val activity = Robolectric.buildActivity(FadLandingActivity::class.java).setup().visible().get()
        val quick = activity.requireViewById<RecyclerView>(R.id.specialty_list)
        waitFor("the quick searches") { texts(quick).contains("Pediatrics") }
        // Three more searches fill the second row and start a third.
        val adapter = quick.adapter as SpecialtyAdapter
        // Appends three models to the adapter's current list, with ids 5, 6 and 7 (i = 0..2). The
        // test expects seven in all.
        val seven = adapter.currentList + listOf("Dermatology", "Neurology", "Urology").mapIndexed { i, name -> QuickSearchModel(5 + i, 5 + i, name, name, "specialties") }
        // submitList diffs in the background before the RecyclerView rebinds, hence the wait
        // below.
        adapter.submitList(seven)
        // All seven display texts must be laid out at the same time, including those on the added
        // rows.
        waitFor("all seven quick searches") { texts(quick).containsAll(seven.map { it.displayText }) }
    }

    @Test
    fun insuranceSearchStillFiltersTheListAfterTheScreenTurns() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FadLandingActivity::class.java).putExtra("searchIntent", "Cardiology")
        // The controller is kept so recreate() can stand for turning the phone.
        val screen = Robolectric.buildActivity(FadLandingActivity::class.java, intent).setup().visible()
        // Reads through screen.get() each time, because recreate replaces the activity and all its
        // fragments.
        fun shown() = (screen.get().supportFragmentManager.findFragmentById(R.id.FadNavHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        waitFor("cardiologists") { ((shown() as? FadSearchResultFragment)?.view?.findViewById<RecyclerView>(R.id.list_result_provider)?.adapter?.itemCount ?: 0) >= 4 }
        shown()!!.requireView().requireViewById<View>(R.id.filter_bar).performClick()
        waitFor("the filter screen") { shown() is FadFilterFragment }
        shown()!!.requireView().requireViewById<View>(R.id.select_insurance).performClick()
        waitFor("the insurance screen") { shown() is FadInsuranceFilterFragment }
        // "cig" must narrow the insurance list to exactly one row.
        shown()!!.requireView().requireViewById<TextView>(R.id.search_insurance_edit).text = "cig"
        fun rows() = texts(shown()!!.requireView().requireViewById(R.id.recycler_view))
        waitFor("the matching insurance") { rows() == listOf("Cigna") }
        // Turning the phone keeps the typed text, and the list stays filtered by it.
        screen.recreate()
        // After recreation, both the screen and its filtered rows must come back; a screen
        // restored with the full list fails here.
        waitFor("the matching insurance again") { shown() is FadInsuranceFilterFragment && rows() == listOf("Cigna") }
    }

    @Test
    fun aDoubleTapOnALanguagePicksItOnce() {
        val results = fadSearch("Cardiology")
        waitFor("cardiologists") { (results.requireView().requireViewById<RecyclerView>(R.id.list_result_provider).adapter?.itemCount ?: 0) >= 4 }
        // The navigation host is the results fragment's parent, so shown() follows navigation from
        // here.
        val host = results.requireParentFragment() as NavHostFragment
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        results.requireView().requireViewById<View>(R.id.filter_bar).performClick()
        waitFor("the filter screen") { shown() is FadFilterFragment }
        shown()!!.requireView().requireViewById<View>(R.id.select_language).performClick()
        waitFor("the languages") { shown() is FadLanguageFilterFragment && texts(shown()!!.requireView()).contains("Spanish (1)") }
        val list = shown()!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // findContainingItemView maps the matched text view to the list row that holds it, which
        // is the view that takes the tap.
        val row = list.findContainingItemView(ArrayList<View>().also { list.findViewsWithText(it, "Spanish (1)", View.FIND_VIEWS_WITH_TEXT) }.single())!!
        // Two taps with no idling between them. The test then expects one navigation back, with
        // the language picked once.
        row.performClick()
        row.performClick()
        waitFor("the filter screen with Spanish") { shown() is FadFilterFragment && shown()!!.view?.findViewById<TextView>(R.id.select_language)?.text.toString() == "Spanish (1)" }
    }

    @Test
    fun profileLoadsTheDoctorAndOpenDays() {
        // Built directly on the application, with no screen or lifecycle owner, so only its
        // LiveData and coroutines are exercised.
        val viewModel = ProfileViewModel(RuntimeEnvironment.getApplication())
        viewModel.getProfileById(4L)
        // Only the dates are awaited; the profile is cast as Completed below, so it must have
        // finished by then.
        waitFor("the profile and its calendar") { viewModel.availableDates.value is ProfileStatus.Completed }
        val profile = (viewModel.profile.value as ProfileStatus.Completed).result
        assertEquals("David Kim", profile.provider.name?.full)
        val days = (viewModel.availableDates.value as ProfileStatus.Completed).result
        // In java.time, Saturday is 6 and Sunday is 7, so every open day must be a weekday.
        assertTrue(days.isNotEmpty() && days.none { it.dayOfWeek.value > 5 })
        waitFor("the first day's slots") { !viewModel.selectedDateAvailability.value.isNullOrEmpty() }
        val slot = viewModel.selectedDateAvailability.value!!.first()
        // LocalDate.toString gives the ISO form, e.g. year-month-day, which the slot's date string
        // must match.
        assertEquals(days.first().toString(), slot.date)
        assertTrue(slot.epicRouting!!.startsWith("https://mychart.scheduling.example/"))
        // The ratings tab's comments, each with its date.
        waitFor("the comments") { viewModel.providerRatingTabBottomListData.value != null }
        val comments = viewModel.providerRatingTabBottomListData.value!!.bottomListItems!!
        assertEquals(listOf("Always takes time with me.", "Easy to book."), comments.map { it.comment })
        // The list's own text is the failure message, so a missing date is visible in the report.
        assertTrue(comments.toString(), comments.all { it.date != null })
    }

    @Test
    fun theRatingsListShowsEachRatingItIsGiven() {
        // A plain Activity hosts the adapter alone, with none of the app's screens around it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val adapter = TopRatingAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // One idle lets the RecyclerView attach and measure before data arrives.
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the laid-out child views, not the adapter, so rows reflect what is on screen.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.top_title_text_view).text.toString() }
        // The doctor's question ratings come to the empty list, then a shorter list of them.
        adapter.setData(listOf(TopListItem("Explained things clearly", 4.6), TopListItem("Listened carefully", 4.5), TopListItem("Spent enough time", 4.4)))
        waitFor("three ratings") { rows() == listOf("Explained things clearly", "Listened carefully", "Spent enough time") }
        // A shorter second list (3 rows, then 2) checks that a removed rating also leaves the
        // screen.
        adapter.setData(listOf(TopListItem("Explained things clearly", 4.8), TopListItem("Listened carefully", 4.7)))
        waitFor("two ratings") { rows() == listOf("Explained things clearly", "Listened carefully") }
    }

    @Test
    fun sameDayClinicsShowTheClinics() {
        // In this app the card_settings tile opens the same-day clinic screen; the cast fails if
        // it opens another.
        val activity = fromHomeTile(R.id.card_settings) as SDCLandingActivity
        val list = activity.requireViewById<RecyclerView>(R.id.recycle_clinics)
        // Exactly three, so any extra or duplicate clinic fails the test.
        waitFor("three clinics") { (list.adapter?.itemCount ?: 0) == 3 }
        waitFor("the clinic names") { texts(list).any { it == "Same-Day Clinic at Medical Center" } }
        // The clinics' own search brings the holidays on a cold start: with weekends they decide the Virtual Urgent Care offer.
        val session = get<IOpenSchedulingSessionService>(IOpenSchedulingSessionService::class.java)
        // The two holidays must already be filled by the clinic screen's own search, with no other
        // screen opened first.
        assertEquals(listOf(LocalDate.of(2026, 12, 25), LocalDate.of(2027, 1, 1)), session.holidays)
        // The action bar's Map opens the map, which marks each clinic with its name and hours.
        shadowOf(activity).clickMenuItem(R.id.map)
        val host = activity.supportFragmentManager.findFragmentById(R.id.SDCNavHostFragment) as NavHostFragment
        var map: SDCMapViewFragment? = null
        waitFor("the map's markers") {
            map = host.childFragmentManager.primaryNavigationFragment as? SDCMapViewFragment
            // Shadow.extract gets the stub map behind the fragment's map; the check holds only
            // once the map exists and carries three markers.
            map?.map?.let { Shadow.extract<PlainMaps.PlainMap>(it).markers().size == 3 } == true
        }
        val markers = Shadow.extract<PlainMaps.PlainMap>(map!!.map).markers()
        assertEquals(listOf("Same-Day Clinic at Medical Center", "Same-Day Clinic at Sugar Land", "Same-Day Clinic at Willowbrook"), markers.map { it.title })
        // Each marker's tag equals its title, so tapping a marker can identify the clinic by name.
        assertEquals(markers.map { it.title }, markers.map { it.tag })
        assertEquals("8 a.m. - 8 p.m.", markers[0].snippet)
    }

    @Test
    fun aClinicsAddressOpensTheMapAtItsStreetAndTown() {
        val activity = fromHomeTile(R.id.card_settings) as SDCLandingActivity
        val list = activity.requireViewById<RecyclerView>(R.id.recycle_clinics)
        waitFor("the clinic names") { texts(list).any { it == "Same-Day Clinic at Medical Center" } }
        // The row is found among the laid-out children by the clinic's name.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Same-Day Clinic at Medical Center") }
        row.requireViewById<View>(R.id.clinic_address).performClick()
        val geo = shadowOf(activity).nextStartedActivity.data.toString()
        // After geo: come latitude and longitude, then a query with no spaces, so the address must
        // arrive URL-encoded.
        assertTrue(geo, geo.matches(Regex("geo:[-0-9.]+,[-0-9.]+\\?q=[^ ]+")))
        // Decoding the query gives the clinic's full street, town, state and ZIP.
        assertEquals("6565 Fannin St, Houston, TX 77030", Uri.decode(geo.substringAfter("?q=")))
    }

    @Test
    fun mammogramLocationsShowWithTheirNextOpening() {
        // In this app the card_footer tile opens the mammogram screen.
        val activity = fromHomeTile(R.id.card_footer) as MammoLandingActivity
        val list = activity.requireViewById<RecyclerView>(R.id.mammo_list)
        waitFor("three imaging locations") { (list.adapter?.itemCount ?: 0) == 3 }
        waitFor("the location names") { texts(list).any { it.contains("Breast Imaging at Baytown") } }

        // A ZIP lists the nearest first; one that can't be placed lists them all and says so.
        val zip = activity.requireViewById<TextView>(R.id.search_zip_edit)
        fun firstName(): String? = texts(list).firstOrNull { it.startsWith("Breast Imaging") }
        // Each ZIP must bring a different location to the top, so the list is re-sorted on every
        // search, not only the first.
        for ((code, nearest) in listOf("77521" to "Baytown", "77070" to "Willowbrook")) {
            zip.text = code
            // IME_ACTION_SEARCH stands for the keyboard's search key, which starts the search.
            zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor("$nearest first") { firstName()?.contains(nearest) == true }
        }
        val error = activity.requireViewById<TextView>(R.id.zip_error_text)
        // The ZIP message stays hidden after successful searches.
        assertEquals(View.GONE, error.visibility)
        zip.text = "99999"
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the ZIP message") { error.visibility == View.VISIBLE }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mammo_zip_error), error.text.toString())
        // After an unplaceable ZIP, all three locations are listed again, not an empty list.
        waitFor("three imaging locations again") { (list.adapter?.itemCount ?: 0) == 3 }
    }

    @Test
    fun openingsStillArriveAfterTheScreenStopsAndStartsAgain() {
        // The controller is kept so the test can step the lifecycle by hand.
        val controller = Robolectric.buildActivity(MammoLandingActivity::class.java).setup().visible()
        val activity = controller.get()
        val list = activity.requireViewById<RecyclerView>(R.id.mammo_list)
        // The activity is the owner, so this returns the same view model the screen uses.
        val viewModel = ViewModelProvider(activity)[MammoLandingViewModel::class.java]
        // True only when all three rows have finished loading availability for the date the view
        // model currently shows.
        fun shown() = (list.adapter as MammoAdapter).currentList.let { rows ->
            rows.size == 3 && rows.all { it.locationDateAvailability?.let { a -> !a.loading && a.showingDate == viewModel.calendarDateShowing.value } == true }
        }
        waitFor("the first day's openings") { shown() }
        // Leaving for another app and coming back stops the screen and starts it again.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        // Start, then resume, mirroring the return to the app.
        controller.start().resume()
        // Moves the shown date forward, so shown() now needs every row to load the new date's
        // openings.
        activity.requireViewById<View>(R.id.add_date).performClick()
        waitFor("the next day's openings") { shown() }
    }

    @Test
    fun sheetsOpenWhenThePhoneTurnsCloseWithoutACrash() {
        // ShadowDialog records every dialog shown; this holds only when none of them is still
        // showing.
        fun noSheetShowing() = ShadowDialog.getShownDialogs().none { it.isShowing }
        // Find a Doctor's results: the date picker and the new-patient question of a doctor's next opening.
        val intent = Intent(RuntimeEnvironment.getApplication(), FadLandingActivity::class.java).putExtra("searchIntent", "Cardiology")
        val fad = Robolectric.buildActivity(FadLandingActivity::class.java, intent).setup().visible()
        fun shown() = (fad.get().supportFragmentManager.findFragmentById(R.id.FadNavHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        // Sheets are DialogFragments in the current screen's child manager.
        fun sheets() = shown()!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
        // Waits for a results row whose next in-person button is shown.
        waitFor("a doctor's next opening") { shown() is FadSearchResultFragment && shown()!!.view?.let { firstShown(it, R.id.button_next_in_person) } != null }
        shown()!!.requireView().requireViewById<View>(R.id.available_date_txt).performClick()
        firstShown(shown()!!.requireView(), R.id.button_next_in_person)!!.performClick()
        // The date picker and the new-patient question must both be open before turning.
        waitFor("the two sheets") { sheets().size == 2 }
        fad.recreate()
        // After recreation, neither sheet may come back and no dialog may still be showing.
        waitFor("the results without the sheets") { shown() is FadSearchResultFragment && sheets().isEmpty() && noSheetShowing() }
        // The doctor's more dates and times: its date picker and a slot's new-patient question.
        waitFor("the doctor's more dates and times") { shown()!!.view?.let { firstShown(it, R.id.view_more_time) } != null }
        firstShown(shown()!!.requireView(), R.id.view_more_time)!!.performClick()
        // The week screen must show both a time slot and a date selector before they are tapped.
        waitFor("the week's slots and dates") { shown() is FadAdditionalSlotsFragment && shown()!!.view?.let { firstShown(it, R.id.time_slot_btn) != null && firstShown(it, R.id.date_select) != null } == true }
        firstShown(shown()!!.requireView(), R.id.date_select)!!.performClick()
        firstShown(shown()!!.requireView(), R.id.time_slot_btn)!!.performClick()
        waitFor("the two sheets") { sheets().size == 2 }
        fad.recreate()
        waitFor("the week without the sheets") { shown() is FadAdditionalSlotsFragment && sheets().isEmpty() && noSheetShowing() }
        // The mammogram screen's date picker.
        val mammo = Robolectric.buildActivity(MammoLandingActivity::class.java).setup().visible()
        // On the mammogram screen the sheet sits in the navigation host's child manager, not the
        // activity's.
        fun mammoSheets() = (mammo.get().supportFragmentManager.findFragmentById(R.id.MammoNavHostFragment) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<DialogFragment>()
        mammo.get().requireViewById<View>(R.id.available_date_txt).performClick()
        waitFor("the calendar") { mammoSheets().size == 1 }
        mammo.recreate()
        // Waits for the rebuilt screen's views, then requires the calendar gone.
        waitFor("the mammogram screen without the calendar") { mammo.get().findViewById<View>(R.id.available_date_txt) != null && mammoSheets().isEmpty() && noSheetShowing() }
    }

    @Test
    fun typeAheadSuggestsWithATokenFromTheTokenEndpointAndClearsAndCancels() {
        val session = get<IOpenSchedulingSessionService>(IOpenSchedulingSessionService::class.java)
        // No token yet: the search below must fetch one itself.
        assertFalse(session.hasValidAuthToken)
        // Find a Doctor's search field opens the type-ahead screen.
        val activity = Robolectric.buildActivity(FadLandingActivity::class.java).setup().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.FadNavHostFragment) as NavHostFragment
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        waitFor("Find a Doctor") { shown() is FadLandingFragment }
        // Tapping the search field navigates to the type-ahead screen instead of editing in place.
        activity.requireViewById<View>(R.id.search_term_text).performClick()
        waitFor("the type-ahead screen") { shown() is FadTypeAheadFragment }
        val screen = shown()!!.requireView()
        val field = screen.requireViewById<TextView>(R.id.typeahead_edit)
        field.text = "card"
        val list = screen.requireViewById<RecyclerView>(R.id.type_ahead_list)
        waitFor("the suggestions") { texts(list).contains("Cardiology") }
        // Getting suggestions left the shared session with a valid token.
        assertTrue(session.hasValidAuthToken)
        // The field's clear icon empties it; Cancel leaves the screen.
        val clear = screen.requireViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        assertTrue(clear.isShown)
        clear.performClick()
        // The clear icon's tap empties the field at once, with no idling.
        assertEquals("", field.text.toString())
        val cancel = screen.requireViewById<TextView>(R.id.cancel)
        assertEquals("Cancel", cancel.text.toString())
        // Cancel navigates back to the landing screen.
        cancel.performClick()
        waitFor("Find a Doctor again") { shown() is FadLandingFragment }
    }
}
