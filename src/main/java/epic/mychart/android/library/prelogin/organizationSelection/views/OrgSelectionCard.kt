/*
 * Renders one selectable organization card in the organization-selection search list with Jetpack
 * Compose. OrgSelectionCard shows a logo, or the organization name if there is no logo. Below it
 * comes the brand name with the search-matched letters in bold, any aka/fka mnemonic lines the
 * search term hit, and a location list that can expand. Tapping the card, using the checkbox, or
 * TalkBack's toggle action all flip a local checked flag and pass it to
 * updateOrganizationSelection, which writes to the shared OrgSelectionActivity.state. That shared
 * state also supplies the starting checked value, the set of logo URLs that failed to load, and
 * the applied location filter that decides which location is bolded and moved to the front.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.brivitra.patientengagement.core.images.ICacheableImageDataSource
import com.brivitra.patientengagement.core.search.SearchResult
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.UiUtil

import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

/**
 * Bolds the letters of text whose flags are true in letterPositions, where the flags are indexed
 * over term. If text does not equal term as a whole, text is split into words and each word is
 * compared to each word of term. A matching word reads its flags from that term word's offset, and
 * each term word takes one slot per letter plus one for the space after it. For term "st mary",
 * "st" reads flags 0–1 and "mary" reads flags 3–6.
 */
@Composable
private fun boldedMatchText(text: String, term: String, letterPositions: BooleanArray, fontColor: Color = Color.Black): AnnotatedString {
    val matchedTextList: List<String> = text.split(" ")

    val searchTerms: List<String> = term.split(" ")
    // On a whole-text match, flags map one to one onto characters of the term. For term "ab" with
    // flags [true, false], "a" is bold and "b" plain. The letters come from text, keeping its
    // spelling.
    val isEntireTextMatched = term.equals(text, ignoreCase = true)
    if (isEntireTextMatched)
    {
        return buildAnnotatedString {
            for (i in term.indices) {
                // The size check means that if there are fewer flags than letters, the letters
                // past the end of the flags are drawn plain.
                if (i < letterPositions.size && letterPositions[i]) {
                    withStyle(style = SpanStyle(color = fontColor, fontWeight = FontWeight.Bold)) {
                        append(text[i])
                    }
                } else {
                    withStyle(style = SpanStyle(color = fontColor)) {
                        append(text[i])
                    }
                }
            }

        }
    }
    return buildAnnotatedString {
        // The words are joined again with single spaces. Because split(" ") turns a run of spaces
        // into empty words, the original spacing is rebuilt.
        for ((wordIndex, matchText) in matchedTextList.withIndex()) {
            if (wordIndex > 0) {
                append(" ")
            }

            var isEntireWordMatched = false
            var letterIndex = 0
            // letterIndex moves past every term word, matched or not, so each matched word reads
            // flags at its true offset in term.
            for (searchTerm in searchTerms) {
                if (matchText.equals(searchTerm, ignoreCase = true)) {
                    isEntireWordMatched = true
                    for (i in searchTerm.indices) {
                        if (i+letterIndex < letterPositions.size && letterPositions[i+letterIndex]) {
                            withStyle(style = SpanStyle(color = fontColor, fontWeight = FontWeight.Bold)) {
                                append(matchText[i])
                            }
                        } else {
                            withStyle(style = SpanStyle(color = fontColor)) {
                                append(matchText[i])
                            }
                        }
                    }
                }
                letterIndex += searchTerm.length + 1
            }
            // A word that equals no term word (case ignored) is appended whole in plain style.
            if(!isEntireWordMatched)
            {
                    withStyle(style = SpanStyle(color = fontColor)) {
                        append(matchText)
                    }
            }

        }
    }
}

/**
 * Builds the location line. With no applied filter, the names are joined plain. With a filter that
 * has a selected state, only the entry equal to that state is bold. With a filter but no selected
 * state, the whole joined list is bold.
 */
