/*
 * Lays out the lower part of the terms screen inside a BoxWithConstraints scope. From top to
 * bottom it holds an optional logo, the progress dots, a scrollable terms body and an
 * accept/decline button row. A loading spinner is drawn over the centre. The hideFullTermsContent
 * flag removes the logo block and changes the dots' padding and alignment. The spinner's
 * visibility follows isLoadingComplete, which TermsWebViewClient toggles as pages start and finish
 * loading.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.onboarding.R

class TermsSecondHalfContent(
    private val modifier: Modifier,
    private val view: OrgTermsConditionsView,
    private val context: Context,
    private val hideFullTermsContent: Boolean,
    private val scrollState: ScrollState
) {
    @Composable
    fun renderSecondHalf(scope: BoxWithConstraintsScope) {
        Column(
            modifier = modifier
                .fillMaxSize()
        ) {
            // With fill set to true, weight 1 makes this column take all the height the buttons
            // leave free, which keeps the buttons pinned to the bottom.
            Column(
                modifier = Modifier
                    .weight(1f, true)
            ) {
                if (!hideFullTermsContent) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // This spacer has no height of its own, but its padding adds 16dp, so 24dp in
                    // total sits above the logo.
                    Spacer(
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                    )
                    view.OrgLogoImage(
                        Modifier
                            .height(112.dp)
                            .padding(horizontal = 48.dp)
                            .padding(bottom = 8.dp)
                    )
                }
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // When the full content is hidden, the top padding rises from 0 to 24dp to
                    // make up for the missing logo block.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = if (hideFullTermsContent) 24.dp else 0.dp)
                            .padding(bottom = 8.dp)
                    ) {
                        // Equal 0.5 spacers on both sides centre the dots. When only the trailing
                        // spacer is used, it takes all the free width and pushes the dots to the
                        // start.
                        if (!hideFullTermsContent) {
                            Spacer(
                                modifier = Modifier.weight(0.5f)
                            )
                        }
                        view.TermsConditionsProgressDotsView(hideFullTermsContent)
                        Spacer(
                            modifier = Modifier.weight(0.5f)
                        )
                    }
                }
                // Clipping before verticalScroll keeps the scrolled body from drawing outside its
                // bounds. The scroll state comes from the caller, so the position survives
                // recomposition.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .clip(RectangleShape)
                        .verticalScroll(
                            scrollState,
                            true
                        )
                ) {
                    view.TermsConditionsBodyView()
                }
            }
            // A new AcceptTermsAction and DeclineTermsAction are created on each recomposition and
            // passed in as the button callbacks.
            view.TermsConditionsButtonsView(
                context.getString(R.string.wp_onboarding_org_terms_positive_button), AcceptTermsAction(
                    view,
                    context
                ), context.getString(R.string.wp_onboarding_org_terms_negative_button), DeclineTermsAction(view, context)
            )
        }
        // The spinner is emitted after the column, so it draws on top of it. It is centred in the
        // box scope and stays visible until a page finishes loading.
        if (!view.isLoadingComplete.value) {
            CircularProgressIndicator(
                modifier = with(scope) {
                    Modifier.size(64.dp).align(Alignment.Center)
                }
            )
        }
    }
}
