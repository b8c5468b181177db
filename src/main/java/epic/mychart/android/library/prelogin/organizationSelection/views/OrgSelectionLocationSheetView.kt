/*
 * Draws the location filter sheet: a header with cancel, title and nearby controls, a country
 * dropdown, a state dropdown when the location has states, and buttons to set or clear the
 * location. The dropdowns keep the pending choice in unsavedLocation, and nothing is applied until
 * SetLocationButton hands it to the activity state. State is shared through
 * OrgSelectionActivity.state and through file-level variables, so the listeners in this package
 * act on what these composables last wrote.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout

import com.brivitra.patientengagement.core.session.IPETheme

import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity
import epic.mychart.android.library.prelogin.organizationSelection.models.LocationOption

import kotlinx.coroutines.delay

/**
 * Written on every composition of OrgSelectionLocationFiltersView and read by
 * NearbyOrgsClickListener. Reading it before it is set throws, as with any lateinit.
 */
internal lateinit var orgsNearMeOnClick: () -> Unit
/**
 * Holds the pending choice. LocationFilterDropDowns reassigns it on each composition and on each
 * country pick, state picks change its selectedState, and SetLocationButton applies it.
 */
internal lateinit var unsavedLocation: LocationOption

/**
 * Refreshes the stored nearby callback each time it composes, then stacks the header, the
 * dropdowns, a 16dp gap and the action buttons.
 */
@Composable
fun OrgSelectionLocationFiltersView(nearbyOrgsOnClick: () -> Unit) {
    orgsNearMeOnClick = nearbyOrgsOnClick
    Column(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp),
        content = {
            FiltersHeaderView()
            LocationFilterDropDowns()
            Spacer(modifier = Modifier.size(16.dp))
            ButtonView()
        }
    )
}

@Composable
private fun ButtonView() {
    Column {
        AndroidView(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            factory = SetLocationButton,
        )
        // Clear location is offered only while a location filter is applied.
        if (OrgSelectionActivity.state.appliedLocation.value != null) {
            AndroidView(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                factory = ClearLocationButton,
            )
        }
    }
}

@Composable
private fun FiltersHeaderView() {
    val focusRequester = remember { FocusRequester() }
    // showHeader reads the shared holder's current value, and the effect below restarts whenever
    // that value changes between compositions.
    val showHeader by remember { OrgSelectionActivity.state.showLocationFilters }
    // Move focus to the title shortly after the sheet is shown
    LaunchedEffect(showHeader) {
        // The flag is read again here so that a restart caused by hiding the sheet does nothing. A
        // restart also cancels a pending 200 ms delay, so hiding the sheet within that window
        // skips the focus request.
        if (OrgSelectionActivity.state.showLocationFilters.value) {
            delay(200)
            focusRequester.requestFocus()
        }
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        val context = LocalContext.current
        val (title, cancelButton, nearbyButton) = createRefs()
        AndroidView(
            factory = CancelButton(context),
            modifier = Modifier
                .padding(8.dp)
                .constrainAs(cancelButton, FirstConstraints),
        )
        // The title is focusable and bound to the focus requester so the effect above can move
        // focus to it. Its color is the branded tint.
        Text(
            text = context.getString(R.string.wp_org_selection_location_sheet_title),
            modifier = Modifier
                .padding(8.dp)
                .constrainAs(title, SecondConstraints)
                .focusRequester(focusRequester)
                .focusable(),
            color = Color(
                OrgSelectionActivity.sharedHelper.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR)
            ),
            fontSize = 24.sp,
        )
        // The constraint object is remembered per title reference, so recompositions reuse one
        // HeaderConstraints linking this button's top to the title's bottom.
        AndroidView(
            factory = NearbyOrgsButton(context),
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(nearbyButton, remember(title) { HeaderConstraints(title) }),
        )
    }
}

/**
 * Renders nothing when no locations are available, and in that case leaves unsavedLocation unset
 * by this composable.
 */