@Composable
private fun boldedLocationText(allLocations: Array<String>, fontColor: Color): AnnotatedString {
    if (OrgSelectionActivity.state.appliedLocation.value == null) {
        return buildAnnotatedString {
            withStyle(style = SpanStyle(color = fontColor)) {
                append(allLocations.joinToString(", "))
            }
        }
    }
    return buildAnnotatedString {
        val selectedState = OrgSelectionActivity.state.appliedLocation.value!!.selectedState
        if(selectedState!=null)
        {
            allLocations.forEach { state ->
                if (state == selectedState) {
                    // Bold spans set only the weight and no color, so these entries take the
                    // enclosing Text's color instead of fontColor.
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(state)
                    }
                } else {
                    withStyle(style = SpanStyle(fontColor)) {
                        append(state)
                    }
                }
                // A separator is skipped only when the entry's first index is the last position.
                if (allLocations.indexOf(state) != allLocations.size - 1) {
                    withStyle(style = SpanStyle(fontColor)) {
                        append(", ")
                    }
                }
            }
        }
        else
        {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(allLocations.joinToString(", "))
            }
        }

    }

}

/**
 * Shows the organization logo through an ImageLoaderImageView. It shows the organization name as
 * centered text instead when logoUrl is null or the URL is already in the shared failure set.
 */
@Composable
private fun OrganizationLogo(modifier: Modifier, logoUrl: String?, webServer: WebServer) {
    val context= LocalContext.current
    // The provider lambda is remembered with logoUrl as key, so it stays the same object until the
    // URL changes.
    val logoUrlProvider = remember(logoUrl) { { logoUrl } }
    val imageDataSource = ICacheableImageDataSource(logoUrlProvider)

    // The starting value is read from the shared failure set, so a card that is composed again for
    // a URL that already failed goes straight to the text. It has no key, so it is not read again
    // if logoUrl changes later.
    val imageLoadFailed = remember{ mutableStateOf(OrgSelectionActivity.state.failedToLoadImageSet.contains(logoUrl)) }
    if (imageLoadFailed.value || logoUrl == null) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                webServer.organizationName ?: "",
                modifier = modifier
                    .fillMaxWidth()
                    .width(200.dp),
                textAlign = TextAlign.Center,
            )
        }
    } else {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The view box is 200 dp wide and 200 / 2.783 ≈ 71.9 dp tall. FIT_CENTER scales the
            // image to fit inside that box without cropping. The factory runs once per view, so
            // the image source is set only at creation.
            AndroidView(
                factory = {
                    ImageLoaderImageView(context).apply {
                        setImage(imageDataSource, null, null, null, null)
                        // When the loading listener fires, the URL is recorded in the shared set
                        // and the state flips. This recomposes the card into the name-text branch,
                        // and later cards for the same URL skip the image.
                        setLoadingListener {
                            OrgSelectionActivity.state.failedToLoadImageSet.add(logoUrl)
                            imageLoadFailed.value = true
                        }
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                },
                modifier = Modifier
                    .height((200 / 2.783).dp)
                    .width(200.dp)
            )
        }
    }
}

/**
 * Lists each mnemonic that contains every distinct word of text, comparing case-sensitively, with
 * matched letters bolded. Example: for text "st mary" and mnemonic "old st mary clinic", the
 * overlap is {st, mary}, whose size 2 equals the word count, so that mnemonic is shown. Blank text
 * draws nothing.
 */
