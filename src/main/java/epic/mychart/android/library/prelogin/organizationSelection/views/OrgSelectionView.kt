package epic.mychart.android.library.prelogin.organizationSelection.views

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

/**
 * The organization selection screen without an activity around it: the header and the list.
 */
@Composable
fun OrgSelectionView() {
    Column(modifier = Modifier.fillMaxSize()) {
        OrgSelectionTopBar(null) {}
        OrgSelectionContentView {}
    }
}

/**
 * The header: title, search bar (voice input through [speechLauncher]) and the menu, whose
 * preferences entry calls [onSettingsClick].
 */
@Composable
fun OrgSelectionTopBar(speechLauncher: ActivityResultLauncher<Intent>?, onSettingsClick: () -> Unit) {
    OrgSelectionHeaderView(speechLauncher, onSettingsClick)
}

/**
 * The location button, the organizations found by the search or the location filter, and the
 * button that saves the checked organizations and closes the screen.
 */
@Composable
fun OrgSelectionContentView(onLocationClick: () -> Unit) {
    val state = OrgSelectionActivity.state
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = ButtonFactory(state.getLocationDisplayText(context), 14f, 24, keyboardController),
            update = ButtonTextLambda(context),
            modifier = Modifier.fillMaxWidth().padding(8.dp),
        )
        if (state.organizationSearchResultList.isEmpty()) {
            AndroidView(factory = NearbyOrgsButton(context), update = { it.setOnClickListener { onLocationClick() } }, modifier = Modifier.fillMaxWidth())
        }
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(state.organizationSearchResultList, key = { (it.searchableObject as WebServer).orgId }) { result ->
                OrgSelectionCard(webServer = result.searchableObject as WebServer, searchResult = result)
            }
        }
        if (state.organizationsToAdd.isNotEmpty()) {
            AndroidView(
                factory = { buttonContext ->
                    CoreButton(buttonContext).apply {
                        text = buttonContext.getString(R.string.wp_org_selection_continue_button)
                        type = CoreButton.ButtonType.STANDARD
                        priority = ButtonPriority.PRIMARY
                        tone = ButtonTone.POSITIVE
                        setOnClickListener {
                            OrgSelectionActivity.state.applyOrganizationsToAdd()
                            (context as? Activity)?.finish()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(8.dp),
            )
        }
    }
}

/**
 * Covers the content while the location sheet is open or the phonebook is still loading, and
 * takes the taps meant for the content below.
 */
@Composable
fun OrgSelectionOverlay() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.LightGray.copy(alpha = 0.6f))
            .clickable(interactionSource = MutableInteractionSource(), indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        if (OrgSelectionActivity.state.organizationList.isEmpty()) {
            CircularProgressIndicator()
        }
    }
}

/**
 * The location sheet: country and state filters, and the button that finds organizations near
 * the device ([onLocationClick]).
 */
@Composable
fun OrgSelectionBottomSheet(onLocationClick: () -> Unit) {
    OrgSelectionLocationFiltersView(onLocationClick)
}
