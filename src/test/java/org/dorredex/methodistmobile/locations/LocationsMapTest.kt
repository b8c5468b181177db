package org.dorredex.methodistmobile.locations

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.maps.android.clustering.ClusterManager
import org.dorredex.methodistmobile.R
import org.koin.dsl.bind
import org.dorredex.methodistmobile.databinding.CardDetailBinding
import org.dorredex.methodistmobile.databinding.CheckboxItemBinding
import org.dorredex.methodistmobile.databinding.GuidedItemBinding
import org.dorredex.methodistmobile.databinding.ListHeaderBinding
import org.dorredex.methodistmobile.databinding.ListLayoutBinding
import org.dorredex.methodistmobile.home.MainActivity
import org.dorredex.methodistmobile.locations.activity.HMMapActivity
import org.dorredex.methodistmobile.locations.fragment.LocationListDialog
import org.dorredex.methodistmobile.locations.viewmodel.LocationsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.dorredex.methodistmobile.AppTestRunner
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import stubs.device.PlainMaps
import timber.log.Timber

/**
 * The home tile "Emergency Care Locations" opens the map of the emergency locations; the locations map loads the
 * back end's locations into Room, searches them by name, filters them by type and shows a location's details; its
 * search offers the area's places (Places) and moves to the one picked; with location allowed it centres on the
 * device's position and its list sheet lists the locations nearest first; on the plain map of stubs/device (which
 * draws nothing).
 */
@RunWith(AppTestRunner::class)
class LocationsMapTest {

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(state: () -> Any? = { null }, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("condition not met in time: ${state()}", condition())
    }