@Composable
private fun MnemonicText(text: String, letterPositions: BooleanArray,
                         mnemonic: Array<String>, label: String,
                         fontColor: Color
) {
    if(StringUtils.isNullOrWhiteSpace(text))
        return
    var count=0
    val mnemonicTextList = buildAnnotatedString {
        mnemonic.forEach {

            val mnemonicWords = it.split(" ")
            val matchedNameList = text.split(" ")

            val overlappingItems: Set<String> = mnemonicWords.intersect(matchedNameList.toSet())
            if (overlappingItems.size == matchedNameList.size)
            {
                // The first listed mnemonic is preceded by the label and a space. Each later one
                // is preceded by ", ".
                if(count==0) {
                    withStyle(style = SpanStyle(color = fontColor)) {
                        append("$label ")
                    }
                }
                else
                {
                    withStyle(style = SpanStyle(color = fontColor)) {
                        append(", ")
                    }
                }
                // The mnemonic is passed as text and the search term as term, so the flag offsets
                // follow the words of the search term. The mnemonic itself is always drawn in
                // black, whatever fontColor is.
                append(boldedMatchText(it, text, letterPositions, Color.Black))
                count++
            }
        }
    }
    Text(
        text = mnemonicTextList
    )
}

/**
 * Draws a divider and then the organization's locations, centered. When there are more than three
 * locations, it shows a collapsed preview and a link button that toggles the full list.
 */
@Composable
private fun LocationListView(allLocations:Array<String>,cardTextColor:Color,dividerColor: Color)
{
    // The list is a remembered copy, so reordering it leaves allLocations untouched. It is built
    // only on first composition.
    val locationsState = remember { allLocations.toList().toMutableStateList() }
    val isExpanded = remember { mutableStateOf(false) }
    val selectedOrgData = OrgSelectionActivity.state.appliedLocation.value
    if(selectedOrgData!=null)
    {
        // Only the first location, in allLocations order, that equals the filter's country or
        // selected state is moved to the front. This runs on every recomposition, but repeating
        // the move leaves the order unchanged.
        for (location in allLocations) {
            if(location==selectedOrgData.country || location==selectedOrgData.selectedState)
            {
                locationsState.remove(location)
                locationsState.add(0,location)
                break
            }
        }
    }
    val context = LocalContext.current
    val locationPreview = locationsState.joinToString(", ")
    val chevronDownIcon =
        if (isExpanded.value) UiUtil.rotateDrawable(context,R.drawable.chevrondown,180f) else AppCompatResources.getDrawable(context, R.drawable.chevrondown)
    // With five locations collapsed, the preview is "A, B, C..." with the filtered location moved
    // first. Expanded, or with three or fewer locations, all names are joined.
    val joinedPreview = if(allLocations.size>3 && !isExpanded.value) joinLocationPreview(locationsState) else locationPreview
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        color = dividerColor,
        thickness = 1.dp
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The preview string is split back on ", " into entries so boldedLocationText can bold the
        // selected state one entry at a time.
        Text(
            text = boldedLocationText(joinedPreview.split(", ").toTypedArray(),fontColor = cardTextColor),
            textAlign = TextAlign.Center
        )
        // The button label counts the hidden entries, for example 5 locations give "2" more.
        if(allLocations.size>3)
        {
            // The factory runs once, and its click listener only flips isExpanded. The update
            // block then applies the matching label and chevron on each recomposition.
            AndroidView(
                factory = {
                    CoreButton(context).apply {
                        text = context.getString(R.string.wp_org_selection_locations_show_more,(allLocations.size-3).toString())
                        if (chevronDownIcon != null) setIcon(chevronDownIcon)
                        type = CoreButton.ButtonType.LINK
                        putIconAfterText = true
                        setOnClickListener {
                            isExpanded.value = !isExpanded.value
                        }
                    }
                },
                update = { button ->
                    button.text = (
                        if(isExpanded.value) context.getString(R.string.wp_org_selection_locations_hide)
                        else context.getString(R.string.wp_org_selection_locations_show_more,(allLocations.size-3).toString()))
                    button.setIcon(chevronDownIcon)
                }
            )
        }
    }
}


