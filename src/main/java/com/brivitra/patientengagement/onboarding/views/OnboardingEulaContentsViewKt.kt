/*
 * Renders the legal text screen and provides helpers that open it and pick the EULA asset. The
 * screen is a full-size column: a web view loading the given URL takes the remaining height, with
 * a spinner over it until the page finishes, and the accept and return button bar sits below it.
 * Loading state flows from LoadingWebViewClient through a remembered MutableState back into the
 * composable, which hides the spinner. openEula and openPrivacyPolicy start
 * OnboardingEulaContentsView with an extra that chooses between the two documents. getEulaPath
 * resolves the EULA asset name for the current locale.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.locales.Language
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.utilities.LocaleUtil

@Composable
private fun OnboardingLegalContentsComposeView(acceptFirst: Boolean, url: String?, onAccept: (Context) -> Unit, onAcceptFirst: (Context) -> Unit, onReturn: (Context) -> Unit) {
    val context: Context
    context = LocalContext.current
    BoxWithConstraints(modifier = Modifier.fillMaxSize(), content = {
        val isTallerThanWide = remember {
            mutableStateOf(false)
        }
        // Set to true by the web view client once the page has finished loading
        val pageLoaded = remember {
            mutableStateOf(false)
        }
        isTallerThanWide.value = maxHeight > maxWidth
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.weight(1f)) {
                // AndroidView calls this factory only when it first creates the view, so later
                // recompositions reuse the same web view and do not reload the URL.
                AndroidView(factory = WebViewFactory(context, url, pageLoaded))
                // Reading pageLoaded here subscribes the composable, so the spinner disappears
                // when the client sets the state to true.
                if (!pageLoaded.value) {
                    CircularProgressIndicator(modifier = Modifier.size(64.dp).align(Alignment.Center))
                }
            }
            // The factory is remembered with the flag and the callbacks as keys, so a new
            // ButtonSetFactory is built only when one of them changes.
            AndroidView(factory = remember(acceptFirst, onAcceptFirst, onAccept, onReturn) {
                ButtonSetFactory(acceptFirst, onAcceptFirst, onAccept, onReturn)
            }, modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .padding(horizontal = 16.dp))
        }
    })
}

/**
 * Public entry point that passes every argument unchanged to the private composable.
 */
@Composable public fun LegalContents(acceptFirst: Boolean, url: String?, onAccept: (Context) -> Unit, onAcceptFirst: (Context) -> Unit, onReturn: (Context) -> Unit) {
    OnboardingLegalContentsComposeView(acceptFirst, url, onAccept, onAcceptFirst, onReturn)
}

public fun openEula(context: Context) {
    val intent = Intent(context, OnboardingEulaContentsView::class.java)
    // Under this key, false selects the EULA and true selects the privacy policy in the launched
    // activity.
    intent.putExtra("USE_PRIVACY_URL", false)
    context.startActivity(intent)
}

public fun openPrivacyPolicy(context: Context) {
    val intent = Intent(context, OnboardingEulaContentsView::class.java)
    intent.putExtra("USE_PRIVACY_URL", true)
    context.startActivity(intent)
}

public fun getEulaPath(context: Context): String {
    return findBrandedEulaAsset(context)
}

/**
 * Resolves the EULA asset name, without extension, in this order: the current locale's asset, then
 * the default locale's asset for branded apps only, then the base name. For example, with French
 * as the current locale and branding_EULA_FR.html among the assets, the result is
 * "branding_EULA_FR".
 */
private fun findBrandedEulaAsset(context: Context): String {
    var output: String
    var eulaBaseName: String
    eulaBaseName = "branding_EULA"
    var appComponent = ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
    // If the application component is unavailable, the base name is returned without inspecting
    // any assets.
    if (appComponent == null) {
        output = eulaBaseName
    } else {
        // Lists only the root asset folder and keeps names with the base prefix, and the result is
        // null if the asset manager or the listing is null.
        var eulaAssets = context.assets?.list("")?.asIterable()?.filter { it.startsWith(eulaBaseName) }
        if (eulaAssets != null) {
            var curLocale = LocaleUtil.currentPELocale()
            var currentAssetName = localizedAssetName(eulaBaseName, curLocale)
            var deflocale = LocaleUtil.defaultLocale()
            var defaultAssetName = localizedAssetName(eulaBaseName, deflocale)
            // Extensions are stripped before comparing, so "branding_EULA_FR.html" matches
            // "branding_EULA_FR".
            if (eulaAssets.any { it.substringBeforeLast(".") == currentAssetName }) {
                return currentAssetName
            }

            // Branded apps fall back to the asset for the default locale
            if (appComponent.isBrandedApp && eulaAssets.any { it.substringBeforeLast(".") == defaultAssetName }) {
                return defaultAssetName
            }
            // Without a locale match, or for unbranded apps, the caller gets the bare base name,
            // even if no such asset exists.
            return eulaBaseName
        } else {
            output = eulaBaseName
        }
    }
    return output
}

/**
 * English leaves the base name unchanged, while any other language appends an underscore and its
 * uppercased code, for example code "fr" gives "branding_EULA_FR".
 */
private fun localizedAssetName(baseName: String, locale: PELocale): String {
    var output: String
    output = baseName
    if (locale.language != Language.english) {
        var languageCode = locale.language.code.uppercase()
        output = output + "_" + languageCode
    }
    return output
}