    @Test
    fun searchFilterByTypeAndDetails() {
        stubs.server.StubServer.start()
        ShadowLog.stream = System.out
        Timber.plant(Timber.DebugTree())
        // The home tile opens the map titled "Emergency Care" with the emergency locations, each with its marker.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        home.findViewById<View>(R.id.card_menu_three).performClick()
        val tile = Robolectric.buildActivity(HMMapActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible()
        assertEquals("Emergency Care", tile.get().supportActionBar!!.title)
        val tileCount = tile.get().findViewById<TextView>(R.id.text_view)!!
        waitFor({ tileCount.text }) { tileCount.text.toString() == "2 results" }
        val emergency = ViewModelProvider(tile.get())[LocationsViewModel::class.java].getSavedLocations()!!
        assertEquals(listOf("Central Emergency Department", "Bay Emergency Care Center"), emergency.map { it.name })
        var map: GoogleMap? = null
        (tile.get().supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        val markers = { map?.let { Shadow.extract<PlainMaps.PlainMap>(it).markers().map { m -> m.position } }?.toSet() }
        waitFor(markers) { markers() == emergency.map { LatLng(it.latitude, it.longitude) }.toSet() }
        // Leaving it gives back the filters that were saved before.
        tile.pause().stop().destroy()

        // The map opened without a tile is the one of all locations.
        val activity = Robolectric.buildActivity(HMMapActivity::class.java).setup().visible().get()
        assertEquals("Locations", activity.supportActionBar!!.title)
        val dataVM = ViewModelProvider(activity)[LocationsViewModel::class.java]
        waitFor({ dataVM.getLocations().value }) { dataVM.getLocations().value?.size == 6 }
        // The map shows them around the default centre (location not allowed: no position known): five lie within 25 miles.
        val count = activity.findViewById<TextView>(R.id.text_view)!!
        waitFor({ count.text }) { count.text.toString() == "5 results" }

        // Search: typing in the menu's search field lists the matching saved locations.
        val menu = MenuBuilder(activity)
        activity.onCreateOptionsMenu(menu)
        val searchItem = menu.findItem(R.id.action_search)
        activity.onOptionsItemSelected(searchItem)
        val searchView = searchItem.actionView as SearchView
        searchView.setQuery("Department", false)
        val field = searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)!!
        waitFor({ dataVM.getSuggestions().value }) { field.adapter?.count == 1 }
        val row = field.adapter.getView(0, null, ListView(activity))
        assertTrue(row.findViewById<TextView>(R.id.tvTitle)!!.text.startsWith("Central Emergency Department | 100 Main Street"))
        // Choosing the suggestion picks that location and shows a single result.
        field.onItemClickListener.onItemClick(ListView(activity), row, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 result", activity.findViewById<TextView>(R.id.text_view)!!.text.toString())

        // Filter by type: check "Emergency Care" in the filter sheet and apply it.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_filter))
        waitFor { activity.supportFragmentManager.fragments.any { it is BottomSheetDialogFragment && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.first { it is BottomSheetDialogFragment }
        val header = ListHeaderBinding.bind(sheet.requireView())
        waitFor { header.listView.adapter?.itemCount == 3 }
        header.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        header.listView.layout(0, 0, 1080, 1920)
        val types = (0 until header.listView.childCount).map { CheckboxItemBinding.bind(header.listView.getChildAt(it)) }
        types.first { it.descriptionView.text == "Emergency Care" }.checkBox.performClick()
        header.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("Central Emergency Department", "Bay Emergency Care Center"),
            dataVM.getSavedLocations()!!.map { it.name }
        )
        // Searching now keeps to the chosen type.
        searchView.setQuery("Center", false)
        waitFor { field.adapter?.count == 1 && (field.adapter.getItem(0) as String).startsWith("Bay Emergency Care Center") }

        // Details: choosing a location from the list sheet opens its card with name and address.
        activity.onLocationChosen(dataVM.getSavedLocations()!![1])
        shadowOf(Looper.getMainLooper()).idle()
        val card = CardDetailBinding.bind(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        assertEquals("Bay Emergency Care Center", card.labelFour.text.toString())
        assertEquals("Pearland, TX 77584", card.labelThree.text.toString())
        // Call dials the location's number on the phone's dialer.
        assertTrue(card.labelTwo.isClickable)
        card.labelTwo.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:555-010-4911", dial.dataString)
    }

    @Test
    fun placePickedOnTheSearchMovesTheMap() {
        stubs.server.StubServer.start()
        val activity = Robolectric.buildActivity(HMMapActivity::class.java).setup().visible().get()
        val count = activity.findViewById<TextView>(R.id.text_view)!!
        waitFor({ count.text }) { count.text.toString() == "5 results" }
        // A town that no saved location matches is offered as a place.
        val menu = MenuBuilder(activity)
        activity.onCreateOptionsMenu(menu)
        activity.onOptionsItemSelected(menu.findItem(R.id.action_search))
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setQuery("Kat", false)
        val field = searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)!!
        waitFor({ field.adapter?.count }) { field.adapter?.count == 1 }
        val row = field.adapter.getView(0, null, ListView(activity))
        assertEquals("Katy", row.findViewById<TextView>(android.R.id.text1).text.toString())
        assertEquals("TX, USA", row.findViewById<TextView>(android.R.id.text2).text.toString())
        // Picking it moves the map there and counts the locations nearby.
        field.onItemClickListener.onItemClick(ListView(activity), row, 0, 0)
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        waitFor({ map?.cameraPosition }) { count.text.toString() == "1 results nearby" }
        assertEquals(29.7484, map!!.cameraPosition.target.latitude, 0.01)
        assertEquals(-95.8196, map!!.cameraPosition.target.longitude, 0.01)
    }

    @Test
    fun centresOnThePositionAndListsByDistance() {
        stubs.server.StubServer.start()
        // Location allowed: the map centres on the device's position (stubs/device/DevicePosition, -Dstubs.position).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (lat, lng) = System.getProperty("stubs.position")!!.split(",").map { it.toDouble() }
        val activity = Robolectric.buildActivity(HMMapActivity::class.java).setup().visible().get()
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        val centre = { map?.cameraPosition?.target }
        waitFor(centre) { centre()?.let { Math.abs(it.latitude - lat) < 0.01 && Math.abs(it.longitude - lng) < 0.01 } == true }

        // Tapping a numbered pin opens the list sheet; its "see all" lists every location, nearest first, with its distance.
        @Suppress("UNCHECKED_CAST")
        val clusters = HMMapActivity::class.java.getDeclaredField("clusterManager").apply { isAccessible = true }
            .get(activity) as ClusterManager<*>
        waitFor { clusters.clusterMarkerCollection.markers.isNotEmpty() }
        clusters.onMarkerClick(clusters.clusterMarkerCollection.markers.first())
        var sheet: ListLayoutBinding? = null
        val deadline = System.currentTimeMillis() + 15_000
        while (sheet == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            sheet = (activity.supportFragmentManager.findFragmentByTag(LocationListDialog.getTag()) as? LocationListDialog)
                ?.view?.let { DataBindingUtil.getBinding<ListLayoutBinding>(it) }
        }
        assertEquals("SEE ALL 6 LOCATIONS", sheet!!.subtitleText.text.toString())
        sheet.subtitleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.itemList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        sheet.itemList.layout(0, 0, 1080, 4000)
        val rows = (0 until sheet.itemList.childCount).map { GuidedItemBinding.bind(sheet.itemList.getChildAt(it)) }
            .map { it.valueView.text.toString() to it.subtitleView.text.toString() }
        assertEquals(listOf("Central Hospital", "Central Emergency Department", "Heights Imaging Center", "Bay Emergency Care Center",
            "West Hospital", "North Hospital"), rows.map { it.first })
        assertTrue(rows[2].second, rows[2].second.endsWith(" miles away"))
        assertEquals(listOf("12 miles away", "18 miles away", "31 miles away"), rows.drop(3).map { it.second })
    }
}