/**
 * Arranges a balance spacer, the logo, the checkbox and the details in a ConstraintLayout. The
 * logo and details are constrained between the spacer and the checkbox so they stay centered. The
 * locations sit below, outside the tappable modifier.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OrgSelectionCard(modifier: Modifier = Modifier, webServer: WebServer, searchResult: SearchResult) {
    val context= LocalContext.current
    val density = LocalDensity.current
    val cardSelectedColor = Color(0xFF7ABAE2)
    // Starts checked if the organization is already preferred or queued to add. Because remember
    // has no key, later changes to those shared collections are not picked up after first
    // composition.
    var isChecked by remember {
        mutableStateOf(
            OrgSelectionActivity.state.preferredOrganizations.contains(webServer) ||
                OrgSelectionActivity.state.organizationsToAdd.contains(webServer)
        )
    }
    // All four colors follow isChecked: blue at half alpha, with a blue border and divider when
    // selected, and a white background with grey text when not.
    val backgroundColor = if(isChecked) cardSelectedColor.copy(alpha = 0.5f) else Color.White
    val borderColor = if (isChecked) cardSelectedColor else Color.White
    val cardTextColor = if (isChecked) Color.Black else colorResource(R.color.wp_DarkGrey)
    val dividerColor = if (!isChecked) colorResource(R.color.wp_VeryLightGrey) else cardSelectedColor
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts at 48 dp and is replaced by the checkbox's measured height once it is laid out.
    val cardHeight = remember { mutableStateOf(48.dp) }
    // When TalkBack is on, taps are ignored here and the toggleable modifier below handles
    // activation instead.
    val onTapGestureLambda: (Offset) -> Unit = {
        if (!AccessibilityUtil.isTalkBackEnabled(context)) {
            keyboardController?.hide()
            isChecked = !isChecked
            updateOrganizationSelection(isChecked, webServer)
        }
    }
    // Merging descendants makes the card's contents one accessibility node, which the toggleable
    // modifier then exposes as a single checkbox.
    var finalModifier = modifier
        .semantics(mergeDescendants = true) {}
        .padding(start = 8.dp, end = 8.dp)
        .pointerInput(Unit) {
            detectTapGestures(onTap = onTapGestureLambda)
        }
    if(AccessibilityUtil.isTalkBackEnabled(context)) {
        finalModifier = finalModifier.toggleable(
            value = isChecked,
            role = Role.Checkbox,
            onValueChange = { isChecked = it
                    updateOrganizationSelection(isChecked, webServer)
            })
    }
    val cardIconColor = Color(0xFF0091EA)

    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, borderColor),
        elevation = 2.dp
    ) {

        Column(
            modifier = Modifier
                .background(backgroundColor)
                .padding(top = 8.dp, bottom = 8.dp)
        ) {

            ConstraintLayout(
                modifier = finalModifier
            ) {
                // The ConstraintLayout references below must be created before they are used in
                // any constrainAs block.
                val (checkbox, balanceSpacer, logo, details) = createRefs()

                // Same size as the checkbox, on the opposite side
                Spacer(
                    modifier = Modifier
                        .constrainAs(balanceSpacer) {
                            start.linkTo(parent.start)
                            centerVerticallyTo(parent)
                            // Both sides take the checkbox height, so the spacer mirrors a square
                            // checkbox and the centered content is not pushed off center.
                            width = Dimension.value(cardHeight.value)
                            height = Dimension.value(cardHeight.value)
                        }
                )

                OrganizationLogo(
                    modifier = Modifier
                        .constrainAs(logo){
                            centerHorizontallyTo(parent)
                            top.linkTo(parent.top)
                            end.linkTo(checkbox.start)
                            start.linkTo(balanceSpacer.end)
                        }
                        .semantics { contentDescription = webServer.organizationName ?: "" },
                    logoUrl = webServer.orgLoginLogoUrl,
                    webServer = webServer
                )

                // Reports its measured height into cardHeight for the balance spacer. It also
                // hides the keyboard before it updates the shared selection.
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = {
                        isChecked = it
                        keyboardController?.hide()
                        updateOrganizationSelection(isChecked, webServer)
                    },
                    modifier = Modifier
                        .constrainAs(checkbox) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .onGloballyPositioned { coordinates ->
                            cardHeight.value = with(density) { coordinates.size.height.toDp() }
                        }
                        .semantics { contentDescription = webServer.organizationName ?: "" },
                    colors = CheckboxDefaults.colors(checkedColor = cardIconColor)
                )

                // fillToConstraints limits the details width to the space between the spacer and
                // the checkbox, so long names wrap rather than overlap.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .constrainAs(details) {
                            top.linkTo(logo.bottom)
                            end.linkTo(checkbox.start)
                            start.linkTo(balanceSpacer.end)
                            width = Dimension.fillToConstraints
                        },
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The brand name is shown only when it differs, case ignored, from the
                        // standard app name string.
                        if (!context.getString(R.string.wp_standard_app_name_name)
                                .equals(webServer.myChartBrandName, ignoreCase = true)
                        ) {
                            val brandNameText = buildAnnotatedString {
                                append(
                                    boldedMatchText(
                                        webServer.myChartBrandName,
                                        searchResult.termMatched,
                                        searchResult.termMatchedFlags
                                    )
                                )
                            }
                            Text(
                                text = brandNameText,
                                textAlign = TextAlign.Center
                            )
                        }

                        // aka and fka mnemonics are tested and drawn separately, each under its
                        // own label.
                        if (matchesAnyMnemonic(searchResult.termMatched, webServer.akaMnemonics, webServer.myChartBrandName)) {
                            MnemonicText(
                                text = searchResult.termMatched,
                                letterPositions = searchResult.termMatchedFlags,
                                mnemonic = webServer.akaMnemonics,
                                label = context.getString(R.string.wp_org_selection_aka_mnemonics_label),
                                fontColor = cardTextColor,
                            )
                        }

                        if (matchesAnyMnemonic(searchResult.termMatched, webServer.fkaMnemonics, webServer.myChartBrandName)) {
                            MnemonicText(
                                text = searchResult.termMatched,
                                letterPositions = searchResult.termMatchedFlags,
                                mnemonic = webServer.fkaMnemonics,
                                label = context.getString(R.string.wp_org_selection_fka_mnemonics_label),
                                fontColor = cardTextColor,
                            )
                        }
                    }
                }

            }

            // This sits outside finalModifier, so taps on the locations or on the show-more button
            // do not toggle selection.
            LocationListView(
                allLocations = webServer.locationsArray,
                cardTextColor = cardTextColor,
                dividerColor = dividerColor
            )


        }
    }
}

/**
 * Only organizationsToAdd is changed here. preferredOrganizations is never changed, even when a
 * preferred organization is unchecked.
 */