@Composable
private fun LocationFilterDropDowns() {
    val context = LocalContext.current
    // The list is read once each time this composable enters composition. A later replacement of
    // the model's list is not seen until the next entry.
    val availableLocations =
        remember { OrgSelectionActivity.state.availableLocationModel.locationOptionsList }
    if (!availableLocations.isEmpty()) {
        var expandedCountry by remember { mutableStateOf(false) }
        val appliedLoc = OrgSelectionActivity.state.appliedLocation.value
        // This holder is recreated whenever the applied country changes. It starts at that
        // country, else the first option's country, and a new holder also resets selectedLocation.
        val selectedCountry =
            remember(appliedLoc?.country) { mutableStateOf(appliedLoc?.country ?: availableLocations[0].country) }
        // Keyed on the state holder, which is replaced only when selectedCountry is recreated. It
        // starts at a copy of the applied location, else the first location.
        val selectedLocation = remember(selectedCountry) { mutableStateOf(appliedLoc?.copy() ?: availableLocations[0]) }
        // It has no keys, so its start value is computed once per entry: the chosen state, else
        // the first state, else an empty string.
        val selectedState = remember {
            mutableStateOf(
                selectedLocation.value.selectedState
                    ?: selectedLocation.value.states?.get(0) ?: ""
            )
        }
        // Syncs the dropdowns to a newly applied location once per distinct value, compared with
        // equals, so later recompositions keep the user's edits. For example, applying a location
        // whose selectedState is "B" copies it in and shows "B". A null selectedState shows the
        // first state instead.
        if (appliedLoc != null && appliedLoc != lastSelectedLocation) {
            lastSelectedLocation = appliedLoc
            selectedLocation.value = appliedLoc.copy()
            if (appliedLoc.selectedState != null) {
                selectedState.value = appliedLoc.selectedState!!
            } else if (!selectedLocation.value.states.isNullOrEmpty()) {
                selectedState.value = selectedLocation.value.states!![0]
            }
        }
        // This is reassigned on every composition, so SetLocationButton commits the location
        // currently shown.
        unsavedLocation = selectedLocation.value
        val countryIcon = if (expandedCountry) Icons.Filled.KeyboardArrowUp
        else Icons.Filled.KeyboardArrowDown
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            content = {
                if (selectedLocation.value.states != null) {
                    // If a location has states but none is chosen, its first state becomes the
                    // chosen one.
                    if (selectedLocation.value.selectedState == null) {
                        selectedLocation.value.selectedState = selectedLocation.value.states!![0]
                        unsavedLocation.selectedState = selectedLocation.value.selectedState
                    }
                    // This flag is remembered inside the branch, so the state menu starts closed
                    // each time the state section appears.
                    var expandedState by remember { mutableStateOf(false) }
                    val stateIcon = if (expandedState) Icons.Filled.KeyboardArrowUp
                    else Icons.Filled.KeyboardArrowDown
                    Text(context.getString(R.string.wp_org_selection_location_sheet_state_label))
                    // Merges the field and icon into one accessibility node announced as the
                    // selected state, and toggles the menu on tap.
                    Column(
                        modifier = Modifier
                            .semantics(mergeDescendants = true) { contentDescription = selectedState.value }
                            .clickable { expandedState = !expandedState }
                    ) {
                        // The field is disabled and read-only, so its value changes only through
                        // the menu. The disabled colors keep it black on white with no underline.
                        TextField(
                            value = selectedState.value,
                            onValueChange = { selectedState.value = it },
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { expandedState = !expandedState }
                                .semantics(properties = LocationSemantics),
                            enabled = false,
                            readOnly = true,
                            trailingIcon = {
                                Icon(
                                    imageVector = stateIcon,
                                    contentDescription = "",
                                )
                            },
                            colors = TextFieldDefaults.textFieldColors(
                                disabledTextColor = Color.Black,
                                backgroundColor = Color.White,
                                disabledIndicatorColor = Color.Transparent,
                            )
                        )
                        // A pick updates the shown text and the pending location's selectedState,
                        // but nothing is applied until Set location is tapped.
                        DropdownMenu(
                            expanded = expandedState,
                            onDismissRequest = { expandedState = false },
                            content = {
                                for (state in selectedLocation.value.states!!) {
                                    DropdownMenuItem(
                                        onClick = {
                                            selectedState.value = state
                                            expandedState = false
                                            unsavedLocation.selectedState = state
                                        },
                                        content = {
                                            Text(
                                                text = state,
                                            )
                                        }
                                    )
                                }
                            }
                        )
                    }
                }
                Text(context.getString(R.string.wp_org_selection_location_sheet_country_label))
                Column(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) { contentDescription = selectedCountry.value }
                        .clickable { expandedCountry = !expandedCountry }
                ) {
                    TextField(
                        value = selectedCountry.value,
                        onValueChange = { selectedCountry.value = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { expandedCountry = !expandedCountry }
                            .semantics(properties = FilterSemantics),
                        enabled = false,
                        readOnly = true,
                        colors = TextFieldDefaults.textFieldColors(
                            disabledTextColor = Color.Black,
                            backgroundColor = Color.White,
                            disabledIndicatorColor = Color.Transparent,
                        ),
                        trailingIcon = {
                            Icon(
                                imageVector = countryIcon,
                                contentDescription = "",
                            )
                        }
                    )
                    DropdownMenu(
                        expanded = expandedCountry,
                        onDismissRequest = { expandedCountry = false },
                        content = {
                            for (location in availableLocations) {
                                // A pick makes that list option itself, not a copy, the shown and
                                // pending location. It then shows the option's saved state, else
                                // its first state, else an empty string.
                                DropdownMenuItem(
                                    onClick = {
                                        selectedLocation.value = location
                                        selectedCountry.value = location.country
                                        selectedState.value = location.selectedState ?: location.states?.get(0) ?: ""
                                        expandedCountry = false
                                        unsavedLocation = location
                                    },
                                    content = { Text(location.country) },
                                )
                            }
                        }
                    )
                }
            }
        )
    }
}

/**
 * The last applied location that the sheet has synced to. It is top-level, so it persists across
 * openings of the sheet. It starts at whatever was applied when this file's properties were
 * initialized.
 */
private var lastSelectedLocation: LocationOption? = OrgSelectionActivity.state.appliedLocation.value