private fun updateOrganizationSelection(isChecked: Boolean, org: WebServer) {
    if (isChecked) {
        OrgSelectionActivity.state.organizationsToAdd.add(org)
    } else {
        OrgSelectionActivity.state.organizationsToAdd.remove(org)
    }
}

/**
 * Reads indexes 0 to 2, so the list needs at least three entries. The only caller uses it only
 * when there are more than three.
 */
private fun joinLocationPreview(locationsState: SnapshotStateList<String>) : String
{
    return "${locationsState[0]}, ${locationsState[1]}, ${locationsState[2]}..."
}

/**
 * Returns false when the term equals the brand name (case ignored). Otherwise it returns true if
 * any word of the term equals any word of any mnemonic, case-sensitively. One shared word is
 * enough here, while MnemonicText needs all of them, so this can return true while MnemonicText
 * appends nothing. Example: for term "st mary" and mnemonic "st joseph", "st" matches, so this is
 * true, but MnemonicText lists nothing.
 */
private fun matchesAnyMnemonic(match:String,stringToMatch: Array<String>, searchQuery:String):Boolean
{
    if(match.equals(searchQuery,ignoreCase = true))
        return false
    stringToMatch.forEach {
        val text = it.split(" ")
        val value=match.split(" ")
        if (text.any { txt -> value.contains(txt) }) {
            return true
        }
    }
    return false
}
